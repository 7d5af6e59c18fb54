package com.obsatra.xin.base;

import com.galdetia.pocstar.base.mvp.IView;

import io.reactivex.disposables.Disposable;

/**
 * 扩展IView，添加方法
 */
public interface XinIView extends IView {
    void addDisposable(Disposable disposable);
}
