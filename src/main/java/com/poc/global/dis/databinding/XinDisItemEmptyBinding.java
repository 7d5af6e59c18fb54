/*
 * Wraps the empty-item layout, whose only exposed view is its own LinearLayout root. inflate
 * builds the tree from R.layout.xin_dis_item_empty and bind just casts that root, so no child
 * lookup can fail.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.poc.global.dis.R;

public final class XinDisItemEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemEmptyMainLay;

  private XinDisItemEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemEmptyMainLay) {
    this.rootView = rootView;
    this.itemEmptyMainLay = itemEmptyMainLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent with attach false yields parent-typed layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.xin_dis_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemEmptyBinding bind(@NonNull View rootView) {
    // A null root is reported with the message rootView; the only other way bind can fail is the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemEmptyMainLay and rootView are the same object; a root of any other type throws
    // ClassCastException.
    LinearLayout itemEmptyMainLay = (LinearLayout) rootView;

    return new XinDisItemEmptyBinding((LinearLayout) rootView, itemEmptyMainLay);
  }
}
