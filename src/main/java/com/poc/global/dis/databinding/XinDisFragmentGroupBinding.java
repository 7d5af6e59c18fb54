/*
 * Inflates the group-member layout, or binds an already inflated view, and holds ten of its child
 * views in public final fields beside the LinearLayout root. Both inflate overloads end in bind.
 * Bind looks up every child by id and only then calls the private constructor, so no instance
 * exists with a null reference. A failed lookup stops bind with a NullPointerException that names
 * the first missing id. After construction the references are fixed and nothing else is stored.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatra.xin.widget.swipe.SwipeRecyclerView;
import com.poc.global.dis.R;

public final class XinDisFragmentGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View groupMemberLine;

  @NonNull
  public final SwipeRecyclerView groupMemberList;

  @NonNull
  public final ImageView groupSearchClean;

  @NonNull
  public final ImageView groupSearchIcon;

  @NonNull
  public final EditText groupSearchInput;

  @NonNull
  public final LinearLayout groupSearchLay;

  @NonNull
  public final LinearLayout groupTittleLay;

  @NonNull
  public final ImageView groupTittleMenu;

  @NonNull
  public final TextView groupTittleName;

  @NonNull
  public final AppCompatImageView groupTittleReturn;

  /**
   * Private, so the only caller is bind, which has already checked every argument for null.
   */
  private XinDisFragmentGroupBinding(@NonNull LinearLayout rootView, @NonNull View groupMemberLine,
      @NonNull SwipeRecyclerView groupMemberList, @NonNull ImageView groupSearchClean,
      @NonNull ImageView groupSearchIcon, @NonNull EditText groupSearchInput,
      @NonNull LinearLayout groupSearchLay, @NonNull LinearLayout groupTittleLay,
      @NonNull ImageView groupTittleMenu, @NonNull TextView groupTittleName,
      @NonNull AppCompatImageView groupTittleReturn) {
    this.rootView = rootView;
    this.groupMemberLine = groupMemberLine;
    this.groupMemberList = groupMemberList;
    this.groupSearchClean = groupSearchClean;
    this.groupSearchIcon = groupSearchIcon;
    this.groupSearchInput = groupSearchInput;
    this.groupSearchLay = groupSearchLay;
    this.groupTittleLay = groupTittleLay;
    this.groupTittleMenu = groupTittleMenu;
    this.groupTittleName = groupTittleName;
    this.groupTittleReturn = groupTittleReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes from the XML have no parent to build
   * LayoutParams from. The returned hierarchy is detached.
   */
  @NonNull
  public static XinDisFragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent with attach false lets the parent build the root's LayoutParams without adding
   * the view. Adding happens afterwards, only on request. When attachToParent is true, parent must
   * be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static XinDisFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xin_dis_fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs on the fresh root, so a layout lacking any bound id fails at inflation rather than
    // at first use.
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id in the order below; findChildViewById does not
   * match rootView itself. The search stops at the first null. If a view with the id exists but
   * has another class, the assignment throws ClassCastException. Example: if groupMemberLine is
   * found but groupMemberList is not, id is R.id.groupMemberList when the break leaves the block.
   */
  @NonNull
  public static XinDisFragmentGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.groupMemberLine;
      View groupMemberLine = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberLine == null) {
        break missingId;
      }

      id = R.id.groupMemberList;
      SwipeRecyclerView groupMemberList = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberList == null) {
        break missingId;
      }

      id = R.id.groupSearchClean;
      ImageView groupSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchClean == null) {
        break missingId;
      }

      id = R.id.groupSearchIcon;
      ImageView groupSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchIcon == null) {
        break missingId;
      }

      id = R.id.groupSearchInput;
      EditText groupSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchInput == null) {
        break missingId;
      }

      id = R.id.groupSearchLay;
      LinearLayout groupSearchLay = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchLay == null) {
        break missingId;
      }

      id = R.id.groupTittleLay;
      LinearLayout groupTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (groupTittleLay == null) {
        break missingId;
      }

      id = R.id.groupTittleMenu;
      ImageView groupTittleMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupTittleMenu == null) {
        break missingId;
      }

      id = R.id.groupTittleName;
      TextView groupTittleName = ViewBindings.findChildViewById(rootView, id);
      if (groupTittleName == null) {
        break missingId;
      }

      id = R.id.groupTittleReturn;
      AppCompatImageView groupTittleReturn = ViewBindings.findChildViewById(rootView, id);
      if (groupTittleReturn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new XinDisFragmentGroupBinding((LinearLayout) rootView, groupMemberLine,
          groupMemberList, groupSearchClean, groupSearchIcon, groupSearchInput, groupSearchLay,
          groupTittleLay, groupTittleMenu, groupTittleName, groupTittleReturn);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // message ends with something like <package>:id/groupMemberList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
