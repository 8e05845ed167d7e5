/*
 * Extends LinkMovementMethod so that, on finger up, a tap on a CenterClickableImageSpan fires that
 * span's onClick and is consumed. Every other event, and any tap off such a span, goes to
 * LinkMovementMethod as usual.
 */
package com.baidu.searchbox.live.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the text's links and its {@link CenterClickableImageSpan}s be tapped.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * Made on the first getInstance call and reused after that.
     */
    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Turns the touch point into layout coordinates by removing padding and adding the
            // scroll offset.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // Finds the spans covering the character under the finger; if there are several,
                // the first one gets the click.
                CenterClickableImageSpan[] spans = buffer.getSpans(offset, offset, CenterClickableImageSpan.class);
                if (spans.length > 0) {
                    spans[0].onClick();
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
