package com.obsatra.xin.widget.refresh.inter;

/**
 * Asked for the next page when the "loading" footer comes into view.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
