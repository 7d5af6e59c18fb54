/*
 * Inflates the fence-detail layout and exposes its thirteen child views as typed final fields; six
 * of them are TextMsgLayout instances. Either inflate overload creates the view tree and then
 * calls bind. bind finds each child beneath the root by resource ID and passes all of them, with
 * the root, to the private constructor. If any child is absent, no binding is returned and a
 * NullPointerException names the missing ID. After construction the object holds no other state,
 * so one instance can be kept for the life of the view tree it was bound to.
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

import com.poc.global.dis.R;
import com.poc.global.dis.widget.TextMsgLayout;

/**
 * Each field refers to a view inside the tree returned by getRoot(). The references stay valid
 * only as long as that tree is in use.
 */
public final class XinDisActivityFenceDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. The cast in bind guarantees that it is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceDetailConfirm;

  @NonNull
  public final TextMsgLayout fenceDetailDate;

  @NonNull
  public final TextMsgLayout fenceDetailManager;

  @NonNull
  public final TextMsgLayout fenceDetailMember;

  @NonNull
  public final EditText fenceDetailName;

  @NonNull
  public final LinearLayout fenceDetailNameLay;

  @NonNull
  public final TextView fenceDetailNameValue;

  @NonNull
  public final ImageView fenceDetailReturn;

  @NonNull
  public final TextMsgLayout fenceDetailShape;

  @NonNull
  public final TextMsgLayout fenceDetailTime;

  @NonNull
  public final TextView fenceDetailTittle;

  @NonNull
  public final RelativeLayout fenceDetailTittleLay;

  @NonNull
  public final TextMsgLayout fenceDetailType;

  /**
   * Parameters arrive in the same order as the fields. bind has already checked every one of them
   * for null, so no check is repeated here.
   */
  private XinDisActivityFenceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceDetailConfirm, @NonNull TextMsgLayout fenceDetailDate,
      @NonNull TextMsgLayout fenceDetailManager, @NonNull TextMsgLayout fenceDetailMember,
      @NonNull EditText fenceDetailName, @NonNull LinearLayout fenceDetailNameLay,
      @NonNull TextView fenceDetailNameValue, @NonNull ImageView fenceDetailReturn,
      @NonNull TextMsgLayout fenceDetailShape, @NonNull TextMsgLayout fenceDetailTime,
      @NonNull TextView fenceDetailTittle, @NonNull RelativeLayout fenceDetailTittleLay,
      @NonNull TextMsgLayout fenceDetailType) {
    this.rootView = rootView;
    this.fenceDetailConfirm = fenceDetailConfirm;
    this.fenceDetailDate = fenceDetailDate;
    this.fenceDetailManager = fenceDetailManager;
    this.fenceDetailMember = fenceDetailMember;
    this.fenceDetailName = fenceDetailName;
    this.fenceDetailNameLay = fenceDetailNameLay;
    this.fenceDetailNameValue = fenceDetailNameValue;
    this.fenceDetailReturn = fenceDetailReturn;
    this.fenceDetailShape = fenceDetailShape;
    this.fenceDetailTime = fenceDetailTime;
    this.fenceDetailTittle = fenceDetailTittle;
    this.fenceDetailTittleLay = fenceDetailTittleLay;
    this.fenceDetailType = fenceDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisActivityFenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false. The root's layout_*
    // attributes are then dropped, because there is no container to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityFenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to LayoutInflater. The parent only shapes the layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.xin_dis_activity_fence_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent with true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisActivityFenceDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      // Lookups run in field order. When several views are missing, only the first in this
      // sequence is reported.
      id = R.id.fenceDetailConfirm;
      TextView fenceDetailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailConfirm == null) {
        break missingId;
      }

      id = R.id.fenceDetailDate;
      // The target type is inferred from the variable. A view of another class under this ID fails
      // with ClassCastException at this assignment instead of producing null.
      TextMsgLayout fenceDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailDate == null) {
        break missingId;
      }

      id = R.id.fenceDetailManager;
      TextMsgLayout fenceDetailManager = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailManager == null) {
        break missingId;
      }

      id = R.id.fenceDetailMember;
      TextMsgLayout fenceDetailMember = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailMember == null) {
        break missingId;
      }

      id = R.id.fenceDetailName;
      // The EditText is bound like any other view. Any text already typed is not read or reset
      // here.
      EditText fenceDetailName = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailName == null) {
        break missingId;
      }

      id = R.id.fenceDetailNameLay;
      LinearLayout fenceDetailNameLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailNameLay == null) {
        break missingId;
      }

      id = R.id.fenceDetailNameValue;
      TextView fenceDetailNameValue = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailNameValue == null) {
        break missingId;
      }

      id = R.id.fenceDetailReturn;
      ImageView fenceDetailReturn = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailReturn == null) {
        break missingId;
      }

      id = R.id.fenceDetailShape;
      TextMsgLayout fenceDetailShape = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailShape == null) {
        break missingId;
      }

      id = R.id.fenceDetailTime;
      TextMsgLayout fenceDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailTime == null) {
        break missingId;
      }

      id = R.id.fenceDetailTittle;
      TextView fenceDetailTittle = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailTittle == null) {
        break missingId;
      }

      id = R.id.fenceDetailTittleLay;
      RelativeLayout fenceDetailTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailTittleLay == null) {
        break missingId;
      }

      id = R.id.fenceDetailType;
      TextMsgLayout fenceDetailType = ViewBindings.findChildViewById(rootView, id);
      if (fenceDetailType == null) {
        break missingId;
      }

      // The root is cast last. The thirteen children must be passed in the exact order of the
      // constructor's parameters, because several share a type and a swap would still compile.
      return new XinDisActivityFenceDetailBinding((LinearLayout) rootView, fenceDetailConfirm,
          fenceDetailDate, fenceDetailManager, fenceDetailMember, fenceDetailName, fenceDetailNameLay,
          fenceDetailNameValue, fenceDetailReturn, fenceDetailShape, fenceDetailTime, fenceDetailTittle,
          fenceDetailTittleLay, fenceDetailType);
    }
    // getResourceName turns the failing int ID into a readable package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
