/* Stand-in for the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator), which no
 * registry serves: the members this program calls, doing the work itself. */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * A row of small marks, one per page, centred: triangles, or rhombuses when drawRhombus is set.
 * The mark of the current page is filled, the others outlined; with followTouch the filled mark
 * moves while paging, else only on selection.
 */
public class TrigonNavigator extends View implements IPagerNavigator {
    private int trigonCount;
    private int trigonColor;
    private boolean followTouch = true;
    private boolean drawRhombus;
    private int currentIndex;
    private float offset;
    private final int size;
    private final int spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TrigonNavigator(Context context) {
        super(context);
        size = UIUtil.dip2px(context, 6);
        spacing = UIUtil.dip2px(context, 6);
        paint.setStrokeWidth(UIUtil.dip2px(context, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (trigonCount <= 0) {
            return;
        }
        paint.setColor(trigonColor);
        int total = trigonCount * size + (trigonCount - 1) * spacing;
        float startX = (getWidth() - total) / 2f;
        float centerY = getHeight() / 2f;
        float selected = currentIndex + (followTouch ? offset : 0);
        for (int i = 0; i < trigonCount; i++) {
            float left = startX + i * (size + spacing);
            paint.setStyle(Math.abs(i - selected) < 0.5f ? Paint.Style.FILL : Paint.Style.STROKE);
            path.reset();
            if (drawRhombus) {
                path.moveTo(left + size / 2f, centerY - size / 2f);
                path.lineTo(left + size, centerY);
                path.lineTo(left + size / 2f, centerY + size / 2f);
                path.lineTo(left, centerY);
            } else {
                path.moveTo(left, centerY + size / 2f);
                path.lineTo(left + size / 2f, centerY - size / 2f);
                path.lineTo(left + size, centerY + size / 2f);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (followTouch) {
            currentIndex = position;
            offset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void notifyDataSetChanged() {
        if (currentIndex >= trigonCount) {
            currentIndex = Math.max(0, trigonCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setTrigonCount(int trigonCount) {
        this.trigonCount = trigonCount;
    }

    public int getTrigonCount() {
        return trigonCount;
    }

    public void setTrigonColor(int trigonColor) {
        this.trigonColor = trigonColor;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setDrawRhombus(boolean drawRhombus) {
        this.drawRhombus = drawRhombus;
    }
}
