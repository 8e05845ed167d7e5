/*
 * Shows a short text bubble beside an anchor view, set up through chained setters. show builds a
 * BubbleTip on the anchor activity's content view with automatic dismissal off, because this class
 * times the tip itself. When the bubble reports it is shown, a dismiss is posted on a main-thread
 * handler after the duration. When it reports dismissal, pending callbacks are cleared and the
 * dismiss action runs.
 */
package com.baidu.live.master.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.bubble.BubbleTip;

/**
 * A short tip shown as a bubble (BubbleTip) next to a view of the room (e.g. a bottom bar item):
 * it stays for its duration, then goes, and the dismiss action runs.
 */
public class AlaTips {

    private final View anchor;
    /**
     * One builder is kept for the object's life, so settings such as the max width carry over to
     * each show.
     */
    private final BubbleTip.Builder builder = BubbleTip.newBuilder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence text;
    /**
     * The default time on screen is 3000 ms.
     */
    private int duration = 3000;
    private Runnable onDismiss;
    /**
     * Holds the last bubble built; isShowing and dismiss act on it.
     */
    private BubbleTip tip;

    private AlaTips(View anchor) {
        this.anchor = anchor;
    }

    public static AlaTips with(View anchor) {
        return new AlaTips(anchor);
    }

    public AlaTips setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public AlaTips setText(int resId) {
        // The resource is resolved at once with the anchor's context.
        this.text = anchor.getContext().getString(resId);
        return this;
    }

    /** How long the tip stays (ms). */
    public AlaTips setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AlaTips setMaxWidth(int maxWidth) {
        builder.setMaxWidth(maxWidth);
        return this;
    }

    public AlaTips setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    public boolean isShowing() {
        return tip != null && !tip.isDismissed();
    }

    /**
     * Shows the tip over the anchor's window (its activity's content); nothing when the anchor is
     * in no activity.
     */
    public void show() {
        ViewGroup layer = contentOf(anchor);
        // Without text nothing is shown, the same as when no activity is found.
        if (layer == null || text == null) {
            return;
        }
        tip = builder.setText(text)
                .setAnchor(anchor, layer)
                .setAutoDismiss(false)
                .setListener(new BubbleTip.BubbleListener() {
                    @Override
                    public void onShow() {
                        // The timer starts when the bubble is really shown, not when show was
                        // called.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, duration);
                    }

                    @Override
                    public void onDismiss() {
                        // Clears every pending callback on this object's own handler, so an early
                        // dismiss also cancels the timed one.
                        handler.removeCallbacksAndMessages(null);
                        if (onDismiss != null) {
                            onDismiss.run();
                        }
                    }

                    @Override
                    public void onBubbleClick() {
                    }

                    @Override
                    public void onTextClick() {
                    }

                    @Override
                    public void onCloseClick() {
                    }
                })
                .build();
        tip.show();
    }

    /**
     * Before any show there is no tip, so this does nothing.
     */
    public void dismiss() {
        if (tip != null) {
            tip.dismiss();
        }
    }

    private static ViewGroup contentOf(View view) {
        Context context = view.getContext();
        // Unwraps a chain of ContextWrapper bases until an Activity is found, for example a view
        // inflated with a themed wrapper around its activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        // Tips are placed in the activity's content view, so the anchor and bubble share that
        // layer.
        View content = ((Activity) context).findViewById(android.R.id.content);
        return content instanceof ViewGroup ? (ViewGroup) content : null;
    }
}
