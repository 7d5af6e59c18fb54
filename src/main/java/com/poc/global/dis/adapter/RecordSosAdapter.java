/*
 * Binds SOS records to rows of a refreshable list, each with the same rounded, named-color
 * background used by the other record adapters. For each item, the SOS status decides whether the
 * handler and handle-time lines appear. It also decides the top margins of the handler and
 * send-time lines. All texts come from formatted string resources, and both timestamps use one
 * shared short time-format resource.
 */
package com.poc.global.dis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.base.XinRefreshAdapter;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisItemRecordSosBinding;

/**
 * SOS记录
 *
 */
public class RecordSosAdapter extends XinRefreshAdapter<SosDetailBean, XinDisItemRecordSosBinding> {

    public RecordSosAdapter(Context context) {
        super(context);
    }

    @Override
    public XinDisItemRecordSosBinding getViewBind(LayoutInflater inflater, ViewGroup viewGroup) {
        XinDisItemRecordSosBinding binding = XinDisItemRecordSosBinding.inflate(inflater, viewGroup, false);
        binding.sosRecordMainLay.setBackground(
                ShapeUtils.getRoundRectDrawable(R.dimen.d8,
                        XinCommonUtils.getColorByName("xin_dis_group_item_back_normal"
                                , Color.WHITE)));
        return binding;
    }

    @Override
    public void convert(XinDisItemRecordSosBinding binding, SosDetailBean item, int position) {
        // Status 0 hides the handler and handle-time lines; every other status shows them. Both
        // are set on every bind, so recycled rows never keep a stale state.
        binding.sosRecordHandler
                .setVisibility(item.getSosStatus() == 0 ? View.GONE : View.VISIBLE);
        binding.sosRecordHandleTime
                .setVisibility(item.getSosStatus() == 0 ? View.GONE : View.VISIBLE);
        binding.sosRecordSender
                .setText(StringUtils.getString(
                        R.string.xin_dis_sos_sender, item.getSosSendName()));
        binding.sosRecordHandler
                .setText(StringUtils.getString(
                        R.string.xin_dis_sos_operator, item.getSosHandlerName()));
        binding.sosRecordSendTime.setText(
                StringUtils.getString(R.string.xin_dis_sos_time_send,
                        item.getSosStampStr(StringUtils.getString(R.string.xin_dis_sos_time_short))));
        binding.sosRecordHandleTime.setText(
                StringUtils.getString(R.string.xin_dis_sos_time_handle,
                        item.getSosHandlerTimeStr(StringUtils.getString(R.string.xin_dis_sos_time_short))));
        // The casts require both views to sit directly in a LinearLayout; any other parent type
        // makes them throw ClassCastException.
        LinearLayout.LayoutParams operatorParam = (LinearLayout.LayoutParams) binding.sosRecordHandler
                .getLayoutParams();
        LinearLayout.LayoutParams sendTimeParam = (LinearLayout.LayoutParams) binding.sosRecordSendTime
                .getLayoutParams();
        // Status 0 gives both lines a top margin of d10 and every other status resets it to zero.
        // The reset branch matters because recycled rows keep the layout params from their
        // previous item.
        if (item.getSosStatus() == 0) {
            operatorParam.setMargins(0, XinCommonUtils.getDimen(R.dimen.d10), 0, 0);
            sendTimeParam.setMargins(0, XinCommonUtils.getDimen(R.dimen.d10), 0, 0);
        } else {
            operatorParam.setMargins(0, 0, 0, 0);
            sendTimeParam.setMargins(0, 0, 0, 0);
        }
        // Assigning the params back makes the view request a new layout, so the changed margins
        // take effect.
        binding.sosRecordHandler.setLayoutParams(operatorParam);
        binding.sosRecordSendTime.setLayoutParams(sendTimeParam);
    }
}
