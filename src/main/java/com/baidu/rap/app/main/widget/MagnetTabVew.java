/*
 * Wraps a MagicIndicator around a CommonNavigator whose adapter builds each tab from a
 * TabDataProvider: a bold, single-line title inside a BadgePagerTitleView, plus one rounded
 * LinePagerIndicator. setTabs or setTabsWithNotice stores the providers, installs the adapter and
 * attaches the navigator. The adapter reads the providers only when it builds views, so later data
 * changes need refresh(). Badge counts come from an optional TabNoticeProvider: createTitleView
 * adds a badge for a positive count, and refreshBadge or refreshBadges re-check counts on views
 * that already exist. setDotMode and setMode are read only when badges or the indicator are
 * created, so they apply to what is built after the call.
 */
package com.baidu.rap.app.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.rap.R;
import common.utils.DisplayUtils;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.tab.fanle.FanleTabTitleView;
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener;
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider;
import com.baidu.rap.infrastructure.widget.tab.fanle.TabNoticeProvider;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 基于CommonNavigator的Tab封装
 */
public class MagnetTabVew extends MagicIndicator {

    /**
     * Title text size passed to every tab's FanleTabTitleView.setTextSize.
     */
    public static final int TEXT_SIZE = 16;

    /**
     * Indicator line width, converted with DisplayUtils.dp2px before use.
     */
    public static final int LINE_WITH = 16;

    /**
     * Created in the constructor, so it is non-null in practice; every public method still checks
     * it before use.
     */
    protected CommonNavigator navigator;

    /**
     * Null until setTabs or setTabsWithNotice runs; the adapter calls it for the tab count and for
     * each title.
     */
    protected TabDataProvider dataSource;

    /**
     * Read when a tab is clicked, not when the tab is built, so replacing it also affects tabs
     * that already exist.
     */
    protected TabClickListener tabClickListener;

    /**
     * May be null, and then no badge is shown; every badge path checks it first.
     */
    protected TabNoticeProvider noticeProvider;

    // true时显示数字角标,false显示红点
    protected boolean dotMode = true;

    /**
     * Read only in createIndicator, so a change made with setMode appears the next time the
     * indicator is built.
     */
    protected int mode = LinePagerIndicator.MODE_EXACTLY;

    public MagnetTabVew(Context context) {
        this(context, null);
    }

    public MagnetTabVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The navigator is only configured here; it is not attached to this indicator until
        // setTabsWithNotice calls setNavigator.
        initNavigator();
    }

    private void initNavigator() {
        navigator = new CommonNavigator(getContext());
        // Adjust mode starts on, so tabs share the width evenly until setAdjustMode(false) is
        // called.
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);
    }

    public void setTabs(@NonNull TabDataProvider dataSource, TabClickListener tabClickListener) {
        // Passes a null notice provider, so no badges appear unless setTabNoticeProvider and
        // refreshBadges are called later.
        setTabsWithNotice(dataSource, tabClickListener, null);
    }

    /**
     * 设置Tab及角标交互
     * @param dataSource tab的数据提供
     * @param tabClickListener tab点击监听事件
     * @param noticeProvider tab显示角标的接口
     */
    public void setTabsWithNotice(@NonNull TabDataProvider dataSource, TabClickListener tabClickListener,
                                  TabNoticeProvider noticeProvider) {
        this.dataSource = dataSource;
        this.tabClickListener = tabClickListener;
        this.noticeProvider = noticeProvider;
        if (navigator == null) {
            return;
        }
        // Each call installs a new adapter, so calling this again rebuilds every title and the
        // indicator from the new providers.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return MagnetTabVew.this.dataSource.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                return createTitleView(context, position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicator(context);
            }
        });

        // Attaches the navigator to this MagicIndicator so that it is laid out and drawn.
        setNavigator(navigator);
    }

    /**
     * 边缘淡出效果设置
     * @param fadingEdge 边缘宽度
     */
    public void setFadingEdge(int fadingEdge) {
        if (navigator != null) {
            navigator.setFadingEdge(fadingEdge);
        }
    }

    /**
     * 设置是否自适应，true时按照tab的个数均分宽度
     * @param adjustMode 是否自适应
     */
    public void setAdjustMode(boolean adjustMode) {
        if (navigator != null) {
            navigator.setAdjustMode(adjustMode);
        }
    }

    /**
     * Tab上面显示的角标样式
     * 需在添加角标之前调用
     * @param dotMode true角标用数字显示，false角标用红点显示
     */
    public void setDotMode(boolean dotMode) {
        // A badge that is already attached keeps its type, because attachBadge returns early while
        // a badge exists.
        this.dotMode = dotMode;
    }

    /**
     * 更新角标的接口
     * @param noticeProvider 角标接口
     */
    public void setTabNoticeProvider(TabNoticeProvider noticeProvider) {
        // Only stores the provider; existing tabs change only after refreshBadges, refreshBadge or
        // refresh.
        this.noticeProvider = noticeProvider;
    }

    public TabNoticeProvider getTabNoticeProvider() {
        return this.noticeProvider;
    }

    /**
     * 刷新导航栏
     */
    public void refresh() {
        if (navigator != null) {
            // Rebuilds every title view and the indicator, which re-reads titles, badge counts,
            // dot mode and mode.
            navigator.notifyDataSetChanged();
        }
    }

    /**
     * 刷新角标
     */
    public void refreshBadges() {
        if (navigator == null || navigator.getAdapter() == null) {
            return;
        }
        // Loops over the adapter's current count, so tabs added without refresh() are not covered.
        for(int i = 0; i < navigator.getAdapter().getCount(); i++) {
            refreshBadge(i);
        }
    }

    /**
     * 刷新单个角标
     * @param index 角标所在的位置
     */
    public void refreshBadge(int index) {
        if (navigator == null) {
            return;
        }
        // The instanceof check below also skips a null result, so the method returns quietly when
        // no view is found.
        IPagerTitleView view = navigator.getPagerTitleView(index);
        if (noticeProvider != null && view instanceof BadgePagerTitleView) {
            BadgePagerTitleView titleView = (BadgePagerTitleView)view;
            // A count of zero or less removes the badge. A positive count replaces the badge in
            // number mode, and otherwise only adds one if none is attached.
            if (noticeProvider.getTabNoticeNum(index) <= 0) {
                titleView.setBadgeView(null);
            } else {
                // In number mode, the old badge is removed so that attachBadge builds a new
                // TextView with the current count. For example, a count that goes from 3 to 5
                // shows "5". In dot mode, the existing dot is kept.
                if (dotMode) {
                    titleView.setBadgeView(null);
                }
                attachBadge(getContext(), titleView, noticeProvider.getTabNoticeNum(index), index);
            }
        }
    }

    /**
     * 创建Title View，可重写，目前是BadgePagerTitleView
     * @param context 上下文
     * @param position tab位置
     * @return 创建的Title View
     */
    protected IPagerTitleView createTitleView(Context context, final int position) {
        // The outer BadgePagerTitleView carries the badge, and the inner FanleTabTitleView carries
        // the text and colours.
        BadgePagerTitleView tabView = new BadgePagerTitleView(context);
        FanleTabTitleView tabTitle = new FanleTabTitleView(context);
        tabTitle.setText(dataSource.getTitle(position));
        tabTitle.setGravity(Gravity.CENTER);
        tabTitle.setTextSize(TEXT_SIZE);
        // Unselected tabs use the color_b3ffffff resource and the selected tab uses white.
        tabTitle.setNormalColor(ScreenUtils2.getColor(R.color.color_b3ffffff));
        tabTitle.setSelectedColor(ScreenUtils2.getColor(R.color.white));
        tabTitle.setPadding(ScreenUtils2.dp2px(getContext(), 8), 0,
                ScreenUtils2.dp2px(getContext(), 8), 0);
        tabTitle.setGravity(Gravity.CENTER);
        tabTitle.setSingleLine();
        tabTitle.setEllipsize(TextUtils.TruncateAt.END);
        tabTitle.setMinScale(1.0F);
        tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The listener keeps its own position but looks up tabClickListener only when the tab is
        // clicked.
        tabTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
            }
        });

        tabView.setInnerPagerTitleView(tabTitle);

        // Only a positive count adds a badge when the view is built; a zero or negative count
        // leaves the tab without one.
        if (noticeProvider != null && noticeProvider.getTabNoticeNum(position) > 0) {
            attachBadge(context, tabView, noticeProvider.getTabNoticeNum(position), position);
        }
        return tabView;
    }

    /**
     * Tab角标绑定
     * @param context 传递的参数
     * @param tabView 被绑定的View
     * @param num 显示的数字 dotMode为true时用得到
     * @param position 绑定到第几个tab
     */
    protected void attachBadge(Context context, BadgePagerTitleView tabView, int num, int position) {
        // Returning while a badge exists means repeated calls never stack badges. In dot mode, it
        // also means the count shown does not change unless the caller first clears the old badge.
        if (tabView.getBadgeView() != null) {
            return;
        }
        View view;
        if (dotMode) {
            TextView textView = new TextView(context);
            view = textView;
            textView.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.unread_message_bg));
            textView.setTextSize(10);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            textView.setGravity(Gravity.CENTER);
            // num is used only in this branch; the dot branch shows a fixed drawable with no
            // count.
            textView.setText(num + "");
        } else {
            ImageView badgeImageView = new ImageView(context);
            view = badgeImageView;
            badgeImageView.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.message_dot_with_size_bg));
        }
        // Anchors the badge to the top-right corner of the title's content, with zero offset.
        tabView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
        tabView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
        tabView.setBadgeView(view);

        // 特殊处理，第三个tab有角标时，角标不自动消失
        if (position == 2 && noticeProvider.getTabNoticeNum(position) > 0) {
            // With auto-cancel off, the third tab (index 2) keeps its badge when selected. Every
            // other tab, and index 2 when its count is not positive, has its badge removed on
            // selection by BadgePagerTitleView.
            tabView.setAutoCancelBadge(false);
        } else {
            tabView.setAutoCancelBadge(true);
        }
    }

    /**
     * 创建指示器
     * @param context 上下文
     * @return 指示器
     */
    protected IPagerIndicator createIndicator(Context context) {
        // The line is 16 dp wide (LINE_WITH), uses the mode set by setMode, has a 5 px corner
        // radius and one fixed colour, and its start edge moves with accelerate-decelerate easing.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineWidth(DisplayUtils.dp2px(LINE_WITH));
        indicator.setMode(mode);
        indicator.setRoundRadius(5);
        indicator.setColors(Color.parseColor("#FF5DFF6C"));
        indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
        return indicator;
    }

    /**
     * LinePagerIndicator 绘制模式
     */
    public void setMode(int mode) {
        // Takes effect only when the indicator is next created, for example after setTabs or
        // refresh().
        this.mode = mode;
    }
}
