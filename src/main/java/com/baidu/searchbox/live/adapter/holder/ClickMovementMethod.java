/*
 * Maps a down or up touch on a TextView to the ClickableSpan at the touched character and runs
 * that span on up. Returning true consumes the down and up over a span, so the view's own touch
 * handling does not see them. Every other touch returns false and goes to the view.
 */
package com.baidu.searchbox.live.adapter.holder;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener of a chat line: a tap on a clickable span (a name, a button) runs it; any other
 * touch is left to the line itself.
 */
public class ClickMovementMethod implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        // Moves and cancels are never consumed.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Converts the touch into layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch past the end of the line's text is not a span tap, even though the offset would
        // clamp to the last character.
        if (x > layout.getLineWidth(line)) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When spans overlap, only the first one runs.
            spans[0].onClick(widget);
        }
        return true;
    }
}
