package com.galdetia.pocstar.base.mvp;

public interface IPresenter {
    /** Called by the activity or fragment when it is destroyed. */
    void onActivityDestroy();
}
