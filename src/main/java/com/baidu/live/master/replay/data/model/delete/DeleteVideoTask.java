/*
 * Binds the delete command to the replaycut delete endpoint and enables the Tbs and current-BDUSS
 * options. It names LiveVideoDeleteResponseMessage as the class that decodes replies.
 */
package com.baidu.live.master.replay.data.model.delete;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class DeleteVideoTask extends TbHttpMessageTask {
    public DeleteVideoTask() {
        super(LiveCommands.CMD_DELETE_HIGHLIGHTS, TbConfig.SERVER_ADDRESS + "live/replaycut/delete");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(LiveVideoDeleteResponseMessage.class);
    }
}
