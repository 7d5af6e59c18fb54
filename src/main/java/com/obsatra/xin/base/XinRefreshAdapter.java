package com.obsatra.xin.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obsatra.xin.R;
import com.obsatra.xin.widget.refresh.inter.InterItemView;
import com.obsatra.xin.widget.refresh.inter.OnItemClickListener;
import com.obsatra.xin.widget.refresh.inter.OnLoadMoreListener;
import com.obsatra.xin.widget.refresh.inter.OnNoMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: header rows, the data rows, then a footer.
 * Once there are data, the footer says "loading" and asks the load-more listener for the next
 * page when it comes into view, once per page: it asks again only after the next
 * {@link #addAll(List)}. After {@link #setHasNoMore()} the footer says "no more" until
 * {@link #clear()} (a new first page) or {@link #resumeMore()}.
 * Positions given to the subclass and to the click listener count the data only.
 */
public abstract class XinRefreshAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = -1;
    // header i has view type TYPE_HEADER - i
    private static final int TYPE_HEADER = -1000;

    private final LayoutInflater inflater;
    private final List<T> dataList = new ArrayList<>();
    private final List<InterItemView> headers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private View moreView;
    private View noMoreView;
    private OnLoadMoreListener loadMoreListener;
    private OnNoMoreListener noMoreListener;
    private OnItemClickListener<T> itemClickListener;
    private boolean hasNoMore;
    private boolean moreAsked;

    public XinRefreshAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract V getViewBind(LayoutInflater inflater, ViewGroup viewGroup);

    public abstract void convert(V viewBind, T item, int position);

    /**
     * Default: a click on the row gives the item and its data position.
     */
    protected void addClickListener(XinRefreshHolder<T, V> holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition() - headers.size();
            if (itemClickListener != null && position >= 0 && position < dataList.size()) {
                itemClickListener.onItemClick(dataList.get(position), position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addHeader(InterItemView header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    /**
     * @param view footer shown while the next page loads; null for the default one
     */
    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    /**
     * @param view footer shown when there is no more page; null for the default one
     */
    public void setNoMore(View view, OnNoMoreListener listener) {
        noMoreView = view;
        noMoreListener = listener;
        notifyDataSetChanged();
    }

    /**
     * The last page came: no more load-more.
     */
    public void setHasNoMore() {
        hasNoMore = true;
        notifyDataSetChanged();
    }

    /**
     * Back to "loading": the next page is asked for again when the footer shows.
     */
    public void resumeMore() {
        hasNoMore = false;
        moreAsked = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public List<T> getAllData() {
        return dataList;
    }

    public void update(T item, int position) {
        dataList.set(position, item);
        notifyItemChanged(position + headers.size());
    }

    /**
     * Empties the list before a new first page: load-more works again.
     */
    public void clear() {
        dataList.clear();
        hasNoMore = false;
        moreAsked = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; the next page may be asked for.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        moreAsked = false;
        notifyDataSetChanged();
    }

    // the footer comes and goes with the data: a change of the row count is told as a whole
    public void insert(T item, int position) {
        dataList.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        int index = dataList.indexOf(item);
        if (index >= 0) {
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return !dataList.isEmpty() && (hasNoMore ? noMoreListener != null : loadMoreListener != null);
    }

    @Override
    public int getItemCount() {
        return headers.size() + dataList.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + dataList.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            XinRefreshHolder<T, V> holder = new XinRefreshHolder<>(getViewBind(inflater, parent));
            addClickListener(holder);
            return holder;
        }
        if (viewType == TYPE_FOOTER) {
            // a frame that holds the "loading" or the "no more" view, as the state asks at binding
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        View header = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM) {
            int dataPosition = position - headers.size();
            convert(((XinRefreshHolder<T, V>) holder).getViewBind(), dataList.get(dataPosition), dataPosition);
        } else if (viewType == TYPE_FOOTER) {
            bindFooter((FrameLayout) holder.itemView);
        } else {
            headers.get(TYPE_HEADER - viewType).onBindView(holder.itemView);
        }
    }

    private void bindFooter(FrameLayout frame) {
        frame.removeAllViews();
        if (hasNoMore) {
            if (noMoreView == null) {
                noMoreView = createFooterText(frame, R.string.xin_refresh_no_more);
            }
            addToFrame(frame, noMoreView);
            noMoreView.setOnClickListener(v -> noMoreListener.onNoMoreClick());
            noMoreListener.onNoMoreShow();
        } else {
            if (moreView == null) {
                moreView = createFooterText(frame, R.string.xin_refresh_loading);
            }
            addToFrame(frame, moreView);
            if (!moreAsked) {
                moreAsked = true;
                // posted: the listener may change the data, which is not allowed during a layout pass
                mainHandler.post(() -> {
                    if (!hasNoMore) {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
        }
    }

    private static void addToFrame(FrameLayout frame, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view);
    }

    private static TextView createFooterText(ViewGroup parent, int text) {
        TextView textView = new TextView(parent.getContext());
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics()));
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#8A8A8A"));
        textView.setText(text);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }
}
