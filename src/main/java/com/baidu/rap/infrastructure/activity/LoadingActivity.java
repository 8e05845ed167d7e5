/*
 * Base activity that, when a layout id is set, initialises the login SDK, makes the status bar
 * translucent and tints it, and on legacy SDKs forces software rendering of the content view. The
 * tint colour comes from subclass hooks resolved in getTintColor. updateTintColor applies it again
 * after theme changes, but does nothing until initStatusBarTint has created the helper. The class
 * also supplies the loading, error and placeholder views, sends retry and error-refresh clicks to
 * refreshData, and logs KPI events on resume and pause.
 */
package com.baidu.rap.infrastructure.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.rap.CompatPolicy;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLogUtils;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.infrastructure.widget.LoadingView;
import com.baidu.rap.infrastructure.widget.StatusBarTintHelper;

import common.ui.widget.ErrorView;

/**
 * Activity with status bar tint and error/loading view
 */
public abstract class LoadingActivity extends com.baidu.hao123.framework.activity.LoadingActivity {
    /**
     * Created only in initStatusBarTint, so it stays null when translucency is off or the API
     * level is below 19, and updateTintColor then does nothing.
     */
    private StatusBarTintHelper tintManager;
    /**
     * Page identifier strings, empty rather than null by default.
     */
    public String mPageTab = "";
    public String mPageTag = "";
    public String mPagePreTab = "";
    public String mPagePreTag = "";
    public String mPageSource = "";

    @Override
    public void setContentView(int layoutResID) {
        // Only the layout-id overload does login and tint setup; the View overloads below only
        // apply the software layer.
        SapiLoginHelper.registerGlobalCallback(getApplicationContext());
        SapiLoginHelper.initSdk(getApplicationContext());
        super.setContentView(layoutResID);
        // Runs after super.setContentView because it looks up the newly added content child.
        initStatusBarTint();

        if (isHardwareLayerEnabled()) {
            getContentChild().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);

        if (isHardwareLayerEnabled()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        if (isHardwareLayerEnabled()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    protected boolean isHardwareLayerEnabled() {
        return CompatPolicy.isLegacySdk();
    }

    protected void initStatusBarTint() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so earlier versions keep the default
        // status bar.
        if (!isTranslucentEnabled() || Build.VERSION.SDK_INT < 19) {
            return;
        }

        if (isFitsSystemWindows()) {
            View child = getContentChild();
            if (child != null) {
                child.setFitsSystemWindows(isFitsSystemWindows());
            }
        }

        setTranslucentStatus(true);
        // The helper must exist before updateTintColor runs, or no colour is applied;
        // isTintEnabled is passed as the dark-mode flag.
        tintManager = new StatusBarTintHelper(this);
        tintManager.setStatusBarVisible(true);
        updateTintColor();
        tintManager.setStatusBarDarkMode(isTintEnabled(), this);
    }

    private View getContentChild() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        FrameLayout decorLayout = (FrameLayout) rootView.findViewById(android.R.id.content);
        // The first child of the content frame is the root view given to setContentView; null if
        // none has been added yet.
        return decorLayout.getChildAt(0);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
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

    private int getTintColor() {
        try {
            // Order of choice: an array of exactly two ids uses its first entry, otherwise a
            // non-zero single id, otherwise the default; a one-element array falls through to
            // getTintColorRes.
            if (getTintColors() != null && getTintColors().length == 2) {
                return getResources().getColor(getTintColors()[0]);
            } else if (getTintColorRes() != 0) {
                return getResources().getColor(getTintColorRes());
            } else {
                return getResources().getColor(R.color.tint_normal_day);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Reached only after a missing resource, so a bad subclass id still gives the default
        // colour.
        return getResources().getColor(R.color.tint_normal_day);
    }

    @Override
    public void onChangeTheme(final String themeName) {
        super.onChangeTheme(themeName);
        updateTintColor();
    }

    private void updateTintColor() {
        if (tintManager != null) {
            tintManager.setTintColor(getTintColor());
        }
    }

    @Override
    protected View createLoadingView() {
        return new LoadingView(this);
    }

    @Override
    protected View createErrorView() {
        return new ErrorView(this);
    }

    @Override
    protected View createPlaceholderView() {
        return new View(this);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        if (mRetryView != null) {
            mRetryView.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  refreshData();
                                              }
                                          }
            );
        }

        // The cast requires mErrorView to be an ErrorView, which createErrorView here returns;
        // both buttons reload through refreshData.
        if (mErrorView != null) {
            ((ErrorView) mErrorView).setActionCallback(new ErrorView.RefreshListener() {
                @Override
                public void onRefreshClicked(View view) {
                    refreshData();
                }
            });
        }

    }

    @Override
    public void onApplyTheme(String theme) {
        super.onApplyTheme(theme);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogUtils.kpiOnResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogUtils.kpiOnPause(this);
    }

    protected boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * Its value is passed as the dark-mode flag of setStatusBarDarkMode.
     */
    protected boolean isTintEnabled() {
        return true;
    }

    protected boolean isTranslucentEnabled() {
        // 是否开启透明
        return true;
    }

    /**
     * Zero means no single colour id; read only when getTintColors does not give exactly two ids.
     */
    protected int getTintColorRes() {
        return 0;
    }

    /**
     * The null default leaves the choice to getTintColorRes.
     */
    protected int[] getTintColors() {
        return null;
    }
}
