package com.galdetia.pocstar.base.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BaseHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {
    private final V viewBinding;

    public BaseHolder(V viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public V getViewBinding() {
        return viewBinding;
    }
}
