/*
 * Gives typed access to the root LinearLayout and six required children of the
 * xin_dis_activity_group_join layout, including the joinInputEdit EditText. A caller either
 * inflates through inflate, which passes the new root to bind, or calls bind on a view tree it
 * already has. In both cases bind returns a complete instance or throws before one exists.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisActivityGroupJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText joinInputEdit;

  @NonNull
  public final LinearLayout joinInputNumLay;

  @NonNull
  public final RelativeLayout joinTittle;

  @NonNull
  public final TextView joinTittleCancel;

  @NonNull
  public final TextView joinTittleName;

  @NonNull
  public final TextView joinTittleSure;

  /**
   * Stores references only and does not check its arguments, relying on bind to have rejected any
   * null view first.
   */
  private XinDisActivityGroupJoinBinding(@NonNull LinearLayout rootView,
      @NonNull EditText joinInputEdit, @NonNull LinearLayout joinInputNumLay,
      @NonNull RelativeLayout joinTittle, @NonNull TextView joinTittleCancel,
      @NonNull TextView joinTittleName, @NonNull TextView joinTittleSure) {
    this.rootView = rootView;
    this.joinInputEdit = joinInputEdit;
    this.joinInputNumLay = joinInputNumLay;
    this.joinTittle = joinTittle;
    this.joinTittleCancel = joinTittleCancel;
    this.joinTittleName = joinTittleName;
    this.joinTittleSure = joinTittleSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityGroupJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which is why attachToParent must stay false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityGroupJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for parent, yet it
    // still returns the inflated root itself for bind.
    View root = inflater.inflate(R.layout.xin_dis_activity_group_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so the root's own id is never matched as one of the children.
    return bind(root);
  }

  @NonNull
  public static XinDisActivityGroupJoinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first one missing, leaves the block
    // with its id so the error can name it.
    int id;
    // For example, if only joinTittleCancel is missing, three lookups succeed and id is set to
    // joinTittleCancel's id. The fourth check then breaks out, and joinTittleName and
    // joinTittleSure are never searched.
    missingId: {
      id = R.id.joinInputEdit;
      EditText joinInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (joinInputEdit == null) {
        break missingId;
      }

      id = R.id.joinInputNumLay;
      LinearLayout joinInputNumLay = ViewBindings.findChildViewById(rootView, id);
      if (joinInputNumLay == null) {
        break missingId;
      }

      id = R.id.joinTittle;
      RelativeLayout joinTittle = ViewBindings.findChildViewById(rootView, id);
      if (joinTittle == null) {
        break missingId;
      }

      id = R.id.joinTittleCancel;
      TextView joinTittleCancel = ViewBindings.findChildViewById(rootView, id);
      if (joinTittleCancel == null) {
        break missingId;
      }

      id = R.id.joinTittleName;
      TextView joinTittleName = ViewBindings.findChildViewById(rootView, id);
      if (joinTittleName == null) {
        break missingId;
      }

      id = R.id.joinTittleSure;
      TextView joinTittleSure = ViewBindings.findChildViewById(rootView, id);
      if (joinTittleSure == null) {
        break missingId;
      }

      return new XinDisActivityGroupJoinBinding((LinearLayout) rootView, joinInputEdit,
          joinInputNumLay, joinTittle, joinTittleCancel, joinTittleName, joinTittleSure);
    }
    // Converts the numeric id into its resource name so the exception text points to the missing
    // view; the exception propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
