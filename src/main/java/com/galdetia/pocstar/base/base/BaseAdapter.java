/*
 * A reusable RecyclerView adapter base that keeps the visible rows in mEntities and, once a filter
 * callback is set, an unfiltered snapshot in originalEntities. Subclasses supply the view binding,
 * the holder and the per-row convert step; onBindViewHolder then wires row click and long-click
 * handlers to the listeners set from outside. getFilter matches the snapshot against a query and
 * copies the result back into mEntities. The data-changing methods edit mEntities and then call
 * notifyDataSetChanged or notifyItemChanged; newDataNotNotify and setByModel leave notifying to
 * the caller.
 */
package com.galdetia.pocstar.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.CollectionUtils;
import com.galdetia.pocstar.base.base.inf.IAdapter;
import com.galdetia.pocstar.base.biz.filter.FilterCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, H extends BaseHolder<V>, V extends ViewBinding> extends RecyclerView.Adapter<H> implements IAdapter<T, H, V>,
        Filterable {
    /**
     * Starts false and is set true only by setFilterCallback, so the constructor's snapshot branch
     * and the snapshot rebuilds in addData, setOriginalEntities and replaceByIndex run only after
     * a callback has been set.
     */
    private boolean isUserFilter = false;
    protected Context mContext;
    private List<T> mEntities;

    private FilterCallback<T> filterCallback;
    /**
     * Full unfiltered list that the filter searches; mEntities holds only the rows on screen.
     */
    private ArrayList<T> originalEntities;

    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public interface OnItemFocusListener<T> {
        void onFocusChange(boolean hasFocus, T t);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(int position, T item, View view);
    }

    public interface OnStdKeyHasFocusListener {
        void onHasFocus(int position);
    }

    protected OnItemFocusListener<T> onItemFocusListener;
    protected OnStdKeyHasFocusListener onStdKeyFocusListener;

    private boolean isUserFilter() {
        return isUserFilter;
    }

    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        mEntities = list;
        // A null list becomes an empty one, so clear, add and addAll calls on mEntities have a
        // list to act on.
        if (mEntities == null) {
            mEntities = new ArrayList<>();
        }
        if (isUserFilter()) {
            originalEntities = new ArrayList<>(mEntities);
        }
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(createViewBinding(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        // getItem returns null for an out-of-range position, so convert can receive a null item.
        T item = getItem(position);
        convert(holder.getViewBinding(), item, position);
        // The position and item are captured at bind time, so a click reports the values from the
        // row's last bind.
        addItemClickListener(holder, position, item);
        addClickListener(holder.getViewBinding(), item, position);
    }

    @Override
    public T getItem(int position) {
        // With three items, position 3 or -1 fails this check and null is returned.
        if (mEntities != null && mEntities.size() > 0) {
            if (position >= 0 && position < mEntities.size()) {
                return mEntities.get(position);
            }
        }
        return null;
    }

    /**
     * 为ViewHolder增加点击事件
     *
     * @param holder   holder
     * @param position 索引
     * @param item     数据
     */
    protected void addItemClickListener(final H holder, final int position, final T item) {
        View view = getItemView(holder.getViewBinding());
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, item);
            }
        });

        // Returns true, consuming the event, only when a long-click listener is set; otherwise
        // false lets the view handle the long click itself.
        view.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(position, item, v);
                return true;
            }
            return false;
        });
    }

    /**
     * Subclasses can override this to attach the row click handlers to a child view instead of the
     * binding's root.
     */
    protected View getItemView(V binding) {
        return binding.getRoot();
    }

    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<T> filteredList = new ArrayList<>();
                // An empty query shows the whole snapshot again.
                if (charString.isEmpty()) {
                    filteredList = originalEntities;
                } else {
                    // For a snapshot [x, y, z] and a callback that matches only y, the result is
                    // [y]; with no callback set, a non-empty query matches nothing.
                    for (int i = 0; i < originalEntities.size(); i++) {
                        if (filterCallback != null && filterCallback.isMatch(originalEntities.get(i), charString)) {
                            filteredList.add(originalEntities.get(i));
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    // The rows are cleared and refilled in place, so the list returned by
                    // getAllData remains the same object.
                    mEntities.clear();
                    mEntities.addAll((List<T>) filterResults.values);
                    reNotifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Clears and then goes through addData, so the snapshot is rebuilt from the new rows when
     * filtering is on.
     */
    public void addAllData(List<T> list) {
        mEntities.clear();
        addData(list);
    }

    public void removeAll() {
        if (mEntities != null) {
            mEntities.clear();
        }
        if (originalEntities != null) {
            originalEntities.clear();
        }
    }

    public void addData(List<T> list) {
        // An empty input list also empties the snapshot.
        if (CollectionUtils.isEmpty(list)) {
            if (originalEntities != null) {
                originalEntities.clear();
            }
        }

        mEntities.addAll(list);

        // After an append, the snapshot is rebuilt from every visible row.
        if (isUserFilter()) {
            originalEntities = new ArrayList<>(mEntities);
        }
        reNotifyDataSetChanged();
    }

    /**
     * 新的数据来
     *
     * @param list
     */
    public void newData(List<T> list) {
        mEntities.clear();
        if (!CollectionUtils.isEmpty(list)) {
            mEntities.addAll(list);
        }
        reNotifyDataSetChanged();
    }

    /**
     * Same as newData but without notifying, so the caller must refresh the view itself.
     */
    public void newDataNotNotify(List<T> list) {
        mEntities.clear();
        if (!CollectionUtils.isEmpty(list)) {
            mEntities.addAll(list);
        }
    }

    /**
     * An empty list clears the snapshot even when filtering is off; a non-empty one is copied only
     * when filtering is on.
     */
    public void setOriginalEntities(List<T> list) {
        if (CollectionUtils.isEmpty(list)) {
            if (originalEntities != null) {
                originalEntities.clear();
            }
        } else {
            if (isUserFilter()) {
                originalEntities = new ArrayList<>(list);
            }
        }
    }

    public void addData(T t) {
        if (t == null) {
            return;
        }
        mEntities.add(t);
        reNotifyDataSetChanged();
    }

    public void refreshByModel(T data) {
        if (data == null) {
            return;
        }
        // indexOf compares with equals, so the first equal element is replaced and only that row
        // is redrawn; for [a, b, c] and data equal to b, index 1 is set and row 1 is notified.
        int index = mEntities.indexOf(data);
        if (index != -1) {
            mEntities.set(index, data);
            notifyItemChanged(index);
        }
    }

    /**
     * Only -1 is rejected; any other index goes straight to List.set.
     */
    public void refreshByModel(int index, T data) {
        if (index == -1) {
            return;
        }
        mEntities.set(index, data);
        notifyItemChanged(index);
    }

    /**
     * Replaces the item without notifying the view and returns true once it is set.
     */
    public boolean setByModel(int index, T data) {
        if (index == -1) {
            return false;
        }
        mEntities.set(index, data);
        return true;
    }

    public void deleteByIndex(int index) {
        if (index == -1) {
            return;
        }
        mEntities.remove(index);
        reNotifyDataSetChanged();
    }

    public void remove(T data) {
        if (data == null) {
            return;
        }
        mEntities.remove(data);
        reNotifyDataSetChanged();
    }


    public void replaceByIndex(int index, T data) {
        if (index == -1) {
            return;
        }
        // Removing and then inserting at the same index keeps every other item at its position.
        T old = mEntities.remove(index);
        mEntities.add(index, data);

        if (isUserFilter()) {
            // The old item is looked up in the snapshot so that the unfiltered list gets the same
            // replacement.
            int originalIndex = originalEntities.indexOf(old);
            if (originalIndex != -1) {
                originalEntities.set(originalIndex, data);
            }
        }
        reNotifyDataSetChanged();
    }

    public void reNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnStdKeyFocusListener(OnStdKeyHasFocusListener onStdKeyFocusListener) {
        this.onStdKeyFocusListener = onStdKeyFocusListener;
    }

    public void setOnItemFocusListener(OnItemFocusListener<T> onItemFocusListener) {
        this.onItemFocusListener = onItemFocusListener;
    }

    /**
     * Setting a callback turns filtering on; the snapshot is taken from the current rows only if
     * none exists yet.
     */
    public void setFilterCallback(FilterCallback<T> filterCallback) {
        this.filterCallback = filterCallback;
        isUserFilter = true;
        if (originalEntities == null) {
            originalEntities = new ArrayList<>(mEntities);
        }
    }

    /**
     * Returns the live list; changing it bypasses notification.
     */
    public List<T> getAllData() {
        return mEntities;
    }

    public List<T> getOriginalEntities() {
        // Returns a copy, so callers cannot change the snapshot; with no snapshot, the copy is
        // empty.
        List<T> copyOriginalEntities = new ArrayList<>();
        if (originalEntities != null) {
            copyOriginalEntities.addAll(originalEntities);
        }
        return copyOriginalEntities;
    }
}
