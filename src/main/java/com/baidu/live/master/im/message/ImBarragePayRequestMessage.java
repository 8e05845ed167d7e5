package com.baidu.live.master.im.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.tieba.net.task.TaskRegisterHelper;

/**
 * Pays for a paid barrage once the IM has accepted it (live_id, im_id, barrage_id, scene_from).
 */
public class ImBarragePayRequestMessage extends HttpMessage {

    static {
        TaskRegisterHelper.registerTask(1021133, "live/barrage/pay", ImBarragePayResponseMessage.class,
                true, true, true, true);
    }

    public ImBarragePayRequestMessage() {
        super(1021133);
    }
}
