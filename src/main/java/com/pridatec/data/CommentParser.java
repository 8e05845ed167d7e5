/*
 * Turns a JSON comment response into CommentList and Comment objects. parse reads the page flag,
 * the optional detail and the list. parseList maps each array entry through parseComment, and
 * parseComment calls parseList again for reply_list, so replies nest as deep as the JSON does.
 * Missing keys never throw: the opt getters give "", 0 or null, and integer flags count as true
 * only when equal to 1.
 */
package com.pridatec.data;

import com.baidu.haokan.time.DateUtils2;
import com.pridatec.model.Comment;
import com.pridatec.model.CommentItem;
import com.pridatec.model.CommentQuote;
import com.pridatec.follow.FollowInfo;
import com.pridatec.model.UserInfo;

import common.bean.MedalLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentParser {
    public static CommentList parse(JSONObject data) {
        CommentList commentList = new CommentList();
        // has_more is an integer flag: 1 gives true, while 0, any other number or a missing key
        // gives false.
        commentList.setHasMore(data.optInt("has_more") == 1 ? true : false);
        JSONObject detailObj = data.optJSONObject("detail");
        if (detailObj != null) {
            commentList.setDetail(parseComment(detailObj));
        }
        commentList.setComments(parseList(data.optJSONArray("list")));
        return commentList;
    }

    private static List<CommentItem> parseList(JSONArray listArr) {
        List<CommentItem> list = new ArrayList<>();
        // Returns an empty list, never null, for a missing or empty array, so callers can iterate
        // without checks.
        if (listArr == null || listArr.length() == 0) {
            return list;
        }

        if (listArr != null && listArr.length() > 0) {
            for (int i = 0; i < listArr.length(); i++) {
                JSONObject listObj = listArr.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the result can be shorter than
                // the array.
                if (listObj != null) {
                    list.add(parseComment(listObj));
                }

            }
        }

        return list;
    }

    public static Comment parseComment(JSONObject commentObj) {
        Comment comment = new Comment();
        comment.setReplyId(commentObj.optString("reply_id"));
        comment.setParentId(commentObj.optString("parent_id"));
        // create_time arrives in seconds and is stored in milliseconds: 90 becomes 90000, and a
        // missing value gives 0.
        long timestamp = commentObj.optLong("create_time") * 1000;
        comment.setCreateTime(timestamp);
        // The display text is derived from the millisecond value set just above, so setCreateTime
        // must come first.
        comment.setTimeText(DateUtils2.formatRelativeTime(comment.getCreateTime()));
        comment.setLikeCount(commentObj.optInt("like_count"));
        comment.setLikeCountStr(commentObj.optString("like_count_str"));
        comment.setContent(commentObj.optString("content"));
        comment.setAuthor(commentObj.optInt("is_author") == 1 ? true : false);
        comment.setSelf(commentObj.optInt("is_self") == 1 ? true : false);
        comment.setUped(commentObj.optInt("is_uped") == 1 ? true : false);
        comment.setReplyCount(commentObj.optInt("reply_count"));
        comment.setUserInfo(parseUserInfo(commentObj));

        JSONObject quoteObj = commentObj.optJSONObject("reply_to_comment");
        // A CommentQuote is attached even when there is no reply_to_comment object; in that case
        // its fields are left unset.
        CommentQuote quote = new CommentQuote();
        if (quoteObj != null) {
            quote.setReplyId(quoteObj.optString("reply_id"));
            quote.setParentId(quoteObj.optString("parent_id"));
            quote.setContent(quoteObj.optString("content"));
            quote.setUserInfo(parseUserInfo(quoteObj));
        }
        comment.setQuote(quote);
        comment.setReplies(parseList(commentObj.optJSONArray("reply_list")));

        return comment;
    }

    /**
     * Reads the nested user_info object of the given comment or quote; without it an empty
     * UserInfo is returned rather than null.
     */
    private static UserInfo parseUserInfo(JSONObject commentObj) {
        UserInfo userInfo = new UserInfo();
        JSONObject userObj = commentObj.optJSONObject("user_info");
        if (userObj != null) {
            userInfo.setUk(userObj.optString("uk"));
            userInfo.setName(userObj.optString("name"));
            userInfo.setAvatar(userObj.optString("avatar"));
            userInfo.setSign(userObj.optString("sign"));
            userInfo.setTplName(userObj.optString("tpl_name"));
            userInfo.setCmd(userObj.optString("cmd"));
            userInfo.setIdentityLabel(userObj.optString("identity_label"));
            userInfo.setInviterNick(userObj.optString("inviter_nick_name"));

            JSONObject followObj = userObj.optJSONObject("follow_info");
            // Attached whenever user_info exists, even if follow_info is absent, in which case it
            // keeps the values passed to its constructor here.
            FollowInfo followInfo = new FollowInfo(null, null, false, false, false);
            if (followObj != null) {
                followInfo.setType(followObj.optString("type"));
                followInfo.setId(followObj.optString("id"));
                followInfo.setShow(followObj.optInt("is_show") == 1 ? true : false);
                followInfo.setFans(followObj.optInt("is_fans") == 1 ? true : false);
                followInfo.setFollow(followObj.optInt("is_follow") == 1 ? true : false);
            }
            userInfo.setFollowInfo(followInfo);
            JSONArray medalInfos = userObj.optJSONArray("medal_list");
            // Medals are set only when medal_list is present; otherwise UserInfo keeps its own
            // default.
            if (medalInfos != null) {
                userInfo.setMedals(MedalLoader.parseMedalInfos(medalInfos));
            }
        }
        return userInfo;
    }
}
