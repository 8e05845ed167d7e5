/*
 * Decodes a vote list response into AlaLiveVoteBean objects, each carrying its option beans. For
 * every object in "data" it fills the vote's scalar fields, then appends one AlaLiveVoteItemBean
 * per object in its "options" array to the list the bean returns from getOptions. getVoteList
 * returns the accumulated votes.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.prepare.model.AlaLiveVoteItemBean;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaLiveVoteListResp extends JsonHttpResponsedMessage {
  /**
   * Appended to on each decode and never cleared by this class.
   */
  private ArrayList<AlaLiveVoteBean> mVoteList = new ArrayList<>();

  public AlaLiveVoteListResp() {
    super(1021197);
  }

  @Override
  public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
    if (responseData == null) {
      return;
    }

    super.decodeLogicInBackGround(statusCode, responseData);

    JSONArray voteList = responseData.optJSONArray("data");
    if (voteList != null)
      for (int i = 0; i < voteList.length(); i++) {
        // Non-object entries are skipped, so only objects become votes.
        JSONObject votejo = voteList.optJSONObject(i);
        if (votejo == null) {
          continue;
        }

        AlaLiveVoteBean bean = new AlaLiveVoteBean();
        // Missing strings become "" and missing ints 0 through the opt getters.
        bean.setTitle(votejo.optString("title"));
        bean.setTotalMembers(votejo.optInt("total_members"));
        bean.setCheckStatus(votejo.optInt("check_status"));
        bean.setVoteStatus(votejo.optInt("vote_status"));
        bean.setVoteId(votejo.optString("vote_id"));
        bean.setCheckMsg(votejo.optString("check_msg"));

        JSONArray options = votejo.optJSONArray("options");

        if (options != null) {
          // Options are added into whatever list getOptions hands back, so they only stay on the
          // bean if that is the bean's own list.
          List<AlaLiveVoteItemBean> list = bean.getOptions();
          for (int j = 0; j < options.length(); j++) {
            JSONObject opjo = options.optJSONObject(j);
            if (opjo == null) {
              continue;
            }

            AlaLiveVoteItemBean itembean = new AlaLiveVoteItemBean();
            itembean.setNum(opjo.optInt("num"));
            itembean.setValue(opjo.optString("value"));
            itembean.setOptionId(opjo.optInt("option_id"));
            // optDouble returns NaN for a missing or non-numeric key, and the cast keeps NaN, so a
            // missing percentage is NaN rather than 0.
            itembean.setPercentNum((float)opjo.optDouble("percent_num"));
            list.add(itembean);
          }
        }
        // Added whether or not "options" was present, so a vote can have an empty option list.
        this.mVoteList.add(bean);
      }
  }

  public ArrayList<AlaLiveVoteBean> getVoteList()
  {
    // The field is initialised at declaration, so this normally returns the list decoding filled.
    if (this.mVoteList == null) {
      this.mVoteList = new ArrayList<>();
    }
    return this.mVoteList;
  }
}
