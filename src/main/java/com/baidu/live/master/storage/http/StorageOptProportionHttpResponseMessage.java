/*
 * Decodes the storage-proportion reply on a background thread and stores data.proportion.media in
 * a public field, which the listener later reads and passes to the callback. Decoding stops
 * quietly at the first missing level ("data" or "proportion"), which leaves proportion at its
 * default 0.0.
 */
package com.baidu.live.master.storage.http;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 存储空间占比返回
 * json 数据在子线程解析
 */
public class StorageOptProportionHttpResponseMessage extends JsonHttpResponsedMessage {

    /**
     * 媒体缓存占比
     */
    public double proportion;

    public StorageOptProportionHttpResponseMessage() {
        super(LiveCommands.CMD_STORAGE_OPT_PROPORTION);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json == null) {
            return;
        }

        // The command check keeps this decoder from reading JSON that belongs to other commands.
        if (cmd == LiveCommands.CMD_STORAGE_OPT_PROPORTION) {
            JSONObject jsonData = json.optJSONObject("data");

            if (jsonData == null) {
                return;
            }

            JSONObject jsonProportion = jsonData.optJSONObject("proportion");

            if (jsonProportion == null) {
                return;
            }

            // optDouble yields NaN when "media" is absent or not numeric, so a successful reply
            // can still deliver NaN.
            proportion = jsonProportion.optDouble("media");
        }
    }

}
