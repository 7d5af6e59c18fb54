/*
 * Binds seven child views of the login settings layout to public fields: three TextViews, one
 * EditText, two LinearLayouts and one AppCompatImageView under a LinearLayout root. Both inflate
 * methods end in bind, which finds each child by ID and constructs the object only when none is
 * missing, so every field is non-null once an instance exists.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisActivityLoginSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginSetDefault;

  @NonNull
  public final EditText loginSetIp;

  @NonNull
  public final LinearLayout loginSetIpLay;

  @NonNull
  public final TextView loginSetIpTip;

  @NonNull
  public final TextView loginSetSave;

  @NonNull
  public final LinearLayout loginSetTitleLay;

  /**
   * At runtime the view under this ID must be an AppCompatImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView loginSetTitleReturn;

  private XinDisActivityLoginSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginSetDefault, @NonNull EditText loginSetIp,
      @NonNull LinearLayout loginSetIpLay, @NonNull TextView loginSetIpTip,
      @NonNull TextView loginSetSave, @NonNull LinearLayout loginSetTitleLay,
      @NonNull AppCompatImageView loginSetTitleReturn) {
    this.rootView = rootView;
    this.loginSetDefault = loginSetDefault;
    this.loginSetIp = loginSetIp;
    this.loginSetIpLay = loginSetIpLay;
    this.loginSetIpTip = loginSetIpTip;
    this.loginSetSave = loginSetSave;
    this.loginSetTitleLay = loginSetTitleLay;
    this.loginSetTitleReturn = loginSetTitleReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static XinDisActivityLoginSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityLoginSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToRoot stays false so the call returns this
    // layout's root, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.xin_dis_activity_login_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityLoginSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its ID in id for the error below.
    int id;
    missingId: {
      // Example: if loginSetIp is the first missing child, the loginSetDefault lookup succeeds, id
      // becomes R.id.loginSetIp, the exception names that ID, and the five later children are
      // never looked up.
      id = R.id.loginSetDefault;
      TextView loginSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (loginSetDefault == null) {
        break missingId;
      }

      id = R.id.loginSetIp;
      EditText loginSetIp = ViewBindings.findChildViewById(rootView, id);
      if (loginSetIp == null) {
        break missingId;
      }

      id = R.id.loginSetIpLay;
      LinearLayout loginSetIpLay = ViewBindings.findChildViewById(rootView, id);
      if (loginSetIpLay == null) {
        break missingId;
      }

      id = R.id.loginSetIpTip;
      TextView loginSetIpTip = ViewBindings.findChildViewById(rootView, id);
      if (loginSetIpTip == null) {
        break missingId;
      }

      id = R.id.loginSetSave;
      TextView loginSetSave = ViewBindings.findChildViewById(rootView, id);
      if (loginSetSave == null) {
        break missingId;
      }

      id = R.id.loginSetTitleLay;
      LinearLayout loginSetTitleLay = ViewBindings.findChildViewById(rootView, id);
      if (loginSetTitleLay == null) {
        break missingId;
      }

      id = R.id.loginSetTitleReturn;
      AppCompatImageView loginSetTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (loginSetTitleReturn == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; otherwise it throws
      // ClassCastException after all seven lookups have passed.
      return new XinDisActivityLoginSetBinding((LinearLayout) rootView, loginSetDefault, loginSetIp,
          loginSetIpLay, loginSetIpTip, loginSetSave, loginSetTitleLay, loginSetTitleReturn);
    }
    // Resolves the failing ID to its full resource name so the message reads as a name instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
