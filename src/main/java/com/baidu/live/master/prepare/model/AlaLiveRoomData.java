/*
 * Fills a flat set of live-room fields from one server JSON object in parseJson. Integer flags
 * become true only when the value is exactly 1. Nested arrays become lists of SpeechConnectInfo,
 * AskQuestionFee and AlaLiveVoteBean, and "pay_info" becomes an OrderLivingPriceData. The
 * "match_person" string, which is itself JSON text, is expanded into AlaLiveSuitableBean entries.
 * The speech, question and vote lists and the price data are replaced only when the response
 * carries data for them, so otherwise they keep their earlier values.
 */
package com.baidu.live.master.prepare.model;

import android.text.TextUtils;

import com.baidu.live.master.model.OrderLivingPriceData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlaLiveRoomData {
    public String cover;//房间封面
    /**
     * Built from matchPerson in parseJson. It becomes an empty list when match_person is empty. It
     * is left unchanged when the text is not valid JSON or has no keys.
     */
    public ArrayList<AlaLiveSuitableBean> dataSuitableList;
    public String verticalCover;//竖版封面
    public String title;//房间标题
    public String intro;//房间介绍
    public String categoryName;//房间分类名称
    public String categoryParentName;//房间父级分类名称
    public String tag;//房间标签
    public long startTime;//直播开始时间
    public long endTime;//直播结束时间
    public String roomId;//房间ID
    public boolean isTestLive;
    public String paySpeechFee;//连麦费用
    public boolean isAskAnswer;
    /**
     * Private; exposed only as the "1"/"0" string from getSpeechConnectType.
     */
    private boolean speechConnectEnabled;
    public boolean isSpeechOpen;
    public ArrayList<AskQuestionFee> askQuestionList;
    public ArrayList<SpeechConnectInfo> paySpeechList;//连麦费用列表
    public boolean isPay;
    public int screen;

    public int goods_num;
    public int pay_sales_num;
    public int vote_num;
    public OrderLivingPriceData orderLivingPriceData;
    public String matchPerson;
    public int has_edit_times;//编辑次数
    /**
     * Starts as an empty list; parseJson replaces it only when "vote_list" has entries.
     */
    public ArrayList<AlaLiveVoteBean> voteList = new ArrayList<>();
    public String feelingAssessStringData;

    public int isUploadVarticalCover;

    /**
     * A null argument returns at once, leaving every field as it was.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // Items that are not JSON objects are skipped, so the list can be shorter than the array.
        // An empty or absent array leaves the previous list in place.
        JSONArray speechList = jsonObject.optJSONArray("pay_speech_list");
        if (speechList != null && speechList.length() > 0) {
            paySpeechList = new ArrayList<>();
            for (int i = 0; i < speechList.length(); i++) {
                JSONObject obj = speechList.optJSONObject(i);
                if (obj != null) {
                    SpeechConnectInfo info = new SpeechConnectInfo();
                    info.parseFromJson(obj);
                    paySpeechList.add(info);
                }
            }
        }

        // An item whose "fee" is missing still gets added. Because AskQuestionFee.parseJson reads
        // fee first and its false result is ignored here, every field of that item stays at its
        // default.
        JSONArray askqList = jsonObject.optJSONArray("pay_question_list");
        if (askqList != null && askqList.length() > 0) {
            askQuestionList = new ArrayList<>();
            for (int i = 0; i < askqList.length(); i++) {
                JSONObject askq = askqList.optJSONObject(i);
                if (askq != null) {
                    AskQuestionFee fee = new AskQuestionFee();
                    fee.parseJson(askq);
                    askQuestionList.add(fee);
                }
            }
        }

        // optDouble gives NaN for a missing pay_money or discount_money, while the missing long
        // fields become 0.
        JSONObject payObj = jsonObject.optJSONObject("pay_info");
        if(payObj != null){
            OrderLivingPriceData priceData = new OrderLivingPriceData();
            priceData.setPayMoney(payObj.optDouble("pay_money"));
            priceData.setFreeLong(payObj.optLong("free_long"));
            priceData.setIsDiscount(payObj.optInt("is_discount") == 1);
            priceData.setDiscountMoney(payObj.optDouble("discount_money"));
            priceData.setDiscountStartTime(payObj.optLong("discount_starttime"));
            priceData.setDiscountEndTime(payObj.optLong("discount_endtime"));
            orderLivingPriceData = priceData;
        }

        // Any value other than 1, including a missing key, counts as not paid.
        isPay = jsonObject.optInt("is_pay_column", 0) == 1;

        roomId = jsonObject.optString("room_id");
        cover = jsonObject.optString("cover");
        verticalCover = jsonObject.optString("cover_vertical");
        title = jsonObject.optString("title");
        categoryParentName = jsonObject.optString("feed_cat");
        categoryName = jsonObject.optString("feed_sub_cat");
        tag = jsonObject.optString("tag");
        intro = jsonObject.optString("desc");
        startTime = jsonObject.optLong("live_start_time");
        endTime = jsonObject.optLong("live_end_time");
        isTestLive = jsonObject.optInt("is_test_live") == 1;
        isAskAnswer = jsonObject.optInt("ask_answer") == 1;
        isSpeechOpen = jsonObject.optInt("has_speech_connect") == 1;
        speechConnectEnabled = jsonObject.optInt("speech_connect_type") == 1;
        paySpeechFee = jsonObject.optString("speech_connect_fee");
        screen = jsonObject.optInt("screen");
        matchPerson = jsonObject.optString("match_person");
        has_edit_times = jsonObject.optInt("has_edit_times");
        goods_num = jsonObject.optInt("goods_num");
        pay_sales_num = jsonObject.optInt("pay_sales_num");
        vote_num = jsonObject.optInt("vote_num");
        isUploadVarticalCover = jsonObject.optInt("is_upload_vartical_cover");

        // Each key of the match_person object becomes one bean, with paramName set to the key and
        // the value split on "/". Example: {"a":"x/y"} gives paramName "a" with selected
        // ["x","y"]. Beans follow the JSONObject's key iteration order. They are copied into a new
        // dataSuitableList only when at least one key was found. A JSONException is printed and
        // leaves dataSuitableList as it was.
        if (!TextUtils.isEmpty(matchPerson)) {
            ArrayList<AlaLiveSuitableBean> suitableDataList = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(matchPerson);
                Iterator<String> iterator = obj.keys();
                while (iterator.hasNext()){
                    AlaLiveSuitableBean alaLiveSuitableBean = new AlaLiveSuitableBean();
                    String next = iterator.next();
                    alaLiveSuitableBean.setParamName(next);
                    ArrayList<String> selectList = new ArrayList<>();
                    String tem = obj.optString(next);
                    // String.split drops trailing empty parts, so "x/y/" gives ["x","y"]. A value
                    // with no "/" gives a single entry, and an empty value gives one empty string.
                    String[] split = tem.split("/");
                    if (split == null) {
                        selectList.add(Arrays.toString(split));
                    } else {
                        for (int i = 0; i < split.length; i++) {
                            selectList.add(split[i]);
                        }
                    }
                    alaLiveSuitableBean.setChildrenSelected(selectList);
                    suitableDataList.add(alaLiveSuitableBean);
                }
                if (suitableDataList.size() > 0) {
                    dataSuitableList = new ArrayList<>();
                    dataSuitableList.addAll(suitableDataList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            dataSuitableList = new ArrayList<>();
        }

        // Options are parsed before vote_info is checked. A vote without a vote_info object is
        // dropped after its options are built, so the list can be shorter than vote_list.
        try {
            JSONArray voteArray = jsonObject.optJSONArray("vote_list");
            if (voteArray != null && voteArray.length() > 0) {
                voteList = new ArrayList<>();
                for (int i = 0; i < voteArray.length(); i++) {
                    JSONObject voteItem = voteArray.optJSONObject(i);
                    JSONObject itemObject = voteItem.optJSONObject("vote_info");
                    JSONArray optionArray = voteItem.optJSONArray("options");
                    List<AlaLiveVoteItemBean> voteChildList = new ArrayList<>();
                    if (optionArray != null && optionArray.length() > 0) {
                        for (int j = 0; j < optionArray.length(); j++) {
                            JSONObject optionItem = optionArray.optJSONObject(j);
                            AlaLiveVoteItemBean alaLiveVoteItemBean = new AlaLiveVoteItemBean();
                            // A missing num or option_id gives 0, and a missing value gives "".
                            alaLiveVoteItemBean.setNum(optionItem.optInt("num"));
                            alaLiveVoteItemBean.setValue(optionItem.optString("value"));
                            alaLiveVoteItemBean.setOptionId(optionItem.optInt("option_id"));
                            voteChildList.add(alaLiveVoteItemBean);
                        }
                    }
                    if (itemObject != null) {
                        AlaLiveVoteBean alaLiveVoteBean = new AlaLiveVoteBean();
                        alaLiveVoteBean.setTitle(itemObject.optString("title"));
                        alaLiveVoteBean.setVoteStatus(itemObject.optInt("vote_status"));
                        alaLiveVoteBean.setOptionList(voteChildList);

                        // A missing or non-numeric check_status gives 0, and the vote is still
                        // added.
                        alaLiveVoteBean.setCheckStatus(voteItem.optInt("check_status"));
                        alaLiveVoteBean.setCheckMsg(voteItem.optString("check_msg"));
                        alaLiveVoteBean.setTotalMembers(voteItem.optLong("total_members"));
                        alaLiveVoteBean.setVoteId(voteItem.optString("vote_id"));

                        voteList.add(alaLiveVoteBean);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Kept as raw text; getFeelingAssessCount counts its comma-separated parts.
        feelingAssessStringData = jsonObject.optString("consult_assess_list");
    }

    /**
     * Gives "1" only when speech_connect_type was 1 in the last parse; otherwise, including before
     * any parse, it gives "0".
     */
    public String getSpeechConnectType() {
        return speechConnectEnabled ? "1" : "0";
    }

    public ArrayList<AlaLiveVoteBean> getVoteList() {
        if (voteList == null) {
            voteList = new ArrayList<>();
        }
        return voteList;
    }

    /**
     * Example: "a,b,c" gives 3, and null or "" gives 0. Since split drops trailing empty parts,
     * "a,b," gives 2, and a non-empty string with no comma gives 1.
     */
    public int getFeelingAssessCount() {
        if (TextUtils.isEmpty(feelingAssessStringData)) {
            return 0;
        }
        try {
            return feelingAssessStringData.split(",").length;
        } catch (Exception e) {
            return 0;
        }
    }
}
