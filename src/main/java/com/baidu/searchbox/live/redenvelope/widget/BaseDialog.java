/*
 * Base for sliding panels: a transparent, cancelable Dialog anchored bottom-end that resizes
 * itself for the current orientation on every show. It plays subclass-supplied animations on the
 * view given to setContentView. Subclasses provide the rounded container, extra layout tweaks and
 * the animations through package-private hooks. Closing takes two steps: dismiss() only starts the
 * dismiss animation, and the window goes away when dismiss(false) is called, which the animation's
 * end listener is expected to do. In landscape, immersive full screen is applied on show and again
 * whenever the window regains focus.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.utils.ScreenUtils;
import com.baidu.searchbox.live.redenvelope.utils.UtilHelper;

public abstract class BaseDialog extends Dialog {

    /**
     * Only setContentView(View) records this view; it is the target of the show and dismiss
     * animations.
     */
    private View contentView;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.live_redenvelope_Transparent);
        init();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        contentView = view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && isLandscape()) {
            fullScreenImmersive();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard check runs once per gesture. The event is
        // still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //键盘隐藏逻辑
            View v = getCurrentFocus();
            UtilHelper.checkHideSoftKeyboard(getContext(), v, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show() {
        boolean isLandscape = isLandscape();
        // The size, corners and immersive flags are applied before super.show() so the window
        // first appears with its final layout. The orientation is read once and reused to choose
        // the show animation.
        updateDisplayAttributes(isLandscape);
        super.show();

        if (contentView == null) {
            return;
        }

        Animation animation = getShowAnimation(isLandscape);
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean withAnim) {
        // With animation, the window is not closed here; it closes only when dismiss(false) is
        // called later.
        if (withAnim) {
            boolean isLandscape = isLandscape();
            Animation animation = getDismissAnimation(isLandscape);
            if (contentView != null && animation != null)
                contentView.startAnimation(animation);
        } else {
            super.dismiss();
        }
    }

    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // This runs on every dismissal path, including cancel and touch outside. A
                // leftover animation on the content view is cancelled before the subclass hook
                // runs.
                if (contentView != null && contentView.getAnimation() != null) {
                    contentView.getAnimation().cancel();
                }
                BaseDialog.this.onDismiss();
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (window.getDecorView() != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        }
        window.setAttributes(layoutParams);
    }

    private void updateDisplayAttributes(boolean isLandscape) {

        Window window = getWindow();
        if (window != null) {
            if (isLandscape) {
                window.setLayout(getLandscapeWidth(), getLandscapeHeight());
            } else {
                // Portrait uses the full width and 70% of the display height, so a 2000px display
                // gives 1400px. Landscape uses a square whose side is the real screen height, for
                // example 1080x1080 on a 2340x1080 screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (getPortraitHeight() * 0.7f));
            }
        }

        RoundRectRelativeLayout roundRectRelativeLayout = getRoundRectView();
        if (roundRectRelativeLayout != null) {
            // getDimensionPixelOffset truncates the dimension to whole pixels. Different corners
            // are rounded in landscape than in portrait.
            float radius = getContext().getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_panel_corner_radius);
            if (isLandscape) {
                roundRectRelativeLayout.setCornerRadius(radius, 0, 0, radius);
            } else {
                roundRectRelativeLayout.setCornerRadius(radius, radius, 0, 0);
            }
        }

        // The subclass hook runs after the base size and corners are set, so it can change them.
        onUpdateDisplayAttributes(isLandscape);

        if (isLandscape) {
            //Landscape, fill the screen, full screen
            fullScreenImmersive();
        }
    }

    private void fullScreenImmersive() {
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }
        View decorView = getWindow().getDecorView();

        // These flags hide the status bar and lay content out behind the system bars. With the
        // sticky immersive flag, bars swiped into view hide again on their own.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private boolean isLandscape() {
        return ScreenUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    private int getPortraitWidth() {
        return ScreenUtils.getRealScreenWidth(getContext().getApplicationContext());
    }

    private int getPortraitHeight() {
        return ScreenUtils.getDisplayHeight(getContext().getApplicationContext());
    }

    private int getLandscapeWidth() {
        return getLandscapeHeight();
    }

    private int getLandscapeHeight() {
        return ScreenUtils.getRealScreenHeight(getContext().getApplicationContext());
    }

    /**
     * These hooks are package-private, so subclasses must live in this package.
     */
    abstract void onDismiss();

    abstract RoundRectRelativeLayout getRoundRectView();

    abstract void onUpdateDisplayAttributes(boolean isLandscape);

    abstract Animation getShowAnimation(boolean isLandscape);

    abstract Animation getDismissAnimation(boolean isLandscape);
}
