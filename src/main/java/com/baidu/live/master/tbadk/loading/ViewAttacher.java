/*
 * Strategy for inserting a child into one specific parent layout type.
 */
package com.baidu.live.master.tbadk.loading;

import android.view.View;

public interface ViewAttacher {
    void addChild(View parent, View child, boolean bottom);
}
