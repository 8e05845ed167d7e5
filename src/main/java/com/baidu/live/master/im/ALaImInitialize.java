/*
 * Wires the chat module into the app's message bus once, when the class is initialized. Its static
 * block registers synchronous tasks that build chat views, presenters and barrage helpers on
 * request, plus two listeners: one attaches a chat tab to room configs, the other clears a shared
 * cache. Each task answers its command code with a reply that carries the new object under the
 * same code, so a caller sends that code and takes the object from the reply. The static map of
 * mark image spans is state shared by all users of the class.
 */
package com.baidu.live.master.im;

import android.content.Context;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.im.barrage.ImBarrageHelper;
import com.baidu.live.master.im.barrage.ImBarragePresenter;
import com.baidu.live.master.im.barrage.ImBarrageReserved;
import com.baidu.live.master.im.barrage.ImMessagePresenter;
import com.baidu.live.master.im.consult.ConsultMsgPresenter;
import com.baidu.live.master.im.view.ALALiveTextView;
import com.baidu.live.master.liveroom.config.LiveRoomConfig;
import com.baidu.live.master.ala.person.PersonCardActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.view.MarkImageSpan;
import com.baidu.live.master.view.input.InputView;

import java.util.HashMap;
import java.util.Map;

public class ALaImInitialize {

    /**
     * Shared by every room and user of the class; it is emptied whenever message 2913084 arrives.
     */
    public static Map<String, MarkImageSpan> mCachedMarkImgSpanMap = new HashMap<>();

    static {
        // A user's name in the chat (and every card request of the room) opens the user's card.
        TbadkCoreApplication.getInst().RegisterIntent(UserInfoData.class, PersonCardActivity.class);

        // Builds a chat text view from the context the sender supplies. The reply keeps code
        // 2913003 so the sender can match it.
        CustomMessageTask.CustomRunnable<Context> inputView = new CustomMessageTask.CustomRunnable<Context>() {
            @Override
            public CustomResponsedMessage<InputView> run(CustomMessage<Context> customMessage) {
                return new CustomResponsedMessage<>(2913003, new ALALiveTextView(customMessage.getData()));
            }
        };
        CustomMessageTask customMessageTask = new CustomMessageTask(2913003, inputView);
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);

        CustomMessageTask.CustomRunnable<TbPageContext> runnable = new CustomMessageTask.CustomRunnable<TbPageContext>() {
            @Override
            public CustomResponsedMessage<Object> run(CustomMessage<TbPageContext> customMessage) {
                Object imMessagePresenter;
                // Live types three and seven get the consult presenter, and every other type gets
                // the ordinary message presenter. The session is read on each request, so the
                // choice follows the current live type.
                if (!LiveSession.getInstance().isLiveTypeThree() && !LiveSession.getInstance().isLiveTypeSeven()) {
                    imMessagePresenter = new ImMessagePresenter(customMessage.getData());
                } else {
                    imMessagePresenter = new ConsultMsgPresenter(customMessage.getData());
                }
                return new CustomResponsedMessage<>(2913039, imMessagePresenter);
            }
        };
        CustomMessageTask customMessageCreateTask = new CustomMessageTask(2913039, runnable);
        customMessageCreateTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageCreateTask);

        CustomMessageListener liveRoomTabListener = new CustomMessageListener(0) {
            @Override
            public void onMessage(ResponsedMessage<?> msg) {
                // Messages on this code must be custom responses, or the cast throws.
                handleMessage((CustomResponsedMessage<?>) msg);
            }

            public void handleMessage(CustomResponsedMessage<?> msg) {
                // Data of another type, or a config whose configData is null, is ignored.
                // Otherwise the tab is built from that config's own context and live data.
                if (msg.getData() instanceof LiveRoomConfig) {
                    LiveRoomConfig info = (LiveRoomConfig) msg.getData();
                    if (info.configData != null) {
                        info.setChatTab(new LiveRoomChatTab(info.configData.context, info.configData.liveData));
                    }
                }
            }
        };
        MessageManager.getInstance().registerListener(2913040, liveRoomTabListener);

        CustomMessageListener clearMessageListener = new CustomMessageListener(0) {
            @Override
            public void onMessage(ResponsedMessage<?> msg) {
                handleMessage((CustomResponsedMessage<?>) msg);
            }

            public void handleMessage(CustomResponsedMessage<?> msg) {
                // Drops every cached span, so any later use has to rebuild them.
                ALaImInitialize.mCachedMarkImgSpanMap.clear();
            }
        };
        MessageManager.getInstance().registerListener(2913084, clearMessageListener);

        CustomMessageTask.CustomRunnable<TbPageContext> barrageRunnable = new CustomMessageTask.CustomRunnable<TbPageContext>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<TbPageContext> customMessage) {
                // Each request builds a new barrage presenter from the sender's page context.
                return new CustomResponsedMessage<>(2913099, new ImBarragePresenter(customMessage.getData()));
            }
        };
        CustomMessageTask customBarrageTask = new CustomMessageTask(2913099, barrageRunnable);
        customBarrageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customBarrageTask);

        CustomMessageTask.CustomRunnable<TbPageContext> barrageAdapterHelperRunnable = new CustomMessageTask.CustomRunnable<TbPageContext>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<TbPageContext> customMessage) {
                // Each request builds a new barrage helper from the sender's page context.
                return new CustomResponsedMessage<>(2913164, new ImBarrageHelper(customMessage.getData()));
            }
        };
        CustomMessageTask customBarrageHelperTask = new CustomMessageTask(2913164, barrageAdapterHelperRunnable);
        customBarrageHelperTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customBarrageHelperTask);

        CustomMessageTask.CustomRunnable<TbPageContext> reservedRunnable = new CustomMessageTask.CustomRunnable<TbPageContext>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<TbPageContext> customMessage) {
                // The reserved barrage object takes no page context, so the message data is not
                // read.
                return new CustomResponsedMessage<>(2913163, new ImBarrageReserved());
            }
        };
        CustomMessageTask reservedTask = new CustomMessageTask(2913163, reservedRunnable);
        reservedTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(reservedTask);

    }

}
