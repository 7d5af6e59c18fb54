/*
 * Binds one row of the group member layout, giving typed access to its images, texts and nested
 * layouts. inflate builds the row from R.layout.xin_dis_item_group_member and calls bind. bind
 * looks up twelve children by id and takes groupMemberValueLay from the root itself. It throws at
 * the first missing child, so a finished binding holds thirteen non-null views plus the root.
 * groupMemberValueLay and getRoot return the same LinearLayout.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several fields share the ImageView or AppCompatImageView type, so a mixed-up id in the layout
   * still binds without error; only the resource ids tell them apart.
   */
  @NonNull
  public final ImageView groupMemberAudio;

  @NonNull
  public final ImageView groupMemberCheck;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final ImageView groupMemberCreator;

  @NonNull
  public final ImageView groupMemberFence;

  @NonNull
  public final ImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final LinearLayout groupMemberServiceDetail;

  @NonNull
  public final LinearLayout groupMemberServiceLay;

  @NonNull
  public final AppCompatImageView groupMemberServiceSos;

  @NonNull
  public final AppCompatImageView groupMemberServiceState;

  @NonNull
  public final LinearLayout groupMemberValueLay;

  /**
   * Handled like the other fields despite its different prefix; its lookup is the last one in
   * bind.
   */
  @NonNull
  public final ImageView groupWatch;

  private XinDisItemGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupMemberAudio, @NonNull ImageView groupMemberCheck,
      @NonNull TextView groupMemberCount, @NonNull ImageView groupMemberCreator,
      @NonNull ImageView groupMemberFence, @NonNull ImageView groupMemberIcon,
      @NonNull TextView groupMemberName, @NonNull LinearLayout groupMemberServiceDetail,
      @NonNull LinearLayout groupMemberServiceLay,
      @NonNull AppCompatImageView groupMemberServiceSos,
      @NonNull AppCompatImageView groupMemberServiceState,
      @NonNull LinearLayout groupMemberValueLay, @NonNull ImageView groupWatch) {
    this.rootView = rootView;
    this.groupMemberAudio = groupMemberAudio;
    this.groupMemberCheck = groupMemberCheck;
    this.groupMemberCount = groupMemberCount;
    this.groupMemberCreator = groupMemberCreator;
    this.groupMemberFence = groupMemberFence;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.groupMemberServiceDetail = groupMemberServiceDetail;
    this.groupMemberServiceLay = groupMemberServiceLay;
    this.groupMemberServiceSos = groupMemberServiceSos;
    this.groupMemberServiceState = groupMemberServiceState;
    this.groupMemberValueLay = groupMemberValueLay;
    this.groupWatch = groupWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so params fit parent without adding twice; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.xin_dis_item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a missing view throws with the row already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static XinDisItemGroupMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored before its lookup, so the break leaves id pointing at the first failure.
    // Example: if groupMemberCount and groupWatch are both missing, the break comes at the third
    // lookup and only groupMemberCount is named.
    missingId: {
      id = R.id.groupMemberAudio;
      ImageView groupMemberAudio = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberAudio == null) {
        break missingId;
      }

      id = R.id.groupMemberCheck;
      ImageView groupMemberCheck = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCheck == null) {
        break missingId;
      }

      id = R.id.groupMemberCount;
      TextView groupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCount == null) {
        break missingId;
      }

      id = R.id.groupMemberCreator;
      ImageView groupMemberCreator = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCreator == null) {
        break missingId;
      }

      id = R.id.groupMemberFence;
      ImageView groupMemberFence = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberFence == null) {
        break missingId;
      }

      id = R.id.groupMemberIcon;
      ImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberIcon == null) {
        break missingId;
      }

      id = R.id.groupMemberName;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      id = R.id.groupMemberServiceDetail;
      LinearLayout groupMemberServiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberServiceDetail == null) {
        break missingId;
      }

      id = R.id.groupMemberServiceLay;
      LinearLayout groupMemberServiceLay = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberServiceLay == null) {
        break missingId;
      }

      id = R.id.groupMemberServiceSos;
      // A view with this id that is not an AppCompatImageView fails with ClassCastException here
      // rather than with the missing-view message.
      AppCompatImageView groupMemberServiceSos = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberServiceSos == null) {
        break missingId;
      }

      id = R.id.groupMemberServiceState;
      AppCompatImageView groupMemberServiceState = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberServiceState == null) {
        break missingId;
      }

      // The root is taken directly, so no lookup or null check is made. Because this cast runs
      // before the groupWatch lookup, a root that is not a LinearLayout throws ClassCastException
      // even when groupWatch is also missing, and the missing-view message is never built.
      LinearLayout groupMemberValueLay = (LinearLayout) rootView;

      id = R.id.groupWatch;
      ImageView groupWatch = ViewBindings.findChildViewById(rootView, id);
      if (groupWatch == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have found their views; the root cast repeats one
      // that already succeeded.
      return new XinDisItemGroupMemberBinding((LinearLayout) rootView, groupMemberAudio,
          groupMemberCheck, groupMemberCount, groupMemberCreator, groupMemberFence, groupMemberIcon,
          groupMemberName, groupMemberServiceDetail, groupMemberServiceLay, groupMemberServiceSos,
          groupMemberServiceState, groupMemberValueLay, groupWatch);
    }
    // The id is turned into its resource name, so the message ends in id/ and the name of the
    // missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
