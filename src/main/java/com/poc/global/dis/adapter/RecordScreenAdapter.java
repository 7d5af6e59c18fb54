/*
 * Lists search-filter options, one row per RecordSearchItem, showing only its display name.
 */
package com.poc.global.dis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.poc.global.dis.bean.RecordSearchItem;
import com.poc.global.dis.databinding.XinDisItemRecordScreenBinding;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;

import java.util.ArrayList;

/**
 * 单个选项
 *
 */
public class RecordScreenAdapter extends CommAdapter<RecordSearchItem, XinDisItemRecordScreenBinding> {

    public RecordScreenAdapter(Context context) {
        // Starts with an empty list that is filled later through the base adapter.
        super(context, new ArrayList<>());
    }

    @Override
    public XinDisItemRecordScreenBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean b) {
        // The attach flag is passed through unchanged from the base adapter's call.
        return XinDisItemRecordScreenBinding.inflate(inflater, viewGroup, b);
    }

    @Override
    public void convert(XinDisItemRecordScreenBinding binding, RecordSearchItem item, int position) {
        // getShowName falls back to an "all …" label when the item carries no group, user, fence
        // or name.
        binding.recordScreenValue.setText(item.getShowName());
    }
}
