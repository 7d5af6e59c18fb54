/*
 * Collects a 6-character invite code and shows it one character per box, then asks the presenter
 * to join the group. A hidden EditText holds the real text. Each edit redraws the boxes in
 * numViewList from that text, and the keyboard closes once six characters are present. A join
 * request that starts shows a progress dialog, and onJoinError closes it.
 */
package com.poc.global.dis.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityGroupJoinBinding;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisGroupJoinContract;
import com.poc.global.dis.ui.presenter.XinDisGroupJoinPresenter;

import java.util.ArrayList;
import java.util.List;

public class XinDisGroupJoinActivity extends XinDisBaseActivity<XinDisGroupJoinPresenter, XinDisActivityGroupJoinBinding> implements XinDisGroupJoinContract.View {

    /**
     * Holds only the character boxes, in display order, so index i maps to character i of the
     * input.
     */
    private final List<TextView> numViewList = new ArrayList<>();

    @Override
    public XinDisActivityGroupJoinBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityGroupJoinBinding.inflate(inflater);
    }

    @Override
    public XinDisGroupJoinPresenter createPresenter() {
        return new XinDisGroupJoinPresenter(this);
    }

    @Override
    public void initView() {
        XinCommonUtils.setTittleBack(viewBinding.joinTittle);
        XinCommonUtils.setTextByName(viewBinding.joinTittleName, "xin_group_join");
        // Eleven children alternate box and spacer: even indexes 0, 2, 4, 6, 8 and 10 add six
        // character boxes, and odd indexes add five spacers between them.
        for (int i = 0; i < 11; i++) {
            if (i % 2 == 0) {
                TextView view = mPresenter.getNumView();
                viewBinding.joinInputNumLay.addView(view);
                numViewList.add(view);
            } else {
                viewBinding.joinInputNumLay.addView(mPresenter.getEmptyView());
            }
        }
        addSingleAlphaClick(viewBinding.joinTittleCancel);
        addSingleAlphaClick(viewBinding.joinTittleSure);
        addTextChange(viewBinding.joinInputEdit);
        KeyboardUtils.showSoftInput(viewBinding.joinInputEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    private void resetNum() {
        for (int i = 0; i < numViewList.size(); i++) {
            TextView view = numViewList.get(i);
            // With input "12", box 0 shows "1", box 1 shows "2", and boxes 2 to 5 show "" because
            // getRealNum catches the out-of-range charAt.
            view.setText(getRealNum(i));
        }
        // Six or more characters means the code is complete, so the keyboard is dismissed
        // automatically.
        if (getText(viewBinding.joinInputEdit).length() >= 6) {
            hideInput();
        }
    }

    private void hideInput() {
        KeyboardUtils.hideSoftInput(viewBinding.joinInputEdit);
    }

    private String getRealNum(int position) {
        try {
            // Any exception, including an index past the text length, falls through to the empty
            // string.
            return String.valueOf(viewBinding.joinInputEdit.getText().charAt(position));
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public String getInviteCode() {
        return getText(viewBinding.joinInputEdit);
    }

    @Override
    protected void afterTextChanged(EditText view) {
        resetNum();
    }

    @Override
    public void onJoinError(String error) {
        dismissProgressDialog();
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        hideInput();
        if (view.getId() == R.id.joinTittleCancel) {
            finishSelf();
        } else if (view.getId() == R.id.joinTittleSure) {
            // The progress dialog is shown only when joinGroup reports that a request was started.
            if (mPresenter.joinGroup()) {
                showProgressDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        hideInput();
        // The boxes are dropped before super.onDestroy, so the list holds no views after the
        // activity goes away.
        numViewList.clear();
        super.onDestroy();
    }
}
