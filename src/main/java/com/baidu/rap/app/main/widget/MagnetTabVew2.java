/*
 * A MagicIndicator that creates its own CommonNavigator, with skim-over and adjust mode turned on,
 * and holds a tab mode value and a TabNoticeProvider. setFadingEdge passes its value to the
 * navigator, while setMode and setTabNoticeProvider only store what they receive.
 */
package com.baidu.rap.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.rap.infrastructure.widget.tab.fanle.TabNoticeProvider;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab view of MagnetTab
 */
public class MagnetTabVew2 extends MagicIndicator {


    protected CommonNavigator navigator;
    protected int mode = 2;
    protected TabNoticeProvider noticeProvider;

    public MagnetTabVew2(Context context) {
        // Passes null attributes on, so both constructors reach initNavigator.
        this(context, null);
    }

    public MagnetTabVew2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so that getContext() returns the context the navigator needs.
        initNavigator();
    }

    private void initNavigator() {
        navigator = new CommonNavigator(getContext());
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);
    }

    public void setFadingEdge(int edge){
        if(navigator != null) {
            navigator.setFadingEdge(edge);
        }
    }

    public void setTabNoticeProvider(TabNoticeProvider provider) {
        this.noticeProvider = provider;
    }

    public TabNoticeProvider getTabNoticeProvider() {
        return noticeProvider;
    }

    public void setMode(int mode){
        this.mode = mode;
    }
}
