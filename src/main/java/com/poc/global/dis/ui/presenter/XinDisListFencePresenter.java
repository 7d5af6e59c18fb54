/*
 * Backs the fence list screen. It queries fences filtered by the view's keyword, deletes a fence,
 * and builds the coloured swipe-menu items used on list rows. Results go back to the view only
 * while it is still attached.
 */
package com.poc.global.dis.ui.presenter;

import android.graphics.Color;

import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.widget.swipe.SwipeMenuItem;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.contract.XinDisListFenceContract;
import com.galdetia.pocstar.base.base.BaseApplication;

import java.util.List;

public class XinDisListFencePresenter extends XinDisListFenceContract.Presenter {

  public XinDisListFencePresenter(XinDisListFenceContract.View rootView) {
    super(rootView);
  }

  public void queryFenceList() {
    if (null == mRootView) {
      return;
    }
    // The keyword is read when the query starts, so a later change to it needs a new call.
    XinHttpUtils.getInstance().queryFenceList(mRootView.getKeyword(), mRootView,
        new HttpStateListener.Adapter<List<FenceDetail>>() {
          @Override
          public void onSuccess(List<FenceDetail> data) {
            if (null != mRootView) {
              mRootView.onGetFenceData(data);
            }
          }
        });
  }

  /**
   * A null fence is ignored. Otherwise the view receives the deleted fence on success and null on
   * failure, so null signals that nothing was removed.
   */
  public void deleteFence(FenceDetail data) {
    if (null == data) {
      return;
    }

    XinHttpUtils.getInstance().deleteFence(
        data.getFenceId(), mRootView, new HttpStateListener.Adapter<Object>() {
          @Override
          public void onSuccess(Object result) {
            if (null != mRootView) {
              mRootView.onRemoveFence(data);
            }
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            if (null != mRootView) {
              mRootView.onRemoveFence(null);
            }
          }
        });
  }

  /**
   * bgColor must be a string that Color.parseColor accepts, such as "#FF0000"; an unparseable
   * string throws IllegalArgumentException.
   */
  public SwipeMenuItem getFenceSwipeItem(int viewId, String bgColor,
      int textId) {
    SwipeMenuItem menuItem = new SwipeMenuItem(BaseApplication.context().getApplicationContext());
    menuItem.setViewId(viewId);
    menuItem.setBackgroundColor(Color.parseColor(bgColor));
    menuItem.setTextSize(XinCommonUtils.getDimen(R.dimen.s20));
    menuItem.setWidth(XinCommonUtils.getDimen(R.dimen.d80));
    menuItem.setText(textId);
    menuItem.setTextColor(Color.WHITE);
    return menuItem;
  }
}
