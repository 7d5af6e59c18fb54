/*
 * Gives typed access to the root LinearLayout and eight required children of the
 * xin_dis_activity_list_fence layout, including a SwipeRecyclerView, the fenceListSearchInput
 * EditText and two ImageViews. inflate inflates the layout and defers to bind, which checks the
 * children one by one in a fixed order. The binding is built only when all eight are found.
 * Because the constructor is private and called only from bind, a caller holding an instance can
 * use each field without a null check.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatra.xin.widget.swipe.SwipeRecyclerView;
import com.poc.global.dis.R;

public final class XinDisActivityListFenceBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceListCreate;

  @NonNull
  public final SwipeRecyclerView fenceListData;

  @NonNull
  public final ImageView fenceListReturn;

  @NonNull
  public final ImageView fenceListSearchClean;

  @NonNull
  public final EditText fenceListSearchInput;

  @NonNull
  public final LinearLayout fenceListSearchLay;

  @NonNull
  public final TextView fenceListSearchTip;

  @NonNull
  public final RelativeLayout fenceListTittle;

  /**
   * Takes its eight children in the same order that bind looks them up.
   */
  private XinDisActivityListFenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceListCreate, @NonNull SwipeRecyclerView fenceListData,
      @NonNull ImageView fenceListReturn, @NonNull ImageView fenceListSearchClean,
      @NonNull EditText fenceListSearchInput, @NonNull LinearLayout fenceListSearchLay,
      @NonNull TextView fenceListSearchTip, @NonNull RelativeLayout fenceListTittle) {
    this.rootView = rootView;
    this.fenceListCreate = fenceListCreate;
    this.fenceListData = fenceListData;
    this.fenceListReturn = fenceListReturn;
    this.fenceListSearchClean = fenceListSearchClean;
    this.fenceListSearchInput = fenceListSearchInput;
    this.fenceListSearchLay = fenceListSearchLay;
    this.fenceListSearchTip = fenceListSearchTip;
    this.fenceListTittle = fenceListTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityListFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must add the root to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityListFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root that bind needs
    // rather than parent.
    View root = inflater.inflate(R.layout.xin_dis_activity_list_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityListFenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first one missing, leaves the block
    // with its id so the error can name it.
    int id;
    // There are eight lookups, each followed by a null check. A layout missing fenceListSearchTip
    // passes six checks and breaks at the seventh, leaving fenceListTittle unsearched.
    missingId: {
      id = R.id.fenceListCreate;
      TextView fenceListCreate = ViewBindings.findChildViewById(rootView, id);
      if (fenceListCreate == null) {
        break missingId;
      }

      id = R.id.fenceListData;
      // The generic findChildViewById takes its type from this variable. A view with this id but
      // of another type therefore fails here with ClassCastException rather than with the
      // missing-view error.
      SwipeRecyclerView fenceListData = ViewBindings.findChildViewById(rootView, id);
      if (fenceListData == null) {
        break missingId;
      }

      id = R.id.fenceListReturn;
      ImageView fenceListReturn = ViewBindings.findChildViewById(rootView, id);
      if (fenceListReturn == null) {
        break missingId;
      }

      id = R.id.fenceListSearchClean;
      ImageView fenceListSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (fenceListSearchClean == null) {
        break missingId;
      }

      id = R.id.fenceListSearchInput;
      EditText fenceListSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (fenceListSearchInput == null) {
        break missingId;
      }

      id = R.id.fenceListSearchLay;
      LinearLayout fenceListSearchLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceListSearchLay == null) {
        break missingId;
      }

      id = R.id.fenceListSearchTip;
      TextView fenceListSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (fenceListSearchTip == null) {
        break missingId;
      }

      id = R.id.fenceListTittle;
      RelativeLayout fenceListTittle = ViewBindings.findChildViewById(rootView, id);
      if (fenceListTittle == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all eight children were found.
      return new XinDisActivityListFenceBinding((LinearLayout) rootView, fenceListCreate,
          fenceListData, fenceListReturn, fenceListSearchClean, fenceListSearchInput,
          fenceListSearchLay, fenceListSearchTip, fenceListTittle);
    }
    // Reached only from a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
