/*
 * Wraps content in a SpannableString and colors, in the fixed opaque color 0xFF29CBCD, the first
 * place where spanString occurs, ignoring case.
 */
package com.ixnonia.pfizer.base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TextUtils {

    public static SpannableString generalForegroundColorSpan(String content,
                                                             String spanString) {
        SpannableString sbs = new SpannableString(content);
        ForegroundColorSpan fCS = new ForegroundColorSpan(0xFF29CBCD);
        // Both sides are lowercased, so "world" in "Hello World" gives start 6 and end 11. With no
        // match, start is -1 and the text comes back uncolored.
        int start = content.toLowerCase().indexOf(spanString.toLowerCase());
        if (start > -1) {
            int end = start + spanString.length();
            sbs.setSpan(fCS, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sbs;
    }

}
