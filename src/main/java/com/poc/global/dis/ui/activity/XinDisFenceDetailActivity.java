/*
 * Edits one fence, either building a new FenceDetail locally (type 401) or, for any other type,
 * asking the presenter to load an existing one. Each change from the type dialog, the date picker,
 * the name field or the map, time and member screens is written into fenceInfo. Most of them then
 * call initData, which refills every row from the account and presenter getters. In edit mode, the
 * member callback and the detail callback each raise infoState under infoLock, and the progress
 * dialog closes once both have counted. Confirm hands saving to the presenter, and onConfirmFinish
 * either closes the screen or only hides the progress.
 */
package com.poc.global.dis.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.bean.FenceMember;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.obsatra.xin.utils.XinTextSpanUtil;
import com.poc.global.dis.R;
import com.poc.global.dis.bean.BottomTextItem;
import com.poc.global.dis.calendar.CalendarPicker;
import com.poc.global.dis.databinding.XinDisActivityFenceDetailBinding;
import com.poc.global.dis.dialog.BottomListDialog;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisFenceDetailContract;
import com.poc.global.dis.ui.presenter.XinDisFenceDetailPresenter;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class XinDisFenceDetailActivity extends
    XinDisBaseActivity<XinDisFenceDetailPresenter, XinDisActivityFenceDetailBinding>
    implements XinDisFenceDetailContract.View {

  /**
   * Built once in initDatePicker. Its range listener writes start and end days into the fence and
   * refreshes the rows.
   */
  private CalendarPicker datePicker;
  private FenceDetail fenceInfo;
  /**
   * 401 selects create mode; any other value selects edit mode. The value is read from the "type"
   * extra, which also defaults to 401.
   */
  private int infoType = 401; //界面类型
  /**
   * Counts the edit-mode load callbacks that have been accepted. When it reaches 2, the progress
   * dialog is hidden.
   */
  private int infoState = 0;
  /**
   * Serializes onGetFenceMember and onGetFenceDetail, which both replace parts of fenceInfo and
   * raise infoState.
   */
  private final Object infoLock = new Object();

  /**
   * 围栏详细信息界面
   *
   * @param data 围栏数据
   * @param type 界面类型，为401时是新建
   */
  public static void showFenceInfo(FenceDetail data, int type) {
    // Blanks the point list on the caller's own object before it is parcelled, so both the Bundle
    // and the caller's instance lose the shape points.
    if (data != null) {
      data.setPointList("");
    }
    Bundle extra = new Bundle();
    extra.putInt("type", type);
    if (data != null) {
      extra.putParcelable("data", data);
    }
    // When data is null, only "type" is sent, and initView then reads no "data" extra.
    ActivityUtils.startActivity(extra, XinDisFenceDetailActivity.class);
  }

  @Override
  public XinDisActivityFenceDetailBinding initViewBinding(LayoutInflater layoutInflater) {
    return XinDisActivityFenceDetailBinding.inflate(layoutInflater);
  }

  @Override
  public XinDisFenceDetailPresenter createPresenter() {
    return new XinDisFenceDetailPresenter(this);
  }

  @Override
  public void initView() {
    XinCommonUtils
        .setViewBackColorByName(viewBinding.getRoot(), "xin_dis_back_main_frame", 0xFFE6E6E6);
    XinCommonUtils.setTittleBack(viewBinding.fenceDetailTittleLay);

    viewBinding.fenceDetailConfirm
        .setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, XinCommonUtils.getMainColor()));

    //初始化参数
    infoType = getIntExtra("type", 401);
    fenceInfo = (FenceDetail) getParcelableExtra("data");

    // Applies XinTextSpanUtil.getSpecialWord with "*" to the label text the layout already set on
    // these four rows. Labels with empty text are left alone.
    setAsterisk(viewBinding.fenceDetailNameValue);
    setAsterisk(viewBinding.fenceDetailManager.getValueView());
    setAsterisk(viewBinding.fenceDetailType.getValueView());
    setAsterisk(viewBinding.fenceDetailShape.getValueView());
    if (isCreate()) {
      //本地构建
      fenceInfo = new FenceDetail();
      viewBinding.fenceDetailTittle.setText(R.string.xin_dis_fence_detail_tittle_create);
      viewBinding.fenceDetailConfirm.setText(R.string.xin_dis_fence_detail_confirm);
    } else {
      // This progress dialog stays up until infoState reaches 2 in the load callbacks, or until
      // the screen closes on a null member list.
      showProgressDialog();
      mPresenter.queryFenceDetailInfo();
      viewBinding.fenceDetailTittle.setText(R.string.xin_dis_fence_detail_tittle_edit);
      viewBinding.fenceDetailConfirm.setText(R.string.xin_dis_fence_detail_update);
    }
    addTextChange(viewBinding.fenceDetailName);
    //返回
    addSingleDarkClick(viewBinding.fenceDetailReturn);

    //点击名字跳转到输入栏
    addSingleClick(viewBinding.fenceDetailNameLay);

    //围栏类型
    addSingleDarkClick(viewBinding.fenceDetailType);

    //围栏形状
    addSingleDarkClick(viewBinding.fenceDetailShape);

    //启用日期
    addSingleDarkClick(viewBinding.fenceDetailDate);

    //启用时间
    addSingleDarkClick(viewBinding.fenceDetailTime);

    //围栏成员
    addSingleDarkClick(viewBinding.fenceDetailMember);

    //确定或更新
    addSingleDarkClick(viewBinding.fenceDetailConfirm);

    // When the name field gains focus, the caret moves to the end of the current text.
    viewBinding.fenceDetailName.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        viewBinding.fenceDetailName.setSelection(getText(viewBinding.fenceDetailName).length());
      }
    });

    initDatePicker();
  }

  @Override
  public void initData() {
    //围栏名称
    viewBinding.fenceDetailName.setText(fenceInfo.getFenceName());

    //管理人员
    viewBinding.fenceDetailManager.setInfo(AccountWrapper.instance().getMyselfName());

    //围栏类型
    viewBinding.fenceDetailType.setInfo(mPresenter.getFenceType());

    //围栏形状
    viewBinding.fenceDetailShape.setInfo(mPresenter.getFenceShape());

    //启用日期
    viewBinding.fenceDetailDate.setInfo(mPresenter.getFenceDate());

    //启用时间
    viewBinding.fenceDetailTime.setInfo(mPresenter.getFenceTime());

    //围栏成员
    viewBinding.fenceDetailMember.setInfo(mPresenter.getFenceMember());
  }

  private void setAsterisk(TextView view) {
    if (view != null) {
      CharSequence value = view.getText();
      if (ObjectUtils.isNotEmpty(value)) {
        view.setText(XinTextSpanUtil.getSpecialWord(value.toString(), "*"));
      }
    }
  }

  private boolean isCreate() {
    return infoType == 401;
  }

  /**
   * Selectable range runs from now to 31 December five years ahead. For example, if the screen is
   * opened in year Y, the last selectable day is 31 December of Y+5.
   */
  private void initDatePicker() {
    Date currentDate = new Date();
    Calendar currentCalendar = Calendar.getInstance();
    currentCalendar.setTime(currentDate);
    currentCalendar.add(Calendar.YEAR, 5);
    currentCalendar.set(Calendar.MONTH, 11);
    currentCalendar.set(Calendar.DAY_OF_MONTH, 31);

    datePicker = new CalendarPicker(this);
    datePicker.setIntervalNotes(
        StringUtils.getString(R.string.xin_dis_audio_record_time_start),
        StringUtils.getString(R.string.xin_dis_audio_record_time_end));
    datePicker.setRangeDate(currentDate, currentCalendar.getTime());
    // Hides the progress dialog that the date row click shows before opening the picker.
    datePicker.setOnDismissListener(dialogInterface -> {
      dismissProgressDialog();
    });
    // Stores the chosen days as epoch milliseconds, then refreshes every row.
    datePicker.setOnRangeDatePickListener((startDate, endDate) -> {
      getFenceDetail().setStartDay(startDate.getTime());
      getFenceDetail().setEndDay(endDate.getTime());
      initData();
    });
  }

  /**
   * Dispatches child-screen results on their "type" extra: 501 copies the effective times and
   * valid weeks, 502 replaces the member list, and 503 loads points from a file path. Any
   * exception is swallowed, and results that are not RESULT_OK change nothing.
   */
  @Override
  public void onActivityResult(ActivityResult result) {
    try {
      if (result != null && result.getResultCode() == Activity.RESULT_OK) {
        Intent data = result.getData();
        if (data != null) {
          int type = data.getIntExtra("type", -1);
          if (type == 501) {
            FenceDetail info = data.getParcelableExtra("data");
            if (info != null) {
              getFenceDetail().setEffectiveTimes(info.getEffectiveTimes());
              getFenceDetail().setValidWeek(info.getValidWeek());
              initData();
            }
          } else if (type == 502) {
            ArrayList<FenceMember> list = data.getParcelableArrayListExtra("data_dialog");
            // Stored as delivered, so a missing "data_dialog" extra sets the member list to null.
            getFenceDetail().setMemberList(list);
            initData();
          } else if (type == 503) {
            showProgressDialog();
            String listStr = data.getStringExtra("data");
            // The file read and delete are posted to XinHandlerUtils under "MAP_POINT". The
            // refresh and the dismissal of the progress dialog are sent back through
            // runOnUiThread.
            XinHandlerUtils.getInstance().post("MAP_POINT", () -> {
              try {
                // If reading fails, the point list keeps its old value and the delete is skipped,
                // but the rows still refresh and the progress hides.
                getFenceDetail().setPointList(FileIOUtils.readFile2String(new File(listStr)));
                FileUtils.delete(listStr);
              } catch (Exception e) {
              }
              runOnUiThread(() -> {
                initData();
                dismissProgressDialog();
              });
            });
          }
        }
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void onGetFenceMember(List<FenceMember> list) {
    synchronized (infoLock) {
      // A null list is treated as a failed load, and the screen closes without counting infoState.
      if (list == null) {
        finishSelf();
        return;
      }
      // Copies the list, so later changes to the presenter's list do not alter the fence.
      fenceInfo.setMemberList(new ArrayList<>(list));
      initData();
      // For example, members arriving first gives 1 and the detail then gives 2, which hides the
      // dialog; the order does not matter.
      if (++infoState >= 2) {
        dismissProgressDialog();
      }
    }
  }

  @Override
  public void onGetFenceDetail(FenceDetail data) {
    synchronized (infoLock) {
      // A detail that is null, or not equal to the current fenceInfo under FenceDetail.equals, is
      // ignored without counting, leaving the progress up. When accepted, the member list already
      // held is carried onto the new object before it replaces fenceInfo.
      if (data != null && ObjectUtils.equals(fenceInfo, data)) {
        data.setMemberList(fenceInfo.getMemberList());
        fenceInfo = data;
        initData();
        if (++infoState >= 2) {
          dismissProgressDialog();
        }
      }
    }
  }

  @Override
  public void onConfirmFinish(boolean result, String name) {
    // On failure, the screen and its edits stay open so the user can confirm again.
    if (result) {
      finishSelf();
    } else {
      dismissProgressDialog();
    }
  }

  @Override
  public FenceDetail getFenceDetail() {
    return fenceInfo;
  }

  @Override
  protected void afterTextChanged(EditText focus) {
    // Writes the name into fenceInfo on every text change, with no call to initData.
    fenceInfo.setFenceName(getText(focus));
  }

  @Override
  protected void onViewClicked(View view) {
    super.onViewClicked(view);
    if (view.getId() == R.id.fenceDetailReturn) {
      finishSelf();
    } else if (view.getId() == R.id.fenceDetailNameLay) {
      KeyboardUtils.showSoftInput(viewBinding.fenceDetailName);
    } else if (view.getId() == R.id.fenceDetailType) {
      BottomListDialog dialog = new BottomListDialog<BottomTextItem>(this);
      dialog.setIsSingle(true);
      List<BottomTextItem> list = mPresenter.getFenceTypeDialogData();
      dialog.setDataList(list);
      dialog.setDialogItemClick(new BottomListDialog.OnDialogItemClick.Adapter<BottomTextItem>() {
        @Override
        public boolean onClick(BottomTextItem item) {
          getFenceDetail().setFenceType(item.getType());
          initData();
          return true;
        }
      });
      dialog.show();
    } else if (view.getId() == R.id.fenceDetailShape) {
      // Passes the fence with mode 414 to the map screen, whose result returns through
      // onActivityResult.
      Bundle bundle = XinDisFenceMapActivity.getExtraBundle(fenceInfo, 414);
      startActivityResult(bundle, XinDisFenceMapActivity.class);
    } else if (view.getId() == R.id.fenceDetailDate) {
      // The progress dialog stays visible while the picker is open and is hidden by the picker's
      // dismiss listener.
      showProgressDialog();
      long startDay = getFenceDetail().getStartDay();
      long endDay = getFenceDetail().getEndDay();
      // Only a fence with both days set (both greater than 0) has its saved range preselected;
      // otherwise the picker opens at default position 0.
      if (startDay > 0 && endDay > 0) {
        datePicker.setDefPosition(-1);
        datePicker.onRangeSelected(TimeUtils.millis2Date(startDay),
            TimeUtils.millis2Date(endDay));
      } else {
        datePicker.setDefPosition(0);
      }
      datePicker.show();
    } else if (view.getId() == R.id.fenceDetailTime) {
      startActivityResult(XinDisFenceTimeActivity.getExtraBundle(fenceInfo),
          XinDisFenceTimeActivity.class);
    } else if (view.getId() == R.id.fenceDetailMember) {
      Bundle bundle = XinDisFenceMemberActivity.getExtraBundle(fenceInfo, infoType);
      startActivityResult(bundle, XinDisFenceMemberActivity.class);
    } else if (view.getId() == R.id.fenceDetailConfirm) {
      // Progress is shown only when the presenter accepts the confirm. onConfirmFinish later
      // closes the screen or hides the dialog.
      if (mPresenter.onConfirmClick(isCreate())) {
        showProgressDialog();
      }
    }
  }
}
