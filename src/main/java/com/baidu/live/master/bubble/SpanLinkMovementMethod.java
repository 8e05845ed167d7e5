/*
 * A link movement method that finds the ClickableSpan under a finger. It runs the span's click on
 * release and selects the span's text on press. An optional listener is told whether each press or
 * release hit a span.
 */
package com.baidu.live.master.bubble;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {

    private OnSpanTouchListener listener;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // Maps the touch point into layout coordinates by removing the total padding and
            // adding the scroll. For example, x = 50 with padding 10 and scrollX 0 gives 40, which
            // is then turned into a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // An empty range at the offset returns the spans covering that character. When spans
            // overlap, only the first one returned is used.
            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                if (listener != null) {
                    listener.onSpanTouched(widget, event);
                }
                // Returning true consumes the event, so the TextView's own click handling does not
                // run for span touches.
                return true;
            } else {
                if (listener != null) {
                    listener.onNoSpanTouched(widget, event);
                }
                // With no span hit, the selection is cleared and LinkMovementMethod still sees the
                // event. False is returned regardless, so the event stays available to the view's
                // other handling.
                Selection.removeSelection(buffer);
                super.onTouchEvent(widget, buffer, event);
                return false;
            }
        }
        // Actions other than DOWN and UP, such as MOVE, go to Touch for scrolling and skip the
        // span lookup and the listener.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    public void setSpanTouchListener(OnSpanTouchListener listener) {
        this.listener = listener;
    }

    public interface OnSpanTouchListener {
        void onSpanTouched(TextView view, MotionEvent event);
        void onNoSpanTouched(TextView view, MotionEvent event);
    }

}
