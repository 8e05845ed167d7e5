/*
 * Turns a PublishRequestModel into a publish call and reports its outcome through a
 * PublishRequestCallback. publishRequest first flattens the model into form pairs with parameters;
 * if that throws, it reports onFailed and sends nothing. Otherwise it hands an anonymous
 * MVideoRequest to the shared MVideoClient, and the MVideoCallback maps the answer to onSuccess or
 * onFailed, with resultOf building the success value. The manager keeps no fields of its own, so
 * its single instance can serve several publishes at once.
 */
package com.baidu.searchbox.ugc.publish;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.searchbox.ugc.model.HttpRequestPublishModule;
import com.baidu.searchbox.ugc.model.PublishModels;
import com.baidu.searchbox.ugc.model.PublishRequestModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

/**
 * Sends a post to the API host (MVideoClient): the api is the model's postUrl, or "dynamic/publish".
 * The form holds the text, the target data, the uploaded images or video and where the post came from.
 * A non-zero errno fails with the server's message.
 */
public class PublishRequestManager {
    /**
     * Used whenever model.postUrl is null or empty; for example a postUrl of "" sends the post to
     * "dynamic/publish".
     */
    static final String DEFAULT_API = "dynamic/publish";
    private static final PublishRequestManager INSTANCE = new PublishRequestManager();

    public static PublishRequestManager getInstance() {
        return INSTANCE;
    }

    public interface PublishRequestCallback {
        void onSuccess(PublishModels.PublishResultInfo result);

        void onFailed(String errMsg);
    }

    /**
     * The parameters are built before the request object so that the anonymous MVideoRequest can
     * return one final, already complete list.
     */
    public void publishRequest(final PublishRequestModel model, final PublishRequestCallback callback) {
        final List<Pair<String, String>> params;
        try {
            // Any JSONException raised while writing the image or video JSON ends the publish
            // here, with the exception's message.
            params = parameters(model);
        } catch (JSONException e) {
            callback.onFailed(e.getMessage());
            return;
        }
        final String api = TextUtils.isEmpty(model.postUrl) ? DEFAULT_API : model.postUrl;
        MVideoClient.getInstance().call(new MVideoRequest() {
            @Override
            public String getApiName() {
                return api;
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                return params;
            }
        }, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A response without errno reads as -1 and so fails; only an errno of exactly 0
                // goes on to success.
                int errno = response.optInt("errno", -1);
                if (errno != 0) {
                    callback.onFailed(response.optString("errmsg"));
                    return;
                }
                // The data object may be absent; resultOf then works from an empty object.
                callback.onSuccess(resultOf(response.optJSONObject("data")));
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailed(e.getMessage());
            }
        });
    }

    private static List<Pair<String, String>> parameters(PublishRequestModel model) throws JSONException {
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        // content is always sent, as "" when inputStr is null, whereas the fields added through
        // add are left out when null.
        params.add(Pair.create("content", model.inputStr == null ? "" : model.inputStr));
        add(params, "data", model.data);
        add(params, "source_from", model.sourceFrom);
        // server_topics_rule is always sent, as the string form of model.serverTopicsRule.
        params.add(Pair.create("server_topics_rule", String.valueOf(model.serverTopicsRule)));
        add(params, "topic", model.topic);
        add(params, "location", model.locationObject);
        add(params, "ext", model.extObject);
        // image_list is sent only for a non-null list; an empty list still sends "[]".
        if (model.imageUrlList != null) {
            JSONArray images = new JSONArray();
            for (PublishModels.ImageData image : model.imageUrlList) {
                images.put(new JSONObject().put("url", image.url).put("width", image.width)
                        .put("height", image.height).put("size", image.size));
            }
            params.add(Pair.create("image_list", images.toString()));
        }
        HttpRequestPublishModule.VideoUploadModel video = model.videoInfo;
        // sourceid, source_key and source_type go with the form only when the post carries a
        // video.
        if (video != null) {
            params.add(Pair.create("video_info", new JSONObject().put("media_id", video.mediaId)
                    .put("cover_url", video.coverUrl).put("first_frame", video.videoFirstFrame)
                    .put("production_type", video.videoProductionType).toString()));
            params.add(Pair.create("sourceid", String.valueOf(model.sourceid)));
            add(params, "source_key", model.sourceKey);
            params.add(Pair.create("source_type", String.valueOf(model.sourceType)));
        }
        return params;
    }

    /**
     * Null values are skipped; any other value is sent as its toString, so a JSONObject goes as
     * its JSON text.
     */
    private static void add(List<Pair<String, String>> params, String name, Object value) {
        if (value != null) {
            params.add(Pair.create(name, value.toString()));
        }
    }

    /**
     * The answer's data: its request id is {"status": 0, "params": data} (params.nid names the post), and
     * a video post's ids are data.vid and data.meta_id.
     */
    private static PublishModels.PublishResultInfo resultOf(JSONObject data) {
        PublishModels.PublishResultInfo result = new PublishModels.PublishResultInfo();
        // A null data becomes an empty object, so requestId still reads {"status":0,"params":{}}
        // and the vid check below needs no null guard.
        JSONObject params = data == null ? new JSONObject() : data;
        try {
            result.requestId = new JSONObject().put("status", 0).put("params", params).toString();
        } catch (JSONException e) {
            result.requestId = null;
        }
        // Only an answer that carries vid gets result.data; meta_id alone does not count, and a
        // missing meta_id reads as "".
        if (params.has("vid")) {
            result.data = new PublishModels.ResultData();
            result.data.subData = new PublishModels.SubData();
            result.data.subData.vid = params.optString("vid");
            result.data.subData.metaId = params.optString("meta_id");
        }
        return result;
    }
}
