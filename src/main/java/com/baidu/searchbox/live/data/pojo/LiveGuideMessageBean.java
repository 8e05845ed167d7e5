/*
 * Holds a guide message with preset text, a delay of 5 and an unset shown flag.
 */
package com.baidu.searchbox.live.data.pojo;

public class LiveGuideMessageBean {
    public String text = "主播@我:谢谢你的礼物，关注我不迷路";
    public int delayTime = 5;
    public boolean showed = false;
}
