package com.obsatra.xin.widget.refresh.inter;

/**
 * A click on a data row; the position is in the data, headers not counted.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
