/*
 * Gives typed access to the root LinearLayout and six required children of the
 * xin_dis_activity_fence_time layout. Both inflate overloads build the view tree and pass its root
 * to bind. bind finds each child and hands them all to the private constructor, and it can also
 * wrap a tree inflated elsewhere. An instance exists only after every child was found, so no
 * public field is ever null.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;
import com.poc.global.dis.widget.TextMsgLayout;
import com.widget.wheel.widget.TimeWheelLayout;

public final class XinDisActivityFenceTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceTimeConfirm;

  @NonNull
  public final TimeWheelLayout fenceTimeEnd;

  @NonNull
  public final ImageView fenceTimeReturn;

  @NonNull
  public final TimeWheelLayout fenceTimeStart;

  @NonNull
  public final RelativeLayout fenceTimeTittleLay;

  @NonNull
  public final TextMsgLayout fenceTimeWeek;

  private XinDisActivityFenceTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceTimeConfirm, @NonNull TimeWheelLayout fenceTimeEnd,
      @NonNull ImageView fenceTimeReturn, @NonNull TimeWheelLayout fenceTimeStart,
      @NonNull RelativeLayout fenceTimeTittleLay, @NonNull TextMsgLayout fenceTimeWeek) {
    this.rootView = rootView;
    this.fenceTimeConfirm = fenceTimeConfirm;
    this.fenceTimeEnd = fenceTimeEnd;
    this.fenceTimeReturn = fenceTimeReturn;
    this.fenceTimeStart = fenceTimeStart;
    this.fenceTimeTittleLay = fenceTimeTittleLay;
    this.fenceTimeWeek = fenceTimeWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityFenceTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityFenceTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the new root, and bind needs the root. The parent is
    // still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.xin_dis_activity_fence_time, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityFenceTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first one missing, leaves the block
    // with its id so the error can name it.
    int id;
    // Lookup order decides which id is reported. If both fenceTimeEnd and fenceTimeWeek are
    // absent, the block is left at the second check, so only fenceTimeEnd is named.
    missingId: {
      id = R.id.fenceTimeConfirm;
      TextView fenceTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fenceTimeConfirm == null) {
        break missingId;
      }

      id = R.id.fenceTimeEnd;
      TimeWheelLayout fenceTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (fenceTimeEnd == null) {
        break missingId;
      }

      id = R.id.fenceTimeReturn;
      ImageView fenceTimeReturn = ViewBindings.findChildViewById(rootView, id);
      if (fenceTimeReturn == null) {
        break missingId;
      }

      id = R.id.fenceTimeStart;
      TimeWheelLayout fenceTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (fenceTimeStart == null) {
        break missingId;
      }

      id = R.id.fenceTimeTittleLay;
      RelativeLayout fenceTimeTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceTimeTittleLay == null) {
        break missingId;
      }

      id = R.id.fenceTimeWeek;
      TextMsgLayout fenceTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (fenceTimeWeek == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child was found.
      return new XinDisActivityFenceTimeBinding((LinearLayout) rootView, fenceTimeConfirm,
          fenceTimeEnd, fenceTimeReturn, fenceTimeStart, fenceTimeTittleLay, fenceTimeWeek);
    }
    // Reached only through a break, so id still holds the first missing child's id, which is
    // turned here into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
