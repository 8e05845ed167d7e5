/*
 * Input filter that always hands back the incoming text itself as the replacement, whatever its
 * type, leaving characters and spans as they came.
 */
package com.baidu.live.master.replay.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 保持文本原始的Span信息
 */
public class PassThroughFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source instanceof PlainSpannableBuilder) {
            return source;
        }
        return source;
    }
}
