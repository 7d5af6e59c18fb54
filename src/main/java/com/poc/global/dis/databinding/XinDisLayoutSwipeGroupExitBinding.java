/*
 * Binds the xin_dis_layout_swipe_group_exit layout, whose LinearLayout root is also exposed as
 * groupMemberExitLay and holds one required TextView. bind accepts either a tree just built by
 * inflate or one inflated elsewhere. It throws with the id's name if the TextView is absent.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisLayoutSwipeGroupExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupMemberExit;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final LinearLayout groupMemberExitLay;

  private XinDisLayoutSwipeGroupExitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMemberExit, @NonNull LinearLayout groupMemberExitLay) {
    this.rootView = rootView;
    this.groupMemberExit = groupMemberExit;
    this.groupMemberExitLay = groupMemberExitLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisLayoutSwipeGroupExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisLayoutSwipeGroupExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the result is always the layout root. The addView below
    // follows only when attachToParent is true, and parent must not be null then.
    View root = inflater.inflate(R.layout.xin_dis_layout_swipe_group_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisLayoutSwipeGroupExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupMemberExit;
      TextView groupMemberExit = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberExit == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be missing; only
      // groupMemberExit can trigger the exception below.
      LinearLayout groupMemberExitLay = (LinearLayout) rootView;

      return new XinDisLayoutSwipeGroupExitBinding((LinearLayout) rootView, groupMemberExit,
          groupMemberExitLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
