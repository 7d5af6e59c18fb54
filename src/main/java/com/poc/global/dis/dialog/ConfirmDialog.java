/*
 * Shows a centred confirmation dialog that carries an arbitrary payload of type T. The constructor
 * inflates and styles the views and wires both buttons, so the setters work before show. Cancel
 * always dismisses. Confirm passes the stored payload to the OnDialogClick listener, and the
 * dialog closes unless the listener returns false.
 */
package com.poc.global.dis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ScreenUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisDialogConfirmBinding;

import java.util.Objects;

public class ConfirmDialog<T> extends Dialog {

    public interface OnDialogClick<T> {
        /**
         * Receives the payload given to setData, or null if none was set; returning false keeps
         * the dialog open.
         */
        boolean onConfirmClick(T data);
    }

    private T data;
    private final XinDisDialogConfirmBinding dialogBind;
    private OnDialogClick<T> confirmClick;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // The window background is made transparent so that only the rounded drawable set on the
        // root view is visible.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBind = XinDisDialogConfirmBinding.inflate(LayoutInflater.from(context));
        setContentView(dialogBind.getRoot());

        // The frame colour is looked up by resource name, with a fixed RGB value passed as the
        // second argument, and the same colour is reused for both buttons.
        int platformColor = XinCommonUtils.getColorByName("xin_dis_back_main_frame", Color.rgb(70, 149, 237));
        dialogBind.getRoot().setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, platformColor));
        // The two buttons receive mirrored radius arguments, d8 in the third position for cancel
        // and in the fourth for confirm, and both use the frame colour.
        dialogBind.confirmCancel.setBackground(ShapeUtils.getRoundRectDrawable(0, 0,
                R.dimen.d8, 0, platformColor, 0, 0));
        dialogBind.confirmSure.setBackground(ShapeUtils.getRoundRectDrawable(0, 0,
                0, R.dimen.d8, platformColor, 0, 0));

        XinCommonUtils.addSingleDarkClick(dialogBind.confirmCancel, view -> dismiss());

        XinCommonUtils.addSingleDarkClick(dialogBind.confirmSure, view -> {
            // A missing listener or a true result dismisses; only a false result keeps the dialog
            // up.
            if (confirmClick != null && !confirmClick.onConfirmClick(data)) {
                return;
            }
            dismiss();
        });
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setConfirmTittle(String tittle) {
        if (dialogBind != null) {
            dialogBind.confirmTittle.setText(tittle);
        }
    }

    public void setConfirmTittle(@StringRes int tittleId) {
        if (dialogBind != null) {
            dialogBind.confirmTittle.setText(tittleId);
        }
    }

    public void setOnConfirmClick(OnDialogClick<T> confirmClick) {
        this.confirmClick = confirmClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.gravity = Gravity.CENTER;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The width leaves d80 out of the app screen width. For example, a 1080 px screen
                // with d80 at 240 px gives an 840 px dialog, centred, with its height wrapping the
                // content.
                params.width = ScreenUtils.getAppScreenWidth() - XinCommonUtils.getDimen(R.dimen.d80);
                window.setAttributes(params);
            }
        }
    }
}
