/*
 * Makes ClickableSpans in a TextView respond to taps. A press on a span selects it and records the
 * time, and a release on a span within 500 ms of that press fires its onClick. One shared instance
 * serves all widgets, so the recorded press time is shared too.
 */
package com.im.impush.im.ui.common;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 拦截全局的onTouchEvent的事件
 */
public class LinkTouchMovementMethod extends BaseMovementMethod {
    private long lastClickTime;
    private static LinkTouchMovementMethod instance;

    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }

        return instance;
    }

    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // Event coordinates are shifted into text space: with x 120, total left padding 20 and
            // no scroll, the layout is queried at x 100.
            x = x - widget.getTotalPaddingLeft();
            y = y - widget.getTotalPaddingTop();
            x = x + widget.getScrollX();
            y = y + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, (float)x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // 按下到抬起不超过500ms才算点击
                    if (System.currentTimeMillis() - lastClickTime < 500L) {
                        link[0].onClick(widget);
                    }
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                // Events on a span are consumed; touches elsewhere clear the selection and return
                // false, as do moves and other actions.
                result = true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return result;
    }

    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }
}
