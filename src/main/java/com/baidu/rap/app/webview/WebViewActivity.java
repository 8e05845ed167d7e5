/*
 * Hosts a web page in an activity. A static launcher packs the URL, title, share and
 * element-stripping flags into extras and dispatches a route scheme. On creation the extras become
 * the page URL (with user parameters appended), the title-bar style, the logging tags and an
 * optional share entity. Applying data loads that URL into the wrapped web view, sizes the
 * optional right icon, and lays out the title bar, fullscreen flag and game navigator from the
 * style, while web callbacks keep the close text, stored URL and title in step with the page. Back
 * presses that cannot step back in history, the close controls and hardware back all go through
 * invokeCallbackOrFinish, which either finishes at once or asks a page function whether to finish,
 * stay, or show a confirm dialog.
 */
package com.baidu.rap.app.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.handler.TextFormatter;
import com.baidu.rap.R;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.AppLogUtils;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.mine.InvitedFriendsActivity;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import common.log.EventLogger;
import common.share.ShareEntity;
import common.share.TitleAlertDialog;
import common.theme.StatusBarStyle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承载H5页面的WebView Activity
 *
 */
@RouteOption(
        module = "",
        page = "webview")
public class WebViewActivity extends BaseSwipeActivity implements
        WebViewWithState.WebViewCallback, StatusBarStyle {

    /**
     * Extra key for a boolean; when true, onPageFinished2 injects two element-removing scripts
     * after every page load.
     */
    public static final String TAG_KILL_AD = "tag_kill_ad";

    /**
     * Extra key for a JSON string read by WebViewStyle.parse; a missing or malformed value falls
     * back to the default style.
     */
    public static final String KEY_STYLE = "style";

    public static final String KEY_SWIPE_BACK = "swipeBack";

    /**
     * Extra key whose raw string appendUserParams adds to the end of the URL, adjusting a leading
     * '?' when the URL already has a query.
     */
    public static final String KEY_USER_PARAMETER = "userParameter";


    public static final String TAG_FROM_SEARCHACTIVITY = "from_searchactivity";

    public static final int REQUEST_PERMISSION_RW_STORAGE = 1003;
    private LinearLayout leftLayout;
    private TextView closeText;
    private TextView rightText;
    private SimpleDraweeView rightIcon;
    private View bottomLine;
    private String fromSource;
    private String tab;
    /**
     * callbackEnabled and callbackName are set only through their setters; when both are set,
     * leaving the page first asks the named page function how to proceed.
     */
    private boolean callbackEnabled;
    private String callbackName;
    /**
     * Current title-bar and window options, replaced by parseIntent or applyStyleFromBundle;
     * setTintColorId, isStatusBarDarkMode and updateLayoutByStyle dereference it, so it must be
     * set before any of them run.
     */
    private WebViewStyle style;
    protected RelativeLayout rootLayout;
    protected View titleBar;
    protected ImageView backButton;
    protected ImageView shareButton;
    protected TextView titleText;
    protected WebViewWithState webView;
    protected View nightModeCover;
    /**
     * Starts as the merged extra URL, then onPageFinished2 overwrites it with each finished page's
     * address.
     */
    protected String url;
    /**
     * Taken from the style's titlebar flag, then overridden by an isHideTitleBar extra, which
     * parseIntent reads afterwards.
     */
    protected boolean hideTitleBar = false;
    protected boolean syncLoginStatus = false;
    /**
     * Read from anim_type; in finishWithAnim, 2 and 3 pick an exit transition and any other value
     * adds none.
     */
    public int mCloseAnimType;
    private String title;
    private String navIconUrl;
    /**
     * Width-to-height ratio of the right icon as a decimal string; the default "1" makes a
     * 48dp-high icon 48dp wide, while "2.5" would make it 120dp wide.
     */
    private String navIconWH = "1";
    /**
     * Route dispatched when the right icon is tapped; when empty, taps do nothing.
     */
    private String navTargetScheme;
    private String closeTargetScheme;
    /**
     * Document title captured from the web view each time a page finishes.
     */
    private String webTitle = "";
    private boolean showShare = false;
    private boolean resumed;
    private boolean killAd = false;
    private ShareEntity shareEntity;
    /**
     * Set in loadPageData, not in onResume, so it marks the last time a URL was handed to the web
     * view.
     */
    private long lastResumeTime = 0L;
    /**
     * True only when the isCloseBackResource int extra is 1; it swaps the back icon for a close
     * icon and enables the custom exit transitions.
     */
    public boolean mIsCloseBackResource;
    /**
     * Together with mInviteNumber, decides whether the invite-count text shows on the right of the
     * title bar.
     */
    public boolean mIsInviteCodeActivity;
    public int mInviteNumber;

    /**
     * Floating back and close control that is visible only in game mode and reuses the title bar's
     * click handlers.
     */
    private WebViewGameNavigator gameNavigator;

    /**
     * webview直接打开网页
     *
     * @param path
     */
    public static void openWebView(Context context, String url, String path) {
        openWebViewWithTabs(context, url, path, "", "");
    }

    /**
     * webview打开网页，带页面来源tab和tag
     *
     * @param context
     * @param url
     * @param path
     * @param tab
     * @param tag
     */
    public static void openWebViewWithTabs(Context context, String url, String path, String tab,
                                           String tag) {
        // Sharing and element stripping are both turned off on this path.
        openWebViewWithOptions(context, url, path, false, false, tab, tag);
    }

    /**
     * webview打开网页，带option选项
     *
     * @param context
     * @param url
     * @param path           标题
     * @param isShareable    是否显示分享选项
     * @param killAd         是否需要屏蔽热点模块"体育"
     * @param tab            页面来源的Tab
     * @param tag            页面来源的Tag
     */
    public static void openWebViewWithOptions(Context context, String url, String path,
                                              boolean isShareable, boolean killAd, String tab, String tag) {
        // The Intent is only a container for building a Bundle of extras; it is never started
        // itself.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        // Title, tab and tag are added only when TextFormatter.isEmpty returns false for them, so
        // otherwise the extra is absent rather than empty.
        if (!TextFormatter.isEmpty(path)) {
            intent.putExtra("title", path);
        }
        // Written as a boolean here; onQueryArguments also accepts the string "1" under the same
        // key.
        intent.putExtra("isShowShare", isShareable);
        intent.putExtra(TAG_KILL_AD, killAd);
        if (!TextFormatter.isEmpty(tab)) {
            // Stored under page_pretab and page_pretag, which onQueryArguments reads into the
            // previous-page log fields.
            intent.putExtra("page_pretab", tab);
        }
        if (!TextFormatter.isEmpty(tag)) {
            intent.putExtra("page_pretag", tag);
        }

        // The page opens through the webview route with the bundle attached, not through an
        // explicit activity intent.
        new SchemeBuilder("bdhiphop://webview").setExtras(intent.getExtras()).dispatch(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names this screen for the event log sent in onResume and the H5 show log sent in
        // loadPageData.
        logPage = "webview";
        isSelfStayTime = true;
        // If inflating the layout throws, the activity finishes instead of propagating the
        // exception.
        try {
            setContentView(R.layout.activity_webview);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent(intent);
        loadPageData();
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        // onBindListener and onApplyData dereference these views without null checks, so each id
        // must exist in activity_webview with the cast type.
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        backButton = (ImageView) findViewById(R.id.titlebar_imgleft);
        titleText = (TextView) findViewById(R.id.titlebar_title);
        webView = (WebViewWithState) findViewById(R.id.webview);
        titleBar = findViewById(R.id.titlebar);
        shareButton = (ImageView) findViewById(R.id.titlebar_imgright);
        rightIcon = (SimpleDraweeView) findViewById(R.id.right_icon);
        nightModeCover = findViewById(R.id.night_mode_cover);
        closeText = (TextView) findViewById(R.id.titlebar_close);
        rightText = (TextView) findViewById(R.id.tv_right);
        leftLayout = (LinearLayout) findViewById(R.id.titlebar_left_layout);
        gameNavigator = (WebViewGameNavigator) findViewById(R.id.game_navigator);
        bottomLine = findViewById(R.id.bottom_line_id);
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        // page_pretab and page_pretag fill the previous-page log fields first; parseIntent below
        // overrides them whenever tab or tag extras exist.
        logPrepage = intent.getStringExtra("page_pretab");
        logPresubpage = intent.getStringExtra("page_pretag");
        fromSource = intent.getStringExtra("from");
        // Kept for webView.setTab in onApplyData; the same extra also becomes logPrepage inside
        // parseIntent.
        tab = intent.getStringExtra("tab");

        // Only the int value 1 counts; a string "1" stored under this key reads as the default 0.
        mIsCloseBackResource = intent.getIntExtra("isCloseBackResource", 0) == 1;
        // Invite mode is switched on only by the exact string "1".
        if (TextUtils.equals(intent.getStringExtra("show"), "1")) {
            mIsInviteCodeActivity = true;
        }
        // A non-numeric number is printed and leaves mInviteNumber at 0, which keeps the invite
        // text hidden in onApplyData.
        if (!TextUtils.isEmpty(intent.getStringExtra("number"))) {
            try {
                mInviteNumber = Integer.parseInt(intent.getStringExtra("number"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        mCloseAnimType = intent.getIntExtra("anim_type", 0);
        closeTargetScheme = intent.getStringExtra("close_target_scheme");

        // parseIntent runs after the log fields above so its tab, tag and source values win; it
        // may call finish when no URL is given, yet the lines below still run.
        parseIntent(intent);

        // Either the string "1" or the boolean true enables sharing, so isShowShare="1" from a
        // scheme link and true from openWebViewWithOptions both show the share button.
        showShare = TextUtils.equals(intent.getStringExtra("isShowShare"), "1")
                || intent.getBooleanExtra("isShowShare", false);

        if (showShare) {
            // Share info is parsed only while sharing is on; a missing or empty shareInfo leaves
            // shareEntity null while the button still shows.
            String jstring = intent.getStringExtra("shareInfo");
            if (!TextUtils.isEmpty(jstring)) {
                try {
                    JSONObject jobj = new JSONObject(jstring);
                    ShareEntity entity = new ShareEntity();
                    entity.imgDownUrl = jobj.optString("icon", "");
                    entity.mLinkUrl = jobj.optString("link", "");
                    entity.title = jobj.optString("title", "");
                    entity.mSummary = jobj.optString("content", "");
                    // Stored as a string: {"type":2} gives "2", and a missing type gives "0".
                    entity.type = "" + jobj.optInt("type", 0);

                    // weixin_friend
                    JSONObject weixinFrObj = jobj.optJSONObject("weixin_friend");
                    // Each channel object is optional; when absent, that channel's info stays
                    // null, and when present, missing fields read as empty strings except type,
                    // which defaults to "0".
                    if (weixinFrObj != null) {
                        entity.weiXinShareInfo = new ShareEntity.ShareInfo();
                        entity.weiXinShareInfo.title = weixinFrObj.optString("title");
                        entity.weiXinShareInfo.content = weixinFrObj.optString("content");
                        entity.weiXinShareInfo.link = weixinFrObj.optString("link");
                        entity.weiXinShareInfo.icon = weixinFrObj.optString("icon");
                        entity.weiXinShareInfo.shareType = weixinFrObj.optString("type", "0");
                    }

                    // weixin
                    JSONObject weixinObj = jobj.optJSONObject("weixin");
                    // The "weixin" object fills timeLineShareInfo, separate from weiXinShareInfo,
                    // which comes from "weixin_friend" above.
                    if (weixinObj != null) {
                        entity.timeLineShareInfo = new ShareEntity.ShareInfo();
                        entity.timeLineShareInfo.title = weixinObj.optString("title");
                        entity.timeLineShareInfo.content = weixinObj.optString("content");
                        entity.timeLineShareInfo.link = weixinObj.optString("link");
                        entity.timeLineShareInfo.icon = weixinObj.optString("icon");
                        entity.timeLineShareInfo.shareType = weixinObj.optString("type", "0");
                    }

                    // qq_friend
                    JSONObject qqFrObj = jobj.optJSONObject("qq_friend");
                    if (qqFrObj != null) {
                        entity.qqShareInfo = new ShareEntity.ShareInfo();
                        entity.qqShareInfo.title = qqFrObj.optString("title");
                        entity.qqShareInfo.content = qqFrObj.optString("content");
                        entity.qqShareInfo.link = qqFrObj.optString("link");
                        entity.qqShareInfo.icon = qqFrObj.optString("icon");
                        entity.qqShareInfo.shareType = qqFrObj.optString("type", "0");
                    }

                    // qq_zone
                    JSONObject qqZoneObj = jobj.optJSONObject("qq_zone");
                    if (qqZoneObj != null) {
                        entity.qZoneShareInfo = new ShareEntity.ShareInfo();
                        entity.qZoneShareInfo.title = qqZoneObj.optString("title");
                        entity.qZoneShareInfo.content = qqZoneObj.optString("content");
                        entity.qZoneShareInfo.link = qqZoneObj.optString("link");
                        entity.qZoneShareInfo.icon = qqZoneObj.optString("icon");
                        entity.qZoneShareInfo.shareType = qqZoneObj.optString("type", "0");
                    }

                    // weibo
                    JSONObject weiboObj = jobj.optJSONObject("weibo");
                    if (weiboObj != null) {
                        entity.weiBoShareInfo = new ShareEntity.ShareInfo();
                        entity.weiBoShareInfo.title = weiboObj.optString("title");
                        entity.weiBoShareInfo.content = weiboObj.optString("content");
                        entity.weiBoShareInfo.link = weiboObj.optString("link");
                        entity.weiBoShareInfo.icon = weiboObj.optString("icon");
                        entity.weiBoShareInfo.shareType = weiboObj.optString("type", "0");
                    }

                    //baidu_command
                    String command = jobj.optString("command");
                    // An empty or missing command leaves the command share info unset.
                    if (!TextUtils.isEmpty(command)) {
                        entity.setmBaiduCodeShareInfo(command);
                    }
                    entity.tokenType = jobj.optInt("token_type");
                    // Assigned only after the whole object is read, so malformed JSON leaves
                    // shareEntity null.
                    shareEntity = entity;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // The title-bar back icon steps back in web history when it can; otherwise it leaves
        // through invokeCallbackOrFinish without applying finishWithAnim.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!webView.goBackIfPossible()) {
                    invokeCallbackOrFinish();
                }
            }
        });

        // Shared by the left title area and the game navigator; it also calls finishWithAnim right
        // after invokeCallbackOrFinish, even when the page callback delays or cancels the finish.
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!webView.goBackIfPossible()) {
                    invokeCallbackOrFinish();
                    finishWithAnim();
                }
            }
        };

        // Close ignores web history and goes straight to invokeCallbackOrFinish, so a page
        // callback can still keep the page open.
        View.OnClickListener closeClick = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                invokeCallbackOrFinish();
            }
        };

        leftLayout.setOnClickListener(backClick);
        closeText.setOnClickListener(closeClick);
        rightText.setOnClickListener(view -> {
            onInviteClick(view);
        });
        // Page start, finish, title and error events are delivered to this activity's
        // WebViewCallback methods.
        webView.setWebViewClientCallBack(WebViewActivity.this);

        rightIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!TextUtils.isEmpty(navTargetScheme)) {
                    new SchemeBuilder(navTargetScheme).dispatch(mContext);
                }
            }
        });

        // The game navigator reuses the title bar's back and close handlers, so both controls
        // behave the same.
        gameNavigator.setBackOnClickListener(backClick);
        gameNavigator.setCloseOnClickListener(closeClick);
    }

    /**
     * Opens the invited-friends screen with the parsed invite count, then sends a click log.
     */
    private void onInviteClick(View view) {
        InvitedFriendsActivity.Companion.launch(this, mInviteNumber, "");
        AppLog.with(LogProvider.Companion.create("invited_code", "", "", "", "yinci")).asClick().value("invited_clk").send("3100");
    }

    @Override
    public void onError4(android.webkit.WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted2(android.webkit.WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished2(android.webkit.WebView view, String url) {
        // The close text shows only when the page has history; with none, the back control already
        // leaves the page.
        if (closeText != null && view != null) {
            if (view.canGoBack()) {
                closeText.setVisibility(View.VISIBLE);
            } else {
                closeText.setVisibility(View.INVISIBLE);
            }
        }
        // Each script registers a DOMSubtreeModified listener, so the target element is removed
        // again whenever the DOM changes, and every page finish adds listeners anew.
        if (killAd) {
            if (view != null) {
                // 屏蔽热点模块"体育"
                view.loadUrl("javascript: function _remove(){ var obj = document.getElementById('j_sport'); if(obj){obj.parentNode.removeChild(obj)}; } document.addEventListener('DOMSubtreeModified', _remove, false);");
                // 屏蔽"广告"
                view.loadUrl("javascript: function _remove(){ var obj = document.getElementsByClassName('o-page-ad2')[0]; if(obj){obj.parentNode.removeChild(obj)}; } document.addEventListener('DOMSubtreeModified', _remove, false);");
            }
        }
        // After redirects or in-page navigation this can differ from the URL that loadPageData
        // handed to the web view.
        this.url = url;
        if (view != null) {
            webTitle = view.getTitle();
        }
    }

    @Override
    public void onReceivedTitle2(android.webkit.WebView view, String title) {
        // Page titles replace the title taken from the extras, both in the field and on screen.
        if (titleText != null) {
            this.title = title;
            titleText.setText(this.title);
        }
    }

    /**
     * Dereferences the views from onFindView and the fields from onQueryArguments, so both must
     * have run; the page is loaded before the tab, share button and invite text are configured.
     */
    @Override
    protected void onApplyData() {
        super.onApplyData();
        // This close icon is replaced when loadPageData reaches applyTheme through
        // updateLayoutByStyle, since every theme branch sets its own back icon.
        if (mIsCloseBackResource) {
            backButton.setImageResource(R.drawable.publish_close_press);
        }
        webView.setTopLoadingEnable(true);
        webView.setCenterLoadingEnable(false);
        loadPageData();

        webView.setTab(tab);

        if (showShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // Needs both invite mode and a non-zero count: show="1" with number="5" shows the
        // formatted count, while number="abc" leaves 0 and nothing shows.
        if (mIsInviteCodeActivity && mInviteNumber != 0) {
            rightText.setTextColor(getResources().getColor(R.color.color_ff5dff6c));
            rightText.setText(getResources().getString(R.string.invite_source_number, mInviteNumber));
            rightText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 将页面结果转交给WebView处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The web view receives the result before the base class.
        webView.onActivityResult(requestCode, resultCode, intent);

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the first chance at every key, and a key it consumes goes no further.
        if (webView.onKeyDown(keyCode, event)) {
            return true;
        }

        // Only the first event of a held back key leaves the page; repeats fall through to the
        // base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            invokeCallbackOrFinish();
            finishWithAnim();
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

        // A page-view event is sent on every resume, not just the first.
        EventLogger.sendEvent(mContext, logPage, logSubpage, logPrepage, logPresubpage);
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The web view is destroyed after the base onDestroy; loginFromWeb then runs on every
        // exit, whatever syncLoginStatus holds.
        if (webView != null) {
            webView.destroyWebView();
        }

        SapiLoginHelper.loginFromWeb();
    }

    @Override
    public int setTintColorId() {
        int titlebarTheme = style.titlebarTheme;
        return R.color.black;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        // Dark status-bar mode applies only to the black title-bar theme (1).
        return style.titlebarTheme == WebViewStyle.TITLEBAR_THEME_BLACK;
    }

    /**
     * Rebuilds style, URL, title, right-icon and log fields from one intent; both first creation
     * and onNewIntent rely on it.
     */
    private void parseIntent(Intent intent) {
        // A missing or malformed style yields the defaults: visible title bar, white theme, no
        // fullscreen and no game mode.
        style = WebViewStyle.parse(intent.getStringExtra(KEY_STYLE));
        hideTitleBar = !style.titlebarVisible;
        url = intent.getStringExtra("url");

        // url_key is read only when url is null or empty.
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra("url_key");
        }

        // With neither key the activity shows a toast and finishes, but the method carries on;
        // appendUserParams then returns early on the empty URL.
        if (TextUtils.isEmpty(url)) {
            showToastMessage(R.string.param_error);
            finish();
        }

        appendUserParams(intent);

        title = intent.getStringExtra("title");

        killAd = intent.getBooleanExtra(TAG_KILL_AD, false);

        navIconUrl = intent.getStringExtra("navIconUrl");
        // An empty or missing navIconWH keeps the 1:1 default.
        navIconWH = TextUtils.isEmpty(intent.getStringExtra("navIconWH")) ? "1" : intent.getStringExtra("navIconWH");
        navTargetScheme = intent.getStringExtra("navTargetScheme");
        // hasExtra is true even for a null value, so a tab or tag key present with null clears the
        // value read earlier.
        if (intent.hasExtra("tab")) {
            logPrepage = intent.getStringExtra("tab");
        }
        // 设置当前页面log信息
        if (intent.hasExtra("tag")) {
            logPresubpage = intent.getStringExtra("tag");
        }
        if (intent.hasExtra("source")) {
            logSource = intent.getStringExtra("source");
        }
        try {
            Integer.parseInt(intent
                    .getStringExtra(KEY_SWIPE_BACK));
        } catch (Exception e) {
        }
        setSwipeEnable(false);

        // An explicit isHideTitleBar overrides the style's titlebar flag; any value other than the
        // string "true" shows the bar.
        if (intent.hasExtra("isHideTitleBar")) {
            if ("true".equals(intent.getStringExtra("isHideTitleBar"))) {
                hideTitleBar = true;
            } else {
                hideTitleBar = false;
            }
        }

        // Without this extra, syncLoginStatus keeps its previous value.
        if (intent.hasExtra("isSyncLoginStatus")) {
            if ("true".equals(intent.getStringExtra("isSyncLoginStatus"))) {
                syncLoginStatus = true;
            } else {
                syncLoginStatus = false;
            }
        }
    }

    /**
     * Appends userlat, userlng and the raw userParameter to url, choosing '?' or '&' by whether
     * the builder already holds a '?'; for example "/page" with userlat 1 and userlng 2 becomes
     * "/page?userlat=1&userlng=2".
     */
    private void appendUserParams(Intent intent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        StringBuilder uriBuilder = new StringBuilder(url);

        // Values are appended exactly as given, with no URL encoding.
        if (intent.getStringExtra("userlat") != null) {
            uriBuilder.append(uriBuilder.indexOf("?") < 0 ? "?" : "&").append("userlat=");
            uriBuilder.append(intent.getStringExtra("userlat"));
        }
        if (intent.getStringExtra("userlng") != null) {
            uriBuilder.append(uriBuilder.indexOf("?") < 0 ? "?" : "&").append("userlng=");
            uriBuilder.append(intent.getStringExtra("userlng"));
        }

        String userParameter = intent.getStringExtra(KEY_USER_PARAMETER);
        if (userParameter != null) {
            // A leading '?' is adjusted only when the URL already has a query: it is dropped when
            // the URL ends in '?' ("/p?" plus "?x=1" gives "/p?x=1") and becomes '&' otherwise
            // ("/p?a=1" plus "?x=1" gives "/p?a=1&x=1"). A value with no leading '?' is appended
            // verbatim and must bring its own separator.
            if (uriBuilder.toString().contains("?")) {
                if (userParameter.startsWith("?")) {
                    StringBuilder sbUserParameter = new StringBuilder(userParameter);
                    if (uriBuilder.lastIndexOf("?") == (uriBuilder.length() - 1)) {
                        sbUserParameter.deleteCharAt(0);
                    } else {
                        sbUserParameter.replace(0, 1, "&");
                    }

                    userParameter = sbUserParameter.toString();
                }
            }
            uriBuilder.append(userParameter);
        }
        url = uriBuilder.toString();
    }

    /**
     * Pushes the current url, title and right icon to the views, reapplies the style and sends an
     * H5 show log.
     */
    private void loadPageData() {
        lastResumeTime = System.currentTimeMillis();
        webView.setDataSource(url);
        titleText.setText(title);

        // Runs only with an icon URL; the height is fixed at 48dp and the width is height times
        // navIconWH, so at density 3 a ratio of 1.5 gives 144px by 216px, and navIconWH must parse
        // as a decimal.
        if (!TextUtils.isEmpty(navIconUrl)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightIcon
                    .getLayoutParams();
            params.height = ScreenUtils2.dp2px(mContext, 48.0F);
            params.width = (int) (params.height * Double.parseDouble(navIconWH));
            rightIcon.setLayoutParams(params);

            // The image is requested at 48 by 48dp whatever width was computed above.
            DraweeImageLoader.create(mContext).load(navIconUrl)
                    .setResizeOptionsDp(48, 48).into(rightIcon);
        }
        updateLayoutByStyle();

        AppLogUtils.sendH5ShowLog(mContext, logPage, logSubpage, logSource, logPrepage, logPresubpage, url);
    }

    /**
     * Applies the style to theme colors, title-bar visibility, the window fullscreen flag and the
     * game navigator's position; it runs after every style or share change so the views match the
     * fields.
     */
    private void updateLayoutByStyle() {
        refreshStatusForAutoApply();
        applyTheme(style.titlebarTheme);

        if (hideTitleBar) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
        if (style.fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (style.gameMode) {
            gameNavigator.setVisibility(View.VISIBLE);

            // Orientation 1 rotates the navigator 90 degrees and pins it bottom-right with a
            // negative right margin; any other value keeps it upright at the top-right.
            if (style.orientation == 1) {
                gameNavigator.setRotation(90);
                // Built from the ViewGroup.LayoutParams overload, which copies only width and
                // height, so rules from the previous orientation do not carry over.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(gameNavigator.getLayoutParams());
                param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                param.setMargins(0, 0, DimenUtils.dip2px(this, -12), DimenUtils.dip2px(this, 34));
                gameNavigator.setLayoutParams(param);
            } else {
                gameNavigator.setRotation(0);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(gameNavigator.getLayoutParams());
                param.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                param.setMargins(0, DimenUtils.dip2px(this, 12), DimenUtils.dip2px(this, 10), 0);
                gameNavigator.setLayoutParams(param);
            }
        } else {
            gameNavigator.setVisibility(View.GONE);
        }
    }

    /**
     * 根据标题栏的风格调配相关View的颜色色值。
     */
    private void applyTheme(int titlebarTheme) {
        // Every branch paints the root black and the title white; theme 0 and unknown values get
        // identical icons, while theme 1 uses its own back and share icons and also blackens the
        // bottom line.
        switch (titlebarTheme) {
            case WebViewStyle.TITLEBAR_THEME_WHITE:
                rootLayout.setBackgroundColor(Color.BLACK);
                titleText.setTextColor(Color.WHITE);

                if (mIsCloseBackResource) {
                    backButton.setImageResource(R.drawable.publish_close_white_press);
                } else {
                    backButton.setImageResource(R.drawable.topbar_back_white_press);
                }

                // Share icons change only while showShare is true, so setShareEntity updates
                // showShare before calling updateLayoutByStyle.
                if (showShare) {
                    shareButton.setImageResource(R.drawable.user_share_white);
                }
                break;
            case WebViewStyle.TITLEBAR_THEME_BLACK:
                rootLayout.setBackgroundColor(Color.BLACK);
                titleText.setTextColor(Color.WHITE);

                if (mIsCloseBackResource) {
                    backButton.setImageResource(R.drawable.publish_close_white);
                } else {
                    backButton.setImageResource(R.drawable.back_white_press);
                }

                if (showShare) {
                    shareButton.setImageResource(R.drawable.user_share_press);
                }

                bottomLine.setBackgroundColor(Color.BLACK);
                break;

            default:
                rootLayout.setBackgroundColor(Color.BLACK);
                titleText.setTextColor(Color.WHITE);

                if (mIsCloseBackResource) {
                    backButton.setImageResource(R.drawable.publish_close_white_press);
                } else {
                    backButton.setImageResource(R.drawable.topbar_back_white_press);
                }

                if (showShare) {
                    shareButton.setImageResource(R.drawable.user_share_white);
                }
                break;
        }
    }

    /**
     * Turns sharing on with the entity, or off for null; null only hides the button and leaves the
     * previous shareEntity in place, and calls after destruction are ignored.
     */
    public void setShareEntity(@Nullable ShareEntity entity) {
        if (isDestroyed()) {
            return;
        }

        if (entity == null) {
            showShare = false;
            shareButton.setVisibility(View.GONE);
        } else {
            showShare = true;
            shareButton.setVisibility(View.VISIBLE);
            shareEntity = entity;
        }
        updateLayoutByStyle();

    }

    /**
     * Replaces the whole style from bundle strings and discards any isHideTitleBar override from
     * the intent; a non-numeric value throws NumberFormatException and leaves the old style
     * untouched.
     */
    public void applyStyleFromBundle(Bundle args) {
        style = WebViewStyle.parseFromBundle(args);
        hideTitleBar = !style.titlebarVisible;
        updateLayoutByStyle();
    }

    public void reloadWebView() {
        webView.hideLoading();
    }

    /**
     * Epoch milliseconds of the last loadPageData call.
     */
    public long getLastResumeTime() {
        return lastResumeTime;
    }

    /**
     * Overrides only the exit transition and never finishes by itself, so callers pair it with a
     * finish path; types 2 and 3 apply only when mIsCloseBackResource is set.
     */
    public void finishWithAnim() {
        if (mIsCloseBackResource) {
            // 自己有关闭动画
            if (mCloseAnimType == 2) {
                ActivityTransition.overridePendingTransition(this, 2);
            } else if (mCloseAnimType == 3) {
                ActivityTransition.overridePendingTransition(this, 3);
            }
        }
    }

    /**
     * Holds the title-bar, status-bar, fullscreen, game and orientation options; parse reads them
     * from JSON and parseFromBundle from bundle strings under the same keys, and the field
     * defaults are what a missing key resolves to.
     */
    private static class WebViewStyle {
        public static final String KEY_TITLEBAR = "titlebar";
        public static final String KEY_TITLEBAR_THEME = "titlebarcolor";
        public static final String KEY_FULLSCREEN = "fullscreen";
        public static final String KEY_STATUSBAR = "statusbar";
        public static final String KEY_GAME = "game";
        public static final String KEY_ORIENTATION = "orientation";

        public static final String TITLEBAR_BOTTOMLINE_COLOR_WHITE = "#d9d9d9";

        /**
         * applyTheme and isStatusBarDarkMode compare against these; any other integer takes
         * applyTheme's default branch.
         */
        public static final int TITLEBAR_THEME_WHITE = 0;
        public static final int TITLEBAR_THEME_BLACK = 1;


        boolean fullscreen = false;
        boolean titlebarVisible = true;
        boolean gameMode = false;
        int orientation = 0;
        boolean statusbarVisible = true;
        int titlebarTheme = TITLEBAR_THEME_WHITE;

        /**
         * Flags count as on when greater than zero, so {"titlebar":0,"game":2} hides the title bar
         * and enables game mode; any exception returns a fresh default style rather than a partly
         * filled one.
         */
        static WebViewStyle parse(String input) {
            try {
                JSONObject jo = new JSONObject(input);
                WebViewStyle style = new WebViewStyle();
                style.titlebarVisible = jo.optInt(KEY_TITLEBAR, 1) > 0;
                style.gameMode = jo.optInt(KEY_GAME, 0) > 0;
                style.orientation = jo.optInt(KEY_ORIENTATION, 0);
                style.fullscreen = jo.optInt(KEY_FULLSCREEN, 0) > 0;
                style.statusbarVisible = jo.optInt(KEY_STATUSBAR, 1) > 0;
                style.titlebarTheme = jo.optInt(KEY_TITLEBAR_THEME, TITLEBAR_THEME_WHITE);
                return style;
            } catch (Exception ex) {
                return new WebViewStyle();
            }
        }

        /**
         * Unlike parse there is no fallback: a non-integer string throws NumberFormatException,
         * and values are read with getString, so they must be stored as strings.
         */
        static WebViewStyle parseFromBundle(Bundle args) throws NumberFormatException {
            WebViewStyle style = new WebViewStyle();
            style.titlebarVisible = Integer.parseInt(args.getString(KEY_TITLEBAR, "1")) > 0;
            style.gameMode = Integer.parseInt(args.getString(KEY_GAME, "0")) > 0;
            style.orientation = Integer.parseInt(args.getString(KEY_ORIENTATION, "0"));
            style.fullscreen = Integer.parseInt(args.getString(KEY_FULLSCREEN, "0")) > 0;
            style.statusbarVisible = Integer.parseInt(args.getString(KEY_STATUSBAR, "1")) > 0;
            style.titlebarTheme = Integer.parseInt(args.getString(KEY_TITLEBAR_THEME, "0"));
            return style;
        }
    }

    /**
     * invokeCallbackOrFinish consults the page only when this is true and a callback name is set;
     * enabled with no name finishes directly.
     */
    public void setCallbackEnabled(boolean callbackEnabled) {
        this.callbackEnabled = callbackEnabled;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    /**
     * Calls the page function with one empty-string argument: "onBack" becomes
     * "javascript:onBack('')", and a name already starting with "javascript:" just gets "('')"
     * appended. A null view or empty name skips the call, so the callback never fires.
     */
    public void callJsFunction(android.webkit.WebView webview, String funcName, ValueCallback<String> callback) {
        if (webview != null && !TextUtils.isEmpty(funcName)) {
            final String func = funcName.startsWith("javascript:") ? funcName + "('')" : "javascript:" + funcName + "('')";
            webview.evaluateJavascript(func, callback);
        }
    }

    /**
     * 调用h5回调方法，或者直接finish页面
     */
    private void invokeCallbackOrFinish() {
        // Without a callback, the page finishes at once; with one, finishing waits for the page's
        // reply, which arrives later on the ValueCallback.
        if (callbackEnabled) {
            if (!TextUtils.isEmpty(callbackName)) {
                callJsFunction(webView.getmWebview(), callbackName, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        parseCallbackResult(value);
                    }

                    // A reply that is not a JSON object, such as "null", throws here and finishes
                    // the page.
                    public void parseCallbackResult(String result) {
                        try {
                            WebViewDialogConfig config = WebViewDialogConfig.parse(new JSONObject(result));
                            handleBackConfirm(config);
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

    /**
     * Null config or back=true finishes; visible=false keeps the page open with no dialog;
     * visible=true with content shows a confirm dialog; visible=true with empty content, or
     * visible unset, finishes. Empty title and button texts fall back to string resources.
     */
    private void handleBackConfirm(WebViewDialogConfig config) {
        if (config == null || (config.isBack() != null && config.isBack())) {
            finish();
        } else {
            if (config.getVisible() != null && !config.getVisible()) { // 当前info信息中，不弹窗显示
                return;
            } else if (config.getVisible() != null && config.getVisible()) {
                if (!TextUtils.isEmpty(config.getContent())) { // 当前info信息中，确实需要弹窗显示，且内容不为空，弹窗显示。

                    String title = config.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        title = getText(R.string.back_confirm_title).toString();
                    }

                    String dialogMessage = config.getContent();
                    if (TextUtils.isEmpty(dialogMessage)) {
                        dialogMessage = getText(R.string.back_confirm_content).toString();
                    }

                    String positiveButton = config.getOkText();
                    if (TextUtils.isEmpty(positiveButton)) {
                        positiveButton = getText(R.string.back_confirm).toString();
                    }

                    String negativeButton = config.getCancelText();
                    if (TextUtils.isEmpty(negativeButton)) {
                        negativeButton = getText(R.string.back_confirm_cancel).toString();
                    }

                    // The button set through setPositiveButton carries the cancel text and its
                    // listener does nothing, while the one set through setNegativeButton carries
                    // the OK text and finishes the page.
                    TitleAlertDialog dialog = new TitleAlertDialog(this);
                    dialog.create().setTitle(title).setMessage(dialogMessage)
                            .setMessageColor(getResources().getColor(R.color.color_white_50_a))
                            .setPositiveButton(negativeButton, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setNegativeButton(positiveButton, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                } else { // 当前info信息中，确实需要弹窗显示，但内容为空，直接退出。
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrl(android.webkit.WebView view, String url) {
        return false;
    }
}
