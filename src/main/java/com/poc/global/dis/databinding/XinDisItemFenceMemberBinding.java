/*
 * Binds one row of the fence member layout: two text values and two images, under a LinearLayout
 * root. inflate builds the row from R.layout.xin_dis_item_fence_member and hands it to bind. bind
 * finds the four children by id in order and either returns a binding holding all of them or
 * throws with the name of the first one missing. An instance therefore never holds a null view,
 * and its references stay fixed to the tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisItemFenceMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceMemberAccountValue;

  @NonNull
  public final ImageView fenceMemberIcon;

  @NonNull
  public final TextView fenceMemberNameValue;

  @NonNull
  public final ImageView fenceMemberStatus;

  private XinDisItemFenceMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceMemberAccountValue, @NonNull ImageView fenceMemberIcon,
      @NonNull TextView fenceMemberNameValue, @NonNull ImageView fenceMemberStatus) {
    this.rootView = rootView;
    this.fenceMemberAccountValue = fenceMemberAccountValue;
    this.fenceMemberIcon = fenceMemberIcon;
    this.fenceMemberNameValue = fenceMemberNameValue;
    this.fenceMemberStatus = fenceMemberStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemFenceMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemFenceMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent although attach is false here; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.xin_dis_item_fence_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemFenceMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in order, so with fenceMemberIcon and fenceMemberStatus both missing, id still
    // holds R.id.fenceMemberIcon at the break and the message names that one.
    missingId: {
      id = R.id.fenceMemberAccountValue;
      TextView fenceMemberAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberAccountValue == null) {
        break missingId;
      }

      id = R.id.fenceMemberIcon;
      // fenceMemberIcon and fenceMemberStatus are both ImageView; a view found under either id but
      // of another class fails with ClassCastException at its assignment.
      ImageView fenceMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberIcon == null) {
        break missingId;
      }

      id = R.id.fenceMemberNameValue;
      TextView fenceMemberNameValue = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberNameValue == null) {
        break missingId;
      }

      id = R.id.fenceMemberStatus;
      ImageView fenceMemberStatus = ViewBindings.findChildViewById(rootView, id);
      if (fenceMemberStatus == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a wrong root type is reported
      // only when no child is missing.
      return new XinDisItemFenceMemberBinding((LinearLayout) rootView, fenceMemberAccountValue,
          fenceMemberIcon, fenceMemberNameValue, fenceMemberStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
