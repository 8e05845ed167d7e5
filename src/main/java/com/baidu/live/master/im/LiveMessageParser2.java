/*
 * Turns one LiveMessageBean into ChatMessage2 entities that getType can classify. parseMessages
 * reads the bean's type and hands the bean to one handler. Each handler fills one ImRoomData
 * sub-structure from the bean's data fields and its dataJson object, wraps it in a single
 * ChatMessage2 and returns it in a new list. The non-text handlers end the same way, setting
 * priority, update time and display duration, and parseStringArray is the shared helper for JSON
 * string lists.
 */
package com.baidu.live.master.im;

import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.livesdk.bjh.api.im.live.LiveMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息解析类
 * 用于将Bean转换为对应的具体消息实体类
 */
public class LiveMessageParser2 {
    /**
     * Dispatches on the numeric type; a paid barrage (126) is a text message of its own priority.
     * Types 1, 2, 3, 100, 1001 and any unknown type return null.
     * Every handled type returns a list, which is empty only when the bean carries no data, so
     * callers must tell null and empty apart. Each handler stores its type number as the priority,
     * and ChatMessage2.getType reads that priority.
     */
    public static List<ChatMessage2> parseMessages(LiveMessageBean msg) {
        switch (JavaTypesHelper.toInt(msg.type, 0)) {
            case 0:
            case 126:
                return parseTextMessage(msg);

            case 1:
            case 2:
            case 3:
            case 1001:
                break;

            case 109:
                return parseServiceUpward(msg);

            case 101:
                return parseAudienceStats(msg);

            case 100:
                break;

            case 102:
                return parseLiveEndInfo(msg);

            case 103:
                return parseNotice(msg);

            case 104:
                return parseStreamUrls(msg);

            case 105:
                return parseMcastStatus(msg);

            case 106:
                return parseMsgIds(msg);

            case 107:
                return parseServiceMessage(msg);

            default:
                break;
        }

        return null;
    }

    /**
     * Unlike the other handlers, a null bean gives null here rather than an empty list; otherwise
     * the list holds exactly one message, since initFromBean always returns true.
     */
    private static final List<ChatMessage2> parseTextMessage(LiveMessageBean msg) {
        if (msg != null) {
            List<ChatMessage2> messages = new ArrayList<ChatMessage2>();
            ChatMessage2 message = new ChatMessage2();

            // The sender's profile travels as a UserData in the message's extra info, while the
            // same uid is also parsed into a numeric sender id.
            UserData userInfo = new UserData();
            userInfo.userId = msg.uid;
            userInfo.userName = msg.name;
            userInfo.portrait = msg.portrait;
            // Each numeric field is parsed on its own; a null or non-numeric string throws
            // NumberFormatException, which is swallowed and leaves 0. Example: uid abc gives
            // fromId 0 while userInfo.userId keeps abc.
            long fromId = 0;
            try {
                fromId = Long.parseLong(msg.uid);
            } catch (NumberFormatException e) {
            }
            long toUid = 0;
            try {
                toUid = Long.parseLong(msg.to_uid);
            } catch (NumberFormatException e) {
            }
            // The type is parsed again so that 126 stays distinct from 0 in the priority; getType
            // has no branch for either, so both classify as TYPE_TXT.
            int msgType = 0;
            try {
                msgType = Integer.parseInt(msg.type);
            } catch (NumberFormatException e) {
            }
            if (message.initFromBean(msg.msgId, msgType, fromId, toUid, msg.content, msg.time,
                    userInfo)) {
                // Attaches the bean's expand field as the notice once the core fields are set.
                message.setNotice(msg.expand);
                messages.add(message);
            }
            return messages;
        }
        return null;
    }

    /**
     * Returns an empty list when the bean has no data; the bean itself must be non-null because
     * msg.data is read directly.
     */
    private static final List<ChatMessage2> parseAudienceStats(LiveMessageBean msg) {
        List<ChatMessage2> messages = new ArrayList<>();
        if (msg.data == null) {
            return messages;
        }

        ChatMessage2 message = new ChatMessage2();

        // feedback and totaluser come straight from the data fields, so they are set even without
        // dataJson; users and rankInfo start empty and are attached either way.
        ImRoomData.LiveRoomStats stats = new ImRoomData.LiveRoomStats();
        stats.feedbacks = msg.data.feedback;
        stats.totaluser = msg.data.totaluser;
        List<ImRoomData.ImUser> users = new ArrayList<>();
        ImRoomData.RankInfo rankInfo = new ImRoomData.RankInfo();
        if (msg.data.dataJson != null) {
            final JSONObject json = msg.data.dataJson;
            // A missing lastestuser array yields an empty list, not null.
            stats.lastestuser = parseStringArray(json.optJSONArray("lastestuser"));
            // The sum summary is created only when lastestuser_sum_info is an object; otherwise
            // stats.lastestUserSum is left untouched.
            if (json.optJSONObject("lastestuser_sum_info") != null) {
                JSONObject sumInfoJson = json.optJSONObject("lastestuser_sum_info");
                ImRoomData.UserSummary lastestUserSum = new ImRoomData.UserSummary();
                lastestUserSum.users = parseStringArray(sumInfoJson.optJSONArray("users"));
                lastestUserSum.sum = sumInfoJson.optInt("sum");
                stats.lastestUserSum = lastestUserSum;
            }
            stats.onlineusercnt = json.optInt("onlineusercnt");
            // Entries that are not JSON objects are skipped; a JSONException ends the loop, but
            // the users parsed so far are still stored.
            if (json.optJSONArray("onlineuser") != null) {
                List<ImRoomData.OnlineUser> onlineusers = new ArrayList<>();
                JSONArray onlineusersJson = json.optJSONArray("onlineuser");
                try {
                    for (int j = 0; j < onlineusersJson.length(); j++) {
                        if (onlineusersJson.get(j) == null ||
                                !(onlineusersJson.get(j) instanceof JSONObject)) {
                            continue;
                        }

                        JSONObject onlineJson = (JSONObject) onlineusersJson.get(j);
                        ImRoomData.OnlineUser onlineuser = new ImRoomData.OnlineUser();
                        onlineuser.uid = onlineJson.optLong("uid");
                        onlineuser.avatar = onlineJson.optString("avatar");
                        onlineusers.add(onlineuser);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stats.onlineUsers = onlineusers;
            }

            // The null check in the loop condition skips the loop when the array is missing;
            // non-object entries are dropped.
            final JSONArray usersJson = json.optJSONArray("consumerrankonlineuser");
            for (int i = 0; usersJson != null && i < usersJson.length(); i++) {
                final JSONObject userJson = usersJson.optJSONObject(i);
                if (userJson != null) {
                    ImRoomData.ImUser user = ImRoomData.ImUser.fromJson(userJson);
                    users.add(user);
                }
            }
            // Without rank_info the message still carries a default-constructed RankInfo.
            final JSONObject rankJson = json.optJSONObject("rank_info");
            if (rankJson != null) {
                rankInfo.parseFromJson(rankJson);
            }

            // Missing counts become 0 through optInt.
            stats.linkMicCount = json.optInt("speech_connect_num");
            stats.consultingCount = json.optInt("consult_num");
        }

        message.setRoomStats(stats);
        message.setUsers(users);
        // Priority 101 is the value getType maps to TYPE_ENTER.
        message.setPriority(101);
        // The bean's uid string becomes the numeric update time and its time the display duration,
        // the same pair every non-text handler sets.
        message.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        message.setDisplayDuration(msg.time);
        message.setRankInfo(rankInfo);

        messages.add(message);

        return messages;
    }

    /**
     * Returns an empty list for a null bean or missing data; the room id is kept through setHint.
     */
    private static final List<ChatMessage2> parseLiveEndInfo(LiveMessageBean msg) {
        // 闭播
        List<ChatMessage2> messages = new ArrayList<>();
        if (msg == null || msg.data == null) {
            return messages;
        }

        ChatMessage2 message = new ChatMessage2();
        message.setHint(msg.room_id);

        ImRoomData.LiveSummary summary = new ImRoomData.LiveSummary();
        // durationFormat first takes the data field, but when dataJson is present it is replaced
        // by duration_format, which optString turns into an empty string if absent.
        summary.durationFormat = msg.data.duration;
        summary.closeExt = msg.data.closeExt;
        if (msg.data.dataJson != null) {
            JSONObject json = msg.data.dataJson;
            // Numeric summary fields default to 0 when their keys are missing.
            summary.duration = json.optLong("duration");
            summary.totalUsers = json.optLong("total_users");
            summary.newFans = json.optLong("new_fans");
            summary.feedbacks = json.optLong("feedbacks");
            summary.du_value = json.optLong("du_value");
            summary.closeFrom = json.optLong("close_from");
            summary.durationFormat = json.optString("duration_format");
            summary.totalUSersFormat = json.optString("total_users_format");
            summary.feedbacksFormat = json.optString("feedbacks_format");
            summary.msgNumFormat = json.optString("msg_num_format");
        }
        message.setSummary(summary);

        // getType has no branch for 102 through 106 or 109, so the messages from those handlers
        // all classify as TYPE_TXT.
        message.setPriority(102);
        message.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        message.setDisplayDuration(msg.time);

        messages.add(message);

        return messages;
    }

    private static List<ChatMessage2> parseNotice(LiveMessageBean msg) {
        List<ChatMessage2> messages = new ArrayList<>();

        if (msg == null || msg.data == null) {
            return messages;
        }

        // Title and content come from the bean's data fields, not from dataJson, so a notice is
        // built even when dataJson is null.
        ImRoomData.Headline headline = new ImRoomData.Headline();
        headline.title = msg.data.noticeTitle;
        headline.content = msg.data.noticeContent;

        ChatMessage2 message = new ChatMessage2();
        message.setHeadline(headline);
        message.setPriority(103);
        message.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        message.setDisplayDuration(msg.time);

        messages.add(message);

        return messages;
    }

    private static List<ChatMessage2> parseStreamUrls(LiveMessageBean msg) {
        List<ChatMessage2> messages = new ArrayList<>();

        if (msg == null || msg.data == null) {
            return messages;
        }

        ImRoomData.StreamUrls stream = new ImRoomData.StreamUrls();
        // Without dataJson the StreamUrls object keeps its defaults but is still sent as a
        // priority-104 message.
        if (msg.data.dataJson != null) {
            final JSONObject json = msg.data.dataJson;
            stream.liveRtmpUrl = json.optString("live_rtmp_url");
            stream.liveHlsUrl = json.optString("live_hls_url");
            stream.screen = json.optInt("screen");
        }

        ChatMessage2 media = new ChatMessage2();
        media.setStreamUrls(stream);
        media.setPriority(104);
        media.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        media.setDisplayDuration(msg.time);

        messages.add(media);

        return messages;
    }

    private static List<ChatMessage2> parseMcastStatus(LiveMessageBean msg) {
        // 置顶消息
        List<ChatMessage2> messages = new ArrayList<>();

        if (msg == null || msg.data == null) {
            return messages;
        }

        ImRoomData.StickInfo stickInfo = new ImRoomData.StickInfo();
        // Keys are read as spelled in the payload, including opreation; missing values become
        // empty strings or 0.
        if (msg.data.dataJson != null) {
            final JSONObject json = msg.data.dataJson;
            stickInfo.mCastId = json.optString("mcast_id");
            stickInfo.opreation = json.optInt("opreation");
            stickInfo.stickMsgs = json.optString("stick_msgs");
        }

        ChatMessage2 m = new ChatMessage2();
        m.setStickInfo(stickInfo);
        m.setPriority(105);
        m.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        m.setDisplayDuration(msg.time);

        messages.add(m);

        return messages;
    }

    private static List<ChatMessage2> parseMsgIds(LiveMessageBean msg) {
        // 多播消息Id
        List<ChatMessage2> messages = new ArrayList<>();

        if (msg == null || msg.data == null) {
            return messages;
        }

        ImRoomData.CastMsgs castMsgs = new ImRoomData.CastMsgs();
        // mcaseId is turned into text with String.valueOf whatever its declared type; msgIds may
        // still end up an empty list.
        castMsgs.mCastId = String.valueOf(msg.data.mcaseId);
        if (msg.data.dataJson != null) {
            final JSONObject json = msg.data.dataJson;
            castMsgs.msgIds = parseStringArray(json.optJSONArray("msgids"));
        }

        ChatMessage2 m = new ChatMessage2();
        m.setCastMsgs(castMsgs);
        m.setPriority(106);
        m.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        m.setDisplayDuration(msg.time);

        messages.add(m);

        return messages;
    }

    private static final List<ChatMessage2> parseServiceUpward(LiveMessageBean msg) {
        List<ChatMessage2> messages = new ArrayList<>();
        if (msg == null || msg.data == null) {
            return messages;
        }

        ImRoomData.UpwardService upwardService = new ImRoomData.UpwardService();

        if (msg.data.dataJson != null) {
            final JSONObject json = msg.data.dataJson;
            // service_type defaults to an empty string; ServiceUpwardInfo is set only when
            // service_info is an object.
            upwardService.serviceType = json.optString("service_type");
            if (json.optJSONObject("service_info") != null) {
                ImRoomData.UpwardInfo upwardInfo = new ImRoomData.UpwardInfo();

                final JSONObject upwardInfoJson = json.optJSONObject("service_info");
                upwardInfo.name = upwardInfoJson.optString("name");
                upwardInfo.emoji_type = upwardInfoJson.optString("emoji_type");
                upwardInfo.portrait = upwardInfoJson.optString("portrait");
                upwardInfo.num = upwardInfoJson.optString("num");

                upwardService.ServiceUpwardInfo = upwardInfo;
            }
        }

        ChatMessage2 message = new ChatMessage2();
        message.setUpwardService(upwardService);
        message.setPriority(109);
        message.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        message.setDisplayDuration(msg.time);

        messages.add(message);

        return messages;
    }

    private static final List<ChatMessage2> parseServiceMessage(LiveMessageBean msg) {
        List<ChatMessage2> messages = new ArrayList<>();
        if (msg == null || msg.data == null) {
            return messages;
        }

        // When service_type is present, e.g. 10024, getType later returns TYPE_GIFT for this
        // priority-107 message, which is what lets ChatMessage2 build and merge gifts.
        ImRoomData.ServiceEntry serviceData = new ImRoomData.ServiceEntry();

        if (msg.data.dataJson != null) {
            final JSONObject json = msg.data.dataJson;
            serviceData.serviceType = json.optString("service_type");
            if (json.optJSONObject("service_info") != null) {
                final JSONObject serviceInfoJson = json.optJSONObject("service_info");
                // The info object wraps the raw service_info JSON; ChatMessage2 later reads keys
                // such as content, user_id and user_name from it, next to the typed fields copied
                // here.
                ImRoomData.LiveActivityInfo serviceInfo =
                        new ImRoomData.LiveActivityInfo(serviceInfoJson);
                serviceInfo.roomId = serviceInfoJson.optString("room_id");
                serviceInfo.hostId = serviceInfoJson.optString("host_id");
                serviceInfo.type = serviceInfoJson.optInt("type");
                serviceInfo.display_duration = serviceInfoJson.optLong("display_duration");
                serviceInfo.content = serviceInfoJson.optString("content");
                serviceInfo.voteStatus = serviceInfoJson.optInt("vote_status");
                serviceInfo.voteNum = serviceInfoJson.optInt("vote_num");
                // uid goes through optLong and back to text, so a missing or non-numeric uid
                // becomes the string 0, while 12345 stays 12345.
                serviceInfo.uid = String.valueOf(serviceInfoJson.optLong("uid"));
                serviceInfo.nickname = serviceInfoJson.optString("nickname");
                serviceInfo.avatar = serviceInfoJson.optString("avatar");
                serviceInfo.assessInfo = ImRoomData.AssessInfo
                        .fromJson(serviceInfoJson.optJSONObject("assess_info"));
                serviceInfo.activityConfig = serviceInfoJson.optJSONObject("activity_config");
                // liveActivityInfos becomes an empty list when activity_config has no usable
                // activity_info entries and is left untouched when there is no activity_config;
                // non-object entries are skipped.
                if (serviceInfo.activityConfig != null) {
                    serviceInfo.liveActivityInfos = new ArrayList<>();
                    final JSONArray activityInfos = serviceInfo.activityConfig.optJSONArray("activity_info");
                    if (activityInfos != null && activityInfos.length() > 0) {
                        for (int i = 0; i < activityInfos.length(); i++) {
                            JSONObject object = activityInfos.optJSONObject(i);
                            if (object != null) {
                                ActiveBannerInfo bannerInfo = new ActiveBannerInfo();
                                bannerInfo.fromJson(object);
                                serviceInfo.liveActivityInfos.add(bannerInfo);
                            }
                        }
                    }
                }
                serviceData.serviceInfo = serviceInfo;
            }
        }

        ChatMessage2 message = new ChatMessage2();
        message.setServiceData(serviceData);
        message.setPriority(107);
        message.setUpdateTime(JavaTypesHelper.toLong(msg.uid, 0));
        message.setDisplayDuration(msg.time);

        messages.add(message);

        return messages;
    }

    // 解析字符串数组，忽略非字符串元素
    private static List<String> parseStringArray(JSONArray array) {
        List<String> userList = new ArrayList<>();
        if (array == null) {
            return userList;
        }

        try {
            for (int j = 0; j < array.length(); j++) {
                if (array.get(j) == null ||
                        !(array.get(j) instanceof String)) {
                    continue;
                }

                userList.add((String) array.get(j));
            }
        } catch (JSONException e) {
            // ignored
        }

        return userList;
    }
}
