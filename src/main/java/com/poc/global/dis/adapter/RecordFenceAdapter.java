/*
 * Binds fence-alarm records to rows of a refreshable list. Each row is inflated with a rounded
 * background in the named group-item color, falling back to white. The relieve-time line is then
 * shown or hidden once, according to the type given to the constructor. convert fills the fence
 * name, an in/out label, the user and both times through formatted string resources.
 */
package com.poc.global.dis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.base.XinRefreshAdapter;
import com.obsatra.xin.network.bean.FenceAlarmDetail;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisItemRecordFenceBinding;

/**
 * 电子围栏
 *
 */
public class RecordFenceAdapter extends XinRefreshAdapter<FenceAlarmDetail, XinDisItemRecordFenceBinding> {
    /**
     * Fixed for the adapter's lifetime and read only while inflating rows, so every row of one
     * adapter shares the same relieve-time visibility.
     */
    private final int type;

    public RecordFenceAdapter( Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public XinDisItemRecordFenceBinding getViewBind(LayoutInflater inflater, ViewGroup viewGroup) {
        XinDisItemRecordFenceBinding binding = XinDisItemRecordFenceBinding.inflate(inflater, viewGroup, false);
        binding.fenceAlarmMainLay.setBackground(ShapeUtils.getRoundRectDrawable(
                R.dimen.d8, XinCommonUtils.getColorByName("xin_dis_group_item_back_normal"
                        , Color.WHITE)));
        // Visibility is decided at inflation, not in convert, so it never varies per item. 4385
        // hides the line and 4386 shows it. Any other value leaves the layout's own default.
        if (type == 4385) {
            binding.fenceAlarmRelieveTime.setVisibility(View.GONE);
        } else if (type == 4386) {
            binding.fenceAlarmRelieveTime.setVisibility(View.VISIBLE);
        }
        return binding;
    }

    @Override
    public void convert(XinDisItemRecordFenceBinding binding, FenceAlarmDetail item, int position) {
        binding.fenceAlarmFenceName.setText(
                StringUtils.getString(R.string.xin_dis_fence_alarm_item_name_fence,
                        item.getFenceName()));
        // 0 selects the "out" label and 1 the "join" label. Any other value clears the text, so a
        // recycled row does not keep the previous item's label.
        if (item.getType() == 0) {
            binding.fenceAlarmFenceType.setText(R.string.xin_dis_fence_alarm_fence_type_out);
        } else if (item.getType() == 1) {
            binding.fenceAlarmFenceType.setText(R.string.xin_dis_fence_alarm_fence_type_join);
        } else {
            binding.fenceAlarmFenceType.setText("");
        }
        binding.fenceAlarmUserName.setText(
                StringUtils.getString(R.string.xin_dis_fence_alarm_item_name_user,
                        item.getUserName()));
        binding.fenceAlarmTriggerTime.setText(
                StringUtils.getString(R.string.xin_dis_fence_alarm_item_time_trigger,
                        item.getTriggerTimeStr()));
        // The relieve text is filled even when the line was hidden at inflation; it simply stays
        // invisible.
        binding.fenceAlarmRelieveTime.setText(
                StringUtils.getString(R.string.xin_dis_fence_alarm_item_time_relieve,
                        item.getRelieveTimeStr()));
    }
}
