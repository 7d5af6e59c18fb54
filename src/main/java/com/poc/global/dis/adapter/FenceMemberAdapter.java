/*
 * Binds fence member entries to rows whose layout depends on the item's type. Type 1 rows show
 * name and IMEI, type 2 rows show name with a group icon and a status image, and type 3 rows show
 * name, IMEI and a status image. The status value 1, 2 or 3 picks the name passed for the status
 * image. Both image views are set after the type branches, so every bind updates them.
 */
package com.poc.global.dis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsatra.xin.network.bean.FenceMember;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.adapter.base.XinBaseAdapter;
import com.poc.global.dis.databinding.XinDisItemFenceMemberBinding;

import java.util.ArrayList;

public class FenceMemberAdapter extends XinBaseAdapter<FenceMember, XinDisItemFenceMemberBinding> {
    public FenceMemberAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public XinDisItemFenceMemberBinding createViewBinding(LayoutInflater inflater,
                                                          ViewGroup viewGroup,
                                                          boolean attachToRoot) {
        XinDisItemFenceMemberBinding binding =
                XinDisItemFenceMemberBinding.inflate(inflater, viewGroup, attachToRoot);

        // The white background is set once when the row is inflated, so convert does not rebuild
        // it on each bind.
        binding.getRoot()
                .setBackground(ShapeUtils.getRoundRectDrawable(0, Color.WHITE));

        return binding;
    }

    @Override
    public void convert(XinDisItemFenceMemberBinding viewBind, FenceMember item, int position) {
        // Visibility is set on every bind for both views, so a reused row does not keep the state
        // of a previous item. Types other than 1 and 2 show both views.
        viewBind.fenceMemberStatus.setVisibility(item.getType() == 1 ? View.GONE : View.VISIBLE);
        viewBind.fenceMemberAccountValue.setVisibility(item.getType() == 2 ? View.GONE : View.VISIBLE);

        // Type 3 and unlisted types keep this default icon. Only type 2 replaces it.
        String icon = "xin_dis_record_audio_user";
        String textColor = "";
        // fallback image for the status icon
        String statusDefault = "";

        if (item.getType() == 1) {
            icon = "xin_dis_record_audio_user";
            viewBind.fenceMemberNameValue.setText(item.getUserName());
            viewBind.fenceMemberAccountValue.setText(String.format("IMEI：%s", item.getUserAccount()));
        } else if (item.getType() == 2) {
            icon = "xin_dis_main_group_select";

            // Example: status 2 gives the status view the names xin_dis_multiple_choose and
            // xin_dis_group_icon. Statuses 1 and 3 change only the first name, and other statuses
            // change neither.
            switch (item.getStatus()) {
                case 1: {
                    textColor = "xin_dis_multiple_normal";
                }
                break;

                case 2: {
                    statusDefault = "xin_dis_group_icon";
                    textColor = "xin_dis_multiple_choose";
                }
                break;

                case 3: {
                    textColor = "xin_dis_multiple_ignore";
                }
                break;
            }

            viewBind.fenceMemberNameValue.setText(item.getUserName());
        } else if (item.getType() == 3) {
            // This uses the same status mapping as type 2, but the member icon keeps the user
            // default and the IMEI line is filled in.
            switch (item.getStatus()) {
                case 1: {
                    textColor = "xin_dis_multiple_normal";
                }
                break;

                case 2: {
                    statusDefault = "xin_dis_group_icon";
                    textColor = "xin_dis_multiple_choose";
                }
                break;

                case 3: {
                    textColor = "xin_dis_multiple_ignore";
                }
                break;
            }

            viewBind.fenceMemberNameValue.setText(item.getUserName());
            viewBind.fenceMemberAccountValue.setText(String.format("IMEI：%s", item.getUserAccount()));
        }

        XinCommonUtils.setImgIconByName(viewBind.fenceMemberIcon,
                icon,
                "xin_dis_group_icon");

        XinCommonUtils.setImgIconByName(viewBind.fenceMemberStatus,
                textColor, statusDefault);
    }
}
