package com.baidu.live.master.data;

/**
 * A live to start: a new one, or one being reopened with its forum, type, title, clarity, game
 * and orientation.
 */
public class LiveStartParams extends LiveState {
    public boolean isReopen;
    public String forumId;
    public String forumName;
    public int liveType;
    public String title;
    public int clarity;
    public String gameId;
    public String gameName;
    public boolean isLandscapeMode;
}
