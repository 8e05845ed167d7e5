/*
 * Arranges RecyclerView items left to right in rows, wrapping to a new row when the next item
 * would pass the content width, and scrolls the rows vertically. onLayoutChildren measures every
 * item once, stores its rectangle in itemRects and groups the items into Line objects.
 * alignCurrentLine vertically centers each finished row and moves it into lines. layoutItems then
 * attaches every stored item, shifted up by verticalOffset. scrollVerticallyBy clamps the offset
 * between 0 and the content height minus the visible height, then lays the items out again.
 */
package com.baidu.rap.app.videopublic.layoutmanager;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are laid out from cached rectangles rather than per scroll measurement, so the field
 * values below are only valid after onLayoutChildren has run.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private static final String TAG = "FlowLayoutManager";

    /**
     * 控件的宽高
     */
    protected int width, height;

    /**
     * 内容区域宽度
     */
    private int contentWidth;
    /**
     * 内边距
     */
    private int paddingRight, paddingTop, paddingLeft;

    /**
     * Reference to this manager, used by getUsableHeight to read the current size and padding.
     */
    final FlowLayoutManager self = this;

    public FlowLayoutManager() {
        // Auto-measure lets the RecyclerView size itself through a layout pass when its own size
        // is wrap_content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to wrapping their content, so each item's measured width decides where
        // the row wraps.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Y轴偏移总量，即当前已滑动的距离
     */
    private int verticalOffset = 0;
    /**
     * 整个内容布局的总高度
     */
    private int totalHeight = 0;

    /**
     * 当前行
     */
    private Line currentLine = new Line();

    /**
     * 行集合
     */
    private List<Line> lines = new ArrayList<>();

    /**
     * 每个Item的Rect集合
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // The local paddingTop shadows the field and acts as the running top of the current row,
        // starting from the stored top padding.
        totalHeight = 0;
        int paddingTop = this.paddingTop;
        currentLine = new Line();

        lines.clear();
        itemRects.clear();
        // Everything is rebuilt from scratch on each layout pass, so rows and rectangles from an
        // earlier data set never leak into this one.
        removeAllViews();

        // With no data the scroll offset is reset, so a later non-empty list starts at the top.
        if (getItemCount() == 0) {//没有数据时，将View全部移除到回收集合中
            detachAndScrapAttachedViews(recycler);
            verticalOffset = 0;
            return;
        }
        // During a pre-layout pass with nothing attached there is nothing to animate, so the pass
        // is skipped.
        if (getChildCount() == 0 && state.isPreLayout()) {
            //支持预布局
            return;
        }

        //初步测量所有的View，并将它们保存到行集合和Rect的集合中
        detachAndScrapAttachedViews(recycler);

        // Sizes and padding are captured here and kept in fields, because scrolling and row
        // wrapping read them later without measuring again.
        if (getChildCount() == 0) {
            //第一次加载或数据源发生变化时
            width = getWidth();
            height = getHeight();

            // 确定左内边距
            paddingLeft = getPaddingLeft();
            // 确定右内边距
            paddingRight = getPaddingRight();
            // 确定上内边距
            this.paddingTop = getPaddingTop();

            // Width available to a row; for example a 1080 width with 40 padding on each side
            // gives 1000.
            contentWidth = width - paddingLeft - paddingRight;
        }

        int lineHeight = 0;
        //累计当前行的宽度
        int lineWidth = 0;
        // Each position is fetched and measured once per layout pass, so layout cost grows with
        // the whole item count, not just the visible items.
        for (int index = 0; index < getItemCount(); index++) {
            View view = recycler.getViewForPosition(index);

            // A GONE item takes no space, but if it is the last position the open row still has to
            // be closed here, because the closing step further down is skipped by continue.
            if (View.GONE == view.getVisibility()) {//不需要显示
                if (index == getItemCount() - 1) {
                    //最后一行对齐
                    alignCurrentLine();
                    totalHeight+=lineHeight;
                }
                continue;
            }

            //测量item
            measureChildWithMargins(view, 0, 0);

            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // lineWidth holds the row width including this item. With contentWidth 300 and widths
            // 120, 100, 90, it becomes 120 and then 220, both of which fit. It would then be 310,
            // so the third item wraps.
            lineWidth = lineWidth + width;

            if (lineWidth <= contentWidth) {//不需要换行
                //当前行内的布局位置
                int tmpLeft = lineWidth - width;

                Rect rect = itemRects.get(index);
                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(paddingLeft + tmpLeft, paddingTop, paddingLeft + tmpLeft + width, paddingTop + height);
                itemRects.put(index, rect);

                // The row height is the tallest item so far; the centering step later uses it as
                // the box to center shorter items in.
                lineHeight = Math.max(lineHeight, height);

                currentLine.addItem(new Item(height, view, rect));
                currentLine.setTop(paddingTop);
                currentLine.setLineHeight(lineHeight);
            } else {//换行
                //对齐上一行
                alignCurrentLine();
                //需要重置行宽
                lineWidth = width;
                //重置行高，为下一行做准备
                paddingTop+=lineHeight;
                // The finished row's height is added to the total before the new row starts, and
                // the new row's top moves down by the same amount.
                totalHeight+=lineHeight;
                lineHeight = height;

                Rect rect = itemRects.get(index);
                if (rect == null) {
                    rect = new Rect();
                }
                // The wrapping item opens the new row at the left padding, and its width becomes
                // the new lineWidth.
                rect.set(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height);
                itemRects.put(index, rect);

                currentLine.addItem(new Item(height, view, rect));
                currentLine.setTop(paddingTop);
                currentLine.setLineHeight(lineHeight);
            }

            // The last row is never closed by a wrap, so it is aligned and counted here.
            if (index == getItemCount() - 1) {
                //最后一行对齐
                alignCurrentLine();
                totalHeight+=lineHeight;
            }
        }

        // Content is treated as at least as tall as the visible area, which keeps the scroll limit
        // (totalHeight minus usable height) from going negative.
        totalHeight = Math.max(totalHeight, getUsableHeight());
        layoutItems(recycler, state);
    }

    /**
     * 布局Item
     *
     * @param recycler 回收器
     * @param state    状态
     */
    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is attached in pre-layout or when empty, matching the early return in
        // onLayoutChildren.
        if (state.isPreLayout() || getItemCount() == 0) {
            return;
        }

        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop() + verticalOffset,
                getWidth() - getPaddingRight(), verticalOffset + (getHeight() - getPaddingBottom()));
        // Every stored item is attached, not only those on screen; each one is placed at its
        // cached rectangle moved up by verticalOffset.
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            float top = line.top;
            float lineHeight = line.lineHeight;
            List<Item> items = line.items;
            for (int j = 0; j < items.size(); j++) {
                Item item = items.get(j);
                View view = item.view;
                measureChildWithMargins(view, 0, 0);
                addView(view);
                Rect rect = items.get(j).bounds;
                layoutDecoratedWithMargins(view, rect.left, rect.top-verticalOffset, rect.right, rect.bottom-verticalOffset);
            }
        }

    }

    /**
     * 调整之前的布局位置
     */
    private void alignCurrentLine() {
        //y轴对其方式: 居中对齐
        List<Item> items = currentLine.items;
        // Items are moved down so that each one is centered in its row. The target top is line.top
        // + (lineHeight - item height) / 2, so with top 100, row height 60 and an item 40 tall,
        // the item moves to 110.
        for (int index = 0; index < items.size(); index++) {
            Item item = items.get(index);
            View view = item.view;
            int position = getPosition(view);
            // Only items above their centered position are moved; the tallest item already sits at
            // the row top and stays where it is.
            if(itemRects.get(position).top < (currentLine.top + (currentLine.lineHeight - items.get(index).height) / 2f)){
                Rect rect = itemRects.get(position);
                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(itemRects.get(position).left, (int) (currentLine.top + (currentLine.lineHeight - items.get(index).height) / 2f),
                        itemRects.get(position).right, (int) (currentLine.top + (currentLine.lineHeight - items.get(index).height) / 2f + getDecoratedMeasuredHeight(view)));
                itemRects.put(position, rect);
                //顺便更新item中的bounds
                item.setBounds(rect);
                items.set(index, item);
            }
        }
        currentLine.items = items;
        // The finished row is stored and a fresh Line is started, so this must run exactly once
        // per row before the next item is added.
        lines.add(currentLine);
        currentLine = new Line();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //实际要滑动的距离
        int travel = dy;

        //如果滑动到最顶部
        if (verticalOffset + dy < 0) {
            // Scrolling up past the start stops at offset 0; for example at offset 50 with dy of
            // -80, only -50 is applied.
            travel = -verticalOffset;
        } else if (verticalOffset + dy > totalHeight - getUsableHeight()) {//如果滑动到最底部
            // Scrolling down stops at the bottom; for example with totalHeight 1000, usable height
            // 600 and offset 350, a dy of 100 is cut to 50.
            travel = totalHeight - getUsableHeight() - verticalOffset;
        }

        //将竖直方向的偏移量+travel
        verticalOffset += travel;

        //平移容器内的item
        offsetChildrenVertical(-travel);
        // The returned travel is the distance actually scrolled, which RecyclerView uses to detect
        // hitting an edge.
        layoutItems(recycler, state);
        return travel;
    }

    private int getUsableHeight() {
        // Visible height between the top and bottom padding; this is the window size used for the
        // scroll limit.
        return  self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * 代表每行对象
     */
    public class Line {
        /**
         * 行的顶部
         */
        float top;

        /**
         * 行的行高
         */
        float lineHeight;

        /**
         * 每行的Item集合
         */
        List<Item> items = new ArrayList<>();

        public void setTop(float top) {
            this.top = top;
        }

        public void setLineHeight(float lineHeight) {
            this.lineHeight = lineHeight;
        }

        public void addItem(Item item) {
            items.add(item);
        }
    }

    public class Item {

        /**
         * item的高度
         */
        int height;

        /**
         * itemView
         */
        View view;

        /**
         * item的位置区域
         */
        Rect bounds;

        public void setBounds(Rect bounds) {
            this.bounds = bounds;
        }

        public Item(int height, View view, Rect bounds) {
            this.height = height;
            this.view = view;
            this.bounds = bounds;
        }
    }
}
