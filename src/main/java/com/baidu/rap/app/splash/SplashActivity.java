/*
 * Launch screen whose onResume picks one of three paths: show the privacy dialog and close,
 * request an open-screen ad on a cold start, or go straight to the main screen. On a cold start, a
 * 2-second timeout runs alongside the ad request; the timedOut flag makes a late response do
 * nothing once the timeout has already navigated. When an ad is shown, countDown ticks once a
 * second on the shared handler until it reaches zero and skips. Leaving goes through
 * navigateToMain or navigateToMainWithAd, which hand a matching clipboard link to
 * PasteboardManager instead of starting MainActivity, then finish with no transition animation.
 */
package com.baidu.rap.app.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.AppSetupLog;
import com.baidu.rap.app.applog.GrowthStatisticUtil;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.privacy.PrivacyDialog;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.splash.ad.SplashAdManager;
import com.baidu.rap.app.videoplay.report.ReportApi;
import com.baidu.rap.app.webview.ZidCookieSync;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.utils.PasteboardManager;
import com.baidu.rap.infrastructure.utils.StatusBarUtils2;

import common.log.LogParamBuilder;
import common.log.LogVisit;
import common.log.StartupTimer;
import common.network.RequestParams;
import common.network.mvideo.MVideoCallback;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    public static final String SHOW_AD = "show_ad";
    public static final String KEY_SHOW_VERIFY_PAGE = "KEY_SHOW_VERIFY_PAGE";
    public static final int START_OFFSET_TIME = 0;
    private ImageView adPic;
    private ImageView logoView;
    private TextView adText;
    private TextView skipButton;
    private LinearLayout skipLayout;
    private View overlayLayout;
    private Handler handler = new Handler();
    /**
     * Seconds left on the ad; showAd overwrites it with the ad's count_down (default 3), and every
     * tick decrements it.
     */
    private int countDown = 3;
    private boolean showSkipButton = true;
    private boolean slotEnded = false;

    private boolean paused = false;
    private boolean coldStart = false;

    private String schema = null;
    private String adId = null;
    private String adIdKey = "kaiping_id";
    private long startTime;
    private boolean timedOut;
    private Runnable timeoutRunnable;

    /**
     * Posted with START_OFFSET_TIME (0), so navigation runs on a later handler pass rather than
     * inside the current callback; onDestroy removes it.
     */
    Runnable goToMainRunnable = new Runnable() {
        @Override
        public void run() {
            skipSplash();
        }
    };
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDown();
        }
    };

    @Override
    protected boolean ignoreHardwareDisable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        // When the splash is not the root of its task, it closes at once without any setup,
        // logging or ad request.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        mContext = SplashActivity.this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read once here; onResume uses it to choose between requesting an ad and going directly
        // to the main screen.
        coldStart = !LogVisit.get().isLaunchHot();
        isExt = false;
        isBaseLonAccess = false;
        logPage = "kaiping";
        logSubpage = "";
        logPrepage = "";
        logPresubpage = "";
        logSource = "yinci";
        // The cookie sync runs off the main thread; the weak reference lets the activity be
        // collected first, in which case the sync is skipped.
        new Thread() {
            private final WeakReference<Context> contextRef = new WeakReference<Context>(SplashActivity.this);

            @Override
            public void run() {
                final Context context = contextRef.get();
                if (context != null) {
                    ZidCookieSync.saveZidCookie(context);
                }
            }
        }.start();
        PasteboardManager.getInstance().enable();
        AppSetupLog.Companion.logEndSplashSlot(slotEnded);
    }

    private void onAdClicked() {
        AppLog.with(LogProvider.Companion.create(logPage, "", "", "", logSource))
                .ext(LogParamBuilder.create().put(adIdKey, adId))
                .asClick().value("kaping_clk").send("3100");
        SplashAdManager.setAdIsProcessing(false);
        // The pending tick is removed so that it cannot call skipSplash after navigation has
        // started with the ad's schema.
        handler.removeCallbacks(countDownRunnable);
        navigateToMainWithAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_pic:
            case R.id.top_ad_pic:
                onAdClicked();
                break;
            case R.id.ad_skip:
                // Only the skip button records the ad as shown; an ad tap and the countdown
                // expiring do not.
                SplashAdManager.recordShown();
                skipSplash();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestParams.getScreenWidth(mContext);

        if (PrivacyHelper.Companion.getInstance().needShowPrivacyDialog() && !PrivacyDialog.Companion.isQuit()) {
            //需弹隐私协议时，延时弹出并关闭当前页面
            Application.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrivacyHelper.Companion.getInstance().detectAndShow(SplashActivity.this);
                    overridePendingTransition(0, 0);
                    SplashActivity.this.finish();
                }
            }, 500);
        } else {
            if (coldStart) {
                StartupTimer.markEnd("cold_start");
                StartupTimer.reportStartup();


                //当下面的fetchOpenScreen返回了滞后，那么当前的activity已经来到了MainActivity,这里需要做防止跳转出错的逻辑
                timeoutRunnable = new Runnable() {
                    public void run() {
                        timedOut = true;
                        navigateToMain();
                    }
                };
                handler.postDelayed(timeoutRunnable, 2000);

                SplashAdManager.fetchOpenScreen(new MVideoCallback() {
                    @Override
                    public void onResponse(JSONObject object) {
                        // Removing the timeout first stops it from firing while the ad is on
                        // screen; the timedOut check covers the case where it has already run.
                        handler.removeCallbacks(timeoutRunnable);
                        if (!timedOut) {
                            StatusBarUtils2.setImmersiveStatusBar(getWindow());
                            showAd(object);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        handler.removeCallbacks(timeoutRunnable);
                        if (!timedOut) {
                            handler.postDelayed(goToMainRunnable, START_OFFSET_TIME);
                        }
                    }
                });
            } else {
                handler.postDelayed(goToMainRunnable, START_OFFSET_TIME);
            }
        }


        // Sent on every resume once the protocol has been agreed, whichever branch above ran,
        // including the privacy-dialog branch.
        if (PrivacyHelper.Companion.getInstance().isUserAgreePrivacyProtocol()) {

            ReportApi.Companion.report("", "start", null);
        }
    }

    private void showAd(JSONObject object) {
        // Without an "image" object, this method returns and leaves the screen unchanged.
        JSONObject data = object.optJSONObject("image");
        if (data != null) {
            String cover = data.optString("cover", "");
            schema = data.optString("schema", "");
            countDown = data.optInt("count_down", 3);
            adId = data.optString("id", "");
            // Only the value 1 counts as true; a missing flag or any other number hides the logo
            // or the text.
            boolean showLogo = data.optInt("show_logo", 0) == 1;
            boolean showWordAdvert = data.optInt("show_word_advert", 0) == 1;
            // The splash gets its layout only here, so skipButton and skipLayout, which countDown
            // uses, exist only after this point.
            setContentView(R.layout.activity_splash);
            overlayLayout = (View) findViewById(R.id.overlay_layout);
            logoView = (ImageView) findViewById(R.id.left_top_logo);
            adPic = (ImageView) findViewById(R.id.ad_pic);
            skipLayout = (LinearLayout) findViewById(R.id.ad_skip);
            adText = (TextView) findViewById(R.id.ad_text);
            skipButton = (TextView) findViewById(R.id.ad_skip_btn);
            adPic.setVisibility(View.VISIBLE);
            skipLayout.setOnClickListener(this);
            adPic.setOnClickListener(this);
            adPic.setImageURI(Uri.parse(cover));
            // The first tick runs right away: with count_down 3 it shows 3 at 0s, 2 at 1s and 1 at
            // 2s, then skips at 3s. A value of 0 skips at once, and a negative value shows the
            // number but schedules no tick.
            countDown();
            // Posting defers the visibility changes until the queued layout work for adPic has
            // run.
            adPic.post(new Runnable() {
                @Override
                public void run() {
                    skipLayout.setVisibility(View.VISIBLE);
                    overlayLayout.setVisibility(View.VISIBLE);
                    if (showLogo) {
                        logoView.setVisibility(View.VISIBLE);
                    } else {
                        logoView.setVisibility(View.GONE);
                    }
                    if (showWordAdvert) {
                        adText.setVisibility(View.VISIBLE);
                    } else {
                        adText.setVisibility(View.GONE);
                    }

                }
            });
            AppLog.with(LogProvider.Companion.create(logPage, "", "", "", logSource))
                    .source(logSource)
                    .ext(LogParamBuilder.create().put(adIdKey, adId))
                    .asAccess().value("page_show").send("3094");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the countdown and the timeout here means a paused splash does not navigate on
        // its own.
        handler.removeCallbacks(countDownRunnable);
        handler.removeCallbacks(timeoutRunnable);
        paused = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending navigation stops a destroyed splash from starting the main screen
        // afterwards.
        handler.removeCallbacks(goToMainRunnable);
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Back closes the splash without opening the main screen.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    private void skipSplash() {
        handler.removeCallbacks(countDownRunnable);
        SplashAdManager.setAdIsProcessing(false);
        navigateToMain();
    }

    private void navigateToMain() {
        String uri = PasteboardManager.getInstance().getClipboardText();
        GrowthStatisticUtil.clipBoardHandle(uri);
        // When the clipboard holds the main-list deep link, PasteboardManager handles it, and
        // MainActivity is not started here.
        if (!TextUtils.isEmpty(uri) && uri.contains("bdhiphop://main/mainList")) {
            PasteboardManager.getInstance().checkClipboard();
            PasteboardManager.getInstance().handlePending(this);
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        }
        overridePendingTransition(0, 0);
        finish();
    }

    private void navigateToMainWithAd() {
        String uri = PasteboardManager.getInstance().getClipboardText();
        GrowthStatisticUtil.clipBoardHandle(uri);
        if (!TextUtils.isEmpty(uri) && uri.contains("bdhiphop://main/mainList")) {
            PasteboardManager.getInstance().checkClipboard();
            PasteboardManager.getInstance().handlePending(this);
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // The ad's schema reaches MainActivity under SHOW_AD only in this branch; the
            // clipboard branch does not pass it.
            intent.putExtra(SHOW_AD, schema);
            startActivity(intent);
        }
        overridePendingTransition(0, 0);
        finish();
    }

    private void countDown() {
        if (countDown == 0) {
            skipSplash();
        } else {
            if (showSkipButton) {
                skipButton.setText(String.valueOf(countDown));
                skipLayout.setOnClickListener(this);
            } else {
                skipLayout.setVisibility(View.GONE);
                skipButton.setVisibility(View.GONE);
                skipLayout.setOnClickListener(null);
            }

            if (countDown > 0) {
                handler.postDelayed(countDownRunnable, 1000);
            }
        }
        // The decrement also runs after the zero case, leaving the counter at -1 once skipSplash
        // has been called.
        countDown--;
    }
}
