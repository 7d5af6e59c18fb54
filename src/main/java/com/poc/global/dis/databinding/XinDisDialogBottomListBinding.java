/*
 * Gives typed access to the views of layout xin_dis_dialog_bottom_list: a title, a RecyclerView
 * for entries, single and multiple-mode cancel and confirm texts, dividers, and the container of
 * the multiple-mode row. inflate builds the tree and passes it to bind. bind takes the top
 * container from the root itself and then checks eight children in order. On the first child that
 * is absent it throws, and otherwise it fills the private constructor. The root and
 * dialogListMainLay end up as the same object.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisDialogBottomListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as dialogListMainLay.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up among children: bind assigns the root itself here, because
   * ViewBindings.findChildViewById searches only below the view it is given.
   */
  @NonNull
  public final LinearLayout dialogListMainLay;

  @NonNull
  public final TextView listDialogCancel;

  @NonNull
  public final RecyclerView listDialogData;

  /**
   * Declared as a plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View listDialogLine;

  @NonNull
  public final TextView listDialogMultipleCancel;

  @NonNull
  public final TextView listDialogMultipleConfirm;

  @NonNull
  public final View listDialogMultipleLine;

  @NonNull
  public final TextView listDialogTittle;

  @NonNull
  public final LinearLayout listMultipleLay;

  private XinDisDialogBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogListMainLay, @NonNull TextView listDialogCancel,
      @NonNull RecyclerView listDialogData, @NonNull View listDialogLine,
      @NonNull TextView listDialogMultipleCancel, @NonNull TextView listDialogMultipleConfirm,
      @NonNull View listDialogMultipleLine, @NonNull TextView listDialogTittle,
      @NonNull LinearLayout listMultipleLay) {
    this.rootView = rootView;
    this.dialogListMainLay = dialogListMainLay;
    this.listDialogCancel = listDialogCancel;
    this.listDialogData = listDialogData;
    this.listDialogLine = listDialogLine;
    this.listDialogMultipleCancel = listDialogMultipleCancel;
    this.listDialogMultipleConfirm = listDialogMultipleConfirm;
    this.listDialogMultipleLine = listDialogMultipleLine;
    this.listDialogTittle = listDialogTittle;
    this.listMultipleLay = listMultipleLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisDialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisDialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root, which bind needs in order to
    // cast it to LinearLayout.
    View root = inflater.inflate(R.layout.xin_dis_dialog_bottom_list, parent, false);
    // attachToParent requires a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisDialogBottomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast without a lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any child is checked.
      LinearLayout dialogListMainLay = (LinearLayout) rootView;

      // id is reassigned before each lookup, so after a break it holds the first id not found. For
      // example, if listDialogLine is missing, the last five checks are skipped.
      id = R.id.listDialogCancel;
      TextView listDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (listDialogCancel == null) {
        break missingId;
      }

      id = R.id.listDialogData;
      RecyclerView listDialogData = ViewBindings.findChildViewById(rootView, id);
      if (listDialogData == null) {
        break missingId;
      }

      id = R.id.listDialogLine;
      // Any view type satisfies this lookup, unlike the typed ones, where a mismatched class
      // throws ClassCastException.
      View listDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (listDialogLine == null) {
        break missingId;
      }

      id = R.id.listDialogMultipleCancel;
      TextView listDialogMultipleCancel = ViewBindings.findChildViewById(rootView, id);
      if (listDialogMultipleCancel == null) {
        break missingId;
      }

      id = R.id.listDialogMultipleConfirm;
      TextView listDialogMultipleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (listDialogMultipleConfirm == null) {
        break missingId;
      }

      id = R.id.listDialogMultipleLine;
      View listDialogMultipleLine = ViewBindings.findChildViewById(rootView, id);
      if (listDialogMultipleLine == null) {
        break missingId;
      }

      id = R.id.listDialogTittle;
      TextView listDialogTittle = ViewBindings.findChildViewById(rootView, id);
      if (listDialogTittle == null) {
        break missingId;
      }

      id = R.id.listMultipleLay;
      LinearLayout listMultipleLay = ViewBindings.findChildViewById(rootView, id);
      if (listMultipleLay == null) {
        break missingId;
      }

      // Passes rootView twice in effect, once as the root and once as dialogListMainLay from the
      // earlier cast.
      return new XinDisDialogBottomListBinding((LinearLayout) rootView, dialogListMainLay,
          listDialogCancel, listDialogData, listDialogLine, listDialogMultipleCancel,
          listDialogMultipleConfirm, listDialogMultipleLine, listDialogTittle, listMultipleLay);
    }
    // The name comes back as "package:id/name", e.g. ending in id/listMultipleLay when that row is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
