package com.baidu.rap.app.record.utils;

import static org.junit.Assert.assertEquals;

import com.baidu.rap.app.songedit.data.SentenceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The timed lyric a work stores: the written lines joined with the flow's sentence times, read
 * back as timed lines for the subtitles, and as plain text for the feed and the editors.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricDataManagerTest {

    private final List<SentenceEntity.TextRange> ranges = Arrays.asList(
            new SentenceEntity.TextRange("00:01.50", "00:03.00"),
            new SentenceEntity.TextRange("00:03.20", "01:05.05"));

    @Test
    public void splicedLyricReadsBackAsTimedLinesAndText() {
        String written = "first line\n\n  second line \nthird line";
        String stored = LyricDataManager.splicingLyric(written, ranges);
        assertEquals("[00:01.50]first line\n[00:03.20]second line\nthird line", stored);

        List<LyricDataManager.LyricEntity> lines = LyricDataManager.parseLyrics(stored);
        assertEquals(3, lines.size());
        assertEquals(1500, lines.get(0).startTime);
        // a line without an end ends where the next starts
        assertEquals(3200, lines.get(0).endTime);
        assertEquals(3200, lines.get(1).startTime);
        // the line without a time tag starts where the one before it started
        assertEquals("third line", lines.get(2).lyric);
        assertEquals(3200, lines.get(2).startTime);

        assertEquals("first line\nsecond line\nthird line", LyricDataManager.lyric2String(stored));
    }

    @Test
    public void endTimesAreKeptWhenSplicedWithThem() {
        String stored = LyricDataManager.splicingLyricAddEndTime("a\nb", ranges);
        assertEquals("[00:01.50][00:03.00]a\n[00:03.20][01:05.05]b", stored);
        List<LyricDataManager.LyricEntity> lines = LyricDataManager.parseLyrics(stored);
        assertEquals(3000, lines.get(0).endTime);
        assertEquals(65050, lines.get(1).endTime);
        // plain text without tags is its own text
        assertEquals("just words", LyricDataManager.lyric2String("just words"));
        assertEquals("", LyricDataManager.lyric2String(null));
    }
}
