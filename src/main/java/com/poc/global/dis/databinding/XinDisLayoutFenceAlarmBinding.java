/*
 * Binds an alarm layout whose ConstraintLayout root holds nine required children: image views,
 * text views, two RelativeLayouts, a LinearLayout and a plain View. Each child is exposed as a
 * typed final field. inflate builds the tree from its layout resource and hands it to bind. bind
 * searches beneath the root for each id in a fixed order, throwing with the resource name of the
 * first one absent. The root is cast to ConstraintLayout only once all children are found.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisLayoutFenceAlarmBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout, so bind needs the view it receives to be that type or the final cast
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fenceAlarmClose;

  @NonNull
  public final LinearLayout fenceAlarmDetailLay;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View fenceAlarmGuideLine;

  @NonNull
  public final AppCompatImageView fenceAlarmIcon;

  @NonNull
  public final TextView fenceAlarmName;

  @NonNull
  public final TextView fenceAlarmTime;

  /**
   * This and fenceAlarmTopLay are separate lookups with different ids, so the layout needs both
   * RelativeLayouts present.
   */
  @NonNull
  public final RelativeLayout fenceAlarmTopBackLay;

  @NonNull
  public final RelativeLayout fenceAlarmTopLay;

  @NonNull
  public final TextView fenceAlarmUser;

  /**
   * Used only by bind after every lookup has returned non-null.
   */
  private XinDisLayoutFenceAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fenceAlarmClose, @NonNull LinearLayout fenceAlarmDetailLay,
      @NonNull View fenceAlarmGuideLine, @NonNull AppCompatImageView fenceAlarmIcon,
      @NonNull TextView fenceAlarmName, @NonNull TextView fenceAlarmTime,
      @NonNull RelativeLayout fenceAlarmTopBackLay, @NonNull RelativeLayout fenceAlarmTopLay,
      @NonNull TextView fenceAlarmUser) {
    this.rootView = rootView;
    this.fenceAlarmClose = fenceAlarmClose;
    this.fenceAlarmDetailLay = fenceAlarmDetailLay;
    this.fenceAlarmGuideLine = fenceAlarmGuideLine;
    this.fenceAlarmIcon = fenceAlarmIcon;
    this.fenceAlarmName = fenceAlarmName;
    this.fenceAlarmTime = fenceAlarmTime;
    this.fenceAlarmTopBackLay = fenceAlarmTopBackLay;
    this.fenceAlarmTopLay = fenceAlarmTopLay;
    this.fenceAlarmUser = fenceAlarmUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisLayoutFenceAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisLayoutFenceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, comes back, and the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.xin_dis_layout_fence_alarm, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisLayoutFenceAlarmBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Children are checked in this fixed order and only the first absent one is named. With
    // fenceAlarmIcon and fenceAlarmUser both missing, the message names fenceAlarmIcon.
    missingId: {
      id = R.id.fenceAlarmClose;
      AppCompatImageView fenceAlarmClose = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmClose == null) {
        break missingId;
      }

      id = R.id.fenceAlarmDetailLay;
      LinearLayout fenceAlarmDetailLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmDetailLay == null) {
        break missingId;
      }

      id = R.id.fenceAlarmGuideLine;
      // The other lookups are assigned to narrower types, so a view of a different class under
      // those ids would throw ClassCastException there. This one cannot fail that way.
      View fenceAlarmGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmGuideLine == null) {
        break missingId;
      }

      id = R.id.fenceAlarmIcon;
      AppCompatImageView fenceAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmIcon == null) {
        break missingId;
      }

      id = R.id.fenceAlarmName;
      TextView fenceAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmName == null) {
        break missingId;
      }

      id = R.id.fenceAlarmTime;
      TextView fenceAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmTime == null) {
        break missingId;
      }

      id = R.id.fenceAlarmTopBackLay;
      RelativeLayout fenceAlarmTopBackLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmTopBackLay == null) {
        break missingId;
      }

      id = R.id.fenceAlarmTopLay;
      RelativeLayout fenceAlarmTopLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmTopLay == null) {
        break missingId;
      }

      id = R.id.fenceAlarmUser;
      TextView fenceAlarmUser = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmUser == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. A wrong root type is therefore detected only
      // after every child exists.
      return new XinDisLayoutFenceAlarmBinding((ConstraintLayout) rootView, fenceAlarmClose,
          fenceAlarmDetailLay, fenceAlarmGuideLine, fenceAlarmIcon, fenceAlarmName, fenceAlarmTime,
          fenceAlarmTopBackLay, fenceAlarmTopLay, fenceAlarmUser);
    }
    // getResourceName maps the failing id to a name of the form package:id/entry. A missing
    // fenceAlarmClose gives a message ending in :id/fenceAlarmClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
