/*
 * Loads a room's question list and submits answers that may carry an icon URL, reporting both
 * through a ListCallback. The constructor registers a list task and an answer task, each with its
 * listener. Failed replies are reported as null through the same callback method used for success.
 * release cancels pending messages and removes the listeners and both tasks.
 */
package com.baidu.live.master.liveanswer.question;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.liveanswer.message.AlaAnswerRequestMessage;
import com.baidu.live.master.liveanswer.message.AlaAnswerResponseMessage;
import com.baidu.live.master.liveanswer.message.LiveEcQuestionResponseMessage;
import com.baidu.live.master.tieba.net.http.HttpTaskRegister;

public class QuestionListModel extends BdBaseModel {
    /**
     * Fixed at construction. Both listeners return early when it is null.
     */
    private final ListCallback callback;
    private final HttpMessageListener questionListListener = new HttpMessageListener(1022880) {
        @Override
        public void onMessage(ResponsedMessage<?> responseMessage) {
            handleMessage((HttpResponsedMessage) responseMessage);
        }

        public void handleMessage(HttpResponsedMessage responseMessage) {
            if (responseMessage != null && responseMessage.getCmd() == 1022880 && (responseMessage instanceof LiveEcQuestionResponseMessage)) {
                if (QuestionListModel.this.callback == null) {
                    return;
                }
                // Any reply with a non-zero error code or isSuccess() false becomes
                // onQuestionList(null).
                if (responseMessage.getError() == 0 && responseMessage.isSuccess()) {
                    QuestionListModel.this.callback.onQuestionList((LiveEcQuestionResponseMessage) responseMessage);
                } else {
                    QuestionListModel.this.callback.onQuestionList(null);
                }
            }
        }
    };
    /**
     * Handles answer replies for this model. Unlike AnswerModel, failures are also sent through
     * onAnswerSuccess, as a null argument, so callers treat null as the error case.
     */
    private final HttpMessageListener answerListener = new HttpMessageListener(1021189) {
        @Override
        public void onMessage(ResponsedMessage<?> responseMessage) {
            handleMessage((HttpResponsedMessage) responseMessage);
        }

        public void handleMessage(HttpResponsedMessage responseMessage) {
            if (responseMessage != null && responseMessage.getCmd() == 1021189 && (responseMessage instanceof AlaAnswerResponseMessage)) {
                if (QuestionListModel.this.callback == null) {
                    return;
                }
                if (responseMessage.getError() == 0 && responseMessage.isSuccess()) {
                    QuestionListModel.this.callback.onAnswerSuccess((AlaAnswerResponseMessage) responseMessage);
                } else {
                    QuestionListModel.this.callback.onAnswerSuccess(null);
                }
            }
        }
    };

    public interface ListCallback {
        void onAnswerSuccess(AlaAnswerResponseMessage alaAnswerResponseMessage);

        void onQuestionList(LiveEcQuestionResponseMessage liveEcQuestionResponseMessage);
    }

    public QuestionListModel(ListCallback callback) {
        // unique_id is generated before registration, so release can later unregister the
        // listeners by it.
        this.unique_id = BdUniqueId.gen();
        this.callback = callback;
        registerListeners();
    }

    private void registerListeners() {
        HttpTaskRegister.registerTask(1022880, "live/question/list", LiveEcQuestionResponseMessage.class, true, true, true, true);
        registerListener(this.questionListListener);
        // This command id and path match the answer task registered by AnswerModel, so answer
        // replies arrive as AlaAnswerResponseMessage in either model.
        HttpTaskRegister.registerTask(1021189, "live/interact/answer_question", AlaAnswerResponseMessage.class, true, true, true, true);
        registerListener(this.answerListener);
    }

    public void requestQuestionList(String roomId) {
        HttpMessage httpMessage = new HttpMessage(1022880);
        httpMessage.addParam("room_id", roomId);
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    /**
     * Same request as AnswerModel.sendAnswer, but with iconUrl filling the slot that AnswerModel
     * passes as null. The reply is delivered to answerListener.
     */
    public void sendAnswer(String roomId, String askId, String iconUrl, int index) {
        AlaAnswerRequestMessage answerMsg = new AlaAnswerRequestMessage(roomId, askId, index, iconUrl);
        MessageManager.getInstance().sendMessage(answerMsg);
    }

    /**
     * Both task ids registered in registerListeners are removed here, after pending messages are
     * cancelled.
     */
    public void release() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        MessageManager.getInstance().unRegisterTask(1021189);
        MessageManager.getInstance().unRegisterTask(1022880);
    }

    /**
     * Loading happens only through requestQuestionList and sendAnswer, so this hook is a no-op
     * returning false.
     */
    @Override // com.baidu.live.master.adp.base.BdBaseModel
    protected boolean loadData() {
        return false;
    }

    @Override // com.baidu.live.master.adp.base.BdBaseModel
    public boolean cancelLoadData() {
        return false;
    }
}
