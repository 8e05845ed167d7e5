/*
 * Turns the JSON answer for entering a live room into one mutable model, then answers questions
 * about that room from it. loadFromJSON reads the top-level error block and the "data" object. It
 * fills nested beans (room, stream, IM, users, switches, plugins) whose own loaders copy fields
 * with opt* defaults. After loading, most methods read either liveRoomDetailInfo (status,
 * template, screen, room type) or funcSwitchInfo, the parsed "switch" object, looked up by key; a
 * missing source gives a fixed default. funPlugin gathers the date-room plugin objects that the
 * getters and setters near the end read and change in place, and the static nested classes are the
 * holders filled during parsing.
 */
package com.baidu.searchbox.live.data.pojo;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;
import com.baidu.searchbox.live.consult.CouponConf;
import com.baidu.searchbox.live.consult.ToastConf;
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendData;
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.frame.IntentData;
import com.baidu.searchbox.live.player.config.SDCardProperties;
import com.baidu.searchbox.live.sdk.R;
import com.baidu.searchbox.live.utils.LiveUtils;
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar;
import com.baidu.searchbox.live.widget.LiveContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is public and filled in place by loadFromJSON, and callers read them directly or
 * through the helpers below. No bean field is guaranteed non-null unless its JSON key was present
 * in some load; funPlugin and imLiveMessageBean are the exceptions, since they are created with
 * the object.
 */
public class LiveBean {
    public String source;
    public String scheme;
    /**
     * Copied from the top-level "logid" as the very last step of loadFromJSON. A JSONException
     * thrown earlier in the parse therefore leaves the value from the previous load.
     */
    public String logid;  //全链路追踪的id
    /**
     * Not filled by loadFromJSON. isSchemeHasAskId reads its ask id, and a null model makes that
     * check return false.
     */
    public IntentData.SchemeModel schemeModel;

    public LiveRoomDetailInfo liveRoomDetailInfo;
    public LiveErrorInfo liveErrorInfo;
    public LiveImBean liveImBean;
    public LiveStreamBean liveStreamBean;
    public LiveShareInfo liveShareInfo;
    public LiveFavoriteInfo liveFavoriteInfo;
    public LiveSpeechData liveSpeechData;
    public ToastConf consultToastConf; // 消费券 toast 配置
    public CouponConf consultCouponConf; // 消费券配置

    public LiveImMaxCountData liveImMaxCountData;
    public LiveUserInfo anchorUserInfo;
    public LiveUserInfo loginUserInfo;
    public LiveRelationInfo liveRelationInfo;
    public AudioExtraBean audioExtraBean; // 音频直播相关信息
    public SkipReplayInfo skipReplayInfo;
    public LiveReplyVideoInfo liveReplyInfo;
    public LivePreviewInfo livePreviewInfo;
    public LivePayServiceInfo livePayServiceInfo; // 收费直播间相关信息
    public LiveContainer.LiveItemModel liveItemModel;
    /**
     * Built by IBottomPriorityBar.parseBottom from data.bottom_bar_priority. It stays null, or
     * keeps an earlier map, when the key is absent.
     */
    public Map<String, Long> bottomBarPriority; // 底部bar展示权重排序数据
    /**
     * Replaced with a new list on every load that has a "data" object. It is therefore empty
     * rather than null when no ad_place is sent.
     */
    public List<LiveAdPlace> liveAdPlaceList;
    public LiveSubscriptionInfo liveSubscriptionInfo; // 节目预约服务相关数据
    public LiveFollowGuide liveFollowGuide; // 关注引导相关数据
    public LiveFreeGiftData liveFreeGiftData; // 【礼物】赠送礼物窗口相关数据
    public LiveFirstChargeData liveFirstChargeData; // 【商城】首冲账号营销相关数据
    public LiveExitGuildData liveExitGuildData; // 【营销】离页挽留

    public LiveMoneyYYData liveMoneyYYData; // 【币YY化】币与YY币整合相关数据
    public LiveMoneyChangeData liveMoneyChangeData; // 【币YY化】币相关配置数据
    public LiveNegativeOneScreenData liveNegativeOneScreenData; // 负一屏相关数据
    /**
     * Keyed by the property names of plugin.cloud_icon. The map is created lazily on the first
     * icon and never cleared, so later loads add or overwrite entries instead of replacing the
     * whole map.
     */
    public Map<String,LiveCloudIconInfo> liveCloudIconInfos;

    public String shapreGroupContent; //分享群聊文案
    public String groupJoinScheme; // 进入群聊 scheme
    public String groupId;
    public LiveGiftSettingInfo giftSettingInfo; //礼物面板配置
    /**
     * 群聊插件信息
     */
    public LiveGroupChatInfo groupChatInfo;
    public LiveFansGroup liveFansGroup; // fans_group_info 进入粉丝群

    /**
     * 红包送礼入口信息
     */
    public LiveRedEnvelopeSendEntranceInfo redEnvelopeSendEntranceInfo;
    /**
     * 点亮评论：limit 展示浮层限制
     */
    public int userShowTimesLimit = 0;

    /**
     * Rebuilt only when sysmsg.comment_notice is a non-empty array: the existing list is cleared
     * and refilled. With no array or an empty one, the previous notices stay.
     */
    public ArrayList<LiveMessageBean.CommentNotice> mNoticeBean; // 公屏评论通告

    /**
     * Boxed and not assigned by loadFromJSON, so it stays null unless a caller sets it.
     */
    public Boolean groupJoinStatus;
    /**
     * isLiveError reports an error for any value other than 0. loadFromJSON never writes this
     * field.
     */
    public int imErrorCode; // 0 表示正常

    public int slide = 0;

    /******************** 答疑数据 **********/

    public List<LiveAskItem> askItemList;

    /**
     * Filled from data.answer_list only when that array has at least one element. isAskSectionPage
     * and isSchemeHasAskId treat null and empty the same way.
     */
    public List<LiveQaCardInfoBean> liveQaCardInfoBeans;


    /************************************/

    public String shareUid;//分享人的uid
    public String shareTag;

    /****** 直播间贴纸 ********/
    public List<LiveStickerInfo> liveStickerInfos;
    /*******************/

    /***************** 一对一咨询 *****************/

    public LiveConsultOneToOneRecommendData oneToOneRecommendData;

    /*******************************/

    /*********** 推荐更多 ************/
    public LiveRecommendPluginInfo recommendPluginInfo;
    /** The date room's video-chat settings as received ("dating_video"), for the chat engine. */
    public String datingVideoInfoJson;

    /*********************/

    /**
     * 约玩的其他数据集合
     */
    public final FunPlugin funPlugin = new FunPlugin();

    /**
     * Holds at most three entries taken from plugin.online_rank_list.online_rank_list. Array
     * elements that are not objects are skipped, so the list can be shorter than three even when
     * the source is longer.
     */
    public ArrayList<LiveMessageBean.LiveOnlineAudienceInfo> onlineUserRankList; // 在线用户排行榜信息

    /********************************/

    /**
     * 获取当前直播间的id
     *
     * @return
     */
    @NonNull
    public String getRoomId() {
        // optString yields "" for a missing room_id. Callers therefore get "" both when there is
        // no room block and when the room lacks the id, and never null.
        return liveRoomDetailInfo != null ? liveRoomDetailInfo.roomId : "";
    }

    //解析数据的时间
    public long enterTime = 0;

    /**
     * Created with the object and never replaced by loadFromJSON, so this class never leaves it
     * null.
     */
    public LiveGuideMessageBean imLiveMessageBean = new LiveGuideMessageBean();

    /**
     * The raw "data" object of the last load that carried one. It is the same JSONObject the
     * parser built, kept alongside the parsed beans.
     */
    public JSONObject jsonData;

    /**
     * The raw "switch" object, assigned right after funcSwitchInfo is parsed from it. Both stay
     * from the previous load when a new payload has no switch block.
     */
    public JSONObject jsonSwitch;

    /**
     * Parses one enter-room response in place and can be called again on the same bean. new
     * JSONObject(data) throws on malformed text, and so does the later parse of the "audio_extra"
     * string. In that second case, fields set before that point keep their new values while later
     * ones, including logid, keep old ones. Sections missing from a payload leave their fields
     * untouched. The exceptions are liveErrorInfo, which is replaced on every call, and
     * liveAdPlaceList, which is replaced whenever "data" exists.
     */
    public void loadFromJSON(String data) throws JSONException {
        // Stamped before any parsing, so it records when parsing started even if the parse later
        // throws.
        enterTime = System.currentTimeMillis();//获取当前时间
        JSONObject json = new JSONObject(data);

        // Created unconditionally, before "data" is looked at. isEnterRoomError and isServerFull
        // therefore read values from this response even when it has no data block.
        liveErrorInfo = new LiveErrorInfo();
        liveErrorInfo.loadFromJSON(json);

        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            jsonData = dataJson;
            // Every later lookup of toast_conf, coupon_conf, free_gift_conf, money_change,
            // money_yy, negative_one_screen and im_threshold_switch goes through this same local.
            // Each of those lookups is guarded for null on its own.
            JSONObject switchJson = dataJson.optJSONObject("switch");
            if (switchJson != null) {
                // Replaced only when a "switch" object exists. Otherwise every switch-based method
                // keeps answering from the previous load, or returns its default if there never
                // was one.
                funcSwitchInfo = new LiveFuncSwitchInfo();
                funcSwitchInfo.loadFromJSON(switchJson);

                jsonSwitch = switchJson;
            }

            // 解析消费券的toast配置
            if (switchJson != null) {
                // Both consult configs come from inside the switch block rather than from data, so
                // a payload without "switch" never sets them.
                JSONObject toastConf = switchJson.optJSONObject("toast_conf");
                if (toastConf != null) {
                    consultToastConf = new ToastConf();
                    consultToastConf.parseJson(toastConf);
                }
                JSONObject couponConf = switchJson.optJSONObject("coupon_conf");
                if (couponConf != null) {
                    consultCouponConf = new CouponConf();
                    consultCouponConf.parseJson(couponConf);
                }
            }

            // The "user" block fills anchorUserInfo, and isSwitchUserProtect compares its uid with
            // the current account. The separate "login_user" block below fills loginUserInfo.
            JSONObject userJson = dataJson.optJSONObject("user");
            if (userJson != null) {
                anchorUserInfo = new LiveUserInfo();
                anchorUserInfo.loadFromJSON(userJson);
            }

            JSONObject loginUserJson = dataJson.optJSONObject("login_user");
            if (loginUserJson != null) {
                loginUserInfo = new LiveUserInfo();
                loginUserInfo.loadFromJSON(loginUserJson);
            }

            // The IM block provides the quick-comment scripts used by getRandomShortcut and the
            // multicast ids used for message comparison.
            JSONObject imJson = dataJson.optJSONObject("im");
            if (imJson != null) {
                liveImBean = new LiveImBean();
                liveImBean.loadFromJSON(imJson);
            }

            // The stream block's loader also consults local SD-card properties that can override
            // the server's default and multirate entries.
            JSONObject streamJson = dataJson.optJSONObject("stream");
            if (streamJson != null) {
                liveStreamBean = new LiveStreamBean();
                liveStreamBean.loadFromJSON(streamJson);
            }

            JSONObject roomJson = dataJson.optJSONObject("room");
            if (roomJson != null) {
                // group_id is read straight from the room block before the room bean is built.
                // optString makes it "" when missing.
                groupId = roomJson.optString("group_id");
                liveRoomDetailInfo = new LiveRoomDetailInfo();
                liveRoomDetailInfo.loadFromJSON(roomJson);
            }

            JSONObject replayJson = dataJson.optJSONObject("replay");
            if (replayJson != null) {
                liveReplyInfo = new LiveReplyVideoInfo();
                liveReplyInfo.loadFromJSON(replayJson);
            }
            // Runs after both "room" and "replay" are parsed because it needs both. Example:
            // status 3 with no replay bean or an empty videoUrl becomes 2, so isPlaybackStatus
            // turns false while isLiveEnd and isLiveClosed turn true. Status 3 with a non-empty
            // videoUrl is left as it is. liveReplyInfo may still hold a bean from an earlier load
            // if this payload has no replay block.
            if ((liveReplyInfo == null || TextUtils.isEmpty(liveReplyInfo.videoUrl))
                    && null != liveRoomDetailInfo && liveRoomDetailInfo.status == 3) {
                liveRoomDetailInfo.status = 2; // 没有回放视频，视为关播
            }
            JSONObject previewJson = dataJson.optJSONObject("preview");
            if (previewJson != null) {
                livePreviewInfo = new LivePreviewInfo();
                livePreviewInfo.loadFromJSON(previewJson);
            }

            JSONObject subscriptionJson = dataJson.optJSONObject("subscription");
            if (subscriptionJson != null) {
                liveSubscriptionInfo = new LiveSubscriptionInfo();
                liveSubscriptionInfo.loadFromJSON(subscriptionJson);
            }

            JSONObject favoriteJson = dataJson.optJSONObject("favorite");
            if (favoriteJson != null) {
                liveFavoriteInfo = new LiveBean.LiveFavoriteInfo();
                liveFavoriteInfo.loadFromJSON(favoriteJson);
            }
            JSONObject relationJson = dataJson.optJSONObject("relation");
            if (relationJson != null) {
                liveRelationInfo = new LiveRelationInfo();
                liveRelationInfo.loadFromJSON(relationJson);
            }

            JSONObject shareJson = dataJson.optJSONObject("share");
            if (shareJson != null) {
                liveShareInfo = new LiveShareInfo();
                liveShareInfo.loadFromJSON(shareJson);
            }

            JSONObject giftSetting = dataJson.optJSONObject("gift");
            if (giftSetting != null) {
                giftSettingInfo = new LiveGiftSettingInfo();
                giftSettingInfo.loadFromJSON(giftSetting);
            }
            // The pay-service bean feeds isLivePaid and getPaymentNid, which combine with the
            // "pay_service" switch in isLivingPayment and isPlayBackPayment.
            JSONObject servicePayJson = dataJson.optJSONObject("pay_service");
            if (servicePayJson != null) {
                livePayServiceInfo = new LivePayServiceInfo();
                livePayServiceInfo.loadFromJson(servicePayJson);
            }
            //关注引导
            JSONObject follow_guided = dataJson.optJSONObject("follow_guided");
            if (follow_guided != null) {
                liveFollowGuide = new LiveFollowGuide();
                liveFollowGuide.loadFromJSON(follow_guided);
            }
            //广告位，支持多个或单个
            liveAdPlaceList = new ArrayList<>();
            // Accepts two shapes. With {"multi_ad_place":[{...},{...}]}, each object element
            // becomes one entry and non-objects are skipped. An ad_place without that array is
            // parsed itself as the single entry.
            JSONObject ad_place = dataJson.optJSONObject("ad_place");
            if (ad_place != null) {
                JSONArray groupArray = ad_place.optJSONArray("multi_ad_place");
                if (groupArray != null) {
                    for (int i = 0; i < groupArray.length(); i++) {
                        JSONObject itemObj = groupArray.optJSONObject(i);
                        if (itemObj != null) {
                            LiveAdPlace adPlace = new LiveAdPlace();
                            adPlace.loadFromJson(itemObj);
                            liveAdPlaceList.add(adPlace);
                        }
                    }
                } else {
                    LiveAdPlace adPlace = new LiveAdPlace();
                    adPlace.loadFromJson(ad_place);
                    liveAdPlaceList.add(adPlace);
                }
            }
            JSONObject speechJson = dataJson.optJSONObject("speech_connect");
            if (speechJson != null) {
                liveSpeechData = new LiveSpeechData();
                liveSpeechData.loadFromJson(speechJson);
            }
            // 礼物赠送窗口免费礼物相关数据
            JSONObject freeGiftJson = switchJson != null ? switchJson.optJSONObject("free_gift_conf") : null;
            // free_gift_conf is read from the switch block, not from data. Without "switch" this
            // bean is never set.
            if (freeGiftJson != null) {
                liveFreeGiftData = new LiveFreeGiftData();
                liveFreeGiftData.loadFromJson(freeGiftJson);
            }

            // 首单账号营销相关数据
            JSONObject firstChargeJson = dataJson.optJSONObject("charge");
            // The first-charge data comes from data.charge, and exit-guide data from
            // data.exit_guided. Each is built only when its key holds an object.
            if (firstChargeJson != null) {
                liveFirstChargeData = new LiveFirstChargeData();
                liveFirstChargeData.loadFromJson(firstChargeJson);
            }

            // 离页挽留相关数据
            JSONObject exitGuildJson = dataJson.optJSONObject("exit_guided");
            if (exitGuildJson != null) {
                liveExitGuildData = new LiveExitGuildData();
                liveExitGuildData.loadFromJson(exitGuildJson);
            }
            JSONObject rankAnchorJson = dataJson.optJSONObject("rank_anchor");
            if (rankAnchorJson != null) {
                // Fills the public anchorRankInfo field declared further down.
                // isAnchorRankServiceOpen uses the "rank_anchor" switch of the same name, which is
                // a separate object.
                anchorRankInfo = new LiveAnchorRankInfo();
                anchorRankInfo.loadFromJSON(rankAnchorJson);
            }
            JSONObject bottomBarPriorityJson = dataJson.optJSONObject("bottom_bar_priority");
            if (null != bottomBarPriorityJson) {
                bottomBarPriority = IBottomPriorityBar.parseBottom(bottomBarPriorityJson);
            }

            // 答疑问答
            JSONArray qaJsonArray = dataJson.optJSONArray("answer_list");
            // The list is created only for a non-empty array, so an empty array leaves a list from
            // an earlier load in place. Elements that are not objects are skipped; the others go
            // through LiveQaCardInfoBean.parseQaCardBean.
            if (qaJsonArray != null && qaJsonArray.length() > 0) {
                liveQaCardInfoBeans = new ArrayList<>();
                for (int i = 0; i < qaJsonArray.length(); i++) {
                    JSONObject qaJson = qaJsonArray.optJSONObject(i);
                    if (qaJson != null) {
                        liveQaCardInfoBeans.add(LiveQaCardInfoBean.parseQaCardBean(qaJson));
                    }
                }
            }
            // 答疑卡片
            JSONArray cardJson = dataJson.optJSONArray("ask_list");
            // Same rule as answer_list: only a non-empty ask_list replaces askItemList, and each
            // object element is parsed by LiveAskItem.loadFromJson.
            if (cardJson != null && cardJson.length() > 0) {
                askItemList = new ArrayList<>();
                for (int i = 0; i < cardJson.length(); i++) {
                    JSONObject card = cardJson.optJSONObject(i);
                    if (card != null) {
                        LiveAskItem model = new LiveAskItem();
                        model.loadFromJson(card);
                        askItemList.add(model);
                    }
                }
            }
            // 币化相关数据
            JSONObject moneyChangeJson = switchJson != null ? switchJson.optJSONObject("money_change") : null;
            // One LiveMoneyChangeData object is shared by two sources. It is created here or by an
            // earlier load, filled by loadFromJson from switch.money_change, and later extended by
            // loadFromExtJson from plugin.money_change. The switch values are therefore read
            // before the plugin values.
            if (moneyChangeJson != null) {
                if (liveMoneyChangeData == null) {
                    liveMoneyChangeData = new LiveMoneyChangeData();
                }
                liveMoneyChangeData.loadFromJson(moneyChangeJson);
            }
            JSONObject moneyYYJson = switchJson != null ? switchJson.optJSONObject("money_yy") : null;
            // Created only on first need and reused after that, so repeated loads update the same
            // object that isNeedChangeToYYMoney and isUseYYCoin read.
            if (moneyYYJson != null) {
                if (liveMoneyYYData == null) {
                    liveMoneyYYData = new LiveMoneyYYData();
                }
                liveMoneyYYData.loadFromJson(moneyYYJson);
            }

            // 负一屏相关数据
            JSONObject moneyNegativeOneScreenJson = switchJson != null ? switchJson.optJSONObject("negative_one_screen") : null;
            // Paired with plugin.negative_one_screen further down. The switch part goes through
            // loadFromJson and the plugin part through loadFromExtJson, both into one instance.
            if (moneyNegativeOneScreenJson != null) {
                if (liveNegativeOneScreenData == null) {
                    liveNegativeOneScreenData = new LiveNegativeOneScreenData();
                }
                liveNegativeOneScreenData.loadFromJson(moneyNegativeOneScreenJson);
            }

            // 私域导流各功能的人数阈值
            JSONObject im_threshold_switch = switchJson != null ? switchJson.optJSONObject("im_threshold_switch") : null;
            // The object is reused across loads in the same way as the money beans, and it is
            // refilled from switch.im_threshold_switch each time that key is present.
            if (im_threshold_switch != null) {
                if (liveImMaxCountData == null) {
                    liveImMaxCountData = new LiveImMaxCountData();
                }
                liveImMaxCountData.loadFromJson(im_threshold_switch);
            }

            // Everything in this block depends on a "plugin" object. Without it, stickers,
            // group-chat text, cloud icons, fans group, red packet, notices, recommend, the
            // date-room plugins and the online rank all keep earlier values.
            JSONObject plugin = dataJson.optJSONObject("plugin");
            if (plugin != null) {
                JSONObject liveStickers = plugin.optJSONObject("live_stickers");
                if (null != liveStickers) {
                    JSONArray stickArray = liveStickers.optJSONArray("data");
                    // Only a non-empty data array replaces liveStickerInfos. Each object element
                    // goes through LiveStickerInfo.parse.
                    if (stickArray != null && stickArray.length() > 0) {
                        liveStickerInfos = new ArrayList<>();
                        for (int i = 0; i < stickArray.length(); i++) {
                            JSONObject stickerObj = stickArray.optJSONObject(i);
                            if (stickerObj != null) {
                                LiveStickerInfo info = LiveStickerInfo.parse(stickerObj);
                                liveStickerInfos.add(info);
                            }
                        }
                    }
                }
                // groupchat is read twice. Here only its content and join_scheme strings are
                // copied, and below the same object is merged into groupChatInfo.
                JSONObject groupchat = plugin.optJSONObject("groupchat");
                if (groupchat != null) {
                    shapreGroupContent = groupchat.optString("content");
                    groupJoinScheme = groupchat.optString("join_scheme");
                }

                JSONObject cloudIconObj = plugin.optJSONObject("cloud_icon");
                Log.i("testci","@@ cloudIcon="+cloudIconObj);
                // Each property of cloud_icon whose value is an object becomes one
                // LiveCloudIconInfo. Its code is set to the property name after loadFromJSON, so
                // the property name wins over anything the loader put there. Example:
                // {"gift":{...},"x":1} yields one entry under "gift".
                if(null!=cloudIconObj){
                    Iterator<String> keys = cloudIconObj.keys();
                    while (keys.hasNext()){
                        String key = keys.next();
                        JSONObject iconObj = cloudIconObj.optJSONObject(key);
                        if(iconObj!=null){
                            LiveCloudIconInfo info = new LiveCloudIconInfo();
                            info.loadFromJSON(iconObj);
                            info.code=key;
                            if(liveCloudIconInfos==null){
                                liveCloudIconInfos=new HashMap<>();
                            }
                            liveCloudIconInfos.put(key,info);
                        }
                    }
                }
                //币化插件数据
                JSONObject pluginMoneyChangeJson = plugin.optJSONObject("money_change");
                if (pluginMoneyChangeJson != null) {
                    if (liveMoneyChangeData == null) {
                        liveMoneyChangeData = new LiveMoneyChangeData();
                    }
                    liveMoneyChangeData.loadFromExtJson(pluginMoneyChangeJson);
                }
                //负一屏插件数据
                JSONObject pluginNegativeOneScreenJson = plugin.optJSONObject("negative_one_screen");
                if (pluginNegativeOneScreenJson != null) {
                    if (liveNegativeOneScreenData == null) {
                        liveNegativeOneScreenData = new LiveNegativeOneScreenData();
                    }
                    liveNegativeOneScreenData.loadFromExtJson(pluginNegativeOneScreenJson);
                }
                //群聊插件数据
                JSONObject groupchatObj = plugin.optJSONObject("groupchat");
                // groupChatInfo is created once and then merged into with loadFromExtJson on every
                // load that carries plugin.groupchat.
                if (groupchatObj != null) {
                    if (groupChatInfo == null) {
                        groupChatInfo = new LiveGroupChatInfo();
                    }
                    groupChatInfo.loadFromExtJson(groupchatObj);
                }

                // Overwritten on each load that has a plugin block, even when fans_group_info is
                // absent. What is stored then depends on LiveFansGroup.loadFromJson receiving
                // null.
                liveFansGroup = LiveFansGroup.loadFromJson(plugin.optJSONObject("fans_group_info"));

                // Like the fans group, reassigned whenever a plugin block exists, with null passed
                // in when "redpacket" is missing.
                redEnvelopeSendEntranceInfo = LiveRedEnvelopeSendEntranceInfo.parseJson(plugin.optJSONObject("redpacket"));

                // 解析活动公屏的浮层配置
                JSONObject broadcastInfo = plugin.optJSONObject("broadcast");
                if (broadcastInfo != null) {
                    // optInt gives 0 when the key is missing, so a broadcast object without
                    // user_show_times_limit resets the limit to 0.
                    userShowTimesLimit = broadcastInfo.optInt("user_show_times_limit");
                }
                //公屏评论通告
                JSONObject sysMsg = plugin.optJSONObject("sysmsg");
                if (sysMsg != null) {
                    JSONArray noticeArray = sysMsg.optJSONArray("comment_notice");
                    // A new non-empty array replaces the whole notice list; there is no merge with
                    // earlier notices. Elements that are not objects are skipped, and missing keys
                    // become "" or 0.
                    if (null != noticeArray && noticeArray.length() > 0) {
                        if (mNoticeBean == null) {
                            mNoticeBean = new ArrayList<>();
                        } else {
                            mNoticeBean.clear();
                        }
                        for (int i = 0; i < noticeArray.length(); i++) {
                            JSONObject tipObj = noticeArray.optJSONObject(i);
                            if (null != tipObj) {
                                String text = tipObj.optString("text");
                                String title = tipObj.optString("title");
                                String url = tipObj.optString("url");
                                int type = tipObj.optInt("type", 0);
                                int subType = tipObj.optInt("sub_type");
                                // type and is_button_shield default to 0 explicitly, and sub_type
                                // gets the same 0 from optInt.
                                int isButtonShield = tipObj.optInt("is_button_shield", 0); //是否支持屏蔽按钮，默认 0
                                LiveMessageBean.CommentNotice notice =
                                        new LiveMessageBean.CommentNotice(text, title, url, type,
                                                subType, isButtonShield);

                                mNoticeBean.add(notice);
                            }
                        }
                    }
                }

                JSONObject plugRecommend = plugin.optJSONObject("recommend");

                // Called even when "recommend" is missing, so the parser receives null and its
                // result replaces any earlier recommendPluginInfo.
                recommendPluginInfo = LiveRecommendPluginInfo.Companion.parseJson(plugRecommend);
                // funPlugin itself is final. Only its members are reassigned here, each on every
                // load with a plugin block, and each loader receives null when its key is absent.
                funPlugin.singleGroup = LiveSingleGroup.loadFromJson(plugin.optJSONObject("single_group"));
                funPlugin.datingUser = LiveDateChatBean.DatingUser.loadFromJson(plugin.optJSONObject("dating_user"));
                funPlugin.showMySelf = LiveDateChatBean.ShowMySelf.loadFromJson(plugin.optJSONObject("show_myself"));
                funPlugin.emotionConnectInfo = LiveDateChatBean.EmotionConnectInfo.loadFromJson(plugin.optJSONObject("emotion_connect_info"));
                funPlugin.datingVideoInfo = LiveDateChatBean.DatingVideoInfo.loadFromJson(plugin.optJSONObject("dating_video"));
                // Keeps the dating_video object as text. If the key exists but is not an object,
                // optJSONObject gives null and String.valueOf turns that into the four-letter
                // string "null". If the key is absent, the field becomes null.
                datingVideoInfoJson = plugin.has("dating_video") ? String.valueOf(plugin.optJSONObject("dating_video")) : null;
                funPlugin.dateTaskInfo = LiveDateChatBean.DateTaskInfo.loadFromJson(plugin.optJSONObject("dating_task"));

                // 直播在线榜，最多取前 3 个
                JSONObject onlineRankJson = plugin.optJSONObject("online_rank_list");
                if (null != onlineRankJson) {
                    JSONArray rankArray = onlineRankJson.optJSONArray("online_rank_list");
                    if (null != rankArray) {
                        onlineUserRankList = new ArrayList<>();
                        // Example: five rank items keep indices 0 to 2, while two items keep both.
                        // The list is replaced whenever the inner array exists, even an empty one.
                        for (int i = 0, size = Math.min(rankArray.length(), 3); i < size; i++) {
                            JSONObject itemObj = rankArray.optJSONObject(i);
                            if (null != itemObj) {
                                LiveMessageBean.LiveOnlineAudienceInfo
                                        info = LiveMessageBean.LiveOnlineAudienceInfo.loadFromJson(itemObj);
                                onlineUserRankList.add(info);
                            }
                        }
                    }
                }
            }

            // 跳过直播、观看回放页
            JSONObject skipReplayInfo = dataJson.optJSONObject("skip_replay_info");
            // The local skipReplayInfo shadows the field, which is why the field is written
            // through this.
            if (skipReplayInfo != null) {
                this.skipReplayInfo = new SkipReplayInfo();
                this.skipReplayInfo.loadFromJSON(skipReplayInfo);
            }
            // 音频直播相关信息
            String audioExtra = dataJson.optString("audio_extra");
            if (!TextUtils.isEmpty(audioExtra)) {
                audioExtraBean = new AudioExtraBean();
                audioExtraBean.loadFromJSON(new JSONObject(audioExtra));
            }
            // 一对一咨询推荐商品
            JSONObject recommendGoodInfo = dataJson.optJSONObject("recommend_good_info");
            if (recommendGoodInfo != null) {
                // The recommend-goods bean parses in its constructor and is rebuilt only when the
                // key holds an object.
                oneToOneRecommendData = new LiveConsultOneToOneRecommendData(recommendGoodInfo);
            }
        }
        // Read outside the data check, so logid is set even for a response with no "data".
        logid = json.optString("logid");
    }

    /**
     * 是否正在直播
     *
     * @return
     */
    public boolean isInLive() {
        // Only status 0 counts as live. With no room bean this is false.
        return (liveRoomDetailInfo != null && liveRoomDetailInfo.status == 0);
    }

    /**
     * 是否是 template 为 1 的模板直播间
     *
     * @return
     */
    public boolean isStarVideoTemplate() {
        // Same test as isFullTemplate: template equal to 1.
        return liveRoomDetailInfo != null && liveRoomDetailInfo.template == 1;
    }

    /**
     * 是否是图文模板直播间
     *
     * @return
     */
    public boolean isImageTextTemplate() {
        return liveRoomDetailInfo != null && liveRoomDetailInfo.template == 2;
    }

    /**
     * 是否是横屏,true:横屏，false:竖屏
     *
     * @return
     */
    public boolean isVideoLand() {
        // A date room (isDateLive) always reports landscape, whatever screen says. Otherwise only
        // screen == 1 counts, so isVideoLand and isVideoPortrait can both be false when screen
        // holds another value or there is no room bean.
        if (isDateLive()) return true;
        return liveRoomDetailInfo != null && liveRoomDetailInfo.screen == 1;
    }

    /**
     * 是否是全屏模板
     *
     * @return template:1
     */
    public boolean isFullTemplate() {
        // Returns exactly what isStarVideoTemplate returns for every input.
        return liveRoomDetailInfo != null && liveRoomDetailInfo.template == 1;
    }

    public boolean isVideoPortrait() {
        // A date room is never portrait here, matching isVideoLand forcing it to landscape.
        if (isDateLive()) return false;
        return liveRoomDetailInfo != null && liveRoomDetailInfo.screen == 0;
    }

    /**
     * 是否是 template 为 1 的竖屏直播间
     *
     * @return
     */
    public boolean isStarVideoVertical() {
        // Depends on isVideoLand, so a date room, which is always landscape, is never reported as
        // vertical here.
        return !isVideoLand() && isStarVideoTemplate();
    }


    public boolean isLiveClosed() {
        // True when there is no room data at all, and for status 2 or 3. A playback room (status
        // 3) therefore counts as closed here but not in isLiveEnd.
        return liveRoomDetailInfo == null || (liveRoomDetailInfo.status == 2
                || liveRoomDetailInfo.status == 3);
    }

    public boolean isLiveEnd() {
        return (liveRoomDetailInfo != null && liveRoomDetailInfo.status == 2);
    }

    public boolean isPreview() {
        // Same condition as isBookStatus: status 4.
        return (liveRoomDetailInfo != null && liveRoomDetailInfo.status == 4);
    }

    public boolean isPlaybackStatus() {
        return (liveRoomDetailInfo != null && liveRoomDetailInfo.status == 3);
    }

    public boolean isBookStatus() {
        return (liveRoomDetailInfo != null && liveRoomDetailInfo.status == 4);
    }

    public boolean isServerFull() {
        if (liveErrorInfo != null) {
            // Compares the exact errno 1046. When there is no error bean it returns false rather
            // than treating the room as full.
            return liveErrorInfo.errno == 1046;
        }
        return false;
    }

    public boolean isEnterRoomError() {
        // Before the first load liveErrorInfo is null, so this reports an error until a response
        // has been parsed with errno 0.
        return liveErrorInfo == null || liveErrorInfo.errno != 0;
    }

    public boolean isLiveError() {
        return imErrorCode != 0;
    }

    /**
     * Filled from data.switch. The methods below use two lookup styles. isSwitchOpen(key) answers
     * the open flag for a key. getLiveSwitch(key) returns the parsed switch, whose runtime type is
     * checked with instanceof before the cast, so a key holding an unexpected type falls back to
     * the method's default instead of throwing.
     */
    public LiveFuncSwitchInfo funcSwitchInfo;

    /**
     * 关注引导免费礼物开关
     */
    public boolean isFollowGuideFreeGiftOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("free_gift_follow_anchor");
        }
        return false;
    }

    /**
     * 关注引导公屏开关
     */
    public boolean isFollowGuideImOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("im_follow_anchor");
        }
        return false;
    }

    /**
     * 汽车 tab 挂件开关
     */
    public boolean isCarServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("tab_pendant");
        }
        return false;
    }

    /**
     * 汽车优惠挂件开关
     */
    public boolean isCarDiscountOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("discount_pendant");
        }
        return false;
    }

    public LiveCarPendant.BottomTabPendant getCarBottomTabPendant() {
        if (funcSwitchInfo == null) {
            return null;
        }
        // A null result covers three cases: no switch data, no "tab_pendant" entry, or an entry of
        // a different type. isEnable is not checked here, unlike isCarServiceOpen.
        LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("tab_pendant");
        if (liveSwitch instanceof LiveCarPendant.BottomTabPendant) {
            return (LiveCarPendant.BottomTabPendant) liveSwitch;
        }
        return null;
    }

    public LiveCarPendant.DiscountPendant getCarDiscountPendant() {
        if (funcSwitchInfo == null) {
            return null;
        }
        LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("discount_pendant");
        if (liveSwitch instanceof LiveCarPendant.DiscountPendant) {
            return (LiveCarPendant.DiscountPendant) liveSwitch;
        }
        return null;
    }

    /**
     * 销售服务或健康入口任一打开
     */
    public boolean isSaleServiceOpen() {
        if (funcSwitchInfo != null) {
            // Returns true if either "sales_service" or "health_enter" is open. The second is only
            // queried when the first is closed.
            return funcSwitchInfo.isSwitchOpen("sales_service") || funcSwitchInfo.isSwitchOpen("health_enter");
        }
        return false;
    }

    public boolean isAskAnswerServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("ask_answer");
        }
        return false;
    }

    public boolean isBanUserServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("ban_user_switch");
        }
        return false;
    }

    public boolean isAnchorRankServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("rank_anchor");
        }
        return false;
    }

    public boolean isShoppingRankServiceOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("goods_template");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveGoodsTemplate) {
                // Reads goodsRankListEnable without checking isEnable. getLiveGoodsTemplate, by
                // contrast, returns the template only when it is enabled.
                return ((LiveFuncSwitchInfo.LiveGoodsTemplate) liveSwitch).goodsRankListEnable;
            }
        }
        return false;
    }

    public boolean isShoppingHalfScreenServiceOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("goods_template");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveGoodsTemplate) {
                return ((LiveFuncSwitchInfo.LiveGoodsTemplate) liveSwitch).goodsHalfScreenEnable;
            }
        }
        return false;
    }

    public boolean isPresentServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("present");
        }
        return false;
    }

    /**
     * 主播榜入口跑马灯间隔
     */
    public int getAnchorRankEntranceMarqueeInr() {
        if (funcSwitchInfo != null) {
            // Returns 0 when the switch is missing, is of another type, or is disabled. A positive
            // marquee_inr is returned only for an enabled anchor-rank entry.
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("rank_anchor");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.LiveAnchorRankEntrance) && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.LiveAnchorRankEntrance) liveSwitch).marquee_inr;
            }
        }
        return 0;
    }

    public boolean isPayServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("pay_service");
        }
        return false;
    }

    public boolean isRecommendMoreOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("recommend");
        }
        return false;
    }

    public boolean isLikeServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("feedbacks");
        }
        return false;
    }

    public boolean isBriefTabServiceOpen() {
        if (funcSwitchInfo != null) {
            // Queries the same "description" key as isDescriptionOpen, so the two always agree.
            return funcSwitchInfo.isSwitchOpen("description");
        }
        return false;
    }

    public boolean isChatScriptServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("chat_script");
        }
        return false;
    }

    public boolean isCompilationOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("collection");
        }
        return false;
    }

    public boolean isDescriptionOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("description");
        }
        return false;
    }

    public boolean isDanMuServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("barrage");
        }
        return false;
    }

    /**
     * 随机取一条快捷评论话术
     */
    @Nullable
    public String getRandomShortcut() {
        // Picks uniformly using a new Random per call, since nextInt(size) yields 0 to size-1.
        // Example: with three scripts, each is returned about a third of the time. Returns null
        // when there is no IM bean, no script list, or an empty one.
        if (liveImBean != null && liveImBean.imChatScript != null) {
            int size = liveImBean.imChatScript.size();
            if (size == 0) {
                return null;
            }
            return liveImBean.imChatScript.get(new Random().nextInt(size));
        }
        return null;
    }

    public boolean isChatRoomServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("chat_room");
        }
        return false;
    }

    public boolean isVideoServiceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("video");
        }
        return false;
    }

    /**
     * 直播状态，无房间信息时为 -2
     */
    public int getStatus() {
        // -2 marks "no room bean", a value that the status checks above never match.
        if (liveRoomDetailInfo != null) {
            return liveRoomDetailInfo.status;
        }
        return -2;
    }

    /**
     * 判断用户是否已经付费
     *
     * @return
     */
    public boolean isLivePaid() {
        // False when no pay-service block was ever parsed, even if the pay switch is open.
        return livePayServiceInfo != null && livePayServiceInfo.isPayingUser;
    }

    // 付费直播间未付费用户的状态判断
    public boolean isLivingPayment() {
        // Gate for an unpaid viewer during a broadcast: the pay switch is open, the user is not
        // paying, and status is 0. isPlayBackPayment below is the same gate with status 3.
        return isPayServiceOpen() && !isLivePaid() && isInLive();
    }

    public boolean isPlayBackPayment() {
        return isPayServiceOpen() && !isLivePaid() && isPlaybackStatus();
    }

    /**
     * 语音聊开关是否打开(返回值为"TRUE"则代表已打开)
     *
     * @return
     */
    public boolean isSwitchAudioChat() {
        if (funcSwitchInfo == null) return false;
        return funcSwitchInfo.isSwitchOpen("speech_connect");
    }

    /**
     * 匿名语音聊开关是否打开(返回值为"TRUE"则代表已打开)
     *
     * @return
     */
    public boolean isSwitchAnonymityAudioChat() {
        if (funcSwitchInfo == null) return false;
        return funcSwitchInfo.isSwitchOpen("anonymity");
    }

    /**
     * 用户保护开关是否打开(返回值为"TRUE"则代表已打开)，主播本人不生效
     *
     * @return
     */
    public boolean isSwitchUserProtect() {
        if (funcSwitchInfo == null) return false;
        // The anchor watching their own room is exempt: when anchorUserInfo's uid is the current
        // account, this returns false before the switch is checked.
        if (anchorUserInfo != null && LiveUtils.isSelfByUid(anchorUserInfo.uid)) return false;
        return funcSwitchInfo.isSwitchOpen("user_protect");
    }

    /**
     * 获取评论禁言冷却时间，单位：s
     * @return
     */
    public long getCommentBlockTs() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("chat_room");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SwitchChatRoom) {
                return ((LiveFuncSwitchInfo.SwitchChatRoom) liveSwitch).commentBlockTs;
            }
        }
        // Falls back to 5 when the chat_room switch is missing or of another type. The configured
        // value is returned even if that switch is disabled.
        return 5;
    }

    /**
     * 获取合集活动nid
     *
     * @return
     */
    public String getCompilationNid() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("collection");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SwitchCollection) {
                return ((LiveFuncSwitchInfo.SwitchCollection) liveSwitch).nid;
            }
        }
        return "";
    }

    /**
     * 获取合集标题
     */
    public String getCompilationTitle() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("collection");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SwitchCollection) {
                return ((LiveFuncSwitchInfo.SwitchCollection) liveSwitch).title;
            }
        }
        return "";
    }

    /**
     * 获取收费直播间的 nid
     *
     * @return
     */
    public String getPaymentNid() {
        if (livePayServiceInfo != null) {
            return livePayServiceInfo.payNid;
        }
        return "";
    }

    /**
     * 商品开关
     *
     * @return
     */
    public int getGoodsPopAnimTime() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("sales_service");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.SwitchSalesService) && liveSwitch.isEnable) {
                // The configured popAnimationTs is used only for an enabled sales_service switch
                // of the expected type; otherwise the fallback is 5.
                return ((LiveFuncSwitchInfo.SwitchSalesService) liveSwitch).popAnimationTs;
            }
        }
        return 5;
    }


    /**
     * 商品开关
     *
     * @return
     */
    public int getGoodsEnterBtnAnimTime() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("sales_service");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.SwitchSalesService) && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.SwitchSalesService) liveSwitch).enterBtnAnimTs;
            }
        }
        // Same rule as getGoodsPopAnimTime, with 10 as the fallback.
        return 10;
    }

    /**
     * 投票开关标签是否打开
     *
     * @return
     */
    public boolean isVoteEntranceOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("vote");
        }
        return false;
    }

    public int getVoteEntranceNum() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("vote");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.LiveVoteEntrance) && liveSwitch.isEnable) {
                // 0 when voting is missing, disabled or of another type, so callers cannot tell
                // those cases from a real count of 0.
                return ((LiveFuncSwitchInfo.LiveVoteEntrance) liveSwitch).voteNum;
            }
        }
        return 0;
    }

    /**
     * 任务拉新开关
     *
     * @return
     */
    public boolean isTaskAwardOpen() {
        return funcSwitchInfo != null && funcSwitchInfo.isSwitchOpen("task");
    }

    /**
     * 任务ID
     *
     * @return
     */
    public String getTaskId() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("task");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SwitchTaskAward) {
                return ((LiveFuncSwitchInfo.SwitchTaskAward) liveSwitch).taskId;
            }
        }
        return "";
    }

    /**
     * 是否支持付费语聊
     */
    public boolean isSupportPayLiveChat() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("speech_connect");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.SwitchAudioChat) && liveSwitch.isEnable && liveSpeechData != null) {
                return liveSpeechData.isSupportPay == 1;
            }
        }
        return false;
    }

    /** 获取语聊等待时间 **/
    public int getLiveChatWaitTime() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("speech_connect");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.SwitchAudioChat) && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.SwitchAudioChat) liveSwitch).connectWaitTs;
            }
        }
        // The wait time is used only for an enabled audio-chat switch; otherwise the fallback is
        // 15.
        return 15;
    }

    /**
     * Filled from data.rank_anchor during loadFromJSON and kept when a later payload lacks it.
     */
    public LiveAnchorRankInfo anchorRankInfo;

    /**
     * 是否打开提问引导气泡功能
     */
    public boolean isAskGuideOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("ask_answer");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SwitchAsk) {
                // Only the flag value 1 counts as on. Unlike isAudioChatGuideOpen, the switch's
                // isEnable is not checked.
                return ((LiveFuncSwitchInfo.SwitchAsk) liveSwitch).animation_enable == 1;
            }
        }
        return false;
    }

    /**
     * 提问引导气泡间隔
     */
    public int getAskGuideInterval() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("ask_answer");
            if ((liveSwitch instanceof LiveFuncSwitchInfo.SwitchAsk)) {
                // Returned whenever the ask_answer switch has the ask type, enabled or not.
                // Otherwise the result is 0.
                return ((LiveFuncSwitchInfo.SwitchAsk) liveSwitch).animation_ts;
            }
        }
        return 0;
    }

    /**
     * 提问引导气泡再次提示间隔
     */
    public int getAskGuideShowTime() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("ask_answer");
            if ((liveSwitch instanceof LiveFuncSwitchInfo.SwitchAsk)) {
                return ((LiveFuncSwitchInfo.SwitchAsk) liveSwitch).more_animation_ts;
            }
        }
        return 0;
    }

    /**
     * 是否打开语聊引导气泡功能
     */
    public boolean isAudioChatGuideOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("speech_connect");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.SwitchAudioChat) && liveSwitch.isEnable) {
                // Requires both an enabled switch and animation_enable equal to 1.
                // getAudioChatGuideInterval below returns the interval without the isEnable check.
                return ((LiveFuncSwitchInfo.SwitchAudioChat) liveSwitch).animation_enable == 1;
            }
        }
        return false;
    }

    /**
     * 语聊引导气泡间隔
     */
    public int getAudioChatGuideInterval() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("speech_connect");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SwitchAudioChat) {
                return ((LiveFuncSwitchInfo.SwitchAudioChat) liveSwitch).animation_ts;
            }
        }
        return 0;
    }

    /**
     * 是否打开直播间宝箱功能
     */
    public boolean isTreasureChestOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("bear_paw_conf");
        }
        return false;
    }

    /**
     * 是否展示熊掌剩余数量
     */
    public boolean isLiveBearPawShow() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("bear_paw_remain_show");
            // Any switch type under this key counts, so only presence and isEnable matter.
            if (liveSwitch != null) {
                return liveSwitch.isEnable;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取宝箱跳转url
     */
    public String getTreasureChestUrl() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("bear_paw_conf");
            // The URL is returned only for an enabled treasure-chest switch of the expected type;
            // every other case gives "".
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveTreasureChest && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.LiveTreasureChest) liveSwitch).skipUrl;
            }
        }
        return "";
    }

    /**
     * 是否打开熊掌兑换礼物引导
     */
    public boolean isBearPawExchangeGiftGuideOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("bear_paw_activity");
        }
        return false;
    }

    /**
     * 是否打开直播讲解
     */
    public boolean isLiveExplainOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("is_show_explain");
        }
        return false;
    }

    /**
     * 是否有讲解数据
     */
    public boolean hasExplainData() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("is_show_explain");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.LiveExplain)) {
                // Only hasExplain equal to 1 means explanation data exists. The switch's isEnable
                // is not considered.
                return ((LiveFuncSwitchInfo.LiveExplain) liveSwitch).hasExplain == 1;
            }
        }
        return false;
    }

    /**
     * 获取直播讲解数据
     */
    public LiveFuncSwitchInfo.LiveExplain getExplainData() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("is_show_explain");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.LiveExplain)) {
                return (LiveFuncSwitchInfo.LiveExplain) liveSwitch;
            }
        }
        return null;
    }

    /**
     * 获取国潮季表演信息
     */
    public LiveFuncSwitchInfo.GuoChaoPerformance getGuochaojiPerformanceData() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("act_guochaoji");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.GuoChaoCouponPopStyle) && liveSwitch != null) {
                return ((LiveFuncSwitchInfo.GuoChaoCouponPopStyle) liveSwitch).guoChaoPerformance;
            }
        }
        return null;
    }

    public boolean isAnswerSectionOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("has_answer_list");
        }
        return false;
    }

    /**
     * scheme 带有 askId 打开 app , 需判断是否有答疑数据
     */
    public boolean isSchemeHasAskId() {
        // All four must hold: the has_answer_list switch is open, at least one parsed Q&A card
        // exists, a scheme model is set, and it carries a non-empty ask id.
        return isAnswerSectionOpen() && (liveQaCardInfoBeans != null && liveQaCardInfoBeans.size() > 0) && schemeModel != null && !TextUtils.isEmpty(schemeModel.getAskId());
    }

    public boolean isAskSectionPage() {
        return isAnswerSectionOpen() && (liveQaCardInfoBeans != null && liveQaCardInfoBeans.size() > 0);
    }

    public LiveFuncSwitchInfo.LiveGoodsTemplate getLiveGoodsTemplate() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("goods_template");
            if (((liveSwitch instanceof
                    LiveFuncSwitchInfo.LiveGoodsTemplate)) && liveSwitch.isEnable) {
                return (LiveFuncSwitchInfo.LiveGoodsTemplate) liveSwitch;
            }
        }
        return null;
    }

    public List<LiveAskItem> getLiveAskList() {
        // Hands out the stored list when it has items; otherwise it returns a fresh empty list.
        // Adding to that empty list does not change the bean.
        return askItemList != null && askItemList.size() > 0 ? askItemList : new ArrayList<LiveAskItem>();
    }

    /**
     * 是否是纯视频直播
     */
    public boolean isMediaLive() {
        // room_type is an int, so String.valueOf turns 0 into "0". The room-type checks below all
        // need room_type 0 and differ only by template_id: isMediaLive needs "0", isNewMediaLive
        // "1", isShoppingLive "2", isConsultLive "3", isAudioLive "5" and isDateLive "7".
        return liveRoomDetailInfo != null && "0".equals(String.valueOf(liveRoomDetailInfo.roomType)) &&
                "0".equals(liveRoomDetailInfo.templateId);
    }

    /**
     * 是否是咨询直播间
     */
    public boolean isConsultLive() {
        return liveRoomDetailInfo != null && "0".equals(String.valueOf(liveRoomDetailInfo.roomType)) &&
                "3".equals(liveRoomDetailInfo.templateId);
    }

    /**
     * 是否是卖货直播间
     */
    public boolean isShoppingLive() {
        return liveRoomDetailInfo != null && "0".equals(String.valueOf(liveRoomDetailInfo.roomType)) &&
                "2".equals(liveRoomDetailInfo.templateId);
    }

    /**
     * 是否是约玩直播间
     */
    public boolean isDateLive() {
        // A true result here also forces isVideoLand to true and isVideoPortrait to false.
        return liveRoomDetailInfo != null && "0".equals(String.valueOf(liveRoomDetailInfo.roomType)) &&
                "7".equals(liveRoomDetailInfo.templateId);
    }

    /**
     * 是否是新视频直播间
     */
    public boolean isNewMediaLive() {
        return liveRoomDetailInfo != null && "0".equals(String.valueOf(liveRoomDetailInfo.roomType)) &&
                "1".equals(liveRoomDetailInfo.templateId);
    }

    /**
     * 是否是国潮季直播间，无开关数据时默认 true
     */
    public boolean isGuoChaoShoppingLive() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("act_guochaoji");
        }
        // Returns true when no switch data exists, unlike most switch checks, which return false.
        return true;
    }

    /**
     * 是否是音频直播
     */
    public boolean isAudioLive() {
        return liveRoomDetailInfo != null && "0".equals(String.valueOf(liveRoomDetailInfo.roomType)) &&
                "5".equals(liveRoomDetailInfo.templateId);
    }

    /**
     * 是否打开直播间贴纸功能
     */
    public boolean isLiveStickerOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("live_stickers");
        }
        // Also defaults to true without switch data, so stickers count as allowed until a switch
        // block says otherwise.
        return true;
    }

    /**
     * 是否打开直播间答疑功能
     */
    public boolean isLivingAnswerOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("live_answer_list");
        }
        return false;
    }

    /**
     * 是否显示咨询tab
     */
    public boolean isConsultTabShow() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("advisory_rank");
        }
        return false;
    }

    /**
     * 一对一咨询入口跳转 scheme
     */
    public String getOneToOneScheme() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("one_to_one_consult");

            if (liveSwitch instanceof LiveFuncSwitchInfo.OneToOneConsult && liveSwitch.isEnable) {
                // Returns null, not "", when the switch is missing, disabled or of another type.
                return ((LiveFuncSwitchInfo.OneToOneConsult) liveSwitch).jumpScheme;
            }
        }
        return null;
    }

    /**
     * 是否打开一对一咨询公屏入口
     * @return
     */
    public boolean isCousultLiveOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("one_to_one_consult_live");
            // Requires an enabled switch of the one-to-one type. getOneToOneStatusForLive reads
            // the same key through isSwitchOpen, without the type check.
            if (liveSwitch instanceof LiveFuncSwitchInfo.OneToOneConsult &&  liveSwitch.isEnable) {
                return true;
            }
        }
        return false;
    }
    /**
     * 是否点击一对一咨询服务入口后跳直播间
     * @return
     */
    public boolean getOneToOneStatusForLive(){
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("one_to_one_consult_live");
        }
        return false;
    }

    /**
     * 是否打开进直播间弹窗开关
     */
    public boolean isLiveNoticeOpen() {
        if (null != funcSwitchInfo) {
            return funcSwitchInfo.isSwitchOpen("live_notice");
        }
        return false;
    }

    /**
     * 是否打开直播间商品库白名单
     */
    public boolean isLiveShopGoodWhiteList() {
        if (null != funcSwitchInfo) {
            return funcSwitchInfo.isSwitchOpen("is_in_goods_white_list");
        }
        return false;
    }

    /**
     * 是否禁用二次询问弹窗
     * @return
     */
    public boolean isDisableQuestionDialog() {
        if (null != funcSwitchInfo) {
            return funcSwitchInfo.isSwitchOpen("disable_question_dialog");
        }
        return false;
    }

    /**
     * 商品提问配置
     * @return
     */
    @Nullable
    public LiveFuncSwitchInfo.GoodsAskConf getGoodsAskConf() {
        if (null != funcSwitchInfo) {
            LiveFuncSwitchInfo.LiveSwitch conf = funcSwitchInfo.getLiveSwitch("goods_ask_conf");
            if (conf instanceof LiveFuncSwitchInfo.GoodsAskConf) {
                return (LiveFuncSwitchInfo.GoodsAskConf) conf;
            }
        }
        return null;
    }

    public boolean isNeedChangeToYYMoney() {
        // Requires both money beans, with money_yy enabled as "1" and money_change enabled as "1".
        // isUseYYCoin differs only in requiring money_change not to be "1", so the two can never
        // both be true.
        return liveMoneyYYData != null && liveMoneyChangeData != null &&
                "1".equals(liveMoneyYYData.enable) && "1".equals(liveMoneyChangeData.enable);
    }

    public boolean isUseYYCoin() {
        return liveMoneyYYData != null && liveMoneyChangeData != null &&
                "1".equals(liveMoneyYYData.enable) && !"1".equals(liveMoneyChangeData.enable);
    }

    /**
     * 健康底部 bar 入口是否打开
     * @return
     */
    public boolean isHealthBottomBarOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("health_enter");
            if (liveSwitch instanceof LiveFuncSwitchInfo.BottomBarHealth
                    && liveSwitch.isEnable && isConsultLive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取健康底部 bar 入口数据
     * @return
     */
    public LiveFuncSwitchInfo.BottomBarHealth.BottomBarHealthData getHealthBottomBarInfo() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("health_enter");
            if (liveSwitch instanceof LiveFuncSwitchInfo.BottomBarHealth
                    && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.BottomBarHealth)liveSwitch).bottomBarHealthData;
            }
        }
        return null;
    }

    public boolean isDXMOpen(){
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("act_guochaoji");
            if (liveSwitch instanceof LiveFuncSwitchInfo.GuoChaoCouponPopStyle && liveSwitch.isEnable) {
                // Looks the same key up again. The instanceof test above is on that same entry, so
                // the cast holds. Both the image URL and the jump URL must be non-empty.
                LiveFuncSwitchInfo.GuoChaoCouponPopStyle guoChaoCouponPopStyle = (LiveFuncSwitchInfo.GuoChaoCouponPopStyle) funcSwitchInfo.getLiveSwitch("act_guochaoji");
                if (!TextUtils.isEmpty(guoChaoCouponPopStyle.duxiaomanImgUrl)
                    && !TextUtils.isEmpty(guoChaoCouponPopStyle.duxiaomanJumpUrl)){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isGaoKaoLiveRoom() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("gaokao");
            // Needs an enabled switch of the exam type. The exam getters below share this rule and
            // return -1, 0 or "" when it fails.
            return (liveSwitch instanceof LiveFuncSwitchInfo.LiveGaoKao) && liveSwitch.isEnable;
        }
        return false;
    }

    public boolean isWatchTaskOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("watch_live_task_pendant");
            // Any switch type under this key counts; only presence and isEnable are checked.
            return liveSwitch != null && liveSwitch.isEnable;
        }
        return false;
    }

    public boolean isInActivity() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("is_in_activity");
            return liveSwitch != null && liveSwitch.isEnable;
        }
        return false;
    }

    /**
     * 高考卡片是否有红包 0-无  1-有
     */
    public int getGaoKaoCouponStatus() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("gaokao");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.LiveGaoKao) && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.LiveGaoKao) liveSwitch).hasCoupon;
            }
        }
        // -1 signals that the switch is missing or disabled, separate from the 0 and 1 it can
        // carry.
        return -1;
    }

    /**
     * 高考卡片红包，需要领取的优惠券数量
     */
    public int getGaoKaoCouponCollectionTimes() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("gaokao");
            if ((liveSwitch instanceof LiveFuncSwitchInfo.LiveGaoKao)
                    && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.LiveGaoKao) liveSwitch).couponNum;
            }
        }
        return 0;
    }

    /**
     * 高考卡片 H5 页面链接
     */
    public String getGaoKaoHomepage() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("gaokao");
            if ((liveSwitch instanceof LiveFuncSwitchInfo.LiveGaoKao)
                    && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.LiveGaoKao) liveSwitch).homePage;
            }
        }
        return "";
    }

    /**
     * 高考卡片红包 id
     */
    public String getGaoKaoCouponId() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("gaokao");
            if ((liveSwitch instanceof LiveFuncSwitchInfo.LiveGaoKao)
                    && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.LiveGaoKao) liveSwitch).couponId;
            }
        }
        return "";
    }

    public ToastConf getGaoKaoCouponToastConf() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("gaokao");
            if ((liveSwitch instanceof
                    LiveFuncSwitchInfo.LiveGaoKao) && liveSwitch.isEnable) {
                return ((LiveFuncSwitchInfo.LiveGaoKao) liveSwitch).consultGaokaoToastConf;
            }
        }
        return null;
    }

    /**
     * 是否展示"进入粉丝群"标签
     *
     * @return
     */
    public boolean hasOpenFansGroup() {
        // 只有三种直播间是需要开启的
        return (isConsultLive() || isMediaLive() || isShoppingLive())
                && funcSwitchInfo != null
                && funcSwitchInfo.getLiveSwitch("fans_group_info") != null
                && funcSwitchInfo.getLiveSwitch("fans_group_info").isEnable
                && liveFansGroup != null && !TextUtils.isEmpty(liveFansGroup.fansGroupId);
    }

    /**
     * 返回是否已加群。
     * 用户已经是这个群聊的成员
     *
     * @return true: 已加群
     * false: 还未加群
     */
    public boolean hasJoinedFansGroup() {
        // Only userStatus "2" counts as joined; any other value, or no fans-group data, is false.
        return liveFansGroup != null && "2".equals(liveFansGroup.userStatus);
    }

    /**
     * Group chat is offered only when hasOpenFansGroup is false, so the fans-group entry and the
     * group-chat entry are never both chosen by these two checks.
     */
    public boolean isShowFanBaseChat() {
        // 未开启粉丝群时，按群聊开关决定是否展示
        return funcSwitchInfo != null && !hasOpenFansGroup() && funcSwitchInfo.isSwitchOpen("groupchat");
    }

    /**
     * @return 是否打开高考直播间看板
     */
    public boolean isCollegeEntranceExaminationKanbanOpen() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("college_entrance_examination_kanban");
            if ((liveSwitch instanceof LiveFuncSwitchInfo.CollegeEntranceExaminationDataPanel)
                    && liveSwitch.isEnable) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取高考直播间看板数据
     */
    public LiveFuncSwitchInfo.CollegeEntranceExaminationDataPanel getCollegeEntranceExaminationData() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("college_entrance_examination_kanban");
            if ((liveSwitch instanceof LiveFuncSwitchInfo.CollegeEntranceExaminationDataPanel)
                    && liveSwitch.isEnable) {
                return (LiveFuncSwitchInfo.CollegeEntranceExaminationDataPanel) liveSwitch;
            }
        }
        return null;
    }

    public boolean isConsultButtonTextOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("consult_button_text");
        }
        return false;
    }

    public String getConsultButtonText() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch = funcSwitchInfo.getLiveSwitch("consult_button_text");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SwitchConsultButtonText) {
                return ((LiveFuncSwitchInfo.SwitchConsultButtonText) liveSwitch).text;
            }
        }
        // Falls back to a string resource through LiveSdkRuntime's application context when the
        // switch is missing or of another type. The configured text is used even if the switch is
        // disabled.
        return LiveSdkRuntime.INSTANCE.getAppContext().getString(R.string.liveshow_bottombar_consult_text);
    }

    /**
     * 是否开启 haokan 端广告转化上报
     */
    public boolean isHaokanConvertOpen() {
        if (null != funcSwitchInfo) {
            LiveFuncSwitchInfo.LiveSwitch adconvert_upload =
                    funcSwitchInfo.getLiveSwitch("adconvert_upload");
            if (adconvert_upload instanceof LiveFuncSwitchInfo.AdInvestmentConf) {
                // The three ad-conversion checks share the "adconvert_upload" switch and differ
                // only in which boolean they read. All three are false without a switch of that
                // type.
                return ((LiveFuncSwitchInfo.AdInvestmentConf) adconvert_upload).haokan;
            }
        }
        return false;
    }

    /**
     * 是否开启 tieba 端广告转化上报
     */
    public boolean isTiebaConvertOpen() {
        if (null != funcSwitchInfo) {
            LiveFuncSwitchInfo.LiveSwitch adconvert_upload =
                    funcSwitchInfo.getLiveSwitch("adconvert_upload");
            if (adconvert_upload instanceof LiveFuncSwitchInfo.AdInvestmentConf) {
                return ((LiveFuncSwitchInfo.AdInvestmentConf) adconvert_upload).tieba;
            }
        }
        return false;
    }

    /**
     * 是否开启 shoubai 端广告转化上报
     */
    public boolean isShoubaiConvertOpen() {
        if (null != funcSwitchInfo) {
            LiveFuncSwitchInfo.LiveSwitch adconvert_upload =
                    funcSwitchInfo.getLiveSwitch("adconvert_upload");
            if (adconvert_upload instanceof LiveFuncSwitchInfo.AdInvestmentConf) {
                return ((LiveFuncSwitchInfo.AdInvestmentConf) adconvert_upload).shoubai;
            }
        }
        return false;
    }

    /*
     *推荐商品功能是否打开
     */
    public boolean isOneToOneRecommendOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("recommend_products");
        }
        return false;
    }

    /**
     * 负一屏功能是否打开
     * @return
     */
    public boolean isNegativeOneScreenOpen() {
        // enable is filled from switch.negative_one_screen and may also be touched by the plugin
        // part merged into the same object. Only the string "1" means on.
        return liveNegativeOneScreenData != null && "1".equals(liveNegativeOneScreenData.enable);
    }

    /**
     * 是否开启返回上个直播间
     */
    public boolean isGoBackOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("return_last_room");
        }
        return false;
    }

    /**
     * 是否展示单群tab以及弹窗
     *
     * @return true展示
     */
    public boolean isSingleGroupEnable() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("single_group");
        }
        return false;
    }

    /**
     * 获取单群H5地址
     *
     * @return
     */
    public String getSingleGroupH5() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("single_group");
            if (liveSwitch instanceof LiveFuncSwitchInfo.SingleGroup) {
                return ((LiveFuncSwitchInfo.SingleGroup) liveSwitch).singleGroupUrl;
            }
        }
        return "";
    }

    /**
     * 判断后端返回单群数据是否空
     *
     * @return true下发了单群相关字段, false未下发
     */
    public boolean hasSingleGroupData() {
        // True as soon as isJoined is non-empty, whatever its value. hasJoinSingleGroup below is
        // true only for "1".
        if (funPlugin.singleGroup != null &&
                !TextUtils.isEmpty(funPlugin.singleGroup.isJoined)) {
            return true;
        }
        return false;
    }

    /**
     * 是否加入单群
     *
     * @return true已加入
     */
    public boolean hasJoinSingleGroup() {
        if (funPlugin.singleGroup != null) {
            return "1".equals(funPlugin.singleGroup.isJoined);
        }
        return false;
    }

    /**
     * Returns the stored object directly, possibly null, so changes callers make to it show up in
     * isIntegrity and updateDateChatUserInfo.
     */
    public LiveDateChatBean.DatingUser getDateChatUserInfo() {
        return funPlugin.datingUser;
    }

    /**
     * 判断用户资料是否完整
     *
     * @return
     */
    public boolean isIntegrity() {
        return funPlugin.datingUser != null && 1 == funPlugin.datingUser.isIntegrity;
    }

    /**
     * Does nothing when no dating_user data was parsed.
     */
    public void setIntegrity(int isIntegrity) {
        if (funPlugin.datingUser != null) {
            funPlugin.datingUser.isIntegrity = isIntegrity;
        }
    }

    public void updateDateChatUserInfo(int sex) {
        // Callers must only use this after loadFromJSON has set funPlugin.datingUser, because the
        // field is dereferenced without a null check.
        funPlugin.datingUser.sex = sex;
    }

    public String getShowMySelfUrl() {
        if (funPlugin.showMySelf != null) {
            return funPlugin.showMySelf.h5UserCardUrl;
        }
        return "";
    }

    public LiveDateChatBean.UserInfo getLeftGuestInfo() {
        if (funPlugin.emotionConnectInfo != null && funPlugin.emotionConnectInfo.leftUserInfo != null) {
            return funPlugin.emotionConnectInfo.leftUserInfo;
        }
        return null;
    }

    /**
     * Does nothing when no emotion_connect_info was parsed, so a guest cannot be set on a room
     * without that plugin.
     */
    public void setLeftGuestInfo(LiveDateChatBean.UserInfo leftUserInfo) {
        if (funPlugin.emotionConnectInfo != null) {
            funPlugin.emotionConnectInfo.leftUserInfo = leftUserInfo;
        }
    }

    public LiveDateChatBean.UserInfo getRightGuestInfo() {
        if (funPlugin.emotionConnectInfo != null && funPlugin.emotionConnectInfo.rightUserInfo != null) {
            return funPlugin.emotionConnectInfo.rightUserInfo;
        }
        return null;
    }

    public void setRightGuestInfo(LiveDateChatBean.UserInfo rightUserInfo) {
        if (funPlugin.emotionConnectInfo != null) {
            funPlugin.emotionConnectInfo.rightUserInfo = rightUserInfo;
        }
    }

    public JSONObject getDatingVideoInfoJson() {
        // Returns the parsed liveTrans object, not the datingVideoInfoJson text field, which holds
        // the whole dating_video object.
        if (funPlugin.datingVideoInfo != null && funPlugin.datingVideoInfo.liveTrans != null) {
            return funPlugin.datingVideoInfo.liveTrans;
        }
        return null;
    }

    public String getDatingRoomBgUrl() {
        if (funPlugin.datingVideoInfo != null) {
            return funPlugin.datingVideoInfo.backgroundUrl;
        }
        return null;
    }

    public float getDateVideoPlayerStubRatio() {
        if (funPlugin.datingVideoInfo != null) {
            return funPlugin.datingVideoInfo.playerStubRatio;
        }
        // A fixed fallback ratio, used only when no dating_video data was parsed. Once data
        // exists, its playerStubRatio is returned as it stands.
        return 1.1328503f;
    }

    public void setDateVideoPlayerStubRatio(float playerStubRatio) {
        // The new ratio is dropped when there is no dating_video data, so
        // getDateVideoPlayerStubRatio keeps returning the fallback.
        if (funPlugin.datingVideoInfo != null) {
            funPlugin.datingVideoInfo.playerStubRatio = playerStubRatio;
        }
    }

    public List<LiveDateChatBean.VideoDetailInfo> getDatingVideoInfoList() {
        if (funPlugin.datingVideoInfo != null && funPlugin.datingVideoInfo.mVideoDetailInfoList != null) {
            return funPlugin.datingVideoInfo.mVideoDetailInfoList;
        }
        return null;
    }

    /**
     * 获取约玩任务信息
     */
    public LiveDateChatBean.DateTaskInfo getDateTaskInfo() {
        if (funPlugin.dateTaskInfo != null) {
            return funPlugin.dateTaskInfo;
        }
        return null;
    }

    /**
     * 是否打开约玩任务开关
     */
    public boolean isDateTaskOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("dating_task");
        }
        return false;
    }

    /**
     * Returned regardless of isEnable; only the switch type is checked.
     */
    public LiveFuncSwitchInfo.LiveDatingConnect getDateChatInfo() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_liveconnect");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingConnect) {
                return (LiveFuncSwitchInfo.LiveDatingConnect) liveSwitch;
            }
        }
        return null;
    }

    /**
     * 获取约玩申请按钮文本
     */
    public String getDateApplyText() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_liveconnect");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingConnect) {
                return ((LiveFuncSwitchInfo.LiveDatingConnect) liveSwitch).applyButton;
            }
        }
        return "";
    }

    /**
     * 获取约玩名片入口文本
     */
    public String getDateCardText() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_user");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingUser) {
                return ((LiveFuncSwitchInfo.LiveDatingUser) liveSwitch).cardText;
            }
        }
        return "";
    }

    /**
     * 获取约玩名片本人入口文本
     */
    public String getDateSelfText() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_user");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingUser) {
                return ((LiveFuncSwitchInfo.LiveDatingUser) liveSwitch).selfText;
            }
        }
        return "";
    }

    /**
     * 获取约玩提示时长
     * @return
     */
    public int getDateTipsTime() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_user");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingUser) {
                return ((LiveFuncSwitchInfo.LiveDatingUser) liveSwitch).tipsTime;
            }
        }
        // The date-user fallbacks are 60 for the tips time and 3 for the tips count. They apply
        // only when the dating_user switch is missing or of another type.
        return 60;
    }

    /**
     * 获取约玩提示次数
     * @return
     */
    public int getDateTipsNum() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_user");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingUser) {
                return ((LiveFuncSwitchInfo.LiveDatingUser) liveSwitch).tipsNum;
            }
        }
        return 3;
    }

    /**
     * 获取完善资料页链接
     * @return
     */
    public String getDateH5ToEditUrl() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_user");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingUser) {
                return ((LiveFuncSwitchInfo.LiveDatingUser) liveSwitch).h5ToEditUrl;
            }
        }
        return "";
    }

    /**
     * 获取约玩情感文本
     * @return
     */
    public String getDateEmotionText() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_user");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingUser) {
                return ((LiveFuncSwitchInfo.LiveDatingUser) liveSwitch).emotionText;
            }
        }
        return "";
    }

    /**
     * 获取约玩名片页的tips文案
     * @return
     */
    public String getDateUserInfoTipsText() {
        if (funcSwitchInfo != null) {
            LiveFuncSwitchInfo.LiveSwitch liveSwitch =
                    funcSwitchInfo.getLiveSwitch("dating_user");
            if (liveSwitch instanceof LiveFuncSwitchInfo.LiveDatingUser) {
                return ((LiveFuncSwitchInfo.LiveDatingUser) liveSwitch).tips;
            }
        }
        return "";
    }

    /** 是否打开约玩展示自己开关 **/
    public boolean isShowMySelfOpen(){
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("show_myself");
        }
        return false;
    }

    /**
     * 是否打开约玩聊天开关 dating_chat
     */
    public boolean isDateChatOpen() {
        if (funcSwitchInfo != null) {
            return funcSwitchInfo.isSwitchOpen("dating_chat");
        }
        return false;
    }

    /**
     * Holder for the data.favorite block. Besides the single fields, it keeps the whole source
     * object as text.
     */
    public static class LiveFavoriteInfo {
        public String source;
        public String title;
        public String img;
        public String scheme;
        public String tag;
        public String tplid;
        public String ukey;
        public String url;
        public String jsonString;

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                // Keeps the full object as a string, including keys not copied into the fields
                // below.
                jsonString = json.toString();
                source = json.optString("source");
                title = json.optString("title");
                img = json.optString("img");
                // The scheme field is filled from the "cmd" key, not from a key named "scheme".
                scheme = json.optString("cmd");
                tag = json.optString("tag");
                tplid = json.optString("tplid");
                ukey = json.optString("ukey");
                url = json.optString("url");
            }
        }
    }

    public static class LiveShareInfo {
        public String mainTitle;    // 分享文案主标题
        public String subTitle;     // 分享文案副标题
        public String cover;
        public String shareUrl;
        public boolean isShare;
        public String label;

        /**
         * Only the two titles, cover, label and share_url are read, so isShare stays at its
         * default of false here.
         */
        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                mainTitle = json.optString("main_title");
                subTitle = json.optString("sub_title");
                cover = json.optString("cover");
                label = json.optString("label");
                shareUrl = json.optString("share_url");
            }
        }
    }

    public static class LiveRelationInfo {
        public String userId;
        public String toUserId;
        public int followStatus;

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                userId = json.optString("user_id");
                toUserId = json.optString("to_user_id");
                // optInt makes a missing follow_status 0.
                followStatus = json.optInt("follow_status");
            }
        }
    }

    /**
     * 关注引导配置
     */
    public static class LiveFollowGuide {
        /**
         * Every count and time in the follow-guide bean is copied as a raw int from the matching
         * key, 0 when absent. maxGuidedTime comes from "max_guided_times".
         */
        public int guidedTs;
        public int maxGuidedTime;
        public int guidedDuration;
        public int minStayTime;
        public int maxGuidedTimesWhenExit;

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                guidedTs = json.optInt("guided_ts");
                maxGuidedTime = json.optInt("max_guided_times");
                guidedDuration = json.optInt("guided_duration");
                minStayTime = json.optInt("min_stay_time");
                maxGuidedTimesWhenExit = json.optInt("max_guided_times_when_exit");
            }
        }
    }

    /**
     * 答疑卡片
     */
    public static class LiveAskItem {
        /**
         * The key name and the two values for the ask source. loadFromJson stores the raw int, and
         * a missing key gives 0, equal to ASK_SOURCE_TYPE_NORMAL.
         */
        public static final String ASK_SOURCE_KEY = "ask_source";
        public static final int ASK_SOURCE_TYPE_NORMAL = 0;
        public static final int ASK_SOURCE_TYPE_QUERY = 1;
        public String askId;
        public int answerStatus;
        public int status;
        public int askSource = 0;

        public void loadFromJson(JSONObject json) {
            if (json != null) {
                askId = json.optString("ask_id");
                answerStatus = json.optInt("answer_status");
                status = json.optInt("status");
                askSource = json.optInt("ask_source");
            }
        }
    }

    /**
     * 回放数据的结构
     */
    public static class SkipReplayInfo {
        //答疑id
        public String askId;
        public String aggrId; //回放id
        public long startTime;//回放开始时间
        public long endTime;//回放结束时间
        public int answerStatus; //答疑的完成状态
        public String content; //回放文案
        public JumpToLive jumpToLive; //跳转直播间信息
        public String skipText; //跳过按钮文案
        public String replayAddress; //回放地址

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                askId = json.optString("ask_id");
                aggrId = json.optString("aggr_id");
                startTime = json.optLong("start_time");
                endTime = json.optLong("end_time");
                answerStatus = json.optInt("answer_status");
                content = json.optString("content");
                skipText = json.optString("skip_text");
                replayAddress = json.optString("replay_address");
                // A JumpToLive is always created, even with no jump_to_live object. Its fields
                // stay null in that case rather than jumpToLive being null.
                jumpToLive = new JumpToLive(json.optJSONObject("jump_to_live"));
            }
        }
    }

    /**
     * 跳转直播间信息
     */
    public static class JumpToLive {
        public String roomId;
        public String schema;

        /**
         * Tolerates null, leaving roomId and schema null instead of "".
         */
        public JumpToLive(JSONObject jsonObject) {
            if (jsonObject != null) {
                roomId = jsonObject.optString("room_id");
                schema = jsonObject.optString("schema");
            }
        }
    }

    /**
     * 画质数据的url信息
     */
    public static class LiveStreamBean {
        public LiveUrlBean defaultStream;
        public ArrayList<SettingsURLBean> urlList;
        public LiveMultirateInfo multirateInfo;

        /**
         * -1 and "" are the "nothing chosen" values, and loadFromJSON resets currRank,
         * currRankName and isClaritySupport to them on each call.
         */
        public int currRank = -1;
        public String currRankName = "";
        public boolean isClaritySupport = false;
        public String quic;

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                // Only these three fields are reset. defaultStream is replaced only when a default
                // block is found, and urlList keeps any earlier entries and has new routes
                // appended.
                currRank = -1;
                currRankName = "";
                isClaritySupport = false;
                JSONObject defaultJson = json.optJSONObject("default");
                // A non-empty "server_enter_default" property on the SD card replaces the server's
                // default block when it parses as JSON. A parse failure is only printed, and the
                // server block is then kept.
                if (SDCardProperties.Companion.getProperties() != null) {
                    String server_enter_default = SDCardProperties.Companion.getProperties().getProperty("server_enter_default");
                    if (!TextUtils.isEmpty(server_enter_default)) {
                        try {
                            JSONObject jsonObject = new JSONObject(server_enter_default);
                            defaultJson = jsonObject;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (defaultJson != null) {
                    defaultStream = new LiveUrlBean();
                    defaultStream.rtmpUrl = defaultJson.optString("rtmp");
                    defaultStream.flvUrl = defaultJson.optString("flv");
                    defaultStream.hlsUrl = defaultJson.optString("hls");
                    defaultStream.avcUrl = defaultJson.optString("flv_avc");
                    defaultStream.hevcUrl = defaultJson.optString("flv_hevc");
                    defaultStream.rtcUrl = defaultJson.optString("rtc");
                }
                // Regroups the per-resolution URL lists into per-route lists keyed by each URL's
                // position. Route c gathers the c-th URL of every resolution.
                SparseArray routeListsSparseArray = new SparseArray();
                JSONArray listArray = json.optJSONArray("list");
                for (int i = 0; listArray != null && i < listArray.length(); i++) {
                    JSONObject itemObj = listArray.optJSONObject(i);
                    LiveBean.SettingsURLBean settingsURLBean = new LiveBean.SettingsURLBean();
                    int resolution = itemObj.optInt("resolution");
                    String description = itemObj.optString("description");
                    JSONArray urls = itemObj.optJSONArray("urls");
                    for (int c = 0; urls != null && c < urls.length(); c++) {
                        LiveUrlBean bean = new LiveUrlBean();
                        JSONObject urlObj = urls.optJSONObject(c);
                        String rtmpUrl = urlObj.optString("rtmp");
                        String hlsUrl = urlObj.optString("hls");
                        String flvUrl = urlObj.optString("flv");
                        // routeId is the URL's index inside its resolution's urls array, so it
                        // starts at 0 for each resolution.
                        bean.routeId = c;
                        bean.resolution = resolution;
                        bean.rtmpUrl = rtmpUrl;
                        bean.hlsUrl = hlsUrl;
                        bean.flvUrl = flvUrl;
                        // 默认拉流路线标志
                        if (defaultStream != null && TextUtils.equals(flvUrl, defaultStream.flvUrl) && TextUtils.equals(rtmpUrl, defaultStream.rtmpUrl)) {
                            bean.isDefaultPlayRoute = true;
                        } else {
                            bean.isDefaultPlayRoute = false;
                        }
                        if (null == settingsURLBean.liveUrlBeanList) {
                            settingsURLBean.liveUrlBeanList = new ArrayList<>();
                        }
                        settingsURLBean.liveUrlBeanList.add(bean);

                        // 按线路归类
                        if (routeListsSparseArray.get(c) == null) {
                            routeListsSparseArray.put(c, new ArrayList<>());
                        }
                        ((ArrayList)(routeListsSparseArray.get(c))).add(bean);
                    }
                }
                // SparseArray keeps its keys sorted, so urlList receives routes in ascending
                // routeId order. Example: list = [{resolution:720, urls:[A,B]}, {resolution:480,
                // urls:[C]}] gives route 0 = [A(720), C(480)] and route 1 = [B(720)].
                for (int n = 0; n < routeListsSparseArray.size(); n++) {
                    //获取key
                    int key = routeListsSparseArray.keyAt(n);
                    //获取得到key所对应的对象
                    ArrayList list = (ArrayList) routeListsSparseArray.get(key);
                    LiveBean.SettingsURLBean bean = new LiveBean.SettingsURLBean();
                    bean.routeId = key;
                    bean.liveUrlBeanList = list;
                    if (null == urlList) {
                        urlList = new ArrayList<>();
                    }
                    urlList.add(bean);
                }

                JSONObject multirate = json.optJSONObject("multirate");
                // A non-empty "server_multirateinfo" property overrides the server's multirate
                // object in the same way the default stream can be overridden. Invalid JSON there
                // is only printed.
                if (SDCardProperties.Companion.getProperties() != null) {
                    String multirateJson = SDCardProperties.Companion.getProperties().getProperty("server_multirateinfo");
                    if (!TextUtils.isEmpty(multirateJson)) {
                        try {
                            multirate = new JSONObject(multirateJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Multirate info is built only when enable is exactly 1; otherwise multirateInfo
                // keeps any value from an earlier call.
                if (multirate != null && multirate.optInt("enable") == 1) {
                    multirateInfo = new LiveMultirateInfo();
                    multirateInfo.loadFromJson(multirate);
                }

                quic = json.optString("quic");
            }
        }
    }

    /**
     * One route, its id plus the URLs from every resolution that share that route index.
     */
    public static class SettingsURLBean {
        public int routeId;
        public ArrayList<LiveUrlBean> liveUrlBeanList;
    }

    public static class LiveUrlBean {
        public static final int SIZE_720P = 720;
        public static final int SIZE_480P = 480;

        public int routeId; // 拉流路线，从 0 开始
        public String description;//  清晰度名称
        public int resolution;//  清晰度
        public String avcUrl;
        public String hlsUrl;
        public String flvUrl;
        public String rtmpUrl;
        public String hevcUrl;
        public String rtcUrl;
        public boolean isDefaultPlayRoute; // 是否是默认播放线路，flvUrl 与 rtmpUrl 均与默认播放地址一致时为默认播放路线
    }

    /**
     * 直播相关im连接url
     */
    public static class LiveImBean {
        public String commentTips;  // 评论限制文案
        public String commentWarning;
        public ArrayList<String> imChatScript; // 快捷评论话术
        public LiveImMCastIds mCastIds; // 用于比对的 mcastId

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                commentTips = json.optString("comment_tips");
                commentWarning = json.optString("comment_warning");
                JSONObject mCastIdsObj = json.optJSONObject("mcast_ids");
                if (mCastIdsObj != null) {
                    mCastIds = new LiveImMCastIds();
                    mCastIds.loadFromJSON(mCastIdsObj);
                }
                // Any chat_script array replaces the script list, even an empty one, which makes
                // getRandomShortcut return null.
                JSONArray chatScriptJson = json.optJSONArray("chat_script");
                if (chatScriptJson != null) {
                    imChatScript = new ArrayList<>();
                    for (int i = 0; i < chatScriptJson.length(); i++) {
                        imChatScript.add(chatScriptJson.optString(i));
                    }
                }
            }
        }
    }

    public static class LiveImMCastIds {
        public long chatMCastId;   // chat_mcast_id: 实时聊天消息
        public long reliableMCastId; // reliable_mcast_id: 实时公告类消息
        public String chatMsgHlsUrl; // chat_msg_hls_url: 用于拉取实时聊天消息的 hls 地址
        public String reliableMsgHlsUrl;   // reliable_msg_hls_url:  用于拉取实时公告类消息的 hls 地址
        public int msgHlsPullInternalInSecond; // msg_hls_pull_internal_in_second: hls 拉取周期（秒）

        /**
         * Numeric ids and the pull interval default to 0, and the URLs to "", when a key is
         * missing.
         */
        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                chatMCastId = json.optLong("chat_mcast_id");
                reliableMCastId = json.optLong("reliable_mcast_id");
                chatMsgHlsUrl = json.optString("chat_msg_hls_url");
                reliableMsgHlsUrl = json.optString("reliable_msg_hls_url");
                msgHlsPullInternalInSecond = json.optInt("msg_hls_pull_internal_in_second");
            }
        }
    }

    public static class CoverBean {
        public String cover_100;
        public String coverPortrait;

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                cover_100 = json.optString("cover_100");
                coverPortrait = json.optString("cover_portrait");
            }
        }
    }

    /**
     * Roll settings for the room layout; roll_enable is true only for the value 1.
     */
    public static class LiveRoomLayoutParam {
        public boolean roll_enable;
        public int roll_interval;
        public int start_roll;

        public LiveRoomLayoutParam(@Nullable JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            roll_enable = jsonObject.optInt("roll_enable") == 1;
            // Both durations are scaled by 1000, so 5 becomes 5000. With a null object all three
            // fields keep false or 0.
            roll_interval = jsonObject.optInt("roll_interval") * 1000;
            start_roll = jsonObject.optInt("start_roll") * 1000;
        }
    }

    /**
     * Room data read from data.room. status, template, screen, room_type and template_id drive
     * most of the outer class's room checks.
     */
    public static class LiveRoomDetailInfo {
        public String roomId;//直播id
        public long liveId;
        public String title;
        public ArrayList<JSONObject> titleHotList;
        public String description;
        public String descriptionUrl;
        public CoverBean cover;//封面
        public int status;//直播状态
        public int roomType;
        public int backstageType;
        public String closeReason; // 关播文本
        public int closeType; // 关播类型
        public int joinCount;//累计观看人数
        public int onlineUserCount;
        public long audienceCount;//观众数量
        public long duration;//视频时长
        public long charmCount;
        public long flowerCount;
        public int isTestRoom;//1 演示 0正常
        public String tag;
        public int discountStatus;//是否打开购物 0 未打开 1打开
        public LiveNoticeInfo liveNoticeInfo; // 直播开播提醒数据
        public String watermark;
        public JSONObject ext;

        public String feedId;
        public long challengeId;
        public String subscriptionvideo_url;//预约视频url
        public long startTime;
        public long endTime;
        public long liveStartTime;
        public String scheme;
        public int feedBacksCount;//点赞
        public String templateId;
        public int sessionStatus;
        public int screen; // （0：竖屏，1：横屏）
        public int template;
        public boolean layout_whitelist;
        public LiveRoomLayoutParam layout_whitelist_param;

        public ArrayList<LiveMessageBean.LiveOnlineAudienceInfo> onlineAudienceListData;

        public void loadFromJSON(JSONObject json) {
            if (json != null) {
                template = json.optInt("template");
                screen = json.optInt("screen");
                // layout_whitelist is true only for 1. The layout param is always created,
                // possibly from a null object.
                layout_whitelist = json.optInt("layout_white_list") == 1;
                layout_whitelist_param = new LiveRoomLayoutParam(json.optJSONObject("layout"));
                roomId = json.optString("room_id");
                liveId = json.optLong("live_id");
                title = json.optString("title");
                JSONArray titleHighLight = json.optJSONArray("title_highlight");
                // titleHotList is always a new list. Elements that are not objects are added as
                // null entries rather than skipped.
                titleHotList = new ArrayList<>();
                if (titleHighLight != null && titleHighLight.length() > 0) {
                    for (int i = 0; i < titleHighLight.length(); i++) {
                        titleHotList.add(titleHighLight.optJSONObject(i));
                    }
                }
                description = json.optString("description");
                descriptionUrl = json.optString("description_url");
                subscriptionvideo_url = json.optString("video_url");
                JSONObject coverObj = json.optJSONObject("cover");
                if (coverObj != null) {
                    cover = new CoverBean();
                    cover.loadFromJSON(coverObj);
                }
                status = json.optInt("status");
                closeType = json.optInt("close_type");
                closeReason = json.optString("close_reason");
                roomType = json.optInt("room_type");
                this.backstageType = json.optInt("backstage_type");
                templateId = json.optString("template_id");
                joinCount = json.optInt("join_count");
                onlineUserCount = json.optInt("online_user_count");
                audienceCount = json.optLong("audience_count");
                duration = json.optLong("duration");
                charmCount = json.optLong("charm_count");
                flowerCount = json.optLong("flower_count");
                feedBacksCount = json.optInt("feedbacks_count");
                // start_time and end_time are scaled by 1000 (e.g. 12 becomes 12000), while
                // release_time is stored unscaled in liveStartTime.
                startTime = json.optLong("start_time") * 1000;
                endTime = json.optLong("end_time") * 1000;
                sessionStatus = json.optInt("sessions_status");
                isTestRoom = json.optInt("is_test_room");
                tag = json.optString("tag");
                discountStatus = json.optInt("discount_status");
                feedId = json.optString("feed_id");
                challengeId = json.optLong("challenge_id");
                watermark = json.optString("watermark");
                ext = json.optJSONObject("ext");
                liveStartTime = json.optLong("release_time");
                scheme = json.optString("scheme");

                // Unlike the top-level online rank, this list is not capped. Non-object elements
                // are skipped.
                JSONArray liveOnlineAudience = json.optJSONArray("online_user_list");
                if (liveOnlineAudience != null) {
                    onlineAudienceListData = new ArrayList<>();
                    int size = liveOnlineAudience.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject itemObj = liveOnlineAudience.optJSONObject(i);
                        if (null != itemObj) {
                            LiveMessageBean.LiveOnlineAudienceInfo
                                    info = LiveMessageBean.LiveOnlineAudienceInfo.loadFromJson(itemObj);
                            onlineAudienceListData.add(info);
                        }
                    }
                }

                // Built only when live_notice holds an object; otherwise liveNoticeInfo stays
                // null.
                JSONObject liveNoticeObj = json.optJSONObject("live_notice");
                if (liveNoticeObj != null) {
                    liveNoticeInfo = new LiveNoticeInfo();
                    liveNoticeInfo.loadFromJSON(liveNoticeObj);
                }
            }
        }
    }

}
