package com.baidu.live.master.messages;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.AudioLeaveWheatData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The answer to leaving the mic (下麦) in an audio room.
 */
public class AlaAudioLiveLeaveWheatResponseMessage extends JsonHttpResponsedMessage {
    private AudioLeaveWheatData data;

    public AlaAudioLiveLeaveWheatResponseMessage() {
        super(LiveCommands.CMD_OPENLIVE_AUDIO_LEAVEWHEAT_ACTION);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        if (json != null) {
            data = new AudioLeaveWheatData();
            data.parserJson(json);
        }
    }

    /** The answer's data, or null when the answer was no JSON. */
    public AudioLeaveWheatData getData() {
        return data;
    }
}
