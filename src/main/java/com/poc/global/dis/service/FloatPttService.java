/*
 * Runs a draggable floating push-to-talk button as a system overlay window while the local member
 * is online. Touches drive a state machine in viewState: 0 idle, 1 pressed, 2 dragging, 3
 * released, 4 talking. Holding still for 300 ms starts speech through TalkWrapper, and releasing
 * stops it 300 ms later. Dragging moves the window and saves its position, so the next start
 * reopens the button there.
 */
package com.poc.global.dis.service;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.obsatra.xin.base.XinBaseService;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;

public class FloatPttService extends XinBaseService {
    protected ImageView mFloatView;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;

    private int viewState = 0;


    @Override
    public void initService() {
        // An offline member stops the service before any view exists, so mFloatView and
        // mWindowManager stay null.
        if (!MemberWrapper.instance().isMeOnline(true)) {
            stopSelf();
            return;
        }
        mFloatView = new ImageView(getApplicationContext());
        XinCommonUtils.setImgIconByName(mFloatView, "xin_dis_flow_ptt", "xin_dis_poc_icon");
        mFloatView.setClickable(true);
        int colorResId = ResourceUtils.getColorIdByName("xin_dis_poc_text");
        // Only a nonzero color id gets the round, stroked background; otherwise the view is left
        // without one.
        if (colorResId != 0) {
            //背景圆形
            GradientDrawable drawable = ShapeUtils.getRoundRectDrawable(R.dimen.d65, ColorUtils.getColor(colorResId));
            drawable.setStroke(XinCommonUtils.getDimen(R.dimen.d6), 0);
            mFloatView.setBackground(drawable);
        }

        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY; older levels use a system
        // window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        wmParams.format = 1;
        wmParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.x = XinSpUtils.getFloatPttX();
        wmParams.y = XinSpUtils.getFloatPttY();
        wmParams.width = getResources().getDimensionPixelSize(R.dimen.d65);
        wmParams.height = getResources().getDimensionPixelSize(R.dimen.d65);

        mWindowManager.addView(mFloatView, wmParams);

        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            int lastX;
            int lastY;
            int paramX;
            int paramY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //过滤掉频繁点击
                        if (isInvalidClick(v)) {
                            return true;
                        }
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramX = wmParams.x;
                        paramY = wmParams.y;
                        removeAll();
                        viewState = 1;

                        // 按住不动一段时间后开始讲话
                        postDelayed(() -> {
                            // This check acts as a cancel. A drag (state 2) or a release (state 3)
                            // within the 300 ms leaves viewState other than 1, so no speech
                            // starts.
                            if (viewState == 1) {
                                viewState = 4;
                                TalkWrapper.instance().startSpeak("floatingBtnSpeak");
                            }

                        }, 300);

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        viewState = 3;
                        removeAll();
                        postDelayed(() -> {
                            TalkWrapper.instance().stopSpeak("floatingBtnSpeak");
                        }, 300);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are measured from the press point and applied to the window
                        // position saved at press time. For example, a press at raw (100, 200)
                        // followed by a move to (103, 204) stays a press. A move to (108, 204)
                        // sets x to paramX + 8 and y to paramY + 4 and switches to dragging for
                        // the rest of the gesture.
                        if (viewState == 1 || viewState == 2) {
                            int dx = (int) event.getRawX() - lastX;
                            int dy = (int) event.getRawY() - lastY;
                            if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                                viewState = 2;
                                removeAll();
                                wmParams.x = paramX + dx;
                                wmParams.y = paramY + dy;
                                XinSpUtils.saveFloatPtt(wmParams.x, wmParams.y);
                                // 更新悬浮球控件位置
                                mWindowManager.updateViewLayout(mFloatView, wmParams);
                            }

                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWindowManager != null) {
            // mWindowManager is set only after the online check, so a service stopped in
            // initService skips removeView.
            mWindowManager.removeView(mFloatView);
        }
    }

    /**
     * The time of the last accepted press is kept in the view's tag under the view's own id. A
     * press within 600 ms of that time is rejected and leaves the stored time unchanged. For
     * example, with a press accepted at 1000, a press at 1400 is rejected and one at 1700 is
     * accepted.
     */
    private boolean isInvalidClick(View view) {
        long nowTime = System.currentTimeMillis();
        Object lastClickTagObj = view.getTag(view.getId());
        if (!(lastClickTagObj instanceof Long)) {
            view.setTag(view.getId(), nowTime);
            return false;
        }
        long longPressedTime = nowTime - (long) lastClickTagObj;
        boolean isClickTooFrequently = longPressedTime < (long) 600;
        if (!isClickTooFrequently) {
            view.setTag(view.getId(), nowTime);
        }
        return isClickTooFrequently;
    }
}
