/*
 * Builds the settings screen's account expiry text and keeps its single-choice icons and foldable
 * rows in step with the current choice. getAudioServerTime turns the account expiry, which is
 * stored in seconds, into a date string. It calls getExpiredDay to decide whether the date part is
 * shown in red as a warning. resetUnfoldLay expects the rows it folds to sit directly after the
 * header view in the same parent. When a SelfEvent arrives on the main thread, the view is asked
 * to reload the user info.
 */
package com.poc.global.dis.ui.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.contract.XinDisSetContract;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:Dis项的Presenter
 * <p>
 */
public class XinDisSetPresenter extends XinDisSetContract.Presenter {

    /**
     * Tag value that marks the arrow child of a foldable header; resetUnfoldLay rotates only
     * children whose tag equals this string.
     */
    public static final String UNFOLD_ICON = "IsUnfoldIcon";

    public XinDisSetPresenter(XinDisSetContract.View mRootView) {
        super(mRootView);
    }

    /* 获取网络授权过期 时间显示 */
    public SpannableString getAudioServerTime() {
        Calendar mCalendar = Calendar.getInstance();
        // Multiplying by 1000L makes the product a long, so converting seconds to milliseconds
        // cannot wrap around as int arithmetic would.
        mCalendar.setTimeInMillis(AccountWrapper.instance().getAccountExpiredTime() * 1000L);
        int year = mCalendar.get(Calendar.YEAR);
        SpannableString content = new SpannableString("");
        try {
            boolean needAlert = false;
            int mStringId = ResourceUtils.getStringIdByName("xin_account_expire_time");
            String content2;
            // Any expiry in 2035 or later is shown as the "forever" text instead of a date.
            if (year >= 2035) {
                content2 = StringUtils.getString(mStringId, StringUtils.getString(R.string.xin_account_forever));
            } else {
                String mDate = TimeUtils.date2String(mCalendar.getTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                content2 = StringUtils.getString(mStringId, mDate);
                long days = getExpiredDay();
                // getExpiredDay returns 0 once the time has passed, so expired accounts also get
                // the warning wording. For example, 3 days left gives 3 <= 15, so the alert is
                // shown.
                if (days <= 15) {
                    needAlert = true;
                    content2 = StringUtils.getString(mStringId, StringUtils.getString(
                            ResourceUtils.getStringIdByName("xin_account_will_expired"), mDate));
                }
            }
            content = new SpannableString(content2);
            // mPosition is the length of the template filled with an empty argument. The first
            // mPosition characters keep the secondary color and the rest turns red.
            int mPosition = StringUtils.getString(mStringId, "").length();
            int mDefaultCol = XinCommonUtils.getColorByName("xin_dis_set_text_secondary", Color.parseColor("#A3A3A3"));
            // The length check keeps the red span from starting at or past the end of the text.
            if (needAlert && content.length() > mPosition) {
                content.setSpan(new ForegroundColorSpan(mDefaultCol), 0, mPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(new ForegroundColorSpan(Color.RED), mPosition, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                content.setSpan(new ForegroundColorSpan(mDefaultCol), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        // If any step throws, the text built so far is returned: an empty string or an uncolored
        // one.
        return content;
    }

    /**
     * Rounds the remaining time up to whole days by adding 1. For example, 36 hours gives 1 + 1 =
     * 2, and 10 minutes gives 1. If the time has passed or is now, it returns 0.
     */
    private long getExpiredDay() {
        // 过期时间单位为秒
        long mRemainder = AccountWrapper.instance().getAccountExpiredTime() * 1000L - System.currentTimeMillis();
        if (mRemainder > 0) {
            return mRemainder / 1000 / 60 / 60 / 24 + 1;
        } else {
            return 0;
        }
    }

    /**
     * 重置单项选择按钮检查状态
     */
    public void resetCheckView(ImageView mCheckImg, int mSelectIndex) {
        if (mCheckImg != null) {
            // The tag must be a String holding an integer; a null or non-numeric tag throws here.
            if (Integer.parseInt((String) mCheckImg.getTag()) == mSelectIndex) {
                XinCommonUtils.setImgIconByName(mCheckImg, "xin_dis_circular_check");
            } else {
                XinCommonUtils.setImgIconByName(mCheckImg, "xin_dis_circular_normal");
            }
        }
    }

    /**
     * des: 展开折叠布局
     */
    public void resetUnfoldLay(ViewGroup itemView, int childNum, boolean isUnfold) {
        if (itemView == null) return;
        // Rotates each direct child tagged UNFOLD_ICON: -90 degrees when unfolded, 90 when folded.
        for (int i = 0; i < itemView.getChildCount(); i++) {
            if (ObjectUtils.equals(itemView.getChildAt(i).getTag(), UNFOLD_ICON)) {
                itemView.getChildAt(i).setRotation(isUnfold ? -90 : 90);
            }
        }
        if (itemView.getParent() instanceof ViewGroup) {
            ViewGroup mParentView = (ViewGroup) itemView.getParent();
            int mPosition = mParentView.indexOfChild(itemView);
            if (mPosition >= 0) {
                // Shows or hides the childNum siblings that follow the header. For example, a
                // header at index 2 with childNum 3 changes indices 3, 4 and 5.
                for (int i = 0; i < childNum; i++) {
                    try {
                        // Past the last child, getChildAt returns null and the resulting exception
                        // is swallowed, so a childNum that is too large is ignored.
                        mParentView.getChildAt(mPosition + i + 1).setVisibility(isUnfold ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * des:用户信息修改刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfEvent(SelfEvent event) {
        // Only refreshes while the view is still attached to this presenter.
        if (event != null && mRootView != null) mRootView.resetUserInfo();
    }

}
