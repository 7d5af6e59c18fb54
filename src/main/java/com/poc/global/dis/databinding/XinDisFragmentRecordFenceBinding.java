/*
 * Inflates the fence-record layout, or binds an existing view, and holds fourteen public view
 * references beside its RelativeLayout root. Thirteen come from id lookups under the root.
 * fenceRecordMainLay is the root itself, cast directly. Bind is the single path to the private
 * constructor. Each lookup must succeed before an instance exists, and the first failure throws
 * NullPointerException naming its id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatra.xin.widget.refresh.RefreshListView;
import com.poc.global.dis.R;

public final class XinDisFragmentRecordFenceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as fenceRecordMainLay.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RefreshListView from the widget library. The layout element with this id must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RefreshListView fenceRecordDataList;

  @NonNull
  public final TextView fenceRecordEmpty;

  /**
   * Assigned from rootView in bind rather than found by id. Changes made through this field act on
   * the root.
   */
  @NonNull
  public final RelativeLayout fenceRecordMainLay;

  @NonNull
  public final ImageView fenceRecordScreenFenceIcon;

  @NonNull
  public final LinearLayout fenceRecordScreenFenceLay;

  @NonNull
  public final TextView fenceRecordScreenFenceValue;

  @NonNull
  public final LinearLayout fenceRecordScreenLay;

  /**
   * Bound as a CardView, so the XML element with this id must be a CardView.
   */
  @NonNull
  public final CardView fenceRecordScreenSearchLay;

  @NonNull
  public final RecyclerView fenceRecordScreenSearchList;

  @NonNull
  public final EditText fenceRecordScreenSearchValue;

  @NonNull
  public final ImageView fenceRecordScreenUserIcon;

  @NonNull
  public final LinearLayout fenceRecordScreenUserLay;

  @NonNull
  public final TextView fenceRecordScreenUserValue;

  /**
   * Plain View with no narrower type, so callers get only View methods without a cast.
   */
  @NonNull
  public final View fenceRecordTemp;

  /**
   * Private; bind calls it with the root passed twice, once as rootView and once as
   * fenceRecordMainLay.
   */
  private XinDisFragmentRecordFenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RefreshListView fenceRecordDataList, @NonNull TextView fenceRecordEmpty,
      @NonNull RelativeLayout fenceRecordMainLay, @NonNull ImageView fenceRecordScreenFenceIcon,
      @NonNull LinearLayout fenceRecordScreenFenceLay, @NonNull TextView fenceRecordScreenFenceValue,
      @NonNull LinearLayout fenceRecordScreenLay, @NonNull CardView fenceRecordScreenSearchLay,
      @NonNull RecyclerView fenceRecordScreenSearchList,
      @NonNull EditText fenceRecordScreenSearchValue, @NonNull ImageView fenceRecordScreenUserIcon,
      @NonNull LinearLayout fenceRecordScreenUserLay, @NonNull TextView fenceRecordScreenUserValue,
      @NonNull View fenceRecordTemp) {
    this.rootView = rootView;
    this.fenceRecordDataList = fenceRecordDataList;
    this.fenceRecordEmpty = fenceRecordEmpty;
    this.fenceRecordMainLay = fenceRecordMainLay;
    this.fenceRecordScreenFenceIcon = fenceRecordScreenFenceIcon;
    this.fenceRecordScreenFenceLay = fenceRecordScreenFenceLay;
    this.fenceRecordScreenFenceValue = fenceRecordScreenFenceValue;
    this.fenceRecordScreenLay = fenceRecordScreenLay;
    this.fenceRecordScreenSearchLay = fenceRecordScreenSearchLay;
    this.fenceRecordScreenSearchList = fenceRecordScreenSearchList;
    this.fenceRecordScreenSearchValue = fenceRecordScreenSearchValue;
    this.fenceRecordScreenUserIcon = fenceRecordScreenUserIcon;
    this.fenceRecordScreenUserLay = fenceRecordScreenUserLay;
    this.fenceRecordScreenUserValue = fenceRecordScreenUserValue;
    this.fenceRecordTemp = fenceRecordTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisFragmentRecordFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_* attributes go unresolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisFragmentRecordFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only. The add comes afterwards and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xin_dis_fragment_record_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for thirteen ids in the order below. findChildViewById never
   * matches rootView itself. The first null breaks out. A found view of an incompatible class
   * throws ClassCastException at its assignment. Example: if fenceRecordDataList and
   * fenceRecordEmpty are found but fenceRecordScreenFenceIcon is not, id holds
   * R.id.fenceRecordScreenFenceIcon at the break.
   */
  @NonNull
  public static XinDisFragmentRecordFenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fenceRecordDataList;
      RefreshListView fenceRecordDataList = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordDataList == null) {
        break missingId;
      }

      id = R.id.fenceRecordEmpty;
      TextView fenceRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordEmpty == null) {
        break missingId;
      }

      // No lookup here, because this field is the root, which findChildViewById would skip. The
      // cast runs before the later lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, even when a later child is also missing.
      RelativeLayout fenceRecordMainLay = (RelativeLayout) rootView;

      id = R.id.fenceRecordScreenFenceIcon;
      ImageView fenceRecordScreenFenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenFenceIcon == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenFenceLay;
      LinearLayout fenceRecordScreenFenceLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenFenceLay == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenFenceValue;
      TextView fenceRecordScreenFenceValue = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenFenceValue == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenLay;
      LinearLayout fenceRecordScreenLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenLay == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenSearchLay;
      CardView fenceRecordScreenSearchLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenSearchLay == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenSearchList;
      RecyclerView fenceRecordScreenSearchList = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenSearchList == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenSearchValue;
      EditText fenceRecordScreenSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenSearchValue == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenUserIcon;
      ImageView fenceRecordScreenUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenUserIcon == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenUserLay;
      LinearLayout fenceRecordScreenUserLay = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenUserLay == null) {
        break missingId;
      }

      id = R.id.fenceRecordScreenUserValue;
      TextView fenceRecordScreenUserValue = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordScreenUserValue == null) {
        break missingId;
      }

      id = R.id.fenceRecordTemp;
      View fenceRecordTemp = ViewBindings.findChildViewById(rootView, id);
      if (fenceRecordTemp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast repeats the one made for
      // fenceRecordMainLay, so both arguments are the same view.
      return new XinDisFragmentRecordFenceBinding((RelativeLayout) rootView, fenceRecordDataList,
          fenceRecordEmpty, fenceRecordMainLay, fenceRecordScreenFenceIcon,
          fenceRecordScreenFenceLay, fenceRecordScreenFenceValue, fenceRecordScreenLay,
          fenceRecordScreenSearchLay, fenceRecordScreenSearchList, fenceRecordScreenSearchValue,
          fenceRecordScreenUserIcon, fenceRecordScreenUserLay, fenceRecordScreenUserValue,
          fenceRecordTemp);
    }
    // Reached only through a break, with id set to the first failed lookup. The message then ends
    // with that view's name, such as <package>:id/fenceRecordTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
