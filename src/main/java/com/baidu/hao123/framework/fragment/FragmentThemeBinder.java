/*
 * Tracks a host's theme listeners through weak references and pushes each theme change to them. A
 * new non-empty theme is forwarded to the host once. attach registers the host with ActivityStack
 * and applies the theme from ThemeConfig. detach removes the host from the stack and cancels live
 * network tasks, so the two calls bracket the host's active period.
 */
package com.baidu.hao123.framework.fragment;

import android.text.TextUtils;

import com.baidu.hao123.framework.manager.ActivityStack;
import com.baidu.hao123.framework.manager.ThemeConfig;
import com.baidu.hao123.framework.net.NetTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * FragmentHost 代理类，负责分发主题变化
 */
class FragmentThemeBinder {

    private FragmentHost host;
    /**
     * 主题监听列表
     */
    private ArrayList<WeakReference<FragmentWidgetListener>> themeListeners = new ArrayList<WeakReference<FragmentWidgetListener>>();
    private ArrayList<WeakReference<NetTask>> netTasks = new ArrayList<WeakReference<NetTask>>();

    private String currentTheme;


    FragmentThemeBinder(FragmentHost host) {
        this.host = host;
    }

    void addListener(FragmentWidgetListener listener) {
        themeListeners.add(new WeakReference<FragmentWidgetListener>(listener));
    }

    void removeListener(FragmentWidgetListener listener) {
        for (int i = 0; i < themeListeners.size(); i++) {
            // References here are never null because addListener always wraps the listener; only
            // cleared or unequal entries are passed over, and just the first match is removed.
            FragmentWidgetListener l = themeListeners.get(i).get();
            if (l != null && l.equals(listener)) {
                themeListeners.remove(i);
                return;
            }
        }
    }

    void cancelNetTasks() {
        for (int i = 0; i < netTasks.size(); i++) {
            WeakReference<NetTask> ref = netTasks.get(i);
            if (ref != null && ref.get() != null) {
                ref.get().cancel();
            }
        }
    }

    void setTheme(String theme) {
        // Listeners hear every call, empty or repeated; only a new non-empty theme reaches
        // host.onApplyTheme.
        for (int i = 0; i < themeListeners.size(); i++) {
            WeakReference<FragmentWidgetListener> ref = themeListeners.get(i);
            if (ref != null && ref.get() != null) {
                ref.get().onChangeTheme(theme);
            }
        }

        if (TextUtils.isEmpty(theme)) {
            return;
        }

        // 防止重复
        if (theme.equals(this.currentTheme)) {
            return;
        }

        this.currentTheme = theme;

        if (this.host != null) {
            this.host.onApplyTheme(theme);
        }
    }


    void attach() {
        if (this.host != null) {
            ActivityStack.getInstance().push(this.host);
            // Applies the global theme right after the push, so the host starts in step with
            // ThemeConfig.
            setTheme(ThemeConfig.getInstance().getThemeName());
        }
    }

    void detach() {
        if (this.host != null) {
            ActivityStack.getInstance().pop(this.host);
        }
        cancelNetTasks();
    }

    void onIdle() {
    }
}
