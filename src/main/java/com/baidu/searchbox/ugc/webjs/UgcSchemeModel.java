package com.baidu.searchbox.ugc.webjs;

import common.album.model.RapAlbumSchemeModel;

/**
 * What a page hands the publisher: the kind of post ("0" text and images), its texts, the
 * topics to offer (a JSON array) and where the call came from. It is also the request the
 * publisher hands the album (from, launchFrom), and the album hands it back with the picked path.
 */
public class UgcSchemeModel extends RapAlbumSchemeModel {
    public String placeholder;
    public String placeTitle;
    public String placeContent;
    public String sourceFrom;
    public int serverTopicsRule;
    public int callType;
    public String topicArrStr;
    public boolean isFollowVideo;
    public String followVideoDataStr;
    public String target;
    public String videoProductionType;
    public String videoCover;
    public int sourceid;
    public int sourceType;
    public boolean tuneupPlugin;
    public String channel;
    public String postUrl;
    public String ugcCallback;
}
