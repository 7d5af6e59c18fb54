package com.galdetia.pocstar.base.base.inf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.base.base.BaseHolder;

/**
 * What BaseAdapter asks of its subclasses.
 */
public interface IAdapter<T, H extends BaseHolder<V>, V extends ViewBinding> {
    V createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot);

    H createHolder(V viewBinding);

    void convert(V viewBinding, T item, int position);

    void addClickListener(V viewBinding, T item, int position);

    T getItem(int position);
}
