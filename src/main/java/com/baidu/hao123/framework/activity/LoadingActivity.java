package com.baidu.hao123.framework.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen whose content is stacked with a loading view, an error view and a placeholder (empty)
 * view; one of the four shows at a time. An optional title bar holding the activity title sits
 * above them. Tapping the placeholder (mRetryView) is meant to retry: subclasses bind it in
 * onBindListener. refreshData shows the loading view; subclasses load and then call
 * showContentView, showErrorView or showPlaceholderView.
 */
public abstract class LoadingActivity extends BaseActivity {

    protected View mContentView;
    protected View mLoadingView;
    protected View mErrorView;
    protected View mPlaceholderView;
    protected View mRetryView;
    protected TextView mTitleView;

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null, false);
        super.setContentView(wrap(view));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrap(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrap(view), params);
    }

    private View wrap(View content) {
        mContentView = content;
        FrameLayout frame = new FrameLayout(this);
        frame.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mLoadingView = createLoadingView();
        mErrorView = createErrorView();
        mPlaceholderView = createPlaceholderView();
        mRetryView = mPlaceholderView;
        for (View v : new View[]{mErrorView, mPlaceholderView, mLoadingView}) {
            if (v != null) {
                frame.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                v.setVisibility(View.GONE);
            }
        }

        if (!isTitleBarEnabled()) {
            return frame;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new TextView(this);
        mTitleView.setText(getTitle());
        root.addView(mTitleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    protected View createLoadingView() {
        return null;
    }

    protected View createErrorView() {
        return null;
    }

    protected View createPlaceholderView() {
        return null;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * Shows the loading view; subclasses start their load after calling super.
     */
    protected void refreshData() {
        showLoadingView();
    }

    private void showOnly(View shown) {
        for (View v : new View[]{mContentView, mLoadingView, mErrorView, mPlaceholderView}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showLoadingView() {
        showOnly(mLoadingView);
    }

    public void showErrorView() {
        showOnly(mErrorView);
    }

    public void showPlaceholderView() {
        showOnly(mPlaceholderView);
    }

    public void showContentView() {
        showOnly(mContentView);
    }
}
