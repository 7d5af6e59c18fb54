/*
 * Binds layout xin_dis_calendar_audio, exposing a RecyclerView and a GridView under its
 * LinearLayout root. inflate builds the tree and calls bind, which resolves both children in turn
 * and throws NullPointerException naming the first one missing. The field names are camel-case
 * forms of the snake-case ids, so calendar_body_content maps to calendarBodyContent.
 */
package com.poc.global.dis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.poc.global.dis.R;

public final class XinDisCalendarAudioBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView calendarBodyContent;

  @NonNull
  public final GridView calendarBodyWeek;

  private XinDisCalendarAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView calendarBodyContent, @NonNull GridView calendarBodyWeek) {
    this.rootView = rootView;
    this.calendarBodyContent = calendarBodyContent;
    this.calendarBodyWeek = calendarBodyWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XinDisCalendarAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XinDisCalendarAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.xin_dis_calendar_audio, parent, false);
    // A null parent combined with attachToParent true fails here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XinDisCalendarAudioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order content, then week. id always reflects the one being checked, so it
    // names the gap after a break.
    missingId: {
      id = R.id.calendar_body_content;
      RecyclerView calendarBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarBodyContent == null) {
        break missingId;
      }

      id = R.id.calendar_body_week;
      GridView calendarBodyWeek = ViewBindings.findChildViewById(rootView, id);
      if (calendarBodyWeek == null) {
        break missingId;
      }

      return new XinDisCalendarAudioBinding((LinearLayout) rootView, calendarBodyContent,
          calendarBodyWeek);
    }
    // For example, an absent week grid yields a message ending in id/calendar_body_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
