package com.baidu.live.master.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a styled text piece by piece: each piece may carry a span (colour, image, ...) over
 * exactly that piece.
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableBuilder append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SpannableBuilder append(CharSequence text, Object span) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        if (span != null) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
