package com.baidu.rap.app.record.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.rap.app.songedit.data.SentenceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lyrics of a work. A work stores its lyric as timed lines, "[mm:ss.SS]text" (one per line), or
 * "[mm:ss.SS][mm:ss.SS]text" with the end time too; the times come from the flow's sentence
 * ranges, the texts from the lines the user wrote.
 */
public class LyricDataManager {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:\\.(\\d+))?\\]");

    /**
     * One timed lyric line; times in milliseconds (end is -1 when the line has none).
     */
    public static class LyricEntity {
        public String lyric;
        public long startTime;
        public long endTime = -1;
    }

    /**
     * The lines the lyric view shows, in order; empty lines are dropped.
     */
    public static ArrayList<String> initLyric(String[] lines, Context context) {
        ArrayList<String> data = new ArrayList<>();
        if (lines != null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line) && !TextUtils.isEmpty(line.trim())) {
                    data.add(line.trim());
                }
            }
        }
        return data;
    }

    /**
     * Joins each written line with the start of the flow's range at the same index.
     */
    public static String splicingLyric(String content, List<SentenceEntity.TextRange> ranges) {
        return splice(content, ranges, false);
    }

    /**
     * As splicingLyric, with each range's end time after its start.
     */
    public static String splicingLyricAddEndTime(String content, List<SentenceEntity.TextRange> ranges) {
        return splice(content, ranges, true);
    }

    private static String splice(String content, List<SentenceEntity.TextRange> ranges, boolean withEnd) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        ArrayList<String> lines = initLyric(content.split("\n"), null);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            if (ranges != null && i < ranges.size()) {
                SentenceEntity.TextRange range = ranges.get(i);
                builder.append('[').append(range.getStart()).append(']');
                if (withEnd) {
                    builder.append('[').append(range.getEnd()).append(']');
                }
            }
            builder.append(lines.get(i));
        }
        return builder.toString();
    }

    /**
     * The lyric's text without its time tags, one line per line.
     */
    public static String lyric2String(String lyric) {
        if (TextUtils.isEmpty(lyric)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (LyricEntity entity : parseLyrics(lyric)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(entity.lyric);
        }
        return builder.toString();
    }

    /**
     * The timed lines of a lyric. A line without a start tag starts where the previous one ended;
     * a line without an end tag ends where the next one starts.
     */
    public static List<LyricEntity> parseLyrics(String lyric) {
        List<LyricEntity> entities = new ArrayList<>();
        if (TextUtils.isEmpty(lyric)) {
            return entities;
        }
        for (String line : lyric.split("\n")) {
            Matcher matcher = TIME_TAG.matcher(line);
            LyricEntity entity = new LyricEntity();
            entity.startTime = -1;
            int textStart = 0;
            int tags = 0;
            while (matcher.find() && matcher.start() == textStart) {
                long time = toMillis(matcher);
                if (tags == 0) {
                    entity.startTime = time;
                } else {
                    entity.endTime = time;
                }
                tags++;
                textStart = matcher.end();
            }
            entity.lyric = line.substring(textStart).trim();
            if (TextUtils.isEmpty(entity.lyric)) {
                continue;
            }
            entities.add(entity);
        }
        for (int i = 0; i < entities.size(); i++) {
            LyricEntity entity = entities.get(i);
            if (entity.startTime < 0) {
                entity.startTime = i == 0 ? 0 : Math.max(entities.get(i - 1).endTime, entities.get(i - 1).startTime);
            }
            if (entity.endTime < 0 && i + 1 < entities.size() && entities.get(i + 1).startTime >= 0) {
                entity.endTime = entities.get(i + 1).startTime;
            }
        }
        return entities;
    }

    private static long toMillis(Matcher matcher) {
        long minutes = Long.parseLong(matcher.group(1));
        long seconds = Long.parseLong(matcher.group(2));
        String fraction = matcher.group(3);
        long millis = 0;
        if (fraction != null) {
            millis = Long.parseLong((fraction + "00").substring(0, 3));
        }
        return (minutes * 60 + seconds) * 1000 + millis;
    }
}
