package com.obsatra.xin.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView whose rows open a menu when swiped left. The menu of a row is made by the
 * {@link SwipeMenuCreator} each time the row is bound; a click on a menu button gives the
 * row's adapter position and the button's view id. One menu is open at a time.
 * Only the right menu is shown (no caller fills the left one).
 * The adapter set is wrapped: each of its rows is put in a {@link SwipeMenuLayout}.
 */
public class SwipeRecyclerView extends RecyclerView {

    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener onItemMenuClickListener;
    private OnItemSwipeChangeListener onItemSwipeChangeListener;
    private boolean swipeItemMenuEnabled = true;
    private SwipeMenuLayout openedLayout;
    private WrapperAdapter wrapperAdapter;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        swipeMenuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        onItemMenuClickListener = listener;
    }

    public void setOnItemSwipeChangeListener(OnItemSwipeChangeListener listener) {
        onItemSwipeChangeListener = listener;
    }

    /**
     * Turns the swipe menus on or off for all rows.
     */
    public void setSwipeItemMenuEnabled(boolean enabled) {
        swipeItemMenuEnabled = enabled;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) getChildAt(i)).setSwipeEnabled(enabled);
            }
        }
    }

    /**
     * Rows can't be dragged here; callers only switch this off.
     */
    public void setLongPressDragEnabled(boolean enabled) {
    }

    /**
     * Rows can't be swiped away here; callers only switch this off.
     */
    public void setItemViewSwipeEnabled(boolean enabled) {
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapperAdapter != null) {
            wrapperAdapter.release();
        }
        wrapperAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    private void onMenuStateChange(SwipeMenuLayout layout, boolean opened) {
        if (opened) {
            if (openedLayout != null && openedLayout != layout && openedLayout.isMenuOpen()) {
                openedLayout.smoothCloseMenu();
            }
            openedLayout = layout;
        } else if (openedLayout == layout) {
            openedLayout = null;
        }
        if (onItemSwipeChangeListener != null) {
            onItemSwipeChangeListener.onSwipeChange(layout, opened);
        }
    }

    private static class SwipeHolder extends ViewHolder {
        final ViewHolder inner;

        SwipeHolder(SwipeMenuLayout layout, ViewHolder inner) {
            super(layout);
            this.inner = inner;
        }
    }

    /**
     * Puts each row of the caller's adapter in a {@link SwipeMenuLayout} and passes its
     * changes on.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private class WrapperAdapter extends Adapter<SwipeHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @NonNull
        @Override
        public SwipeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder innerHolder = inner.onCreateViewHolder(parent, viewType);
            SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext());
            layout.setContentView(innerHolder.itemView);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setStateChangeListener(SwipeRecyclerView.this::onMenuStateChange);
            return new SwipeHolder(layout, innerHolder);
        }

        @Override
        public void onBindViewHolder(@NonNull SwipeHolder holder, int position) {
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull SwipeHolder holder, int position, @NonNull List<Object> payloads) {
            inner.onBindViewHolder(holder.inner, position, payloads);

            SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
            layout.closeMenuNow();
            layout.getMenuView().removeAllViews();
            if (swipeMenuCreator != null) {
                SwipeMenu leftMenu = new SwipeMenu();
                SwipeMenu rightMenu = new SwipeMenu();
                swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, position);
                for (SwipeMenuItem item : rightMenu.getMenuItems()) {
                    View view = item.createView();
                    int viewId = item.getViewId();
                    view.setOnClickListener(v -> {
                        if (onItemMenuClickListener != null) {
                            onItemMenuClickListener.onItemClick(new SwipeMenuBridge(layout, viewId), holder.getBindingAdapterPosition());
                        }
                    });
                    layout.getMenuView().addView(view);
                }
            }
            layout.setSwipeEnabled(swipeItemMenuEnabled);
        }

        @Override
        public void onViewRecycled(@NonNull SwipeHolder holder) {
            inner.onViewRecycled(holder.inner);
        }
    }
}
