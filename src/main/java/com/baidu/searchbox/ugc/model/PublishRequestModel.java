package com.baidu.searchbox.ugc.model;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One publish request: the text, the target data, where it goes and came from, and the uploaded images or
 * the uploaded video.
 */
public class PublishRequestModel {
    public JSONObject data;
    public String inputStr;
    public String postUrl;
    public String sourceFrom;
    public JSONObject extObject;
    public int serverTopicsRule;
    public JSONObject topic;
    public JSONObject locationObject;
    public ArrayList<PublishModels.ImageData> imageUrlList;
    public int sourceid;
    public String sourceKey;
    public int sourceType;
    public HttpRequestPublishModule.VideoUploadModel videoInfo;
}
