/*
 * Binds the save/publish command to the live/replaycut/publish path on the server address, turns
 * on the tbs and current-BDUSS options, and names LiveVideoPublishResponseMessage as the reply
 * class.
 */
package com.baidu.live.master.replay.data.model.publish;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LiveVideoPublishTask extends TbHttpMessageTask {
    public LiveVideoPublishTask() {
        super(LiveCommands.CMD_SAVE_PUBLISH_VIDEO, TbConfig.SERVER_ADDRESS + "live/replaycut/publish");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(LiveVideoPublishResponseMessage.class);
    }
}
