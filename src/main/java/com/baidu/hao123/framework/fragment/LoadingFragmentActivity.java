/*
 * Activity base that wraps any content view in an MRelativeLayout that stacks the content, an
 * optional error view, an optional empty view and a required loading view. Wrapping moves the
 * state to INITIALIZED, and onResume then calls refresh, which shows the loading view and moves
 * the state to LOADING. setLoadingState(true) defers that switch through a Handler message sent
 * after getLoadingDelay milliseconds. Subclasses supply the overlay views through the resource-id
 * or view hooks and control refresh and hiding through boolean hooks.
 */
package com.baidu.hao123.framework.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123.framework.widget.base.MRelativeLayout;

public abstract class LoadingFragmentActivity extends BaseFragmentActivity {
    /** Activity数据加载状态：未知 */
    public static final int NOTSET = 0;
    /** Activity数据加载状态：已初始化 */
    public static final int INITIALIZED = 1;
    /** Activity数据加载状态：加载中 */
    public static final int LOADING = 2;
    /** Activity数据加载状态：加载成功 */
    public static final int SUCCESSFUL = 4;
    /** Activity数据加载状态：加载失败 */
    public static final int ERROR = 5;

    /**
     * This class itself assigns only NOTSET, INITIALIZED and LOADING; onResume also reads ERROR.
     */
    protected int state = NOTSET;
    protected View loadingView;
    protected View emptyView;
    protected View errorView;
    protected View contentView;

    // 显示加载界面
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showLoading();
            }
        };
    };
    @Override
    public void setContentView(int layoutId) {
        // The layout is inflated with no parent so it can be added to the wrapper. The parent's
        // setContentView(View) then runs the setup sequence once for the wrapped view.
        View view = LayoutInflater.from(this).inflate(layoutId, null, false);
        super.setContentView(wrapWithLoadingLayout(view));
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(wrapWithLoadingLayout(view));
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapWithLoadingLayout(view), params);
    }
    private View wrapWithLoadingLayout(View view) {
        MRelativeLayout rellayout = new MRelativeLayout(getBaseContext());
        contentView = view;
        // Children are added as content, error, empty and then loading, so the loading view is
        // added last and draws over the others.
        rellayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int errorResId = getErrorResId();
        // A non-zero resource id takes precedence, and getErrorView is consulted only when the id
        // is 0; the empty and loading views below follow the same rule.
        if (errorResId != 0) {
            errorView = LayoutInflater.from(this).inflate(errorResId, null, false);
        }
        if (errorView == null) {
            errorView = getErrorView();
        }
        if (errorView != null) {
            rellayout.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setVisibility(View.GONE);
        }

        int emptyResId = getEmptyResId();
        if (emptyResId != 0) {
            emptyView = LayoutInflater.from(this).inflate(emptyResId, null, false);
        }
        if (emptyView == null) {
            emptyView = getEmptyView();
        }
        if (emptyView != null) {
            rellayout.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setVisibility(View.GONE);
        }

        int resId = getLoadingResId();
        if (resId != 0) {
            loadingView = LayoutInflater.from(this).inflate(resId, null, false);
        }
        if (loadingView == null) {
            loadingView = getLoadingView();
        }
        // The loading view is mandatory, unlike the error and empty views, because setLoadingState
        // always shows it.
        if (loadingView == null) {
            throw new IllegalStateException(
                    "you should override getLoadingResId or getLoadingView method");
        }
        rellayout.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setVisibility(View.GONE);

        // INITIALIZED makes the next onResume trigger refresh.
        state = INITIALIZED;
        return rellayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // && binds tighter than ||, so a refresh happens for INITIALIZED, or for ERROR only when
        // isRefreshOnError is true. For example, state ERROR with isRefreshOnError false does not
        // refresh, and LOADING never does.
        if (isAutoRefreshEnabled()
                && (state == INITIALIZED || state == ERROR && isRefreshOnError())) {
            refresh();
        }
    }

    /**
     * 显示加载界面
     * */
    public void showLoading() {
        setLoadingState(false);
    }

    /**
     * 为true时延迟显示加载界面，否则立即显示
     */
    public void setLoadingState(boolean firstOfLoading) {
        // With true, only message 0 is scheduled, after 500 ms by default, and the state stays
        // unchanged until the handler calls showLoading.
        if (firstOfLoading) {
            handler.sendEmptyMessageDelayed(0, getLoadingDelay());
            return;
        }

        // If the state is already LOADING, nothing happens, so repeated calls and a late delayed
        // message change nothing.
        if (state == LOADING) {
            return;
        }

        if (contentView != null) {
            // By default the content is GONE while loading; otherwise it stays visible under the
            // loading overlay.
            contentView.setVisibility(isContentHiddenWhileLoading() ? View.GONE : View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        state = LOADING;
    }

    /**
     * Here refresh only switches to the loading view.
     */
    public void refresh() {
        showLoading();
    }

    /**
     * 重写该方法，可以指定加载开始后多久再显示加载图标
     */
    protected int getLoadingDelay() {
        // This value is used only by the delayed path of setLoadingState.
        return 500;
    }

    protected int getLoadingResId() {
        return 0;
    }

    protected View getLoadingView() {
        return null;
    }

    protected int getEmptyResId() {
        return 0;
    }

    protected View getEmptyView() {
        return null;
    }

    /**
     * When false, onResume never calls refresh.
     */
    protected boolean isAutoRefreshEnabled() {
        return true;
    }

    protected boolean isRefreshOnError() {
        return true;
    }

    protected int getErrorResId() {
        return 0;
    }

    protected View getErrorView() {
        return null;
    }

    /**
     * When false, the content stays visible beneath the loading view.
     */
    protected boolean isContentHiddenWhileLoading() {
        return true;
    }
}
