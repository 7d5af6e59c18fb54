package com.widget.wheel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A full-width dialog at the bottom of the screen. The content is built in the constructor,
 * so a subclass can be configured before {@link #show()}.
 */
public abstract class BottomDialog extends Dialog {

    public BottomDialog(Activity activity) {
        super(activity);
        onInit(null);
        setContentView(createContentView());
    }

    /**
     * Window set-up, run by the constructor before the content is built.
     */
    public void onInit(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract View createContentView();
}
