/*
 * Fans fragment lifecycle and theme events out to registered widgets, holding each widget and
 * network task only through weak references. Widgets enter through addWidget, which also hands
 * them the shared listener. Each dispatch method then walks the list, skips cleared references,
 * and calls only those widgets that implement ActivityCallback or ThemeListener. setTheme notifies
 * widgets on every call, but it passes a theme on to the listener only when that theme is
 * non-empty and differs from the last one applied. dispatchDestroy ends by cancelling any
 * still-live network tasks.
 */
package com.baidu.hao123.framework.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.hao123.framework.manager.ThemeListener;
import com.baidu.hao123.framework.net.NetTask;
import com.baidu.hao123.framework.widget.ActivityCallback;
import com.baidu.hao123.framework.widget.base.FragmentAware;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * FragmentHost 代理类，负责调用widget 的方法
 */
class FragmentDispatcher {

    /**
     * Receives onApplyTheme for each new theme and is handed to every added widget; if it is null,
     * setTheme only updates widgets.
     */
    private FragmentWidgetListener listener;
    /**
     * widget 列表
     */
    private ArrayList<WeakReference<FragmentAware>> widgets = new ArrayList<WeakReference<FragmentAware>>();
    private ArrayList<WeakReference<NetTask>> netTasks = new ArrayList<WeakReference<NetTask>>();

    /**
     * Last theme passed to the listener; it stays null until the first non-empty theme and is used
     * to drop repeats.
     */
    private String currentTheme;

    FragmentDispatcher(FragmentWidgetListener listener) {
        this.listener = listener;
    }

    void addWidget(FragmentAware widget) {
        widgets.add(new WeakReference<FragmentAware>(widget));
        // Gives the widget the same listener this dispatcher reports theme changes to.
        widget.setFragment(listener);
    }

    void removeWidget(FragmentAware widget) {
        // Removes only the first live entry equal to widget; a widget added twice keeps its second
        // entry, and an absent widget changes nothing.
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            if (ref != null && ref.get() != null && ref.get().equals(widget)) {
                widgets.remove(i);
                break;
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
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            // Widgets are told on every call, including an empty or repeated theme; the checks
            // below only gate the listener.
            if (ref != null && ref.get() != null && ref.get() instanceof ThemeListener) {
                ((ThemeListener) ref.get()).onChangeTheme(theme);
            }
        }

        // E.g. calling setTheme("night") twice gives widgets onChangeTheme twice but gives the
        // listener onApplyTheme once.
        if (TextUtils.isEmpty(theme)) {
            return;
        }

        // 防止重复
        if (theme.equals(this.currentTheme)) {
            return;
        }

        this.currentTheme = theme;

        if (this.listener != null) {
            this.listener.onApplyTheme(theme);
        }
    }

    void refreshTheme() {
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            if (ref != null && ref.get() != null && ref.get() instanceof ActivityCallback) {
                ((ActivityCallback) ref.get()).onStart();
            }
        }
        // Widgets receive onStart first, then the theme held by ThemeConfig is sent again; it
        // reaches the listener only if it differs from currentTheme.
        setTheme(com.baidu.hao123.framework.manager.ThemeConfig.getInstance().getThemeName());
    }

    void dispatchStart() {
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            // Forwards onResume to each live ActivityCallback widget.
            if (ref != null && ref.get() != null && ref.get() instanceof ActivityCallback) {
                ((ActivityCallback) ref.get()).onResume();
            }
        }
    }

    void dispatchStop() {
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            if (ref != null && ref.get() != null && ref.get() instanceof ActivityCallback) {
                ((ActivityCallback) ref.get()).onStop();
            }
        }
    }

    void dispatchPause() {
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            if (ref != null && ref.get() != null && ref.get() instanceof ActivityCallback) {
                ((ActivityCallback) ref.get()).onPause();
            }
        }
    }

    void dispatchDestroy() {
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            if (ref != null && ref.get() != null && ref.get() instanceof ActivityCallback) {
                ((ActivityCallback) ref.get()).onDestroy();
            }
        }
        // Network tasks are cancelled only after the widgets have seen onDestroy.
        cancelNetTasks();
    }

    void dispatchCreate(Bundle savedInstanceState) {
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            if (ref != null && ref.get() != null && ref.get() instanceof ActivityCallback) {
                ((ActivityCallback) ref.get()).onCreate(savedInstanceState);
            }
        }
    }

    void dispatchSaveState(Bundle outState) {
        for (int i = 0; i < widgets.size(); i++) {
            WeakReference<FragmentAware> ref = widgets.get(i);
            if (ref != null && ref.get() != null && ref.get() instanceof ActivityCallback) {
                ((ActivityCallback) ref.get()).onSaveInstanceState(outState);
            }
        }
    }
}
