package com.baidu.searchbox.live.api.imx.mode;

/**
 * A message the viewer sends: its text, the image or audio it carries, and the message it answers
 * (at info).
 */
public class LiveSendMessage extends LiveMessageBean {
    public String room_id;
    public String msg;
    public ImageAudioMsg iaMsg;
    public LiveMessageBean liveMessageBean;
}
