package com.baidu.rap.app.news.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.baidu.rap.app.main.widget.HomeTabView;
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener;
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider;
import com.baidu.rap.infrastructure.widget.tab.fanle.TabNoticeProvider;

/**
 * The tab row of the message center and of the profile pages: the home tab row, with a tab's badge
 * count settable directly (a count pushed by an event, not yet in the notice provider).
 */
public class NewsTabVew extends HomeTabView {

    public NewsTabVew(Context context) {
        super(context);
    }

    public NewsTabVew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindTabData(@NonNull TabDataProvider dataProvider, TabClickListener tabClickListener) {
        bindTabs(dataProvider, tabClickListener);
    }

    public void bindTabDataAndNotice(@NonNull TabDataProvider dataProvider, TabClickListener tabClickListener,
                                     TabNoticeProvider noticeProvider) {
        bindTabs(dataProvider, tabClickListener, noticeProvider);
    }

    public void refreshAllBadges() {
        updateAllBadges();
    }

    /**
     * Tab index now has num notices; the other tabs keep what the notice provider gives.
     */
    public void updateBadgeCount(final int index, final int num) {
        final TabNoticeProvider previous = getTabNoticeProvider();
        setTabNoticeProvider(new TabNoticeProvider() {
            @Override
            public int getTabNoticeNum(int pos) {
                if (pos == index) {
                    return num;
                }
                return previous == null ? 0 : previous.getTabNoticeNum(pos);
            }
        });
        updateBadge(index);
    }
}
