/*
 * Shows a horizontally scrolling strip of tab cells kept in step with a ViewPager, with a sliding
 * indicator bar under the current tab. setData copies the tab data, reuses or inflates cells, then
 * sets text and colours. After the next layout pass it scrolls to the pager's current item, so
 * setViewPager must be called before that layout. The page listener updates currentIndex and
 * positionOffset. During drags it does so in onPageScrolled. After a tab click it waits and
 * updates in onPageSelected, because clickSwitching is set until the pager goes idle. onDraw
 * places the indicator under currentIndex and blends it toward the next tab by positionOffset.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.live.sdk.res.LiveResourceIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.TabItemData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.SkinUtil;
import com.baidu.live.master.tbadk.widget.horizonalscrolllistview.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ScrollHorizontalTabView extends MyHorizontalScrollView {

    /**
     * Fixed pixel sizes, so the indicator does not depend on the length of the tab text.
     */
    private final int indicatorHeight = BdUtilHelper.getDimens(TbadkCoreApplication.getInst(), LiveResourceIds.Dimens.sdk_ds5);
    private final int indicatorWidth = BdUtilHelper.getDimens(TbadkCoreApplication.getInst(), LiveResourceIds.Dimens.sdk_ds64);

    public interface ScrollTabPageListener {
        public void onTabSelected(int newPosition, TabItemData tabData);

        /**
         * Returning false makes onPageSelected return early, skipping onTabSelected and the update
         * of currentIndex and colours.
         */
        public boolean interceptTabSelect(int newPosition, TabItemData tabData);

        public void onTabScrolled(int newPosition, float positionOffset, int positionOffsetPixels);
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private int lastPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (scrollTabListener != null) {
                scrollTabListener.onTabScrolled(position, positionOffset, positionOffsetPixels);
            }
            // The host listener is told first, even when there are no cells to move.
            final int tabCount = tabContainer.getChildCount();
            if (tabCount == 0) {
                return;
            }
            // During a drag, position is the left page of the visible pair and positionOffset is
            // the fraction toward the next one. With position 1, offset 0.5 and a cell 200px wide,
            // the strip scrolls to tab 1 plus 100px.
            if (!clickSwitching) {
                if (currentIndex != position) {
                    lastPosition = currentIndex;
                }
                currentIndex = position;
                ScrollHorizontalTabView.this.positionOffset = positionOffset;
                scrollToTab(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
                updateTabStates();
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            final int tabCount = tabContainer.getChildCount();
            if (tabCount == 0) {
                return;
            }
            if (viewPager == null) {
                return;
            }
            // Once idle, the indicator sits exactly under currentIndex again and click mode ends,
            // so later drags are tracked frame by frame.
            if (state == viewPager.SCROLL_STATE_IDLE) {
                positionOffset = 0.0f;
                clickSwitching = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabItemData tabItemData = ListUtils.getItem(tabs, position);
            if (scrollTabListener != null && !scrollTabListener.interceptTabSelect(position, tabItemData)) {
                return;
            }
            if (scrollTabListener != null) {
                scrollTabListener.onTabSelected(position, tabItemData);
            }
            // Only after a tab click: scroll frames were ignored, so the strip and colours are
            // updated once here.
            if (clickSwitching == true) {
                if (currentIndex != position) {
                    lastPosition = currentIndex;
                }
                currentIndex = position;
                scrollToTab(position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
                updateTabStates();
                invalidate();
            }
        }

    }

    /**
     * tabs, tabViews and tabContainer's children share indices: cell i shows tabs entry i.
     */
    private final List<TabItemData> tabs = new ArrayList<TabItemData>();

    private LinearLayout tabContainer;

    private final List<View> tabViews = new ArrayList<View>();

    private ViewPager viewPager;

    private ScrollTabPageListener scrollTabListener;

    private final TabPageChangeListener pageChangeListener = new TabPageChangeListener();

    private Paint indicatorPaint;

    // indicator的颜色
    private int indicatorColor;

    /**
     * Set by a click that changes the page and cleared when scrolling goes idle. While it is set,
     * onPageScrolled does not move the indicator through the pages in between.
     */
    private boolean clickSwitching = false;

    private int currentIndex = 0;

    private int tabTextSize;

    private float positionOffset = 0f;

    /**
     * Starts in dp and is converted to pixels in initView. It is the left margin kept before the
     * selected tab when scrolling.
     */
    private int scrollOffset = 52;

    /**
     * Remembers the last requested scroll, so repeated frames with the same target do not call
     * scrollTo again.
     */
    private int lastScrollX = 0;

    public ScrollHorizontalTabView(Context context) {
        super(context);
        initView();
    }


    public ScrollHorizontalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScrollHorizontalTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

    }

    private void initView() {

        indicatorColor = SkinUtil.getColor(LiveResourceIds.Colors.sdk_cp_cont_b);

        setHorizontalScrollBarEnabled(false); // 隐藏滚动条

        tabContainer = new LinearLayout(getContext());
        tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tabContainer.setClipChildren(false);

        addView(tabContainer);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        //滚动偏移量由dp转换为px
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converted in place, so this must run only once per instance. At density 2.0, 52dp
        // becomes 104px.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        tabTextSize = getContext().getResources().getDimensionPixelSize(LiveResourceIds.Dimens.sdk_tbfontsize44);
    }

    /**
     * Null or empty data clears tabs, and updateTabViews then removes every cell.
     */
    public void setData(List<TabItemData> data) {
        tabs.clear();
        if (!ListUtils.isEmpty(data)) {
            tabs.addAll(data);
        }

        updateTabViews();

        updateTabTexts();

        updateTabStates();

        // Cell positions are only known after layout, so the scroll waits for the next global
        // layout. The listener removes itself so it runs once per setData.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                currentIndex = viewPager.getCurrentItem();
                scrollToTab(currentIndex, 0);
            }
        });
    }

    /**
     * Existing cells are kept, and only the difference is inflated or trimmed from the end. Going
     * from 3 to 5 tabs inflates 2 new cells, and going from 5 to 3 drops the last 2.
     */
    private void updateTabViews() {
        final int newCount = tabs.size();
        final int oldCount = tabViews.size();

        final int iconPadding = getContext().getResources().getDimensionPixelSize(LiveResourceIds.Dimens.sdk_ds4);
        final int textPaddingHorizontal = getContext().getResources().getDimensionPixelSize(LiveResourceIds.Dimens.sdk_ds32);

        if (newCount > oldCount) { // item数量增多，添加新的cell
            for (int i = oldCount; i < newCount; i++) {
                // 添加新的cell
                View cell = LayoutInflater.from(getContext()).inflate(LiveResourceIds.LayoutRes2.live_master_sdk_scroll_horizatal_item, null, false);
                cell.setOnClickListener(tabClickListener);

                TabViewHolder holder = new TabViewHolder(cell);
                if (holder.titleView != null) {
                    holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                }
                tabViews.add(cell);
            }
        } else if (newCount < oldCount) { // 移除过多的cell
            for (int i = oldCount - 1; i >= newCount; i--) {
                tabViews.remove(i);
            }
        }

        // Reused cells are still attached to the container, and adding a view that already has a
        // parent throws, so all children are removed first and re-added in order.
        tabContainer.removeAllViews();
        final int tabCount = tabViews.size();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < tabCount; i++) {
            tabContainer.addView(tabViews.get(i), lp);
        }
    }

    private void updateTabTexts() {
        final int tabSize = tabs.size();
        final int tabViewSize = tabViews.size();
        for (int i = 0; i < tabSize && i < tabViewSize; i++) {
            TabItemData tab = tabs.get(i);
            // A null entry ends the loop, so the cells after it keep their earlier text.
            if (tab == null) {
                return;
            }
            View v = tabViews.get(i);
            TabViewHolder holder = new TabViewHolder(v);
            if (holder.titleView != null) {
                holder.titleView.setText(tab.tabName);
            }
            // The icon shows only when the tab's extra is the Boolean true. Any other value hides
            // it.
            if (holder.iconView != null && tab.extra instanceof Boolean && (Boolean) tab.extra) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            return;
        }
        // setOnPageChangeListener holds one listener, so it replaces whatever was set before. With
        // no adapter, the pager is stored but no page events reach this view.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    public void setScrollTabPageListener(ScrollTabPageListener listener) {
        this.scrollTabListener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        selectTab(index, true);
    }

    /**
     * With smooth on, the cell's on-screen x is checked. If its left edge is off screen to the
     * left, the strip scrolls left by sdk_ds160. If the space from that edge to the right side of
     * the screen is smaller than sdk_ds160, it scrolls right by the same amount. For example, on a
     * 1080px screen a cell at x=1000 leaves 80px and scrolls right. The scrolls are posted so they
     * run after the current pass.
     */
    public void selectTab(int index, boolean smooth) {

        if (smooth) {
            View selectedView = ListUtils.getItem(tabViews, index);
            int[] positions = new int[2];
            selectedView.getLocationOnScreen(positions);
            int equipmentWidth = BdUtilHelper.getEquipmentWidth(this.getContext()) - positions[0];
            final int extendWidth = getContext().getResources().getDimensionPixelSize(LiveResourceIds.Dimens.sdk_ds160);
            if (positions[0] < 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollBy(0 - extendWidth, 0);
                    }
                });
            } else if (equipmentWidth < extendWidth) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollBy(getContext().getResources().getDimensionPixelSize(LiveResourceIds.Dimens.sdk_ds160), 0);
                    }
                });
            }
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        updateTabStates();
    }

    private void setTabSelectedStyle(TextView textView, boolean isSelected) {
        if (textView == null) {
            return;
        }
        if (isSelected) {
            SkinUtil.setViewTextColor(textView, LiveResourceIds.Colors.sdk_cp_cont_b);
        } else {
            SkinUtil.setViewTextColor(textView, LiveResourceIds.Colors.sdk_cp_cont_j);
        }
    }

    /**
     * The clicked cell is found by identity, and an unmatched view falls back to index 0.
     * clickSwitching is set only when the page will actually change, because clicking the current
     * tab produces no scroll that would reach idle and clear it.
     */
    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = 0;
            for (int i = 0, count = tabViews.size(); i < count; i++) {
                if (v == tabViews.get(i)) {
                    index = i;
                    break;
                }
            }
            if (viewPager == null || viewPager.getCurrentItem() != index) {
                clickSwitching = true;
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabViews.isEmpty()) {
            return;
        }
        int height = getHeight();
        // 画指示器
        indicatorPaint.setColor(indicatorColor);

        View currentTabView = tabContainer.getChildAt(currentIndex);

        // The indicator is centred in the cell's content area. For a 200px cell with 20px padding
        // on each side, the content is 160px, and a 64px indicator starts 20 + 48 = 68px from the
        // cell's left edge.
        int currentTabWidth = currentTabView.getWidth() - currentTabView.getPaddingLeft() - currentTabView.getPaddingRight();
        float lineLeft = tabContainer.getLeft() + currentTabView.getLeft() + currentTabView.getPaddingLeft() + (currentTabWidth - indicatorWidth) / 2;
        float lineRight = lineLeft + indicatorWidth;
        // Linear blend toward the next tab. At offset 0.25 both edges lie 75% of the way at the
        // current tab's position and 25% at the next tab's.
        if (positionOffset > 0.f && currentIndex < (tabContainer.getChildCount() - 1)) {

            View nextTabView = tabContainer.getChildAt(currentIndex + 1);
            int nextTabWidth = nextTabView.getWidth() - nextTabView.getPaddingRight() - nextTabView.getPaddingLeft();
            float nextTabLeft = nextTabView.getLeft() + nextTabView.getPaddingLeft() + tabContainer.getLeft() + (nextTabWidth - indicatorWidth ) / 2;
            float nextTabRight = nextTabLeft + indicatorWidth;

            lineLeft = (positionOffset * nextTabLeft + (1.0f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1.0f - positionOffset) * lineRight);
        }
        // The bar is anchored to the bottom edge, indicatorHeight tall, with 10px rounded corners.
        canvas.drawRoundRect(new RectF(lineLeft, height - indicatorHeight, lineRight, height), 10, 10, indicatorPaint);
    }

    /**
     * 更新Tab的状态，即选中与未选中的文字颜色
     */
    private void updateTabStates() {
        final int tabCount = tabViews.size();
        for (int i = 0; i < tabCount; i++) {
            View cell = tabViews.get(i);
            TabViewHolder holder = new TabViewHolder(cell);

            if (holder.titleView != null) {
                if (i == currentIndex) {
                    setTabSelectedStyle(holder.titleView, true);
                } else {
                    setTabSelectedStyle(holder.titleView, false);
                }
            }
        }
    }

    /**
     * 滚动到制定的tab位置
     */
    private void scrollToTab(int position, int extraOffset) {
        if (tabViews.isEmpty()) {
            return;
        }
        // The scroll target is the cell's left edge plus the drag offset, minus scrollOffset so
        // part of the previous tab stays visible. The first tab at rest is not shifted, so it
        // aligns at 0. A cell at 300px with a 104px offset gives scrollX 196.
        View selectedTab = tabViews.get(position);
        int scrollX = selectedTab.getLeft() + extraOffset;

        if (position > 0 || extraOffset > 0) {
            scrollX -= scrollOffset;
        }
        if (scrollX != lastScrollX) {
            lastScrollX = scrollX;
            scrollTo(scrollX, 0);
        }
    }

    /**
     * Created fresh on each use instead of being cached on the cell, so both views are looked up
     * by id every time.
     */
    private class TabViewHolder {
        TextView titleView;
        TextView iconView;

        public TabViewHolder(View v) {
            titleView = (TextView) v.findViewById(LiveResourceIds.Ids.tv_item);
            iconView = (TextView) v.findViewById(LiveResourceIds.Ids.tv_icon);
        }
    }
}
