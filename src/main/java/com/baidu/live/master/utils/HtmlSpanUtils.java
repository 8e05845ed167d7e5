/*
 * Turns an HTML string into styled text. The plain characters get a default color, and then the
 * HTML's colored runs and colored links are added back. A link directly preceded by a color span
 * becomes a clickable span in that color. A color span not followed by a link keeps its color. All
 * other spans are dropped.
 */
package com.baidu.live.master.utils;

import android.text.Html;
import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.List;

public class HtmlSpanUtils {
    /**
     * 将html标签 字符串, 转换为SpannableStringBuilder
     * @param text html 文本
     * @param defaultColorValue 整段文本的默认颜色
     */
    public static SpannableStringBuilder htmlToSpannable(String text, int defaultColorValue) {
        SpannableStringBuilder span;
        try {
            span = (SpannableStringBuilder) Html.fromHtml(text);
        } catch (Exception e) {
            // If parsing throws, the raw text is kept with no spans, so only the default color
            // applies.
            span = (SpannableStringBuilder) SpannableStringBuilder.valueOf(text);
        }
        // A span-free copy of the parsed characters; only the spans chosen below are put back on
        // it.
        SpannableStringBuilder stringBuilder = (SpannableStringBuilder) SpannableStringBuilder.valueOf(span.toString());
        int spanLength = span.length();
        Object[] spans = span.getSpans(0, spanLength, ParcelableSpan.class);
        List<HtmlSpanInfo> spanList = new ArrayList<>();
        for (int i = 0; i < spans.length; i++) {
            // Pairing relies on getSpans order: a URLSpan counts as a link only when the span just
            // before it is a ForegroundColorSpan, whose color it takes while keeping the link's
            // own range.
            if ((spans[i] instanceof URLSpan) && (i - 1) >= 0 && spans[i - 1] instanceof ForegroundColorSpan) {
                HtmlSpanInfo htmlSpanInfo = new HtmlSpanInfo((ForegroundColorSpan) spans[i - 1]);
                htmlSpanInfo.setUrlSpan((URLSpan) spans[i]);
                htmlSpanInfo.startIndex = span.getSpanStart(spans[i]);
                htmlSpanInfo.endIndex = span.getSpanEnd(spans[i]);
                spanList.add(htmlSpanInfo);
            } else if (spans[i] instanceof ForegroundColorSpan && ((i + 1 < spans.length && !(spans[i + 1] instanceof URLSpan)) || i == spans.length - 1)) {
                HtmlSpanInfo htmlSpanInfo = new HtmlSpanInfo((ForegroundColorSpan) spans[i]);
                htmlSpanInfo.startIndex = span.getSpanStart(spans[i]);
                htmlSpanInfo.endIndex = span.getSpanEnd(spans[i]);
                spanList.add(htmlSpanInfo);
            }
        }
        // The default color is set first over the full length, so the color spans on sub-ranges
        // are added after it.
        stringBuilder.setSpan(new ForegroundColorSpan(defaultColorValue), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < spanList.size(); i++) {
            HtmlSpanInfo htmlSpanInfo = spanList.get(i);
            if (htmlSpanInfo != null) {
                if (htmlSpanInfo.isLink) {
                    stringBuilder.setSpan(new UrlClickableSpan(htmlSpanInfo.mUrl, htmlSpanInfo.colorValue), htmlSpanInfo.startIndex, htmlSpanInfo.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    stringBuilder.setSpan(new ForegroundColorSpan(htmlSpanInfo.colorValue), htmlSpanInfo.startIndex, htmlSpanInfo.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return stringBuilder;
    }

}
