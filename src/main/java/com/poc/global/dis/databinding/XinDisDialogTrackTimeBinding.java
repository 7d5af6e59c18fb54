/*
 * Binds layout xin_dis_dialog_track_time, exposing cancel and confirm texts, previous and next
 * texts, start and end containers, and a DateTimeWheelLayout under a LinearLayout root. inflate
 * creates the tree and passes it to bind. bind resolves the seven children in field order and
 * stops at the first missing one with a NullPointerException naming its id. If all are present,
 * they go into the private constructor, and the fields stay fixed for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;
import com.widget.wheel.widget.DateTimeWheelLayout;

/**
 * 轨迹回放-选择时间
 */
public final class XinDisDialogTrackTimeBinding implements ViewBinding {
  /**
   * Obtained by casting the root in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trackTimeCancel;

  @NonNull
  public final RelativeLayout trackTimeEndLay;

  @NonNull
  public final TextView trackTimeNext;

  @NonNull
  public final TextView trackTimePre;

  @NonNull
  public final RelativeLayout trackTimeStartLay;

  @NonNull
  public final TextView trackTimeSure;

  /**
   * A type from the com.widget.wheel package. The view carrying this id must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final DateTimeWheelLayout trackTimeWheel;

  private XinDisDialogTrackTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trackTimeCancel, @NonNull RelativeLayout trackTimeEndLay,
      @NonNull TextView trackTimeNext, @NonNull TextView trackTimePre,
      @NonNull RelativeLayout trackTimeStartLay, @NonNull TextView trackTimeSure,
      @NonNull DateTimeWheelLayout trackTimeWheel) {
    this.rootView = rootView;
    this.trackTimeCancel = trackTimeCancel;
    this.trackTimeEndLay = trackTimeEndLay;
    this.trackTimeNext = trackTimeNext;
    this.trackTimePre = trackTimePre;
    this.trackTimeStartLay = trackTimeStartLay;
    this.trackTimeSure = trackTimeSure;
    this.trackTimeWheel = trackTimeWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisDialogTrackTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and never attaches, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisDialogTrackTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent, and bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.xin_dis_dialog_track_time, parent, false);
    // A null parent with attachToParent true throws here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisDialogTrackTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the seven lookups, so a break leaves the first missing id. For
    // example, if trackTimePre is absent, the start container, confirm text and wheel are never
    // searched.
    missingId: {
      id = R.id.trackTimeCancel;
      // Each lookup searches the root's descendants and casts the result to the declared type
      // without a check.
      TextView trackTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeCancel == null) {
        break missingId;
      }

      id = R.id.trackTimeEndLay;
      RelativeLayout trackTimeEndLay = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeEndLay == null) {
        break missingId;
      }

      id = R.id.trackTimeNext;
      TextView trackTimeNext = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeNext == null) {
        break missingId;
      }

      id = R.id.trackTimePre;
      TextView trackTimePre = ViewBindings.findChildViewById(rootView, id);
      if (trackTimePre == null) {
        break missingId;
      }

      id = R.id.trackTimeStartLay;
      RelativeLayout trackTimeStartLay = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeStartLay == null) {
        break missingId;
      }

      id = R.id.trackTimeSure;
      TextView trackTimeSure = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeSure == null) {
        break missingId;
      }

      id = R.id.trackTimeWheel;
      // The wheel is checked last, so its absence is only reported when every other view is
      // present.
      DateTimeWheelLayout trackTimeWheel = ViewBindings.findChildViewById(rootView, id);
      if (trackTimeWheel == null) {
        break missingId;
      }

      return new XinDisDialogTrackTimeBinding((LinearLayout) rootView, trackTimeCancel,
          trackTimeEndLay, trackTimeNext, trackTimePre, trackTimeStartLay, trackTimeSure,
          trackTimeWheel);
    }
    // A missing wheel gives "Missing required view with ID: " followed by a package-qualified name
    // ending in id/trackTimeWheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
