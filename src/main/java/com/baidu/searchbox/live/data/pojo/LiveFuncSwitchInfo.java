/*
 * Parses a server JSON object of per-room feature switches into a map keyed by switch name, and
 * answers whether a given switch is on. loadFromJSON walks a fixed list of keys; for each key
 * whose value is a JSON object, parseItemJson fills either a plain LiveSwitch or a given subclass
 * instance through its loadFromJson and stores it in liveSwitchMap under that key. The base loader
 * reads the shared enable flag and keeps the raw object, and subclass loaders call it, then read
 * their own fields. getLiveSwitch, isSwitchOpen, replaceSwitchOpen and addLiveSwitch read or
 * change that same map, so queries only see what was loaded or added before them.
 */
package com.baidu.searchbox.live.data.pojo;

import androidx.annotation.Nullable;

import com.baidu.searchbox.live.consult.ToastConf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance keeps its map across loads. A second loadFromJSON overwrites only the keys present
 * in the new JSON and leaves every other entry as it was, because the map is never cleared.
 */
public class LiveFuncSwitchInfo {

    /**
     * Switch name to parsed switch. Keys are the names passed to parseItemJson or addLiveSwitch,
     * and a later put for the same key replaces the earlier object.
     */
    private Map<String, LiveSwitch> liveSwitchMap = new HashMap<>();

    /**
     * Each constant below is a top-level key of the switch JSON and the name callers pass to
     * getLiveSwitch or isSwitchOpen; those listed in loadFromJSON are filled from there.
     */
    public static final String SWITCH_LIVE_NOTICE = "live_notice";

    public static final String SWITCH_GAO_KAO = "gaokao";

    public static final String SWITCH_BOTTOM_HEALTH_BAR = "health_enter";

    public static final String SWITCH_LIVE_DISABLE_QUESTION_DIALOG = "disable_question_dialog";

    public static final String SWITCH_LIVE_SHOP_GOOD_WHITE_LIST = "is_in_goods_white_list";

    public static final String SWITCH_LIVE_GOODS_ASK_CONF = "goods_ask_conf";

    public static final String SWITCH_LIVE_STICKER = "live_stickers";

    public static final String SWITCH_CLOUD_ICON = "cloud_icon";

    public static final String SWITCH_BEAR_PAW_EXCHANGE_GIFT = "bear_paw_activity";

    public static final String SWITCH_TREASURE_CHEST = "bear_paw_conf";

    public static final String SWITCH_BEAR_PAW_SHOW = "bear_paw_remain_show";

    public static final String SWITCH_BAN_USER = "ban_user_switch";

    public static final String SWITCH_PRESENT = "present";

    public static final String SWITCH_VOTE = "vote";

    public static final String SWITCH_ONE_TO_ONE_CONSULT = "one_to_one_consult";

    public static final String SWITCH_ONE_TO_ONE_CONSULT_LIVE = "one_to_one_consult_live";

    public static final String SWITCH_ASK_ANSWER = "ask_answer";

    public static final String SWITCH_HAS_ASK_SECTION = "has_answer_list";

    public static final String SWITCH_LIVING_ASK_SECTION = "live_answer_list";

    public static final String SWITCH_RANK_ANCHOR = "rank_anchor";

    public static final String SWITCH_BARRAGE = "barrage";

    public static final String SWITCH_IM = "im";

    public static final String SWITCH_COLLECTION = "collection";

    public static final String SWITCH_DESCRIPTION = "description";

    public static final String SWITCH_CHAT_ROOM = "chat_room";

    public static final String SWITCH_FEED_BACKS = "feedbacks";

    public static final String SWITCH_VIDEO = "video";

    public static final String SWITCH_RECOMMEND = "recommend";

    public static final String SWITCH_SHOW_MYSELF = "show_myself";

    public static final String SWITCH_BROADCAST = "broadcast";

    public static final String SWITCH_PAY_SERVICE = "pay_service";

    public static final String SWITCH_SALES_SERVICE = "sales_service";

    public static final String SWITCH_CHALLENGE = "challenge_switch";

    public static final String SWITCH_GUARD_SEAT = "guard_seat";

    public static final String SWITCH_CHAT_SCRIPT = "chat_script";

    public static final String SWITCH_CONSULT_BUTTON_TEXT = "consult_button_text";

    public static final String SWITCH_IS_SHOW_EXPLAIN = "is_show_explain";

    public static final String SWITCH_COMMON_WATCH_TASK = "watch_live_task_pendant";

    public static final String SWITCH_FOLLOW_GUIDE = "follow_guided";

    public static final String SWITCH_FOLLOW_GUIDE_FREE_GIFT = "free_gift_follow_anchor";

    public static final String SWITCH_FOLLOW_GUIDE_IM = "im_follow_anchor";

    // 预下载 swan 包
    public static final String SWITCH_PRE_DOWNLOAD_SWAN = "pre_download_swan";

    // 任务中心引导开关
    public static final String SWITCH_TASK_AWARD = "task";

    // 滑动手势
    public static final String SWITCH_SLIDE_GESTURE = "slide_gesture";

    // 连麦功能
    public static final String SWITCH_AUDIO_CHAT = "speech_connect";

    public static final String SWITCH_USER_PROTECT = "user_protect";

    public static final String SWITCH_ANONYMITY = "anonymity";

    // 是否展示主播等级信息
    public static final String SWITCH_ANCHOR_LEVEL_INFO = "anchor_level_info";

    // 是否参与活动资格
    public static final String SWITCH_ACTIVITY_WELFARE = "is_in_activity";

    public static final String SWITCH_FIRST_CHARGE = "charge";

    public static final String SWITCH_EXIT_GUIDED = "exit_guided";

    public static final String SWITCH_CONSULT_TAB_SHOW = "advisory_rank";
    // 国潮节活动icon样式
    public static final String SWITCH_GUOCHAO_COUPON_POP_STYLE = "act_guochaoji";

    //粉丝团
    public static final String SWITCH_FANS_GROUP = "fans_group_info";

    public static final String SWITCH_FAN_BASE_CHAT = "groupchat";

    /**
     * 高考看板数据
     */
    public static final String COLLEGE_ENTRANCE_EXAMINATION_KANBAN = "college_entrance_examination_kanban";

    public static final String SWITCH_AD_CONVERT = "adconvert_upload";

    public static final String SWITCH_ONE_TO_ONE_RECOMMEND = "recommend_products";

    /**
     * 返回上一直播间开关
     */
    public static final String SWITCH_GO_BACK = "return_last_room";

    public static final String SWITCH_SINGLE_GROUP = "single_group";

    // dating
    public static final String SWITCH_DATING_LIVECONNECT = "dating_liveconnect";
    public static final String SWITCH_DATING_USER = "dating_user";

    public static final String SWITCH_DATING_CHAT = "dating_chat";

    public static final String SWITCH_PAY_GROUP_POP = "group_first_buy";

    public static final String SWITCH_DATING_TASK = "dating_task";

    public static final String SWITCH_IS_GOODS_TEMPLATE = "goods_template";

    /**
     * 直播间loading pop
     */
    public static final String SWITCH_LOADING = "live_loading";

    /**
     * Null input leaves the map unchanged. Each key is looked up independently, so the JSON may
     * hold any subset of these keys, in any order.
     */
    public void loadFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // A single try block wraps every item, so an exception thrown inside any item loader stops
        // the remaining items; entries stored before it stay in the map, and the error is only
        // printed.
        try {
            // Keys passed with a fresh bean are parsed into that subclass; keys passed without one
            // become plain LiveSwitch objects that only carry name, isEnable and the raw data.
            parseItemJson(jsonObject, SWITCH_GAO_KAO, new LiveGaoKao());
            parseItemJson(jsonObject, SWITCH_LIVE_NOTICE);
            parseItemJson(jsonObject, SWITCH_IS_GOODS_TEMPLATE, new LiveGoodsTemplate());
            parseItemJson(jsonObject, SWITCH_IS_SHOW_EXPLAIN, new LiveExplain());
            parseItemJson(jsonObject, SWITCH_BEAR_PAW_EXCHANGE_GIFT);
            parseItemJson(jsonObject, SWITCH_TREASURE_CHEST, new LiveTreasureChest());
            parseItemJson(jsonObject, SWITCH_BEAR_PAW_SHOW);
            parseItemJson(jsonObject, SWITCH_BAN_USER);
            parseItemJson(jsonObject, SWITCH_PRESENT);
            parseItemJson(jsonObject, SWITCH_VOTE, new LiveVoteEntrance());
            parseItemJson(jsonObject, SWITCH_ASK_ANSWER, new SwitchAsk());
            parseItemJson(jsonObject, SWITCH_RANK_ANCHOR, new LiveAnchorRankEntrance());
            parseItemJson(jsonObject, SWITCH_BARRAGE);
            parseItemJson(jsonObject, SWITCH_COLLECTION, new SwitchCollection());
            parseItemJson(jsonObject, SWITCH_DESCRIPTION);
            parseItemJson(jsonObject, SWITCH_CHAT_ROOM, new SwitchChatRoom());
            parseItemJson(jsonObject, SWITCH_RECOMMEND);
            parseItemJson(jsonObject, SWITCH_FEED_BACKS);
            parseItemJson(jsonObject, SWITCH_VIDEO);
            parseItemJson(jsonObject, SWITCH_PAY_SERVICE);
            parseItemJson(jsonObject, SWITCH_SALES_SERVICE, new SwitchSalesService());
            parseItemJson(jsonObject, SWITCH_CHALLENGE);
            parseItemJson(jsonObject, SWITCH_GUARD_SEAT);
            parseItemJson(jsonObject, SWITCH_CHAT_SCRIPT);
            parseItemJson(jsonObject, SWITCH_CONSULT_BUTTON_TEXT, new SwitchConsultButtonText());
            parseItemJson(jsonObject, SWITCH_FOLLOW_GUIDE);
            parseItemJson(jsonObject, SWITCH_PRE_DOWNLOAD_SWAN);
            parseItemJson(jsonObject, SWITCH_TASK_AWARD, new SwitchTaskAward());
            parseItemJson(jsonObject, SWITCH_SLIDE_GESTURE, new SwitchSlideGesture());
            parseItemJson(jsonObject, SWITCH_AUDIO_CHAT, new SwitchAudioChat());
            parseItemJson(jsonObject, SWITCH_USER_PROTECT);
            parseItemJson(jsonObject, SWITCH_ANONYMITY);
            parseItemJson(jsonObject, SWITCH_ACTIVITY_WELFARE);
            parseItemJson(jsonObject, SWITCH_FIRST_CHARGE);
            parseItemJson(jsonObject, SWITCH_EXIT_GUIDED);
            parseItemJson(jsonObject, SWITCH_HAS_ASK_SECTION);
            parseItemJson(jsonObject, SWITCH_ANCHOR_LEVEL_INFO);
            parseItemJson(jsonObject, SWITCH_LIVING_ASK_SECTION);
            // This key and SWITCH_ONE_TO_ONE_CONSULT_LIVE use the same OneToOneConsult type but
            // separate instances, so each key keeps its own swanUrl.
            parseItemJson(jsonObject, SWITCH_ONE_TO_ONE_CONSULT, new OneToOneConsult());
            parseItemJson(jsonObject, SWITCH_CONSULT_TAB_SHOW);
            parseItemJson(jsonObject, SWITCH_ONE_TO_ONE_CONSULT_LIVE, new OneToOneConsult());
            parseItemJson(jsonObject, SWITCH_GUOCHAO_COUPON_POP_STYLE, new GuoChaoCouponPopStyle());
            parseItemJson(jsonObject, SWITCH_LIVE_STICKER);
            parseItemJson(jsonObject, SWITCH_CLOUD_ICON);
            parseItemJson(jsonObject, SWITCH_LIVE_SHOP_GOOD_WHITE_LIST);
            parseItemJson(jsonObject, SWITCH_LIVE_DISABLE_QUESTION_DIALOG);
            parseItemJson(jsonObject, SWITCH_LIVE_GOODS_ASK_CONF, new GoodsAskConf());
            parseItemJson(jsonObject, SWITCH_BOTTOM_HEALTH_BAR, new BottomBarHealth());
            parseItemJson(jsonObject, SWITCH_FANS_GROUP);
            parseItemJson(jsonObject, SWITCH_FAN_BASE_CHAT);
            parseItemJson(jsonObject, COLLEGE_ENTRANCE_EXAMINATION_KANBAN,new CollegeEntranceExaminationDataPanel());
            parseItemJson(jsonObject, SWITCH_FOLLOW_GUIDE_FREE_GIFT);
            parseItemJson(jsonObject, SWITCH_FOLLOW_GUIDE_IM);
            parseItemJson(jsonObject, SWITCH_AD_CONVERT, new AdInvestmentConf());
            parseItemJson(jsonObject, SWITCH_ONE_TO_ONE_RECOMMEND);
            parseItemJson(jsonObject, SWITCH_COMMON_WATCH_TASK);
            parseItemJson(jsonObject, SWITCH_GO_BACK);
            parseItemJson(jsonObject, SWITCH_BROADCAST);
            parseItemJson(jsonObject, SWITCH_SINGLE_GROUP);
            parseItemJson(jsonObject, SWITCH_DATING_LIVECONNECT, new LiveDatingConnect());
            parseItemJson(jsonObject, SWITCH_DATING_USER, new LiveDatingUser());
            // SWITCH_SINGLE_GROUP is already parsed above as a plain LiveSwitch; this call puts a
            // SingleGroup under the same key, replacing it, so getLiveSwitch returns the
            // SingleGroup whenever the key holds an object.
            parseItemJson(jsonObject, SWITCH_SINGLE_GROUP, new SingleGroup());
            parseItemJson(jsonObject, SWITCH_SHOW_MYSELF);
            parseItemJson(jsonObject, SWITCH_DATING_CHAT);
            parseItemJson(jsonObject, SWITCH_PAY_GROUP_POP);
            // These two keys are literal strings rather than constants; their objects are nested
            // types of LiveCarPendant, filled through the same LiveSwitch loader.
            parseItemJson(jsonObject, "discount_pendant", new LiveCarPendant.DiscountPendant());
            parseItemJson(jsonObject, "tab_pendant", new LiveCarPendant.BottomTabPendant());
            parseItemJson(jsonObject, SWITCH_DATING_TASK);
            parseItemJson(jsonObject, SWITCH_LOADING, new LoadingConf());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for keys with no subclass: passing a null bean makes the three-argument overload create
     * a plain LiveSwitch.
     */
    private void parseItemJson(JSONObject jsonObject, String switchName) {
        if (jsonObject == null) {
            return;
        }
        parseItemJson(jsonObject, switchName, null);
    }

    /**
     * Stores a switch only when the key maps to a JSON object. A missing key, a JSON null or a
     * scalar such as true makes optJSONObject return null; then nothing is stored, the bean is
     * dropped and any earlier entry for that key survives. Example:
     * {"vote":{"enable":1,"vote_num":3}} stores a LiveVoteEntrance named vote with isEnable true
     * and voteNum 3.
     */
    private void parseItemJson(JSONObject jsonObject, String switchName, LiveSwitch bean) {
        if (jsonObject == null) {
            return;
        }

        JSONObject jsonItem = jsonObject.optJSONObject(switchName);
        if (jsonItem != null) {
            LiveSwitch liveSwitch = bean;
            if (liveSwitch == null) {
                liveSwitch = new LiveSwitch();
            }
            // The name is set before loadFromJson, so it is already in place while the subclass
            // reads its fields.
            liveSwitch.name = switchName;
            liveSwitch.loadFromJson(jsonItem);
            liveSwitchMap.put(switchName, liveSwitch);
        }
    }

    /**
     * Returns null both when nothing has been loaded and when the key is absent. Callers needing
     * extra fields cast the result to the subclass that loadFromJSON used for that key.
     */
    @Nullable
    public LiveSwitch getLiveSwitch(String switchName) {
        if (liveSwitchMap.size() == 0) {
            return null;
        }
        return liveSwitchMap.get(switchName);
    }

    /**
     * Stores the object as given without setting its name field, so name may differ from the key
     * or stay null; it replaces any parsed entry for the same key.
     */
    public void addLiveSwitch(String switchName, LiveSwitch liveSwitch) {
        liveSwitchMap.put(switchName, liveSwitch);
    }

    /**
     * An absent switch counts as closed, so both a key absent from the JSON and an enable value
     * other than 1 give false.
     */
    public boolean isSwitchOpen(String switchName) {
        LiveSwitch liveSwitch = getLiveSwitch(switchName);
        if (liveSwitch == null) {
            return false;
        }
        return liveSwitch.isEnable;
    }

    /**
     * Changes isEnable on the stored object in place, and only if it exists; an absent key is not
     * created. The put stores the same object again under the same key. A null isOpen throws
     * NullPointerException when unboxed into the boolean field.
     */
    public void replaceSwitchOpen(String switchName, Boolean isOpen) {
        LiveSwitch liveSwitch = getLiveSwitch(switchName);
        if (liveSwitch == null) {
            return;
        }
        liveSwitch.isEnable = isOpen;
        liveSwitchMap.put(switchName, liveSwitch);
    }

    /**
     * Base of every parsed switch: the flag all switches share plus the raw JSON, so callers can
     * read fields that no subclass parses.
     */
    public static class LiveSwitch {

        public String name;

        public boolean isEnable = false;

        /**
         * 带其他配置字段,子类继承使用
         */
        public JSONObject data;

        /**
         * Null input keeps the previous state. Only the value 1 enables: enable 1 gives true,
         * while 0, 2 or a missing key give false.
         */
        public void loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }

            // This is a reference to the same JSON object, so later changes to that object show
            // through data.
            data = jsonObject;

            isEnable = jsonObject.optInt("enable", 0) == 1;
        }
    }

    /**
     * Adds the wait before a new connect request and a set of animation settings read with the
     * same keys as SwitchAsk.
     */
    public static class SwitchAudioChat extends LiveSwitch {
        public static final int DEFAULT_WAIT_TS = 15;
        // 多少秒内不得重复申请连麦
        public int connectWaitTs;

        public int animation_enable;
        public int animation_num;
        public int animation_ts;
        public int more_animation_num;
        public int more_animation_ts;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // A missing connect_wait_ts falls back to DEFAULT_WAIT_TS, so {"enable":1} gives 15;
            // the five animation fields fall back to 0.
            connectWaitTs = jsonObject.optInt("connect_wait_ts", DEFAULT_WAIT_TS);

            animation_enable = jsonObject.optInt("animation_enable");
            animation_num = jsonObject.optInt("animation_num");
            animation_ts = jsonObject.optInt("animation_ts");
            more_animation_num = jsonObject.optInt("more_animation_num");
            more_animation_ts = jsonObject.optInt("more_animation_ts");
        }
    }

    /**
     * Adds the delay before leaving full screen, in milliseconds.
     */
    public static class SwitchSlideGesture extends LiveSwitch {
        // 自动退出全屏间隔
        public long autoHideDelay;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // The delay is read only while enabled, so a disabled switch keeps autoHideDelay at 0
            // on a fresh instance. duration is taken as seconds and multiplied by 1000: a duration
            // of 3 gives 3000, a missing duration gives 0.
            if (isEnable) {
                try {
                    autoHideDelay = jsonObject.optLong("duration") * 1000;
                } catch (Exception e) {
                    // If reading the delay throws, the switch is turned off instead of being left
                    // on with no usable delay.
                    isEnable = false;
                }
            }
        }
    }

    /**
     * Adds the task id, read as a string from task_id.
     */
    public static class SwitchTaskAward extends LiveSwitch {
        public String taskId;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            taskId = jsonObject.optString("task_id");
        }
    }

    /**
     * Adds the consult button label.
     */
    public static class SwitchConsultButtonText extends LiveSwitch {
        @Nullable
        public String text;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            // text is annotated Nullable, but after a load with a non-null object it always holds
            // whatever optString returned for the text key.
            text = jsonObject.optString("text");
        }
    }

    /**
     * Adds two animation timings for the sales pop and its bottom-bar button.
     */
    public static class SwitchSalesService extends LiveSwitch {
        // 售卖弹层动画时间
        public static final int DEFAULT_POP_ANIM_TS = 5;
        public static final int DEFAULT_ENTER_BTN_ANIM_TS = 10;

        public int popAnimationTs;

        // 底bar按钮图标刷新消失动画间隔
        public int enterBtnAnimTs;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // The two timings fall back differently: a missing animation_ts gives 0, while a
            // missing enter_anim_ts gives DEFAULT_ENTER_BTN_ANIM_TS, so {"enable":1} yields 0 and
            // 10.
            popAnimationTs = jsonObject.optInt("animation_ts");
            enterBtnAnimTs = jsonObject.optInt("enter_anim_ts", DEFAULT_ENTER_BTN_ANIM_TS);
        }
    }

    /**
     * Adds the comment block time read from comment_block_ts.
     */
    public static class SwitchChatRoom extends LiveSwitch {
        public static final int DEFAULT_COMMENT_BLOCK_TS = 5;
        public int commentBlockTs;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            // A missing comment_block_ts gives DEFAULT_COMMENT_BLOCK_TS, 5; an explicit 0 is kept
            // as 0, since the default only applies when the key is absent or unreadable.
            commentBlockTs = jsonObject.optInt("comment_block_ts", DEFAULT_COMMENT_BLOCK_TS);
        }
    }

    /**
     * Adds the collection's nid and title, both read as strings.
     */
    public static class SwitchCollection extends LiveSwitch {
        @Nullable
        public String nid;
        public String title;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            nid = jsonObject.optString("nid");
            title = jsonObject.optString("title");
        }
    }

    /**
     * Five raw animation integers, each 0 when missing; they are stored as read, with no range
     * checks or unit conversion.
     */
    public static class SwitchAsk extends LiveSwitch {
        public int animation_enable;
        public int animation_num;
        public int animation_ts;
        public int more_animation_num;
        public int more_animation_ts;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            animation_enable = jsonObject.optInt("animation_enable");
            animation_num = jsonObject.optInt("animation_num");
            animation_ts = jsonObject.optInt("animation_ts");
            more_animation_num = jsonObject.optInt("more_animation_num");
            more_animation_ts = jsonObject.optInt("more_animation_ts");
        }
    }

    /**
     * Adds one integer read from marquee_inr, 0 when missing.
     */
    public static class LiveAnchorRankEntrance extends LiveSwitch {
        public int marquee_inr;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            marquee_inr = jsonObject.optInt("marquee_inr");
        }
    }

    /**
     * Adds the vote count read from vote_num, 0 when missing.
     */
    public static class LiveVoteEntrance extends LiveSwitch {
        public int voteNum;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            voteNum = jsonObject.optInt("vote_num");
        }
    }

    /**
     * Adds the jump target; note that it is read from the camel-case key swanUrl, unlike the
     * snake-case keys used elsewhere.
     */
    public static class OneToOneConsult extends LiveSwitch {
        public String jumpScheme;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            jumpScheme = jsonObject.optString("swanUrl");
        }
    }

    /**
     * Adds coupon state, a link, a coupon id and an optional toast configuration.
     */
    public static class LiveGaoKao extends LiveSwitch {
        public int hasCoupon;
        public int couponNum;
        public String couponId;
        public String homePage;
        public ToastConf consultGaokaoToastConf;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            JSONObject couponInfo = jsonObject.optJSONObject("coupon");
            // The coupon fields change only when a coupon object exists: {"coupon":{}} gives
            // hasCoupon -1 and couponNum 0, while no coupon object leaves both at their previous
            // values, 0 on a fresh instance.
            if (couponInfo != null) {
                hasCoupon = couponInfo.optInt("has_coupon", -1);
                couponNum = couponInfo.optInt("coupon_num", 0);
            }

            homePage = jsonObject.optString("link_url");
            couponId = jsonObject.optString("coupon_id");
            // consultGaokaoToastConf stays null unless toast_conf is an object; the ToastConf then
            // parses its own fields from it.
            JSONObject jsonToastInfo = jsonObject.optJSONObject("toast_conf");
            if (jsonToastInfo != null) {
                consultGaokaoToastConf = new ToastConf();
                consultGaokaoToastConf.parseJson(jsonToastInfo);
            }
        }
    }

    /**
     * The goods template of a shopping room: its rank list and half-screen switches and how long
     * (seconds) the goods cards show.
     */
    public static class LiveGoodsTemplate extends LiveSwitch {
        public boolean goodsRankListEnable;
        public boolean goodsHalfScreenEnable;
        public int introduceGoodLargeDuration;
        public int introduceGoodSmallDuration;
        public int firstGoodDisplayDuration;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            // The two flags are true only for the value 1; each duration is 0 when its key is
            // missing.
            goodsRankListEnable = jsonObject.optInt("goods_rank_list_enable", 0) == 1;
            goodsHalfScreenEnable = jsonObject.optInt("goods_half_screen_enable", 0) == 1;
            introduceGoodLargeDuration = jsonObject.optInt("introduce_good_large_duration");
            introduceGoodSmallDuration = jsonObject.optInt("introduce_good_small_duration");
            firstGoodDisplayDuration = jsonObject.optInt("first_good_display_duration");
        }
    }

    /**
     * Adds a display count, text and whether explained goods exist.
     */
    public static class LiveExplain extends LiveSwitch {
        public int times;
        public String content;
        public int hasExplain;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            times = jsonObject.optInt("times");
            content = jsonObject.optString("content");
            // hasExplain is kept as an int, not turned into a boolean; it is 0 when
            // has_explain_goods is missing.
            hasExplain = jsonObject.optInt("has_explain_goods", 0);
        }
    }

    /**
     * Adds one link read from skip_url.
     */
    public static class LiveTreasureChest extends LiveSwitch {
        public String skipUrl;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            skipUrl = jsonObject.optString("skip_url");
        }
    }

    /**
     * Reads the distributed_ keys. GuoChaoCouponPopStyle fills it from its own JSON object, so
     * these keys sit beside the style keys rather than in a nested object.
     */
    public static class GuoChaoPerformance extends LiveSwitch {
        public int guochaojiCouponAlert;
        public int guochaojiTakeCoupon;
        public int guochaojiUseCoupon;
        public int guochaojiGoodBuy;
        public int duxiaomanTakeCoupon;
        public int introduceBubble;

        public int duration;
        public int durationSpanMs;
        public String toast;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // Each _enable field is kept as a raw int, 0 when missing, so callers compare it
            // themselves.
            guochaojiCouponAlert = jsonObject.optInt("distributed_guochaoji_couponAlert_show_enable", 0);
            guochaojiTakeCoupon = jsonObject.optInt("distributed_guochaoji_takeCoupon_enable", 0);
            guochaojiUseCoupon = jsonObject.optInt("distributed_guochaoji_useCoupon_enable", 0);
            guochaojiGoodBuy = jsonObject.optInt("distributed_guochaoji_goodBuy_enable", 0);
            duxiaomanTakeCoupon = jsonObject.optInt( "distributed_duxiaoman_takeCoupon_enable", 0);
            introduceBubble = jsonObject.optInt("distributed_introduceBubble_enable", 0);

            // duration and durationSpanMs are stored as read, with no unit conversion, and are 0
            // when missing.
            duration = jsonObject.optInt("distributed_duration", 0 );
            durationSpanMs = jsonObject.optInt("distributed_duration_span_ms", 0 );
            toast = jsonObject.optString("distributed_toast");

        }


    }

    /**
     * Adds coupon pendant and pop styling, plus a nested GuoChaoPerformance and the duxiaoman
     * coupon image and link.
     */
    public static class GuoChaoCouponPopStyle extends LiveSwitch {
        public GuoChaoPerformance guoChaoPerformance;

        //挂件背景图
        public String couponPendantBgImage;
        //领券弹框背景图
        public String couponPopBgImage;
        //券码字体颜色
        public String couponTitleColor;
        //券天数 滿 文字颜色
        public String couponSubTitleColor;
        //领取CTA 背景颜色
        public String couponBtnBgColor;
        // 立即使用文字颜色
        public String couponGoBtnTextColor;
        // 领券成功查看更多文字颜色
        public String couponMorebtnTextColor;
        //查看更多 箭头图标颜色
        public String couponMorebtnArrowColor;
        //领券成功弹框背景图片
        public String couponReceivedBgImage;
        //未领券背景颜色
        public String couponBtnSubBgColor;

        // 度小满优惠券的样式
        public String duxiaomanImgUrl = " ";
        public String duxiaomanJumpUrl = "";

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }

            // A new GuoChaoPerformance is built on each load from the same object, so its isEnable
            // and data match this switch's.
            guoChaoPerformance = new GuoChaoPerformance();
            guoChaoPerformance.loadFromJson(jsonObject);

            // 挂件背景图
            couponPendantBgImage = jsonObject.optString("coupon_pendant_bg_image");
            // 领券弹框背景图
            couponPopBgImage = jsonObject.optString("coupon_pop_bg_image");
            // 券码字体颜色
            couponTitleColor = jsonObject.optString("coupon_title_color");
            // 券天数 滿 文字颜色
            couponSubTitleColor = jsonObject.optString("coupon_subtitle_color");
            // 领取CTA 背景颜色
            couponBtnBgColor = jsonObject.optString("coupon_btn_bg_color");
            // 领券成功领券 文字颜色
            couponGoBtnTextColor = jsonObject.optString("coupon_gobtn_text_color");
            // 领券成功查看更多文字颜色
            couponMorebtnTextColor = jsonObject.optString("coupon__morebtn_text_color");
            //查看更多 箭头图标颜色
            couponMorebtnArrowColor = jsonObject.optString("coupon__morebtn_arrow_color");
            //领券成功弹框背景图片
            couponReceivedBgImage = jsonObject.optString("coupon_receivepop_bg_image");
            //未领券背景颜色
            couponBtnSubBgColor = jsonObject.optString("coupon_btn_bg_subcolor");

            // The two duxiaoman fields keep their initial values unless duxiaoman_coupon is an
            // object; once it is, both are overwritten from its img_url and url keys.
            JSONObject dxmInfo = jsonObject.optJSONObject("duxiaoman_coupon");
            if (dxmInfo != null){
                duxiaomanImgUrl = dxmInfo.optString("img_url");
                duxiaomanJumpUrl = dxmInfo.optString("url");
            }

        }
    }

    /**
     * Adds question bubble timing, the interval before a gift prompt after repeated questions, and
     * a bubble prefix.
     */
    public static class GoodsAskConf extends LiveSwitch {
        // 提问气泡停留时间
        public int askBubbleLast;

        // 多次提问不打赏弹出时间间隔
        public int giftAfterQuestion;

        // 提问气泡补位前缀
        public String questionPrefix;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // The two integers are 0 when missing and are stored without unit conversion.
            askBubbleLast = jsonObject.optInt("ask_bubble_last");
            giftAfterQuestion = jsonObject.optInt("gift_after_question");
            questionPrefix = jsonObject.optString("question_prefix");
        }
    }

    /**
     * Adds the bottom-bar tabs, sorted into slots by category.
     */
    public static class BottomBarHealth extends LiveSwitch {
        /**
         * Created with the switch and filled in place, so a second load on the same instance
         * appends to tabItemList and can only turn flags on.
         */
        public BottomBarHealthData bottomBarHealthData = new BottomBarHealthData();

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // A missing or empty tabList leaves bottomBarHealthData as it was; isEnable and data
            // are still set by the base loader above.
            JSONArray array = jsonObject.optJSONArray("tabList");
            if (array == null || array.length() == 0) {
                return;
            }
            // Every tab goes into tabItemList in JSON order. Category -1, 1 and 2 also fill the
            // shop, register-number and vaccines slots, and a repeated category overwrites its
            // slot with the later tab. Example: tabs with categories 1 and 2, both with show 1,
            // set isRegisterNumberOpen, isVaccinesOpen and then isBothHealthOpen.
            for (int i = 0; i < array.length(); i++) {
                TabItem tabItem = new TabItem();
                // An element that is not an object gives a TabItem with default fields, category
                // 0, which matches no slot but is still added to the list.
                tabItem.loadFromJson(array.optJSONObject(i));
                switch (tabItem.category) {
                    case -1:
                        bottomBarHealthData.shopInfo = tabItem;
                        bottomBarHealthData.isShopOpen = tabItem.isItemOpen;
                        break;
                    case 1:
                        bottomBarHealthData.registerNumberInfo = tabItem;
                        bottomBarHealthData.isRegisterNumberOpen = tabItem.isItemOpen;
                        break;
                    case 2:
                        bottomBarHealthData.vaccinesInfo = tabItem;
                        bottomBarHealthData.isVaccinesOpen = tabItem.isItemOpen;
                        break;
                    default:
                        break;
                }
                bottomBarHealthData.tabItemList.add(tabItem);
            }
            // isBothHealthOpen is only ever set to true here, never back to false.
            if (bottomBarHealthData.isRegisterNumberOpen && bottomBarHealthData.isVaccinesOpen) {
                bottomBarHealthData.isBothHealthOpen = true;
            }
        }

        /**
         * One bottom-bar tab: its category, name, open flag and target uri.
         */
        public static class TabItem {
            public int category;
            public String itemName;
            public boolean isItemOpen;
            public String itemUri;

            public void loadFromJson(JSONObject jsonObject) {
                if (jsonObject == null) {
                    return;
                }
                // show must be 1 for the tab to count as open; 0 or a missing key gives false.
                isItemOpen = jsonObject.optInt("show") == 1;
                itemName = jsonObject.optString("name");
                category = jsonObject.optInt("category");
                itemUri = jsonObject.optString("uri");
            }
        }

        /**
         * The parsed result of tabList: one slot and flag per known category, plus every tab in
         * order.
         */
        public static class BottomBarHealthData {
            /**
             * Only the initial list capacity; the list grows past it when tabList has more
             * entries.
             */
            private static final int DATA_SIZE = 3;
            public boolean isShopOpen;
            public boolean isRegisterNumberOpen;
            public boolean isVaccinesOpen;
            public boolean isBothHealthOpen;
            public TabItem registerNumberInfo;
            public TabItem vaccinesInfo;
            public TabItem shopInfo;
            public ArrayList<TabItem> tabItemList = new ArrayList<>(DATA_SIZE);
        }

    }

    /**
     * Adds the delay for the loading pop.
     */
    public static class LoadingConf extends LiveSwitch {
        public int delay;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            super.loadFromJson(jsonObject);
            // delay comes from duration as read, 0 when missing, without unit conversion.
            delay = jsonObject.optInt("duration");
        }
    }

    /**
     * Adds the data panel total, its page link and a list of carousel entries.
     */
    public static class CollegeEntranceExaminationDataPanel extends LiveSwitch {
        public int totalum;
        public String jumpUrl;
        public ArrayList<CarouselData> carouselDataList = new ArrayList<>();

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // The fields sit inside a kanban object; without it only the base fields change.
            JSONObject switchJsonObj = jsonObject.optJSONObject("kanban");
            if (switchJsonObj != null) {
                totalum = switchJsonObj.optInt("total_num");
                jumpUrl = switchJsonObj.optString("h5_jump_uri");
                JSONArray jsonArray = switchJsonObj.optJSONArray("carousel_list");
                if (jsonArray != null) {
                    // Items are appended to carouselDataList, which is never cleared, so repeated
                    // loads accumulate entries. An element that is not an object makes
                    // getJSONObject throw; that element is skipped and the loop goes on.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject itemObj = jsonArray.getJSONObject(i);
                            CarouselData itemData = new CarouselData();
                            itemData.loadFromJson(itemObj);
                            carouselDataList.add(itemData);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }
            }

        }

        /**
         * Reads the same fields from a content object instead of kanban and does not call the base
         * loader, so name, isEnable and data stay as they were; carousel items are appended to the
         * same list.
         */
        public void loadFromImJson(JSONObject jsonObject) {
            if (jsonObject != null) {
                JSONObject switchJsonObj = jsonObject.optJSONObject("content");
                if (switchJsonObj != null) {
                    totalum = switchJsonObj.optInt("total_num");
                    jumpUrl = switchJsonObj.optString("h5_jump_uri");
                    JSONArray jsonArray = switchJsonObj.optJSONArray("carousel_list");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject itemObj = jsonArray.getJSONObject(i);
                                CarouselData itemData = new CarouselData();
                                itemData.loadFromJson(itemObj);
                                carouselDataList.add(itemData);
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                    }

                }

            }
        }

        /**
         * One carousel entry: a user id and name, a message and a type.
         */
        public static class CarouselData {
            public int userId;
            public String userName;
            public String msg;
            public int type;

            /**
             * A null item leaves all fields at their defaults, and the entry is still added by the
             * caller.
             */
            public void loadFromJson(JSONObject itemObj) {
                if (itemObj != null) {
                    userId = itemObj.optInt("user_id");
                    userName = itemObj.optString("user_name");
                    msg = itemObj.optString("msg");
                    type = itemObj.optInt("type");
                }
            }
        }
    }

    /**
     * Adds three per-app flags.
     */
    public static class AdInvestmentConf extends LiveSwitch {

        public boolean shoubai;
        public boolean haokan;
        public boolean tieba;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);

            if (jsonObject != null) {

                // Each flag is true only when optString returns exactly the text 1; a missing key,
                // 0 or any other text gives false.
                shoubai = "1".equals(jsonObject.optString("shoubai"));
                haokan = "1".equals(jsonObject.optString("haokan"));
                tieba = "1".equals(jsonObject.optString("tieba"));
            }
        }
    }

    /**
     * Adds a guide text, a show time and a group page link.
     */
    public static class SingleGroup extends LiveSwitch{
        public String guidText;
        public String showTime;
        public String singleGroupUrl;
        /**
         * show_time is kept as text, not parsed as a number; a null input returns before the base
         * loader runs.
         */
        @Override
        public void loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            super.loadFromJson(jsonObject);
            guidText = jsonObject.optString("guide_text");
            showTime = jsonObject.optString("show_time");
            singleGroupUrl = jsonObject.optString("h5_single_group_url");
        }
    }

    /**
     * Adds the button labels, texts, countdowns and price for the connect feature.
     */
    public static class LiveDatingConnect extends LiveSwitch {
        public String price;
        public String applyButton;
        public String waitButton;
        public String stopButton;
        public String femaleText;
        public String maleText;
        public String freeText;
        public String priceText;
        public String inviteCountdown;
        public String applyCountdown;
        public String applyTips;
        public String upConnectText;
        public String otherText;
        public String useOtherText;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject != null){
                price = jsonObject.optString("price");
                applyButton = jsonObject.optString("apply_button");
                waitButton = jsonObject.optString("waiting_button");
                stopButton = jsonObject.optString("stop_button");
                inviteCountdown = jsonObject.optString("invite_countdown");
                applyCountdown = jsonObject.optString("apply_countdown");
                femaleText = jsonObject.optString("female_text");
                maleText = jsonObject.optString("male_text");
                freeText = jsonObject.optString("free_text");
                applyTips = jsonObject.optString("apply_tips");
                priceText = jsonObject.optString("price_text");
                upConnectText = jsonObject.optString("up_connect_text");
                otherText = jsonObject.optString("other_text");
                useOtherText = jsonObject.optString("use_other_text");
            }
        }

        /**
         * True only when use_other_text was read as the text 1; before any load the field is null
         * and this gives false.
         */
        public boolean isUseOtherText(){
            return "1".equals(useOtherText);
        }
    }

    /**
     * Adds tip count and time, and several texts and a link for the user card.
     */
    public static class LiveDatingUser extends LiveSwitch{
        public int tipsNum;
        public int tipsTime;
        public String cardText;
        public String selfText;
        public String h5ToEditUrl;
        public String emotionText;
        public String tips;
        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject != null){
                tipsNum = jsonObject.optInt("tips_num");
                tipsTime = jsonObject.optInt("tips_time");
                cardText = jsonObject.optString("card_text");
                selfText = jsonObject.optString("self_text");
                h5ToEditUrl = jsonObject.optString("h5_to_edit_url");
                emotionText = jsonObject.optString("emotion_text");
                tips = jsonObject.optString("tips");
            }
        }
    }

}
