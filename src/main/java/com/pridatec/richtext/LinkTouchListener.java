/*
 * Passes taps to ClickableSpans in a TextView's text. It maps the touch point to a character
 * offset and looks up spans there. On ACTION_UP it runs the first span's onClick; it consumes DOWN
 * and UP over a span and leaves all other events to the view. getInstance lazily creates one
 * shared instance.
 */
package com.pridatec.richtext;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * span 的点击回调
 */
public class LinkTouchListener implements View.OnTouchListener {

    private static LinkTouchListener instance;

    public static LinkTouchListener getInstance() {
        if (instance == null) {
            instance = new LinkTouchListener();
        }
        return instance;
    }

    /**
     * 点击
     */
    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        boolean isTouched = false;
        // The widget must be a TextView; any other view throws ClassCastException.
        TextView textView = (TextView) widget;
        CharSequence text = textView.getText();
        Spannable mSpannable = Spannable.Factory.getInstance().newSpannable(text);

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_CANCEL) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Event coordinates are relative to the view; removing the padding and adding the
            // scroll gives coordinates inside the text layout.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            int position = -1;
            // A tap beyond the left or right end of a line's text gets position -1 instead of the
            // nearest offset.
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                  position = off;
            } else {
                  position = -1;
            }

            ClickableSpan[] mSpans = mSpannable.getSpans(position, position, ClickableSpan.class);
            if (mSpans.length != 0) {

                if (action == MotionEvent.ACTION_UP) {
                    mSpans[0].onClick(textView);
                    isTouched = true;
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Returning true consumes DOWN over a span, so the view's own touch handling
                    // never sees it.
                    isTouched = true;
                }
            }
        }
        return isTouched;
    }
}
