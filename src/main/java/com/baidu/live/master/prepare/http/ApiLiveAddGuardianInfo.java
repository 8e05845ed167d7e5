/*
 * Sends the request that adds a guardian record (type, name and card) and reports the outcome
 * through a ResultCallback. addGuardianInfo builds a one-off HttpApiHelper whose overrides cast
 * the generic messages to this file's Request and Response types. It registers the helper, then
 * sends a Request carrying the three parameters, and unregisters the helper when the request
 * finishes. Response wraps the whole JSON root in a SuccessResponse that becomes the success
 * value.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.model.SuccessResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiLiveAddGuardianInfo {
  public static void addGuardianInfo(int type, String uname, String card, final ResultCallback<SuccessResponse> callback) {
    // The endpoint path goes through UrlHelper.buildUrl here, and register() must run before
    // request() so the helper is listening when the response arrives.
    new HttpApiHelper(LiveCommands.CMD_ADD_GUARDIAN_INFO, UrlHelper.buildUrl("live/add_guardian"), Request.class, Response.class) {
      @Override
      protected void onFailure(HttpMessage httpMessage, int responseCode, String msg) {
        handleFailure((ApiLiveAddGuardianInfo.Request)httpMessage, responseCode, msg);
      }

      @Override
      protected void onFinish(HttpMessage httpMessage) {
        handleFinish((ApiLiveAddGuardianInfo.Request)httpMessage);
      }

      @Override
      protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
        handleSuccess((ApiLiveAddGuardianInfo.Request)httpMessage, (ApiLiveAddGuardianInfo.Response)httpResponsedMessage);
      }

      protected void handleSuccess(ApiLiveAddGuardianInfo.Request req, ApiLiveAddGuardianInfo.Response res)
      {
        // Hands over the model built in Response.decodeLogicInBackGround.
        callback.onSuccess(res.model);
      }

      protected void handleFailure(ApiLiveAddGuardianInfo.Request req, int errorNo, String msg) {
        // The error number is dropped; the callback gets a null result and only the message.
        callback.onFailure(null, msg);
      }

      protected void handleFinish(ApiLiveAddGuardianInfo.Request req) {
        // Pairs with the register() call so each call's helper does not stay registered after its
        // request.
        unregister();
      }
    }
    .register()
    .request(new Request(type, uname, card));
  }

  public static class Request extends HttpMessage
  {
    public Request(int type, String uname, String card) {
      super(LiveCommands.CMD_ADD_GUARDIAN_INFO);
      // The three arguments go out unchanged under the keys "type", "uname" and "card".
      addParam("type", type);
      addParam("uname", uname);
      addParam("card", card);
    }
  }

  public static class Response extends JsonHttpResponsedMessage
  {
    public SuccessResponse model;

    public Response() {
      super(LiveCommands.CMD_ADD_GUARDIAN_INFO);
    }

    @Override
    public void decodeLogicInBackGround(int errorNo, JSONObject rootObj) {
      this.model = new SuccessResponse(rootObj);
    }
  }
}
