/*
 * Decodes the stream-media-config answer in the background decode. The base class decodes first,
 * then the whole body is parsed into a StreamMediaConfig2.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.stream.StreamMediaConfig2;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The stream settings the server sent (null for an answer with an error or no body).
 */
public class AlaStreamMediaConfigResponseMessage extends JsonHttpResponsedMessage {

    private StreamMediaConfig2 mediaConfigData;

    public AlaStreamMediaConfigResponseMessage() {
        super(LiveCommands.STREAM_MEDIA_CONFIG);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json == null || getError() != 0) {
            return;
        }
        // The config is filled in a local and assigned only after parserJson returns, so an
        // exception while parsing leaves mediaConfigData null.
        StreamMediaConfig2 config = new StreamMediaConfig2();
        config.parserJson(json);
        mediaConfigData = config;
    }

    public StreamMediaConfig2 getMediaConfigDataData() {
        return mediaConfigData;
    }
}
