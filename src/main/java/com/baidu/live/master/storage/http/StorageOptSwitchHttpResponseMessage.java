/*
 * Decodes the storage-switch reply on a background thread into switchOn and gear, read from the
 * "data" object. When "data" is missing, both fields keep their defaults, false and 0.
 */
package com.baidu.live.master.storage.http;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 存储空间开关返回
 * json 数据在子线程解析
 */
public class StorageOptSwitchHttpResponseMessage extends JsonHttpResponsedMessage {

    /**
     * 开关，"switch" 为 1 时为 true
     */
    public boolean switchOn;
    /**
     * 档位
     */
    public int gear;

    public StorageOptSwitchHttpResponseMessage() {
        super(LiveCommands.CMD_STORAGE_OPT_SWITCH);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json == null) {
            return;
        }

        if (cmd == LiveCommands.CMD_STORAGE_OPT_SWITCH) {
            JSONObject jsonData = json.optJSONObject("data");

            if (jsonData == null) {
                return;
            }

            // Any value other than 1, including an absent key, which optInt reads as 0, turns the
            // switch off.
            switchOn = jsonData.optInt("switch") == 1;
            // A missing "disk_gear" reads as 0, not the -1 that marks a failed request.
            gear = jsonData.optInt("disk_gear");
        }
    }

}
