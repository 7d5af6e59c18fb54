/*
 * Inflates the fence-map layout, whose root must be a LinearLayout, and binds fifteen child views.
 * These include two CardView panels, seven AppCompatImageView buttons, a FrameLayout, a return
 * image, a title with its RelativeLayout, and a plain View. inflate builds the tree, optionally
 * adds it to a parent, and hands the root to bind. bind resolves each ID beneath that root in a
 * fixed sequence. If every lookup succeeds, it builds the binding through the private constructor.
 * The first failed lookup stops the sequence and throws, so a caller never receives a partly
 * filled object.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

/**
 * Fields are public and final. They are set once in the constructor and never reassigned, so the
 * same view objects are returned for the whole life of the binding.
 */
public final class XinDisActivityFenceMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView fenceMapDrawLay;

  @NonNull
  public final RelativeLayout fenceMapDrawState;

  /**
   * Typed as AppCompatImageView, so the layout must declare this class or a subclass here. A plain
   * ImageView under the same ID would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView fenceMapDrawStateClean;

  @NonNull
  public final AppCompatImageView fenceMapDrawStateDelta;

  @NonNull
  public final AppCompatImageView fenceMapDrawStateShape;

  @NonNull
  public final AppCompatImageView fenceMapDrawStateUndo;

  @NonNull
  public final CardView fenceMapDrawToolLay;

  @NonNull
  public final AppCompatImageView fenceMapDrawToolPolygon;

  @NonNull
  public final AppCompatImageView fenceMapDrawToolRound;

  @NonNull
  public final AppCompatImageView fenceMapDrawToolSquare;

  @NonNull
  public final FrameLayout fenceMapFrame;

  @NonNull
  public final ImageView fenceMapReturn;

  @NonNull
  public final TextView fenceMapTittle;

  @NonNull
  public final RelativeLayout fenceMapTittleLay;

  /**
   * Declared as plain View, so any widget with this ID satisfies the lookup and no class mismatch
   * can occur for it.
   */
  @NonNull
  public final View fenceMapTouchLay;

  /**
   * Private, so bind is the only caller. Seven parameters share the AppCompatImageView type, and
   * their order must match the field assignments below.
   */
  private XinDisActivityFenceMapBinding(@NonNull LinearLayout rootView,
      @NonNull CardView fenceMapDrawLay, @NonNull RelativeLayout fenceMapDrawState,
      @NonNull AppCompatImageView fenceMapDrawStateClean,
      @NonNull AppCompatImageView fenceMapDrawStateDelta,
      @NonNull AppCompatImageView fenceMapDrawStateShape,
      @NonNull AppCompatImageView fenceMapDrawStateUndo, @NonNull CardView fenceMapDrawToolLay,
      @NonNull AppCompatImageView fenceMapDrawToolPolygon,
      @NonNull AppCompatImageView fenceMapDrawToolRound,
      @NonNull AppCompatImageView fenceMapDrawToolSquare, @NonNull FrameLayout fenceMapFrame,
      @NonNull ImageView fenceMapReturn, @NonNull TextView fenceMapTittle,
      @NonNull RelativeLayout fenceMapTittleLay, @NonNull View fenceMapTouchLay) {
    this.rootView = rootView;
    this.fenceMapDrawLay = fenceMapDrawLay;
    this.fenceMapDrawState = fenceMapDrawState;
    this.fenceMapDrawStateClean = fenceMapDrawStateClean;
    this.fenceMapDrawStateDelta = fenceMapDrawStateDelta;
    this.fenceMapDrawStateShape = fenceMapDrawStateShape;
    this.fenceMapDrawStateUndo = fenceMapDrawStateUndo;
    this.fenceMapDrawToolLay = fenceMapDrawToolLay;
    this.fenceMapDrawToolPolygon = fenceMapDrawToolPolygon;
    this.fenceMapDrawToolRound = fenceMapDrawToolRound;
    this.fenceMapDrawToolSquare = fenceMapDrawToolSquare;
    this.fenceMapFrame = fenceMapFrame;
    this.fenceMapReturn = fenceMapReturn;
    this.fenceMapTittle = fenceMapTittle;
    this.fenceMapTittleLay = fenceMapTittleLay;
    this.fenceMapTouchLay = fenceMapTouchLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityFenceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are derived for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityFenceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to LayoutInflater, which leaves attaching to the explicit addView.
    // The parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.xin_dis_activity_fence_map, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityFenceMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. When a break exits the labelled block, id
      // therefore identifies the view that was not found.
      id = R.id.fenceMapDrawLay;
      CardView fenceMapDrawLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawLay == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawState;
      RelativeLayout fenceMapDrawState = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawState == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawStateClean;
      // The four draw-state images are looked up one after another. If two are missing, only the
      // earlier one, in this order, appears in the exception.
      AppCompatImageView fenceMapDrawStateClean = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawStateClean == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawStateDelta;
      AppCompatImageView fenceMapDrawStateDelta = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawStateDelta == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawStateShape;
      AppCompatImageView fenceMapDrawStateShape = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawStateShape == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawStateUndo;
      AppCompatImageView fenceMapDrawStateUndo = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawStateUndo == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawToolLay;
      CardView fenceMapDrawToolLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawToolLay == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawToolPolygon;
      AppCompatImageView fenceMapDrawToolPolygon = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawToolPolygon == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawToolRound;
      AppCompatImageView fenceMapDrawToolRound = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawToolRound == null) {
        break missingId;
      }

      id = R.id.fenceMapDrawToolSquare;
      AppCompatImageView fenceMapDrawToolSquare = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapDrawToolSquare == null) {
        break missingId;
      }

      // The FrameLayout is checked only for presence and class. No children are added to it here.
      id = R.id.fenceMapFrame;
      FrameLayout fenceMapFrame = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapFrame == null) {
        break missingId;
      }

      id = R.id.fenceMapReturn;
      ImageView fenceMapReturn = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapReturn == null) {
        break missingId;
      }

      id = R.id.fenceMapTittle;
      TextView fenceMapTittle = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapTittle == null) {
        break missingId;
      }

      id = R.id.fenceMapTittleLay;
      RelativeLayout fenceMapTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapTittleLay == null) {
        break missingId;
      }

      id = R.id.fenceMapTouchLay;
      // findChildViewById returns whatever view carries this ID, so this check can fail only when
      // the ID is absent, not on class.
      View fenceMapTouchLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceMapTouchLay == null) {
        break missingId;
      }

      // The final cast makes the LinearLayout root a requirement of bind. A different root class
      // throws ClassCastException even when all fifteen children were found.
      return new XinDisActivityFenceMapBinding((LinearLayout) rootView, fenceMapDrawLay,
          fenceMapDrawState, fenceMapDrawStateClean, fenceMapDrawStateDelta, fenceMapDrawStateShape,
          fenceMapDrawStateUndo, fenceMapDrawToolLay, fenceMapDrawToolPolygon, fenceMapDrawToolRound,
          fenceMapDrawToolSquare, fenceMapFrame, fenceMapReturn, fenceMapTittle, fenceMapTittleLay,
          fenceMapTouchLay);
    }
    // The readable resource name is fetched only on the failure path, after id has stopped at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
