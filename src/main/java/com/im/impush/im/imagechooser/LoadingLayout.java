/*
 * Overlay that switches between a loading spinner, a retryable error and a fatal error. Child
 * views are found in onFinishInflate, so it must be inflated from a layout that contains those ids
 * before any other method is called. A fatal error turns retry off and the next retryable error
 * turns it back on. Touches on the failure area call the RetryListener only while retry is on.
 */
package com.im.impush.im.imagechooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.im.impush.Resources2.ResId;

public class LoadingLayout extends LinearLayout {

    private ProgressBar progressBar = null;
    private LinearLayout failLayout = null;
    private TextView failText = null;
    private RetryListener retryListener = null;
    /**
     * Turned off by showFatalError and back on by showRetryError; it decides whether touches on
     * the failure area are handled.
     */
    private boolean retryEnabled = true;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(ResId.loading_pb);
        failLayout = (LinearLayout) findViewById(ResId.loading_fail_layout);
        failLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unhandled while retry is off.
                if (!retryEnabled) {
                    return false;
                }
                // Only ACTION_DOWN calls onRetry, and returning true takes the rest of the
                // gesture, so one tap gives one retry.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && (retryListener != null)) {
                    retryListener.onRetry();
                }
                return true;
            }
        });
        failText = (TextView) findViewById(ResId.loading_fail_tv);
    }

    /**
     * 开始/结束数据加载。
     *
     * @param isLoading true: 开始加载, false: 结束加载。
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            failLayout.setVisibility(GONE);
        } else {
            // Hides the whole layout; the child views keep their state until the next call with
            // true resets them.
            setVisibility(GONE);
        }
    }

    /**
     * 设置加载出错，并提示用户重新加载。
     */
    public void showRetryError(CharSequence errorString) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        failLayout.setVisibility(VISIBLE);
        failText.setText(errorString);
        failText.setTextColor(getResources().getColor(android.R.color.black));
        if (!retryEnabled) {
            retryEnabled = true;
        }
    }

    /**
     * 显示加载出错。
     */
    public void showFatalError(CharSequence errorString) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        failLayout.setVisibility(VISIBLE);
        failText.setText(errorString);
        failText.setTextColor(getResources().getColor(android.R.color.background_dark));
        // Removes the error text's compound drawables; showRetryError does not put them back.
        failText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        retryEnabled = false;
    }

    /**
     * 设置重新加载回调。
     */
    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    /**
     * 加载重试的回调接口。
     */
    public static interface RetryListener {
        /**
         * 需要重新加载时调用。
         */
        public void onRetry();
    }
}
