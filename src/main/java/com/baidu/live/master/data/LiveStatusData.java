package com.baidu.live.master.data;

/**
 * The live's status as the room last heard it.
 */
public class LiveStatusData {
}
