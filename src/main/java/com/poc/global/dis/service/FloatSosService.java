/*
 * Runs a draggable floating SOS button as a system overlay window while the local member is
 * online. A touch that stays held and nearly still through two timed stages sends an SOS through
 * SosWarnManager. Releasing or dragging cancels it by changing viewState, and dragging also moves
 * the window and saves its position. viewState uses 0 idle, 1 pressed, 2 dragging, 3 released and
 * 4 armed before sending.
 */
package com.poc.global.dis.service;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obsatra.xin.base.XinBaseService;
import com.obsatra.xin.manager.SosWarnManager;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;

public class FloatSosService extends XinBaseService {
    private ImageView floatSosView;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;

    /**
     * Time of the last accepted press. Presses within 500 ms of it are ignored, and a rejected
     * press does not update it.
     */
    private long lastClick = 0;
    private int viewState = 0;


    @Override
    public void initService() {
        if (!MemberWrapper.instance().isMeOnline(true)) {
            stopSelf();
            return;
        }
        floatSosView = new ImageView(getApplicationContext());
        floatSosView.setClickable(true);
        floatSosView.setImageResource(R.drawable.xin_dis_float_sos);
        Drawable drawable = ShapeUtils.getRoundRectDrawable(R.dimen.d30, Color.WHITE);
        floatSosView.setBackground(drawable);

        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        wmParams.format = 1;
        wmParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.x = XinSpUtils.getFloatSosX();
        wmParams.y = XinSpUtils.getFloatSosY();
        wmParams.width = getFloatSize();
        wmParams.height = getFloatSize();
        mWindowManager.addView(floatSosView, wmParams);

        floatSosView.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;
            int paramX, paramY;
            // Last raw position seen by a move, used to drop repeated move events at the same
            // point.
            int lastMoveX = -1;
            int lastMoveY = -1;
            // The first move of each gesture skips the duplicate check, because lastMoveX and
            // lastMoveY still hold values from the previous gesture.
            boolean isFirst = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (System.currentTimeMillis() - lastClick < 500) {
                            return true;
                        }
                        lastClick = System.currentTimeMillis();
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramX = wmParams.x;
                        paramY = wmParams.y;
                        viewState = 1;
                        rePareSend();
                        isFirst = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        viewState = 3;
                        removeAll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isFirst && event.getRawX() == lastMoveX && event.getRawY() == lastMoveY) {
                            return true;
                        }
                        if (viewState == 1 || viewState == 2) {
                            lastMoveX = (int) event.getRawX();
                            lastMoveY = (int) event.getRawY();
                            int dx = lastMoveX - lastX;
                            int dy = lastMoveY - lastY;
                            // Each applied drag rebases paramX, paramY, lastX and lastY, so dx and
                            // dy measure only the step since the last window move.
                            if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                                viewState = 2;
                                removeAll();
                                wmParams.x = paramX + dx;
                                wmParams.y = paramY + dy;
                                XinSpUtils.saveFloatSos(wmParams.x, wmParams.y);
                                // 更新悬浮球控件位置
                                mWindowManager.updateViewLayout(floatSosView, wmParams);
                                paramX = wmParams.x;
                                paramY = wmParams.y;
                                lastX = lastMoveX;
                                lastY = lastMoveY;
                            } else if (viewState == 2) {
                                // While dragging, a step of 5 px or less drops back to pressed and
                                // restarts the SOS timer, so pausing mid-drag can still send. For
                                // example, after a move applied at raw x 300, a next event at 303
                                // gives dx 3 and re-arms the timer.
                                viewState = 1;
                                rePareSend();
                            }
                        }
                        isFirst = false;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    // 按住不动约 2.3 秒后发送 SOS
    private void rePareSend() {
        // Both stages recheck viewState. Only a press still held and not dragged after 300 ms
        // enters state 4, and only a state still 4 after 2000 more ms sends. A release sets 3 and
        // a drag sets 2, and either one ends the chain at the next check.
        removeAll();
        postDelayed(() -> {
            if (viewState == 1) {
                viewState = 4;
                postDelayed(() -> {
                    if (viewState == 4) {
                        SosWarnManager.getInstance().sendSos();
                    }
                }, 2000);
            }
        }, 300);
    }

    /**
     * Width and height both use this size, so the window is square.
     */
    private int getFloatSize() {
        return XinCommonUtils.getDimen(R.dimen.d58);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mWindowManager is set only after the online check, so a service stopped in initService
        // skips removeView.
        if (mWindowManager != null) {
            mWindowManager.removeView(floatSosView);
        }
    }
}
