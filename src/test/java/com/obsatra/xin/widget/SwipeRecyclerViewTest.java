package com.obsatra.xin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsatra.xin.widget.swipe.SwipeMenuItem;
import com.obsatra.xin.widget.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Fence list, fence members and groups act on a row through its swipe menu.
@RunWith(RobolectricTestRunner.class)
public class SwipeRecyclerViewTest {

    private static final int EDIT = 0x7f0a1001;
    private static final int DELETE = 0x7f0a1002;

    @Test
    public void swipeOpensMenuAndClickReportsPositionAndItemId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRecyclerView list = new SwipeRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            rightMenu.addMenuItem(new SwipeMenuItem(activity).setViewId(EDIT).setWidth(100).setText(android.R.string.ok));
            rightMenu.addMenuItem(new SwipeMenuItem(activity).setViewId(DELETE).setWidth(100).setBackgroundColor(Color.RED));
        });
        List<String> events = new ArrayList<>();
        list.setOnItemSwipeChangeListener((controller, opened) -> events.add("open " + opened));
        list.setOnItemMenuClickListener((bridge, position) -> {
            events.add("click " + position + " " + (bridge.getViewId() == DELETE ? "delete" : "edit"));
            bridge.closeMenu();
        });
        list.setAdapter(new RowAdapter());
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        swipeLeft(list, row, 180);
        assertTrue(events.toString(), events.contains("open true"));

        row.findViewById(DELETE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("click 1 delete", events.get(events.size() - 2));
        assertEquals("open false", events.get(events.size() - 1));
    }

    private static void swipeLeft(RecyclerView list, View row, int dx) {
        long start = SystemClock.uptimeMillis();
        float x = row.getWidth() - 20f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, MotionEvent.ACTION_MOVE, x - dx * i / 6f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x - dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
