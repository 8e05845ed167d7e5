package com.baidu.live.master.data;

/**
 * The live's synced state, which the sync manager keeps a place for.
 */
public class LiveSyncData {
}
