package com.baidu.hao123.framework.widget.viewpager;

/**
 * Holder of the contract between a vertical pager and the scrollable pages it holds.
 */
public final class VerticalViewPager {

    private VerticalViewPager() {
    }

    /**
     * Implemented by a page that scrolls by itself, so the pager moves only when the page can't.
     */
    public interface ScrollChecker {
        /**
         * @param direction negative for up, positive for down
         */
        boolean canScrollInDirection(int direction);
    }
}
