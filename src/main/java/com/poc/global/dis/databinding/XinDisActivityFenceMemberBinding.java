/*
 * Inflates the fence-member layout and binds its eleven child views, among them an EditText, a
 * SwipeRecyclerView, several text and image views, and the LinearLayout and RelativeLayout
 * containers that hold them. A caller either inflates through one of the two inflate overloads or
 * passes an existing root straight to bind. bind finds each child by ID under the root, in a fixed
 * order, and constructs the binding only after all of them are found. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatra.xin.widget.swipe.SwipeRecyclerView;
import com.poc.global.dis.R;

/**
 * An instance holds only references to views. It adds no listeners, adapters or text, so wiring
 * behaviour onto these fields is left to whoever owns the binding.
 */
public final class XinDisActivityFenceMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceMemberConfirm;

  /**
   * The layout must declare exactly SwipeRecyclerView, or a subclass, under this ID. A standard
   * RecyclerView there would fail the cast in bind.
   */
  @NonNull
  public final SwipeRecyclerView fenceMemberDataList;

  @NonNull
  public final TextView fenceMemberGroupTip;

  @NonNull
  public final ImageView fenceMemberReturn;

  @NonNull
  public final ImageView fenceMemberSearchClean;

  @NonNull
  public final EditText fenceMemberSearchInput;

  @NonNull
  public final LinearLayout fenceMemberSearchLay;

  @NonNull
  public final TextView fenceMemberSearchTip;

  @NonNull
  public final LinearLayout fenceMemberSearchTipLay;

  @NonNull
  public final TextView fenceMemberTittle;

  @NonNull
  public final RelativeLayout fenceMemberTittleLay;

  /**
   * Reached only from bind, after every argument has passed its null check. Arguments follow the
   * field order below.
   */
  private XinDisActivityFenceMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceMemberConfirm, @NonNull SwipeRecyclerView fenceMemberDataList,
      @NonNull TextView fenceMemberGroupTip, @NonNull ImageView fenceMemberReturn,
      @NonNull ImageView fenceMemberSearchClean, @NonNull EditText fenceMemberSearchInput,
      @NonNull LinearLayout fenceMemberSearchLay, @NonNull TextView fenceMemberSearchTip,
      @NonNull LinearLayout fenceMemberSearchTipLay, @NonNull TextView fenceMemberTittle,
      @NonNull RelativeLayout fenceMemberTittleLay) {
    this.rootView = rootView;
    this.fenceMemberConfirm = fenceMemberConfirm;
    this.fenceMemberDataList = fenceMemberDataList;
    this.fenceMemberGroupTip = fenceMemberGroupTip;
    this.fenceMemberReturn = fenceMemberReturn;
    this.fenceMemberSearchClean = fenceMemberSearchClean;
    this.fenceMemberSearchInput = fenceMemberSearchInput;
    this.fenceMemberSearchLay = fenceMemberSearchLay;
    this.fenceMemberSearchTip = fenceMemberSearchTip;
    this.fenceMemberSearchTipLay = fenceMemberSearchTipLay;
    this.fenceMemberTittle = fenceMemberTittle;
    this.fenceMemberTittleLay = fenceMemberTittleLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityFenceMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). Without a parent, the root's layout_* attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityFenceMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to LayoutInflater. Attaching is done below, so the binding is
    // built from the same root in both cases.
    View root = inflater.inflate(R.layout.xin_dis_activity_fence_member, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityFenceMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      // Lookups follow field order, which decides which ID is reported when more than one view is
      // missing.
      id = R.id.fenceMemberConfirm;
      TextView fenceMemberConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberConfirm == null) {
        break missingId;
      }

      id = R.id.fenceMemberDataList;
      // The variable's type drives the generic lookup, so a view of the wrong class under this ID
      // throws ClassCastException here.
      SwipeRecyclerView fenceMemberDataList = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberDataList == null) {
        break missingId;
      }

      id = R.id.fenceMemberGroupTip;
      TextView fenceMemberGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberGroupTip == null) {
        break missingId;
      }

      id = R.id.fenceMemberReturn;
      ImageView fenceMemberReturn = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberReturn == null) {
        break missingId;
      }

      id = R.id.fenceMemberSearchClean;
      ImageView fenceMemberSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberSearchClean == null) {
        break missingId;
      }

      id = R.id.fenceMemberSearchInput;
      // Any text in the EditText is left as inflated or as it was when an existing root is
      // rebound.
      EditText fenceMemberSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberSearchInput == null) {
        break missingId;
      }

      id = R.id.fenceMemberSearchLay;
      LinearLayout fenceMemberSearchLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberSearchLay == null) {
        break missingId;
      }

      id = R.id.fenceMemberSearchTip;
      TextView fenceMemberSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberSearchTip == null) {
        break missingId;
      }

      id = R.id.fenceMemberSearchTipLay;
      LinearLayout fenceMemberSearchTipLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberSearchTipLay == null) {
        break missingId;
      }

      id = R.id.fenceMemberTittle;
      TextView fenceMemberTittle = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberTittle == null) {
        break missingId;
      }

      id = R.id.fenceMemberTittleLay;
      RelativeLayout fenceMemberTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberTittleLay == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all eleven lookups succeed. A
      // wrong root class therefore surfaces as ClassCastException, not as a missing-view error.
      return new XinDisActivityFenceMemberBinding((LinearLayout) rootView, fenceMemberConfirm,
          fenceMemberDataList, fenceMemberGroupTip, fenceMemberReturn, fenceMemberSearchClean,
          fenceMemberSearchInput, fenceMemberSearchLay, fenceMemberSearchTip, fenceMemberSearchTipLay,
          fenceMemberTittle, fenceMemberTittleLay);
    }
    // Converts the int held in id into a package:id/entry name so the exception identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
