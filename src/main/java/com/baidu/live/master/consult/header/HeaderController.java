/*
 * Connects the host header view to the room page: it finds the header inside a parent, passes it
 * room data and turns its clicks into actions. A click on the tagged fan entry opens the fan group
 * dialog, and a click on the header itself opens the host card page through a dispatched message.
 * The constructor registers a message listener that keeps string payloads in extraData; release
 * unregisters it and cancels a pending sign flip, so each controller is meant to be released once.
 * updateRoomInfo does nothing until bindHeader has found the header.
 */
package com.baidu.live.master.consult.header;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.bjh.fansgroup.FansGroupDialog;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.H5PageParams;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.sdk.res.R;

public class HeaderController {
    private AlaLiveConsultHostHeaderView headerView;
    private LiveRoomData roomInfo;
    private TbPageContext pageContext;
    private String extraData;

    /**
     * Both paths report statistics with the roomInfo last stored here; opening the host card needs
     * user info, and without it a toast is shown and nothing opens.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The fan entry tags itself with IS_FANS_ENTRY before forwarding, which separates its
            // clicks from taps on the header view itself.
            if (AlaLiveConsultHostHeaderView.IS_FANS_ENTRY.equals(view.getTag())) {
                new FansGroupDialog(pageContext.getPageActivity(), roomInfo).show();
                StatisticsHelper.sendEventById("3765_LIVE_CLICK_FANS_ENTRY", roomInfo);
                StatisticsHelper.sendEventById("3764_LIVE_DISPLAY_FANS_DIALOG", roomInfo);
            } else if (view == headerView) {
                if (roomInfo == null || roomInfo.mUserInfo == null) {
                    pageContext.showToast(pageContext.getPageActivity().getResources()
                            .getString(R.string.ala_get_userinfo_failed));
                    return;
                }
                // The card is opened as a non-fullscreen page at the user's host_card_url by
                // dispatching CMD_LIVE_OPEN_H5_DETAIL; whatever handles that command does the
                // navigation.
                H5PageParams pageParams = new H5PageParams();
                pageParams.fullScreen = false;
                pageParams.url = roomInfo.mUserInfo.host_card_url;
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(CommandIds.CMD_LIVE_OPEN_H5_DETAIL, pageParams));
                StatisticsHelper.sendEventById("3119_head_show", roomInfo);
                StatisticsHelper.sendEventById("3119_head_click", roomInfo);
            }
        }
    };

    public HeaderController(TbPageContext pageContext) {
        this.pageContext = pageContext;
        MessageManager.getInstance().registerListener(dataListener);

    }

    /**
     * Clicks work only after this call, because the header's fan entry forwards to the listener
     * set here. roomInfo is stored even when null, but data is bound only when it is non-null.
     */
    public void bindHeader(ViewGroup parent, LiveRoomData roomInfo) {
        if (parent == null) {
            return;
        }
        headerView = (AlaLiveConsultHostHeaderView) parent.findViewById(R.id.ala_liveroom_hostheader);
        headerView.setOnClickListener(clickListener);
        headerView.setVisibility(View.VISIBLE);
        this.roomInfo = roomInfo;
        if (this.roomInfo != null) {
            headerView.bindData(this.roomInfo);
        }
    }

    /**
     * Ignored until bindHeader has found the header and for data without mLiveInfo; accepted data
     * also becomes the roomInfo that the click handlers use.
     */
    public void updateRoomInfo(LiveRoomData liveRoomData) {
        if (liveRoomData != null && liveRoomData.mLiveInfo != null && headerView != null) {
            roomInfo = liveRoomData;
            headerView.bindData(liveRoomData);
        }
    }

    public void setHeaderVisibility(int visible) {
        if (headerView != null && headerView != null) {
            headerView.setVisibility(visible);
        }
    }

    public void release() {
        if (headerView != null) {
            headerView.stopFlipping();
        }
        MessageManager.getInstance().unRegisterListener(dataListener);
    }

    CustomMessageListener dataListener = new CustomMessageListener(2913095) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        // Only non-null String payloads are kept in extraData; payloads of any other type are
        // ignored.
        public void handleMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage.getData() == null) {
                return;
            }
            if (customResponsedMessage.getData() instanceof String){
                String payload = (String)customResponsedMessage.getData();
                payload = payload == null ? "" : payload;
                extraData = payload;
            }
        }
    };
}
