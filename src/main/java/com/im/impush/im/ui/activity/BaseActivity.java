/*
 * Sets up the status bar for each activity that extends it, choosing by marker interface on KitKat
 * and later. A StatusBarStyle activity gets a translucent status bar tinted with its chosen color
 * and dark-mode setting. A Marker2 activity lays out behind a transparent status bar on API 21 and
 * later, or a translucent one before that. initStatusBar runs from onCreate before subclasses call
 * setContentView, so onContentChanged repeats the fitsSystemWindows step once content exists. The
 * StatusBarHelper created there is what setApplyTintViewSelf and setDarkTintMode later use.
 */
package com.im.impush.im.ui.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.im.impush.R;
import com.im.impush.im.util.StatusBarHelper;

import common.theme.Marker2;
import common.theme.StatusBarStyle;

/**
 * Base Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "IMSDKBaseActivity";

    /**
     * Null before KitKat and for activities implementing neither interface; both public helpers
     * check for this and then do nothing.
     */
    private StatusBarHelper tintManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after setContentView, when the content child exists, so the layout is padded clear
        // of the translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this instanceof StatusBarStyle) {
            final View contentView = getContentView();
            if (contentView != null) {
                contentView.setFitsSystemWindows(true);
            }
        }
    }

    public void setApplyTintViewSelf(final View tintView) {
        // Only Marker2 activities lay out under the status bar, so only they apply status-bar
        // padding to a chosen view.
        if (!(this instanceof Marker2)) {
            return;
        }
        if (tintManager != null && tintView != null) {
            tintManager.applyStatusBarPadding(tintView);
        }
    }

    //设置是否是深色模式
    public void setDarkTintMode(boolean isDarkMode) {
        if (tintManager != null) {
            tintManager.setDarkMode(isDarkMode,this);
        }
    }

    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (this instanceof StatusBarStyle) {
                final View contentView = getContentView();
                if (contentView != null) {
                    contentView.setFitsSystemWindows(true);
                }
                setTranslucentFlag(true);
                tintManager = new StatusBarHelper(this);
                StatusBarStyle styleActivity = (StatusBarStyle) this;
                tintManager.setStatusBarShown(true);

                // A tint id of 0 falls back to the default day tint; see resolveTintColor.
                int tintColor = resolveTintColor(styleActivity.setTintColorId());
                tintManager.setBarColor(tintColor);//设置状态栏的颜色

                tintManager.setDarkMode(styleActivity.isStatusBarDarkMode(), this);//设置是否深色模式
            } else if (this instanceof Marker2) {
                Marker2 marker = (Marker2) this;
                //5.0以上
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getWindow();
                    // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content extend under the
                    // status bar, and the system-bar-backgrounds flag is needed for
                    // setStatusBarColor to take effect.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    //4.4到5.0之间
                    WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                    //添加透明状态栏的标识位
                    localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
                    Window window = getWindow();
                    window.setAttributes(localLayoutParams);
                }
                tintManager = new StatusBarHelper(this);
            }
        }
    }


    protected View getContentView() {
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        final FrameLayout contentFrameLayout = (FrameLayout) decorView.findViewById(android.R.id.content);
        // getChildAt returns null when the content frame has no child yet, which is why both
        // callers check the result.
        return contentFrameLayout.getChildAt(0);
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
        // Changing the flags on the params object has no effect until the object is set back on
        // the window.
        win.setAttributes(winParams);
    }

    private int resolveTintColor(int colorId) {
        try {
           // A missing color resource is logged and the default day tint is used instead.
           return colorId != 0 ? getResources().getColor(colorId) : getResources().getColor(R.color.tint_normal_day);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return getResources().getColor(R.color.tint_normal_day);
        }
    }
}
