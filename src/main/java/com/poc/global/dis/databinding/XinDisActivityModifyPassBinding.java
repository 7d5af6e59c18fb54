/*
 * Binds the views of the xin_dis_activity_modify_pass layout to typed, final fields, so callers
 * can reach them without their own findViewById calls. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each required child by id, one after another, and
 * builds an instance only once all nineteen children are found. A missing child stops binding with
 * a NullPointerException that names its id, and a root that is not a LinearLayout fails the cast.
 * An instance holds no state beyond the views set once in its constructor.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every field is final and assigned once, and the private constructor leaves bind as the only way
 * to get an instance.
 */
public final class XinDisActivityModifyPassBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as LinearLayout because bind casts the
   * root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child found under the matching R.id in bind, and none is
   * null after construction, since bind throws before constructing when any lookup fails.
   */
  @NonNull
  public final ImageView modifyPassConfirmIcon;

  @NonNull
  public final EditText modifyPassConfirmInput;

  @NonNull
  public final ImageView modifyPassConfirmState;

  @NonNull
  public final TextView modifyPassConfirmTip;

  @NonNull
  public final LinearLayout modifyPassMainLay;

  @NonNull
  public final ImageView modifyPassNewIcon;

  @NonNull
  public final EditText modifyPassNewInput;

  @NonNull
  public final TextView modifyPassNewLine;

  @NonNull
  public final ImageView modifyPassNewState;

  @NonNull
  public final TextView modifyPassNewTip;

  @NonNull
  public final ImageView modifyPassOldIcon;

  @NonNull
  public final EditText modifyPassOldInput;

  @NonNull
  public final TextView modifyPassOldLine;

  @NonNull
  public final ImageView modifyPassOldState;

  @NonNull
  public final TextView modifyPassOldTip;

  @NonNull
  public final ImageView modifyPassReturn;

  @NonNull
  public final Button modifyPassSubmit;

  @NonNull
  public final TextView modifyPassTittle;

  @NonNull
  public final RelativeLayout modifyPassTittleLay;

  /**
   * Arguments must arrive in the same order bind passes them. Several share a type (seven are
   * ImageViews), so swapping two of them would still compile and silently point two fields at the
   * wrong views.
   */
  private XinDisActivityModifyPassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView modifyPassConfirmIcon, @NonNull EditText modifyPassConfirmInput,
      @NonNull ImageView modifyPassConfirmState, @NonNull TextView modifyPassConfirmTip,
      @NonNull LinearLayout modifyPassMainLay, @NonNull ImageView modifyPassNewIcon,
      @NonNull EditText modifyPassNewInput, @NonNull TextView modifyPassNewLine,
      @NonNull ImageView modifyPassNewState, @NonNull TextView modifyPassNewTip,
      @NonNull ImageView modifyPassOldIcon, @NonNull EditText modifyPassOldInput,
      @NonNull TextView modifyPassOldLine, @NonNull ImageView modifyPassOldState,
      @NonNull TextView modifyPassOldTip, @NonNull ImageView modifyPassReturn,
      @NonNull Button modifyPassSubmit, @NonNull TextView modifyPassTittle,
      @NonNull RelativeLayout modifyPassTittleLay) {
    this.rootView = rootView;
    this.modifyPassConfirmIcon = modifyPassConfirmIcon;
    this.modifyPassConfirmInput = modifyPassConfirmInput;
    this.modifyPassConfirmState = modifyPassConfirmState;
    this.modifyPassConfirmTip = modifyPassConfirmTip;
    this.modifyPassMainLay = modifyPassMainLay;
    this.modifyPassNewIcon = modifyPassNewIcon;
    this.modifyPassNewInput = modifyPassNewInput;
    this.modifyPassNewLine = modifyPassNewLine;
    this.modifyPassNewState = modifyPassNewState;
    this.modifyPassNewTip = modifyPassNewTip;
    this.modifyPassOldIcon = modifyPassOldIcon;
    this.modifyPassOldInput = modifyPassOldInput;
    this.modifyPassOldLine = modifyPassOldLine;
    this.modifyPassOldState = modifyPassOldState;
    this.modifyPassOldTip = modifyPassOldTip;
    this.modifyPassReturn = modifyPassReturn;
    this.modifyPassSubmit = modifyPassSubmit;
    this.modifyPassTittle = modifyPassTittle;
    this.modifyPassTittleLay = modifyPassTittleLay;
  }

  /**
   * Returns the very LinearLayout that was handed to bind, the top of the inflated tree, rather
   * than any of the child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root's layout parameters from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static XinDisActivityModifyPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityModifyPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, because with true inflate would return the parent
    // instead of the new view and bind would get the wrong root. The parent here only supplies
    // layout parameters, and the single attach happens through addView below.
    View root = inflater.inflate(R.layout.xin_dis_activity_modify_pass, parent, false);
    // A true flag with a null parent ends in a NullPointerException on addView, so a caller that
    // attaches must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is missing, the exception is thrown with the
    // new view already added to parent.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and returns a new binding only when every one is found.
   * rootView must be this layout's root and a LinearLayout.
   */
  @NonNull
  public static XinDisActivityModifyPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both modifyPassConfirmTip and
      // modifyPassSubmit are absent, the break happens at modifyPassConfirmTip and only that one
      // is named.
      id = R.id.modifyPassConfirmIcon;
      // findChildViewById returns null instead of throwing when the id is absent, and that null is
      // what lets each check break out of the labelled block.
      ImageView modifyPassConfirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassConfirmIcon == null) {
        break missingId;
      }

      id = R.id.modifyPassConfirmInput;
      EditText modifyPassConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassConfirmInput == null) {
        break missingId;
      }

      id = R.id.modifyPassConfirmState;
      ImageView modifyPassConfirmState = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassConfirmState == null) {
        break missingId;
      }

      id = R.id.modifyPassConfirmTip;
      TextView modifyPassConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassConfirmTip == null) {
        break missingId;
      }

      id = R.id.modifyPassMainLay;
      LinearLayout modifyPassMainLay = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassMainLay == null) {
        break missingId;
      }

      id = R.id.modifyPassNewIcon;
      ImageView modifyPassNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassNewIcon == null) {
        break missingId;
      }

      id = R.id.modifyPassNewInput;
      EditText modifyPassNewInput = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassNewInput == null) {
        break missingId;
      }

      id = R.id.modifyPassNewLine;
      TextView modifyPassNewLine = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassNewLine == null) {
        break missingId;
      }

      id = R.id.modifyPassNewState;
      ImageView modifyPassNewState = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassNewState == null) {
        break missingId;
      }

      id = R.id.modifyPassNewTip;
      TextView modifyPassNewTip = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassNewTip == null) {
        break missingId;
      }

      id = R.id.modifyPassOldIcon;
      ImageView modifyPassOldIcon = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassOldIcon == null) {
        break missingId;
      }

      id = R.id.modifyPassOldInput;
      EditText modifyPassOldInput = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassOldInput == null) {
        break missingId;
      }

      id = R.id.modifyPassOldLine;
      TextView modifyPassOldLine = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassOldLine == null) {
        break missingId;
      }

      id = R.id.modifyPassOldState;
      ImageView modifyPassOldState = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassOldState == null) {
        break missingId;
      }

      id = R.id.modifyPassOldTip;
      TextView modifyPassOldTip = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassOldTip == null) {
        break missingId;
      }

      id = R.id.modifyPassReturn;
      ImageView modifyPassReturn = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassReturn == null) {
        break missingId;
      }

      id = R.id.modifyPassSubmit;
      Button modifyPassSubmit = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassSubmit == null) {
        break missingId;
      }

      id = R.id.modifyPassTittle;
      TextView modifyPassTittle = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassTittle == null) {
        break missingId;
      }

      id = R.id.modifyPassTittleLay;
      RelativeLayout modifyPassTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassTittleLay == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new XinDisActivityModifyPassBinding((LinearLayout) rootView, modifyPassConfirmIcon,
          modifyPassConfirmInput, modifyPassConfirmState, modifyPassConfirmTip, modifyPassMainLay,
          modifyPassNewIcon, modifyPassNewInput, modifyPassNewLine, modifyPassNewState,
          modifyPassNewTip, modifyPassOldIcon, modifyPassOldInput, modifyPassOldLine,
          modifyPassOldState, modifyPassOldTip, modifyPassReturn, modifyPassSubmit, modifyPassTittle,
          modifyPassTittleLay);
    }
    // id still holds the lookup that failed, and getResourceName turns it into package:type/entry
    // form, so a missing modifyPassNewTip gives a message ending in id/modifyPassNewTip.
    String missingId = rootView.getResources().getResourceName(id);
    // Here a NullPointerException reports a layout that lacks a required view, not a null
    // dereference in this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
