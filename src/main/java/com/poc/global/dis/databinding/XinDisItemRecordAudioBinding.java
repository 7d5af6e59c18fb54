/*
 * Wraps an inflated audio-record layout and exposes its nine child views as typed final fields, so
 * callers can fill the row without their own id lookups. Both inflate overloads build the tree
 * from its layout resource and hand it to bind. A caller can also pass an existing tree straight
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. The object is built only when every child
 * is found, and its fields never change afterwards.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisItemRecordAudioBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts whatever view it receives to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordAudioDuration;

  @NonNull
  public final TextView recordAudioGroup;

  @NonNull
  public final AppCompatImageView recordAudioGroupIcon;

  /**
   * Found by searching beneath the root, so this is a descendant LinearLayout distinct from the
   * root itself.
   */
  @NonNull
  public final LinearLayout recordAudioLay;

  @NonNull
  public final AppCompatImageView recordAudioStatus;

  @NonNull
  public final TextView recordAudioTime;

  @NonNull
  public final AppCompatImageView recordAudioTimeIcon;

  @NonNull
  public final TextView recordAudioUser;

  @NonNull
  public final AppCompatImageView recordAudioUserIcon;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field really is
   * non-null as annotated.
   */
  private XinDisItemRecordAudioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordAudioDuration, @NonNull TextView recordAudioGroup,
      @NonNull AppCompatImageView recordAudioGroupIcon, @NonNull LinearLayout recordAudioLay,
      @NonNull AppCompatImageView recordAudioStatus, @NonNull TextView recordAudioTime,
      @NonNull AppCompatImageView recordAudioTimeIcon, @NonNull TextView recordAudioUser,
      @NonNull AppCompatImageView recordAudioUserIcon) {
    this.rootView = rootView;
    this.recordAudioDuration = recordAudioDuration;
    this.recordAudioGroup = recordAudioGroup;
    this.recordAudioGroupIcon = recordAudioGroupIcon;
    this.recordAudioLay = recordAudioLay;
    this.recordAudioStatus = recordAudioStatus;
    this.recordAudioTime = recordAudioTime;
    this.recordAudioTimeIcon = recordAudioTimeIcon;
    this.recordAudioUser = recordAudioUser;
    this.recordAudioUserIcon = recordAudioUserIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is attached to nothing.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static XinDisItemRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root.
    // The inflater then returns the inflated root rather than the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.xin_dis_item_record_audio, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemRecordAudioBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in this fixed order, so when several children are absent only the first is
    // named. For example, with recordAudioGroup and recordAudioUser both missing, the message
    // names recordAudioGroup.
    missingId: {
      id = R.id.recordAudioDuration;
      TextView recordAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioDuration == null) {
        break missingId;
      }

      id = R.id.recordAudioGroup;
      TextView recordAudioGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioGroup == null) {
        break missingId;
      }

      id = R.id.recordAudioGroupIcon;
      AppCompatImageView recordAudioGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioGroupIcon == null) {
        break missingId;
      }

      id = R.id.recordAudioLay;
      LinearLayout recordAudioLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioLay == null) {
        break missingId;
      }

      id = R.id.recordAudioStatus;
      AppCompatImageView recordAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioStatus == null) {
        break missingId;
      }

      id = R.id.recordAudioTime;
      TextView recordAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTime == null) {
        break missingId;
      }

      id = R.id.recordAudioTimeIcon;
      AppCompatImageView recordAudioTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTimeIcon == null) {
        break missingId;
      }

      id = R.id.recordAudioUser;
      TextView recordAudioUser = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioUser == null) {
        break missingId;
      }

      id = R.id.recordAudioUserIcon;
      AppCompatImageView recordAudioUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioUserIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast comes last, so a missing child
      // is reported before a wrong root type.
      return new XinDisItemRecordAudioBinding((LinearLayout) rootView, recordAudioDuration,
          recordAudioGroup, recordAudioGroupIcon, recordAudioLay, recordAudioStatus, recordAudioTime,
          recordAudioTimeIcon, recordAudioUser, recordAudioUserIcon);
    }
    // getResourceName turns the numeric id held in id into its full name of the form
    // package:id/entry. A missing recordAudioTime therefore yields a message ending in
    // :id/recordAudioTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
