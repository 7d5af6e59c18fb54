/*
 * Holds typed references to the top view and two children of layout
 * xin_dis_activity_user_trajectory. The inflate overloads create the tree and delegate to bind,
 * which checks trackReturn and then xinDisTrackFrame and throws on the first one absent. getRoot
 * returns the RelativeLayout to pass to a window or container.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisActivityUserTrajectoryBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's top element must be a RelativeLayout, or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView trackReturn;

  @NonNull
  public final FrameLayout xinDisTrackFrame;

  private XinDisActivityUserTrajectoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView trackReturn, @NonNull FrameLayout xinDisTrackFrame) {
    this.rootView = rootView;
    this.trackReturn = trackReturn;
    this.xinDisTrackFrame = xinDisTrackFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityUserTrajectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityUserTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here; attaching is left to the step
    // below, so the returned root is always the inflated view.
    View root = inflater.inflate(R.layout.xin_dis_activity_user_trajectory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityUserTrajectoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and id keeps the last id tried. If trackReturn is missing,
    // xinDisTrackFrame is never searched and the error names trackReturn.
    missingId: {
      id = R.id.trackReturn;
      AppCompatImageView trackReturn = ViewBindings.findChildViewById(rootView, id);
      if (trackReturn == null) {
        break missingId;
      }

      id = R.id.xinDisTrackFrame;
      FrameLayout xinDisTrackFrame = ViewBindings.findChildViewById(rootView, id);
      if (xinDisTrackFrame == null) {
        break missingId;
      }

      return new XinDisActivityUserTrajectoryBinding((RelativeLayout) rootView, trackReturn,
          xinDisTrackFrame);
    }
    // Builds a message such as "Missing required view with ID: " followed by the package-qualified
    // name ending in id/xinDisTrackFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
