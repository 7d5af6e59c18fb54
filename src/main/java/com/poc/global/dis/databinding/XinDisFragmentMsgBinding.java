/*
 * Inflates, or binds, a layout whose RelativeLayout root holds one required TextView, disMsgTip.
 * Both inflate overloads delegate to bind. A missing disMsgTip makes bind throw
 * NullPointerException with its resource name.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisFragmentMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView disMsgTip;

  private XinDisFragmentMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView disMsgTip) {
    this.rootView = rootView;
    this.disMsgTip = disMsgTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout_* attributes get no LayoutParams and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisFragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.xin_dis_fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisFragmentMsgBinding bind(@NonNull View rootView) {
    // With a single required view, the check throws directly without a labeled block.
    int id = R.id.disMsgTip;
    TextView disMsgTip = ViewBindings.findChildViewById(rootView, id);
    if (disMsgTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a RelativeLayout.
    return new XinDisFragmentMsgBinding((RelativeLayout) rootView, disMsgTip);
  }
}
