/*
 * Stretches a row so it fills the screen height below its own top edge, minus a fixed 50dp and
 * 84dp.
 */
package com.baidu.rap.app.news.view.holder;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import android.view.View;

import com.baidu.rap.infrastructure.adapter.BaseViewHolder;

/**
 * Full height viewholder.
 *
 */
public class FullHeightViewHolder extends BaseViewHolder {

    @Override
    public void onBindViewHolder(Object model, int index) {
        // Deferred with post so that getY reads the row's position after the pending layout.
        // Example: screen 2000px, y 300px, density 3 gives 2000 - 300 - 150 - 252 = 1298px as the
        // new height.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                float offset = itemView.getY();
                float screenHeight = ScreenUtils2.getScreenHeight();
                int topMargin = ScreenUtils2.dp2px(50.0F);
                int bottomMargin = ScreenUtils2.dp2px(84.0F);
                int height = (int) (screenHeight - offset - topMargin -
                        bottomMargin);
                itemView.getLayoutParams().height = height;
                itemView.requestLayout();
            }
        });
    }

    public FullHeightViewHolder(View itemView) {
        super(itemView);
    }
}
