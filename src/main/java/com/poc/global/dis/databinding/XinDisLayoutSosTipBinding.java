/*
 * Holds typed references to the fifteen child views of the xin_dis_layout_sos_tip layout, whose
 * root is a ConstraintLayout, so callers reach them without repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind, and bind can also wrap a tree that was
 * inflated elsewhere. bind looks up each required child by id, and the private constructor sets
 * every final field once, so a binding reflects the views found at bind time. A missing child
 * stops binding with an exception that names the first absent id.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisLayoutSosTipBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; bind casts the given view to ConstraintLayout, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sosTipAddress;

  @NonNull
  public final AppCompatImageView sosTipClose;

  @NonNull
  public final LinearLayout sosTipContentLay;

  @NonNull
  public final RelativeLayout sosTipCountLay;

  @NonNull
  public final TextView sosTipCountValue;

  @NonNull
  public final LinearLayout sosTipDetailLay;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sosTipGuideLine;

  @NonNull
  public final AppCompatImageView sosTipIcon;

  @NonNull
  public final TextView sosTipLook;

  @NonNull
  public final TextView sosTipName;

  @NonNull
  public final AppCompatImageView sosTipNext;

  @NonNull
  public final AppCompatImageView sosTipPrevious;

  @NonNull
  public final TextView sosTipTime;

  @NonNull
  public final RelativeLayout sosTipTopBackLay;

  @NonNull
  public final RelativeLayout sosTipTopLay;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private XinDisLayoutSosTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sosTipAddress,
      @NonNull AppCompatImageView sosTipClose, @NonNull LinearLayout sosTipContentLay,
      @NonNull RelativeLayout sosTipCountLay, @NonNull TextView sosTipCountValue,
      @NonNull LinearLayout sosTipDetailLay, @NonNull View sosTipGuideLine,
      @NonNull AppCompatImageView sosTipIcon, @NonNull TextView sosTipLook,
      @NonNull TextView sosTipName, @NonNull AppCompatImageView sosTipNext,
      @NonNull AppCompatImageView sosTipPrevious, @NonNull TextView sosTipTime,
      @NonNull RelativeLayout sosTipTopBackLay, @NonNull RelativeLayout sosTipTopLay) {
    this.rootView = rootView;
    this.sosTipAddress = sosTipAddress;
    this.sosTipClose = sosTipClose;
    this.sosTipContentLay = sosTipContentLay;
    this.sosTipCountLay = sosTipCountLay;
    this.sosTipCountValue = sosTipCountValue;
    this.sosTipDetailLay = sosTipDetailLay;
    this.sosTipGuideLine = sosTipGuideLine;
    this.sosTipIcon = sosTipIcon;
    this.sosTipLook = sosTipLook;
    this.sosTipName = sosTipName;
    this.sosTipNext = sosTipNext;
    this.sosTipPrevious = sosTipPrevious;
    this.sosTipTime = sosTipTime;
    this.sosTipTopBackLay = sosTipTopBackLay;
    this.sosTipTopLay = sosTipTopLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes get no LayoutParams from a
   * container, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static XinDisLayoutSosTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisLayoutSosTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's root rather
    // than parent. Passing parent still lets the inflater build LayoutParams for the root that
    // match parent's type.
    View root = inflater.inflate(R.layout.xin_dis_layout_sos_tip, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisLayoutSosTipBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup sets id before searching and breaks out of the block on null. The success path
    // returns from inside the block, so control reaches the throw below only on failure.
    missingId: {
      id = R.id.sosTipAddress;
      // findChildViewById searches the descendants of rootView but skips rootView itself, so a
      // root carrying this id would not match.
      TextView sosTipAddress = ViewBindings.findChildViewById(rootView, id);
      if (sosTipAddress == null) {
        break missingId;
      }

      id = R.id.sosTipClose;
      AppCompatImageView sosTipClose = ViewBindings.findChildViewById(rootView, id);
      if (sosTipClose == null) {
        break missingId;
      }

      id = R.id.sosTipContentLay;
      LinearLayout sosTipContentLay = ViewBindings.findChildViewById(rootView, id);
      if (sosTipContentLay == null) {
        break missingId;
      }

      id = R.id.sosTipCountLay;
      RelativeLayout sosTipCountLay = ViewBindings.findChildViewById(rootView, id);
      if (sosTipCountLay == null) {
        break missingId;
      }

      id = R.id.sosTipCountValue;
      TextView sosTipCountValue = ViewBindings.findChildViewById(rootView, id);
      if (sosTipCountValue == null) {
        break missingId;
      }

      id = R.id.sosTipDetailLay;
      LinearLayout sosTipDetailLay = ViewBindings.findChildViewById(rootView, id);
      if (sosTipDetailLay == null) {
        break missingId;
      }

      id = R.id.sosTipGuideLine;
      View sosTipGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (sosTipGuideLine == null) {
        break missingId;
      }

      id = R.id.sosTipIcon;
      AppCompatImageView sosTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (sosTipIcon == null) {
        break missingId;
      }

      id = R.id.sosTipLook;
      TextView sosTipLook = ViewBindings.findChildViewById(rootView, id);
      if (sosTipLook == null) {
        break missingId;
      }

      id = R.id.sosTipName;
      TextView sosTipName = ViewBindings.findChildViewById(rootView, id);
      if (sosTipName == null) {
        break missingId;
      }

      id = R.id.sosTipNext;
      AppCompatImageView sosTipNext = ViewBindings.findChildViewById(rootView, id);
      if (sosTipNext == null) {
        break missingId;
      }

      id = R.id.sosTipPrevious;
      AppCompatImageView sosTipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (sosTipPrevious == null) {
        break missingId;
      }

      id = R.id.sosTipTime;
      TextView sosTipTime = ViewBindings.findChildViewById(rootView, id);
      if (sosTipTime == null) {
        break missingId;
      }

      id = R.id.sosTipTopBackLay;
      RelativeLayout sosTipTopBackLay = ViewBindings.findChildViewById(rootView, id);
      if (sosTipTopBackLay == null) {
        break missingId;
      }

      id = R.id.sosTipTopLay;
      RelativeLayout sosTipTopLay = ViewBindings.findChildViewById(rootView, id);
      if (sosTipTopLay == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen children are found. A root of the wrong type
      // with missing children therefore reports the missing id, not a ClassCastException.
      return new XinDisLayoutSosTipBinding((ConstraintLayout) rootView, sosTipAddress, sosTipClose,
          sosTipContentLay, sosTipCountLay, sosTipCountValue, sosTipDetailLay, sosTipGuideLine,
          sosTipIcon, sosTipLook, sosTipName, sosTipNext, sosTipPrevious, sosTipTime,
          sosTipTopBackLay, sosTipTopLay);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if sosTipAddress through sosTipNext are found but sosTipPrevious is absent, the
    // message ends in id/sosTipPrevious.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
