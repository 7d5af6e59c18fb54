package com.obsatra.xin.widget.refresh.inter;

import com.obsatra.xin.base.XinRefreshAdapter;

/**
 * The "no more" footer of {@link XinRefreshAdapter}.
 */
public interface OnNoMoreListener {
    void onNoMoreShow();

    void onNoMoreClick();

    /**
     * A tap on "no more" tries the next page again.
     */
    class Builder implements OnNoMoreListener {
        private final XinRefreshAdapter<?, ?> adapter;

        public Builder(XinRefreshAdapter<?, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onNoMoreShow() {
        }

        @Override
        public void onNoMoreClick() {
            adapter.resumeMore();
        }
    }
}
