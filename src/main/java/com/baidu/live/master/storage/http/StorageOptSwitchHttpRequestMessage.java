/*
 * Empty HTTP request carrying only the storage-switch command, so the task registered for that
 * command sends it.
 */
package com.baidu.live.master.storage.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 存储空间开关请求
 */
public class StorageOptSwitchHttpRequestMessage extends HttpMessage {

    public StorageOptSwitchHttpRequestMessage() {
        super(LiveCommands.CMD_STORAGE_OPT_SWITCH);
    }

}
