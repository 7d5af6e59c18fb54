/*
 * Binds recorded audio entries to rows showing group, user, creation time, duration and a play or
 * stop button, and tracks which entries are marked playing. Only the play button forwards taps, to
 * the listener stored by setOnItemClickListener. updatePlayStatus flips the playing flags on the
 * items themselves and redraws each changed row through update.
 */
package com.poc.global.dis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsatra.xin.base.XinRefreshAdapter;
import com.obsatra.xin.base.XinRefreshHolder;
import com.obsatra.xin.network.bean.SoundRecordData;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.refresh.inter.OnItemClickListener;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisItemRecordAudioBinding;

import java.util.List;

public class RecordAudioAdapter extends XinRefreshAdapter<SoundRecordData, XinDisItemRecordAudioBinding> {
    /**
     * Set by the override below and read on each tap of the play button. While it is null, taps do
     * nothing.
     */
    private OnItemClickListener<SoundRecordData> clickListener;

    public RecordAudioAdapter(Context context) {
        super(context);
    }

    @Override
    public XinDisItemRecordAudioBinding getViewBind(LayoutInflater inflater, ViewGroup viewGroup) {
        XinDisItemRecordAudioBinding binding = XinDisItemRecordAudioBinding.inflate(inflater, viewGroup, false);

        // Background and duration color are set once at inflation, since they do not change per
        // item.
        binding.recordAudioLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE));
        XinCommonUtils.setTextColorByName(binding.recordAudioDuration,
                "xin_dis_main_text_select",
                Color.parseColor("#2776C3"));

        return binding;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<SoundRecordData> itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    protected void addClickListener(XinRefreshHolder<SoundRecordData, XinDisItemRecordAudioBinding> holder) {
        holder.getViewBind().recordAudioStatus.setOnClickListener(v -> {
            // The position is read at tap time, not at bind time, so it matches the row's current
            // place after inserts or removals.
            int position = holder.getAdapterPosition();

            if (clickListener != null) {
                clickListener.onItemClick(getItem(position), position);
            }
        });
    }

    @Override
    public void convert(XinDisItemRecordAudioBinding viewBind, SoundRecordData item, int position) {
        viewBind.recordAudioGroup.setText(item.getGroupName());
        viewBind.recordAudioUser.setText(item.getUserName());
        // The time pattern comes from a string resource, so the format follows the app's
        // resources.
        viewBind.recordAudioTime.setText(TimeUtils.millis2String(item.getCreateAt(),
                StringUtils.getString(R.string.xin_dis_sos_time_short)));
        // Milliseconds become seconds as a float printed with %s, so 2500 shows as "2.5s" and 3000
        // as "3.0s".
        viewBind.recordAudioDuration.setText(String.format("%ss", item.getMilliSecond() / 1000f));

        XinCommonUtils.setImgIconByName(viewBind.recordAudioGroupIcon,
                "xin_dis_main_group_select",
                "xin_dis_audio_record_icon");

        XinCommonUtils.setImgIconByName(viewBind.recordAudioUserIcon,
                "xin_dis_record_audio_user",
                "xin_dis_audio_record_icon");

        XinCommonUtils.setImgIconByName(viewBind.recordAudioTimeIcon,
                "xin_dis_record_audio_time",
                "xin_dis_audio_record_icon");

        // The button shows stop while the item is playing and play otherwise, so flags changed by
        // updatePlayStatus appear once the row is redrawn.
        if (item.isPlay()) {
            XinCommonUtils.setImgIconByName(viewBind.recordAudioStatus,
                    "xin_dis_record_audio_stop",
                    "xin_dis_audio_record_icon");
        } else {
            XinCommonUtils.setImgIconByName(viewBind.recordAudioStatus,
                    "xin_dis_record_audio_play",
                    "xin_dis_audio_record_icon");
        }
    }

    /**
     * A null entry is ignored. With isPlay true, every other playing item is stopped and items
     * equal to data are started. With isPlay false, every playing item is stopped, not only data.
     * Example: with rows A (playing) and B, updatePlayStatus(B, true) clears A, sets B and redraws
     * both rows.
     */
    public void updatePlayStatus(SoundRecordData data, boolean isPlay) {
        if (data == null) {
            return;
        }

        List<SoundRecordData> allData = getAllData();

        for (int i = 0; i < allData.size(); i++) {
            SoundRecordData item = allData.get(i);

            if (item != null) {
                // Only rows whose flag actually changes are redrawn, each with its index i.
                if (isPlay) {
                    if (item.isPlay()) {
                        if (!ObjectUtils.equals(item, data)) {
                            item.setPlay(false);
                            update(item, i);
                        }
                    } else {
                        if (ObjectUtils.equals(item, data)) {
                            item.setPlay(true);
                            update(item, i);
                        }
                    }
                } else if (item.isPlay()) {
                    item.setPlay(false);
                    update(item, i);
                }
            }
        }

    }
}
