package com.poc.global.dis.ui.presenter;

import android.os.RemoteException;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.ui.contract.XinDisModifyPassContract;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.SLPoc;

/**
 * Modify password: input checks, then the engine's changePassword.
 */
public class XinDisModifyPassPresenter extends XinDisModifyPassContract.Presenter {

    public XinDisModifyPassPresenter(XinDisModifyPassContract.View view) {
        super(view);
    }

    /**
     * Shows the input as plain text when its eye's tag is "1", else hidden; the eye is selected
     * while the text shows.
     */
    public void setInputState(ImageView eye, EditText input) {
        boolean isShow = ObjectUtils.equals(eye.getTag(), "1");
        eye.setSelected(isShow);
        input.setTransformationMethod(isShow ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        input.setSelection(input.getText().length());
    }

    public void readyToModifyPass(String oldPass, String newPass, String confirmPass) {
        if (mRootView == null) {
            return;
        }
        if (StringUtils.isEmpty(oldPass) || StringUtils.isEmpty(newPass) || StringUtils.isEmpty(confirmPass)) {
            show(R.string.xin_dis_login_password_empty);
            return;
        }
        if (!newPass.equals(confirmPass)) {
            show(R.string.xin_dis_modify_pass_confirm_error);
            return;
        }
        if (newPass.equals(oldPass)) {
            show(R.string.xin_dis_modify_pass_same);
            return;
        }
        mRootView.modifyStart();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                SLPoc c = SLPocWrapper.instance().client();
                if (c == null) {
                    return false;
                }
                try {
                    return c.changePassword(oldPass, newPass, false);
                } catch (RemoteException e) {
                    LogManger.print(Log.ERROR, LogManger.LOG_TAG_LOGIN, e.getMessage());
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean ok) {
                LogManger.print(Log.INFO, LogManger.LOG_TAG_LOGIN, "changePassword ret=" + ok);
                if (ok) {
                    // the remembered password fills the login form next time
                    if (XinSpUtils.getIsSavePass()) {
                        XinSpUtils.setPassword(newPass);
                    }
                } else {
                    show(R.string.xin_dis_modify_pass_fail);
                }
                if (mRootView != null) {
                    mRootView.modifyResult(ok);
                }
            }
        });
    }
}
