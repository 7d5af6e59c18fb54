/*
 * Binds the xin_dis_layout_speak_tip layout, whose LinearLayout root carries an icon and a text
 * child, to typed fields. inflate builds the tree, and bind checks each required child and throws
 * with the first absent id's name.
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

public final class XinDisLayoutSpeakTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView speakTipIcon;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout speakTipLay;

  @NonNull
  public final TextView speakTipTip;

  private XinDisLayoutSpeakTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView speakTipIcon, @NonNull LinearLayout speakTipLay,
      @NonNull TextView speakTipTip) {
    this.rootView = rootView;
    this.speakTipIcon = speakTipIcon;
    this.speakTipLay = speakTipLay;
    this.speakTipTip = speakTipTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisLayoutSpeakTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisLayoutSpeakTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.xin_dis_layout_speak_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisLayoutSpeakTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speak_tip_icon;
      ImageView speakTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakTipIcon == null) {
        break missingId;
      }

      // The root itself serves as speakTipLay, so there is no lookup or null check. A root of
      // another type fails here with ClassCastException before speak_tip_tip is searched.
      LinearLayout speakTipLay = (LinearLayout) rootView;

      id = R.id.speak_tip_tip;
      TextView speakTipTip = ViewBindings.findChildViewById(rootView, id);
      if (speakTipTip == null) {
        break missingId;
      }

      return new XinDisLayoutSpeakTipBinding((LinearLayout) rootView, speakTipIcon, speakTipLay,
          speakTipTip);
    }
    // Reached only after a break, with id naming whichever of the two lookups found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
