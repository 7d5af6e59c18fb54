/*
 * Edits a fence's daily effective time window and its repeat weekdays. It takes the FenceDetail
 * under "data" and returns it, updated, under the same key with type 501. The presenter's getTime
 * supplies six ints, hour, minute and second of the start and then of the end, which seed two
 * wheel pickers bounded by 23:59:59. The end picker's range is reset to begin at each newly chosen
 * start. Confirm writes "start|end" into the fence, while return gives RESULT_CANCELED and leaves
 * the caller's data unchanged.
 */
package com.poc.global.dis.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.bean.BottomTextItem;
import com.poc.global.dis.databinding.XinDisActivityFenceTimeBinding;
import com.poc.global.dis.dialog.BottomListDialog;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisFenceTimeContract;
import com.poc.global.dis.ui.presenter.XinDisFenceTimePresenter;
import com.widget.wheel.entity.TimeEntity;

import java.util.List;

public class XinDisFenceTimeActivity extends XinDisBaseActivity<XinDisFenceTimePresenter, XinDisActivityFenceTimeBinding> implements XinDisFenceTimeContract.View {

    private FenceDetail fenceInfo;
    private TimeEntity startTime;
    private TimeEntity endTime;
    /**
     * Shared upper bound of both pickers: 23 h, 59 min, 59 s.
     */
    private final TimeEntity maxTime = TimeEntity.target(23, 59, 59);

    public static Bundle getExtraBundle(FenceDetail fenceInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", fenceInfo);
        return bundle;
    }

    @Override
    public XinDisActivityFenceTimeBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityFenceTimeBinding.inflate(inflater);
    }

    @Override
    public XinDisFenceTimePresenter createPresenter() {
        return new XinDisFenceTimePresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));
        XinCommonUtils.setTittleBack(viewBinding.fenceTimeTittleLay);

        viewBinding.fenceTimeConfirm.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, XinCommonUtils.getMainColor()));

        fenceInfo = getParcelableExtra("data");
        if (fenceInfo == null) {
            finishSelf();
            return;
        }
        // Indexes 0–2 are the start's hour, minute and second, and indexes 3–5 are the end's.
        int[] times = mPresenter.getTime(fenceInfo);
        startTime = TimeEntity.target(times[0], times[1], times[2]);
        endTime = TimeEntity.target(times[3], times[4], times[5]);

        viewBinding.fenceTimeStart.setRange(TimeEntity.target(0, 0, 0), maxTime, startTime);
        // The end picker's range begins at the start time rather than midnight.
        viewBinding.fenceTimeEnd.setRange(startTime, maxTime, endTime);
        viewBinding.fenceTimeWeek.setInfo(fenceInfo.getWeekStr());

        viewBinding.fenceTimeStart.setOnTimeSelectedListener((hour, minute, second) -> {
            startTime = TimeEntity.target(hour, minute, second);
            // Each new start re-bounds the end picker, passing the current endTime as its
            // selection.
            viewBinding.fenceTimeEnd.setRange(startTime, maxTime, endTime);
        });
        // endTime changes only through this listener; until the user moves the end picker it keeps
        // the value from getTime.
        viewBinding.fenceTimeEnd.setOnTimeSelectedListener((hour, minute, second) -> endTime = TimeEntity.target(hour, minute, second));

        addSingleDarkClick(viewBinding.fenceTimeReturn);
        addSingleDarkClick(viewBinding.fenceTimeWeek);
        addSingleDarkClick(viewBinding.fenceTimeConfirm);
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v.getId() == R.id.fenceTimeReturn) {
            //返回
            onReturnFinishActivity();
        } else if (v.getId() == R.id.fenceTimeConfirm) {
            // Stored as the two TimeEntity strings joined by "|", so the format of each half is
            // whatever TimeEntity.toString produces.
            fenceInfo.setEffectiveTimes(startTime.toString() + "|" + endTime.toString());

            Intent intent = new Intent();
            // Reusing getExtraBundle puts the updated fence under "data", the same key the caller
            // used to pass it in.
            intent.putExtras(getExtraBundle(fenceInfo));
            intent.putExtra("type", 501);
            setResult(RESULT_OK, intent);
            finishSelf();
        } else if (v.getId() == R.id.fenceTimeWeek) {
            // Opens a multi-select list of weekdays built by the presenter. On confirm, the chosen
            // items' getType values are joined by commas, so types 1, 3 and 5 give "1,3,5". An
            // empty choice shows a warning and returns false, leaving the fence unchanged.
            BottomListDialog<BottomTextItem> dialog = new BottomListDialog<>(this);
            dialog.setIsSingle(false);
            dialog.setDataList(mPresenter.getFenceWeekData(fenceInfo));
            dialog.setTittle(R.string.xin_dis_fence_repeat);
            dialog.setDialogItemClick(new BottomListDialog.OnDialogItemClick.Adapter<BottomTextItem>() {
                @Override
                public boolean onMultipleClick(List<BottomTextItem> selectTextList) {
                    if (ObjectUtils.isNotEmpty(selectTextList)) {
                        StringBuilder validWeek = new StringBuilder();
                        for (BottomTextItem item : selectTextList) {
                            // A comma goes before every value except the first, detected by the
                            // builder still being empty.
                            if (ObjectUtils.isNotEmpty(validWeek.toString())) {
                                validWeek.append(",");
                            }
                            validWeek.append(item.getType());
                        }
                        fenceInfo.setValidWeek(validWeek.toString());
                        viewBinding.fenceTimeWeek.setInfo(fenceInfo.getWeekStr());
                        return true;
                    }
                    mPresenter.show(R.string.xin_dis_fence_detail_week_empty);
                    return false;
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onReturnFinishActivity() {
        setResult(RESULT_CANCELED);
        finishSelf();
    }
}
