package com.baidu.live.master.gift;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.command.CommandIds;

/**
 * Registers the gift area's task (2913028): a page's GiftPanelParams get a GiftController, the
 * room's gift area. Loaded by name with the SDK's other initializers.
 */
public class AlaGiftInitialize {

    static {
        register();
    }

    private AlaGiftInitialize() {
    }

    /** Registers the task once more (e.g. after a test unregistered it); the last one wins. */
    public static void register() {
        CustomMessageTask task = new CustomMessageTask(CommandIds.CMD_ALA_GET_GIFT_VIEW_PANEL_CONTROLLER,
                new CustomMessageTask.CustomRunnable<GiftPanelParams>() {
                    @Override
                    public CustomResponsedMessage<GiftArea> run(CustomMessage<GiftPanelParams> message) {
                        GiftPanelParams params = message == null ? null : message.getData();
                        if (params == null || params.context == null) {
                            return null;
                        }
                        return new CustomResponsedMessage<GiftArea>(
                                CommandIds.CMD_ALA_GET_GIFT_VIEW_PANEL_CONTROLLER, new GiftController(params));
                    }
                });
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
    }
}
