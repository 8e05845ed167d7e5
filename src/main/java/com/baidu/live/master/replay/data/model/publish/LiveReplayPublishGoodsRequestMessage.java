/*
 * Builds the goods lookup request under the same command the goods task and response use, sending
 * the given key as its only parameter, cache_key.
 */
package com.baidu.live.master.replay.data.model.publish;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

public class LiveReplayPublishGoodsRequestMessage extends HttpMessage {

    public LiveReplayPublishGoodsRequestMessage(String key) {
        super(LiveCommands.CDM_REPLAY_GOODS_MINI_APP_BACK);
        setParams(key);
    }

    private void setParams(String key) {
        addParam("cache_key", key);
    }
}
