/*
 * Inflates the custom-key layout, whose root must be a LinearLayout, and holds typed references to
 * three of its children: one image and two text views. Both inflate overloads end in bind. bind
 * resolves every child by ID once, so callers read final fields rather than searching the tree
 * again.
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

/**
 * Only bind can build an instance, so an object never exists with a child field left null.
 */
public final class XinDisActivityCustomKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xinDisCusClose;

  @NonNull
  public final TextView xinDisCusRemove;

  @NonNull
  public final TextView xinDisCusTip;

  private XinDisActivityCustomKeyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView xinDisCusClose, @NonNull TextView xinDisCusRemove,
      @NonNull TextView xinDisCusTip) {
    this.rootView = rootView;
    this.xinDisCusClose = xinDisCusClose;
    this.xinDisCusRemove = xinDisCusRemove;
    this.xinDisCusTip = xinDisCusTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityCustomKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_* attributes and nothing is
    // attached. The caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityCustomKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // the explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xin_dis_activity_custom_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityCustomKeyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.xinDisCusClose;
      ImageView xinDisCusClose = ViewBindings.findChildViewById(rootView, id);
      if (xinDisCusClose == null) {
        break missingId;
      }

      id = R.id.xinDisCusRemove;
      TextView xinDisCusRemove = ViewBindings.findChildViewById(rootView, id);
      if (xinDisCusRemove == null) {
        break missingId;
      }

      id = R.id.xinDisCusTip;
      TextView xinDisCusTip = ViewBindings.findChildViewById(rootView, id);
      if (xinDisCusTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Handing bind any other root ends
      // in ClassCastException here, after all three lookups have succeeded.
      return new XinDisActivityCustomKeyBinding((LinearLayout) rootView, xinDisCusClose,
          xinDisCusRemove, xinDisCusTip);
    }
    // id still holds the ID whose lookup failed, so the message names the first missing view. The
    // name has the form package:id/entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
