/*
 * Binds the xin_dis_widget_text_msg layout, a LinearLayout root with eight required children:
 * three images, two texts, two plain Views and a nested LinearLayout. inflate creates the tree and
 * passes it to bind, which looks each child up by id in alphabetical field order. The binding is
 * built only when every lookup succeeds. The first absent child stops binding, and its resource
 * name goes into the thrown exception's message.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisWidgetTextMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView textMsgArrow;

  @NonNull
  public final AppCompatImageView textMsgIcon;

  @NonNull
  public final AppCompatImageView textMsgImg;

  @NonNull
  public final TextView textMsgInfo;

  /**
   * Plain View fields, along with textMsgLineTop, so only View methods such as visibility changes
   * are available without a cast.
   */
  @NonNull
  public final View textMsgLineBottom;

  @NonNull
  public final View textMsgLineTop;

  /**
   * A separate LinearLayout found below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout textMsgMainLay;

  @NonNull
  public final TextView textMsgValue;

  private XinDisWidgetTextMsgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView textMsgArrow, @NonNull AppCompatImageView textMsgIcon,
      @NonNull AppCompatImageView textMsgImg, @NonNull TextView textMsgInfo,
      @NonNull View textMsgLineBottom, @NonNull View textMsgLineTop,
      @NonNull LinearLayout textMsgMainLay, @NonNull TextView textMsgValue) {
    this.rootView = rootView;
    this.textMsgArrow = textMsgArrow;
    this.textMsgIcon = textMsgIcon;
    this.textMsgImg = textMsgImg;
    this.textMsgInfo = textMsgInfo;
    this.textMsgLineBottom = textMsgLineBottom;
    this.textMsgLineTop = textMsgLineTop;
    this.textMsgMainLay = textMsgMainLay;
    this.textMsgValue = textMsgValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisWidgetTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the root gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisWidgetTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching by hand below keeps the inflated layout root as
    // the value passed to bind in both cases.
    View root = inflater.inflate(R.layout.xin_dis_widget_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisWidgetTextMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before searching, so at a break id names the failing lookup. For
      // example, if only textMsgInfo is absent, textMsgArrow, textMsgIcon and textMsgImg succeed,
      // id becomes R.id.textMsgInfo, and the message ends in id/textMsgInfo.
      id = R.id.textMsgArrow;
      AppCompatImageView textMsgArrow = ViewBindings.findChildViewById(rootView, id);
      if (textMsgArrow == null) {
        break missingId;
      }

      id = R.id.textMsgIcon;
      AppCompatImageView textMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (textMsgIcon == null) {
        break missingId;
      }

      id = R.id.textMsgImg;
      AppCompatImageView textMsgImg = ViewBindings.findChildViewById(rootView, id);
      if (textMsgImg == null) {
        break missingId;
      }

      id = R.id.textMsgInfo;
      TextView textMsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMsgInfo == null) {
        break missingId;
      }

      id = R.id.textMsgLineBottom;
      View textMsgLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (textMsgLineBottom == null) {
        break missingId;
      }

      id = R.id.textMsgLineTop;
      View textMsgLineTop = ViewBindings.findChildViewById(rootView, id);
      if (textMsgLineTop == null) {
        break missingId;
      }

      id = R.id.textMsgMainLay;
      LinearLayout textMsgMainLay = ViewBindings.findChildViewById(rootView, id);
      if (textMsgMainLay == null) {
        break missingId;
      }

      id = R.id.textMsgValue;
      TextView textMsgValue = ViewBindings.findChildViewById(rootView, id);
      if (textMsgValue == null) {
        break missingId;
      }

      // The root cast runs last, after all eight children are found, so a wrong root type surfaces
      // only when every child exists.
      return new XinDisWidgetTextMsgBinding((LinearLayout) rootView, textMsgArrow, textMsgIcon,
          textMsgImg, textMsgInfo, textMsgLineBottom, textMsgLineTop, textMsgMainLay, textMsgValue);
    }
    // getResourceName gives the full resource name for id, so the message shows a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
