/*
 * Feeds a RecyclerView with popup rows held in an internal list, which refreshData replaces and
 * addData extends. Each bound row shows an icon tinted with the shared icon colour, or hides it
 * when no drawable comes back, and a label looked up by resource name that falls back to the raw
 * name. Clicks are wired once per holder and report the item at the holder's current position to
 * the listener.
 */
package com.poc.global.dis.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.databinding.XinDisItemPopupBinding;
import com.poc.global.dis.widget.bean.PopupWindowData;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list: refreshData copies the caller's entries in, so later edits to the
     * caller's list are not seen until the next refresh.
     */
    private final List<PopupWindowData> itemList = new ArrayList<>();

    /**
     * Colour names used for every bound row. Setting them does not notify, so rows already on
     * screen keep their old colours until rebound.
     */
    private String textColor = "";
    private String iconColor = "";

    /**
     * A null list just empties the rows. The whole set is notified because old and new contents
     * are not compared.
     */
    public void refreshData(List<PopupWindowData> itemList) {
        this.itemList.clear();
        if (itemList != null) this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    public void addData(PopupWindowData data) {
        if (data != null) {
            this.itemList.add(data);
            notifyItemInserted(this.itemList.size() - 1);
        }
    }

    /**
     * Any out-of-range index, including -1, yields null instead of an exception.
     */
    public PopupWindowData getData(int index) {
        try {
            return itemList.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    //以下为点击事件
    private OnPopupWindowItemClick onRecyclerviewItemClick;

    public interface OnPopupWindowItemClick {
        void onItemClick(PopupWindowData data);
    }

    public void setOnRecyclerviewItemClick(OnPopupWindowItemClick onRecyclerviewItemClick) {
        this.onRecyclerviewItemClick = onRecyclerviewItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        XinDisItemPopupBinding itemBind = XinDisItemPopupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        PopupWindowHolder viewHolder = new PopupWindowHolder(itemBind);
        //设置点击回调
        XinCommonUtils.addSingleScaleClick(viewHolder.itemView, view -> {
            if (onRecyclerviewItemClick != null) {
                onRecyclerviewItemClick.onItemClick(getData(viewHolder.getLayoutPosition()));
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PopupWindowHolder) {
            XinDisItemPopupBinding viewBind = ((PopupWindowHolder) holder).viewBind;
            PopupWindowData data = itemList.get(position);
            //设置图标
            Drawable iconDrawable = XinCommonUtils.getDrawableTint(data.getIconRes(), iconColor);
            if (iconDrawable == null) {
                viewBind.popupIcon.setVisibility(View.GONE);
            } else {
                viewBind.popupIcon.setVisibility(View.VISIBLE);
                viewBind.popupIcon.setImageDrawable(iconDrawable);
            }
            //设置文本
            String valueStr = XinCommonUtils.getStringByName(data.getValueRes());
            // If the name lookup gives an empty or null string, the value name itself is shown.
            viewBind.popupName.setText(ObjectUtils.isEmpty(valueStr) ? data.getValueRes() : valueStr);
            XinCommonUtils.setTextColorByName(viewBind.popupName, textColor, Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    private static class PopupWindowHolder extends RecyclerView.ViewHolder {

        public XinDisItemPopupBinding viewBind;

        public PopupWindowHolder(@NonNull XinDisItemPopupBinding disItemPopupBinding) {
            super(disItemPopupBinding.getRoot());
            this.viewBind = disItemPopupBinding;
        }
    }
}
