/*
 * Tab strip built on MagicIndicator. A CommonNavigator is created at construction, and bindTabs
 * gives it an adapter that takes the tab count from the data provider and builds titles and the
 * line indicator through createTitleView and createIndicator. Each title is a FanleTabTitleView
 * wrapped in a BadgePagerTitleView, so a numeric badge can sit at its top-right. Badge counts come
 * from the optional notice provider, both when titles are built and through updateBadge or
 * updateAllBadges. Settings such as mode are read only when the navigator asks for new views.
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
 * HomeTabView, 封装FanleTabTitleView、BadgePagerTitleView、CommonNavigator等 <br>
 * 使用： <br>
 * bindTabs(TabDataProvider dataProvider, TabClickListener tabClickListener) 必要API，提供headTab信息 <br>
 * setTabNoticeProvider(TabNoticeProvider noticeProvider) 可选API，提供badge信息 <br>
 * setFadingEdge(int offset) 可选API，是否需要渐隐效果 <br>
 * notifyDataChanged() 必要API，refresh ui效果 <br>
 */
public class HomeTabView extends MagicIndicator {

    public static final int TEXT_SIZE = 17;
    /**
     * Indicator line width in dp, converted to pixels in createIndicator.
     */
    public static final int LINE_WITH = 14;

    protected TabDataProvider dataProvider;
    protected TabNoticeProvider tabNoticeProvider;
    protected TabClickListener tabClickListener;
    protected CommonNavigator navigator;
    /**
     * Passed to each LinePagerIndicator when it is created; changing it later does not touch an
     * existing indicator.
     */
    protected int mode = LinePagerIndicator.MODE_EXACTLY;


    public HomeTabView(Context context) {
        this(context,null);
    }

    public HomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavigator();
    }


    private void initNavigator() {
        navigator = new CommonNavigator(getContext());
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);

    }

    /**
     * init Head Tab, without noticeProvider
     */
    public void bindTabs(@NonNull TabDataProvider dataProvider, TabClickListener tabClickListener) {
        bindTabs(dataProvider, tabClickListener, null);
    }

    /**
     * All three collaborators are stored before the null check, so they are kept even without a
     * navigator; a null noticeProvider means no badges.
     */
    public void bindTabs(@NonNull TabDataProvider dataProvider, TabClickListener tabClickListener, TabNoticeProvider noticeProvider) {
        this.dataProvider = dataProvider;
        this.tabClickListener = tabClickListener;
        this.tabNoticeProvider = noticeProvider;

        if (navigator == null) {
            return;
        }

        // The adapter reads dataProvider through the outer field, so a later bindTabs call changes
        // the count it reports.
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return HomeTabView.this.dataProvider.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createTitleView(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicator(context);
            }
        };

        navigator.setAdapter(navigatorAdapter);
        setNavigator(navigator);
    }

    /**
     * set Fading Edge
     */
    public void setFadingEdge(int offset) {
        if (navigator != null) {
            navigator.setFadingEdge(offset);
        }
    }

    public void setAdjustMode(boolean mode) {
        if (navigator != null) {
            navigator.setAdjustMode(mode);
        }
    }

    /**
     * 设置角标数据提供者, 默认为null
     */
    public void setTabNoticeProvider(TabNoticeProvider noticeProvider) {
        // Replacing the provider does not change titles already built; updateAllBadges or
        // notifyDataChanged applies it.
        this.tabNoticeProvider = noticeProvider;
    }

    public TabNoticeProvider getTabNoticeProvider() {
        return tabNoticeProvider;
    }

    /**
     * notifyDataChanged to update view
     */
    public void notifyDataChanged() {
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }

    /**
     * updateAllBadges, requires Badge, means tabNoticeProvider is not null
     */
    public void updateAllBadges() {
        if (navigator == null || navigator.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < navigator.getAdapter().getCount(); i++) {
            updateBadge(i);
        }
    }

    /**
     * updateOneBadges, requires Badge, means tabNoticeProvider is not null
     */
    public void updateBadge(int index) {
        if (navigator == null) {
            return;
        }
        IPagerTitleView titleView = navigator.getPagerTitleView(index);
        // Does nothing without a notice provider or when the view at index is not a badge title.
        if (tabNoticeProvider == null || !(titleView instanceof BadgePagerTitleView)) {
            return;
        }
        BadgePagerTitleView badgeTitleView = (BadgePagerTitleView) titleView;
        // A count of zero or below removes the badge. A positive count adds one only if none is
        // shown, because showBadge leaves an existing badge untouched.
        if (tabNoticeProvider.getTabNoticeNum(index) <= 0) {
            badgeTitleView.setBadgeView(null);
        } else {
            showBadge(getContext(), badgeTitleView, tabNoticeProvider.getTabNoticeNum(index), index);
        }
    }

    protected IPagerTitleView createTitleView(Context context, final int position) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        FanleTabTitleView fanleTabTitle = new FanleTabTitleView(context);
        // Titles are built from the data provider, so bindTabs must have run before the navigator
        // asks for views.
        fanleTabTitle.setText(dataProvider.getTitle(position));
        fanleTabTitle.setGravity(Gravity.CENTER);
        fanleTabTitle.setTextSize(TEXT_SIZE);

        fanleTabTitle.setNormalColor(ScreenUtils2.getColor(R.color.color_b3ffffff));
        fanleTabTitle.setSelectedColor(ScreenUtils2.getColor(R.color.white));

        fanleTabTitle.setPadding(ScreenUtils2.dp2px(getContext(), 20.0f), 0, ScreenUtils2.dp2px(getContext(), 20.0f), 0);

        fanleTabTitle.setGravity(Gravity.CENTER);
        fanleTabTitle.setSingleLine();
        fanleTabTitle.setEllipsize(TextUtils.TruncateAt.END);
        fanleTabTitle.setMinScale(1.0f);
        fanleTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The listener field is read at click time, so a later bindTabs changes which listener
        // receives clicks without rebuilding the titles.
        fanleTabTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
            }
        });


        badgePagerTitleView.setInnerPagerTitleView(fanleTabTitle);

        // A badge is added at build time only when a provider exists and its count is positive.
        if (tabNoticeProvider != null && tabNoticeProvider.getTabNoticeNum(position) > 0) {
            showBadge(context, badgePagerTitleView, tabNoticeProvider.getTabNoticeNum(position), position);
        }

        return badgePagerTitleView;
    }

    protected void showBadge(Context context, BadgePagerTitleView fanleTabTitle, int num, int position) {
        // An existing badge keeps its text, so a changed count is not shown until the badge has
        // been cleared.
        if (fanleTabTitle.getBadgeView() != null) {
            return;
        }

        TextView badgeView = new TextView(context);
        badgeView.setBackground(ContextCompat.getDrawable(context,R.drawable.unread_message_bg));
        badgeView.setTextSize(10);
        badgeView.setTextColor(ContextCompat.getColor(context, R.color.white));
        badgeView.setGravity(Gravity.CENTER);
        // The number is shown as is, with no "99+" cap.
        badgeView.setText(num + "");

        fanleTabTitle.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
        fanleTabTitle.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
        fanleTabTitle.setBadgeView(badgeView);

        // Auto-cancel is turned off only for the tab at position 2, so its badge is not cleared
        // automatically while others are. This reads tabNoticeProvider, which both callers check
        // for null first.
        if (position == 2 && tabNoticeProvider.getTabNoticeNum(position) > 0) {
            fanleTabTitle.setAutoCancelBadge(false);
        } else {
            fanleTabTitle.setAutoCancelBadge(true);
        }
    }

    protected IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // 14 dp converted to pixels, drawn as a white line with corner radius 5.
        indicator.setLineWidth(DisplayUtils.dp2px((float)LINE_WITH));
        indicator.setMode(mode);
        indicator.setRoundRadius(5);
        indicator.setColors(Color.parseColor("#FFFFFF"));
        indicator.setStartInterpolator(new AccelerateDecelerateInterpolator());
        return indicator;
    }

    /**
     * Affects only indicators created after this call.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

}
