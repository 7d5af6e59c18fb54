/*
 * Binds layout xin_dis_dialog_confirm, giving direct access to its cancel, confirm and title texts
 * under a LinearLayout root. Either inflate overload produces the tree and hands it to bind. bind
 * resolves confirmCancel, confirmSure and confirmTittle in that order and throws
 * NullPointerException naming the first absent one. If all three are found, it stores them in the
 * private constructor.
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

public final class XinDisDialogConfirmBinding implements ViewBinding {
  /**
   * Comes from casting the root in bind, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmCancel;

  @NonNull
  public final TextView confirmSure;

  @NonNull
  public final TextView confirmTittle;

  private XinDisDialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmCancel, @NonNull TextView confirmSure,
      @NonNull TextView confirmTittle) {
    this.rootView = rootView;
    this.confirmCancel = confirmCancel;
    this.confirmSure = confirmSure;
    this.confirmTittle = confirmTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent contributes only layout parameters, and the
    // inflated root is returned for binding.
    View root = inflater.inflate(R.layout.xin_dis_dialog_confirm, parent, false);
    // Passing true with a null parent throws here, since addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisDialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id under test; breaking out keeps it, so the error names exactly the first
    // missing view. For example, a missing confirmSure means confirmTittle is never searched.
    missingId: {
      id = R.id.confirmCancel;
      // A view found under this id must be a TextView, or the unchecked cast throws
      // ClassCastException.
      TextView confirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancel == null) {
        break missingId;
      }

      id = R.id.confirmSure;
      TextView confirmSure = ViewBindings.findChildViewById(rootView, id);
      if (confirmSure == null) {
        break missingId;
      }

      id = R.id.confirmTittle;
      TextView confirmTittle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTittle == null) {
        break missingId;
      }

      return new XinDisDialogConfirmBinding((LinearLayout) rootView, confirmCancel, confirmSure,
          confirmTittle);
    }
    // Produces, for example, "Missing required view with ID: " plus a package-qualified name
    // ending in id/confirmTittle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
