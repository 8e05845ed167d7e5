/*
 * Callback that receives a LyricLine giving the index to scroll to.
 */
package com.baidu.rap.app.lyricview.listener;

import com.baidu.rap.app.lyricview.model.LyricLine;

public interface LyricScroller {

    void scrollTo(LyricLine lyricLine);
}
