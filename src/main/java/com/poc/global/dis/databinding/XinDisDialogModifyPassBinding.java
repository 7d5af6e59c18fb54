/*
 * Provides typed access to layout xin_dis_dialog_modify_pass: a confirm text, an icon and a tip
 * text under a LinearLayout root. The inflate overloads create the tree and delegate to bind. bind
 * looks up the three views in order and throws on the first missing one, or else builds the
 * immutable holder. getRoot supplies the top view for a dialog or container.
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

public final class XinDisDialogModifyPassBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so any other top element fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modifyPassConfirm;

  @NonNull
  public final ImageView modifyPassIcon;

  @NonNull
  public final TextView modifyPassTip;

  private XinDisDialogModifyPassBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modifyPassConfirm, @NonNull ImageView modifyPassIcon,
      @NonNull TextView modifyPassTip) {
    this.rootView = rootView;
    this.modifyPassConfirm = modifyPassConfirm;
    this.modifyPassIcon = modifyPassIcon;
    this.modifyPassTip = modifyPassTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisDialogModifyPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisDialogModifyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens separately below, so the
    // returned view is always the inflated root.
    View root = inflater.inflate(R.layout.xin_dis_dialog_modify_pass, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisDialogModifyPassBinding bind(@NonNull View rootView) {
    int id;
    // Checks run confirm, icon, tip, and id is updated before each one. If modifyPassIcon is
    // missing, the break leaves its id and modifyPassTip is skipped.
    missingId: {
      id = R.id.modifyPassConfirm;
      TextView modifyPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassConfirm == null) {
        break missingId;
      }

      id = R.id.modifyPassIcon;
      // The lookup casts without checking, so a view with this id that is not an ImageView throws
      // ClassCastException.
      ImageView modifyPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassIcon == null) {
        break missingId;
      }

      id = R.id.modifyPassTip;
      TextView modifyPassTip = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassTip == null) {
        break missingId;
      }

      return new XinDisDialogModifyPassBinding((LinearLayout) rootView, modifyPassConfirm,
          modifyPassIcon, modifyPassTip);
    }
    // getResourceName gives "package:id/name", so an absent tip yields a message ending in
    // id/modifyPassTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
