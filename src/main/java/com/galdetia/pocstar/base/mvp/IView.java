/*
 * Default toast helpers that any view can use without implementing them.
 */
package com.galdetia.pocstar.base.mvp;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public interface IView {
    default void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    default void showToastById(int id) {
        ToastUtils.showShort(id);
    }

    /**
     * Unlike showMessage, this skips null or empty messages.
     */
    default void showToastStr(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
