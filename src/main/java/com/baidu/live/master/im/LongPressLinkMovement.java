/*
 * Handles touches on links in a TextView and tells a tap on a clickable span from a long press. A
 * down event starts a 700 ms timer, and movement beyond 20 pixels on either axis cancels it. The
 * up event clicks the span only when neither a long press nor a move happened. One shared instance
 * keeps the press state in fields, so only one gesture is tracked at a time across every view
 * using it. Spans are found by mapping the touch point through padding and scroll into the text
 * layout.
 */
package com.baidu.live.master.im;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.im.adapter.ImMessageAdapter;

public class LongPressLinkMovement extends LinkMovementMethod {

    /**
     * Created on the first getInstance call and shared by every view that uses it.
     */
    private static LongPressLinkMovement instance;

    private int startX;
    private int startY;
    private boolean moved;
    private ClickableSpan pressedSpan;
    private boolean longPressed = false;

    /**
     * Runs 700 ms after a down event. If the finger has not moved by then, it marks the gesture as
     * a long press so the coming up event will not click, and it drops a pressed marker span.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!moved) {
                longPressed = true;
                if (pressedSpan != null && pressedSpan instanceof ImMessageAdapter.ClickableMarker) {
                    ImMessageAdapter.ClickableMarker clickableMarker = (ImMessageAdapter.ClickableMarker) pressedSpan;
                    pressedSpan = null;
                }
            }
        }
    };

    public static LongPressLinkMovement getInstance() {
        if (instance == null) {
            instance = new LongPressLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Looked up again on every event, so on up this is the span under the finger's final
        // position, not the one first pressed.
        pressedSpan = findClickableSpan(widget, buffer, event);
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = x;
            startY = y;
            moved = false;
            longPressed = false;
            // Posted on each down. An up without a long press, a cancel, or a move past the
            // threshold removes it.
            SafeHandler.getInst().postDelayed(longPressRunnable, 700L);
            if (pressedSpan != null) {
                Selection.setSelection(buffer,
                        buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the finger has moved, further moves only clear the selection and are consumed
            // without reaching the base class.
            if (moved) {
                if (pressedSpan != null) {
                    Selection.removeSelection(buffer);
                }
                return true;
            }
            // E.g. a down at (100, 100) followed by a move to (125, 105) is 25 px in x, over 20,
            // so the long press is cancelled and no click will fire.
            if (Math.abs(startX - x) > 20 ||
                    Math.abs(startY - y) > 20) {
                moved = true;
                SafeHandler.getInst().removeCallbacks(longPressRunnable);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Without a long press, the timer is cancelled, and the span under the finger is
            // clicked only if the finger never moved. The up event is consumed either way.
            if (!longPressed) {
                SafeHandler.getInst().removeCallbacks(longPressRunnable);
                if (pressedSpan != null) {
                    if (!moved) {
                        pressedSpan.onClick(widget);
                    }
                    Selection.removeSelection(buffer);
                    pressedSpan = null;
                }
            } else {
                // After a long press, the up event only resets the flag: it neither clicks nor
                // clears the selection.
                longPressed = false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // After a long press the runnable has already run, so there is nothing left to cancel.
            if (!longPressed) {
                SafeHandler.getInst().removeCallbacks(longPressRunnable);
            }
            if (pressedSpan != null) {
                Selection.removeSelection(buffer);
            }
            pressedSpan = null;
            return true;
        }
        // Down events, moves not yet flagged as moved, and any other action fall through to the
        // base LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }

    private ClickableSpan findClickableSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Subtracting padding and adding scroll turns a view coordinate into a layout coordinate,
        // e.g. x 50 with 10 px left padding and no scroll gives 40.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-width range at the offset returns the spans found at that point. When several
        // overlap, the first is used.
        ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
        ClickableSpan link = links.length > 0 ? links[0] : null;
        return link;
    }
}
