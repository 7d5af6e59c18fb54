/*
 * Backs the join-group screen. It builds the code-entry cells: square, bold, bordered digit views
 * sized so six fit across the screen, plus flexible spacer views that share the remaining row
 * width. It then submits the entered invite code through GroupBuildWrapper. On success the join
 * activity is closed; on failure a tip is shown and the view receives the server message.
 */
package com.poc.global.dis.ui.presenter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obsatra.xin.group.GroupBuildWrapper;
import com.obsatra.xin.group.listener.OnGroupListener;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.activity.XinDisGroupJoinActivity;
import com.poc.global.dis.ui.contract.XinDisGroupJoinContract;
import com.poc.global.dis.utils.XinDisCommonUtils;

public class XinDisGroupJoinPresenter extends XinDisGroupJoinContract.Presenter {

  public XinDisGroupJoinPresenter(XinDisGroupJoinContract.View rootView) {
    super(rootView);
  }

  /**
   * Each call creates a new detached view with LinearLayout params, so the caller must add it to a
   * LinearLayout for the square width and height to take effect.
   */
  public TextView getNumView() {
    TextView numView = new TextView(mRootView.getBaseContext());
    numView.setGravity(Gravity.CENTER);
    numView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        XinCommonUtils.getDimen(R.dimen.s22));
    numView.setTypeface(null, Typeface.BOLD);
    numView.setBackground(ShapeUtils.getRoundRectDrawable(
        R.dimen.d5,
        ResourceUtils.getColorIdByName("xin_dis_divider_line"),
        R.dimen.d1));
    XinDisCommonUtils.setTextMainColor(numView);

    LinearLayout.LayoutParams linearParams =
        new LinearLayout.LayoutParams(0, 0);
    linearParams.width = getNumSize();
    linearParams.height = getNumSize();
    numView.setLayoutParams(linearParams);

    return numView;
  }

  /**
   * Zero width with weight 1 makes every spacer take an equal share of the space the fixed-size
   * digit cells leave free in the row.
   */
  public View getEmptyView() {
    View view = new View(mRootView.getBaseContext());
    LinearLayout.LayoutParams linearParams =
        new LinearLayout.LayoutParams(0, 0);
    linearParams.width = 0;
    linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    linearParams.weight = 1f;
    view.setLayoutParams(linearParams);
    return view;
  }

  /**
   * Example: with a 1080 px screen, 30 px margins and 20 px paddings, (1080 - 60 - 40) / 6 = 163
   * px, which is then capped at the d42 dimension so cells never grow past it on wide screens.
   */
  private int getNumSize() {
    int maxDimen = XinCommonUtils.getDimen(R.dimen.d42);
    int screenWidth = ScreenUtils.getAppScreenWidth();
    int numSize = (screenWidth - XinCommonUtils.getDimen(R.dimen.d15) * 2 -
        XinCommonUtils.getDimen(R.dimen.d10) * 2) / 6;
    return Math.min(maxDimen, numSize);
  }

  /**
   * A true return only means the request was sent, not that the join succeeded; any code whose
   * length is not exactly 6 is rejected locally without a request.
   */
  public boolean joinGroup() {
    String groupId = mRootView.getInviteCode();
    if (groupId.length() != 6) {
      show(R.string.xin_group_error_tip);
      return false;
    }

    GroupBuildWrapper.getInstance().joinGroupByCode(mRootView, groupId,
        new OnGroupListener<String>() {
          @Override
          public void onGetData(String data) {
            ActivityUtils.finishActivity(XinDisGroupJoinActivity.class);
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            show(R.string.xin_group_error_tip);
            // The callback can arrive after the screen is gone, so the view is checked before
            // being told.
            if (null != mRootView) {
              mRootView.onJoinError(errorMsg);
            }
          }
        });
    return true;
  }
}
