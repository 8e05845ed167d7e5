/*
 * Sends comment actions (add, delete, vote, list, detail) and follow requests to the server
 * through MVideoClient. The isDynamic flag picks a dynamic/ or a comment/ API path. Each public
 * method builds an anonymous MVideoRequest whose getParameters supplies form pairs. It then
 * handles the JSON reply in an MVideoCallback, which reports to the caller's ListCallback,
 * BoolCallback or PairCallback and shows toasts. Transport failures in add, delete and vote, and
 * error replies in delete and vote, go through logPerformance. Add and follow handle errno 102001
 * by opening the comment page instead of reporting a result.
 */
package com.pridatec.actions;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.handler.TextFormatter;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.pridatec.CommentManager;
import com.pridatec.R2;
import com.pridatec.callback.LoadListener;
import com.pridatec.data.CommentList;
import com.pridatec.data.CommentParser;
import com.pridatec.data.Label;
import com.pridatec.model.Comment;
import com.pridatec.image.CommentHelper;

import common.log.LogErrorCodes;
import common.log.UbcHelper;
import common.message.EventData;
import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentApi {

    /**
     * Page size sent as the rn parameter by getCommentList and getCommentDetail; it is public and
     * not final, so changing it affects every later page request.
     */
    public static int  PAGE_SIZE = 10;
    /**
     * Shared by all addComment calls. A second call before the first response overwrites it; each
     * callback reports the index passed to its own call.
     */
    private static int  replyIndex= -1 ;

    /**
     * onSuccess gets a parsed list only when errno is 0 and the reply has a data object;
     * onFailure4 fires on a non-zero errno or on a transport failure.
     */
    public interface ListCallback {
        void onSuccess(CommentList list);
        void onFailure4();
    }

    /**
     * Receives true only when the follow reply has errno 0.
     */
    public interface BoolCallback {
        void onResult(boolean value);
    }

    /**
     * For addComment exactly one of the two comments is non-null; deleteComment passes null, null
     * and -1.
     */
    public interface PairCallback {
        void onResult(Comment comment, Comment secondComment, int replyIndex);
    }

    public static class CommentDraft {
        public String mVid;
        public String mText;
        public Label mImageInfo;
    }

    /**
     * Static, so one draft is shared by the whole process; getDraft returns the field as is, which
     * is null until assigned.
     */
    private static CommentDraft draft; // 草稿
    public static CommentDraft getDraft() {
        return draft;
    }


    /**
     * Posts a new comment, or a reply when replyId is non-empty; on success the parsed comment and
     * this call's replyIndex come back through callback.
     */
    public static void addComment(final boolean isDynamic, final Context context, final String nid,
                                  final String content, @Nullable final String replyId, final boolean isDetail,
                                  Label imageInfo, final PairCallback callback, final int replyIndex) {
        // Also stored statically; the response callback reports the value captured for this call.
        CommentApi.replyIndex  = replyIndex;
        try {
            // Building and dispatching the request sits inside try, so any exception here logs
            // code 3 with "encode exception" and shows the add-error toast instead of propagating.
            final MVideoRequest request = new MVideoRequest() {
                @Override
                public String getApiName() {
                    return isDynamic ? "dynamic/commentadd" : "comment/add";
                }

                @Override
                public List<Pair<String, String>> getParameters() {
                    final List<Pair<String, String>> params = new LinkedList<Pair<String, String>>();
                    params.add(Pair.create("nid", nid));
                    params.add(Pair.create("content", content));
                    // reply_id is sent only for replies; a null or empty replyId posts a top-level
                    // comment.
                    if (!TextUtils.isEmpty(replyId))
                        params.add(Pair.create("reply_id", replyId));
                    return params;
                }
            };
            MVideoClient.getInstance().call(request, new MVideoCallback() {
                @Override
                public void onResponse(final JSONObject response) {
                    // This errno hides the keyboard and opens the comment page through
                    // CommentManager; no callback or toast follows.
                    if (response.optInt("errno") == 102001) {
                        CommentManager.getInstance().hideKeyboard();
                        CommentManager.getInstance().openCommentPage(context,CommentManager.COMMENT, new LoadListener() {
                            @Override
                            public void onLoad() {

                            }

                            @Override
                            public void onRetry() {

                            }
                        });
                        return;
                    }
                    if (response.optInt("errno") == 0) {
                        JSONObject data = response.optJSONObject("data");
                        String errmsg = response.optString("errmsg");
                        // megnet_num defaults to 0 when data or the field is missing, so no event
                        // is posted and the success toast below is not suppressed.
                        int megnetnum = data != null ? data.optInt("megnet_num",0) : 0;
                        if( megnetnum > 0 ){
                            // Subscribers of event type 100024 receive the count itself; for
                            // example, megnet_num 3 posts an event carrying 3.
                            EventBus.getDefault().post(new EventData().setType(100024).setObject(megnetnum));
                        }
                        if (data != null) {
                            if (callback != null) {
                                // A reply posted outside the detail view is reported in the second
                                // slot, and a top-level comment or any post from the detail view
                                // in the first. Example: isDetail false with replyId "r1" gives
                                // onResult(null, reply, replyIndex).
                                if (!isDetail && !TextUtils.isEmpty(replyId)) {
                                    Comment comment = CommentParser.parseComment(data);
                                    callback.onResult(null, comment,replyIndex);
                                } else {
                                    Comment comment = CommentParser.parseComment(data);
                                    callback.onResult(comment, null,replyIndex);
                                }
                            }
                            //标记评论已发送
                            CommentHelper.setSendComment(true);
                            // The success toast needs a non-empty errmsg and no megnet count:
                            // errmsg "ok" with megnet_num 0 shows it, and the same with megnet_num
                            // 2 does not.
                            if (!TextUtils.isEmpty(errmsg) && megnetnum <= 0) {
                                ToastUtil2.showLongToast(R2.StringRes2.comment_add_success);
                            }
                        }
                    } else {
                        // Any other non-zero errno only shows the server's errmsg, if there is
                        // one; callback is not called and nothing is logged.
                        String errmsg = response.optString("errmsg");
                        if (!TextUtils.isEmpty(errmsg)) {
                            ToastUtil2.showLongText(errmsg);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Transport failures log code 3 with the exception message and notify only by
                    // toast; callback is not called.
                    logPerformance("perf_cmtadderror", isDetail, 3, e.getMessage());
                    ToastUtil2.showLongToast(R2.StringRes2.comment_add_error);
                }
            });
        } catch (Exception e) {
            logPerformance("perf_cmtadderror", isDetail, 3, "encode exception");
            ToastUtil2.showLongToast(R2.StringRes2.comment_add_error);
        }
    }

    /**
     * Deletes comment replyId under nid; on errno 0 the callback gets null, null, -1 as a plain
     * done signal.
     */
    public static void deleteComment(final boolean isDynamic, final Context context, final String nid, final String replyId, final boolean isDetail, final PairCallback callback) {
        final MVideoRequest request = new MVideoRequest() {
            @Override
            public String getApiName() {
                return isDynamic ? "dynamic/commentdelete" : "comment/delete";
            }
            
            @Override
            public List<Pair<String, String>> getParameters() {
                final List<Pair<String, String>> params = new LinkedList<Pair<String, String>>();
                params.add(Pair.create("nid", nid));
                params.add(Pair.create("reply_id", replyId));
                return params;
            }
        };
        MVideoClient.getInstance().call(request, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply is logged with code 6 and nothing is shown to the user.
                if (response == null) {
                    logPerformance("perf_cmtdelerror", isDetail, 6, "");
                    return;
                }
                // Unlike addComment, this errno only hides the keyboard and does not open the
                // comment page.
                if (response.optInt("errno") == 102001) {
                    CommentManager.getInstance().hideKeyboard();
                    return;
                }
                int errno = response.optInt("errno");
                if (errno == 0) {
                    // The success toast is tied to the callback, so with a null callback a delete
                    // completes silently.
                    if (callback != null) {
                        callback.onResult(null, null,-1);
                        ToastUtil2.showLongToast(R2.StringRes2.comment_dele_success);
                    }
                } else {
                    String errmsg = response.optString("errmsg");
                    // Server errors log code 8 with errno and errmsg joined; for example, errno 5
                    // and "fail" give "5fail".
                    logPerformance("perf_cmtdelerror", isDetail, 8, errno + errmsg);
                    ToastUtil2.showLongToast(R2.StringRes2.comment_dele_error);
                }
            }

            @Override
            public void onFailure(Exception e) {
                logPerformance("perf_cmtdelerror", isDetail, 3, e.getMessage());
                ToastUtil2.showLongToast(R2.StringRes2.comment_dele_error);
            }
        });
    }

    /**
     * Votes always use the non-dynamic comment/updown endpoint.
     */
    public static void voteComment(final String nid, final String replyId, final boolean isDetail, final boolean isUp) {
        updownComment(false, nid, replyId, isDetail, isUp);
    }
    
    /**
     * isUp true sends type=1, and false sends undo_type=1 instead. Only failures matter here,
     * since success has no callback or toast.
     */
    public static void updownComment(final boolean isDynamic, final String nid, final String replyId, final boolean isDetail, final boolean isUp) {
        final MVideoRequest request = new MVideoRequest() {
            @Override
            public String getApiName() {
                return isDynamic ? "dynamic/commentupdown" : "comment/updown";
            }
            
            @Override
            public List<Pair<String, String>> getParameters() {
                final List<Pair<String, String>> params = new LinkedList<Pair<String, String>>();
                params.add(Pair.create("nid", nid));
                params.add(Pair.create("reply_id", replyId));
                if (isUp) {
                    params.add(Pair.create("type", String.valueOf(1)));
                } else {
                    params.add(Pair.create("undo_type", String.valueOf(1)));
                }
                return params;
            }
        };
        MVideoClient.getInstance().call(request, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    logPerformance("perf_cmtpraiseerror", isDetail, 6, "");
                    return;
                }
                // This endpoint's result is read from status, not errno; a missing status reads as
                // 0 and so counts as success.
                int errno = response.optInt("status");
                if (errno != 0) {
                    String errmsg = response.optString("errmsg");
                    logPerformance("perf_cmtpraiseerror", isDetail, 8, errno + errmsg);
                    ToastUtil2.showLongToast(R2.StringRes2.comment_praise_error);
                }
            }

            @Override
            public void onFailure(Exception e) {
                logPerformance("perf_cmtpraiseerror", isDetail, 3, e.getMessage());
                ToastUtil2.showLongToast(R2.StringRes2.comment_praise_error);
            }
        });
    }

    /**
     * Returns without logging while the network is unavailable. Otherwise it builds a fixed-shape
     * legacy log entry in which only k, tab, code and message vary. A JSONException drops the
     * entry silently.
     */
    public static void logPerformance(String type, boolean isDetail, int errno, String msg) {
        JSONObject log = new JSONObject();
        try {
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
                return;
            }
            log.put("k", type);
            log.put("v", "");
            log.put("fromcache", 0);
            log.put("tab", isDetail ? "comment_detail" : "comment_list");
            log.put("tag", "");
            log.put("vid", "");
            log.put("url", TextFormatter.encode(""));
            log.put("style", "");
            log.put("duration", 0);
            log.put("code", errno);
            // LogErrorCodes builds the text from the caller's errno and msg, and the same errno is
            // also stored in code.
            log.put("message", LogErrorCodes.getErrorMessage(errno, msg));
            UbcHelper.logLegacy(BaseApplication.getContext(), log, true, false);
        } catch (JSONException e) {
        }
    }

    /**
     * Requests page number page of comments under nid, PAGE_SIZE per page, narrowed to replyId
     * when non-empty; an empty nid returns at once without calling the callback.
     */
    public static void getCommentList(final boolean isDynamic, final int page, final String nid, final String replyId,
                                      final boolean isDetail, final ListCallback callback) {
        if (TextUtils.isEmpty(nid)) {
            return;
        }
        final List<Pair<String, String>> params = new LinkedList<Pair<String, String>>();
        MVideoRequest request = new MVideoRequest() {
            @Override
            public String getApiName() {
                return isDynamic ? "dynamic/commentgetlist" : "comment/getlist";
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                params.add(Pair.create("nid", nid));
                params.add(Pair.create("pn", String.valueOf(page)));
                params.add(Pair.create("rn", String.valueOf(PAGE_SIZE)));
                if (!TextUtils.isEmpty(replyId)) {
                    params.add(Pair.create("reply_id", replyId));
                }
                return params;
            }
        };
        MVideoClient.getInstance().call(request, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("errno") == 0) {
                    JSONObject data = response.optJSONObject("data");
                    CommentList commentList = null;
                    if (data != null) {
                        if (isDetail) {
                            commentList = CommentParser.parse(data);
                        } else {
                            commentList = CommentParser.parse(data);
                        }
                    }
                    // errno 0 without a data object calls neither onSuccess nor onFailure4.
                    if (callback != null && commentList != null) {
                        callback.onSuccess(commentList);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure4();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailure4();
                }
            }
        });
    }

    /**
     * Same flow as getCommentList against the getdetail endpoint, with the same paging and
     * reply_id parameters.
     */
    public static void getCommentDetail(final boolean isDynamic, final int page, final String nid, final String replyId,
                                        final boolean isDetail, final ListCallback callback) {
        if (TextUtils.isEmpty(nid)) {
            return;
        }
        final List<Pair<String, String>> params = new LinkedList<Pair<String, String>>();
        MVideoRequest request = new MVideoRequest() {
            @Override
            public String getApiName() {
                return isDynamic ? "dynamic/commentgetdetail" : "comment/getdetail";
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                params.add(Pair.create("nid", nid));
                params.add(Pair.create("pn", String.valueOf(page)));
                params.add(Pair.create("rn", String.valueOf(PAGE_SIZE)));
                if (!TextUtils.isEmpty(replyId)) {
                    params.add(Pair.create("reply_id", replyId));
                }
                return params;
            }
        };
        MVideoClient.getInstance().call(request, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("errno") == 0) {
                    JSONObject data = response.optJSONObject("data");
                    CommentList commentList = null;
                    if (data != null) {
                        if (isDetail) {
                            commentList = CommentParser.parse(data);
                        } else {
                            commentList = CommentParser.parse(data);
                        }
                    }
                    if (callback != null && commentList != null) {
                        callback.onSuccess(commentList);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure4();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailure4();
                }
            }
        });
    }

    /**
     * Sends uk=userId and op_type as given; callback must be non-null, because every outcome
     * except errno 102001 calls it.
     */
    public static void followUser(final Context context, final int opType, final String userId, final BoolCallback callback) {
        final List<Pair<String, String>> params = new LinkedList<Pair<String, String>>();

        MVideoRequest request = new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                params.add(Pair.create("uk", userId));
                params.add(Pair.create("op_type", String.valueOf(opType)));
                return params;
            }

            @Override
            public String getApiName() {
                return "interact/follow";
            }
        };
        MVideoClient.getInstance().call(request, new MVideoCallback() {

            @Override
            public void onResponse(JSONObject response) {
                // This errno opens the comment page and returns without calling callback, so the
                // caller gets no result in this case.
                if (response.optInt("errno") == 102001) {
                    CommentManager.getInstance().openCommentPage(context,CommentManager.COMMENT, new LoadListener() {
                        @Override
                        public void onLoad() {

                        }

                        @Override
                        public void onRetry() {

                        }
                    });
                    return;
                }
                if (response.optInt("errno") == 0) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onResult(false);
            }
        });
    }
}
