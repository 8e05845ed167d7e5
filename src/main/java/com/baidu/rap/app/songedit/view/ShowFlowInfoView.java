package com.baidu.rap.app.songedit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.rap.app.songedit.data.WordCountInfo;

import java.util.ArrayList;

/**
 * The column beside the lyric editor: one row per lyric line, as tall as the line, showing how many
 * words the line lacks or has too many against its flow sentence (WordCountInfo's hint).
 */
public class ShowFlowInfoView extends LinearLayout {

    private int wrongWordCount;

    public ShowFlowInfoView(Context context) {
        this(context, null);
    }

    public ShowFlowInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void updateFlowInfo(ArrayList<WordCountInfo> wordCount, float totalCount, int wrongWordCount) {
        this.wrongWordCount = wrongWordCount;
        removeAllViews();
        if (wordCount == null) {
            return;
        }
        for (WordCountInfo info : wordCount) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            row.setTextColor(info.isWordCountMatched() ? Color.GREEN : Color.YELLOW);
            row.setText(info.isHintVisible() ? info.getWordCountHint() : "");
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, Math.round(info.mHeight)));
        }
    }

    /** How many lines did not match their sentence at the last update. */
    public int getWrongWordCount() {
        return wrongWordCount;
    }
}
