/*
 * Binds an SOS detail layout whose LinearLayout root holds five required text views, exposing each
 * as a final field. inflate creates the tree from its layout resource and passes it to bind. bind
 * looks up every text view by id in a fixed order and throws on the first one absent, naming its
 * resource. When all five are found it wraps them with the root.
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

public final class XinDisLayoutSosDetailBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout for this field, so another root type throws
   * ClassCastException once all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sosDetailAddress;

  @NonNull
  public final TextView sosDetailGroup;

  @NonNull
  public final TextView sosDetailName;

  @NonNull
  public final TextView sosDetailTime;

  @NonNull
  public final TextView sosDetailTimeLoc;

  /**
   * Invoked only from bind once all five lookups have succeeded, which keeps every field non-null.
   */
  private XinDisLayoutSosDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sosDetailAddress, @NonNull TextView sosDetailGroup,
      @NonNull TextView sosDetailName, @NonNull TextView sosDetailTime,
      @NonNull TextView sosDetailTimeLoc) {
    this.rootView = rootView;
    this.sosDetailAddress = sosDetailAddress;
    this.sosDetailGroup = sosDetailGroup;
    this.sosDetailName = sosDetailName;
    this.sosDetailTime = sosDetailTime;
    this.sosDetailTimeLoc = sosDetailTimeLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisLayoutSosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisLayoutSosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params and the inflated view is what
    // bind receives.
    View root = inflater.inflate(R.layout.xin_dis_layout_sos_detail, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisLayoutSosDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order decides the reported id. If sosDetailName and sosDetailTimeLoc are both absent,
    // only sosDetailName appears in the message.
    missingId: {
      id = R.id.sosDetailAddress;
      TextView sosDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailAddress == null) {
        break missingId;
      }

      id = R.id.sosDetailGroup;
      TextView sosDetailGroup = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailGroup == null) {
        break missingId;
      }

      id = R.id.sosDetailName;
      TextView sosDetailName = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailName == null) {
        break missingId;
      }

      id = R.id.sosDetailTime;
      TextView sosDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailTime == null) {
        break missingId;
      }

      id = R.id.sosDetailTimeLoc;
      TextView sosDetailTimeLoc = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailTimeLoc == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported ahead of a wrong
      // root type.
      return new XinDisLayoutSosDetailBinding((LinearLayout) rootView, sosDetailAddress,
          sosDetailGroup, sosDetailName, sosDetailTime, sosDetailTimeLoc);
    }
    // id still holds the failing lookup, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
