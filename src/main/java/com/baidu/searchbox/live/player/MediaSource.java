package com.baidu.searchbox.live.player;

import java.util.HashMap;

/**
 * What a player plays: the room, the click that started it (time, where from, whether the user
 * chose the room), the stream's video info and the launch info its first frame reports.
 */
public class MediaSource {
    public static final int FIRST_JUMP_NO = 1;
    public static final int FIRST_JUMP_YES = 2;

    private String roomId;
    private Long clickTime;
    private String clickFrom;
    private Integer firstJump;
    private boolean backPlay;
    private HashMap<String, Object> launchInfo;
    private HashMap<Integer, String> videoInfo;

    public MediaSource(String roomId, Long clickTime, String clickFrom, Integer firstJump) {
        this.roomId = roomId;
        this.clickTime = clickTime;
        this.clickFrom = clickFrom;
        this.firstJump = firstJump;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Long getClickTime() {
        return clickTime;
    }

    public void setClickTime(Long clickTime) {
        this.clickTime = clickTime;
    }

    public String getClickFrom() {
        return clickFrom;
    }

    public void setClickFrom(String clickFrom) {
        this.clickFrom = clickFrom;
    }

    public Integer getFirstJump() {
        return firstJump;
    }

    public void setFirstJump(Integer firstJump) {
        this.firstJump = firstJump;
    }

    /**
     * True for the player of a replay.
     */
    public boolean isBackPlay() {
        return backPlay;
    }

    public void setBackPlay(boolean backPlay) {
        this.backPlay = backPlay;
    }

    public HashMap<String, Object> getLaunchInfo() {
        return launchInfo;
    }

    public void setLaunchInfo(HashMap<String, Object> launchInfo) {
        this.launchInfo = launchInfo;
    }

    public HashMap<Integer, String> getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(HashMap<Integer, String> videoInfo) {
        this.videoInfo = videoInfo;
    }
}
