/*
 * Wraps the view tree of layout xin_dis_activity_sos_detail so callers reach four of its views
 * through typed fields instead of repeated lookups. Both inflate overloads build the tree and pass
 * its root to bind. bind looks up each required child, stops at the first one that is absent and
 * throws; otherwise it fills the private constructor. The fields are final, so a binding always
 * refers to the same views for its whole life.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisActivitySosDetailBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so a root of any other type fails with
   * ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sosDetailFrame;

  @NonNull
  public final ImageView sosDetailReturn;

  @NonNull
  public final TextView sosDetailTittle;

  @NonNull
  public final RelativeLayout sosDetailTittleLay;

  private XinDisActivitySosDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sosDetailFrame, @NonNull ImageView sosDetailReturn,
      @NonNull TextView sosDetailTittle, @NonNull RelativeLayout sosDetailTittleLay) {
    this.rootView = rootView;
    this.sosDetailFrame = sosDetailFrame;
    this.sosDetailReturn = sosDetailReturn;
    this.sosDetailTittle = sosDetailTittle;
    this.sosDetailTittleLay = sosDetailTittleLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivitySosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a container are applied to the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivitySosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout parameters and the call
    // returns the inflated root itself rather than the parent. Attaching happens in a separate
    // step below.
    View root = inflater.inflate(R.layout.xin_dis_activity_sos_detail, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivitySosDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource id currently being checked, so a break leaves the first missing
    // id for the message below. For example, if sosDetailReturn is absent, the last two views are
    // never looked up.
    missingId: {
      id = R.id.sosDetailFrame;
      // The found view is cast to the declared type without a check, so a view with this id but
      // another class throws ClassCastException.
      FrameLayout sosDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailFrame == null) {
        break missingId;
      }

      id = R.id.sosDetailReturn;
      ImageView sosDetailReturn = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailReturn == null) {
        break missingId;
      }

      id = R.id.sosDetailTittle;
      TextView sosDetailTittle = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailTittle == null) {
        break missingId;
      }

      id = R.id.sosDetailTittleLay;
      RelativeLayout sosDetailTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailTittleLay == null) {
        break missingId;
      }

      return new XinDisActivitySosDetailBinding((LinearLayout) rootView, sosDetailFrame,
          sosDetailReturn, sosDetailTittle, sosDetailTittleLay);
    }
    // getResourceName gives the "package:id/name" form, so a missing title produces a message
    // ending in id/sosDetailTittle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
