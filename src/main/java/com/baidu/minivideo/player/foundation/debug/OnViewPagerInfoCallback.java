/*
 * Supplies the pager's current item index, from which the debug overlay picks its pages.
 */
package com.baidu.minivideo.player.foundation.debug;

public interface OnViewPagerInfoCallback {

    int getCurrentItem();

}
