package com.baidu.live.master.tbadk.stat.listener;

/**
 * The host's listener of the SDK's statistics events (the host gives it; the SDK keeps it).
 */
public interface StatListener {
}
