/*
 * Holds one lyric line with its start and end times; toString prints all three fields.
 */
package com.baidu.rap.app.editvideo.entity;

/**
 * 歌词时间结构
 */
public class LyricTimeEntity {
    public int startTime;
    public int endTime;

    public String lyric;

    @Override
    public String toString() {
        return "LyricTimeEntity{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", lyric='" + lyric + '\'' +
                '}';
    }
}
