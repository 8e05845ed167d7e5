/*
 * Lays out children left to right in wrapped lines, like words in a paragraph, with optional
 * limits on line count and items per line. onMeasure walks the visible children to find the widest
 * line and the sum of the line heights. onLayout repeats the same wrap test, groups the children
 * into lines, lineHeights and lineWidths, and then places each line by layoutDirection. Both
 * passes must apply the same wrap rules, or the measured size would not match the placed lines.
 * Children need margin layout params, which the generateLayoutParams overrides supply.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.baidu.rap.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt from scratch in every onLayout; index i of lines, lineHeights and lineWidths
     * describes the same line.
     */
    protected List<List<View>> lines = new ArrayList<List<View>>();// 每一行view组成一个list
    protected List<Integer> lineHeights = new ArrayList<Integer>();
    protected List<Integer> lineWidths = new ArrayList<>();
    private List<View> currentLine = new ArrayList<View>();
    private int maxLine = -1; // 最大行数，如果<0，则无限制
    private int maxColumn = -1; // 每行最大个数，如果<0，则无限制
    private int layoutDirection; // 设置排列的方向，可以居左，居中，或者居右

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                ViewIds.ClipViewLayoutStyleable.FlowLayout);
        // Attribute index 6 picks the alignment, -1 for left (the default), 0 for centered and 1
        // for right, matching the cases in onLayout.
        layoutDirection = a.getInt(6, -1);
        // RTL 语言环境下：居左改为居右，其余改为居左
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
            if(layoutDirection == -1){
                layoutDirection = 1;
            }else {
                layoutDirection = -1;
            }
        }
        a.recycle();
    }

    /**
     * 设置最大行数.
     *
     * @param line 少于等于0时忽略
     */
    public void setMaxLine(int line) {
        if (line > 0) {
            this.maxLine = line;
        }
    }

    /**
     * 设置每行最大个数.
     *
     * @param col 少于等于0时忽略
     */
    public void setMaxColumn(int col) {
        if (col > 0) {
            this.maxColumn = col;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得它的父容器为它设置的测量模式和大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 如果是warp_content情况下，记录宽和高
        int width = 0;
        int height = 0;
        /**
         * 记录每一行的宽度，width不断取最大宽度
         */
        int lineWidth = 0;
        /**
         * 每一行的高度，累加至height
         */
        int lineHeight = 0;

        int itemInLine = 0; // 每行包含的view个数
        int lineCount = 0; // 已换行的次数

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // A gone child takes no space, but if it is the last child the open line still has to
            // be added to the totals, because the usual end-of-loop step below is skipped.
            if (child.getVisibility() == View.GONE) {
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // measure每一个child
            measureChildWithMargins(child, widthMeasureSpec, 0,
                    heightMeasureSpec, 0);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            // Sizes include margins, so the wrap test and the totals count the space around each
            // child.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            boolean newLine = false;//true:换行
            // With a column limit, a line also breaks once it already holds a multiple of
            // maxColumn items; for example, with maxColumn 3 the fourth child sees itemInLine 3
            // and starts a new line even if it would fit.
            if (maxColumn == -1) {
                newLine = lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight();
            } else {
                //因为从0开始，所以要考虑到是否已是整数倍
                newLine = lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight() || (itemInLine != 0 && itemInLine % maxColumn == 0);
            }
            // Once a wrap would start a line past maxLine the loop stops, and the remaining
            // children are neither measured nor counted.
            if (maxLine == -1 || lineCount < maxLine - 1 || !newLine) {
                if (newLine) {
                    lineCount++;
                    // 记录LineHeight
                    height += lineHeight;
                    // The wrapping child opens the new line, so its size seeds lineHeight and
                    // lineWidth instead of being added to them.
                    lineHeight = childHeight;
                    // 记录LineWidth
                    width = Math.max(width, lineWidth);
                    lineWidth = childWidth;
                    //重置
                    itemInLine = 0;
                } else {
                    // 否则累加值lineWidth,lineHeight取最大高度
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
            } else {
                // Reached when a wrap would pass maxLine; the open line is added to the totals.
                // Example: with maxLine 2 the first wrap raises lineCount to 1, and the next wrap
                // fails lineCount < 1, so measuring ends after two lines.
                width = Math.max(lineWidth, width);
                height += lineHeight;
                break;
            }
            // Counts the child just handled, so after a wrap the count is 1 for the child that
            // opened the line.
            itemInLine++;
            // 最后一个child
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // EXACTLY takes the parent's size as given; any other mode uses the content size plus
        // padding, with no clamp to an AT_MOST bound.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize
                        : width + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize
                        : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing here keeps a repeated layout pass from stacking new lines onto those of the
        // previous pass.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();
        int width = getWidth();
        int childCount = getChildCount();

        int lineWidth = 0;
        int lineHeight = 0;
        int itemInLine = 0;//每行项的数量
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            boolean newLine = false;//true:换行
            if (maxColumn == -1) {
                newLine = lineWidth + lp.leftMargin + lp.rightMargin + childW > width - getPaddingLeft() - getPaddingRight();
            } else {
                newLine = lineWidth + lp.leftMargin + lp.rightMargin + childW > width - getPaddingLeft() - getPaddingRight() || (itemInLine != 0 && itemInLine % maxColumn == 0);
            }
            // 如果需要换行
            if (newLine) {
                // 记录第一行Height,width
                lineHeights.add(lineHeight);
                // If the very first visible child is too wide for the line, this records an empty
                // line of height 0 before it.
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                //重置行宽。
                lineWidth = 0;
                // The wrapping child's height, with its margins, starts the new line's height.
                lineHeight = childH + lp.topMargin + lp.bottomMargin;
                currentLine = new ArrayList<View>();
                itemInLine = 0;
            }
            // 达到最大行数则停止
            if (maxLine != -1 && lines.size() >= maxLine) {
                // Checked after the wrap is recorded, so with maxLine 2 the break comes once two
                // lines are complete, and the child that would open a third line is not placed.
                break;
            }
            // 叠加行宽
            lineWidth += childW + lp.leftMargin + lp.rightMargin;
            // 是否是本行最大高度
            lineHeight = Math.max(lineHeight, childH + lp.topMargin + lp.bottomMargin);
            itemInLine++;
            // 私有集合
            currentLine.add(child);
        }// end for i
        // 记录最后一行
        lineHeights.add(lineHeight);
        // The line still open when the loop ends is recorded too; after a maxLine break it holds
        // no views.
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            // 每一行
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            switch (layoutDirection) {
                case -1://从左往右
                    left = getPaddingLeft();
                    break;
                case 0://居中
                    // Example: width 300, lineWidth 200 and left padding 10 give left = 45 + 10 =
                    // 55.
                    left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1://从右往左
                    // Example: width 300, lineWidth 200 and both paddings 10 give left = 300 - 200
                    // - 10 = 90, so the line ends at 290.
                    left = width - lineWidth - getPaddingRight();
                    // Reversing in place is harmless because lines is rebuilt on the next layout
                    // pass, and it puts the line's first child at the right edge.
                    Collections.reverse(currentLine);//翻转集合
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Each child sits at its left and top margin inside its slot; left then advances
                // by the child width plus both margins, matching the lineWidth sums.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Lines stack by the height of their tallest child, margins included.
            top += lineHeight;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning FlowLayout.LayoutParams, which extend MarginLayoutParams, is what lets
        // onMeasure and onLayout cast children's params to MarginLayoutParams.
        return new FlowLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    protected FlowLayout.LayoutParams createDefaultLayoutParams() {
        // Children added from code without params get wrap_content in both directions and zero
        // margins.
        return new FlowLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
