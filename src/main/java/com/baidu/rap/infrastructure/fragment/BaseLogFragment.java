package com.baidu.rap.infrastructure.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.hao123.framework.fragment.BaseFragment;
import com.baidu.rap.app.applog.AppLogUtils;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.infrastructure.utils.PasteboardManager;

public abstract class BaseLogFragment extends BaseFragment implements LogProvider{
    /**
     * Mirrors setUserVisibleHint; it is not read in this class.
     */
    protected boolean visibleToUser = false;

    /**
     * Set to false to skip the KPI resume and pause calls.
     */
    public boolean mUseLifeTime = true;

    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;

    public String logPage = "";
    public String logSubpage = "";

    public String logPrepage = "";
    public String logPresubpage = "";

    public String logSource = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default page name, so a subclass named FooFragment logs as FooFragment; subclasses may
        // overwrite it after super.onCreate.
        logPage = getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        notifyVisible();
        if (mUseLifeTime) {
            AppLogUtils.kpiOnResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (mUseLifeTime) {
            AppLogUtils.kpiOnPause(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super rather than using the parameter directly.
        if (getUserVisibleHint()) { // 可见
            visibleToUser = true;
        } else { // 不可见
            visibleToUser = false;
        }
    }

    private void notifyVisible() {
        PasteboardManager pm = PasteboardManager.getInstance();
        String clipboardText = pm.getClipboardText();
        // Without the scheme in the clipboard text, checkClipboard is skipped and the log fields
        // keep their values.
        if (TextUtils.isEmpty(clipboardText) || !clipboardText.contains("bdhiphop://")) {
            return;
        }
        pm.checkClipboard();
        if (pm.shouldHandle()) {
            logPrepage = pm.getTab();
            logPresubpage = pm.getTag();
            logSource = pm.getSource();
        }
    }

    @Override
    public String getPage() {
        return logPage;
    }

    @Override
    public String getSubpage() {
        return logSubpage;
    }

    @Override
    public String getPrepage() {
        return logPrepage;
    }

    @Override
    public String getPresubpage() {
        return logPresubpage;
    }

    @Override
    public String getSource() {
        return logSource;
    }

}
