/*
 * Bottom or side sheet dialog whose content slides in on show and out on dismiss, depending on the
 * real screen orientation. In portrait it spans the full width, sits at the bottom and slides
 * vertically; in landscape it spans the full height, sits at the right and slides horizontally.
 * Subclasses choose the content size by overriding the two mode methods. Those feed
 * obtainPortraitContentHeight and obtainLandscapeContentWidth, which size both the content params
 * in setContentView and the window in showAnimate. Landscape windows get immersive full-screen
 * flags in onCreate and again on each focus gain.
 */
package com.baidu.live.master.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.baidu.live.app.resources.R;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.support.ViewLayoutUtils;
import com.baidu.live.master.tbadk.core.util.UtilHelper;

public class SlideDialog extends AlertDialog {

    /**
     * 竖屏弹窗内容高度模式：经典模式，高度由内容控制，由内而外的最外层的view设置{@code android:layout_height="wrap_content"}
     */
    public static final int PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT = 0;
    /**
     * 竖屏弹窗内容高度模式：内容占全屏高度的20%
     */
    public static final int PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT = 1;
    /**
     * 竖屏弹窗内容高度模式：内容占全屏高度的30%
     */
    public static final int PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT = 2;
    /**
     * 竖屏弹窗内容高度模式：内容占全屏高度的65%
     */
    public static final int PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT = 3;
    /**
     * 竖屏弹窗内容高度模式：内容占全屏高度的70%
     */
    public static final int PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT = 4;

    /**
     * 横屏弹窗内容宽度模式：经典模式，宽度由内容控制，由内而外的最外层的view设置{@code android:layout_width="wrap_content"}
     */
    public static final int LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT = 0;
    /**
     * 横屏弹窗内容宽度模式：内容占全屏宽度的35%
     */
    public static final int LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH = 1;
    /**
     * 横屏弹窗内容宽度模式：内容宽度等于全屏高度
     */
    public static final int LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT = 2;

    /**
     * Recorded by setContentView. While null, show skips the slide-in and dismiss closes without
     * animation.
     */
    protected View contentView;

    /**
     * obtainDimEnable is called during construction, so an override runs before the subclass's own
     * fields are set and must not depend on them. When it returns true, the area behind the dialog
     * is dimmed to half.
     */
    protected SlideDialog(Context context) {
        super(context, R.style.sdk_Transparent);
        Window window = getWindow();
        if (null != window && obtainDimEnable()) {
            window.setDimAmount(0.5f);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape only; in portrait the system bars stay visible.
        if (!isWindowPortrait()) {
            fullScreenImmersive(getWindow().getDecorView());
        }
    }

    @Override
    public void setContentView(int id) {
        // Inflated with a null root, so the layout root's own layout_width and layout_height are
        // dropped; the overload below supplies the params instead.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Must be stored before sizing, since the show and dismiss animations move this exact
        // view.
        contentView = view;
        // Portrait fills the width and takes its height from the mode; landscape fills the height
        // and takes its width from the mode.
        if (isWindowPortrait()) {
            super.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, obtainPortraitContentHeight()));
        } else {
            super.setContentView(view, new ViewGroup.LayoutParams(obtainLandscapeContentWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 计算横屏布局内容宽度，默认宽度等于屏幕高度
     * @return LayoutParams.WRAP_CONTENT 内容宽度，也就是我们设置dialog内容的width等于由内而外的最外层的View的width<br>
     * 或者 <br>
     * 具体的px值
     */
    protected int obtainLandscapeContentWidth() {
        // Mode 0 gives WRAP_CONTENT. Mode 1 gives 35% of element 0 of getScreenDimensions,
        // truncated: 1920 becomes 672. Mode 2, or any unknown value, gives element 1 unchanged.
        switch (obtainLandscapeContentWidthMode()) {
            case LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            case LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH:
                return (int) (BdUtilHelper.getScreenDimensions(getContext())[0] * 0.35f);
            default:
                return BdUtilHelper.getScreenDimensions(getContext())[1];
        }
    }

    /**
     * 计算竖屏布局内容高度，默认高度由内容决定
     * @return LayoutParams.WRAP_CONTENT 内容高度，也就是我们设置dialog内容的height等于由内而外的最外层的View的height<br>
     * 或者 <br>
     * 具体的px值
     */
    protected int obtainPortraitContentHeight() {
        // Each proportion multiplies the display's heightPixels and truncates. For example, 70% of
        // 2340 is 1638, and 30% of 2341 is 702.3, giving 702. Mode 0 and any unknown value give
        // WRAP_CONTENT.
        switch (obtainPortraitContentHeightMode()) {
            case PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            case PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT:
                return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.2);
            case PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT:
                return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.3);
            case PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_65_OF_HEIGHT:
                return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.65);
            case PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_70_OF_HEIGHT:
                return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            default:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void show() {
        // setAnimate is an empty hook run before the window appears. showAnimate runs after
        // super.show, so there is a window to size.
        setAnimate();
        super.show();
        showAnimate();
    }

    protected void setAnimate() {}

    protected void showAnimate() {
        Window window = getWindow();
        if (window != null) {
            if (isWindowPortrait()) {
                // The window gets the same size as the content's params, and gravity pins it to
                // the bottom edge.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, obtainPortraitContentHeight());
                window.setGravity(Gravity.BOTTOM);
                if (contentView != null) {
                    // Waits for layout so that getHeight returns the real height. The view is
                    // pushed down by exactly that height, just out of view, and animated back to
                    // 0.
                    ViewLayoutUtils.whenLaidOut(contentView, new ViewLayoutUtils.OnLayoutCallback<View>() {
                        @Override
                        public void onLaidOut(View view) {
                            view.setTranslationY(view.getHeight());
                            view.animate()
                                    .translationY(0)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Both translations end at 0, leaving the content at
                                            // rest in place.
                                            contentView.setTranslationX(0);
                                            contentView.setTranslationY(0);
                                        }
                                    })
                                    .start();
                        }
                    });
                }
            } else {
                // Mirrors the portrait branch: the window is right-aligned, and the content starts
                // shifted right by its own width, then slides left into place.
                window.setLayout(obtainLandscapeContentWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.RIGHT);
                if (contentView != null) {
                    ViewLayoutUtils.whenLaidOut(contentView, new ViewLayoutUtils.OnLayoutCallback<View>() {
                        @Override
                        public void onLaidOut(View view) {
                            view.setTranslationX(view.getWidth());
                            view.animate()
                                    .translationX(0)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            contentView.setTranslationX(0);
                                            contentView.setTranslationY(0);
                                        }
                                    })
                                    .start();
                        }
                    });
                }
            }
        }
    }

    protected void setWindowLandscapeStyle(Window window) {
        if (window != null) {
            // The window flags are added on top of the immersive system UI flags so the landscape
            // window lays out over the whole screen.
            fullScreenImmersive(window.getDecorView());
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied again each time the window regains focus in landscape; nothing else restores
        // these flags after onCreate.
        if (hasFocus && !isWindowPortrait()) {
            setWindowLandscapeStyle(getWindow());
        }
    }

    protected void dismissImmediately() {
        // Any exception from the real dismiss is printed, not thrown. This method also runs from
        // animation-end callbacks, where no caller would catch it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Without content there is nothing to slide, so the dialog closes at once.
        if (contentView == null) {
            dismissImmediately();
        } else {
            dismissAnimate();
        }
    }

    protected void dismissAnimate() {
        // Orientation is read again at dismiss time, so the slide-out follows the current
        // orientation: down by the content's height in portrait, right by its width in landscape.
        // The real dismiss runs only when the animation ends.
        if (isWindowPortrait()) {
            contentView
                    .animate()
                    .translationY(contentView.getHeight())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dismissImmediately();
                        }
                    }).start();
        } else {
            contentView
                    .animate()
                    .translationX(contentView.getWidth())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dismissImmediately();
                        }
                    }).start();
        }
    }

    protected final boolean isWindowPortrait() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return UtilHelper.getRealScreenOrientation(getContext()) != Configuration.ORIENTATION_LANDSCAPE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        Window window = getWindow();
        if (window == null) {
            return null;
        }
        // peekDecorView does not create the decor view. A lookup before the decor view exists
        // returns null instead of letting super.findViewById create it.
        if (window.peekDecorView() == null) {
            return null;
        }
        return super.findViewById(id);
    }

    /**
     * 横屏弹窗内容宽度模式，默认内容宽度等于全屏高度
     * @return {@link SlideDialog#LANDSCAPE_CONTENT_WIDTH_MODE_WRAP_CONTENT}, {@link SlideDialog#LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_35_OF_WIDTH}, {@link SlideDialog#LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT}
     */
    protected int obtainLandscapeContentWidthMode() {
        // By default, the landscape content width equals element 1 of the screen dimensions.
        return LANDSCAPE_CONTENT_WIDTH_MODE_PROPORTION_100_OF_HEIGHT;
    }

    /**
     * 竖屏弹窗内容高度模式：经典模式，高度由内容控制，由内而外的最外层的view设置{@code android:layout_height="wrap_content"}
     * @return {@link SlideDialog#PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT}, {@link SlideDialog#PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_20_OF_HEIGHT}, {@link SlideDialog#PORTRAIT_CONTENT_HEIGHT_MODE_PROPORTION_30_OF_HEIGHT}
     */
    protected int obtainPortraitContentHeightMode() {
        // By default, portrait content wraps its own height.
        return PORTRAIT_CONTENT_HEIGHT_MODE_WRAP_CONTENT;
    }

    protected void fullScreenImmersive(View view) {
        // IMMERSIVE_STICKY exists only from KITKAT on, so older versions skip all four flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 内容全屏展示并隐藏状态栏，使用粘性沉浸式
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    protected boolean obtainDimEnable() {
        // Off by default; the constructor reads it once.
        return false;
    }
}
