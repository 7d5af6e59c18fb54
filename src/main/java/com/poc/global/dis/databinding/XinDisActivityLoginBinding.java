/*
 * Gives callers typed, ready-made references to the views of the login layout, so they need no
 * lookups of their own. Both inflate methods build the layout and end in bind, and a caller can
 * also pass an already inflated tree straight to bind. bind looks up nineteen child views by ID in
 * a fixed order and builds an instance only when every one is found, so each public field is set
 * and non-null for the life of the object. The first absent view ends binding with an exception
 * that names its resource.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout only after all lookups
   * succeed, so a layout with another top element type fails last, with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the matching R.id in bind. The generic lookup
   * result is cast on assignment, so if the layout holds another type under that ID, bind throws
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final CardView xinDisCenter;

  @NonNull
  public final LinearLayout xinDisCenterLay;

  @NonNull
  public final LinearLayout xinDisInfoLay;

  @NonNull
  public final ImageView xinDisLoginAccountIcon;

  @NonNull
  public final EditText xinDisLoginAccountInput;

  @NonNull
  public final LinearLayout xinDisLoginAccountLay;

  /**
   * Typed as plain View because bind asks for nothing narrower, so any widget under this ID binds
   * without a cast failure.
   */
  @NonNull
  public final View xinDisLoginAccountLine;

  @NonNull
  public final Button xinDisLoginButton;

  @NonNull
  public final ImageView xinDisLoginLogo;

  @NonNull
  public final RelativeLayout xinDisLoginLogoParent;

  @NonNull
  public final ImageView xinDisLoginPassIcon;

  @NonNull
  public final EditText xinDisLoginPassInput;

  @NonNull
  public final LinearLayout xinDisLoginPassLay;

  @NonNull
  public final View xinDisLoginPassLine;

  @NonNull
  public final ImageView xinDisLoginRemember;

  @NonNull
  public final LinearLayout xinDisLoginRememberLay;

  @NonNull
  public final Switch xinDisLoginRememberSwitch;

  @NonNull
  public final TextView xinDisLoginRememberTip;

  @NonNull
  public final TextView xinDisLoginSet;

  /**
   * Private, and called only from bind after each view has passed its null check; the references
   * are stored without any further check.
   */
  private XinDisActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CardView xinDisCenter,
      @NonNull LinearLayout xinDisCenterLay, @NonNull LinearLayout xinDisInfoLay,
      @NonNull ImageView xinDisLoginAccountIcon, @NonNull EditText xinDisLoginAccountInput,
      @NonNull LinearLayout xinDisLoginAccountLay, @NonNull View xinDisLoginAccountLine,
      @NonNull Button xinDisLoginButton, @NonNull ImageView xinDisLoginLogo,
      @NonNull RelativeLayout xinDisLoginLogoParent, @NonNull ImageView xinDisLoginPassIcon,
      @NonNull EditText xinDisLoginPassInput, @NonNull LinearLayout xinDisLoginPassLay,
      @NonNull View xinDisLoginPassLine, @NonNull ImageView xinDisLoginRemember,
      @NonNull LinearLayout xinDisLoginRememberLay, @NonNull Switch xinDisLoginRememberSwitch,
      @NonNull TextView xinDisLoginRememberTip, @NonNull TextView xinDisLoginSet) {
    this.rootView = rootView;
    this.xinDisCenter = xinDisCenter;
    this.xinDisCenterLay = xinDisCenterLay;
    this.xinDisInfoLay = xinDisInfoLay;
    this.xinDisLoginAccountIcon = xinDisLoginAccountIcon;
    this.xinDisLoginAccountInput = xinDisLoginAccountInput;
    this.xinDisLoginAccountLay = xinDisLoginAccountLay;
    this.xinDisLoginAccountLine = xinDisLoginAccountLine;
    this.xinDisLoginButton = xinDisLoginButton;
    this.xinDisLoginLogo = xinDisLoginLogo;
    this.xinDisLoginLogoParent = xinDisLoginLogoParent;
    this.xinDisLoginPassIcon = xinDisLoginPassIcon;
    this.xinDisLoginPassInput = xinDisLoginPassInput;
    this.xinDisLoginPassLay = xinDisLoginPassLay;
    this.xinDisLoginPassLine = xinDisLoginPassLine;
    this.xinDisLoginRemember = xinDisLoginRemember;
    this.xinDisLoginRememberLay = xinDisLoginRememberLay;
    this.xinDisLoginRememberSwitch = xinDisLoginRememberSwitch;
    this.xinDisLoginRememberTip = xinDisLoginRememberTip;
    this.xinDisLoginSet = xinDisLoginSet;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the same root view bind
   * was given without casting it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build the root's layout params
   * from; the caller places the returned root itself.
   */
  @NonNull
  public static XinDisActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static XinDisActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than the parent,
    // which is the view bind must start from.
    View root = inflater.inflate(R.layout.xin_dis_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in field order. The first null stops the search,
   * so the error names only the earliest missing view even when several are absent.
   */
  @NonNull
  public static XinDisActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its ID in id for the error below.
    int id;
    missingId: {
      id = R.id.xinDisCenter;
      CardView xinDisCenter = ViewBindings.findChildViewById(rootView, id);
      if (xinDisCenter == null) {
        break missingId;
      }

      id = R.id.xinDisCenterLay;
      LinearLayout xinDisCenterLay = ViewBindings.findChildViewById(rootView, id);
      if (xinDisCenterLay == null) {
        break missingId;
      }

      id = R.id.xinDisInfoLay;
      LinearLayout xinDisInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (xinDisInfoLay == null) {
        break missingId;
      }

      id = R.id.xinDisLoginAccountIcon;
      ImageView xinDisLoginAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginAccountIcon == null) {
        break missingId;
      }

      id = R.id.xinDisLoginAccountInput;
      EditText xinDisLoginAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginAccountInput == null) {
        break missingId;
      }

      id = R.id.xinDisLoginAccountLay;
      LinearLayout xinDisLoginAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginAccountLay == null) {
        break missingId;
      }

      id = R.id.xinDisLoginAccountLine;
      View xinDisLoginAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginAccountLine == null) {
        break missingId;
      }

      // Example: if the layout has no view under this ID, the seven lookups above succeed, id is
      // left as R.id.xinDisLoginButton, and the exception below reports that name.
      id = R.id.xinDisLoginButton;
      Button xinDisLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginButton == null) {
        break missingId;
      }

      id = R.id.xinDisLoginLogo;
      ImageView xinDisLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginLogo == null) {
        break missingId;
      }

      id = R.id.xinDisLoginLogoParent;
      RelativeLayout xinDisLoginLogoParent = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginLogoParent == null) {
        break missingId;
      }

      id = R.id.xinDisLoginPassIcon;
      ImageView xinDisLoginPassIcon = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginPassIcon == null) {
        break missingId;
      }

      id = R.id.xinDisLoginPassInput;
      EditText xinDisLoginPassInput = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginPassInput == null) {
        break missingId;
      }

      id = R.id.xinDisLoginPassLay;
      LinearLayout xinDisLoginPassLay = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginPassLay == null) {
        break missingId;
      }

      id = R.id.xinDisLoginPassLine;
      View xinDisLoginPassLine = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginPassLine == null) {
        break missingId;
      }

      id = R.id.xinDisLoginRemember;
      ImageView xinDisLoginRemember = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginRemember == null) {
        break missingId;
      }

      id = R.id.xinDisLoginRememberLay;
      LinearLayout xinDisLoginRememberLay = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginRememberLay == null) {
        break missingId;
      }

      id = R.id.xinDisLoginRememberSwitch;
      Switch xinDisLoginRememberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginRememberSwitch == null) {
        break missingId;
      }

      id = R.id.xinDisLoginRememberTip;
      TextView xinDisLoginRememberTip = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginRememberTip == null) {
        break missingId;
      }

      id = R.id.xinDisLoginSet;
      TextView xinDisLoginSet = ViewBindings.findChildViewById(rootView, id);
      if (xinDisLoginSet == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view.
      return new XinDisActivityLoginBinding((LinearLayout) rootView, xinDisCenter, xinDisCenterLay,
          xinDisInfoLay, xinDisLoginAccountIcon, xinDisLoginAccountInput, xinDisLoginAccountLay,
          xinDisLoginAccountLine, xinDisLoginButton, xinDisLoginLogo, xinDisLoginLogoParent,
          xinDisLoginPassIcon, xinDisLoginPassInput, xinDisLoginPassLay, xinDisLoginPassLine,
          xinDisLoginRemember, xinDisLoginRememberLay, xinDisLoginRememberSwitch,
          xinDisLoginRememberTip, xinDisLoginSet);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message shows
    // the layout ID's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
