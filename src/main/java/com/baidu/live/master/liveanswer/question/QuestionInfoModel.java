/*
 * Requests information about a question by aggregate id over HTTP and hands the result to an
 * InfoCallback. The constructor registers the task and its listener. requestQuestionInfo sends the
 * request, and the listener reports either the parsed response or null. release cancels pending
 * messages and removes the listener and task.
 */
package com.baidu.live.master.liveanswer.question;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.liveanswer.message.LiveEcQuestionUserResponseMessage;
import com.baidu.live.master.tieba.net.http.HttpTaskRegister;

public class QuestionInfoModel extends BdBaseModel {
    /**
     * Fixed at construction. If it is null, replies are ignored by the listener's early return.
     */
    private final InfoCallback callback;
    private final HttpMessageListener questionInfoListener = new HttpMessageListener(1022881) {
        @Override
        public void onMessage(ResponsedMessage<?> responseMessage) {
            handleMessage((HttpResponsedMessage) responseMessage);
        }

        public void handleMessage(HttpResponsedMessage responseMessage) {
            if (responseMessage != null && responseMessage.getCmd() == 1022881 && (responseMessage instanceof LiveEcQuestionUserResponseMessage)) {
                if (QuestionInfoModel.this.callback == null) {
                    return;
                }
                // Failure is not reported separately: any non-zero error code or an unsuccessful
                // reply reaches onQuestionInfo as null, so implementations must handle a null
                // argument.
                if (responseMessage.getError() == 0 && responseMessage.isSuccess()) {
                    QuestionInfoModel.this.callback.onQuestionInfo((LiveEcQuestionUserResponseMessage) responseMessage);
                } else {
                    QuestionInfoModel.this.callback.onQuestionInfo(null);
                }
            }
        }
    };

    public interface InfoCallback {
        void onQuestionInfo(LiveEcQuestionUserResponseMessage liveEcQuestionUserResponseMessage);
    }

    public QuestionInfoModel(InfoCallback callback) {
        // Generating unique_id before registerListeners gives release the id it unregisters
        // listeners by.
        this.unique_id = BdUniqueId.gen();
        this.callback = callback;
        registerListeners();
    }

    private void registerListeners() {
        HttpTaskRegister.registerTask(1022881, "live/question/info", LiveEcQuestionUserResponseMessage.class, true, true, true, true);
        registerListener(this.questionInfoListener);
    }

    /**
     * Only aggr_id is sent, unlike the list requests, which send room_id.
     */
    public void requestQuestionInfo(String aggrId) {
        HttpMessage httpMessage = new HttpMessage(1022881);
        httpMessage.addParam("aggr_id", aggrId);
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    /**
     * Only this model's single task id is unregistered, after pending messages are cancelled.
     */
    public void release() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        MessageManager.getInstance().unRegisterTask(1022881);
    }

    @Override // com.baidu.live.master.adp.base.BdBaseModel
    protected boolean loadData() {
        return false;
    }

    @Override // com.baidu.live.master.adp.base.BdBaseModel
    public boolean cancelLoadData() {
        return false;
    }
}
