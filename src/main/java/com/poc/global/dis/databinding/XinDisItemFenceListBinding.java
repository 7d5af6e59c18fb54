/*
 * Binds one row of the fence list layout, exposing an icon and three text views. inflate builds
 * the row from R.layout.xin_dis_item_fence_list and passes it to bind. bind looks up the four
 * children in a fixed order, then either builds the binding or throws with the name of the first
 * missing one. The root must be a LinearLayout, and it is cast only after every lookup has
 * succeeded.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisItemFenceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView fenceItemIcon;

  @NonNull
  public final TextView fenceItemMember;

  @NonNull
  public final TextView fenceItemName;

  @NonNull
  public final TextView fenceItemType;

  private XinDisItemFenceListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView fenceItemIcon, @NonNull TextView fenceItemMember,
      @NonNull TextView fenceItemName, @NonNull TextView fenceItemType) {
    this.rootView = rootView;
    this.fenceItemIcon = fenceItemIcon;
    this.fenceItemMember = fenceItemMember;
    this.fenceItemName = fenceItemName;
    this.fenceItemType = fenceItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemFenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemFenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params suited to that
    // parent; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.xin_dis_item_fence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemFenceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if fenceItemMember and fenceItemType are both absent, the break after the second
    // lookup leaves id as R.id.fenceItemMember, so only that view is named.
    missingId: {
      id = R.id.fenceItemIcon;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view message.
      AppCompatImageView fenceItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceItemIcon == null) {
        break missingId;
      }

      id = R.id.fenceItemMember;
      TextView fenceItemMember = ViewBindings.findChildViewById(rootView, id);
      if (fenceItemMember == null) {
        break missingId;
      }

      id = R.id.fenceItemName;
      TextView fenceItemName = ViewBindings.findChildViewById(rootView, id);
      if (fenceItemName == null) {
        break missingId;
      }

      id = R.id.fenceItemType;
      TextView fenceItemType = ViewBindings.findChildViewById(rootView, id);
      if (fenceItemType == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a wrong root type surfaces only once every
      // child has been found.
      return new XinDisItemFenceListBinding((LinearLayout) rootView, fenceItemIcon,
          fenceItemMember, fenceItemName, fenceItemType);
    }
    // getResourceName makes the message readable, ending in id/ and the view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
