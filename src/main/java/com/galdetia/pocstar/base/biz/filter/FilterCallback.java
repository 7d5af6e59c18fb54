package com.galdetia.pocstar.base.biz.filter;

public interface FilterCallback<T> {
    /** Whether the item is kept when the list is filtered with the constraint. */
    boolean isMatch(T item, String constraint);
}
