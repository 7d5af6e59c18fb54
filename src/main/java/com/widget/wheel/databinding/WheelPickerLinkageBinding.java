/*
 * Binds the linkage picker layout: a FrameLayout root holding three label-and-wheel pairs plus a
 * ProgressBar. Callers either inflate the layout or pass an existing view to bind. bind resolves
 * all seven children by id, from the first label to the third wheel, and returns a binding whose
 * fields are fixed for its lifetime. If any child is absent, bind stops at that child and throws a
 * NullPointerException naming its resource, so a partly filled binding cannot exist.
 */
package com.widget.wheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.widget.wheel.R;
import com.widget.wheel.widget.WheelView;

public final class WheelPickerLinkageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wheelPickerLinkageFirstLabel;

  @NonNull
  public final WheelView wheelPickerLinkageFirstWheel;

  /**
   * Progress indicator that sits in the same FrameLayout as the wheels; this class only exposes it
   * and never changes its visibility.
   */
  @NonNull
  public final ProgressBar wheelPickerLinkageLoading;

  @NonNull
  public final TextView wheelPickerLinkageSecondLabel;

  @NonNull
  public final WheelView wheelPickerLinkageSecondWheel;

  @NonNull
  public final TextView wheelPickerLinkageThirdLabel;

  @NonNull
  public final WheelView wheelPickerLinkageThirdWheel;

  private WheelPickerLinkageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView wheelPickerLinkageFirstLabel,
      @NonNull WheelView wheelPickerLinkageFirstWheel,
      @NonNull ProgressBar wheelPickerLinkageLoading,
      @NonNull TextView wheelPickerLinkageSecondLabel,
      @NonNull WheelView wheelPickerLinkageSecondWheel,
      @NonNull TextView wheelPickerLinkageThirdLabel,
      @NonNull WheelView wheelPickerLinkageThirdWheel) {
    this.rootView = rootView;
    this.wheelPickerLinkageFirstLabel = wheelPickerLinkageFirstLabel;
    this.wheelPickerLinkageFirstWheel = wheelPickerLinkageFirstWheel;
    this.wheelPickerLinkageLoading = wheelPickerLinkageLoading;
    this.wheelPickerLinkageSecondLabel = wheelPickerLinkageSecondLabel;
    this.wheelPickerLinkageSecondWheel = wheelPickerLinkageSecondWheel;
    this.wheelPickerLinkageThirdLabel = wheelPickerLinkageThirdLabel;
    this.wheelPickerLinkageThirdWheel = wheelPickerLinkageThirdWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment happens below with addView, so the
    // inflated root itself is handed to bind in both cases. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.wheel_picker_linkage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerLinkageBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several children are missing.
    // For example, if both the loading bar and the third wheel are absent, only the loading bar's
    // name appears in the message.
    missingId: {
      id = R.id.wheel_picker_linkage_first_label;
      TextView wheelPickerLinkageFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerLinkageFirstLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_linkage_first_wheel;
      WheelView wheelPickerLinkageFirstWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerLinkageFirstWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_linkage_loading;
      ProgressBar wheelPickerLinkageLoading = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerLinkageLoading == null) {
        break missingId;
      }

      id = R.id.wheel_picker_linkage_second_label;
      TextView wheelPickerLinkageSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerLinkageSecondLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_linkage_second_wheel;
      WheelView wheelPickerLinkageSecondWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerLinkageSecondWheel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_linkage_third_label;
      TextView wheelPickerLinkageThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerLinkageThirdLabel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_linkage_third_wheel;
      WheelView wheelPickerLinkageThirdWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerLinkageThirdWheel == null) {
        break missingId;
      }

      // The cast assumes the passed root is a FrameLayout; any other view type fails here with a
      // ClassCastException, after all children were found.
      return new WheelPickerLinkageBinding((FrameLayout) rootView, wheelPickerLinkageFirstLabel,
          wheelPickerLinkageFirstWheel, wheelPickerLinkageLoading, wheelPickerLinkageSecondLabel,
          wheelPickerLinkageSecondWheel, wheelPickerLinkageThirdLabel, wheelPickerLinkageThirdWheel);
    }
    // getResourceName turns the integer id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
