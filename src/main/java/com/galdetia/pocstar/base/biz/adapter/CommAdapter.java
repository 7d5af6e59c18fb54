package com.galdetia.pocstar.base.biz.adapter;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.base.base.BaseHolder;

import java.util.List;

/**
 * Adapter whose holder is a plain BaseHolder of the item's view binding.
 */
public abstract class CommAdapter<T, V extends ViewBinding> extends BaseAdapter<T, BaseHolder<V>, V> {

    public CommAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public BaseHolder<V> createHolder(V viewBinding) {
        return new BaseHolder<>(viewBinding);
    }

    @Override
    public void addClickListener(V viewBinding, T item, int position) {
        addClickListener(viewBinding, item);
    }

    /** Listeners on the item's views; the subclasses override this form. */
    public void addClickListener(V viewBinding, T item) {
    }
}
