/*
 * Decodes the highlights-list response into a banner image URL and a flat list of video items.
 * When a data object is present, the item from "replay" is added first with type 1. It is followed
 * by every entry of "askanswer" (type 4), "good_introduce" (5), "segment" (2) and "moment" (3), in
 * that order. Each later item takes the replay item's template id. It also takes the replay item's
 * download settings when it has no download URL of its own.
 */
package com.baidu.live.master.replay.data.model.highlights;

import android.text.TextUtils;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.data.list.ListItem;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveHighlightsResponseMessage extends JsonHttpResponsedMessage {

    public String bannerUrl;
    public List<ListItem> infos;

    public LiveHighlightsResponseMessage() {
        super(LiveCommands.CMD_LIVE_HIGHLIGHTS_LIST);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
        super.decodeLogicInBackGround(statusCode, responseData);
        // Both public fields stay null when the body or its data object is missing, so the
        // highlights callback can receive null for both.
        if (responseData == null) {
            return;
        }
        JSONObject dataObject = responseData.optJSONObject("data");
        if (dataObject == null) {
            return;
        }
        bannerUrl = dataObject.optString("banner_img");
        infos = new ArrayList<>();
        // The replay item is added even when "replay" is absent, in which case optJSONObject hands
        // parse a null. The later items read their fallback values from this object.
        LiveReplayListVideoInfo videoInfo = new LiveReplayListVideoInfo(1);
        videoInfo.parse(dataObject.optJSONObject("replay"));

        infos.add(videoInfo);


        JSONArray askArray = dataObject.optJSONArray("askanswer");
        if (askArray!=null) {
            // A missing array is skipped. An entry that is not a JSON object reaches parse as null
            // through optJSONObject.
            for (int i = 0; i < askArray.length(); i++) {
                LiveReplayListVideoInfo askAnswerInfo = new LiveReplayListVideoInfo(4);
                askAnswerInfo.parse(askArray.optJSONObject(i));


                // An entry with an empty or null download URL inherits both the URL and the
                // canDownload flag of the replay item, so its download points at the replay's.
                if (TextUtils.isEmpty(askAnswerInfo.downloadUrl)) {
                    askAnswerInfo.canDownload = videoInfo.canDownload;
                    askAnswerInfo.downloadUrl = videoInfo.downloadUrl;
                }
                askAnswerInfo.template_id = videoInfo.template_id;
                askAnswerInfo.screen = videoInfo.screen;


                infos.add(askAnswerInfo);
            }
        }


        JSONArray goodArray = dataObject.optJSONArray("good_introduce");
        if (goodArray!=null) {
            for (int i = 0; i < goodArray.length(); i++) {
                LiveReplayListVideoInfo goodInfo = new LiveReplayListVideoInfo(5);
                goodInfo.parse(goodArray.optJSONObject(i));

                if (TextUtils.isEmpty(goodInfo.downloadUrl)) {
                    goodInfo.canDownload = videoInfo.canDownload;
                    goodInfo.downloadUrl = videoInfo.downloadUrl;
                }
                goodInfo.template_id = videoInfo.template_id;

                goodInfo.screen = videoInfo.screen;
                infos.add(goodInfo);
            }
        }


        JSONArray segmentArray = dataObject.optJSONArray("segment");
        if (segmentArray!=null) {


            for (int i = 0; i < segmentArray.length(); i++) {
                LiveReplayListVideoInfo segmentInfo = new LiveReplayListVideoInfo(2);
                segmentInfo.parse(segmentArray.optJSONObject(i));

                // Segment items take the replay's download fallback and template id but, unlike
                // the other three lists, keep their own screen value.
                if (TextUtils.isEmpty(segmentInfo.downloadUrl)) {
                    segmentInfo.canDownload = videoInfo.canDownload;
                    segmentInfo.downloadUrl = videoInfo.downloadUrl;
                }
                segmentInfo.template_id = videoInfo.template_id;


                infos.add(segmentInfo);
            }
        }


        JSONArray momentArray = dataObject.optJSONArray("moment");
        if (momentArray!=null) {
            for (int i = 0; i < momentArray.length(); i++) {
                LiveReplayListVideoInfo momentInfo = new LiveReplayListVideoInfo(3);
                momentInfo.parse(momentArray.optJSONObject(i));


                if (TextUtils.isEmpty(momentInfo.downloadUrl)) {
                    momentInfo.canDownload = videoInfo.canDownload;
                    momentInfo.downloadUrl = videoInfo.downloadUrl;
                }
                momentInfo.template_id = videoInfo.template_id;

                momentInfo.screen = videoInfo.screen;
                infos.add(momentInfo);
            }
        }


    }

}
