/*
 * Owns a FrameLayout root that holds up to four full-size children: the content from
 * injectContent, the empty view from setEmptyView, and a spinner and a NetworkErrorView created on
 * the first showLoading or showError. show records the type and makes only the matching child
 * VISIBLE and the rest GONE. Children not yet present are skipped. Taps on the empty view and on
 * the error view's reload button go to the one OnCommonClickListener, which is read at tap time.
 */
package com.baidu.searchbox.live.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.live.business.R;

/**
 * Switches a list area between its content, a loading view, an empty view and an error view
 * (tapping the empty or error view goes to the click listener).
 */
public class StateLayoutManager {

    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_ERROR = 3;

    public interface OnCommonClickListener {
        void onEmptyClick(View view);

        void onErrorClick(View view);
    }

    private final Context context;
    private final FrameLayout rootView;
    private View contentView;
    private View loadingView;
    private View emptyView;
    private NetworkErrorView errorView;
    private OnCommonClickListener clickListener;
    private boolean autoNight;
    /**
     * -1 means no show call has happened yet, so an empty view set before then starts hidden.
     */
    private int showType = -1;

    public StateLayoutManager(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
    }

    public View getRootView() {
        return rootView;
    }

    public int getShowType() {
        return showType;
    }

    public void setAutoNight(boolean autoNight) {
        this.autoNight = autoNight;
    }

    public void setOnClickLister(OnCommonClickListener listener) {
        clickListener = listener;
    }

    public void injectContent(View content) {
        if (contentView != null) {
            // Replacing the content removes the previous content view from the root first.
            rootView.removeView(contentView);
        }
        contentView = content;
        // A view can have only one parent, so it is detached from any old parent first; otherwise
        // addView would throw.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // The new content keeps its own visibility until the next show call.
        rootView.addView(content, match());
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            rootView.removeView(emptyView);
        }
        emptyView = view;
        view.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onEmptyClick(v);
        });
        rootView.addView(view, match());
        // An empty view swapped in while the empty state is showing appears at once.
        view.setVisibility(showType == TYPE_EMPTY ? View.VISIBLE : View.GONE);
    }

    public void showContent() {
        show(TYPE_CONTENT);
    }

    public void showLoading() {
        // The spinner is created once, centred at its wrap-content size, and reused after that.
        if (loadingView == null) {
            loadingView = new android.widget.ProgressBar(context);
            rootView.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        show(TYPE_LOADING);
    }

    public void showEmpty() {
        show(TYPE_EMPTY);
    }

    public void showError() {
        // The error view is built once with a fixed icon, title and button text; only its button
        // reports taps.
        if (errorView == null) {
            errorView = new NetworkErrorView(context);
            errorView.setIcon(R.drawable.liveshow_empty_icon_network_error);
            errorView.setTitle(R.string.liveshow_common_emptyview_detail_text);
            errorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload);
            errorView.setReloadClickListener(v -> {
                if (clickListener != null) clickListener.onErrorClick(v);
            });
            rootView.addView(errorView, match());
        }
        show(TYPE_ERROR);
    }

    private void show(int type) {
        // showType is set before any view changes, so getShowType reports the requested state even
        // when that state's view is missing.
        showType = type;
        setVisible(contentView, type == TYPE_CONTENT);
        setVisible(loadingView, type == TYPE_LOADING);
        setVisible(emptyView, type == TYPE_EMPTY);
        setVisible(errorView, type == TYPE_ERROR);
    }

    /**
     * A null view is ignored, which lets show run before every state's view exists.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
