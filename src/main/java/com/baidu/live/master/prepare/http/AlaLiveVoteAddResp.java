/*
 * Decodes the answer to adding a vote, keeping only the new vote id from "data.live_vote_id" for
 * getVoteId.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class AlaLiveVoteAddResp extends JsonHttpResponsedMessage {
  /**
   * Stays 0 when the body is null, "data" is missing, or the key is missing or non-numeric.
   */
  private int liveVoteId = 0;

  public AlaLiveVoteAddResp() {
    super(1021194);
  }

  @Override
  public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
    if (responseData == null) {
      return;
    }

    super.decodeLogicInBackGround(statusCode, responseData);

    // Read after the base class has processed the same body.
    JSONObject rootjson = responseData.optJSONObject("data");
    if (rootjson != null)
      this.liveVoteId = rootjson.optInt("live_vote_id");
  }

  public int getVoteId()
  {
    return this.liveVoteId;
  }
}
