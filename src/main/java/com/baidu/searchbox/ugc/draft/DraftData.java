package com.baidu.searchbox.ugc.draft;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved, unpublished post: its text, the saved copies of its images, or its video (the local copy, the
 * uploaded media id, the cover, the follow-video data), the @-users and topics (target, as JSON) and when it
 * was saved.
 */
public class DraftData {
    public String content;
    public List<String> images = new ArrayList<String>();
    public String mediaId;
    public String videoProductionType;
    public String video;
    public String videoCover;
    public String videoInfo;
    public String target;
    public long timestamp;
    public String sourceKey;
}
