/* Stand-in for the IM SDK (an outside SDK that no registry serves): a voice message; its content is JSON with the audio's url,
 * format and length in seconds; the local file stays on this device. */
package com.baidu.android.imsdk.chatmessage.messages;

import org.json.JSONObject;

public class AudioMsg extends ChatMsg {
    private String localUrl;
    private String remoteUrl;
    private int duration;

    public AudioMsg() {
        setMsgType(2);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setContent(String url, int format, int duration) {
        this.duration = duration;
        try {
            setMsgContent(new JSONObject().put("url", url).put("format", format).put("duration", duration).toString());
        } catch (Exception e) {
            setMsgContent(url);
        }
    }
}
