package com.obsatra.xin.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The holder of a data row of {@link XinRefreshAdapter}.
 */
public class XinRefreshHolder<T, V extends ViewBinding> extends RecyclerView.ViewHolder {
    private final V viewBind;

    public XinRefreshHolder(V viewBind) {
        super(viewBind.getRoot());
        this.viewBind = viewBind;
    }

    public V getViewBind() {
        return viewBind;
    }
}
