/*
 * Binds the goods lookup command to creator/dhGetTempCache on the SERVER_HOST_CECOM host, with the
 * tbs and current-BDUSS options on, and names LiveReplayGoodsResponseMessage as the reply class.
 */
package com.baidu.live.master.replay.data.model.publish;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LiveReplayGoodsTask extends TbHttpMessageTask {
    public LiveReplayGoodsTask() {
        super(LiveCommands.CDM_REPLAY_GOODS_MINI_APP_BACK, TbConfig.SERVER_HOST_CECOM + "creator/dhGetTempCache");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(LiveReplayGoodsResponseMessage.class);
    }
}
