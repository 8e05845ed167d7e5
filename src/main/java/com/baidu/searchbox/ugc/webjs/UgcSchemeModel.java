package com.baidu.searchbox.ugc.webjs;

import java.io.Serializable;

/**
 * What a page hands the publisher: the kind of post ("0" text and images), its texts, the
 * topics to offer (a JSON array) and where the call came from.
 */
public class UgcSchemeModel implements Serializable {
    public String publishType;
    public String placeholder;
    public String placeTitle;
    public String sourceFrom;
    public int serverTopicsRule;
    public int callType;
    public String topicArrStr;
    public String logPage;
    public String typeId;
    public int from;
    public boolean isFollowVideo;
    public String followVideoDataStr;
    public String target;
    public String launchFrom;
    public String videoProductionType;
}
