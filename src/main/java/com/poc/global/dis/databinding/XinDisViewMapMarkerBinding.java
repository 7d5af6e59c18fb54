/*
 * Binds the xin_dis_view_map_marker layout, a LinearLayout root holding an ImageView, a TextView
 * and a nested LinearLayout, to typed fields. inflate creates the tree and calls bind, and bind
 * can also wrap a tree that was inflated elsewhere. It checks the three children in field order
 * and throws on the first one that is absent.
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

public final class XinDisViewMapMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView markerIcon;

  @NonNull
  public final TextView markerTittle;

  /**
   * Found by id below the root rather than taken from it, so it is a LinearLayout distinct from
   * rootView.
   */
  @NonNull
  public final LinearLayout markerTittleLay;

  private XinDisViewMapMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView markerIcon,
      @NonNull TextView markerTittle, @NonNull LinearLayout markerTittleLay) {
    this.rootView = rootView;
    this.markerIcon = markerIcon;
    this.markerTittle = markerTittle;
    this.markerTittleLay = markerTittleLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisViewMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisViewMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xin_dis_view_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisViewMapMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.markerIcon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      // findChildViewById looks through all descendants of the root, not only its direct children,
      // so this TextView is found at any depth.
      id = R.id.markerTittle;
      TextView markerTittle = ViewBindings.findChildViewById(rootView, id);
      if (markerTittle == null) {
        break missingId;
      }

      id = R.id.markerTittleLay;
      LinearLayout markerTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (markerTittleLay == null) {
        break missingId;
      }

      return new XinDisViewMapMarkerBinding((LinearLayout) rootView, markerIcon, markerTittle,
          markerTittleLay);
    }
    // Only reached after a break; the resource name of the failing id becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
