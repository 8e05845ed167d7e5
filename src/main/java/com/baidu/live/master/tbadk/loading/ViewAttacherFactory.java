/*
 * Maps a parent view to a new, stateless inserter for its layout class. A null parent or any other
 * type yields null.
 */
package com.baidu.live.master.tbadk.loading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ViewAttacherFactory {
    public static ViewAttacher attacherFor(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof LinearLayout) {
            return new LinearLayoutAttacher();
        }
        if (view instanceof RelativeLayout) {
            return new RelativeLayoutAttacher();
        }
        // Any FrameLayout subclass, such as ScrollView, also matches here.
        if (view instanceof FrameLayout) {
            return new FrameLayoutAttacher();
        }
        return null;
    }
}
