/*
 * Gives typed access to the nineteen required children of the xin_dis_activity_record_audio
 * layout. After inflation builds the tree, bind walks the ids in a fixed order. The first id that
 * cannot be found aborts binding with a NullPointerException that names it, so only a full set of
 * views reaches the private constructor. The root must be a LinearLayout, because bind casts it
 * before constructing. Nothing is computed or cached beyond the final view references, so one
 * instance simply mirrors one inflated tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatra.xin.widget.refresh.RefreshListView;
import com.poc.global.dis.R;

/**
 * Instances are built only in bind, through the private constructor, and every field is final, so
 * a binding never changes which views it points to after creation.
 */
public final class XinDisActivityRecordAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind is what guarantees this field is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout recordAudioBottomLay;

  @NonNull
  public final RefreshListView recordAudioDataList;

  @NonNull
  public final TextView recordAudioEmpty;

  @NonNull
  public final ImageView recordAudioReturn;

  @NonNull
  public final ImageView recordAudioScreenGroupIcon;

  @NonNull
  public final LinearLayout recordAudioScreenGroupLay;

  @NonNull
  public final TextView recordAudioScreenGroupValue;

  @NonNull
  public final LinearLayout recordAudioScreenLay;

  @NonNull
  public final CardView recordAudioScreenSearchLay;

  @NonNull
  public final RecyclerView recordAudioScreenSearchList;

  @NonNull
  public final EditText recordAudioScreenSearchValue;

  @NonNull
  public final ImageView recordAudioScreenUserIcon;

  @NonNull
  public final LinearLayout recordAudioScreenUserLay;

  @NonNull
  public final TextView recordAudioScreenUserValue;

  /**
   * Declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View recordAudioTemp;

  @NonNull
  public final AppCompatImageView recordAudioTimeDelete;

  @NonNull
  public final LinearLayout recordAudioTimeLay;

  @NonNull
  public final TextView recordAudioTimeValue;

  @NonNull
  public final RelativeLayout recordAudioTittleLay;

  /**
   * Parameter order must match the call in bind. Many parameters share a type (four are
   * LinearLayouts and four are TextViews), so a swapped pair would compile and bind fields to the
   * wrong views.
   */
  private XinDisActivityRecordAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout recordAudioBottomLay, @NonNull RefreshListView recordAudioDataList,
      @NonNull TextView recordAudioEmpty, @NonNull ImageView recordAudioReturn,
      @NonNull ImageView recordAudioScreenGroupIcon,
      @NonNull LinearLayout recordAudioScreenGroupLay,
      @NonNull TextView recordAudioScreenGroupValue, @NonNull LinearLayout recordAudioScreenLay,
      @NonNull CardView recordAudioScreenSearchLay,
      @NonNull RecyclerView recordAudioScreenSearchList,
      @NonNull EditText recordAudioScreenSearchValue,
      @NonNull ImageView recordAudioScreenUserIcon, @NonNull LinearLayout recordAudioScreenUserLay,
      @NonNull TextView recordAudioScreenUserValue, @NonNull View recordAudioTemp,
      @NonNull AppCompatImageView recordAudioTimeDelete, @NonNull LinearLayout recordAudioTimeLay,
      @NonNull TextView recordAudioTimeValue, @NonNull RelativeLayout recordAudioTittleLay) {
    this.rootView = rootView;
    this.recordAudioBottomLay = recordAudioBottomLay;
    this.recordAudioDataList = recordAudioDataList;
    this.recordAudioEmpty = recordAudioEmpty;
    this.recordAudioReturn = recordAudioReturn;
    this.recordAudioScreenGroupIcon = recordAudioScreenGroupIcon;
    this.recordAudioScreenGroupLay = recordAudioScreenGroupLay;
    this.recordAudioScreenGroupValue = recordAudioScreenGroupValue;
    this.recordAudioScreenLay = recordAudioScreenLay;
    this.recordAudioScreenSearchLay = recordAudioScreenSearchLay;
    this.recordAudioScreenSearchList = recordAudioScreenSearchList;
    this.recordAudioScreenSearchValue = recordAudioScreenSearchValue;
    this.recordAudioScreenUserIcon = recordAudioScreenUserIcon;
    this.recordAudioScreenUserLay = recordAudioScreenUserLay;
    this.recordAudioScreenUserValue = recordAudioScreenUserValue;
    this.recordAudioTemp = recordAudioTemp;
    this.recordAudioTimeDelete = recordAudioTimeDelete;
    this.recordAudioTimeLay = recordAudioTimeLay;
    this.recordAudioTimeValue = recordAudioTimeValue;
    this.recordAudioTittleLay = recordAudioTittleLay;
  }

  /**
   * Returns the LinearLayout given to bind, the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static XinDisActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true inflate would return the parent instead
    // of the new view and bind would receive the wrong root. The parent here only supplies layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.xin_dis_activity_record_audio, parent, false);
    // Attaching requires a non-null parent; a true flag with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child raises its exception with the view already
    // added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every required id is found beneath rootView, and rootView must be a
   * LinearLayout.
   */
  @NonNull
  public static XinDisActivityRecordAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      // Lookups run from top to bottom. With recordAudioEmpty and recordAudioTimeValue both
      // absent, the break leaves id at recordAudioEmpty, so only that name reaches the message.
      id = R.id.recordAudioBottomLay;
      // findChildViewById yields null for an absent id, which drives each break below.
      RelativeLayout recordAudioBottomLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioBottomLay == null) {
        break missingId;
      }

      id = R.id.recordAudioDataList;
      // The generic lookup is cast to the variable's type, so if the layout puts another class
      // under this id, the assignment throws ClassCastException instead of reaching the
      // missing-view message.
      RefreshListView recordAudioDataList = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioDataList == null) {
        break missingId;
      }

      id = R.id.recordAudioEmpty;
      TextView recordAudioEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioEmpty == null) {
        break missingId;
      }

      id = R.id.recordAudioReturn;
      ImageView recordAudioReturn = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioReturn == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenGroupIcon;
      ImageView recordAudioScreenGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenGroupIcon == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenGroupLay;
      LinearLayout recordAudioScreenGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenGroupLay == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenGroupValue;
      TextView recordAudioScreenGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenGroupValue == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenLay;
      LinearLayout recordAudioScreenLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenLay == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenSearchLay;
      CardView recordAudioScreenSearchLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenSearchLay == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenSearchList;
      RecyclerView recordAudioScreenSearchList = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenSearchList == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenSearchValue;
      EditText recordAudioScreenSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenSearchValue == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenUserIcon;
      ImageView recordAudioScreenUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenUserIcon == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenUserLay;
      LinearLayout recordAudioScreenUserLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenUserLay == null) {
        break missingId;
      }

      id = R.id.recordAudioScreenUserValue;
      TextView recordAudioScreenUserValue = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioScreenUserValue == null) {
        break missingId;
      }

      id = R.id.recordAudioTemp;
      // Because the variable is plain View, any widget class satisfies this lookup and only
      // absence can fail it.
      View recordAudioTemp = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTemp == null) {
        break missingId;
      }

      id = R.id.recordAudioTimeDelete;
      AppCompatImageView recordAudioTimeDelete = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTimeDelete == null) {
        break missingId;
      }

      id = R.id.recordAudioTimeLay;
      LinearLayout recordAudioTimeLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTimeLay == null) {
        break missingId;
      }

      id = R.id.recordAudioTimeValue;
      TextView recordAudioTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTimeValue == null) {
        break missingId;
      }

      id = R.id.recordAudioTittleLay;
      RelativeLayout recordAudioTittleLay = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTittleLay == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new XinDisActivityRecordAudioBinding((LinearLayout) rootView, recordAudioBottomLay,
          recordAudioDataList, recordAudioEmpty, recordAudioReturn, recordAudioScreenGroupIcon,
          recordAudioScreenGroupLay, recordAudioScreenGroupValue, recordAudioScreenLay,
          recordAudioScreenSearchLay, recordAudioScreenSearchList, recordAudioScreenSearchValue,
          recordAudioScreenUserIcon, recordAudioScreenUserLay, recordAudioScreenUserValue,
          recordAudioTemp, recordAudioTimeDelete, recordAudioTimeLay, recordAudioTimeValue,
          recordAudioTittleLay);
    }
    // id is left at the failing lookup, and its resource name, for example one ending in
    // id/recordAudioTimeLay, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout missing a required view, not a null dereference
    // in this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
