/*
 * Binds an SOS record layout whose LinearLayout root holds four required text views, exposing them
 * and the root as final fields. inflate creates the tree from its layout resource and forwards it
 * to bind. bind resolves the text views by id in a fixed order and throws on the first absent one,
 * naming it. The main layout field is taken from the root rather than searched for, so
 * sosRecordMainLay and getRoot() are the same object.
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

public final class XinDisItemRecordSosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sosRecordHandleTime;

  @NonNull
  public final TextView sosRecordHandler;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout sosRecordMainLay;

  @NonNull
  public final TextView sosRecordSendTime;

  @NonNull
  public final TextView sosRecordSender;

  /**
   * Reached only from bind after all four lookups succeeded.
   */
  private XinDisItemRecordSosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sosRecordHandleTime, @NonNull TextView sosRecordHandler,
      @NonNull LinearLayout sosRecordMainLay, @NonNull TextView sosRecordSendTime,
      @NonNull TextView sosRecordSender) {
    this.rootView = rootView;
    this.sosRecordHandleTime = sosRecordHandleTime;
    this.sosRecordHandler = sosRecordHandler;
    this.sosRecordMainLay = sosRecordMainLay;
    this.sosRecordSendTime = sosRecordSendTime;
    this.sosRecordSender = sosRecordSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisItemRecordSosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nowhere. The caller is responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisItemRecordSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false.
    View root = inflater.inflate(R.layout.xin_dis_item_record_sos, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisItemRecordSosBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the error: with sosRecordHandler and sosRecordSender both absent, only
    // sosRecordHandler is reported.
    missingId: {
      id = R.id.sosRecordHandleTime;
      TextView sosRecordHandleTime = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordHandleTime == null) {
        break missingId;
      }

      id = R.id.sosRecordHandler;
      TextView sosRecordHandler = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordHandler == null) {
        break missingId;
      }

      // The root is cast here with no lookup, so a non-LinearLayout root fails with
      // ClassCastException after the first two checks and before the last two.
      LinearLayout sosRecordMainLay = (LinearLayout) rootView;

      id = R.id.sosRecordSendTime;
      TextView sosRecordSendTime = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordSendTime == null) {
        break missingId;
      }

      id = R.id.sosRecordSender;
      TextView sosRecordSender = ViewBindings.findChildViewById(rootView, id);
      if (sosRecordSender == null) {
        break missingId;
      }

      return new XinDisItemRecordSosBinding((LinearLayout) rootView, sosRecordHandleTime,
          sosRecordHandler, sosRecordMainLay, sosRecordSendTime, sosRecordSender);
    }
    // Converts the failing numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
