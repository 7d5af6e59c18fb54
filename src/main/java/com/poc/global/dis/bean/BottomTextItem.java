package com.poc.global.dis.bean;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;
import com.poc.global.dis.dialog.bean.BottomListItem;

/**
 * A text row with a type: the fence type (1 join, 0 leave) or a weekday (1 = Sunday .. 7).
 */
public class BottomTextItem implements BottomListItem {
    private final String text;
    private final int type;
    private boolean check;

    public BottomTextItem(@StringRes int text, int type) {
        this(StringUtils.getString(text), type, false);
    }

    public BottomTextItem(String text, int type, boolean check) {
        this.text = text;
        this.type = type;
        this.check = check;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isCheck() {
        return check;
    }

    @Override
    public void setCheck(boolean check) {
        this.check = check;
    }
}
