/*
 * Sends follow and unfollow requests to the interact/follow API and reports the outcome through
 * FollowCallback. toggleFollow derives the operation from the author's current follow flag and
 * flips that flag on success, while requestFollow takes the operation from its caller and leaves
 * local state alone. Both wrap their MVideoCallback in a ReLoginCallback whose login callback
 * re-sends the same request on login success or reports code 102001 on cancel. Failures map to
 * code 8 for a non-zero errno, 1 for an exception while handling the response, and 3 for a
 * transport failure, which also shows a toast.
 */
package com.baidu.rap.app.follow;

import android.util.Pair;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.follow.data.RapAuthorInfo;
import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.api.ReLoginCallback;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 关注相关网络请求，内部维护UI逻辑
 */
public class FollowManager {

    /**
     * Sent as the op_type parameter in decimal form, so ADD_FOLLOW goes out as "1" and
     * CANCEL_FOLLOW as "2".
     */
    public static final int ADD_FOLLOW = 1;
    public static final int CANCEL_FOLLOW = 2;

    public interface FollowCallback {
        void onSuccess();

        void onFailure(int errorCode, String errMsg);
    }

    /**
     * 关注/取消关注
     *
     * @param authorInfo 需要关注/取消关注的作者
     * @param callback   回调设置
     */
    public static void toggleFollow(final RapAuthorInfo authorInfo,
                                    final FollowCallback callback) {
        // The flag is read when the request is built: an author already followed yields
        // CANCEL_FOLLOW, otherwise ADD_FOLLOW; callers must pass a non-null callback, since only
        // onCancel checks it.
        int type = authorInfo.getFollowInfo().isFollow() ? CANCEL_FOLLOW : ADD_FOLLOW;
        MVideoRequest request = buildFollowRequest(type, authorInfo.getUk());
        MVideoClient.getInstance().call(request, new ReLoginCallback(new MVideoCallback() {
            @Override
            public void onResponse(JSONObject data) {
                try {
                    // optInt returns 0 when errno is absent, so a response without it counts as
                    // success.
                    if (data.optInt("errno") == 0) {
                        // The flag is flipped only on errno 0, so after success it matches the
                        // operation that was sent.
                        authorInfo.getFollowInfo().setFollow(!authorInfo.getFollowInfo().isFollow());
                        callback.onSuccess();
                    } else {
                        callback.onFailure(8, data.optString("errmsg"));
                    }
                } catch (Exception ex) {
                    try {
                        callback.onFailure(1, "请求失败");
                    } catch (Exception e) {
                        callback.onFailure(1, "请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Exception ex) {
                callback.onFailure(3, "请求失败");
                // The flag is still unchanged here, so a true value means an unfollow was
                // attempted and picks the cancel-follow message.
                if (authorInfo.getFollowInfo().isFollow()) {
                    ToastUtil2.showToastText(Application.getApplicationInstance().getResources().
                            getString(R.string.cancel_follow_failed));
                } else {
                    ToastUtil2.showToastText(Application.getApplicationInstance().getResources().
                            getString(R.string.follow_failed));
                }
            }
        }, new LoginCallback2() {
            @Override
            public void onSuccess() {
                // After login the whole toggle restarts, recomputing the operation from the flag
                // at that moment.
                FollowManager.toggleFollow(authorInfo, callback);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailure(102001, ReLoginCallback.Companion.getReLoginHint());
                }
            }
        }));
    }

    /**
     * Unlike toggleFollow, this trusts opType as given and never touches any author's follow
     * state.
     */
    public static void requestFollow(final int opType, final String uk, final FollowCallback callback) {
        MVideoRequest request = buildFollowRequest(opType, uk);
        MVideoClient.getInstance().call(request, new ReLoginCallback(new MVideoCallback() {
            @Override
            public void onResponse(JSONObject data) {
                try {
                    if (data.optInt("errno") == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(8, data.optString("errmsg"));
                    }
                } catch (Exception ex) {
                    try {
                        callback.onFailure(1, "请求失败");
                    } catch (Exception e) {
                        callback.onFailure(1, "请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Exception ex) {
                callback.onFailure(3, "请求失败");
                // The toast matches the opType that was requested.
                ToastUtil2.showToastText(Application.getApplicationInstance().getResources().
                        getString(opType == CANCEL_FOLLOW ? R.string.cancel_follow_failed
                                : R.string.follow_failed));
            }
        }, new LoginCallback2() {
            @Override
            public void onSuccess() {
                // After login the same opType and uk are sent again with the original callback.
                FollowManager.requestFollow(opType, uk, callback);
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailure(102001,
                            ReLoginCallback.Companion.getReLoginHint());
                }
            }
        }));

    }

    /**
     * Parameters are assembled each time getParameters is called, from the captured uk and opType,
     * in uk then op_type order.
     */
    private static MVideoRequest buildFollowRequest(final int opType, final String uk) {
        return new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(Pair.create("uk", uk));
                params.add(Pair.create("op_type", String.valueOf(opType)));
                return params;
            }

            @Override
            public String getApiName() {
                return "interact/follow";
            }
        };
    }
}
