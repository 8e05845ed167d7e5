/*
 * Registers, when the class is initialized, which activity opens for each of several config
 * classes, plus a message task that answers CMD_LIVE_BROADCAST. Each register method maps a config
 * class to an activity through TbadkCoreApplication.RegisterIntent. The broadcast task wraps a
 * runnable that builds a BroadcastPresenter from the page context carried in the incoming message
 * and returns it in a response with the same command id.
 */
package com.baidu.live.master;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.atomdata.LivePreLiveListActivityConfig;
import com.baidu.live.master.atomdata.RoomConfig;
import com.baidu.live.master.broadcast.BroadcastPresenter;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.core.prepare.EditOrderLiveActivity;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.prepare.LivePreLiveListActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.AlaMasterLiveRoomActivityConfig;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.CoverPickerConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.img.ImagePickCropActivity;

public class MasterLiveInitialize {
    static {
        // These calls sit in the static initializer, so they run once, the first time the class is
        // initialized.
        registerMasterLiveRoomIntent();
        registerPreLiveListIntent();
        registerEditOrderLiveIntent();
        registerPictureIntents();
        registerLiveBroadcastTask();
    }

    /** The album, the crop and the cover picker (album and crop): the app's screens, through one that answers as asked. */
    private static void registerPictureIntents() {
        TbadkCoreApplication.getInst().RegisterIntent(ImageChooseConfig.class, ImagePickCropActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(CameraCropConfig.class, ImagePickCropActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(CoverPickerConfig.class, ImagePickCropActivity.class);
    }



    private static void registerPreLiveListIntent() {
        TbadkCoreApplication.getInst().RegisterIntent(LivePreLiveListActivityConfig.class, LivePreLiveListActivity.class);
    }

    private static void registerEditOrderLiveIntent() {
        TbadkCoreApplication.getInst().RegisterIntent(RoomConfig.class, EditOrderLiveActivity.class);
    }

    private static void registerMasterLiveRoomIntent() {
        TbadkCoreApplication.getInst().RegisterIntent(AlaMasterLiveRoomActivityConfig.class, AlaMasterLiveRoomActivity.class);
    }

    /**
     * Builds a new BroadcastPresenter for each CMD_LIVE_BROADCAST message. The runnable's declared
     * return type means BroadcastPresenter must be a BroadcastPanel.
     */
    private static void registerLiveBroadcastTask() {
        CustomMessageTask.CustomRunnable<TbPageContext> callback = new CustomMessageTask.CustomRunnable<TbPageContext>() {
            @Override
            public CustomResponsedMessage<BroadcastPanel> run(CustomMessage<TbPageContext> customMessage) {
                return new CustomResponsedMessage<>(CommandIds.CMD_LIVE_BROADCAST, new BroadcastPresenter(customMessage.getData()));
            }
        };
        CustomMessageTask customMessageTask = new CustomMessageTask(CommandIds.CMD_LIVE_BROADCAST, callback);
        // The type is set before registerTask, so the task is registered as SYNCHRONIZED.
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);
    }
}
