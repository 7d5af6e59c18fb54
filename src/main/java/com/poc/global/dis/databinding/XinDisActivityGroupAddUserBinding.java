/*
 * Gives typed access to the root LinearLayout and five required children of the
 * xin_dis_activity_group_add_user layout. Either inflate overload inflates the layout and runs
 * bind on its root. bind looks up each child by id and builds the instance only when all five are
 * present; otherwise it throws, naming the first one absent.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisActivityGroupAddUserBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, the type that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addUserFrame;

  @NonNull
  public final RelativeLayout addUserTittle;

  @NonNull
  public final TextView addUserTittleCancel;

  @NonNull
  public final TextView addUserTittleName;

  @NonNull
  public final TextView addUserTittleSure;

  /**
   * Private, so every instance comes from bind and holds only the non-null views that bind
   * checked.
   */
  private XinDisActivityGroupAddUserBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addUserFrame, @NonNull RelativeLayout addUserTittle,
      @NonNull TextView addUserTittleCancel, @NonNull TextView addUserTittleName,
      @NonNull TextView addUserTittleSure) {
    this.rootView = rootView;
    this.addUserFrame = addUserFrame;
    this.addUserTittle = addUserTittle;
    this.addUserTittleCancel = addUserTittleCancel;
    this.addUserTittleName = addUserTittleName;
    this.addUserTittleSure = addUserTittleSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityGroupAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent layout params and is left for the
    // caller to add to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityGroupAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root rather than parent; when
    // attaching is requested, it is done just below with addView.
    View root = inflater.inflate(R.layout.xin_dis_activity_group_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityGroupAddUserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first one missing, leaves the block
    // with its id so the error can name it.
    int id;
    // If addUserTittle is missing, id holds addUserTittle's id when the break fires, so the later
    // checks never run and the message names addUserTittle.
    missingId: {
      id = R.id.addUserFrame;
      FrameLayout addUserFrame = ViewBindings.findChildViewById(rootView, id);
      if (addUserFrame == null) {
        break missingId;
      }

      id = R.id.addUserTittle;
      RelativeLayout addUserTittle = ViewBindings.findChildViewById(rootView, id);
      if (addUserTittle == null) {
        break missingId;
      }

      id = R.id.addUserTittleCancel;
      TextView addUserTittleCancel = ViewBindings.findChildViewById(rootView, id);
      if (addUserTittleCancel == null) {
        break missingId;
      }

      id = R.id.addUserTittleName;
      TextView addUserTittleName = ViewBindings.findChildViewById(rootView, id);
      if (addUserTittleName == null) {
        break missingId;
      }

      id = R.id.addUserTittleSure;
      TextView addUserTittleSure = ViewBindings.findChildViewById(rootView, id);
      if (addUserTittleSure == null) {
        break missingId;
      }

      return new XinDisActivityGroupAddUserBinding((LinearLayout) rootView, addUserFrame,
          addUserTittle, addUserTittleCancel, addUserTittleName, addUserTittleSure);
    }
    // getResourceName gives the package-qualified name for id, and the NullPointerException
    // reports that the layout lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
