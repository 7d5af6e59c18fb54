package com.poc.global.dis.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.databinding.XinDisCalendarAudioBinding;
import com.widget.wheel.dialog.BottomDialog;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A bottom dialog with the months from a min to a max date, one under the other, to pick a
 * range of days: the first tap sets the start, the second (same day or later) the end, then the
 * listener gets both days (at 00:00) and the dialog closes. Days out of min..max can't be tapped.
 * Days are kept as yyyyMMdd numbers.
 */
public class CalendarPicker extends BottomDialog {

    public interface OnRangeDatePickListener {
        void onRangeDatePicked(Date startDate, Date endDate);
    }

    private XinDisCalendarAudioBinding binding;
    private MonthAdapter monthAdapter;
    // created in createContentView(), which the super constructor runs before any field initialiser
    private List<Calendar> months;
    private int minDay;
    private int maxDay;
    private int startDay;
    private int endDay;
    private String startNote = "";
    private String endNote = "";
    // month shown first: -1 = the month of the selection (or of today)
    private int defPosition = -1;
    private OnRangeDatePickListener onRangeDatePickListener;

    public CalendarPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createContentView() {
        months = new ArrayList<>();
        binding = XinDisCalendarAudioBinding.inflate(LayoutInflater.from(getContext()));
        binding.getRoot().setBackgroundColor(Color.WHITE);

        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        binding.calendarBodyWeek.setNumColumns(7);
        binding.calendarBodyWeek.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1,
                Arrays.asList(weekdays).subList(Calendar.SUNDAY, Calendar.SATURDAY + 1)) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setMinHeight(0);
                textView.setPadding(0, dp(8), 0, dp(8));
                textView.setTextSize(14);
                return textView;
            }
        });

        ViewGroup.LayoutParams params = binding.calendarBodyContent.getLayoutParams();
        params.height = getContext().getResources().getDisplayMetrics().heightPixels * 3 / 5;
        binding.calendarBodyContent.setLayoutParams(params);
        binding.calendarBodyContent.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.calendarBodyContent.setAdapter(monthAdapter = new MonthAdapter());
        return binding.getRoot();
    }

    /**
     * Notes shown under the start and the end day.
     */
    public void setIntervalNotes(String startNote, String endNote) {
        this.startNote = startNote == null ? "" : startNote;
        this.endNote = endNote == null ? "" : endNote;
        monthAdapter.notifyDataSetChanged();
    }

    /**
     * The days that can be picked, and the months shown.
     */
    public void setRangeDate(Date minDate, Date maxDate) {
        minDay = toDay(minDate);
        maxDay = toDay(maxDate);
        months.clear();
        Calendar month = firstOfMonth(minDay);
        Calendar last = firstOfMonth(maxDay);
        while (!month.after(last)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        monthAdapter.notifyDataSetChanged();
    }

    public void setSelectedDate(long startTime, long endTime) {
        onRangeSelected(new Date(startTime), new Date(endTime));
    }

    /**
     * Shows a range as selected, without telling the listener.
     */
    public void onRangeSelected(Date startDate, Date endDate) {
        startDay = toDay(startDate);
        endDay = toDay(endDate);
        monthAdapter.notifyDataSetChanged();
    }

    /**
     * Month shown first when the dialog opens: an index from the first month, or -1 for the
     * month of the selection.
     */
    public void setDefPosition(int defPosition) {
        this.defPosition = defPosition;
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        onRangeDatePickListener = listener;
    }

    @Override
    public void show() {
        int position = defPosition;
        if (position < 0) {
            int day = startDay != 0 ? startDay : Math.max(minDay, Math.min(maxDay, toDay(new Date())));
            position = monthIndex(day);
        }
        if (position >= 0 && position < months.size()) {
            ((LinearLayoutManager) binding.calendarBodyContent.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
        super.show();
    }

    private void onDayClick(int day) {
        if (startDay == 0 || endDay != 0 || day < startDay) {
            startDay = day;
            endDay = 0;
            monthAdapter.notifyDataSetChanged();
            return;
        }
        endDay = day;
        monthAdapter.notifyDataSetChanged();
        if (onRangeDatePickListener != null) {
            onRangeDatePickListener.onRangeDatePicked(toDate(startDay), toDate(endDay));
        }
        dismiss();
    }

    private int monthIndex(int day) {
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == day / 10000 && month.get(Calendar.MONTH) + 1 == day / 100 % 100) {
                return i;
            }
        }
        return -1;
    }

    private static int toDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return toDay(calendar);
    }

    private static int toDay(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static Date toDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(day / 10000, day / 100 % 100 - 1, day % 100);
        return calendar.getTime();
    }

    private static Calendar firstOfMonth(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(day / 10000, day / 100 % 100 - 1, 1);
        return calendar;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * One month: a title and six weeks of seven day cells, built in code.
     */
    private class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

        class MonthHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final List<TextView> cells = new ArrayList<>();

            MonthHolder(LinearLayout root) {
                super(root);
                title = new TextView(root.getContext());
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.BLACK);
                title.setTextSize(16);
                title.setPadding(0, dp(10), 0, dp(6));
                root.addView(title);
                for (int week = 0; week < 6; week++) {
                    LinearLayout row = new LinearLayout(root.getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    root.addView(row);
                    for (int weekday = 0; weekday < 7; weekday++) {
                        TextView cell = new TextView(root.getContext());
                        cell.setGravity(Gravity.CENTER);
                        cell.setTextSize(14);
                        cell.setMinHeight(dp(44));
                        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                        cells.add(cell);
                    }
                }
            }
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            Calendar month = (Calendar) months.get(position).clone();
            holder.title.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(month.getTime()));
            int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            int mainColor = XinCommonUtils.getMainColor();
            for (int i = 0; i < holder.cells.size(); i++) {
                TextView cell = holder.cells.get(i);
                int dayOfMonth = i - offset + 1;
                cell.setOnClickListener(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                    cell.setText("");
                    cell.setVisibility(i >= 35 && offset + daysInMonth <= 35 ? View.GONE : View.VISIBLE);
                    continue;
                }
                cell.setVisibility(View.VISIBLE);
                month.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                int day = toDay(month);
                boolean isStart = day == startDay;
                boolean isEnd = day == endDay;
                String text = String.valueOf(dayOfMonth);
                if (isStart && isEnd) {
                    text += "\n" + startNote + "/" + endNote;
                } else if (isStart) {
                    text += "\n" + startNote;
                } else if (isEnd) {
                    text += "\n" + endNote;
                }
                cell.setText(text);
                if (day < minDay || day > maxDay) {
                    cell.setTextColor(Color.parseColor("#CCCCCC"));
                    continue;
                }
                if (isStart || isEnd) {
                    cell.setTextColor(Color.WHITE);
                    cell.setBackgroundColor(mainColor);
                } else if (endDay != 0 && day > startDay && day < endDay) {
                    cell.setTextColor(Color.BLACK);
                    cell.setBackgroundColor(ColorUtils.setAlphaComponent(mainColor, 0x33));
                } else {
                    cell.setTextColor(Color.BLACK);
                }
                cell.setOnClickListener(v -> onDayClick(day));
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
