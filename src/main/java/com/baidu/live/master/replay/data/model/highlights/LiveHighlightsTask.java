/*
 * Binds the highlights-list command to the live/replaycut/getlist path on the server address,
 * turns on the tbs and current-BDUSS options, and names LiveHighlightsResponseMessage as the reply
 * class.
 */
package com.baidu.live.master.replay.data.model.highlights;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LiveHighlightsTask extends TbHttpMessageTask {
    public LiveHighlightsTask() {
        super(LiveCommands.CMD_LIVE_HIGHLIGHTS_LIST, TbConfig.SERVER_ADDRESS + "live/replaycut/getlist");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(LiveHighlightsResponseMessage.class);
    }
}
