/*
 * Fetches a room's question list, submits answers and votes on questions over HTTP, and forwards
 * every result to one AnswerCallback. The constructor registers three HTTP tasks, each with its
 * own listener, plus a listener for an in-app "jump to question dialog" message. Callers construct
 * the model, call setCallback, then use requestQuestionList, sendAnswer or sendVote; replies
 * arrive later on the matching listener, which reads the shared callback field at delivery time.
 * release cancels pending messages and removes the listeners and the three tasks.
 */
package com.baidu.live.master.liveanswer.question;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.liveanswer.data.QuestionDetail;
import com.baidu.live.master.liveanswer.data.QuestionList;
import com.baidu.live.master.liveanswer.message.AlaAnswerRequestMessage;
import com.baidu.live.master.liveanswer.message.AlaAnswerResponseMessage;
import com.baidu.live.master.liveanswer.message.AlaPraiseRequestMessage;
import com.baidu.live.master.liveanswer.message.AlaPraiseResponseMessage;
import com.baidu.live.master.liveanswer.message.AlaQuestionListResponseMessage;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tieba.net.http.HttpTaskRegister;

public class AnswerModel extends BdBaseModel {
    /**
     * Assigned only through setCallback, after construction. The list listener returns early while
     * it is null. Every listener reads the current value when a reply arrives, so replacing the
     * callback redirects later replies.
     */
    private AnswerCallback callback;
    private TbPageContext pageContext;
    /**
     * A list reply counts as success only when its error code is 0 and isSuccess() is true. The
     * parsed QuestionList then goes to onQuestionListLoaded; otherwise the code and error string
     * go to onListError.
     */
    private final HttpMessageListener answerListListener = new HttpMessageListener(1021188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((HttpResponsedMessage) responsedMessage);
        }

        public void handleMessage(HttpResponsedMessage responsedMessage) {
            // Both the command id and the concrete response class must match, so a reply of
            // another class under the same id is dropped without any callback.
            if (responsedMessage != null && responsedMessage.getCmd() == 1021188 && (responsedMessage instanceof AlaQuestionListResponseMessage)) {
                if (AnswerModel.this.callback == null) {
                    return;
                }
                // The data is read before the success check but is passed on only in the success
                // branch.
                QuestionList data = ((AlaQuestionListResponseMessage) responsedMessage).getData();
                if (responsedMessage.getError() == 0 && responsedMessage.isSuccess()) {
                    AnswerModel.this.callback.onQuestionListLoaded(data);
                } else {
                    AnswerModel.this.callback.onListError(responsedMessage.getError(), responsedMessage.getErrorString());
                }
            }
        }
    };
    /**
     * Answer replies are passed whole to onAnswerSuccess, so the caller reads the result fields
     * from the response message itself.
     */
    private final HttpMessageListener answerListener = new HttpMessageListener(1021189) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((HttpResponsedMessage) responsedMessage);
        }

        public void handleMessage(HttpResponsedMessage responsedMessage) {
            if (responsedMessage != null && responsedMessage.getCmd() == 1021189 && (responsedMessage instanceof AlaAnswerResponseMessage)) {
                if (responsedMessage.getError() == 0 && responsedMessage.isSuccess()) {
                    AnswerModel.this.callback.onAnswerSuccess((AlaAnswerResponseMessage) responsedMessage);
                } else {
                    AnswerModel.this.callback.onAnswerError(responsedMessage.getError(), responsedMessage.getErrorString());
                }
            }
        }
    };
    /**
     * Handles replies to sendVote, which arrive as AlaPraiseResponseMessage under the vote command
     * id, and splits them into success and error the same way the other listeners do.
     */
    private final HttpMessageListener voteListener = new HttpMessageListener(1021190) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((HttpResponsedMessage) responsedMessage);
        }

        public void handleMessage(HttpResponsedMessage responsedMessage) {
            if (responsedMessage != null && responsedMessage.getCmd() == 1021190 && (responsedMessage instanceof AlaPraiseResponseMessage)) {
                if (responsedMessage.getError() == 0 && responsedMessage.isSuccess()) {
                    AnswerModel.this.callback.onVoteSuccess((AlaPraiseResponseMessage) responsedMessage);
                } else {
                    AnswerModel.this.callback.onVoteError(responsedMessage.getError(), responsedMessage.getErrorString());
                }
            }
        }
    };
    /**
     * Reacts to an in-app custom message rather than an HTTP reply. A payload is forwarded only
     * when it is a non-null QuestionDetail; its askId and deleteCountdown then go to
     * onQuestionDialog.
     */
    CustomMessageListener jumpDialogListener = new CustomMessageListener(CommandIds.CMD_JUMP_TO_QUESTION_DIALOG) {
        @Override
        public void onMessage(CustomResponsedMessage<?> responseMessage) {
            handleMessage(responseMessage);
        }

        public void handleMessage(CustomResponsedMessage<?> customMessage) {
            if (customMessage.getData() != null && (customMessage.getData() instanceof QuestionDetail)) {
                QuestionDetail dataQuestionDetail = (QuestionDetail) customMessage.getData();
                AnswerModel.this.callback.onQuestionDialog(dataQuestionDetail.askId, dataQuestionDetail.deleteCountdown);
            }
        }
    };

    /**
     * Each request kind (list, answer, vote) has a success method and an error method, and error
     * methods receive the server's code and message. onQuestionDialog is driven only by the custom
     * jump message.
     */
    public interface AnswerCallback {
        void onAnswerError(int errorCode, String errMsg);

        void onAnswerSuccess(AlaAnswerResponseMessage alaAnswerResponseMessage);

        void onListError(int errorCode, String errMsg);

        void onQuestionDialog(String askId, int deleteCountdown);

        void onQuestionListLoaded(QuestionList questionList);

        void onVoteError(int errorCode, String errMsg);

        void onVoteSuccess(AlaPraiseResponseMessage alaPraiseResponseMessage);
    }

    public AnswerModel(TbPageContext pageContext) {
        // A fresh unique_id is generated before registration, and release later unregisters
        // listeners by this same id.
        this.unique_id = BdUniqueId.gen();
        this.pageContext = pageContext;
        registerListeners();
    }

    /**
     * Each task binds a command id to its URL path and response class before its listener is
     * added, so replies for that id are parsed into the type the listener tests for.
     */
    private void registerListeners() {
        HttpTaskRegister.registerTask(1021188, "live/interact/answer_list", AlaQuestionListResponseMessage.class, true, true, true, true);
        registerListener(this.answerListListener);
        // QuestionListModel registers this same command id and path, so both models use one answer
        // task id while both are alive.
        HttpTaskRegister.registerTask(1021189, "live/interact/answer_question", AlaAnswerResponseMessage.class, true, true, true, true);
        registerListener(this.answerListener);
        HttpTaskRegister.registerTask(1021190, "live/interact/answer_vote", AlaPraiseResponseMessage.class, true, true, true, true);
        registerListener(this.voteListener);
        registerListener(this.jumpDialogListener);
    }

    /**
     * The current account is sent as uid along with the room id; the reply is delivered to
     * answerListListener.
     */
    public void requestQuestionList(String roomId) {
        HttpMessage httpMessage = new HttpMessage(1021188);
        httpMessage.addParam("room_id", roomId);
        httpMessage.addParam("uid", TbadkCoreApplication.getCurrentAccount());
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    public void sendAnswer(String roomId, String askId, int index) {
        // The null fills the argument slot that QuestionListModel.sendAnswer fills with an icon
        // URL.
        AlaAnswerRequestMessage answerMsg = new AlaAnswerRequestMessage(roomId, askId, index, null);
        MessageManager.getInstance().sendMessage(answerMsg);
    }

    public void sendVote(String roomId, String askId, int index) {
        AlaPraiseRequestMessage requestMessage = new AlaPraiseRequestMessage(roomId, askId, index);
        MessageManager.getInstance().sendMessage(requestMessage);
    }

    /**
     * Pending messages are cancelled before the listeners and tasks are removed.
     */
    public void release() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        MessageManager.getInstance().unRegisterTask(1021190);
        MessageManager.getInstance().unRegisterTask(1021189);
        MessageManager.getInstance().unRegisterTask(1021188);
    }

    public void setCallback(AnswerCallback callback) {
        this.callback = callback;
    }

    /**
     * Data is fetched only through the explicit request methods, so the base-class load hooks do
     * nothing and return false.
     */
    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }
}
