/*
 * A popup list of text and icon items on a card, with an optional arrow pointing at the anchor.
 * Setters only store values in fields; setPopupStyle applies them and builds a new adapter from
 * itemData each time show or showInWindowCenter runs. While the popup is up, the views passed to
 * show cannot be clicked; they are re-enabled 100 ms after dismiss so the same tap cannot reopen
 * it. Clicking an item passes it to the listener and then dismisses.
 */
package com.poc.global.dis.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisWidgetPopupBinding;
import com.poc.global.dis.utils.RecyclerUtil;
import com.poc.global.dis.widget.bean.PopupWindowData;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.DividerViewItemLine;

import java.util.ArrayList;
import java.util.List;

public class NormalPopupWindow extends PopupWindow {

    private XinDisWidgetPopupBinding popupBind;
    //属性
    private String textColor = "xin_dis_popup_text";
    /**
     * A color resource name used for the card background and also to tint the arrow.
     */
    private String backRes = "xin_dis_popup_back";
    private String iconColor = "";
    /**
     * The caller's listener. It is stored here because setOnDismissListener is overridden, leaving
     * the internal listener from init in place.
     */
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindowAdapter.OnPopupWindowItemClick onPopupItemClick;
    private PopupWindowAdapter popupAdapter;
    /**
     * Normally a dimension resource id; if the lookup fails, getPaddingTop uses the raw value as
     * pixels.
     */
    private int topPadding = R.dimen.d5;
    private boolean needArrow = false;

    /**
     * The views made unclickable while the popup is up, as passed to the latest show call.
     */
    private View[] clickView;

    private DividerViewItemLine itemLine = RecyclerUtil.getDefaultPaddingLine(ResourceUtils.getColorIdByName("xin_dis_popup_divider_line"), R.dimen.d1, 0, false);

    /**
     * The item list the popup owns; the adapter only gets a copy when setPopupStyle or
     * updateAllData runs.
     */
    private final List<PopupWindowData> itemData = new ArrayList<>();

    public NormalPopupWindow(Context context) {
        this(context, true);
    }

    public NormalPopupWindow(Context context, boolean outsideTouch) {
        super(context);
        init(context.getApplicationContext(), outsideTouch);
    }

    private void init(Context context, boolean outsideTouch) {
        popupBind = XinDisWidgetPopupBinding.inflate(LayoutInflater.from(context));
        popupBind.widgetPopupList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Installed once on the superclass. It restores clickability first and then calls the
        // caller's listener.
        super.setOnDismissListener(() -> {
            setCanClick(true);
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        setContentView(popupBind.getRoot());
        setBackgroundDrawable(ShapeUtils.getRoundRectDrawable(0, 0));
        setOutsideTouchable(outsideTouch);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        update();
    }

    private void setCanClick(boolean canClick) {
        // Both changes go through the main handler: disabling runs without delay and re-enabling
        // after 100 ms.
        ThreadUtils.getMainHandler().postDelayed(() -> {
            //防误触
            if (clickView != null && clickView.length > 0) {
                for (View mView : clickView) mView.setClickable(canClick);
            }
        }, canClick ? 100 : 0);
    }


    private void setPopupStyle() {
        if (popupBind != null) {
            popupBind.widgetPopupLay.setCardBackgroundColor(XinCommonUtils.getColorByName(backRes, Color.parseColor("#E6000000")));
            popupBind.widgetPopupArrow.setImageDrawable(XinCommonUtils.getDrawableTint("xin_dis_arrow_up", backRes));
            popupBind.widgetPopupArrow.setVisibility(needArrow ? View.VISIBLE : View.GONE);
            //  将小箭头的高度算入阴影负值
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popupBind.widgetPopupLay.getLayoutParams();
            // When the arrow shows, a negative 5 dp top margin pulls the card up under the arrow.
            layoutParams.setMargins(0, needArrow ? ConvertUtils.dp2px(-5) : 0, 0, 0);
            popupBind.widgetPopupLay.setLayoutParams(layoutParams);
            // A new adapter on every call drops items added before with addDataNow, but
            // refreshData then reloads all of itemData.
            popupAdapter = new PopupWindowAdapter();
            popupBind.widgetPopupList.setAdapter(popupAdapter);
            popupAdapter.setOnRecyclerviewItemClick(data -> {
                if (onPopupItemClick != null) onPopupItemClick.onItemClick(data);
                dismiss();
            });
            popupAdapter.setTextColor(textColor);
            popupAdapter.setIconColor(iconColor);
            popupAdapter.refreshData(itemData);
            // Removes decorations from the last one down so the indexes stay valid. Without this,
            // each show would add one more divider.
            for (int i = popupBind.widgetPopupList.getItemDecorationCount() - 1; i >= 0; i--) {
                popupBind.widgetPopupList.removeItemDecorationAt(i);
            }
            if (itemLine != null)
                popupBind.widgetPopupList.addItemDecoration(itemLine);
        }
    }

    //文字颜色名称
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    //背景名称
    public void setBackRes(String backRes) {
        this.backRes = backRes;
    }

    //左侧图片颜色
    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    //列表分隔线
    public void setItemLine(DividerViewItemLine itemLine) {
        this.itemLine = itemLine;
    }

    //需要显示箭头
    public void setNeedArrow(boolean needArrow) {
        this.needArrow = needArrow;
    }


    /**
     * Copies the list; the change appears on the next show, not on a popup that is already open.
     */
    public void setData(List<PopupWindowData> normalItem) {
        itemData.clear();
        if (normalItem != null) itemData.addAll(normalItem);
    }

    public void addData(String text, String icon){
        itemData.add(new PopupWindowData(text, icon));
    }

    /**
     * A string that cannot be split into text and icon is skipped without notice.
     */
    public void addData(String type){
        try {
            String[] mFrontDataArray = PopupWindowData.splitArrayData(type);
            itemData.add(new PopupWindowData(mFrontDataArray[0], mFrontDataArray[1]));
        } catch (Exception ignored){}
    }


    public void cleanData(){
        itemData.clear();
    }

    /**
     * Also pushes the item to the live adapter, so an open popup shows it at once.
     */
    public void addDataNow(PopupWindowData data){
        if (data != null){
            itemData.add(data);
            if (popupAdapter != null) popupAdapter.addData(data);
        }
    }


    public void updateAllData(List<PopupWindowData> refreshData) {
        itemData.clear();
        if (refreshData != null) itemData.addAll(refreshData);
        if (popupAdapter != null) popupAdapter.refreshData(itemData);
    }

    /**
     * Returns null until the first show has created the adapter.
     */
    public PopupWindowData getData(int mPosition){
        if (popupAdapter != null) return popupAdapter.getData(mPosition);
        else return null;
    }


    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setOnPopupItemClick(PopupWindowAdapter.OnPopupWindowItemClick onPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick;
    }

    /**
     * showRule：1 左对齐，2 右对齐，3 居中，4 显示在锚点左侧并与其顶部对齐
     */
    public void show(View anchor, int showRule, View... view) {

        //显示一些数据
        if (itemData == null || itemData.isEmpty() || popupBind == null) return;
        // Nothing happens when there are no items.
        setPopupStyle();

        //防误触
        clickView = view;
        setCanClick(false);

        // WRAP_CONTENT becomes an UNSPECIFIED spec, so the measured width is known before the x
        // offsets are worked out.
        popupBind.getRoot().measure(makeDropDownMeasureSpec(getWidth()), makeDropDownMeasureSpec(getHeight()));
        // Acts as a toggle: calling show while the popup is up dismisses it.
        if (!isShowing()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popupBind.widgetPopupArrow.getLayoutParams();
            // Centers the arrow slot over the anchor. For example, if d20 is 40 px and the anchor
            // is 100 px wide, the margin is 30. Rule 4 leaves the arrow's layout unchanged.
            int margin = (anchor.getWidth() - XinCommonUtils.getDimen(R.dimen.d20)) / 2;
            if (showRule == 1) {
                layoutParams.gravity = GravityCompat.START;
                layoutParams.setMargins(margin, 0, 0, 0);
            } else if (showRule == 2) {
                layoutParams.gravity = GravityCompat.END;
                layoutParams.setMargins(0, 0, margin, 0);
            } else if (showRule == 3) {
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.gravity = Gravity.CENTER;
            }
            popupBind.widgetPopupArrow.setLayoutParams(layoutParams);
            showAsDropDown(anchor, getShowXOff(anchor, showRule), getShowYOff(anchor, showRule));
        } else {
            dismiss();
        }
    }

    /**
     * Sets needArrow to false in the field, so later show calls have no arrow until
     * setNeedArrow(true) is called. This path also skips the click guard.
     */
    public void showInWindowCenter(View anchor) {
        if (itemData == null || itemData.isEmpty()) return;
        needArrow = false;
        setPopupStyle();
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * For rule 4, the negative anchor height moves the popup up from below the anchor to the
     * anchor's top edge.
     */
    private int getShowYOff(View anchor, int showRule) {
        if (showRule == 4) {
            return -anchor.getHeight();
        } else {
            return getPaddingTop();
        }
    }

    /**
     * Example with a 100 px anchor and a 160 px popup: rule 2 gives -60 so the right edges align,
     * rule 3 gives -30 to center it, and rule 4 gives -160 so the popup sits fully to the left.
     */
    private int getShowXOff(View anchor, int showRule) {
        if (showRule == 1 || popupBind == null) {
            return 0;
        } else {
            int width = popupBind.getRoot().getMeasuredWidth();
            int offset = anchor.getWidth() - width;
            if (showRule == 2) {
                return offset;
            } else if (showRule == 4) {
                return -width;
            } else {
                return offset != 0 ? offset / 2 : offset;
            }
        }
    }


    private int getPaddingTop() {
        try {
            return BaseApplication.context().getApplicationContext().getResources().getDimensionPixelSize(topPadding);
        } catch (Exception e) {
            return topPadding;
        }
    }

    private static int makeDropDownMeasureSpec(int measureSpec) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), getDropDownMeasureSpecMode(measureSpec));
    }

    /**
     * WRAP_CONTENT maps to UNSPECIFIED and any other value to EXACTLY.
     */
    private static int getDropDownMeasureSpecMode(int measureSpec) {
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.UNSPECIFIED;
        } else {
            return View.MeasureSpec.EXACTLY;
        }
    }

}
