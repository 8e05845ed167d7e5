/*
 * Dialog that shows a CommonWebLayout under a header bar with a close button, a title and a
 * loading spinner. The constructor reads the real screen orientation and builds everything at
 * once. It rounds the web container's corners for that orientation, ties page events to the
 * spinner and title, adds every plugin from WebLayoutBuilder and places the web layout in the
 * container. Callers then chain loadUrl and setHeaderVisible, and show does nothing if the dialog
 * is already showing.
 */
package com.baidu.live.master.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.app.resources.R;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.BlueCircleProgressView;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.master.view.web.CommonWebLayout;
import com.baidu.live.master.view.web.WebHostCallback;
import com.baidu.live.master.view.web.WebLayoutBuilder;
import com.baidu.live.master.view.web.WebPlugin;
import com.baidu.live.master.view.web.WebViewCallback;

public class WebPopupDialog extends BaseAnimDialog {

    private ConstraintLayout headerBar;
    private ImageView closeButton;
    private BlueCircleProgressView progressView;
    private TextView titleView;
    private CommonWebLayout webLayout;
    /**
     * Set once at construction; a later rotation does not change the corner rounding.
     */
    private boolean isLandscape = false;
    private final Activity activity;

    private RoundRectRelativeLayout webContainer;

    public WebPopupDialog(Activity context) {
        super(context, R.layout.live_master_b_common_web_popup);
        this.activity = context;
        initOrientation();
    }

    @Override
    protected int getPortraitContentHeightMode() {
        return SlideDialog.PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT;
    }

    private void initOrientation() {
        isLandscape = UtilHelper.getRealScreenOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE;
        initViews();
    }

    private void initViews() {
        progressView = new BlueCircleProgressView(activity);
        // Views are looked up during construction, so the layout given to super must already be
        // findable here. webContainer is dereferenced below and must not be null.
        webContainer = findViewById(R.id.person_web_content_layout);
        progressView.setParentView(webContainer);

        headerBar = findViewById(R.id.include_b_common_header_bar_root);
        closeButton = findViewById(R.id.include_b_common_header_iv_left_back);
        titleView = findViewById(R.id.include_b_common_header_tv_title);
        // Landscape passes a 20dp radius in the first and fourth positions, and portrait in the
        // first and second; the other two are 0.
        if (isLandscape) {
            webContainer.setCornerRadii(
                    DimensionUtil.dpToPx(activity, 20),
                    0,
                    0,
                    DimensionUtil.dpToPx(activity, 20)
            );
        } else {
            webContainer.setCornerRadii(
                    DimensionUtil.dpToPx(activity, 20),
                    DimensionUtil.dpToPx(activity, 20),
                    0,
                    0
            );
        }

        initWebLayout();
    }

    private void initWebLayout() {
        webLayout = new CommonWebLayout(activity);
        webLayout.setCallback(new WebViewCallback() {

            @Override
            public void onPageStarted(String s) {
                // The spinner starts at every page start and stops at every page finish, so
                // redirects restart it.
                progressView.startLoading();
            }

            @Override
            public void onPageFinished(String s) {
                super.onPageFinished(s);
                progressView.stopLoading();
            }

            @Override
            public void onTitleReceived(String s) {
                super.onTitleReceived(s);
                // The header title follows each title the page reports.
                titleView.setText(s);
            }

            @Override
            public boolean onJsAlert(String s, JsResult jsResult) {
                return true;
            }
        });
        WebLayoutBuilder builder = new WebLayoutBuilder();
        WebHostCallback hostCallback = new WebHostCallback() {
            @Override
            public void finishHost(int i) {

            }
        };
        // The web layout's scheme callback goes to the builder before build. Each plugin built is
        // then added to the layout under its own name.
        builder.withContext(activity)
                .withHostCallback(hostCallback)
                .withSchemeCallback(webLayout.getSchemeCallback());
        for (WebPlugin next : builder.build()) {
            webLayout.addPlugin(next, next.getName());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web layout goes below the header bar's id and fills the rest of the container.
        params.addRule(RelativeLayout.BELOW, R.id.include_b_common_header_bar_root);
        webContainer.addView(webLayout, params);
    }


    public WebPopupDialog loadUrl(String url) {
        // A null or empty URL is ignored, and the dialog is still returned for chaining.
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        // Posted to the container's queue, so the load runs later on the UI thread, not inside
        // this call.
        webContainer.post(new Runnable() {
            @Override
            public void run() {
                webLayout.loadUrl(url);
            }
        });
        return this;
    }

    public WebPopupDialog setHeaderVisible(boolean isVisible) {
        // GONE removes the header from layout instead of only hiding it.
        headerBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The close button gets its click handler only here. Until this method is called, this
        // class sets none, and repeated calls replace it.
        bindCloseButton();
        return this;
    }

    @Override
    public void show() {
        // Prevents showing an already visible dialog a second time.
        if (!isShowing()) {
            super.show();
        }
    }

    private void bindCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Goes through this dialog's own dismiss, not the view's.
                WebPopupDialog.this.dismiss();
            }
        });
    }

}
