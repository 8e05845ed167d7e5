/*
 * Submits a live reservation (creating or editing a scheduled broadcast) and reports the server's
 * article response through a ResultCallback. reserveLive passes its arguments to Request, which
 * turns them into HTTP parameters. For audio broadcasts it adds the owner's account details, and
 * for rooms the session marks as type three it lets the room's paid configuration rewrite the Q&A
 * and mic-link parameters. A one-off HttpApiHelper registers itself, sends the request, routes the
 * success model or a synthesized error response to the callback, and unregisters when the request
 * finishes.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.order.LiveArticleResponse;
import com.baidu.live.master.order.LiveRoomInfo;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.extraparams.ExtraParamsManager;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;
import com.baidu.live.master.utils.LiveSession;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLiveEditOrderPublish {

  public static void reserveLive(String articleId, int type, String title, String description, String cover, String coverVertical, String label, String feedCat, String feedSubCat, int screen, int isTestLive, int askAnswer, int hasSpeechConnect,
      String speechConnectType, String speechConnectFee, long liveStartTime, long liveEndTime, String goodsList, String voteList, String consultAssessList, long isPayColumn, String payInfo, LiveRoomInfo roomInfo, String roomId, String location, String matchPerson, String groupId, int speechConnectTime, String paySpeechList, String adImgUrl, String startType, final ResultCallback<LiveArticleResponse> callback) {
    // The path is passed as-is rather than through UrlHelper.buildUrl, and the helper is
    // registered before the request is sent.
    new HttpApiHelper(LiveCommands.CMD_RESERVE_LIVE, "live/reserve_live", Request.class, Response.class) {
      @Override
      protected void onFailure(HttpMessage httpMessage, int responseCode, String msg) {
        handleFailure((ApiLiveEditOrderPublish.Request)httpMessage, responseCode, msg);
      }

      @Override
      protected void onFinish(HttpMessage httpMessage) {
        handleFinish((ApiLiveEditOrderPublish.Request)httpMessage);
      }

      @Override
      protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
        handleSuccess((ApiLiveEditOrderPublish.Request)httpMessage, (ApiLiveEditOrderPublish.Response)httpResponsedMessage);
      }

      protected void handleSuccess(ApiLiveEditOrderPublish.Request req, ApiLiveEditOrderPublish.Response res)
      {
        callback.onSuccess(res.model);
      }

      protected void handleFailure(ApiLiveEditOrderPublish.Request req, int errorNo, String msg) {
        // Wraps the error number as {"errno": errorNo} in a LiveArticleResponse, so on failure the
        // callback receives the code as well as the message.
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.putOpt("errno", errorNo);
        } catch (JSONException e) {
          // putOpt of an int cannot realistically fail; if it did, the trace is printed and the
          // callback still runs with an empty object.
          e.printStackTrace();
        }
        callback.onFailure(new LiveArticleResponse(jsonObject), msg);
      }

      protected void handleFinish(ApiLiveEditOrderPublish.Request req) {
        // Balances the register() above so the helper stops listening once this request is done.
        unregister();
      }
    }
    .register()
    .request(new Request(articleId, type, title, description, cover, coverVertical, label, feedCat, feedSubCat, screen, isTestLive, askAnswer, hasSpeechConnect, speechConnectType, speechConnectFee, liveStartTime, liveEndTime, goodsList, voteList, consultAssessList, isPayColumn, payInfo, roomInfo, roomId, location, matchPerson, groupId, speechConnectTime, paySpeechList, adImgUrl, startType));
  }

  public static class Request extends HttpMessage
  {
    public Request(String articleId, int type, String title, String description, String cover, String coverVertical, String label, String feedCat, String feedSubCat, int screen, int isTestLive, int askAnswer, int hasSpeechConnect, String speechConnectType, String speechConnectFee,
      long liveStartTime, long liveEndTime, String goodsList, String voteList, String consultAssessList, long isPayColumn, String payInfo, LiveRoomInfo roomInfo, String roomId, String location, String matchPerson, String groupId, int speechConnectTime, String paySpeechList, String adImgUrl, String startType) {
      super(LiveCommands.CMD_RESERVE_LIVE);
      // Every argument is added even when null or empty; the branches below only add to or rewrite
      // this set.
      addParam("room_id", roomId);
      addParam("article_id", articleId);
      addParam("type", type);
      addParam("title", title);
      addParam("description", description);
      addParam("cover", cover);
      addParam("cover_vertical", coverVertical);
      addParam("label", label);
      addParam("feed_cat", feedCat);
      addParam("feed_sub_cat", feedSubCat);
      addParam("screen", screen);
      addParam("is_test_live", isTestLive);
      addParam("ask_answer", askAnswer);
      addParam("has_speech_connect", hasSpeechConnect);
      addParam("speech_connect_type", speechConnectType);
      addParam("speech_connect_fee", speechConnectFee);
      addParam("live_start_time", liveStartTime);
      addParam("live_end_time", liveEndTime);
      addParam("goods_list", goodsList);
      addParam("vote_list", voteList);
      addParam("consult_assess_list", consultAssessList);
      addParam("is_pay_column", isPayColumn);
      // pay_info is sent only when isPayColumn is exactly 1; for 0 or 2 the payInfo argument is
      // ignored.
      if (isPayColumn == 1L)
      {
        addParam("pay_info", payInfo);
      }
      addParam("location", location);

      addParam("match_person", matchPerson);

      addParam("speech_connect_time", speechConnectTime);
      addParam("ad_img_url", adImgUrl);

      addParam("pay_speech_list", paySpeechList);
      addParam("group_id",groupId);
      // startType must be non-null, because the equals call below would throw NullPointerException
      // on it.
      addParam("start_type",startType);
      // Audio broadcasts also send the connector app id and the current account's identity
      if (startType.equals("media_audio")) {
        // Default connector id; an APP_ID of "bdhiphop" switches it to "100002", while
        // "mobilebaidu" or any other value keeps "100001".
        String connectorAppId = "100001";
        if ("mobilebaidu".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
          connectorAppId = "100001";
        } else if ("bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
          connectorAppId = "100002";
        }
        addParam("connector_app_id", connectorAppId);
        // The owner's uk is the encrypted form of the current account id; nickname and avatar come
        // from the current account info, which must be available for audio broadcasts.
        addParam("owner_uk", ExtraParamsManager.getEncryptionUserId(TbadkCoreApplication.getCurrentAccount()));
        addParam("owner_nickname", TbadkCoreApplication.getCurrentAccountInfo().getAccountNameShow());
        addParam("owner_avatar", TbadkCoreApplication.getCurrentAccountInfo().getPortrait());
      }
      // The room's paid configuration overrides the Q&A and mic-link params set above
      if ((LiveSession.getInstance().isLiveTypeThree()) && (roomInfo != null)) {
        // Q&A is on only when the room config enables it and a price list exists; otherwise
        // ask_answer is forced to "0" whatever askAnswer was passed.
        if ((roomInfo.qaPayJSONArray != null) && (roomInfo.mIsConfigQaOn))
        {
          addParam("pay_question_list", roomInfo.qaPayJSONArray.toString());

          addParam("ask_answer", String.valueOf(1));
        } else {
          addParam("ask_answer", String.valueOf(0));
        }
        // All three conditions are needed; with the mic-link config on but no rights,
        // has_speech_connect becomes "0" and the caller's speech list and type stay as first
        // added.
        if ((roomInfo.mIsConfigMicLinkOn) && (roomInfo.isMicHasRights) && (roomInfo.micPayJSONArray != null)) {
          addParam("speech_connect_type", "1");
          addParam("pay_speech_list", roomInfo.micPayJSONArray.toString());
          addParam("has_speech_connect", String.valueOf(1));
        } else {
          addParam("has_speech_connect", String.valueOf(0));
        }
        // Boolean room flags are sent as "1" or "0".
        addParam("has_delay_consult", roomInfo.isOneToOneRights ? "1" : "0");
        addParam("is_show_baike", roomInfo.isShowBaiKe ? "1" : "0");
        addParam("be_good_at", roomInfo.mGoodAt);
        addParam("reservation_template_id", roomInfo.mTemplateId);

        // The same template id is sent under both reservation_template_id and template_id.
        addParam("template_id", roomInfo.mTemplateId);
      }
    }
  }

  public static class Response extends JsonHttpResponsedMessage
  {
    public LiveArticleResponse model;

    public Response() {
      super(LiveCommands.CMD_RESERVE_LIVE);
    }

    @Override
    public void decodeLogicInBackGround(int errorNo, JSONObject rootObj) {
      // The whole root object is wrapped without calling the base decode, and the model becomes
      // the success value.
      this.model = new LiveArticleResponse(rootObj);
    }
  }
}
