package com.baidu.searchbox.ugc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a post points at, sent with it as JSON: the topics written in the text, the topics checked in the
 * list, the @-users, the tags and the circle.
 */
public class UGCTarget {
    public List<TopicItem> mTopicList = new ArrayList<TopicItem>();
    public List<TopicYcItem> mTopicYcList = new ArrayList<TopicYcItem>();
    public List<AtUserInfoItem> mUserInfoList = new ArrayList<AtUserInfoItem>();
    public List<String> tagList;
    public UgcQuanInfo quanInfo;
}
