/*
 * Shows the agreement row of the prepare screen: a checkbox plus link texts that open agreement
 * pages. The layout is inflated and wired once in the constructor. The consult link, its joining
 * text and its underline are shown only for live-type-three sessions, decided at that moment.
 * Callers set and read the agreement state through the two checkbox methods.
 */
package com.baidu.live.master.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.resource.StringResources;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

public class LiveBPrepareProtocolView extends ConstraintLayout {
    private CheckBox agreementCheckBox;
    private TextView detailText;
    private TextView andText;
    private TextView consultDetailText;
    private View consultUnderline;

    public LiveBPrepareProtocolView(Context context) {
        this(context, null);
    }

    public LiveBPrepareProtocolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBPrepareProtocolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true puts the layout's views under this ConstraintLayout, so
        // the findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(StringResources.ResourceIds.LayoutIds.custom_b_live_prepare_protocol, this, true);

        agreementCheckBox = (CheckBox) findViewById(StringResources.ResourceIds.ViewIds.custom_prepare_protocol_cb);
        detailText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_prepare_protocol_tv_detail);
        andText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_prepare_protocol_tv_and);
        consultDetailText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_prepare_protocol_consult_tv_detail);
        consultUnderline = findViewById(StringResources.ResourceIds.ViewIds.custom_prepare_protocol_consult_underline);
        // The session type is read only here, so a later change in the session does not update
        // these visibilities.
        boolean isTypeThree = LiveSession.getInstance().isLiveTypeThree();
        andText.setVisibility(isTypeThree ? VISIBLE : GONE);
        consultDetailText.setVisibility(isTypeThree ? VISIBLE : GONE);
        consultUnderline.setVisibility(isTypeThree ? VISIBLE : GONE);
        detailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page through openWebPage in the full-screen in-app web view,
                // with a title bar.
                openWebPage(getContext(), "https://docs.example/docs/#/argument/zhuboxieyi");
            }
        });
        consultDetailText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consult address first passes through the translator registered under
                // H5_URL_TRANS. It is then opened with BrowserLauncher instead of the web view
                // used for the other link.
                String url = ObjectStore.getValue(ConfigKeys.H5_URL_TRANS).trans("https://activity.example/zt/activity/id/1166?id=1166");
                BrowserLauncher.open(getContext(), url);
            }
        });

    }

    private void openWebPage(Context context, String url) {
        // Only an Activity context with a non-empty URL opens the page; in any other case the
        // click does nothing.
        if (context != null && context instanceof Activity && !TextUtils.isEmpty(url)) {
            new LiveSchemeWebView.Builder()
                    .setActivityContext((Activity) context).isShowTitle(true)
                    .setFullScreen(true).setH5Url(url).build().show();
        }
    }

    public void setChecked(boolean checked) {
        agreementCheckBox.setChecked(checked);
    }

    /**
     * Returns the checkbox's current state, including any change made by the user's taps.
     */
    public boolean isProtocolChecked() {
        return agreementCheckBox.isChecked();
    }
}
