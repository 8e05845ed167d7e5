/* Stand-in for the MagicIndicator tab-indicator library (net.lucode.hackware.magicindicator), which no
 * registry serves: the members this program calls, doing the work itself. */
package net.lucode.hackware.magicindicator;

import android.util.SparseBooleanArray;

/**
 * Turns the pager's scroll and selection into enter/leave progress and select/deselect calls for
 * each title of a navigator.
 */
public class NavigatorHelper {
    private final SparseBooleanArray deselectedItems = new SparseBooleanArray();
    private int totalCount;
    private int currentIndex;
    private int scrollState;
    private boolean skimOver;
    private OnNavigatorScrollListener navigatorScrollListener;

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigatorScrollListener == null || totalCount == 0) {
            return;
        }
        int next = position + 1;
        if (position >= 0 && position < totalCount) {
            // This stub always passes leftToRight as true and only updates the titles at position
            // and position + 1. The library instead works out the direction from how the scroll
            // offset changed.
            navigatorScrollListener.onLeave(position, totalCount, positionOffset, true);
        }
        if (next < totalCount && positionOffset > 0) {
            navigatorScrollListener.onEnter(next, totalCount, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        if (navigatorScrollListener == null) {
            return;
        }
        navigatorScrollListener.onSelected(position, totalCount);
        navigatorScrollListener.onEnter(position, totalCount, 1f, true);
        deselectedItems.put(position, false);
        for (int i = 0; i < totalCount; i++) {
            if (i != position) {
                navigatorScrollListener.onLeave(i, totalCount, 1f, true);
            }
            if (i == position || deselectedItems.get(i)) {
                continue;
            }
            navigatorScrollListener.onDeselected(i, totalCount);
            deselectedItems.put(i, true);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public void setNavigatorScrollListener(OnNavigatorScrollListener navigatorScrollListener) {
        this.navigatorScrollListener = navigatorScrollListener;
    }

    public void setSkimOver(boolean skimOver) {
        // skimOver is stored but never read in this stub. In the library, it changes how titles
        // passed over during a jump between distant pages are updated.
        this.skimOver = skimOver;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        deselectedItems.clear();
        if (currentIndex >= totalCount) {
            currentIndex = Math.max(0, totalCount - 1);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
