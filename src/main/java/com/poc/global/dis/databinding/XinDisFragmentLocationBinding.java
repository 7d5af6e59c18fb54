/*
 * Inflates the map-location layout, or binds an already inflated view, and exposes twenty child
 * views plus the RelativeLayout root as public final fields. Control always flows inflate → bind →
 * private constructor. Bind checks each child in a fixed order, so any instance holds twenty
 * non-null references. The first missing view ends bind with a NullPointerException carrying that
 * view's resource name. No mutable state exists; the fields are assigned once in the constructor.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisFragmentLocationBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind. getRoot returns it already typed as RelativeLayout, so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View locMapCalView;

  /**
   * The lookup requires this id to be a ScrollView, not a general layout. A different class in the
   * XML fails bind with ClassCastException.
   */
  @NonNull
  public final ScrollView locMapControlLay;

  @NonNull
  public final LinearLayout locMapDetailLay;

  @NonNull
  public final LinearLayout locMapFenceLay;

  @NonNull
  public final FrameLayout locMapFrame;

  @NonNull
  public final TextView locMapHandleSos;

  @NonNull
  public final LinearLayout locMapHemisphereLay;

  /**
   * Bound as a TextView, so the XML element with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView locMapNormalLay;

  @NonNull
  public final ImageView locMapSearchArrow;

  @NonNull
  public final ImageView locMapSearchClean;

  @NonNull
  public final ImageView locMapSearchIcon;

  /**
   * Callers read and write search text through this EditText. The binding itself attaches no
   * listeners.
   */
  @NonNull
  public final EditText locMapSearchInput;

  @NonNull
  public final LinearLayout locMapSearchStatusLay;

  @NonNull
  public final TextView locMapSearchType;

  @NonNull
  public final LinearLayout locMapShowTypeLay;

  @NonNull
  public final TextView locMapShowTypeValue;

  @NonNull
  public final TextView locMapSupported;

  @NonNull
  public final LinearLayout locMapTrailLay;

  @NonNull
  public final LinearLayout locMapTypeLay;

  @NonNull
  public final TextView locMapTypeValue;

  /**
   * Private and reached only from bind, after all twenty lookups have returned non-null views.
   */
  private XinDisFragmentLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull View locMapCalView, @NonNull ScrollView locMapControlLay,
      @NonNull LinearLayout locMapDetailLay, @NonNull LinearLayout locMapFenceLay,
      @NonNull FrameLayout locMapFrame, @NonNull TextView locMapHandleSos,
      @NonNull LinearLayout locMapHemisphereLay, @NonNull TextView locMapNormalLay,
      @NonNull ImageView locMapSearchArrow, @NonNull ImageView locMapSearchClean,
      @NonNull ImageView locMapSearchIcon, @NonNull EditText locMapSearchInput,
      @NonNull LinearLayout locMapSearchStatusLay, @NonNull TextView locMapSearchType,
      @NonNull LinearLayout locMapShowTypeLay, @NonNull TextView locMapShowTypeValue,
      @NonNull TextView locMapSupported, @NonNull LinearLayout locMapTrailLay,
      @NonNull LinearLayout locMapTypeLay, @NonNull TextView locMapTypeValue) {
    this.rootView = rootView;
    this.locMapCalView = locMapCalView;
    this.locMapControlLay = locMapControlLay;
    this.locMapDetailLay = locMapDetailLay;
    this.locMapFenceLay = locMapFenceLay;
    this.locMapFrame = locMapFrame;
    this.locMapHandleSos = locMapHandleSos;
    this.locMapHemisphereLay = locMapHemisphereLay;
    this.locMapNormalLay = locMapNormalLay;
    this.locMapSearchArrow = locMapSearchArrow;
    this.locMapSearchClean = locMapSearchClean;
    this.locMapSearchIcon = locMapSearchIcon;
    this.locMapSearchInput = locMapSearchInput;
    this.locMapSearchStatusLay = locMapSearchStatusLay;
    this.locMapSearchType = locMapSearchType;
    this.locMapShowTypeLay = locMapShowTypeLay;
    this.locMapShowTypeValue = locMapShowTypeValue;
    this.locMapSupported = locMapSupported;
    this.locMapTrailLay = locMapTrailLay;
    this.locMapTypeLay = locMapTypeLay;
    this.locMapTypeValue = locMapTypeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root's layout_* attributes get no parent LayoutParams, and the
   * view is returned unattached.
   */
  @NonNull
  public static XinDisFragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams during inflation, since attach is passed as
   * false. The view is added afterwards if attachToParent is true. That case needs a non-null
   * parent, or addView throws NullPointerException.
   */
  @NonNull
  public static XinDisFragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xin_dis_fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen right after inflation, so a layout missing a bound id fails here.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the twenty ids. The root itself is not searched.
   * Lookups run in field order and stop at the first null. Example: if the first sixteen succeed
   * and locMapSupported is absent, id is R.id.locMapSupported at the break, and the remaining
   * three lookups never run. A view with the right id but an incompatible class throws
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static XinDisFragmentLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.locMapCalView;
      View locMapCalView = ViewBindings.findChildViewById(rootView, id);
      if (locMapCalView == null) {
        break missingId;
      }

      id = R.id.locMapControlLay;
      ScrollView locMapControlLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapControlLay == null) {
        break missingId;
      }

      id = R.id.locMapDetailLay;
      LinearLayout locMapDetailLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapDetailLay == null) {
        break missingId;
      }

      id = R.id.locMapFenceLay;
      LinearLayout locMapFenceLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapFenceLay == null) {
        break missingId;
      }

      // Held as a FrameLayout. The binding places nothing inside it, and other code adds any
      // content.
      id = R.id.locMapFrame;
      FrameLayout locMapFrame = ViewBindings.findChildViewById(rootView, id);
      if (locMapFrame == null) {
        break missingId;
      }

      id = R.id.locMapHandleSos;
      TextView locMapHandleSos = ViewBindings.findChildViewById(rootView, id);
      if (locMapHandleSos == null) {
        break missingId;
      }

      id = R.id.locMapHemisphereLay;
      LinearLayout locMapHemisphereLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapHemisphereLay == null) {
        break missingId;
      }

      id = R.id.locMapNormalLay;
      TextView locMapNormalLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapNormalLay == null) {
        break missingId;
      }

      id = R.id.locMapSearchArrow;
      ImageView locMapSearchArrow = ViewBindings.findChildViewById(rootView, id);
      if (locMapSearchArrow == null) {
        break missingId;
      }

      id = R.id.locMapSearchClean;
      ImageView locMapSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (locMapSearchClean == null) {
        break missingId;
      }

      id = R.id.locMapSearchIcon;
      ImageView locMapSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (locMapSearchIcon == null) {
        break missingId;
      }

      id = R.id.locMapSearchInput;
      EditText locMapSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (locMapSearchInput == null) {
        break missingId;
      }

      id = R.id.locMapSearchStatusLay;
      LinearLayout locMapSearchStatusLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapSearchStatusLay == null) {
        break missingId;
      }

      id = R.id.locMapSearchType;
      TextView locMapSearchType = ViewBindings.findChildViewById(rootView, id);
      if (locMapSearchType == null) {
        break missingId;
      }

      id = R.id.locMapShowTypeLay;
      LinearLayout locMapShowTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapShowTypeLay == null) {
        break missingId;
      }

      id = R.id.locMapShowTypeValue;
      TextView locMapShowTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (locMapShowTypeValue == null) {
        break missingId;
      }

      id = R.id.locMapSupported;
      TextView locMapSupported = ViewBindings.findChildViewById(rootView, id);
      if (locMapSupported == null) {
        break missingId;
      }

      id = R.id.locMapTrailLay;
      LinearLayout locMapTrailLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapTrailLay == null) {
        break missingId;
      }

      id = R.id.locMapTypeLay;
      LinearLayout locMapTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (locMapTypeLay == null) {
        break missingId;
      }

      id = R.id.locMapTypeValue;
      TextView locMapTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (locMapTypeValue == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. The RelativeLayout cast throws ClassCastException if
      // the root is another view type, even though every child was found.
      return new XinDisFragmentLocationBinding((RelativeLayout) rootView, locMapCalView,
          locMapControlLay, locMapDetailLay, locMapFenceLay, locMapFrame, locMapHandleSos,
          locMapHemisphereLay, locMapNormalLay, locMapSearchArrow, locMapSearchClean,
          locMapSearchIcon, locMapSearchInput, locMapSearchStatusLay, locMapSearchType,
          locMapShowTypeLay, locMapShowTypeValue, locMapSupported, locMapTrailLay, locMapTypeLay,
          locMapTypeValue);
    }
    // The break leaves id set to the failing lookup, so the message names that view, for example
    // <package>:id/locMapSupported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
