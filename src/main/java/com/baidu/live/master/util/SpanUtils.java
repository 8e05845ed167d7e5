package com.baidu.live.master.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds a text of pieces for a text view: each append adds a piece, a colour set after it colours
 * that piece, and create shows the text in the view.
 */
public final class SpanUtils {

    private final TextView view;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int pieceStart;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence piece) {
        pieceStart = text.length();
        text.append(piece == null ? "" : piece);
        return this;
    }

    /** Colours the piece appended last. */
    public SpanUtils setForegroundColor(int color) {
        text.setSpan(new ForegroundColorSpan(color), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        if (view != null) {
            view.setText(text);
        }
        return text;
    }
}
