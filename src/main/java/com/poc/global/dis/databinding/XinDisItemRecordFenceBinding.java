/*
 * Binds a record layout whose LinearLayout root holds five required text views, exposing the root
 * and those views as final fields. inflate builds the tree from its layout resource and passes it
 * to bind. bind finds each text view by id in order and throws on the first one absent, naming its
 * resource. The main layout field is not looked up at all: bind takes it from the root itself, so
 * fenceAlarmMainLay and getRoot() return the same object.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisItemRecordFenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceAlarmFenceName;

  @NonNull
  public final TextView fenceAlarmFenceType;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout fenceAlarmMainLay;

  @NonNull
  public final TextView fenceAlarmRelieveTime;

  @NonNull
  public final TextView fenceAlarmTriggerTime;

  @NonNull
  public final TextView fenceAlarmUserName;

  /**
   * Called only from bind once every lookup has succeeded.
   */
  private XinDisItemRecordFenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceAlarmFenceName, @NonNull TextView fenceAlarmFenceType,
      @NonNull LinearLayout fenceAlarmMainLay, @NonNull TextView fenceAlarmRelieveTime,
      @NonNull TextView fenceAlarmTriggerTime, @NonNull TextView fenceAlarmUserName) {
    this.rootView = rootView;
    this.fenceAlarmFenceName = fenceAlarmFenceName;
    this.fenceAlarmFenceType = fenceAlarmFenceType;
    this.fenceAlarmMainLay = fenceAlarmMainLay;
    this.fenceAlarmRelieveTime = fenceAlarmRelieveTime;
    this.fenceAlarmTriggerTime = fenceAlarmTriggerTime;
    this.fenceAlarmUserName = fenceAlarmUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemRecordFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemRecordFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the root's layout params, and the inflated
    // view itself comes back for bind.
    View root = inflater.inflate(R.layout.xin_dis_item_record_fence, parent, false);
    // Attaching here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemRecordFenceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Checks run top to bottom, so with both fenceAlarmFenceType and fenceAlarmUserName absent the
    // exception names fenceAlarmFenceType.
    missingId: {
      id = R.id.fenceAlarmFenceName;
      TextView fenceAlarmFenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmFenceName == null) {
        break missingId;
      }

      id = R.id.fenceAlarmFenceType;
      TextView fenceAlarmFenceType = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmFenceType == null) {
        break missingId;
      }

      // There is no lookup or null check here. A root that is not a LinearLayout throws
      // ClassCastException at this point, after the first two text views are checked but before
      // the last three.
      LinearLayout fenceAlarmMainLay = (LinearLayout) rootView;

      id = R.id.fenceAlarmRelieveTime;
      TextView fenceAlarmRelieveTime = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmRelieveTime == null) {
        break missingId;
      }

      id = R.id.fenceAlarmTriggerTime;
      TextView fenceAlarmTriggerTime = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmTriggerTime == null) {
        break missingId;
      }

      id = R.id.fenceAlarmUserName;
      TextView fenceAlarmUserName = ViewBindings.findChildViewById(rootView, id);
      if (fenceAlarmUserName == null) {
        break missingId;
      }

      return new XinDisItemRecordFenceBinding((LinearLayout) rootView, fenceAlarmFenceName,
          fenceAlarmFenceType, fenceAlarmMainLay, fenceAlarmRelieveTime, fenceAlarmTriggerTime,
          fenceAlarmUserName);
    }
    // The id left in id is the one that failed, and its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
