/*
 * Gives typed access to the root LinearLayout and six required children of the
 * xin_dis_activity_group_create layout, among them the createInput EditText. Inflation goes
 * through inflate, which hands the new root to bind. bind finds each child and stops at the first
 * missing one; otherwise it passes all of them to the private constructor.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisActivityGroupCreateBinding implements ViewBinding {
  /**
   * Not public, unlike the children; callers get it from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText createInput;

  @NonNull
  public final LinearLayout createInputLay;

  @NonNull
  public final RelativeLayout createTittle;

  @NonNull
  public final TextView createTittleCancel;

  @NonNull
  public final TextView createTittleName;

  @NonNull
  public final TextView createTittleSure;

  private XinDisActivityGroupCreateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText createInput, @NonNull LinearLayout createInputLay,
      @NonNull RelativeLayout createTittle, @NonNull TextView createTittleCancel,
      @NonNull TextView createTittleName, @NonNull TextView createTittleSure) {
    this.rootView = rootView;
    this.createInput = createInput;
    this.createInputLay = createInputLay;
    this.createTittle = createTittle;
    this.createTittleCancel = createTittleCancel;
    this.createTittleName = createTittleName;
    this.createTittleSure = createTittleSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its own layout attributes get no parent layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xin_dis_activity_group_create, parent, false);
    // A null parent with this flag set to true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityGroupCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first one missing, leaves the block
    // with its id so the error can name it.
    int id;
    // Each found view is a local scoped to this block, so none of them reaches the failure path;
    // only id survives the break.
    missingId: {
      id = R.id.createInput;
      EditText createInput = ViewBindings.findChildViewById(rootView, id);
      if (createInput == null) {
        break missingId;
      }

      id = R.id.createInputLay;
      LinearLayout createInputLay = ViewBindings.findChildViewById(rootView, id);
      if (createInputLay == null) {
        break missingId;
      }

      id = R.id.createTittle;
      RelativeLayout createTittle = ViewBindings.findChildViewById(rootView, id);
      if (createTittle == null) {
        break missingId;
      }

      id = R.id.createTittleCancel;
      TextView createTittleCancel = ViewBindings.findChildViewById(rootView, id);
      if (createTittleCancel == null) {
        break missingId;
      }

      id = R.id.createTittleName;
      TextView createTittleName = ViewBindings.findChildViewById(rootView, id);
      if (createTittleName == null) {
        break missingId;
      }

      id = R.id.createTittleSure;
      TextView createTittleSure = ViewBindings.findChildViewById(rootView, id);
      if (createTittleSure == null) {
        break missingId;
      }

      // Arguments go in constructor parameter order. Swapping two same-typed views such as
      // createTittleCancel and createTittleSure would still compile but would bind the wrong
      // views.
      return new XinDisActivityGroupCreateBinding((LinearLayout) rootView, createInput,
          createInputLay, createTittle, createTittleCancel, createTittleName, createTittleSure);
    }
    // id here is the first child, in lookup order, that findChildViewById could not find under the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
