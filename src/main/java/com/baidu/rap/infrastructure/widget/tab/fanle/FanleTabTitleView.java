/*
 * Adds an optional bold-when-selected typeface to the scaling title view; while bold is false,
 * selection changes leave the typeface untouched.
 */
package com.baidu.rap.infrastructure.widget.tab.fanle;

import android.content.Context;
import android.graphics.Typeface;

import com.baidu.rap.infrastructure.widget.tab.ScaleTransitionPagerTitleView;

public class FanleTabTitleView extends ScaleTransitionPagerTitleView {

    /**
     * Read only in the selection callbacks, so a change shows at the next selection or
     * deselection.
     */
    private boolean bold = false;

    public FanleTabTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (bold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (bold) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public boolean getIsBold() {
        return bold;
    }

    public void setIsBold(boolean bold) {
        this.bold = bold;
    }
}
