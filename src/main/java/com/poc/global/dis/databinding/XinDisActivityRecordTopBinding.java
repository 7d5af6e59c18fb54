/*
 * Binds the eleven required children of the xin_dis_activity_record_top layout, whose root must be
 * a LinearLayout, to final public fields. Either inflate overload builds the tree and passes its
 * root to bind. bind looks each id up in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. Three of the fields are typed as plain View, so any widget class
 * satisfies those lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

/**
 * No instance exists without a full set of views, because the private constructor is called only
 * from bind after every lookup succeeds.
 */
public final class XinDisActivityRecordTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout recordTopFrame;

  @NonNull
  public final LinearLayout recordTopLeftLay;

  @NonNull
  public final View recordTopLeftLine;

  @NonNull
  public final TextView recordTopLeftValue;

  @NonNull
  public final View recordTopLine;

  @NonNull
  public final ImageView recordTopReturn;

  @NonNull
  public final LinearLayout recordTopRightLay;

  @NonNull
  public final View recordTopRightLine;

  @NonNull
  public final TextView recordTopRightValue;

  @NonNull
  public final TextView recordTopTittle;

  @NonNull
  public final RelativeLayout recordTopTittleLay;

  /**
   * Parameter order must follow the call in bind. Swapping recordTopLeftLine with
   * recordTopRightLine, both plain Views, would compile and bind the wrong views.
   */
  private XinDisActivityRecordTopBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout recordTopFrame, @NonNull LinearLayout recordTopLeftLay,
      @NonNull View recordTopLeftLine, @NonNull TextView recordTopLeftValue,
      @NonNull View recordTopLine, @NonNull ImageView recordTopReturn,
      @NonNull LinearLayout recordTopRightLay, @NonNull View recordTopRightLine,
      @NonNull TextView recordTopRightValue, @NonNull TextView recordTopTittle,
      @NonNull RelativeLayout recordTopTittleLay) {
    this.rootView = rootView;
    this.recordTopFrame = recordTopFrame;
    this.recordTopLeftLay = recordTopLeftLay;
    this.recordTopLeftLine = recordTopLeftLine;
    this.recordTopLeftValue = recordTopLeftValue;
    this.recordTopLine = recordTopLine;
    this.recordTopReturn = recordTopReturn;
    this.recordTopRightLay = recordTopRightLay;
    this.recordTopRightLine = recordTopRightLine;
    this.recordTopRightValue = recordTopRightValue;
    this.recordTopTittle = recordTopTittle;
    this.recordTopTittleLay = recordTopTittleLay;
  }

  /**
   * Returns the LinearLayout root passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityRecordTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityRecordTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true inflate would return the parent, not
    // this layout's root.
    View root = inflater.inflate(R.layout.xin_dis_activity_record_top, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityRecordTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      // The first absent id in this order is the one reported. If recordTopLeftValue and
      // recordTopTittle are both missing, only recordTopLeftValue is named.
      id = R.id.recordTopFrame;
      FrameLayout recordTopFrame = ViewBindings.findChildViewById(rootView, id);
      if (recordTopFrame == null) {
        break missingId;
      }

      id = R.id.recordTopLeftLay;
      LinearLayout recordTopLeftLay = ViewBindings.findChildViewById(rootView, id);
      if (recordTopLeftLay == null) {
        break missingId;
      }

      id = R.id.recordTopLeftLine;
      View recordTopLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (recordTopLeftLine == null) {
        break missingId;
      }

      id = R.id.recordTopLeftValue;
      TextView recordTopLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (recordTopLeftValue == null) {
        break missingId;
      }

      id = R.id.recordTopLine;
      View recordTopLine = ViewBindings.findChildViewById(rootView, id);
      if (recordTopLine == null) {
        break missingId;
      }

      id = R.id.recordTopReturn;
      ImageView recordTopReturn = ViewBindings.findChildViewById(rootView, id);
      if (recordTopReturn == null) {
        break missingId;
      }

      id = R.id.recordTopRightLay;
      LinearLayout recordTopRightLay = ViewBindings.findChildViewById(rootView, id);
      if (recordTopRightLay == null) {
        break missingId;
      }

      id = R.id.recordTopRightLine;
      View recordTopRightLine = ViewBindings.findChildViewById(rootView, id);
      if (recordTopRightLine == null) {
        break missingId;
      }

      id = R.id.recordTopRightValue;
      TextView recordTopRightValue = ViewBindings.findChildViewById(rootView, id);
      if (recordTopRightValue == null) {
        break missingId;
      }

      id = R.id.recordTopTittle;
      TextView recordTopTittle = ViewBindings.findChildViewById(rootView, id);
      if (recordTopTittle == null) {
        break missingId;
      }

      id = R.id.recordTopTittleLay;
      RelativeLayout recordTopTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (recordTopTittleLay == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new XinDisActivityRecordTopBinding((LinearLayout) rootView, recordTopFrame,
          recordTopLeftLay, recordTopLeftLine, recordTopLeftValue, recordTopLine, recordTopReturn,
          recordTopRightLay, recordTopRightLine, recordTopRightValue, recordTopTittle,
          recordTopTittleLay);
    }
    // id still holds the failing lookup, so a missing recordTopLine yields a message ending in
    // id/recordTopLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
