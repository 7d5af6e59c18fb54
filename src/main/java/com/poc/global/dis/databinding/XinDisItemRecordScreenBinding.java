/*
 * Binds a layout whose LinearLayout root holds one required text view, recordScreenValue. inflate
 * builds the tree and passes it to bind, which looks the text view up by id. bind throws with the
 * view's resource name if it is absent and otherwise wraps the root and the view.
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

public final class XinDisItemRecordScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordScreenValue;

  private XinDisItemRecordScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordScreenValue) {
    this.rootView = rootView;
    this.recordScreenValue = recordScreenValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only provides layout params and attaching
    // happens below when asked.
    View root = inflater.inflate(R.layout.xin_dis_item_record_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemRecordScreenBinding bind(@NonNull View rootView) {
    // With a single child there is nothing to break out of, so the check throws directly instead
    // of using a labeled block.
    int id = R.id.recordScreenValue;
    TextView recordScreenValue = ViewBindings.findChildViewById(rootView, id);
    if (recordScreenValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast follows the lookup, so a missing child is reported before a wrong root type.
    return new XinDisItemRecordScreenBinding((LinearLayout) rootView, recordScreenValue);
  }
}
