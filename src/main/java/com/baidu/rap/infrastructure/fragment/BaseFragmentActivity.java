/*
 * Base activity that sets up the status bar, login SDK setup, page-tracking fields and pending
 * scheme dispatch for its subclasses. onCreate clears the PendingSchemeHandler ready state. Each
 * onResume first refreshes the previous-page fields from the clipboard, logs the resume,
 * dispatches any pending scheme to this activity and only then marks the handler ready again.
 * Inflating a layout by resource id also sets up login and the status bar, which the View
 * overloads do not. Each of the three overloads switches the content root to software rendering
 * when isLayerDisabled is false and initAfterContentView returns true.
 */
package com.baidu.rap.infrastructure.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.rap.CompatPolicy;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLogUtils;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.scheme.PendingSchemeHandler;
import com.baidu.rap.infrastructure.utils.PasteboardManager;
import com.baidu.rap.infrastructure.widget.StatusBarTintHelper;

import common.theme.StatusBarStyle;
import common.theme.TranslucentStatusBar;

public abstract class BaseFragmentActivity extends com.baidu.hao123.framework.fragment.BaseFragmentActivity {
    protected Context context;
    /**
     * Created only in setupStatusBar for StatusBarStyle or TranslucentStatusBar activities on API
     * 19 and above, so it stays null otherwise; setApplyTintViewSelf checks for that null.
     */
    private StatusBarTintHelper tintManager;

    /**
     * Page-tracking names default to empty strings; page and subPage are not set here, while the
     * pre fields and pageSource are filled by updatePrePage.
     */
    public String page = "";
    public String subPage = "";

    public String prePage = "";
    public String preSubPage = "";

    public String pageSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Cleared at creation so the handler is not ready until onResume has dispatched pending
        // schemes and set it ready again.
        PendingSchemeHandler.getInstance().clearReady();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Login setup runs on every layout-id inflation; the View overloads skip it.
        SapiLoginHelper.registerGlobalCallback(getApplicationContext());
        SapiLoginHelper.initSdk(getApplicationContext());
        super.setContentView(layoutResId);
        // Runs after super.setContentView because setupStatusBar reads the inflated root through
        // getContentView.
        setupStatusBar();
        // With the defaults, software layering happens only when CompatPolicy.isLegacySdk returns
        // true; this overload looks the root up, while the others use the passed view.
        if (!isLayerDisabled() && initAfterContentView()) {
            getContentView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (!isLayerDisabled() && initAfterContentView()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (!isLayerDisabled() && initAfterContentView()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Subclasses can override to force or suppress software layering; isLayerDisabled returning
     * true wins because it is checked first.
     */
    protected boolean initAfterContentView() {
        return CompatPolicy.isLegacySdk();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the resume log and scheme dispatch on every resume.
        updatePrePage();
        AppLogUtils.logOnAppResume(this);
        // Dispatch happens before the handler is set ready, so the ready state is restored only
        // after pending schemes reach this activity.
        PendingSchemeHandler.getInstance().dispatchPending(this);
        PendingSchemeHandler.getInstance().setReady();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogUtils.logOnAppPause(this);
    }
    /**
     * Adds status bar padding only for TranslucentStatusBar activities whose helper exists,
     * meaning setupStatusBar ran through setContentView(int) on API 19 or above; otherwise it does
     * nothing.
     */
    public void setApplyTintViewSelf(View view){
        if (this instanceof  TranslucentStatusBar && tintManager != null && view != null){
            tintManager.applyStatusBarPadding(view);
        }
    }

    /**
     * Below API 19 nothing happens; an activity implementing both interfaces takes the
     * StatusBarStyle branch.
     */
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this instanceof StatusBarStyle) {
                View contentView = getContentView();
                if (contentView != null) {
                    contentView.setFitsSystemWindows(true);
                }
                // The tint color and dark mode then come from the StatusBarStyle methods this
                // activity implements.
                setTranslucentFlag(true);
                tintManager = new StatusBarTintHelper(this);
                StatusBarStyle statusBarStyle = (StatusBarStyle) this;
                tintManager.setStatusBarVisible(true);
                // A color id of 0, or one not found, falls back to R.color.tint_normal_day in
                // getTintColor.
                tintManager.setTintColor(getTintColor(statusBarStyle.setTintColorId()));
                tintManager.setStatusBarDarkMode(statusBarStyle.isStatusBarDarkMode(), this);
            } else if (this instanceof TranslucentStatusBar){
                TranslucentStatusBar mark = (TranslucentStatusBar) this;
                //设置全屏模式
                if (Build.VERSION.SDK_INT >= 21) {
                    //5.0以上沉浸式
                    Window window = getWindow();
                    // On API 21 and above, content is laid out under a transparent status bar
                    // instead of using the translucent flag.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    //4.4以上沉浸式
                    Window window = getWindow();
                    WindowManager.LayoutParams winParams = window.getAttributes();
                    // On API 19 and 20, the translucent status flag is OR-ed directly into the
                    // window attributes.
                    int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                    winParams.flags |= bits;
                    window.setAttributes(winParams);
                }
                // The helper is created but not tinted here; it is used for setApplyTintViewSelf
                // padding.
                tintManager = new StatusBarTintHelper(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the first child of the android.R.id.content frame, the root set by setContentView,
     * or null if none has been set yet.
     */
    protected View getContentView() {
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        FrameLayout content = (FrameLayout) view.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    @TargetApi(19)
    private void setTranslucentFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Example: colorId 0 returns tint_normal_day; a nonzero id missing from resources prints the
     * stack trace and also returns tint_normal_day.
     */
    private int getTintColor(int colorId) {
        int tintColor;
        try {
            if (colorId != 0) {
                tintColor = getResources().getColor(colorId);
            } else {
                tintColor = getResources().getColor(R.color.tint_normal_day);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            tintColor = getResources().getColor(R.color.tint_normal_day);
        }

        return tintColor;
    }

    /**
     * Fields change only when the PasteboardManager reports something to handle after
     * checkClipboard; otherwise earlier values stay.
     */
    protected void updatePrePage() {
        PasteboardManager pm = PasteboardManager.getInstance();
        pm.checkClipboard();
        if (pm.shouldHandle()) {
            prePage = pm.getTab();
            preSubPage = pm.getTag();
            pageSource = pm.getSource();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Override to return true to skip software layering in every setContentView overload.
     */
    protected boolean isLayerDisabled() {
        return false;
    }

}
