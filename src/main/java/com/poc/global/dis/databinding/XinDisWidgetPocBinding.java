/*
 * Binds the xin_dis_widget_poc layout, a RelativeLayout root with a single required ImageView, to
 * a typed field. inflate builds the tree, and bind looks the image up by id, throwing with its
 * resource name if it is absent.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisWidgetPocBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetPocImg;

  private XinDisWidgetPocBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetPocImg) {
    this.rootView = rootView;
    this.widgetPocImg = widgetPocImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisWidgetPocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisWidgetPocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the root even when attachToParent is false; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.xin_dis_widget_poc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisWidgetPocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here always names widgetPocImg. The other possible failure
      // is a ClassCastException from the RelativeLayout cast below.
      id = R.id.widgetPocImg;
      ImageView widgetPocImg = ViewBindings.findChildViewById(rootView, id);
      if (widgetPocImg == null) {
        break missingId;
      }

      return new XinDisWidgetPocBinding((RelativeLayout) rootView, widgetPocImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
