/*
 * Base for dialog fragments whose subclasses supply a layout, a position and an initData step
 * through IDialog. onCreateView strips the title bar, makes the window background transparent,
 * sets an animation style and inflates the layout. onStart then places the window, centred with a
 * side margin or full-width at the bottom, according to getGravity. A dismiss listener set from
 * outside is called after the framework's own dismiss handling.
 */
package com.galdetia.pocstar.base.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.galdetia.pocstar.base.R;
import com.galdetia.pocstar.base.base.inf.IDialog;

public abstract class BaseDialogFragment extends DialogFragment implements IDialog {
    public interface OnDismissListener {
        void onDismiss();
    }

    protected OnDismissListener onDismiss;

    public void setOnDismissListener(OnDismissListener onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 去除 title 栏
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置背景透明
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setWindowAnimations(R.style.menu_animation);
            }
        }
        View root = inflater.inflate(getLayoutRes(), container, false);
        // initData runs before the inflated root is returned, so it cannot rely on the fragment's
        // view being set yet.
        initData();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        int margin = getResources().getDimensionPixelOffset(R.dimen.d20);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity 0 centres the dialog and narrows it by the margin; for example, a 1080 px screen
        // with a 40 px margin gives a width of 1040.
        if (getGravity() == 0) {
            lp.gravity = Gravity.CENTER;
            lp.width = ScreenUtils.getAppScreenWidth() - margin;
        } else if (getGravity() == 1) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils.getAppScreenWidth();
        }
        // For gravity values other than 0 and 1, the attributes are written back unchanged.
        window.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public void onStop() {
        getView();
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.onDismiss();
        }
    }


    public int getDimen(@DimenRes int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public float getTextSize(@DimenRes int resId) {
        // COMPLEX_UNIT_PX returns its input unchanged, so this gives the same pixel size as
        // getDimen, as a float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getDimen(resId), getResources().getDisplayMetrics());
    }
}
