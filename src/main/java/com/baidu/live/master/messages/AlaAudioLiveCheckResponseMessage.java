package com.baidu.live.master.messages;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.AudioLiveCheckData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The check before an audio room opens (the room the user is already linked in, or the error).
 */
public class AlaAudioLiveCheckResponseMessage extends JsonHttpResponsedMessage {
    private AudioLiveCheckData data;

    public AlaAudioLiveCheckResponseMessage() {
        super(LiveCommands.CMD_OPENLIVE_AUDIO_PRECHECK_ACTION);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        if (json != null) {
            data = new AudioLiveCheckData();
            data.parserJson(json);
        }
    }

    /** The answer's data, or null when the answer was no JSON. */
    public AudioLiveCheckData getData() {
        return data;
    }
}
