/*
 * Switches a linear layout between a progress spinner and a failure panel found among its inflated
 * children. The child views are looked up in onFinishInflate, so the layout must be inflated from
 * XML before any show method is called; the constructors leave those fields null. A retry message
 * keeps the panel tappable, a fail message disables it, and a touch down on an enabled panel calls
 * the RetryListener.
 */
package com.pridatec.imagechooser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridatec.R2;

public class LoadingLayout extends LinearLayout {

    private ProgressBar progressBar;
    private LinearLayout failLayout;
    private TextView failText;
    private RetryListener retryListener;
    /**
     * Gates the failure panel's touch handler; when false, touches pass through unconsumed.
     */
    private boolean retryEnabled;

    public interface RetryListener {
        void onRetry();
    }

    public LoadingLayout(Context context) {
        super(context);
        progressBar = null;
        failLayout = null;
        failText = null;
        retryListener = null;
        retryEnabled = true;
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = null;
        failLayout = null;
        failText = null;
        retryListener = null;
        retryEnabled = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R2.Id.loading_pb);
        failLayout = (LinearLayout) findViewById(R2.Id.loading_fail_layout);
        failLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!retryEnabled) {
                    return false;
                }
                // Retry fires only on ACTION_DOWN, yet returning true consumes the whole gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
                return true;
            }
        });
        failText = (TextView) findViewById(R2.Id.loading_fail_tv);
    }

    public void setLoadingVisible(boolean loading) {
        if (loading) {
            setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        } else {
            // Hiding the layout leaves the children's visibility as it is; the next show call
            // resets it.
            setVisibility(View.GONE);
        }
    }

    public void showRetryMessage(CharSequence msg) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        failText.setText(msg);
        failText.setTextColor(getResources().getColor(android.R.color.black));
        if (!retryEnabled) {
            retryEnabled = true;
        }
    }

    public void showFailMessage(CharSequence msg) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        failText.setText(msg);
        failText.setTextColor(getResources().getColor(android.R.color.background_dark));
        // Clears any compound drawables on the text; retry stays disabled until showRetryMessage
        // runs.
        failText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        retryEnabled = false;
    }

    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }
}
