/*
 * Binds fifteen child views of the main layout, under a RelativeLayout root, to public fields; one
 * of them is a PocButton from the app's own widget package. inflate builds the layout and passes
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind checks every ID
 * in turn and creates the instance only when all are present, so callers can use any field without
 * null checks. The first absent view ends the call with an exception that names its resource.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;
import com.poc.global.dis.widget.PocButton;

public final class XinDisActivityMainBinding implements ViewBinding {
  /**
   * bind casts to RelativeLayout only after every lookup succeeds, so a layout whose root has
   * another type fails last, with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and xinDisMainDiv are typed as plain View, so any widget placed under their IDs
   * binds without a cast failure.
   */
  @NonNull
  public final View groupMemberLineBottom;

  @NonNull
  public final View xinDisMainDiv;

  /**
   * Only this container is bound; views added inside it later are not reachable through this
   * class.
   */
  @NonNull
  public final FrameLayout xinDisMainFrame;

  @NonNull
  public final ImageView xinDisMainGroupIcon;

  @NonNull
  public final TextView xinDisMainGroupTip;

  @NonNull
  public final ImageView xinDisMainLocIcon;

  @NonNull
  public final LinearLayout xinDisMainLocLay;

  @NonNull
  public final TextView xinDisMainLocTip;

  @NonNull
  public final ImageView xinDisMainMsgIcon;

  @NonNull
  public final LinearLayout xinDisMainMsgLay;

  @NonNull
  public final TextView xinDisMainMsgTip;

  /**
   * The view under this ID must be a PocButton or a subclass, or the assignment in bind throws
   * ClassCastException. Its behaviour is defined in the widget package, not here.
   */
  @NonNull
  public final PocButton xinDisMainPoc;

  @NonNull
  public final ImageView xinDisMainSetIcon;

  @NonNull
  public final TextView xinDisMainSetTip;

  @NonNull
  public final LinearLayout xinDisMainTab;

  /**
   * Private, and called only from bind once all fifteen views have been found.
   */
  private XinDisActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull View groupMemberLineBottom, @NonNull View xinDisMainDiv,
      @NonNull FrameLayout xinDisMainFrame, @NonNull ImageView xinDisMainGroupIcon,
      @NonNull TextView xinDisMainGroupTip, @NonNull ImageView xinDisMainLocIcon,
      @NonNull LinearLayout xinDisMainLocLay, @NonNull TextView xinDisMainLocTip,
      @NonNull ImageView xinDisMainMsgIcon, @NonNull LinearLayout xinDisMainMsgLay,
      @NonNull TextView xinDisMainMsgTip, @NonNull PocButton xinDisMainPoc,
      @NonNull ImageView xinDisMainSetIcon, @NonNull TextView xinDisMainSetTip,
      @NonNull LinearLayout xinDisMainTab) {
    this.rootView = rootView;
    this.groupMemberLineBottom = groupMemberLineBottom;
    this.xinDisMainDiv = xinDisMainDiv;
    this.xinDisMainFrame = xinDisMainFrame;
    this.xinDisMainGroupIcon = xinDisMainGroupIcon;
    this.xinDisMainGroupTip = xinDisMainGroupTip;
    this.xinDisMainLocIcon = xinDisMainLocIcon;
    this.xinDisMainLocLay = xinDisMainLocLay;
    this.xinDisMainLocTip = xinDisMainLocTip;
    this.xinDisMainMsgIcon = xinDisMainMsgIcon;
    this.xinDisMainMsgLay = xinDisMainMsgLay;
    this.xinDisMainMsgTip = xinDisMainMsgTip;
    this.xinDisMainPoc = xinDisMainPoc;
    this.xinDisMainSetIcon = xinDisMainSetIcon;
    this.xinDisMainSetTip = xinDisMainSetTip;
    this.xinDisMainTab = xinDisMainTab;
  }

  /**
   * Returns the RelativeLayout given to bind, typed so that callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and the result is left
   * unattached.
   */
  @NonNull
  public static XinDisActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; with attachToRoot false
    // the call returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.xin_dis_activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding over rootView or throws; null is never returned. Lookups run in field order,
   * and the first miss stops the rest.
   */
  @NonNull
  public static XinDisActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its ID in id for the error below.
    int id;
    missingId: {
      id = R.id.groupMemberLineBottom;
      View groupMemberLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberLineBottom == null) {
        break missingId;
      }

      id = R.id.xinDisMainDiv;
      View xinDisMainDiv = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainDiv == null) {
        break missingId;
      }

      id = R.id.xinDisMainFrame;
      FrameLayout xinDisMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainFrame == null) {
        break missingId;
      }

      id = R.id.xinDisMainGroupIcon;
      ImageView xinDisMainGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainGroupIcon == null) {
        break missingId;
      }

      id = R.id.xinDisMainGroupTip;
      TextView xinDisMainGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainGroupTip == null) {
        break missingId;
      }

      id = R.id.xinDisMainLocIcon;
      ImageView xinDisMainLocIcon = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainLocIcon == null) {
        break missingId;
      }

      id = R.id.xinDisMainLocLay;
      LinearLayout xinDisMainLocLay = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainLocLay == null) {
        break missingId;
      }

      id = R.id.xinDisMainLocTip;
      TextView xinDisMainLocTip = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainLocTip == null) {
        break missingId;
      }

      id = R.id.xinDisMainMsgIcon;
      ImageView xinDisMainMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainMsgIcon == null) {
        break missingId;
      }

      id = R.id.xinDisMainMsgLay;
      LinearLayout xinDisMainMsgLay = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainMsgLay == null) {
        break missingId;
      }

      id = R.id.xinDisMainMsgTip;
      TextView xinDisMainMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainMsgTip == null) {
        break missingId;
      }

      // Example: with no view under this ID, the eleven lookups above succeed, id holds
      // R.id.xinDisMainPoc, the exception reports it, and the three lookups after it never run.
      id = R.id.xinDisMainPoc;
      PocButton xinDisMainPoc = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainPoc == null) {
        break missingId;
      }

      id = R.id.xinDisMainSetIcon;
      ImageView xinDisMainSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainSetIcon == null) {
        break missingId;
      }

      id = R.id.xinDisMainSetTip;
      TextView xinDisMainSetTip = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainSetTip == null) {
        break missingId;
      }

      id = R.id.xinDisMainTab;
      LinearLayout xinDisMainTab = ViewBindings.findChildViewById(rootView, id);
      if (xinDisMainTab == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned a view; the root cast is the last check
      // that can fail.
      return new XinDisActivityMainBinding((RelativeLayout) rootView, groupMemberLineBottom,
          xinDisMainDiv, xinDisMainFrame, xinDisMainGroupIcon, xinDisMainGroupTip, xinDisMainLocIcon,
          xinDisMainLocLay, xinDisMainLocTip, xinDisMainMsgIcon, xinDisMainMsgLay, xinDisMainMsgTip,
          xinDisMainPoc, xinDisMainSetIcon, xinDisMainSetTip, xinDisMainTab);
    }
    // Turns the failing integer ID into its full resource name, so the message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a missing view, so callers that bind a layout which may
    // lack some of these IDs have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
