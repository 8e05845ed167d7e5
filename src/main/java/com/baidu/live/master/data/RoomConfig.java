package com.baidu.live.master.data;

/**
 * What the anchor room starts with: the start parameters the host passed (a JSON string: a booked
 * live's title, covers and settings, or empty), and the live to go back into when the anchor still
 * has one on.
 */
public class RoomConfig {
    public String extJsonParams;
    public AlaLivePersonData reopenData;
}
