/*
 * Gives typed access to the option picker layout: a LinearLayout root containing a label TextView
 * and a WheelView. inflate creates the view tree, and bind resolves both children by id, label
 * first and then wheel, returning a binding whose three final fields are set once. When either
 * child is missing, no binding is built and bind throws instead.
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

public final class WheelPickerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerOptionLabel;

  @NonNull
  public final WheelView wheelPickerOptionWheel;

  private WheelPickerOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerOptionLabel, @NonNull WheelView wheelPickerOptionWheel) {
    this.rootView = rootView;
    this.wheelPickerOptionLabel = wheelPickerOptionLabel;
    this.wheelPickerOptionWheel = wheelPickerOptionWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent separately, instead of passing true to the inflater, keeps root pointing at
    // the inflated layout, which bind needs. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.wheel_picker_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wheel_picker_option_label;
      TextView wheelPickerOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerOptionLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_option_wheel;
      WheelView wheelPickerOptionWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerOptionWheel == null) {
        break missingId;
      }

      return new WheelPickerOptionBinding((LinearLayout) rootView, wheelPickerOptionLabel,
          wheelPickerOptionWheel);
    }
    // For example, if only the wheel is absent, id still equals the wheel's id and the message
    // shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
