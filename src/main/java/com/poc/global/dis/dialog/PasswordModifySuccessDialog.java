/*
 * Shows a centred, non-cancelable notice with an icon and one confirm button whose tap goes to a
 * caller-supplied View.OnClickListener. The views are built and styled in the constructor, and
 * onCreate sizes the window.
 */
package com.poc.global.dis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisDialogModifyPassBinding;

import java.util.Objects;

public class PasswordModifySuccessDialog extends Dialog {

    private View.OnClickListener confirmClick;

    public PasswordModifySuccessDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // The window background is made transparent so that the root view's own background
        // drawable defines the visible shape.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        XinDisDialogModifyPassBinding dialogBind = XinDisDialogModifyPassBinding.inflate(LayoutInflater.from(context));
        setContentView(dialogBind.getRoot());

        XinCommonUtils.setViewBackDrawableByName(dialogBind.getRoot(), "xin_dis_main_speak_back");
        XinCommonUtils.setImgIconByName(dialogBind.modifyPassIcon, "xin_dis_icon_confirm");
        dialogBind.modifyPassConfirm.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d23, "xin_dis_button"));

        // The dialog never dismisses itself here, and back presses cannot cancel it, so the
        // listener set through setOnConfirmClick must close it; with no listener, the button does
        // nothing.
        XinCommonUtils.addSingleDarkClick(dialogBind.modifyPassConfirm, view -> {
            if (confirmClick != null) {
                confirmClick.onClick(view);
            }
        });
    }

    public void setOnConfirmClick(View.OnClickListener confirmClick) {
        this.confirmClick = confirmClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.gravity = Gravity.CENTER;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window is narrower than the app screen by d30, is centred, and wraps its content
            // height.
            params.width = ScreenUtils.getAppScreenWidth() - XinCommonUtils.getDimen(R.dimen.d30);
            window.setAttributes(params);
        }
    }
}
