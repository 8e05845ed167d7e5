/*
 * Base fragment that drives a loading screen through an int state, switching visibility among the
 * loading, content, error and empty views. onResume restarts loading when the state is
 * INITIALIZED, or when it is ERROR and retries are allowed. scheduleLoading either defers the work
 * through the handler or switches the views at once. Subclasses supply the views, set the state,
 * and may override the boolean hooks and the delay.
 */
package com.baidu.hao123.framework.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 
 * LoadingStateFragment 所有的加载界面
 * 
 * 使用loadIfNeeded的方法来执行后续的步骤，优先显示界面
 * 
 */
public abstract class LoadingStateFragment extends BaseFragment {

    /**
     * 未初始化的状态
     */
    public static final int NOTSET = 0X0;

    /**
     * 初始化的状态
     */
    public static final int INITIALIZED = 0X01;

    /**
     * 加载中的状态
     */
    public static final int LOADING = 0X02;

    /**
     * 加载完成的时候的状态
     */
    public static final int SUCCESSFUL = 0X04;

    /**
     * 加载出错的状态
     */
    public static final int ERROR = 0X05;

    protected int state = NOTSET;
    protected View loadingView;
    protected View errorView;
    protected View emptyView;
    protected View contentView;

    /**
     * Bound to the looper of the thread that creates the fragment; message 0 is the deferred
     * show-loading request.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                showLoading();
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLoadOnResume()) {
            // NOTSET never triggers a load, so nothing loads on resume until the state is set to
            // INITIALIZED.
            if (state == INITIALIZED || (state == ERROR && shouldRetryOnError())) {
                loadIfNeeded();
            }
        }
    }

    public void showLoading() {
        scheduleLoading(false);
    }

    /**
     * schedule show load
     * 
     * @param shouldDelay
     */
    public void scheduleLoading(boolean shouldDelay) {
        if (shouldDelay) {
            // The deferred path skips the LOADING check here; the check runs when message 0
            // arrives and calls showLoading, 500 ms later with the default delay.
            handler.sendEmptyMessageDelayed(0, getLoadingDelay());
            return;
        }
        // Repeat calls while already loading do nothing, so the views stay as they are.
        if (state == LOADING) {
            return;
        }

        if (emptyView != null) {
            emptyView.setVisibility(shouldHideEmpty() ? View.GONE : View.VISIBLE);
        }

        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        state = LOADING;
    }

    public void loadIfNeeded() {
        showLoading();
        // FIXME: 这里是否也可以判断下loading的状态？
    }

    protected boolean shouldLoadOnResume() {
        return true;
    }

    protected boolean shouldRetryOnError() {
        return true;
    }

    protected boolean shouldHideEmpty() {
        return true;
    }

    protected int getLoadingDelay() {
        return 500;
    }
}
