/*
 * Loads the link-mic apply queue for a room. The constructor registers a POST task for command
 * 1003414 whose responses are built as LinkMicApplyQueueHttpResponseMessage, then registers a
 * listener for the same command. request sends one page, and the listener copies the decoded rows
 * into mLinkMicApplyList and reports to the callback. onDestroy cancels pending messages and
 * undoes both registrations.
 */
package com.baidu.live.master.rtc.linkmic.module;

import android.content.Context;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.message.LinkMicApplyQueueHttpRequestMessage;
import com.baidu.live.master.rtc.linkmic.message.LinkMicApplyQueueHttpResponseMessage;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import java.util.ArrayList;
import java.util.List;

public class LinkMicApplyModule extends BdBaseModel {

    /**
     * Page size sent with every request: 50 rows per page.
     */
    private static final int PS_DEFAULT = 50;
    private List<LinkMicApplyBaseBean> mLinkMicApplyList;
    private Context mContext;
    private OnLoadedCallback mCallback;
    private int mCurrentPage = 1;
    /**
     * request sends nothing while this is false; it starts true.
     */
    private boolean hasMore = true;

    public LinkMicApplyModule(Context context, OnLoadedCallback callback) {
        mContext = context;
        mCallback = callback;
        this.mLinkMicApplyList = new ArrayList<>();
        registerMessageTask();
        registerListener(messageListener);
    }

    public List<LinkMicApplyBaseBean> getLinkMicApplyList() {
        return mLinkMicApplyList;
    }

    private void registerMessageTask() {
        TbHttpMessageTask msgTask = new TbHttpMessageTask(1003414,
            "https://live.example/liveconnect/connect/queue");
            msgTask.setMethod(HttpMessageTask.HTTP_METHOD.POST);
        msgTask.setIsNeedLogin(true);
        msgTask.setIsNeedTbs(true);
        msgTask.setIsNeedAddCommenParam(true);
        msgTask.setIsUseCurrentBDUSS(true);
        msgTask.setResponsedClass(LinkMicApplyQueueHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(msgTask);
    }

    /**
     * Each call asks for page mCurrentPage of the given room's queue; the result arrives later on
     * the listener, not as a return value.
     */
    public void request(long createRoomId) {
        if (!hasMore) {
            return;
        }
        sendMessage(new LinkMicApplyQueueHttpRequestMessage(createRoomId, mCurrentPage, PS_DEFAULT));
        BIMRtcAssist.putLogMsg(3007, "queuelist send");
    }

    private HttpMessageListener messageListener = new HttpMessageListener(1003414) {
        @Override
        public void onMessage(HttpResponsedMessage msg) {
            if (msg == null || msg.getCmd() != 1003414) {
                return;
            }
            if (!(msg instanceof LinkMicApplyQueueHttpResponseMessage)) {
                return;
            }
            if (mCallback == null) {
                return;
            }
            LinkMicApplyQueueHttpResponseMessage responseMessage = (LinkMicApplyQueueHttpResponseMessage) msg;
            // Success needs both error code 0 and isSuccess true; otherwise onFail gets the code
            // and message, and the current list is left as it was.
            if (responseMessage.getError() == 0 && responseMessage.isSuccess()) {
                // An empty response still clears the list and calls onSuccess, so the caller sees
                // an empty queue instead of the previous one.
                if (ListUtils.isEmpty(responseMessage.getApplyLists())) {
                    BIMRtcAssist.log(" link mic apply queue 无数据");
                    BIMRtcAssist.putProcessLogMsg("link mic apply queue no data");
                    BIMRtcAssist.putLogMsg(3008, "queuelist suc1");
                    mLinkMicApplyList.clear();
                    mCallback.onSuccess(mLinkMicApplyList, responseMessage.getPublicityMap());
                    return;
                }
                BIMRtcAssist.putLogMsg(3008, "queuelist suc2");
                // On each success the list is replaced, not appended to, so it mirrors the latest
                // response; the same list object is handed to the callback each time.
                mLinkMicApplyList.clear();
                mLinkMicApplyList.addAll(responseMessage.getApplyLists());
                mCallback.onSuccess(mLinkMicApplyList, responseMessage.getPublicityMap());

            } else {
                BIMRtcAssist.putLogMsg(3009, "queuelist fail");
                mCallback.onFail(responseMessage.getError(), responseMessage.getErrorString());
            }
        }
    };

    /**
     * Returns false; loading here is started with request instead.
     */
    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return false;
    }

    /**
     * Cancels pending sends, then removes the listener and the command 1003414 task that the
     * constructor registered.
     */
    public void onDestroy() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(messageListener);
        MessageManager.getInstance().unRegisterTask(1003414);
    }

    public interface OnLoadedCallback {
        void onSuccess(List<LinkMicApplyBaseBean> mLinkMicApplyList, String publicityMap);

        void onFail(int error, String errorMsg);
    }

}
