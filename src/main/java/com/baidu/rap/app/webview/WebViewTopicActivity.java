/*
 * Hosts a web page in a WebViewWithState under a configurable title bar, with share, open-in-app,
 * back and close controls. onQueryArguments reads the launch extras and calls applyIntent to build
 * the URL and page style; onApplyData then loads the page, so the base class must call
 * onQueryArguments first. onNewIntent reuses applyIntent and loadPage to reload. Page callbacks,
 * scrolling and key presses all feed updateLayout through the shared pageStyle. Closing can first
 * call a page-side JS function whose JSON reply decides whether to finish, stay, or show a confirm
 * dialog. onDestroy tears down the WebView, clears shared voice-edit state based on the last URL,
 * and unregisters from EventBus.
 */
package com.baidu.rap.app.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.rap.app.applog.AppLogUtils;
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.share.CommonShareManager;
import com.baidu.rap.app.share.ShareItem;
import com.baidu.rap.app.videoplay.view.GetMagentView;
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.tencent.tauth.Tencent;

import common.log.EventLogger;
import common.message.EventData;
import common.share.BaiduException;
import common.share.ShareEntity;
import common.share.ShareListener;
import common.share.TitleAlertDialog;
import common.theme.Marker2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebViewWithState.WebViewCallback so the embedded view reports page start, finish,
 * title and URL-override events back to this activity once onBindListener registers it.
 */
@RouteOption(module = "/immersive", page = "webview")
public class WebViewTopicActivity extends BaseSwipeActivity implements WebViewWithState.WebViewCallback, Marker2 {

    /**
     * Read as a string and parsed to an int in applyIntent. Values above 0 keep swipe-back on, and
     * so does a missing or non-numeric value; "0" or a negative number turns it off.
     */
    public static final String KEY_SWIPE_BACK = "swipeBack";
    /**
     * Holds a JSON object string that PageStyle.parse turns into title bar, fullscreen and
     * game-navigator settings.
     */
    public static final String KEY_STYLE = "style";
    /**
     * A raw query fragment that appendUserParams appends to the URL as is, after adjusting its
     * leading '?'.
     */
    public static final String KEY_USER_PARAMETER = "userParameter";
    /**
     * Boolean extra; when true, onPageFinished2 injects the element-removing scripts after every
     * page load.
     */
    public static final String TAG_KILL_AD = "tag_kill_ad";
    public static final String TAG_FROM_SEARCHACTIVITY = "from_searchactivity";
    public static final int REQUEST_PERMISSION_RW_STORAGE = 1003;
    /**
     * Starts as the inverse of the style's titlebar flag in applyIntent. An explicit
     * "isHideTitleBar" extra overrides it afterwards.
     */
    protected boolean isHideTitleBar = false;
    /**
     * Set to true only when the "isSyncLoginStatus" extra is exactly the string "true".
     */
    protected boolean isSyncLogin = false;
    protected WebViewWithState webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPage = "webview";
        isSelfStayTime = true;
        // Registered before inflation. If inflation throws, finish() still leads to onDestroy,
        // which unregisters, so registration stays balanced.
        EventBus.getDefault().register(this);

        try {
            setContentView(R.layout.activity_webview_topic);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras. Only applyIntent
        // is re-run here, so the share info, describe and log fields parsed in onQueryArguments
        // keep their values from the first launch.
        setIntent(intent);
        applyIntent(intent);
        loadPage();
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        rootLayout = findViewById(R.id.root);
        leftImage = findViewById(R.id.titlebar_imgleft);
        titleText = findViewById(R.id.titlebar_title);
        webView = findViewById(R.id.webview);
        titleBar = findViewById(R.id.titlebar);
        rightImage = findViewById(R.id.titlebar_imgright);
        rightImage2 = findViewById(R.id.titlebar_imgright2);

        nightModeCover = findViewById(R.id.night_mode_cover);
        closeText = findViewById(R.id.titlebar_close);
        leftLayout = (LinearLayout) findViewById(R.id.titlebar_left_layout);

        gameNavigator = (WebViewGameNavigator) findViewById(R.id.game_navigator);

        bottomLine = findViewById(R.id.bottom_line_id);
        // The bottom line stays hidden; applyTheme later changes only its color.
        findViewById(R.id.bottom_line_id).setVisibility(View.GONE);

        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null) {
            // Status bar height plus the standard title bar dimension, so the bar's content sits
            // below the status bar once setPaddingStatusBar pads it.
            int height = (ScreenUtils2.getStatusBarHeight() + Application.getApplicationInstance().getResources()
                    .getDimensionPixelSize(R.dimen.widget_titlebar_height));
            lp.height = height;
            titleBar.setLayoutParams(lp);
        }
        setPaddingStatusBar(titleBar);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        logPrepage = intent.getStringExtra("page_pretab");
        logPresubpage = intent.getStringExtra("page_pretag");
        from = intent.getStringExtra("from");
        tab = intent.getStringExtra("tab");
        // Only the integer 1 enables the close-style back icon; a missing extra or any other value
        // leaves it off.
        mIsCloseBackResource = intent.getIntExtra("isCloseBackResource", 0) == 1;
        mCloseAnimType = intent.getIntExtra("anim_type", 0);
        closeTargetScheme = intent.getStringExtra("close_target_scheme");
        applyIntent(intent);
        // This is a provisional value. Both branches of the shareInfo check below assign
        // showShare, so it ends true only when shareInfo is present and parses as JSON.
        showShare = TextUtils.equals(intent.getStringExtra("isShowShare"), "1");
        // A non-empty describe turns on the second right-hand button, which opens this value
        // through openInApp.
        if (intent.hasExtra("describe") && !TextUtils.isEmpty(intent.getStringExtra("describe"))) {
            describe = intent.getStringExtra("describe");
            hasDescribe = true;
        } else {
            hasDescribe = false;
        }
        String shareInfo = intent.getStringExtra("shareInfo");
        if (!TextUtils.isEmpty(shareInfo)) {
            this.showShare = true;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(shareInfo);
                ShareEntity shareEntity = new ShareEntity();

                shareEntity.imgDownUrl = jsonObject.optString("icon", "");
                shareEntity.mLinkUrl = jsonObject.optString("url", "");
                shareEntity.title = jsonObject.optString("title", "");
                shareEntity.mSummary = jsonObject.optString("content", "");
                // The numeric type is stored as a string, e.g. {"type":2} gives "2", and a missing
                // key gives "0".
                shareEntity.type = jsonObject.optInt("type", 0) + "";
                shareEntity.mShareLinkUrl = jsonObject.optString("link", "");

                // Each nested channel object is copied into its own ShareInfo with the same five
                // fields, and its type defaults to "0". The key "weixin_friend" fills
                // weiXinShareInfo and "weixin" fills timeLineShareInfo. A missing key leaves that
                // channel's info unset.
                JSONObject weChatJson = jsonObject.optJSONObject("weixin_friend");
                if (weChatJson != null) {
                    shareEntity.weiXinShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.weiXinShareInfo.title = weChatJson.optString("title");
                    shareEntity.weiXinShareInfo.content = weChatJson.optString("content");
                    shareEntity.weiXinShareInfo.link = weChatJson.optString("link");
                    shareEntity.weiXinShareInfo.icon = weChatJson.optString("icon");
                    shareEntity.weiXinShareInfo.shareType = weChatJson.optString("type", "0");
                }

                JSONObject friendJson = jsonObject.optJSONObject("weixin");
                if (friendJson != null) {
                    shareEntity.timeLineShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.timeLineShareInfo.title = friendJson.optString("title");
                    shareEntity.timeLineShareInfo.content = friendJson.optString("content");
                    shareEntity.timeLineShareInfo.link = friendJson.optString("link");
                    shareEntity.timeLineShareInfo.icon = friendJson.optString("icon");
                    shareEntity.timeLineShareInfo.shareType = friendJson.optString("type", "0");
                }

                JSONObject qqJson = jsonObject.optJSONObject("qq_friend");
                if (qqJson != null) {
                    shareEntity.qqShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.qqShareInfo.title = qqJson.optString("title");
                    shareEntity.qqShareInfo.content = qqJson.optString("content");
                    shareEntity.qqShareInfo.link = qqJson.optString("link");
                    shareEntity.qqShareInfo.icon = qqJson.optString("icon");
                    shareEntity.qqShareInfo.shareType = qqJson.optString("type", "0");
                }

                JSONObject qZoneJson = jsonObject.optJSONObject("qq_zone");
                if (qZoneJson != null) {
                    shareEntity.qZoneShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.qZoneShareInfo.title = qZoneJson.optString("title");
                    shareEntity.qZoneShareInfo.content = qZoneJson.optString("content");
                    shareEntity.qZoneShareInfo.link = qZoneJson.optString("link");
                    shareEntity.qZoneShareInfo.icon = qZoneJson.optString("icon");
                    shareEntity.qZoneShareInfo.shareType = qZoneJson.optString("type", "0");
                }

                JSONObject weiboJson = jsonObject.optJSONObject("weibo");
                if (weiboJson != null) {
                    shareEntity.weiBoShareInfo = new ShareEntity.ShareInfo();
                    shareEntity.weiBoShareInfo.title = weiboJson.optString("title");
                    shareEntity.weiBoShareInfo.content = weiboJson.optString("content");
                    shareEntity.weiBoShareInfo.link = weiboJson.optString("link");
                    shareEntity.weiBoShareInfo.icon = weiboJson.optString("icon");
                    shareEntity.weiBoShareInfo.shareType = weiboJson.optString("type", "0");
                }

                String command = jsonObject.optString("command");
                if (!TextUtils.isEmpty(command)) {
                    shareEntity.setmBaiduCodeShareInfo(command);
                }

                // optInt returns 0 when token_type is absent or not numeric.
                shareEntity.tokenType = jsonObject.optInt("token_type");

                // Assigned only after the whole object has parsed. A JSONException skips this line
                // and clears showShare, so the share button is visible only when shareEntity was
                // set.
                this.shareEntity = shareEntity;
            } catch (JSONException e) {
                e.printStackTrace();
                this.showShare = false;
            }

        } else {
            this.showShare = false;
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks back through the page history first and closes only when there is nothing
                // left to go back to. This path plays no close animation, unlike
                // backClickListener.
                if (!webView.goBackIfPossible()) {
                    closeActivity();
                }
            }
        });
        // Shared by the left layout and the game navigator's back button, so both follow history
        // first and then close with the configured animation.
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!webView.goBackIfPossible()) {
                    closeActivity();
                    playCloseAnimation();
                }
            }
        };
        // Ignores page history and goes straight to the close logic, including any back-confirm
        // script.
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        };

        leftLayout.setOnClickListener(backClickListener);
        closeText.setOnClickListener(closeClickListener);

        // Without this registration the page callbacks below, such as title updates and
        // close-button visibility, would never fire.
        webView.setWebViewClientCallBack(this);

        rightImage2.setOnClickListener(v -> openInApp(v));
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        gameNavigator.setBackOnClickListener(backClickListener);
        gameNavigator.setCloseOnClickListener(closeClickListener);

        // Switches the title bar between transparent and white around a scroll offset of 100. Only
        // crossing the threshold triggers updateLayout, because each branch first checks the
        // current color. Example: at t=150 with a transparent bar, the theme becomes white and the
        // title shows. Scrolling back to t=40 restores the transparent bar and hides the title.
        webView.setWebViewScrollListener(new WebView.ScrollListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                if (t < 100) {
                    if (pageStyle.titlebarColor != PageStyle.TITLEBAR_THEME_TRANSPARENT) {
                        pageStyle.titlebarColor = PageStyle.TITLEBAR_THEME_TRANSPARENT;
                        titleText.setVisibility(View.GONE);
                        updateLayout();
                    }
                } else {
                    if (pageStyle.titlebarColor == PageStyle.TITLEBAR_THEME_TRANSPARENT) {
                        pageStyle.titlebarColor = PageStyle.TITLEBAR_THEME_WHITE;
                        titleText.setVisibility(View.VISIBLE);
                        updateLayout();
                    }
                }
            }
        });
    }

    /**
     * Lets SchemeBuilder handle describe as an app scheme first. When dispatch returns false, the
     * value is wrapped as the url parameter of an in-app webview scheme. Uri.encode escapes
     * reserved characters, so "page?id=7" becomes "page%3Fid%3D7".
     */
    private void openInApp(View view) {
        if (!new SchemeBuilder(describe).dispatch(this)) {
            String scheme = "bdhiphop://webview?url=" + Uri.encode(describe);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
        }
    }

    @Override
    public void onPageFinished2(android.webkit.WebView webView, String url) {
        // When the page has history the close text becomes visible, so the user can leave without
        // stepping back through every page. INVISIBLE keeps its layout space.
        if (closeText != null && webView != null) {
            if (webView.canGoBack()) {
                closeText.setVisibility(View.VISIBLE);
            } else {
                closeText.setVisibility(View.INVISIBLE);
            }
        }

        // 移除页面广告
        if (killAd && webView != null) {
            // Registers a DOMSubtreeModified listener that removes the element with id j_sport
            // whenever the document changes. A script removes it each time the page re-renders it.
            String cmd = "javascript: function _remove(){ var obj = document.getElementById('j_sport'); if(obj){obj"
                    + ".parentNode.removeChild(obj)}; } document.addEventListener('DOMSubtreeModified', _remove, "
                    + "false);";

            webView.loadUrl(cmd);

            // Redeclaring _remove does not affect the listener added above, because
            // addEventListener kept a reference to the earlier function object. This second
            // listener removes the first element with class o-page-ad2.
            cmd = "javascript: function _remove(){ var obj = document.getElementsByClassName('o-page-ad2')[0]; if"
                    + "(obj){obj.parentNode.removeChild(obj)}; } document.addEventListener('DOMSubtreeModified', _remove"
                    + ", false);";

            webView.loadUrl(cmd);
        }
        // Records the URL actually finished, after any redirects, so onDestroy's substring checks
        // use the final address.
        WebViewTopicActivity.this.url = url;
        if (webView != null) {
            pageTitle = webView.getTitle();
        }
    }

    @Override
    public void onError4(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted2(android.webkit.WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedTitle2(android.webkit.WebView webView, String title) {
        if (titleText != null) {
            // The field is updated only when the title view exists, so the title stored here
            // always matches what is displayed.
            this.title = title;
            titleText.setText(this.title);
        }
    }

    @Override
    public boolean shouldOverrideUrl(android.webkit.WebView webView, String url) {
        // Returning false lets the WebView load every navigation itself rather than routing it
        // elsewhere.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * Builds a share dialog from the top-level fields of shareEntity. The share button is visible
     * only when showShare is true, which guarantees shareEntity was parsed. Every outcome ends in
     * a toast.
     */
    private void share() {
        CommonShareManager shareManager = new CommonShareManager(this, new ShareItem() {
            @Override
            public int show() {
                return 14304;
            }
        });
        shareManager.setTitle(shareEntity.title).setSummary(shareEntity.mSummary)
                .setImgDownUrl(shareEntity.imgDownUrl).setLinkUrl(shareEntity.mLinkUrl).setType(shareEntity.type)
                .setShareLinkUrl(shareEntity.mShareLinkUrl).setShareCallback(new ShareListener() {

                    // All three completion overloads report the same success message, whatever
                    // payload the channel returns.
                    @Override
                    public void onComplete() {
                        ToastUtil2.showLongToast(com.baidu.rap.R.string.poetize_share_success);
                    }

                    @Override
                    public void onComplete(JSONObject jsonObject) {
                        ToastUtil2.showLongToast(com.baidu.rap.R.string.poetize_share_success);
                    }

                    @Override
                    public void onComplete(JSONArray jsonArray) {
                        ToastUtil2.showLongToast(com.baidu.rap.R.string.poetize_share_success);
                    }


                    @Override
                    public void onCancel() {
                        ToastUtil2.showLongToast(com.baidu.rap.R.string.poetize_share_canceled);
                    }

                    @Override
                    public void onError(BaiduException e) {
                        ToastUtil2.showLongToast(R.string.share_failed);
                    }
                });
        shareManager.showDialog(this);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // The close icon is set here, but applyTheme then swaps in the themed close variant once
        // loadPage calls updateLayout.
        if (mIsCloseBackResource) {
            leftImage.setImageResource(R.drawable.publish_close_press);
        }

        // Shows the top progress bar and suppresses the centered spinner while pages load.
        webView.setTopLoadingEnable(true);
        webView.setCenterLoadingEnable(false);

        // Loads the URL built in applyIntent. The share and describe buttons are then shown or
        // hidden from the flags set in onQueryArguments.
        loadPage();
        webView.setTab(tab);
        if (showShare) {
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }

        if (hasDescribe) {
            rightImage2.setVisibility(View.VISIBLE);
            rightImage2.setImageResource(R.drawable.icon_navigation_information);
        } else {
            rightImage2.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The WebView sees the result first, for example a file picker it launched.
        // Tencent.onActivityResultData is called with a null listener so that QQ share results
        // started from this screen reach the Tencent SDK.
        webView.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The WebView gets first refusal, for example to navigate its history. Only the first
        // press of the back key, with repeat count 0, closes the screen and plays the animation;
        // held-key repeats fall through to the default handling.
        if (webView.onKeyDown(keyCode, event)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeActivity();
            // 关闭动画
            playCloseAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Sends a page-view event on every resume, not just the first, using the log fields read
        // from the intent.
        EventLogger.sendEvent(mContext, logPage, logSubpage, logPrepage, logPresubpage);
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
        }

        // Called on every destroy, whatever page was shown.
        SapiLoginHelper.loginFromWeb();

        // A substring match anywhere in the final URL decides the reset. A URL containing "topic"
        // clears the topic id to -1 and the mixed audio path; one containing "beat" unmutes and
        // resets the step index to 0. A URL containing both words triggers both resets.
        if (!TextUtils.isEmpty(url) && url.contains("topic")) {
            VoiceEditHelper.INSTANCE.setTopicId(-1);
            VoiceEditHelper.INSTANCE.setMixedAudioPath(null);
        }

        if (!TextUtils.isEmpty(url) && url.contains("beat")) {
            VoiceEditHelper.INSTANCE.setMuted(false);
            VoiceEditHelper.INSTANCE.setStepIndex(0);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Only event type 100016 is handled, adding a GetMagentView overlay with the send-success text
     * and the event's object as a string, so obj must be non-null. The annotation uses EventBus's
     * default posting thread mode, so posters must post from the main thread for the view to be
     * added safely.
     */
    @Subscribe
    public void onEventMainThread(EventData eventdata) {
        if (eventdata.type == 100016) {
            GetMagentView redmagent = new GetMagentView(mContext);
            redmagent.setData(mContext.getResources().getString(R.string.send_work_sucess),
                    eventdata.obj.toString());
            rootLayout.addView(redmagent);
        }
    }

    public void setApplyTintView(View barTintView) {
        setApplyTintViewSelf(barTintView);
    }

    private void applyIntent(Intent intent) {
        // The style is parsed first so isHideTitleBar has its default before the explicit extra at
        // the end can override it.
        pageStyle = PageStyle.parse(intent.getStringExtra(KEY_STYLE));
        isHideTitleBar = !pageStyle.titlebar;
        url = intent.getStringExtra("url");
        // Falls back to the "url_key" extra. If both are empty, the method shows an error and
        // calls finish(), but the rest of the method still runs; appendUserParams returns early on
        // the empty URL.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra("url_key");
        }
        if (TextUtils.isEmpty(url)) {
            showToastMessage(R.string.param_error);
            finish();
        }
        appendUserParams(intent);
        title = intent.getStringExtra("title");
        killAd = intent.getBooleanExtra(TAG_KILL_AD, false);
        // These overrides run after onQueryArguments has read page_pretab and page_pretag, so
        // "tab" and "tag" extras take precedence for logging.
        if (intent.hasExtra("tab")) {
            logPrepage = intent.getStringExtra("tab");
        }
        if (intent.hasExtra("tag")) {
            logPresubpage = intent.getStringExtra("tag");
        }
        if (intent.hasExtra("source")) {
            logSource = intent.getStringExtra("source");
        }

        // A missing extra makes parseInt(null) throw NumberFormatException. The exception is
        // swallowed, so back stays 1 and swipe stays enabled.
        int back = 1;
        try {
            back = Integer.parseInt(intent.getStringExtra(KEY_SWIPE_BACK));
        } catch (Exception ignored) {
        }

        setSwipeEnable(back > 0);

        if (intent.hasExtra("isHideTitleBar")) {
            isHideTitleBar = "true".equals(intent.getStringExtra("isHideTitleBar"));
        }

        if (intent.hasExtra("isSyncLoginStatus")) {
            isSyncLogin = "true".equals(intent.getStringExtra("isSyncLoginStatus"));
        }
    }

    /**
     * 将userlat，userlng，userParameter加入到url中
     */
    private void appendUserParams(Intent intent) {
        // Example: url "a.html" with userlat "39.9" and userlng "116.4" gives
        // "a.html?userlat=39.9&userlng=116.4". Each key uses '?' only when the builder has none
        // yet, and values are appended without encoding.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        if (intent.getStringExtra("userlat") != null) {
            urlBuilder.append(urlBuilder.indexOf("?") < 0 ? "?userlat=" : "&userlat=");
            urlBuilder.append(intent.getStringExtra("userlat"));
        }
        if (intent.getStringExtra("userlng") != null) {
            urlBuilder.append(urlBuilder.indexOf("?") < 0 ? "?userlng=" : "&userlng=");
            urlBuilder.append(intent.getStringExtra("userlng"));
        }
        String userParameterStr = intent.getStringExtra(KEY_USER_PARAMETER);
        if (userParameterStr != null) {
            // A leading '?' in userParameter is adjusted only when the URL already has one. If the
            // URL ends with '?', as in "a.html?", adding "?k=v" gives "a.html?k=v". Otherwise
            // "?k=v" becomes "&k=v". Without an existing '?', the fragment is appended unchanged.
            if (urlBuilder.toString().contains("?") && !userParameterStr.isEmpty()
                    && userParameterStr.charAt(0) == '?') {
                StringBuilder userParameter = new StringBuilder(userParameterStr);
                if (urlBuilder.lastIndexOf("?") == urlBuilder.length() - 1) {
                    userParameter.deleteCharAt(0);

                } else {
                    userParameter.replace(0, 1, "&");
                }
                userParameterStr = userParameter.toString();
            }
            urlBuilder.append(userParameterStr);
        }
        url = urlBuilder.toString();
    }

    private void loadPage() {
        // Each load restarts the timer and forces the transparent title bar with a hidden title.
        // The scroll listener brings the title back once the page scrolls past 100.
        startTime = System.currentTimeMillis();
        webView.setDataSource(url);
        titleText.setText(title);

        pageStyle.titlebarColor = PageStyle.TITLEBAR_THEME_TRANSPARENT;
        titleText.setVisibility(View.GONE);
        updateLayout();
        AppLogUtils.sendH5ShowLog(mContext, logPage, logSubpage, logSource, logPrepage, logPresubpage, url);
    }

    /**
     * 配置title bar、全屏、横竖屏模式等
     */
    private void updateLayout() {
        // Base-class status refresh runs before the theme is applied. All later steps read the
        // current pageStyle, so this method must run again after any change to it.
        refreshStatusForAutoApply();
        applyTheme(pageStyle.titlebarColor);
        if (isHideTitleBar) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }

        if (pageStyle.fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (pageStyle.game) {
            gameNavigator.setVisibility(View.VISIBLE);
            // Orientation 1 rotates the navigator 90 degrees and pins it bottom-right, with a
            // -12dp right margin and a 34dp bottom margin. Any other value pins it unrotated
            // top-right with 12dp top and 10dp right margins. The copied params keep the width and
            // height but start with fresh rules.
            if (pageStyle.orientation == 1) {
                gameNavigator.setRotation(90f);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(gameNavigator.getLayoutParams());
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.setMargins(0, 0, DimenUtils.dipToPx(this, -12), DimenUtils.dipToPx(this, 34));
                gameNavigator.setLayoutParams(lp);
            } else {
                gameNavigator.setRotation(0f);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(gameNavigator.getLayoutParams());
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.setMargins(0, DimenUtils.dipToPx(this, 12), DimenUtils.dipToPx(this, 10), 0);
                gameNavigator.setLayoutParams(lp);
            }
        } else {
            gameNavigator.setVisibility(View.GONE);
        }
    }

    /**
     * 根据主题配置界面
     *
     * @param theme 0,1,2
     *              0 黑色标题栏
     *              1 黑色标题栏和底线
     *              2 透明标题栏
     */
    private void applyTheme(int theme) {
        // The constants are WHITE=0, BLACK=1 and TRANSPARENT=2, and unknown values use the white
        // branch. Every branch sets a black root and white text. Only BLACK uses the
        // back_white_press icon and colors the bottom line. Only TRANSPARENT makes the bar itself
        // transparent.
        switch (theme) {
            case PageStyle.TITLEBAR_THEME_BLACK:
                rootLayout.setBackgroundColor(Color.BLACK);
                titleBar.setBackgroundColor(Color.BLACK);
                titleText.setTextColor(Color.WHITE);
                if (mIsCloseBackResource) {
                    leftImage.setImageResource(R.drawable.publish_close_white);
                } else {
                    leftImage.setImageResource(R.drawable.back_white_press);
                }

                if (showShare) {

                    rightImage.setImageResource(R.drawable.icon_navigation_share);
                }

                bottomLine.setBackgroundColor(Color.BLACK);

                break;
            case PageStyle.TITLEBAR_THEME_TRANSPARENT:
                rootLayout.setBackgroundColor(Color.BLACK);
                titleBar.setBackgroundColor(Color.TRANSPARENT);
                titleText.setTextColor(Color.WHITE);
                if (mIsCloseBackResource) {
                    leftImage.setImageResource(R.drawable.publish_close_white_press);
                } else {
                    leftImage.setImageResource(R.drawable.topbar_back_white_press);
                }

                if (showShare) {
                    rightImage.setImageResource(R.drawable.icon_navigation_share);
                }
                break;
            case PageStyle.TITLEBAR_THEME_WHITE:
            default:
                rootLayout.setBackgroundColor(Color.BLACK);
                titleBar.setBackgroundColor(Color.BLACK);
                titleText.setTextColor(Color.WHITE);
                if (mIsCloseBackResource) {
                    leftImage.setImageResource(R.drawable.publish_close_white_press);
                } else {
                    leftImage.setImageResource(R.drawable.topbar_back_white_press);
                }
                if (showShare) {
                    rightImage.setImageResource(R.drawable.icon_navigation_share);
                }
                break;
        }
    }

    public void playCloseAnimation() {
        // A custom transition is applied only for the close-style back icon with anim_type 2 or 3.
        // Otherwise the default transition is used. It must run right after finish() so it
        // overrides that finish's transition.
        if (mIsCloseBackResource) {
            if (mCloseAnimType == 2) {
                ActivityTransition.overridePendingTransition(this, 2);
            } else if (mCloseAnimType == 3) {
                ActivityTransition.overridePendingTransition(this, 3);
            }
        }
    }

    /**
     * 在webview中执行js方法，结果通过回调返回
     */
    public void callJs(android.webkit.WebView webview, String json, ValueCallback<String> cb) {
        // Turns a function name into a call with one empty-string argument. "getBack" becomes
        // "javascript:getBack('')", and "javascript:getBack" becomes the same. The result is
        // delivered to cb as a JSON-encoded string; empty input or a null view does nothing, and
        // cb is never called.
        if (webview != null && !TextUtils.isEmpty(json)) {
            if (!json.startsWith("javascript:")) {
                json = "javascript:" + json + "('')";
            } else {
                json = json + "('')";
            }
            webview.evaluateJavascript(json, cb);
        }
    }

    private void closeActivity() {
        // Finishes directly unless hasBackJs is true and backJs is non-empty. In that case the
        // page's reply decides the outcome.
        if (hasBackJs) {
            if (!TextUtils.isEmpty(backJs)) {
                callJs(webView.getmWebview(), backJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        handleValue(value);
                    }

                    public void handleValue(String value) {
                        // A reply that is not a JSON object, such as "null" when the function
                        // returns nothing or a quoted string, throws here and the activity
                        // finishes.
                        try {
                            JSONObject jsonObj = new JSONObject(value);

                            WebViewDialogConfig dialogConfig = WebViewDialogConfig.parse(jsonObj);

                            handleBackConfirm(dialogConfig);
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                        }

                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void handleBackConfirm(WebViewDialogConfig dialogConfig) {
        // A null config or an explicit isBack of true finishes immediately. An explicit
        // visible=false keeps the screen open with no dialog.
        if (dialogConfig == null || (dialogConfig.isBack() != null && dialogConfig.isBack())) {
            finish();
        } else {
            if (dialogConfig.getVisible() != null && !dialogConfig.getVisible()) {
                return;
            }
            // By this point visible is null or true, because false has already returned. A null
            // visible or empty content finishes; only visible=true with content shows the dialog.
            if (dialogConfig.getVisible() == null || !dialogConfig.getVisible() || TextUtils.isEmpty(
                    dialogConfig.getContent())) {
                finish();
            } else {
                String title;
                // Each empty dialog field falls back to its string resource.
                if (TextUtils.isEmpty(dialogConfig.getTitle())) {
                    title = getText(R.string.back_confirm_title).toString();
                } else {
                    title = dialogConfig.getTitle();
                }

                String message;
                if (TextUtils.isEmpty(dialogConfig.getContent())) {
                    message = getText(R.string.back_confirm_content).toString();
                } else {
                    message = dialogConfig.getContent();
                }

                String confirmText;
                if (TextUtils.isEmpty(dialogConfig.getOkText())) {
                    confirmText = getText(R.string.back_confirm).toString();
                } else {
                    confirmText = dialogConfig.getOkText();
                }

                String cancelText;
                if (TextUtils.isEmpty(dialogConfig.getCancelText())) {
                    cancelText = getText(R.string.back_confirm_cancel).toString();
                } else {
                    cancelText = dialogConfig.getCancelText();
                }

                // The positive slot carries the cancel text and its handler does nothing. The
                // negative slot carries the confirm text and is the only one that finishes.
                new TitleAlertDialog(this)
                        .create()
                        .setTitle(title)
                        .setMessage(message)
                        .setMessageColor(getResources().getColor(R.color.color_white_50_a))
                        .setPositiveButton(cancelText, new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                            }
                        })
                        .setNegativeButton(confirmText, new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                finish();
                            }
                        }).show();


            }
        }
    }

    /**
     * Target opened by the second right-hand button; set only when the "describe" extra is
     * non-empty.
     */
    private String describe;

    /**
     * Read from the "anim_type" extra, default 0. Only 2 and 3 change the close transition.
     */
    public int mCloseAnimType;

    public boolean mIsCloseBackResource;

    /**
     * Built by applyIntent and overwritten with the finished page's address in onPageFinished2.
     */
    protected String url;

    /**
     * Shared by the scroll listener, loadPage and updateLayout; its titlebarColor is changed at
     * runtime after parsing.
     */
    private PageStyle pageStyle;

    protected ImageView leftImage;

    protected TextView titleText;

    protected ImageView rightImage;

    protected ImageView rightImage2;

    /**
     * Set only when shareInfo parses fully; share() reads it.
     */
    private ShareEntity shareEntity;

    private String title;

    private String from;

    protected View titleBar;

    private View bottomLine;

    private String tab;

    private TextView closeText;

    private LinearLayout leftLayout;

    private String closeTargetScheme;

    protected RelativeLayout rootLayout;

    protected View nightModeCover;

    private WebViewGameNavigator gameNavigator;

    /**
     * When hasBackJs is set, closeActivity calls the page function named here before deciding
     * whether to finish.
     */
    private String backJs;

    private boolean hasBackJs;

    private String pageTitle = "";

    private boolean showShare = false;

    private boolean hasDescribe = false;

    private boolean killAd = false;

    private boolean isResumed;

    /**
     * Reset to the current time on every loadPage call.
     */
    private long startTime = 0;

    /**
     * Page layout options decoded from the style extra. Missing keys keep the field defaults:
     * title bar and status bar on, fullscreen and game off, orientation 0, white theme.
     */
    private static class PageStyle {
        public static final String KEY_STATUSBAR = "statusbar";
        public static final String KEY_TITLEBAR = "titlebar";
        public static final String KEY_TITLEBAR_THEME = "titlebarcolor";
        public static final String KEY_FULLSCREEN = "fullscreen";
        public static final String KEY_GAME = "game";
        public static final String KEY_ORIENTATION = "orientation";
        public static final int TITLEBAR_THEME_WHITE = 0;
        public static final int TITLEBAR_THEME_BLACK = 1;
        public static final int TITLEBAR_THEME_TRANSPARENT = 2;
        public static final String TITLEBAR_BOTTOMLINE_COLOR_WHITE = "#d9d9d9";

        boolean fullscreen = false;
        boolean titlebar = true;
        boolean game = false;
        int orientation = 0;
        boolean statusbar = true;
        int titlebarColor = 0;

        /**
         * Any exception, including a null or malformed tag, returns a default instance. Example:
         * {"titlebar":0,"game":1,"orientation":1} gives a hidden title bar, a visible game
         * navigator in rotated placement, and defaults for everything else.
         */
        static PageStyle parse(String tag) {
            try {
                JSONObject style = new JSONObject(tag);
                PageStyle pageStyle = new PageStyle();
                // Flags are numeric and any value above 0 counts as on, so 2 behaves like 1 and -1
                // like 0.
                pageStyle.titlebar = style.optInt(KEY_TITLEBAR, 1) > 0;
                pageStyle.game = style.optInt(KEY_GAME, 0) > 0;
                pageStyle.orientation = style.optInt(KEY_ORIENTATION, 0);
                pageStyle.fullscreen = style.optInt(KEY_FULLSCREEN, 0) > 0;
                pageStyle.statusbar = style.optInt(KEY_STATUSBAR, 1) > 0;
                pageStyle.titlebarColor = style.optInt(KEY_TITLEBAR_THEME, PageStyle.TITLEBAR_THEME_WHITE);
                return pageStyle;
            } catch (Exception e) {
            }
            return new PageStyle();
        }
    }


}
