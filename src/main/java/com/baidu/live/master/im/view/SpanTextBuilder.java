/*
 * Fluent helper that appends plain or single-colored text to one SpannableStringBuilder; build
 * returns that same builder, so later appends still change it.
 */
package com.baidu.live.master.im.view;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpanTextBuilder {
    private SpannableStringBuilder spannable = new SpannableStringBuilder();

    public SpanTextBuilder append(String text) {
        spannable.append(text);
        return this;
    }

    public SpanTextBuilder appendColored(String text, int colorInt) {
        int start = spannable.length();
        spannable.append(text);
        int end = spannable.length();
        // Exclusive bounds keep the color from spreading to text appended later.
        spannable.setSpan(new ForegroundColorSpan(colorInt), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return spannable;
    }
}
