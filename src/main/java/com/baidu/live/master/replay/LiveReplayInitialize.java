/*
 * Registers navigation targets and message tasks for the replay feature once, when the class is
 * first initialized. The static block maps three config classes, plus LinkageEntity, to their
 * activities with TbadkCoreApplication, then registers four tasks with the shared MessageManager.
 * Each private helper wraps a single registration call and has no other callers here.
 */
package com.baidu.live.master.replay;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.atomdata.RoomUserConfig;
import com.baidu.live.master.atomdata.VideoEditConfig;
import com.baidu.live.master.atomdata.VideoJsonConfig;
import com.baidu.live.master.replay.activity.LiveHighlightsActivity;
import com.baidu.live.master.replay.activity.LiveVideoCoverChoiceActivity;
import com.baidu.live.master.replay.activity.LiveVideoPublishActivity;
import com.baidu.live.master.replay.data.model.delete.DeleteVideoTask;
import com.baidu.live.master.replay.data.model.highlights.LiveHighlightsTask;
import com.baidu.live.master.replay.data.model.publish.LiveReplayGoodsTask;
import com.baidu.live.master.replay.data.model.publish.LiveVideoPublishTask;
import com.baidu.live.master.replay.trim.LiveTrimVideoActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.LinkageEntity;

public class LiveReplayInitialize {

    static {
        // Each helper fetches its singleton at call time, so TbadkCoreApplication.getInst() and
        // MessageManager.getInstance() must already be usable when this class loads.
        registerHighlightsIntent();
        registerPublishIntent();
        registerCoverChoiceIntent();
        registerHighlightsTask();
        registerPublishTask();
        registerDeleteTask();
        registerPublishResultTask();
        // LiveVideoSearchActivity is opened by the publish page's own intent; VideoJsonConfig
        // opens the publish page.

        TbadkCoreApplication.getInst().RegisterIntent(LinkageEntity.class, LiveTrimVideoActivity.class);
    }

    private static void registerPublishIntent() {
        TbadkCoreApplication.getInst().RegisterIntent(VideoJsonConfig.class, LiveVideoPublishActivity.class);
    }

    private static void registerCoverChoiceIntent() {
        TbadkCoreApplication.getInst().RegisterIntent(VideoEditConfig.class, LiveVideoCoverChoiceActivity.class);
    }

    /**
     * RoomUserConfig opens LiveHighlightsActivity, which reads room_id and user_id from the
     * launching intent.
     */
    private static void registerHighlightsIntent() {
        TbadkCoreApplication.getInst().RegisterIntent(RoomUserConfig.class, LiveHighlightsActivity.class);
    }

    private static void registerPublishTask() {
        MessageManager.getInstance().registerTask(new LiveVideoPublishTask());
    }

    private static void registerDeleteTask() {
        MessageManager.getInstance().registerTask(new DeleteVideoTask());
    }

    private static void registerHighlightsTask() {
        MessageManager.getInstance().registerTask(new LiveHighlightsTask());
    }

    /**
     * The task registered here is LiveReplayGoodsTask, whatever the helper's name suggests.
     */
    private static void registerPublishResultTask() {
        MessageManager.getInstance().registerTask(new LiveReplayGoodsTask());
    }
}
