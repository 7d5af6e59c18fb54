/*
 * Binds the xin_dis_widget_popup layout, a LinearLayout root holding an image, a CardView and a
 * RecyclerView, to typed fields. inflate builds the view tree, and bind resolves the three
 * children in the order arrow, card, list. It returns a binding only when all three are found;
 * otherwise it throws with the first missing id's resource name. The RecyclerView is stored as
 * found, with no adapter or layout manager set here.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisWidgetPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView widgetPopupArrow;

  @NonNull
  public final CardView widgetPopupLay;

  /**
   * The lookup's result is assigned to a RecyclerView variable, so a view with this id of another
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView widgetPopupList;

  private XinDisWidgetPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView widgetPopupArrow, @NonNull CardView widgetPopupLay,
      @NonNull RecyclerView widgetPopupList) {
    this.rootView = rootView;
    this.widgetPopupArrow = widgetPopupArrow;
    this.widgetPopupLay = widgetPopupLay;
    this.widgetPopupList = widgetPopupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisWidgetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisWidgetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always receives the layout's own root,
    // whichever overload was used.
    View root = inflater.inflate(R.layout.xin_dis_widget_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisWidgetPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widgetPopupArrow;
      AppCompatImageView widgetPopupArrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetPopupArrow == null) {
        break missingId;
      }

      id = R.id.widgetPopupLay;
      // The view with this id must be an androidx CardView or a subclass for this typed assignment
      // to succeed.
      CardView widgetPopupLay = ViewBindings.findChildViewById(rootView, id);
      if (widgetPopupLay == null) {
        break missingId;
      }

      id = R.id.widgetPopupList;
      RecyclerView widgetPopupList = ViewBindings.findChildViewById(rootView, id);
      if (widgetPopupList == null) {
        break missingId;
      }

      return new XinDisWidgetPopupBinding((LinearLayout) rootView, widgetPopupArrow, widgetPopupLay,
          widgetPopupList);
    }
    // Reached only after a break; id still holds the value set just before the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
