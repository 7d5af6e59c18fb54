/*
 * Base list adapter that adds dark press feedback to every row and keeps data updates from racing
 * an ongoing filter. While a filter runs, any list passed to addAllData is held back, and only the
 * latest one is kept. When the filter reports completion, the listener is called, the filtering
 * state is cleared, and the held list is applied.
 */
package com.poc.global.dis.adapter.base;

import android.content.Context;
import android.widget.Filter;

import androidx.viewbinding.ViewBinding;

import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.base.base.BaseHolder;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础适配器
 *
 */
public abstract class XinBaseAdapter<T,V extends ViewBinding>
        extends CommAdapter<T,V> {
    /**
     * True from the start of filter until its completion callback runs.
     */
    private boolean hasFilter = false;
    /**
     * Latest list received while filtering; null when nothing is waiting.
     */
    private List<T> newData;

    public XinBaseAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    @Override
    protected void addItemClickListener(BaseHolder<V> holder, int position, T data) {
        // Dark click feedback is added to the row view before the superclass attaches its own
        // click handling.
        XinCommonUtils.addSingleDarkClick(getItemView(holder.getViewBinding()), null);
        super.addItemClickListener(holder, position, data);
    }

    @Override
    public void addAllData(List<T> list) {
        if (!hasFilter) {
            super.addAllData(list);
            // Clears any buffered list so an older one is not replayed after a later filter.
            newData = null;
        } else {
            // A copy is stored, so later changes to the caller's list do not alter the buffered
            // data.
            newData = new ArrayList<>(list);
        }
    }

    public void filter(CharSequence text) {
        filter(text, null);
    }

    public void filter(CharSequence text, Filter.FilterListener listener) {
        hasFilter = true;
        getFilter().filter(text, count -> {
                    if (listener != null) {
                        listener.onFilterComplete(count);
                    }
                    // Must be cleared before addAllData runs below; otherwise the buffered list
                    // would just be buffered again.
                    hasFilter = false;
                    if (newData != null) {
                        addAllData(newData);
                    }
                }
        );
    }
}
