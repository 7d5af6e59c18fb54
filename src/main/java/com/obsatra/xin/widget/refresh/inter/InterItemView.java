package com.obsatra.xin.widget.refresh.inter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header row of {@link com.obsatra.xin.base.XinRefreshAdapter}.
 */
public interface InterItemView {
    View onCreateView(ViewGroup parent);

    void onBindView(View headerView);

    /**
     * A header whose view needs no binding.
     */
    abstract class Builder implements InterItemView {
        @Override
        public void onBindView(View headerView) {
        }
    }
}
