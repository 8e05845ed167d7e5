package com.baidu.live.master.data;

/**
 * A red packet to open: its id, the live and the anchor.
 */
public class RedPacketParams {
    public String redpacketId;
    public String liveId;
    public String anchorId;
}
