/*
 * Builds a MagicIndicator tab strip from caller-supplied providers. bind stores a data provider, a
 * click listener and an optional notice provider, then installs an adapter on the CommonNavigator
 * whose count, title views and indicator come from those fields. Each title is a badge wrapper
 * around a bold, non-scaling FanleTabTitleView, and it gets a dot badge when its notice count is
 * positive. notifyDataSetChanged rebuilds from the providers' current values, so bind has to come
 * first. selectTab forwards to the indicator's own page-selected handling.
 */
package com.baidu.rap.infrastructure.widget.tab.fanle;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 封装 {@link MagicIndicator} 的Tab
 */
public class FanleTabView extends MagicIndicator {

    /**
     * Created in the constructor; the methods that use it null-check it first.
     */
    protected CommonNavigator navigator;
    /**
     * The adapter and createTitleView read these fields on each call rather than capturing them,
     * so title views built later see the values from the most recent bind.
     */
    protected TabDataProvider dataProvider;
    protected TabClickListener tabClickListener;
    protected TabNoticeProvider noticeProvider;

    public FanleTabView(Context context) {
        this(context, null);
    }

    public FanleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavigator();
    }

    private void initNavigator() {
        navigator = new CommonNavigator(getContext());
        navigator.setSkimOver(true);
    }

    public void bind(@NonNull TabDataProvider dataProvider, final TabClickListener tabClickListener) {
        // Binds without a notice provider, so no title gets a badge.
        bind(dataProvider, tabClickListener, null);
    }

    public void bind(@NonNull TabDataProvider dataProvider, final TabClickListener tabClickListener, final TabNoticeProvider noticeProvider) {
        this.dataProvider = dataProvider;
        this.tabClickListener = tabClickListener;
        this.noticeProvider = noticeProvider;
        // The providers are stored before this check, so they are kept even when there is no
        // navigator to show them.
        if (navigator == null) {
            return;
        }

        // 绑定数据提供者
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return FanleTabView.this.dataProvider.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                return createTitleView(context, position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicator(context);
            }
        });
        // The navigator is attached after its adapter is set, so it has that adapter from the
        // moment it is attached.
        setNavigator(navigator);
    }

    /**
     * 设置边缘渐隐效果
     */
    public void setFadingEdge(int fadingEdge) {
        if (navigator != null) {
            navigator.setFadingEdge(fadingEdge);
        }
    }

    /**
     * 数据源变化后刷新
     */
    public void notifyDataSetChanged() {
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }

    /**
     * Wraps the text title in a BadgePagerTitleView so a badge can be anchored to it; position is
     * captured by the click callback, so each title reports its own index.
     */
    protected IPagerTitleView createTitleView(Context context, final int position) {
        BadgePagerTitleView titleView = new BadgePagerTitleView(context);

        FanleTabTitleView fanleTitleView = new FanleTabTitleView(context);
        fanleTitleView.setText(dataProvider.getTitle(position));
        fanleTitleView.setTextSize(15f);
        fanleTitleView.setNormalColor(ScreenUtils2.getColor(R.color.color_b3ffffff));
        fanleTitleView.setSelectedColor(ScreenUtils2.getColor(R.color.white));
        // Padding is 2dp on the left and 30dp on the right, which widens each tab's area toward
        // the next tab.
        fanleTitleView.setPadding(ScreenUtils2.dip2px(getContext(), 2f), 0, ScreenUtils2.dip2px(getContext(), 30f), 0);
        fanleTitleView.setGravity(Gravity.CENTER);
        fanleTitleView.setSingleLine();
        fanleTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // A min scale of 1.0 turns off the scale effect, because both formulas then give 1.0 for
        // any percent: 1.0 + (1.0 - 1.0) * p = 1.0.
        fanleTitleView.setMinScale(1.0f);
        // The title is bold only while selected, through FanleTabTitleView's selection callbacks.
        fanleTitleView.setIsBold(true);
        fanleTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null when bind was given null; clicks are then ignored.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
            }
        });

        titleView.setInnerPagerTitleView(fanleTitleView);
        // Only a positive count adds a badge; a count of zero or less, or no notice provider,
        // leaves the title bare, and the number itself is never displayed.
        if (noticeProvider != null && noticeProvider.getTabNoticeNum(position) > 0) {
            addBadge(context, titleView);
        }
        return titleView;
    }

    protected void addBadge(Context context, BadgePagerTitleView titleView) {
        // Returns early when a badge is already set, so repeated calls still add only one.
        if (titleView.getBadgeView() != null) {
            return;
        }
        ImageView badgeImageView = new ImageView(context);
        badgeImageView.setImageResource(R.drawable.unread_noti);
        titleView.setBadgeView(badgeImageView);
        // The offsets are added to the anchor edges, so the badge sits 16dp left of the content's
        // right edge and 5dp above its top.
        titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -ScreenUtils2.dip2px(context, 16f)));
        titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -ScreenUtils2.dip2px(context, 5f)));
        // With auto-cancel off, the badge stays when the tab is selected.
        titleView.setAutoCancelBadge(false);
    }

    public void selectTab(int position) {
        // MagicIndicator passes the position to its navigator; this updates the tab strip only and
        // moves no pager.
        onPageSelected(position);
    }

    /**
     * 指定指示器
     */
    protected IPagerIndicator createIndicator(Context context) {
        TabLinePagerIndicator indicator = new TabLinePagerIndicator(context);
        // 8dp replaces the 3dp default that the indicator sets in init.
        indicator.setLineHeight(UIUtil.dip2px(context, 8.0));
        // xOffset is added twice to each right edge, so 2dp widens the line by 4dp on the right
        // side only.
        indicator.setXOffset(UIUtil.dip2px(context, 2.0));
        // The left edge accelerates and the right edge decelerates, so in a forward scroll the
        // line first stretches and then contracts.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // With a single color, both blend indices resolve to it, so the line keeps one color.
        indicator.setColors(Color.parseColor("#B300ECBF"));
        return indicator;
    }
}
