package com.baidu.live.master.prepare;

/**
 * A live room that its page reports closed: the payload of CMD_ALA_LIVE_ROOM_ACTIVITY_CLOSED_WITH_PARAMS, by
 * which the appointment list drops the room.
 */
public class LinkageEntity {
    private final long roomId;

    public LinkageEntity(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }
}
