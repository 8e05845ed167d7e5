/*
 * An image button that stores the play state in isPlay and swaps its icon to match whenever
 * changePlayState is called.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.rap.R;

public class PlayControllerBtn extends AppCompatImageView {

    public boolean isPlay = false;

    public PlayControllerBtn(Context context) {
        super(context);
    }

    public PlayControllerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true shows the stop icon and false shows the play icon. isPlay changes only through this
     * method or direct writes to the public field.
     */
    public void changePlayState(boolean isPlay) {
        this.isPlay = isPlay;
        if (isPlay) {
            this.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice_play_stop));
        } else {
            this.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice_play_big));
        }
    }
}
