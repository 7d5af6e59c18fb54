package com.obsatra.xin.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obsatra.xin.base.XinRefreshAdapter;
import com.obsatra.xin.widget.refresh.inter.InterItemView;
import com.obsatra.xin.widget.refresh.inter.OnNoMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The record lists (audio, fence alarms, SOS) page through the server with this adapter.
@RunWith(RobolectricTestRunner.class)
public class RefreshListTest {

    private Context context;
    private ViewGroup parent;
    private TextAdapter adapter;
    private int pagesAsked;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        parent = new FrameLayout(context);
        adapter = new TextAdapter(context);
        adapter.setMore(null, () -> pagesAsked++);
        adapter.setNoMore(null, new OnNoMoreListener.Builder(adapter));
    }

    @Test
    public void asksNextPageOncePerPageUntilNoMore() {
        showFooter();
        assertEquals("no data, no footer", 0, pagesAsked);

        adapter.addAll(page(10));
        showFooter();
        showFooter();
        assertEquals(1, pagesAsked);

        adapter.addAll(page(10));
        showFooter();
        assertEquals(2, pagesAsked);

        adapter.addAll(page(3));
        adapter.setHasNoMore();
        showFooter();
        assertEquals(2, pagesAsked);
        assertEquals(24, adapter.getItemCount());

        // a new first page loads pages again
        adapter.clear();
        adapter.addAll(page(10));
        showFooter();
        assertEquals(3, pagesAsked);
    }

    @Test
    public void clickPositionsDoNotCountTheHeader() {
        adapter.addHeader(new InterItemView.Builder() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return new TextView(parent.getContext());
            }
        });
        adapter.addAll(Arrays.asList("a", "b", "c"));
        List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((item, position) -> clicked.add(item + position));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList("b1"), clicked);
    }

    private void showFooter() {
        int last = adapter.getItemCount() - 1;
        if (last >= 0 && adapter.getItemViewType(last) != 0) {
            RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(parent, adapter.getItemViewType(last));
            adapter.onBindViewHolder(footer, last);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> page(int size) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add("item" + i);
        }
        return items;
    }

    private static class TextBinding implements ViewBinding {
        final TextView text;

        TextBinding(TextView text) {
            this.text = text;
        }

        @Override
        public View getRoot() {
            return text;
        }
    }

    private static class TextAdapter extends XinRefreshAdapter<String, TextBinding> {
        TextAdapter(Context context) {
            super(context);
        }

        @Override
        public TextBinding getViewBind(LayoutInflater inflater, ViewGroup viewGroup) {
            return new TextBinding(new TextView(viewGroup.getContext()));
        }

        @Override
        public void convert(TextBinding viewBind, String item, int position) {
            viewBind.text.setText(item);
        }
    }
}
