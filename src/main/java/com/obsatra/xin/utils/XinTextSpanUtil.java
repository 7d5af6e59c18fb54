package com.obsatra.xin.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Coloured marks inside a text.
 */
public class XinTextSpanUtil {

    /**
     * The text with every occurrence of word in red (the mark of a required field).
     */
    public static CharSequence getSpecialWord(String text, String word) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (word == null || word.isEmpty()) {
            return span;
        }
        int index = text.indexOf(word);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.RED), index, index + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(word, index + word.length());
        }
        return span;
    }
}
