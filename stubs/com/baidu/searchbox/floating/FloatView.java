/*
 * Stand-in for the floating-window library's FloatView (com.baidu.searchbox.floating, an outside SDK that no
 * registry serves): the app's one floating window. It is a plain view added to the window manager as an
 * overlay, sized from its config; it creates and forgets the player context that fills it, tells the config's
 * listeners when it is made and dismissed (they listen to that one window), and hands a click on its click view
 * (floating_click_view_id, or the window itself) to them.
 */
package com.baidu.searchbox.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.searchbox.floating.config.Config;
import com.baidu.searchbox.floating.listener.FloatViewListener;

import java.util.ArrayList;

public final class FloatView {

    /** What fills the window: made when the window shows, destroyed by its owner. */
    public interface AppPlayerContext {
        void onCreate();

        void onDestroy();
    }

    private static AppPlayerContext sPlayerContext;
    private static FrameLayout sView;
    private static Config sConfig;

    private FloatView() {
    }

    /** Shows the window for playerContext (closing any other first): onCreate, then the listeners' onViewCreate. */
    public static void showAppFloatView(Context context, Config config, AppPlayerContext playerContext) {
        dismissAppFloatView(context, true);
        Context app = context.getApplicationContext();
        sPlayerContext = playerContext;
        sConfig = config;
        playerContext.onCreate();
        sView = new FrameLayout(app);
        windowManager(app).addView(sView, params(app, config));
        Point position = new Point(config.location);
        for (FloatViewListener listener : new ArrayList<>(config.listeners)) {
            listener.onViewCreate(true, sView, config.currentScale, position);
        }
        View clickView = sView.findViewById(com.baidu.searchbox.videoplayer.floating.R.id.floating_click_view_id);
        (clickView != null ? clickView : sView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FloatViewListener listener : new ArrayList<>(sConfig.listeners)) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static AppPlayerContext getAppPlayerContext() {
        return sPlayerContext;
    }

    public static boolean hasAppFloatView() {
        return sView != null;
    }

    /** Takes the window off the screen and tells the listeners; they and the player context are forgotten. */
    public static void dismissAppFloatView(Context context, boolean immediately) {
        FrameLayout view = sView;
        Config config = sConfig;
        if (view == null) {
            return;
        }
        sView = null;
        sConfig = null;
        sPlayerContext = null;
        windowManager(context.getApplicationContext()).removeViewImmediate(view);
        Point position = new Point(config.location);
        for (FloatViewListener listener : new ArrayList<>(config.listeners)) {
            listener.onViewDismiss(view, config.currentScale, position);
        }
        config.listeners.clear();
    }

    /** Lays the window out again from its config (size, orientation, scale). */
    public static void invalidate(Context context) {
        if (sView != null) {
            windowManager(context.getApplicationContext()).updateViewLayout(sView, params(context, sConfig));
        }
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams params(Context context, Config config) {
        int width = dp(context, config.size.getFirst() * config.currentScale.scale);
        int height = dp(context, config.size.getSecond() * config.currentScale.scale);
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(config.reverse ? height : width,
                config.reverse ? width : height, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = config.location.x;
        params.y = config.location.y;
        return params;
    }

    private static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
