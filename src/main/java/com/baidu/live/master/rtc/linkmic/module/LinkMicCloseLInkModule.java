/*
 * Sends the close request for a link-mic order (command 1003015) and retries it on failure.
 * request stores the room id and order id and counts each send in mCurrentRequestNum. The listener
 * resends with the stored values while that count is below 3 and then reports failure; it reports
 * success as soon as one response succeeds. The counter is not cleared on success, so callers
 * reset it with resetCurrentRequestNum before starting a new close.
 */
package com.baidu.live.master.rtc.linkmic.module;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.linkmic.message.LinkMicCloseHttpRequestMessage;
import com.baidu.live.master.rtc.linkmic.message.LinkMicCloseHttpResponseMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LinkMicCloseLInkModule extends BdBaseModel {

    /**
     * Number of sends since the last reset, retries included; it also decides whether another
     * retry is made.
     */
    private int mCurrentRequestNum;
    private String mOrderId;
    private long mCreateRoomId;
    private OnCloseListener mOnCloseListener;

    public LinkMicCloseLInkModule(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
        registerMessageTask();
        registerListener(messageListener);
    }

    private void registerMessageTask() {
        TbHttpMessageTask msgTask = new TbHttpMessageTask(1003015,
            "https://live.example/liveconnect/connect/close");
        msgTask.setMethod(HttpMessageTask.HTTP_METHOD.POST);
        msgTask.setIsNeedLogin(true);
        msgTask.setIsNeedTbs(true);
        msgTask.setIsNeedAddCommenParam(true);
        msgTask.setIsUseCurrentBDUSS(true);
        msgTask.setResponsedClass(LinkMicCloseHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(msgTask);
    }

    /**
     * The count is raised after sendMessage, so the first call leaves it at 1.
     */
    public void request(long createRoomId, String orderId) {
        mCreateRoomId = createRoomId;
        mOrderId = orderId;
        sendMessage(new LinkMicCloseHttpRequestMessage(createRoomId, orderId));
        mCurrentRequestNum++;
        BIMRtcAssist.log(" 连麦 close 接口 : sendMessage ;  mCurrentRequestNum = " + mCurrentRequestNum);
        BIMRtcAssist.putLogMsg(3010, "close send");
    }

    /**
     * Without this call, a later close that fails starts with the old count and may report failure
     * without retrying; a count of 3, for example, gives no retry at all.
     */
    public void resetCurrentRequestNum() {
        mCurrentRequestNum = 0;
    }

    private HttpMessageListener messageListener = new HttpMessageListener(1003015) {
        @Override
        public void onMessage(HttpResponsedMessage msg) {
            BIMRtcAssist.log(" 连麦 close 接口返回 ， 当前线程 是主线程？ ：" + BdUtilHelper.isMainThread());
            BIMRtcAssist.putProcessLogMsg("http close response");
            if (msg == null || msg.getCmd() != 1003015) {
                return;
            }
            if (!(msg instanceof LinkMicCloseHttpResponseMessage)) {
                return;
            }
            // With no listener set the response is dropped, and no retry is made either.
            if (mOnCloseListener == null) {
                return;
            }
            LinkMicCloseHttpResponseMessage responseMessage = (LinkMicCloseHttpResponseMessage) msg;
            BIMRtcAssist.log(" 连麦 close 返回，  getError = " + responseMessage.getError() + " , isSuccess = " + responseMessage.isSuccess());
            BIMRtcAssist.putProcessLogMsg("http close response getError " + responseMessage.getError() + " isSuccess " + responseMessage.isSuccess());
            if (responseMessage.getError() == 0 && responseMessage.isSuccess()) {
                BIMRtcAssist.putLogMsg(3011, "close suc");
                mOnCloseListener.onClose(true);
            } else {
                // Trace from a reset: send (count 1), fail, resend (count 2), fail, resend (count
                // 3), fail, then onClose(false); that is at most three sends in total.
                if (mCurrentRequestNum < 3) {
                    request(mCreateRoomId, mOrderId);
                    return;
                }
                BIMRtcAssist.putLogMsg(3012, "close fail");
                mOnCloseListener.onClose(false);
            }
        }
    };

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
     * Cancels pending sends and removes the listener and the 1003015 task registered in the
     * constructor.
     */
    public void onDestroy() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(messageListener);
        MessageManager.getInstance().unRegisterTask(1003015);
    }

    public interface OnCloseListener {
        void onClose(boolean closed);
    }

}
