/*
 * Shows an activity banner as an H5 page inside this LinearLayout. initView inflates the web
 * banner layout and finds its RelativeLayout container, with this view as the container's click
 * listener. It then gets a CommonWebLayout from SchemeWebViewMannager and adds it so it fills the
 * container. loadBanner loads the URL into that web layout and resizes only the container, from dp
 * to pixels. The web layout follows the container's size.
 */
package com.baidu.live.master.active;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.resources.ResourceIds;
import com.baidu.searchbox.live.scheme.SchemeWebViewMannager;
import com.baidu.searchbox.live.scheme.business.ICommonCallback;
import com.baidu.searchbox.live.scheme.webview.CommonWebLayout;

/**
 * 活动横幅h5展现样式
 */
public class LiveActiveWebBannerView extends LinearLayout implements View.OnClickListener{


    private RelativeLayout webContainer;

    /**
     * Assigned once, from the value returned by getWebView in initWebView.
     */
    private CommonWebLayout webView;

    public LiveActiveWebBannerView(Context context) {
        super(context);
        initView();
    }

    public LiveActiveWebBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveActiveWebBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.ala_live_master_active_web_layout, this);
        webContainer = findViewById(ResourceIds.Id.web_layout_container);
        webContainer.setOnClickListener(this);
        initWebView(webContainer);
    }

    private void initWebView(ViewGroup container) {


        // The context is cast to Activity, so this view must be created with an Activity context,
        // or this line throws ClassCastException.
        webView = SchemeWebViewMannager.INSTANCE.getWebView((Activity) getContext(), new ICommonCallback() {
            @Override
            public CommonWebLayout getCurrentWebView() {
                // Returns the field, which stays null until getWebView has returned and its result
                // is assigned.
                return webView;
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void dismissDialog() {

            }

            @Override
            public View getRootView() {
                // No root view is given to the web manager.
                return null;
            }
        });
        // The web layout is added with MATCH_PARENT on both sides, so it takes the container's
        // size. That is why loadBanner resizes only the container.
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        webView.setLayoutParams(layoutParams);

    }


    public void loadBanner(String h5Url, int width, int height) {
        webView.loadUrl(h5Url);

        // The cast needs the container's parent in the inflated layout to be a LinearLayout, since
        // LayoutParams here is LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams)webContainer.getLayoutParams();
        params.width = ScreenUtils2.dpToPx(getContext(),width);
        params.height = ScreenUtils2.dpToPx(getContext(),height);
        webContainer.setLayoutParams(params);

    }

    @Override
    public void onClick(View v) {

    }
}
