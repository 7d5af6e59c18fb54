/*
 * Holds typed references to the views of the SOS record fragment layout, so callers reach each
 * view without repeated id lookups. A caller either calls inflate, which builds the tree from
 * R.layout.xin_dis_fragment_record_sos and passes it to bind, or calls bind on a tree it already
 * has. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find. Otherwise it hands every view to the private constructor, so an instance only
 * exists when all fields are non-null. All references are final, so one instance stays tied to one
 * view tree.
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

public final class XinDisFragmentRecordSosBinding implements ViewBinding {
  /**
   * The top view of the tree; sosRecordMainLay points at this same object, because bind fills both
   * from the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RefreshListView sosRecordDataList;

  @NonNull
  public final TextView sosRecordEmpty;

  @NonNull
  public final RelativeLayout sosRecordMainLay;

  @NonNull
  public final ImageView sosRecordScreenGroupIcon;

  @NonNull
  public final LinearLayout sosRecordScreenGroupLay;

  @NonNull
  public final TextView sosRecordScreenGroupValue;

  @NonNull
  public final LinearLayout sosRecordScreenLay;

  @NonNull
  public final CardView sosRecordScreenSearchLay;

  @NonNull
  public final RecyclerView sosRecordScreenSearchList;

  @NonNull
  public final EditText sosRecordScreenSearchValue;

  @NonNull
  public final ImageView sosRecordScreenUserIcon;

  @NonNull
  public final LinearLayout sosRecordScreenUserLay;

  @NonNull
  public final TextView sosRecordScreenUserValue;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind, and callers must cast
   * it to reach widget-specific methods.
   */
  @NonNull
  public final View sosRecordTemp;

  /**
   * Private, so bind is the only way to build an instance, and it passes nothing until every
   * lookup has succeeded.
   */
  private XinDisFragmentRecordSosBinding(@NonNull RelativeLayout rootView,
      @NonNull RefreshListView sosRecordDataList, @NonNull TextView sosRecordEmpty,
      @NonNull RelativeLayout sosRecordMainLay, @NonNull ImageView sosRecordScreenGroupIcon,
      @NonNull LinearLayout sosRecordScreenGroupLay, @NonNull TextView sosRecordScreenGroupValue,
      @NonNull LinearLayout sosRecordScreenLay, @NonNull CardView sosRecordScreenSearchLay,
      @NonNull RecyclerView sosRecordScreenSearchList, @NonNull EditText sosRecordScreenSearchValue,
      @NonNull ImageView sosRecordScreenUserIcon, @NonNull LinearLayout sosRecordScreenUserLay,
      @NonNull TextView sosRecordScreenUserValue, @NonNull View sosRecordTemp) {
    this.rootView = rootView;
    this.sosRecordDataList = sosRecordDataList;
    this.sosRecordEmpty = sosRecordEmpty;
    this.sosRecordMainLay = sosRecordMainLay;
    this.sosRecordScreenGroupIcon = sosRecordScreenGroupIcon;
    this.sosRecordScreenGroupLay = sosRecordScreenGroupLay;
    this.sosRecordScreenGroupValue = sosRecordScreenGroupValue;
    this.sosRecordScreenLay = sosRecordScreenLay;
    this.sosRecordScreenSearchLay = sosRecordScreenSearchLay;
    this.sosRecordScreenSearchList = sosRecordScreenSearchList;
    this.sosRecordScreenSearchValue = sosRecordScreenSearchValue;
    this.sosRecordScreenUserIcon = sosRecordScreenUserIcon;
    this.sosRecordScreenUserLay = sosRecordScreenUserLay;
    this.sosRecordScreenUserValue = sosRecordScreenUserValue;
    this.sosRecordTemp = sosRecordTemp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, the same object as sosRecordMainLay.
    return rootView;
  }

  @NonNull
  public static XinDisFragmentRecordSosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisFragmentRecordSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root that
    // match the parent's type, while adding the view is left to the next step; a true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.xin_dis_fragment_record_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static XinDisFragmentRecordSosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores id before its lookup, so when a break leaves the block, id holds exactly
    // the view that failed, and the order of the steps decides which id is reported when several
    // are absent. For example, if both sosRecordDataList and sosRecordEmpty are missing, the first
    // break happens with id still R.id.sosRecordDataList, and only that name reaches the message.
    missingId: {
      id = R.id.sosRecordDataList;
      RefreshListView sosRecordDataList = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordDataList == null) {
        break missingId;
      }

      id = R.id.sosRecordEmpty;
      TextView sosRecordEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordEmpty == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is made. A root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view message.
      RelativeLayout sosRecordMainLay = (RelativeLayout) rootView;

      id = R.id.sosRecordScreenGroupIcon;
      ImageView sosRecordScreenGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenGroupIcon == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenGroupLay;
      LinearLayout sosRecordScreenGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenGroupLay == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenGroupValue;
      TextView sosRecordScreenGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenGroupValue == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenLay;
      LinearLayout sosRecordScreenLay = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenLay == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenSearchLay;
      CardView sosRecordScreenSearchLay = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenSearchLay == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenSearchList;
      RecyclerView sosRecordScreenSearchList = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenSearchList == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenSearchValue;
      EditText sosRecordScreenSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenSearchValue == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenUserIcon;
      ImageView sosRecordScreenUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenUserIcon == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenUserLay;
      LinearLayout sosRecordScreenUserLay = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenUserLay == null) {
        break missingId;
      }

      id = R.id.sosRecordScreenUserValue;
      TextView sosRecordScreenUserValue = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordScreenUserValue == null) {
        break missingId;
      }

      id = R.id.sosRecordTemp;
      View sosRecordTemp = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordTemp == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have found their views; the second cast of
      // rootView cannot fail, because the first one already succeeded.
      return new XinDisFragmentRecordSosBinding((RelativeLayout) rootView, sosRecordDataList,
          sosRecordEmpty, sosRecordMainLay, sosRecordScreenGroupIcon, sosRecordScreenGroupLay,
          sosRecordScreenGroupValue, sosRecordScreenLay, sosRecordScreenSearchLay,
          sosRecordScreenSearchList, sosRecordScreenSearchValue, sosRecordScreenUserIcon,
          sosRecordScreenUserLay, sosRecordScreenUserValue, sosRecordTemp);
    }
    // Turns the numeric id into its resource name, so the message ends in id/sosRecordEmpty, for
    // example, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
