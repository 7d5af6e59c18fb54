/*
 * Transparent screen that records a ptt shortcut key: the next key-down it receives is saved as an
 * int under the SPStaticUtils key CUSTOM_PTT_KEYCODE, and the screen closes. The remove button
 * deletes that entry instead, and the close button leaves it untouched. While the screen is alive
 * after its first resume, the SingleConstantUtils showCusPtt flag stays true.
 */
package com.poc.global.dis.ui.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityCustomKeyBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisCustomKeyContract;
import com.poc.global.dis.ui.presenter.XinDisCustomKeyPresenter;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.manager.SingleConstantUtils;

public class XinDisCustomKeyActivity extends
    XinDisBaseActivity<XinDisCustomKeyPresenter, XinDisActivityCustomKeyBinding>
    implements XinDisCustomKeyContract.View {

  @Override
  public XinDisActivityCustomKeyBinding initViewBinding(LayoutInflater layoutInflater) {
    return XinDisActivityCustomKeyBinding.inflate(layoutInflater);
  }

  @Override
  public XinDisCustomKeyPresenter createPresenter() {
    return new XinDisCustomKeyPresenter(this);
  }

  @Override
  public void initView() {
    XinCommonUtils.setImgIconByName(viewBinding.xinDisCusClose, "xin_dis_group_close");
    XinCommonUtils.setTextByName(viewBinding.xinDisCusTip, "ptt_setting_hint");
    XinCommonUtils.setTextColorByName(viewBinding.xinDisCusTip,
        "xin_dis_set_text_normal", Color.BLACK);
    XinCommonUtils.setTextByName(viewBinding.xinDisCusRemove, "remove_button");
    viewBinding.xinDisCusRemove
        .setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d23, "xin_dis_button"));
    XinCommonUtils.setTextColorByName(viewBinding.xinDisCusRemove,
        "xin_dis_set_custom_remove_text", Color.WHITE);
    //关闭
    addSingleScaleClick(viewBinding.xinDisCusClose);
    //移除ptt键绑定
    addSingleDarkClick(viewBinding.xinDisCusRemove);
  }

  @Override
  protected void onResume() {
    // Set before super.onResume(). It is cleared only in onDestroy, not in onPause, so the flag
    // remains true while this screen is paused but not yet destroyed.
    SingleConstantUtils.getInstance().setShowCusPtt(true);
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    SingleConstantUtils.getInstance().setShowCusPtt(false);
    super.onDestroy();
  }

  @Override
  protected void onViewClicked(View view) {
    super.onViewClicked(view);
    if (view.getId() == R.id.xinDisCusClose) {
      finishSelf();
    } else if (view.getId() == R.id.xinDisCusRemove) {
      LogManger.print(Log.INFO, "LOG_TAG_COMM", "删除ptt快捷键");
      // Removing the key erases the stored code entirely rather than writing a placeholder value,
      // so readers of CUSTOM_PTT_KEYCODE find no entry afterwards.
      SPStaticUtils.remove("CUSTOM_PTT_KEYCODE");
      finishSelf();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // No key is filtered: any key-down that reaches this activity, Back included, is stored as the
    // new code and closes the screen. Returning true marks the event as consumed.
    LogManger.print(Log.INFO, "LOG_TAG_COMM", "设置ptt快捷键为 " + keyCode);
    SPStaticUtils.put("CUSTOM_PTT_KEYCODE", keyCode);
    finishSelf();
    return true;
  }

  @Override
  public boolean isTransparent() {
    return true;
  }
}
