/*
 * Turns the link-mic apply-queue response (command 1003414) into one flat display list of user
 * rows and section headers. decodeLogicInBackGround clears that list and rebuilds it in two
 * sections: the "top" array, a paid section, and then the "list" array, a free section. Each
 * section starts with a header row whose style marks it as paid or free and whose text carries the
 * section size. The method also records the count, page number and has-more flag, and records the
 * ad URL when the pay switch is on; the getters read these fields after decoding.
 */
package com.baidu.live.master.rtc.linkmic.message;

import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicStyle;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicUserStatus;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkMicApplyQueueHttpResponseMessage extends JsonHttpResponsedMessage {

    /**
     * Created once in the constructor and reused; each decode of command 1003414 clears it first,
     * so it holds only the latest response's rows.
     */
    private List<LinkMicApplyUserBean> applyLists;
    private int count;
    private int pn;
    /**
     * Keeps its previous value, null at first, when the pay switch is off or the response has no
     * "conf" object.
     */
    private String publicityMap;
    private boolean hasMore;
    public static final int HAS_MORE_YES = 1;
    public static final int HAS_MORE_NO = 0;

    public LinkMicApplyQueueHttpResponseMessage() {
        super(1003414);
        if (applyLists == null) {
            applyLists = new ArrayList<>();
        }
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json != null && cmd == 1003414) {
            BIMRtcAssist.log(" GET_LINK_MIC_APPLY_QUEUE onSuccess" + json.toString());
            BIMRtcAssist.putProcessLogMsg("apply queue on success");
            applyLists.clear();
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                count = data.optInt("count", 0);
                pn = data.optInt("pn", 0);
                if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH) {
                    JSONObject conf = data.optJSONObject("conf");
                    if (conf != null) {
                        publicityMap = conf.optString("ad_url");
                    }
                }
                // Only the value 1 counts as more; a missing key defaults to 0 and reads as no
                // more.
                hasMore = data.optInt("has_more", 0) == HAS_MORE_YES;
                // getJSONArray throws when the key is missing or not an array, and the exception
                // leaves this method with the list already cleared.
                JSONArray topArray = data.getJSONArray("top");
                JSONArray listArray = data.getJSONArray("list");
                if (topArray != null && topArray.length() > 0) {
                    for (int i = 0; i < topArray.length(); i++) {
                        JSONObject topJson = (JSONObject) topArray.get(i);
                        if (topJson != null) {
                            LinkMicApplyUserBean userBean = new LinkMicApplyUserBean();
                            userBean.parse(topJson.toString());
                            // Only the first top entry decides where the paid header goes: a
                            // connecting user sits above the header and is left out of its count;
                            // otherwise the header, if any, goes above the user and counts every
                            // top entry.
                            if (i == 0) {
                                // Example: three top entries with the first one connecting give
                                // user0, a header counting 2, user1, user2; a single connecting
                                // entry gives no header at all.
                                if (userBean.mConnectStatus == LinkMicUserStatus.CONNECTING.value()) {
                                    applyLists.add(userBean);
                                    if (topArray.length() > 1) {
                                        LinkMicApplyUserBean payHead = new LinkMicApplyUserBean();
                                        payHead.style = LinkMicStyle.PAY_HEAD.value();
                                        payHead.mHeadText = "付费连麦（" + (topArray.length() - 1) + "人）";
                                        applyLists.add(payHead);
                                    }
                                } else {
                                    // A first entry that is neither connecting nor paid gets no
                                    // paid header, so the remaining top entries follow with no
                                    // header above them.
                                    if (userBean.hasPay()) {
                                        LinkMicApplyUserBean payHead = new LinkMicApplyUserBean();
                                        payHead.style = LinkMicStyle.PAY_HEAD.value();
                                        payHead.mHeadText = "付费连麦（" + topArray.length() + "人）";
                                        applyLists.add(payHead);
                                    }
                                    applyLists.add(userBean);
                                }
                            } else {
                                applyLists.add(userBean);
                            }
                        }
                    }
                }
                if (listArray != null && listArray.length() > 0) {
                    // The free header counts the raw array length and is added before any entry is
                    // parsed.
                    LinkMicApplyUserBean subHead = new LinkMicApplyUserBean();
                    subHead.style = LinkMicStyle.FREE_HEAD.value();
                    subHead.mHeadText = "免费连麦（" + listArray.length() + "人）";
                    applyLists.add(subHead);
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject listJson = (JSONObject) listArray.get(i);
                        if (listJson != null) {
                            LinkMicApplyUserBean userBean = new LinkMicApplyUserBean();
                            userBean.parse(listJson.toString());
                            applyLists.add(userBean);
                        }
                    }
                }
            }
        }
    }

    public List<LinkMicApplyUserBean> getApplyLists() {
        return applyLists;
    }

    public int getCount() {
        return count;
    }

    public String getPublicityMap() {
        return publicityMap;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
