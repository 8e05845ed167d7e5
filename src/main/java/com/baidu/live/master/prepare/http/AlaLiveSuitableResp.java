/*
 * Decodes a response whose "data" is a JSON array into a list of AlaLiveSuitableBean objects. Each
 * object element is handed to the bean's own parseJson2Bean, and getSuitableList returns the
 * accumulated list.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaLiveSuitableResp extends JsonHttpResponsedMessage {
  /**
   * Appended to during decode and never cleared, so decoding twice on one instance would hold both
   * batches.
   */
  private ArrayList<AlaLiveSuitableBean> mSuitableList = new ArrayList<>();

  public AlaLiveSuitableResp() {
    super(1021193);
  }

  @Override
  public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
    // A null body skips the base-class decode as well and leaves the list empty.
    if (responseData == null) {
      return;
    }

    super.decodeLogicInBackGround(statusCode, responseData);

    JSONArray livearray = responseData.optJSONArray("data");
    if (livearray != null)
      for (int i = 0; i < livearray.length(); i++) {
        // Non-object elements are skipped; for [obj, null, obj] two beans are added.
        JSONObject item = livearray.optJSONObject(i);
        if (item == null) {
          continue;
        }

        AlaLiveSuitableBean bean = new AlaLiveSuitableBean();
        bean.parseJson2Bean(item);
        this.mSuitableList.add(bean);
      }
  }

  public ArrayList<AlaLiveSuitableBean> getSuitableList()
  {
    // The field starts non-null, so this normally returns the same list instance that decoding
    // filled.
    if (this.mSuitableList == null) {
      this.mSuitableList = new ArrayList<>();
    }
    return this.mSuitableList;
  }
}
