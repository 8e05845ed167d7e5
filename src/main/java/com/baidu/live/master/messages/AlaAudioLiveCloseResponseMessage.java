package com.baidu.live.master.messages;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.AudioCloseData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The answer to closing an audio room.
 */
public class AlaAudioLiveCloseResponseMessage extends JsonHttpResponsedMessage {
    private AudioCloseData data;

    public AlaAudioLiveCloseResponseMessage() {
        super(LiveCommands.CMD_OPENLIVE_AUDIO_CLOSE_ACTION);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        if (json != null) {
            data = new AudioCloseData();
            data.parserJson(json);
        }
    }

    /** The answer's data, or null when the answer was no JSON. */
    public AudioCloseData getData() {
        return data;
    }
}
