/*
 * Binds one popup item layout: an icon and a name inside a LinearLayout root, which is also
 * exposed as popupMain. inflate builds it from R.layout.xin_dis_item_popup and calls bind. bind
 * looks up the two children, casts the root between them, and throws with the name of the first
 * missing child.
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

public final class XinDisItemPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView popupIcon;

  @NonNull
  public final LinearLayout popupMain;

  @NonNull
  public final TextView popupName;

  private XinDisItemPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView popupIcon, @NonNull LinearLayout popupMain,
      @NonNull TextView popupName) {
    this.rootView = rootView;
    this.popupIcon = popupIcon;
    this.popupMain = popupMain;
    this.popupName = popupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.xin_dis_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both popupIcon and popupName are missing, the first break keeps id at R.id.popupIcon, so
    // the message names popupIcon.
    missingId: {
      id = R.id.popupIcon;
      AppCompatImageView popupIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException after popupIcon is found, even when popupName is also absent.
      LinearLayout popupMain = (LinearLayout) rootView;

      id = R.id.popupName;
      TextView popupName = ViewBindings.findChildViewById(rootView, id);
      if (popupName == null) {
        break missingId;
      }

      return new XinDisItemPopupBinding((LinearLayout) rootView, popupIcon, popupMain, popupName);
    }
    // The message ends in id/ and the name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
