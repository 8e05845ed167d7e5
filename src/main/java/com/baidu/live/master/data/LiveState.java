package com.baidu.live.master.data;

/**
 * What the room's state controller is told to move on with (updateState).
 */
public class LiveState {
}
