/*
 * Binds the xin_dis_layout_swipe_group_code layout, a LinearLayout root with two TextView
 * children, to typed fields. Either inflate overload produces the tree and passes it to bind. bind
 * resolves both children by id and returns a binding only if both exist.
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

public final class XinDisLayoutSwipeGroupCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupMemberCodeTip;

  @NonNull
  public final TextView groupMemberCodeValue;

  private XinDisLayoutSwipeGroupCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMemberCodeTip, @NonNull TextView groupMemberCodeValue) {
    this.rootView = rootView;
    this.groupMemberCodeTip = groupMemberCodeTip;
    this.groupMemberCodeValue = groupMemberCodeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisLayoutSwipeGroupCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment; the caller places getRoot into a hierarchy
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisLayoutSwipeGroupCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xin_dis_layout_swipe_group_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisLayoutSwipeGroupCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // groupMemberCodeTip is checked first, so if both children are absent the exception names
      // groupMemberCodeTip.
      id = R.id.groupMemberCodeTip;
      TextView groupMemberCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCodeTip == null) {
        break missingId;
      }

      id = R.id.groupMemberCodeValue;
      TextView groupMemberCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCodeValue == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type with a missing
      // child reports the missing id rather than a ClassCastException.
      return new XinDisLayoutSwipeGroupCodeBinding((LinearLayout) rootView, groupMemberCodeTip,
          groupMemberCodeValue);
    }
    // Runs only after a break; the id's resource name goes into the message so the failing lookup
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
