/*
 * Connects the host header view to the live room page and forwards its clicks. The constructor
 * registers a listener that keeps text payloads in messageData. bindView then finds the header,
 * attaches the click listener and binds the room data. updateData rebinds only after bindView has
 * set the view, and release unregisters the listener. A header click sends a user-info message
 * carrying the anchor's id, and a click from the single-entry child opens an H5 page instead.
 */
package com.baidu.live.master.date.header;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.resources.StringResources.ResourceIds.ViewIds;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.H5PageParams;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.utils.LiveSession;

public class LiveBDateHeaderController {
    private TbPageContext pageContext;

    private LiveBDateHeaderView headerView;
    private LiveRoomData roomData;
    private String messageData;

    private final View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The single-entry child tags itself with IS_SINGLE_ENTRY before forwarding its click
            // here, so the tag tells that click apart from a click on the whole header.
            if (LiveBDateHeaderView.IS_SINGLE_ENTRY.equals(v.getTag())) {
                H5PageParams params = new H5PageParams();
                params.fullScreen = false;
                // The URL is read from the session's live config at click time, not when the view
                // is bound.
                params.url = LiveSession.getInstance().getLiveConfig().getEntryConfig().getSingleEntryUrl();
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_OPEN_H5_DETAIL, params));
            } else if (v == headerView && roomData != null && roomData.mUserInfo != null) {
                // Only acts once roomData and its mUserInfo were set by an earlier bind.
                String userId = String.valueOf(roomData.mUserInfo.userId);
                UserInfoData data = new UserInfoData(pageContext.getPageActivity(), userId);
                data.setUserId(userId);
                CustomMessage customMessage = new CustomMessage<>(2002001, data);
                MessageManager.getInstance().sendMessage(customMessage);
            }
        }
    };

    /**
     * Registered in the constructor and removed in release, so it receives messages for the
     * controller's whole life and keeps only String payloads.
     */
    CustomMessageListener messageListener = new CustomMessageListener(2913095) {

        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            updateMessageData((CustomResponsedMessage<?>) responsedMessage);
        }

        public void updateMessageData(CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage.getData() != null && responsedMessage.getData() instanceof String) {
                String messageDataText = (String) responsedMessage.getData();
                messageDataText = messageDataText == null ? "" : messageDataText;
                LiveBDateHeaderController.this.messageData = messageDataText;
            }
        }
    };

    public LiveBDateHeaderController(TbPageContext pageContext) {
        this.pageContext = pageContext;
        MessageManager.getInstance().registerListener(messageListener);
    }

    /**
     * The parent must contain the host header id, because the result of findViewById is used
     * without a null check.
     */
    public void bindView(ViewGroup parentView, LiveRoomData data) {
        if (parentView == null) {
            return;
        }
        headerView = parentView.findViewById(ViewIds.ala_liveroom_hostheader);
        headerView.setOnClickListener(headerClickListener);
        headerView.setVisibility(View.VISIBLE);
        // Replaced even when data is null, which turns off the profile click branch until a later
        // bind supplies user info.
        roomData = data;
        if (roomData != null) {
            headerView.bindData(roomData);
        }
    }

    /**
     * Ignored when bindView has not run yet, or when data or its mLiveInfo is null; in those cases
     * the previous roomData stays.
     */
    public void updateData(LiveRoomData data) {
        if (data != null && data.mLiveInfo != null && headerView != null) {
            roomData = data;
            headerView.bindData(roomData);
        }
    }

    public void setHeaderVisibility(int visibility) {
        if (headerView != null) {
            headerView.setVisibility(visibility);
        }
    }

    public void release() {
        if (headerView != null) {
            headerView.release();
        }
        // Unregistering stops the listener from updating this controller after the page is gone.
        MessageManager.getInstance().unRegisterListener(messageListener);
    }
}
