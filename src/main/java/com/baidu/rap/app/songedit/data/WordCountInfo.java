/*
 * Derives a match flag, a localized difference hint and hint visibility from two counts; mHeight
 * is only stored.
 */
package com.baidu.rap.app.songedit.data;

import com.baidu.rap.Application;
import com.baidu.rap.R;

/**
 * Word count compared with the template word count.
 */
public class WordCountInfo {

    public int mWordCount;
    public int mTemplateWordCount;
    public float mHeight;
    private boolean hintEnabled;

    public WordCountInfo(float height, int wordCount, int templateWordCount,
                         boolean hintEnabled) {
        mHeight = height;
        mWordCount = wordCount;
        mTemplateWordCount = templateWordCount;
        this.hintEnabled = hintEnabled;
    }

    /**
     * Zero never counts as a match, so 0 typed against a template of 0 gives false.
     */
    public boolean isWordCountMatched() {
        return mWordCount == mTemplateWordCount && mWordCount != 0;
    }

    public String getWordCountHint() {
        // With a template of 16: 12 typed gives diff 4 and the flow_index_less text with 4; 20
        // typed gives -4 and flow_index_greater with 4; 16 gives an empty string.
        int diff = mTemplateWordCount - mWordCount;
        if (diff > 0) {
            return String.format(Application.getApplicationInstance().getString(
                    R.string.flow_index_less, String.valueOf(Math.abs(diff))));
        } else if (diff < 0) {
            return String.format(Application.getApplicationInstance().getString(
                    R.string.flow_index_greater, String.valueOf(Math.abs(diff))));
        }
        return "";
    }

    public boolean isHintVisible() {
        return hintEnabled && mWordCount > 0;
    }
}
