/*
 * Decodes a response whose "data" is a JSON array of strings into a tag list returned by
 * getTagList.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaLiveTagResp extends JsonHttpResponsedMessage {
  private ArrayList<String> tagList = new ArrayList<>();

  public AlaLiveTagResp() {
    super(1021196);
  }

  @Override
  public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
    if (responseData == null) {
      return;
    }

    super.decodeLogicInBackGround(statusCode, responseData);

    // The list is cleared only when "data" is a real array; otherwise the earlier contents stay.
    // optString converts each element to a string, so numbers such as 3 come back as "3".
    JSONArray array = responseData.optJSONArray("data");
    if (array != null) {
      this.tagList.clear();
      for (int i = 0; i < array.length(); i++) {
        String tag = array.optString(i);
        this.tagList.add(tag);
      }
    }
  }

  public ArrayList<String> getTagList()
  {
    // Returns the same instance that decoding fills, never null.
    if (this.tagList == null) {
      this.tagList = new ArrayList<>();
    }
    return this.tagList;
  }
}
