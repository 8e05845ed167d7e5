/*
 * Loads one user's follow list from the "interact/followlist" API, page by page, and passes each
 * entry into the FeedLoader pipeline. doInitialize and doLoadMore both call request, which sends
 * the current page number mPn with mUk. A response reports load start, one item per entry, then
 * load end, and mPn moves on only after a non-empty page. An empty page shows an empty-state
 * message chosen by fromSearchAtUser, while errors, failures and a cancelled re-login all go to
 * notifyError.
 */
package com.baidu.rap.app.mine.data;

import android.util.Pair;

import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedAction;
import com.baidu.rap.app.feed.framework.FeedLoader;
import com.baidu.rap.app.follow.FollowItemFactories;
import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.api.ReLoginCallback;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowUserDataLoader extends FeedLoader {
    private String mExt;
    private FeedAction mFeedAction;
    private boolean isRec = false;
    /**
     * One-based page number; it only increases, since no method here resets it.
     */
    private int mPn = 1;
    private int mRn = 10;
    private String mUk;
    private FollowItemFactories mStyle;
    private boolean fromSearchAtUser;

    public FollowUserDataLoader(String ext, FollowItemFactories style, String uk, FeedAction feedAction) {
        this(ext, style, uk, feedAction, false);
    }

    /**
     * fromSearchAtUser only decides which empty-state text is shown.
     */
    public FollowUserDataLoader(String ext, FollowItemFactories style, String uk, FeedAction feedAction, boolean fromSearchAtUser) {
        this.mExt = ext;
        this.mStyle = style;
        this.mUk = uk;
        this.mFeedAction = feedAction;
        this.fromSearchAtUser = fromSearchAtUser;
    }

    /**
     * Refresh does nothing, so it neither resets mPn nor reloads the list.
     */
    @Override
    protected void doRefresh() {

    }

    @Override
    protected void doLoadMore() {
        request();
    }

    @Override
    protected void doInitialize() {
        request();
    }

    private void request() {
        MVideoRequest request = followListRequest(mPn, mUk);
        // ReLoginCallback wraps the response handler. After a successful re-login, request runs
        // again with the same mPn; if the login is cancelled, the re-login hint is reported as an
        // error.
        MVideoClient.getInstance().call(request, new ReLoginCallback(new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If "data" is missing, data is null and the next call throws, which the catch
                    // below turns into notifyError.
                    JSONObject data = response.optJSONObject("data");
                    notifyLoadStart(response);
                    // Any has_more above zero means more pages. getInt throws when the key is
                    // absent, which ends in notifyError.
                    boolean hasMore = data.getInt("has_more") > 0;
                    JSONArray followList = data.optJSONArray("follow_list");
                    if (followList != null && followList.length() > 0) {
                        for (int i = 0; i < followList.length(); i++) {
                            // Each entry goes in as item type 1; optJSONObject gives null for
                            // entries that are not objects.
                            notifyLoadItem(1, followList.optJSONObject(i));
                        }
                        notifyLoadEnd(hasMore, response);
                        // The page advances only here. For example, a first page with 10 entries
                        // makes the next load ask for pn=2.
                        mPn++;
                    } else {
                        // An empty page neither calls notifyLoadEnd nor advances mPn.
                        if (fromSearchAtUser) {
                            notifyEmpty(Application.getApplicationInstance().getString(R.string.have_no_follow_anyone),
                                    R.drawable.no_data);
                        } else {
                            notifyEmpty(Application.getApplicationInstance().getString(R.string.follow_no_data),
                                R.drawable.no_data);
                        }
                    }
                    // Also runs after an empty page whose has_more is 0.
                    if (!hasMore) {
                        nomore();
                    }
                } catch (Exception e) {
                    notifyError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Exception ex) {
                notifyError(ex.getMessage());
            }
        }, new LoginCallback2() {
            @Override
            public void onSuccess() {
                request();
            }

            @Override
            public void onCancel() {
                notifyError(ReLoginCallback.Companion.getReLoginHint());
            }
        }));
    }

    /**
     * pn and uk are fixed when the request is built, so each request carries the page number
     * current at that call.
     */
    private MVideoRequest followListRequest(final int pn, final String uk) {
        return new MVideoRequest() {

            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> parameters = new ArrayList<>();
                parameters.add(Pair.create("pn", String.valueOf(pn)));
                parameters.add(Pair.create("uk", uk));
                return parameters;
            }

            @Override
            public String getApiName() {
                return "interact/followlist";
            }
        };
    }

    /**
     * Empty hook, called whenever the server reports no more pages.
     */
    public void nomore() {
    }
}
