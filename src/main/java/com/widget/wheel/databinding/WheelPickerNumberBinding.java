/*
 * Holds the number picker layout's root LinearLayout with its label and wheel, so callers need no
 * further lookups. The inflate overloads build the view and hand it to bind. bind looks up the
 * label first, then the wheel, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.widget.wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.widget.wheel.R;
import com.widget.wheel.widget.WheelView;

public final class WheelPickerNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerNumberLabel;

  @NonNull
  public final WheelView wheelPickerNumberWheel;

  private WheelPickerNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerNumberLabel, @NonNull WheelView wheelPickerNumberWheel) {
    this.rootView = rootView;
    this.wheelPickerNumberLabel = wheelPickerNumberLabel;
    this.wheelPickerNumberWheel = wheelPickerNumberWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always receives the inflated
    // root rather than the parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_picker_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wheel_picker_number_label;
      TextView wheelPickerNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerNumberLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_number_wheel;
      WheelView wheelPickerNumberWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerNumberWheel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new WheelPickerNumberBinding((LinearLayout) rootView, wheelPickerNumberLabel,
          wheelPickerNumberWheel);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
