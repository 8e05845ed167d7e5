/*
 * Groups the optional feature blocks of a live room into one holder: a single group, a dating
 * user, self-presentation, a date task, emotion-connect users and a dating video layout.
 */
package com.baidu.searchbox.live.data.pojo;

public class FunPlugin {
    public LiveSingleGroup singleGroup;
    public LiveDateChatBean.DatingUser datingUser;
    public LiveDateChatBean.ShowMySelf showMySelf;
    public LiveDateChatBean.DateTaskInfo dateTaskInfo;
    public LiveDateChatBean.EmotionConnectInfo emotionConnectInfo;
    public LiveDateChatBean.DatingVideoInfo datingVideoInfo;
}
