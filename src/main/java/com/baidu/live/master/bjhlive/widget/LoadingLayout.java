/*
 * A FrameLayout that creates its own centred spinner and message text in code and starts in the
 * loading state. Each show method makes the whole layout visible and shows one of its two
 * children. showContent hides only the layout itself and leaves the children as they were. Taps on
 * the message go to the retry listener, but the message is clickable only in the error state.
 */
package com.baidu.live.master.bjhlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.live.sdk.resources.R;

/**
 * The state of a page's content: loading, empty or failed (a tap retries), laid over the content;
 * showContent hides it so the content shows.
 */
public class LoadingLayout extends FrameLayout {

    public interface OnRetryLoadListener {
        void onRetryLoad();
    }

    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnRetryLoadListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF858585);
        messageView.setTextSize(14);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetryLoad();
                }
            }
        });
        // A new layout therefore covers the content with the spinner until a show method is
        // called.
        showLoading();
    }

    public void setOnRetryLoadListener(OnRetryLoadListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
    }

    public void showEmpty() {
        showMessage(getResources().getString(R.string.live_bjh_loading_empty), false);
    }

    public void showError() {
        showMessage(getResources().getString(R.string.live_bjh_loading_error), true);
    }

    public void showContent() {
        // The next call to showLoading, showEmpty or showError makes the layout visible again.
        setVisibility(GONE);
    }

    private void showMessage(String text, boolean retry) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(text);
        // This has to run after setOnClickListener, which turns clickability on; setting it false
        // here is what stops the empty message from retrying.
        messageView.setClickable(retry);
    }
}
