package com.poc.global.dis.dialog.bean;

/**
 * A row of {@link com.poc.global.dis.dialog.BottomListDialog}: its text and, in multiple choice, its check.
 */
public interface BottomListItem {
    CharSequence getText();

    boolean isCheck();

    void setCheck(boolean check);
}
