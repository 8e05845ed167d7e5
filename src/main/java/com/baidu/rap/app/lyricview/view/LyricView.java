/*
 * Shows a work's parsed timed lyric lines as one text and highlights the line being sung.
 * setLyricContent parses the text and clears the highlight. setCurrentTimeMillis then moves the
 * highlight as play time advances. render rebuilds the whole text whenever either of these
 * changes.
 */
package com.baidu.rap.app.lyricview.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.rap.app.record.utils.LyricDataManager;

import java.util.List;

/**
 * Shows a work's timed lyric (see LyricDataManager), one line per line, with the line being sung
 * at the play time in the highlight colour.
 */
public class LyricView extends AppCompatTextView {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FFFFD400");

    /**
     * Null until setLyricContent is called; currentLine -1 means no line is highlighted.
     */
    private List<LyricDataManager.LyricEntity> lines;
    private int currentLine = -1;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLyricContent(String lyric) {
        lines = LyricDataManager.parseLyrics(lyric);
        // A new lyric starts with no highlight until the next play time is given.
        currentLine = -1;
        render();
    }

    /**
     * Highlights the last line that has started by timeMillis.
     */
    public void setCurrentTimeMillis(long timeMillis) {
        if (lines == null) {
            return;
        }
        int line = -1;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).startTime <= timeMillis) {
                line = i;
            }
        }
        // The text is rebuilt only when the line changes, so frequent time updates within one line
        // cost nothing.
        if (line != currentLine) {
            currentLine = line;
            render();
        }
    }

    public int getCurrentLine() {
        return currentLine;
    }

    private void render() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // With no lines the text becomes empty.
        for (int i = 0; lines != null && i < lines.size(); i++) {
            if (i > 0) {
                text.append('\n');
            }
            // The span starts after the separating newline, so only the line's own text is
            // coloured.
            int start = text.length();
            text.append(lines.get(i).lyric);
            if (i == currentLine) {
                text.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }
}
