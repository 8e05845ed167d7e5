/*
 * Fetches the anchor's task groups from live/new_anchor_tasks with command CMD_TASK_LIST and
 * returns them as a list through a DataListener. Each fetchTaskList registers a new task and its
 * own listener, then sends an empty message. After reporting, the listener removes itself and the
 * task on the UI thread only when isUnRegister is true. Otherwise both stay registered, and that
 * listener also reacts to later responses on this command.
 */
package com.baidu.live.master.apis;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;
import com.baidu.live.master.utils.UiThreadUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiLiveBTaskList {

    /**
     * Shared by the task, the listener, the message and the response, so all of them route on one
     * id.
     */
    public static final int CMD = LiveCommands.CMD_TASK_LIST;

    public static void fetchTaskList(final boolean isUnRegister,  @NonNull final DataListener<ArrayList<TaskGroup>> listener) {
        final HttpMessageListener mListener = new HttpMessageListener(CMD) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                handleResponse((HttpResponsedMessage) responsedMessage);
            }

            public void handleResponse(HttpResponsedMessage msg) {
                if (msg instanceof LiveBTaskListResp) {
                    if (msg.getError() == 0 && msg.isSuccess()) {
                        LiveBTaskListResp resp = (LiveBTaskListResp) msg;
                        // Never null. The list is empty when the body had no anchor_tasks array or
                        // no entry parsed.
                        ArrayList<TaskGroup> data = resp.getTaskList();
                        listener.onSuccess(data);
                    } else {
                        listener.onFailure(msg.getError(), msg.getErrorString());
                    }
                    listener.onStart();
                    // When isUnRegister is false, nothing here removes the listener or the task.
                    if (isUnRegister) {
                        final HttpMessageListener currentListener = this;
                        UiThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MessageManager.getInstance().unRegisterListener(currentListener);
                                // Removes the listener before the task, inside one UI-thread post.
                                MessageManager.getInstance().unRegisterTask(CMD);
                            }
                        });
                    }
                }
            }
        };
        String url = TbConfig.SERVER_ADDRESS + "live/new_anchor_tasks";
        final TbHttpMessageTask task = new TbHttpMessageTask(CMD, url);
        task.setResponsedClass(LiveBTaskListResp.class);
        MessageManager.getInstance().registerTask(task);
        MessageManager.getInstance().registerListener(mListener);
        MessageManager.getInstance().sendMessage(new HttpMessage(CMD));
    }

    public static class LiveBTaskListResp extends JsonHttpResponsedMessage {
        private final ArrayList<TaskGroup> mTaskList = new ArrayList<>();
        public LiveBTaskListResp() {
            super(CMD);
        }

        public ArrayList<TaskGroup> getTaskList() {
            return mTaskList;
        }

        @Override
        public void decodeLogicInBackGround(int errCode, JSONObject jsonObject) throws Exception {
            if (jsonObject == null) {
                return;
            }
            super.decodeLogicInBackGround(errCode, jsonObject);
            // When data or anchor_tasks is missing, the list is left unchanged, which is empty for
            // a new response.
            if (jsonObject.optJSONObject("data") != null) {
                JSONArray array = jsonObject.optJSONObject("data").optJSONArray("anchor_tasks");
                if (array != null) {
                    // Cleared before filling, so the list holds only the items of this array.
                    mTaskList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        TaskGroup task = new TaskGroup();
                        // Entries whose parseJson returns false are skipped; for example, three
                        // entries with one rejected leave two in the list. getJSONObject throws if
                        // an entry is not an object, and that exception leaves
                        // decodeLogicInBackGround.
                        if (task.parseJson(array.getJSONObject(i))) {
                            mTaskList.add(task);
                        }
                    }
                }
            }
        }
    }
}
