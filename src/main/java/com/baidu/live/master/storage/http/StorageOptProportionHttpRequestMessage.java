/*
 * Empty HTTP request carrying only the storage-proportion command, so the task registered for that
 * command sends it.
 */
package com.baidu.live.master.storage.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 存储空间占比请求
 */
public class StorageOptProportionHttpRequestMessage extends HttpMessage {

    public StorageOptProportionHttpRequestMessage() {
        super(LiveCommands.CMD_STORAGE_OPT_PROPORTION);
    }

}
