/*
 * Binds fence detail entries to list rows, each showing the fence name, its user count, a type
 * label and the same fixed icon. The adapter starts with an empty list.
 */
package com.poc.global.dis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisItemFenceListBinding;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;

import java.util.ArrayList;

public class FenceItemAdapter extends CommAdapter<FenceDetail, XinDisItemFenceListBinding> {
    public FenceItemAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public XinDisItemFenceListBinding createViewBinding(LayoutInflater inflater,
                                                        ViewGroup viewGroup,
                                                        boolean attachToRoot) {
        return XinDisItemFenceListBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    @Override
    public void convert(XinDisItemFenceListBinding viewBind, FenceDetail item, int position) {
        viewBind.fenceItemName.setText(item.getFenceName());
        // String.valueOf turns the count into text, so setText does not treat a number as a
        // resource id.
        viewBind.fenceItemMember.setText(String.valueOf(item.getUserCount()));

        // Only fence type 0 gets the leave label. Any other value, including unknown ones, shows
        // the join label.
        if (item.getFenceType() == 0) {
            viewBind.fenceItemType.setText(R.string.xin_dis_fence_type_leave);
        } else {
            viewBind.fenceItemType.setText(R.string.xin_dis_fence_type_join);
        }

        XinCommonUtils.setImgIconByName(viewBind.fenceItemIcon,
                "xin_dis_record_audio_user",
                "xin_dis_member_icon_in");
    }
}
