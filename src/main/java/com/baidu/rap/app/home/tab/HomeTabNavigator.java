/*
 * Drives a two-title indicator header. Pager events go into a NavigatorHelper whose count is fixed
 * at 2, and the helper calls back onEnter, onLeave, onSelected and onDeselected, which are passed
 * on to the matching title view. Tab names come from a TabProvider, which is also told about
 * clicks. A click recolors both titles at once, while the middle line image changes only on
 * selection. setOnTabProvider has to run before attachment, because initViews reads the tab names
 * from the provider.
 */
package com.baidu.rap.app.home.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.rap.R;
import com.baidu.rap.app.home.container.TabInfo;

import net.lucode.hackware.magicindicator.NavigatorHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Two-title header, left and right. tabViews, leftTab and middleLine stay null until onAttachToMagicIndicator runs
 * initViews.
 */
public class HomeTabNavigator extends ConstraintLayout implements IPagerNavigator, NavigatorHelper.OnNavigatorScrollListener {
    /**
     * These 1-based values go to onTabSelected. tabViews and the helper callbacks use 0-based
     * indices instead.
     */
    public static final int TAB_LEFT = 1;
    public static final int TAB_RIGHT = 2;
    private SizeTransitionPagerTitleView leftTab;
    private SizeTransitionPagerTitleView rightTab;
    /**
     * Slot 0 is the left title and slot 1 the right, so helper indices map straight into this
     * array.
     */
    private SizeTransitionPagerTitleView[] tabViews;
    private TabProvider tabProvider;
    private ImageView middleLine;
    /**
     * Tracks the current index and scroll state, and turns pager events into per-tab enter, leave,
     * select and deselect calls on this navigator.
     */
    private NavigatorHelper navigatorHelper = new NavigatorHelper();

    public HomeTabNavigator(Context context) {
        this(context, null);
    }

    public HomeTabNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        navigatorHelper.setNavigatorScrollListener(this);
        // Matches the two title views. The guards in the callbacks drop any index from 2 upward.
        navigatorHelper.setTotalCount(2);
    }

    private void initViews() {
        // Clearing first keeps a repeated attach from inflating a second copy of the layout into
        // this view.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_navigator_layout, this);
        leftTab = view.findViewById(R.id.left_tab);
        rightTab = view.findViewById(R.id.right_tab);
        middleLine = view.findViewById(R.id.middle_line);

        tabViews = new SizeTransitionPagerTitleView[]{leftTab, rightTab};

        styleTabView(leftTab);
        styleTabView(rightTab);

        // The provider is read here directly, so it must already be set.
        leftTab.setText(tabProvider.getLeftTab().tabName);
        rightTab.setText(tabProvider.getRightTab().tabName);

        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A left click gives both titles the dark scheme at once and then reports
                // TAB_LEFT. It does not select a tab itself.
                updateTabColors(true);
                if (tabProvider != null) {
                    tabProvider.onTabSelected(TAB_LEFT);
                }
            }
        });

        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabColors(false);
                if (tabProvider != null) {
                    tabProvider.onTabSelected(TAB_RIGHT);
                }
            }
        });
    }

    /**
     * Titles are 17 when normal and 25 when selected, in the units of TextView.setTextSize(float),
     * and bold when selected.
     */
    private void styleTabView(SizeTransitionPagerTitleView pagerTitleView) {
        pagerTitleView.setNormalSize(17);
        pagerTitleView.setSelectedSize(25);
        pagerTitleView.setSelectedColor(Color.BLACK);
        pagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.color_black_80_a));
        pagerTitleView.setSelectedBold(true);
        pagerTitleView.setPadding(0, 0, 0, 0);
    }

    /**
     * true comes from a left click, false from a right click. Both titles always get the same
     * pair, so selected and normal colors stay in one scheme: black with color_black_80_a, or
     * white with color_white_80_a.
     */
    private void updateTabColors(boolean isHot) {
        if (isHot) {
            for (SizeTransitionPagerTitleView tabView : tabViews) {
                tabView.setSelectedColor(Color.BLACK);
                tabView.setNormalColor(getResources().getColor(R.color.color_black_80_a));
            }
            return;
        }
        for (SizeTransitionPagerTitleView tabView : tabViews) {
            tabView.setSelectedColor(Color.WHITE);
            tabView.setNormalColor(getResources().getColor(R.color.color_white_80_a));
        }
    }

    /**
     * Index 0 shows icon_hot_line. Any other index shows icon_play_line.
     */
    private void updateMiddleLine(boolean isHot) {
        if (isHot) {
            middleLine.setImageResource(R.drawable.icon_hot_line);
        } else {
            middleLine.setImageResource(R.drawable.icon_play_line);
        }
    }

    public void setOnTabProvider(TabProvider tabProvider) {
        this.tabProvider = tabProvider;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // While getScrollState() returns 0, every layout pass replays the helper's getCurrentIndex()
        // position through onPageSelected and onPageScrolled with zero offsets.
        if (navigatorHelper.getScrollState() == 0) {
            onPageSelected(navigatorHelper.getCurrentIndex());
            onPageScrolled(navigatorHelper.getCurrentIndex(), 0, 0);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // All four helper callbacks use the same upper-bound guard before indexing tabViews.
        if (index >= tabViews.length) {
            return;
        }
        tabViews[index].onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (index >= tabViews.length) {
            return;
        }
        tabViews[index].onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (index >= tabViews.length) {
            return;
        }
        tabViews[index].onSelected(index, totalCount);
        // A click only recolors the titles. The middle line changes only here, when onSelected reaches
        // this navigator.
        updateMiddleLine(isFirstTab(index));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (index >= tabViews.length) {
            return;
        }
        tabViews[index].onDeselected(index, totalCount);
    }

    @Override
    public void onPageScrolled(int index, float leavePercent, int leavePixels) {
        // The helper works out which tab enters, leaves or is selected, and calls the callbacks
        // above.
        navigatorHelper.onPageScrolled(index, leavePercent, leavePixels);
    }

    @Override
    public void onPageSelected(int index) {
        navigatorHelper.onPageSelected(index);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        navigatorHelper.onPageScrollStateChanged(position);
    }

    @Override
    public void onAttachToMagicIndicator() {
        initViews();
    }

    private boolean isFirstTab(int index) {
        return index == 0;
    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    /**
     * getLeftTab and getRightTab are read once, when the views are built. onTabSelected receives
     * TAB_LEFT or TAB_RIGHT on a click.
     */
    public interface TabProvider {
        TabInfo getLeftTab();

        TabInfo getRightTab();

        void onTabSelected(int pos);
    }
}
