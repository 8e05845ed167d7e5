/*
 * Loads the find-room feed page by page and keeps it as one list for display. A refresh records
 * the current recall_info cursor and sends it to the room/feedlist API. On a response it replaces
 * or extends the list and updates the cursor, the has-more and start-permission flags and the
 * start menu, then reports success or failure through the callback. The list and flags are shared
 * between callers and the network callback; list writes run under this object's lock. A non-empty
 * list ends with a loadmore entry carrying the latest has-more flag.
 */
package com.baidu.rap.app.clubhouse.model;

import android.content.Context;
import android.util.Pair;

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity;
import com.baidu.rap.app.clubhouse.model.entity.CreateHomeMenuEntity;
import com.baidu.rap.app.clubhouse.model.entity.LoadMoreEntity;
import com.baidu.rap.app.news.callback.DataCallback;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;
import common.utils.LogUtil;
import common.utils.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindRoomFeedModel extends BaseModel {
    private static final String TAG = "找房间";
    /**
     * Preference key under which a per-tab timestamp is read at construction and on refresh types
     * 2 and 3.
     */
    public static final String REFRESH_LAST_TIME = "refresh_last_time";
    private long mCurrTimestamp;
    private long mLastTimestamp;
    /**
     * Paging cursor sent with each request and replaced from each good response; it is reset to
     * empty on refresh types 2 and 3.
     */
    private String mRecallInfo = "";
    /**
     * Cursor as it was before the in-flight request; it is restored on failure so the next call
     * asks for the same page again.
     */
    private String mLastRecallInfo;
    private boolean mIsRefreshing;
    /**
     * Copy-on-write so readers can iterate while the network callback clears or appends; the
     * reference is never reassigned in this class.
     */
    private volatile CopyOnWriteArrayList<BaseEntity> mDataList = new CopyOnWriteArrayList<>();
    /**
     * Tab key that scopes the stored refresh timestamp.
     */
    public final String mTabType;
    //找房间下滚动刷新是否有更多数据的状态
    private boolean mHasMore;
    //是否有开播权限
    private boolean mHasAuth = false;
    // 开播菜单列表
    List<CreateHomeMenuEntity> mMenuEntities;

    public FindRoomFeedModel(String tabType) {
        mTabType = tabType;
        mLastTimestamp = PrefUtil.getLong(REFRESH_LAST_TIME, mTabType);
    }

    @Override
    public synchronized List<BaseEntity> getDataList() {
        return mDataList;
    }

    @Override
    public void refreshData(final Context context, final DataCallback callback, final int refreshType) {
        // Both branches call refreshMessage with the same arguments, so every refresh type takes
        // one path.
        if (refreshType == 4) {
            refreshMessage(context, callback, refreshType);
        } else {
            refreshMessage(context, callback, refreshType);
        }
    }

    private synchronized void refreshMessage(final Context context, final DataCallback callback,
                                             final int refreshType) {
        mIsRefreshing = true;
        // Types 2 and 3 restart paging by clearing the cursor; type 4 and other types keep the
        // current cursor.
        if (refreshType == 2 || refreshType == 3) {
            mLastTimestamp = PrefUtil.getLong(REFRESH_LAST_TIME, mTabType);
            mCurrTimestamp = 0;
            mRecallInfo = "";
        }

        mLastRecallInfo = mRecallInfo;
        MVideoClient.getInstance().call(request(mRecallInfo), new MVideoCallback() {
            @Override
            public void onResponse(JSONObject data) {
                List<BaseEntity> entityList = new ArrayList<>();
                try {
                    // Every type except 4 empties the list before parsing; type 4 keeps the
                    // existing items and appends the new page.
                    if (refreshType != 4) {
                        synchronized (FindRoomFeedModel.this) {
                            mDataList.clear();
                        }

                    }

                    JSONObject dataObj = data.optJSONObject("data");
                    if (dataObj != null) {

                        mHasMore = dataObj.optBoolean("has_more");
                        mRecallInfo = dataObj.optString("recall_info");
                        mHasAuth = dataObj.optBoolean("has_auth");
                        LogUtil.log(TAG,"mHasAuth : " + mHasAuth);
                        LogUtil.log(TAG,"mHasMore : " + mHasMore);

                        // 解析开播菜单
                        JSONArray dropdownButton = dataObj.optJSONArray("dropdown_button");
                        // The menu list is replaced only when the response carries a non-empty
                        // dropdown_button array; otherwise the previous list is kept, which is
                        // null until the first such response.
                        if (dropdownButton != null && dropdownButton.length() > 0) {
                            mMenuEntities = new ArrayList<>();
                            for (int j = 0; j < dropdownButton.length(); j++) {
                                JSONObject dropdownObj = dropdownButton.getJSONObject(j);
                                if (dropdownObj != null) {
                                    String mMenuId = dropdownObj.optString("menu_id");
                                    String mMenuName = dropdownObj.optString("name");
                                    String mMenuCover = dropdownObj.optString("cover");
                                    String mMenuAction = dropdownObj.optString("action");
                                    CreateHomeMenuEntity menuEntity = new CreateHomeMenuEntity(mMenuId,
                                            mMenuName, mMenuCover, mMenuAction);
                                    mMenuEntities.add(menuEntity);
                                }
                            }
                        }

                        JSONArray viewsArr = dataObj.optJSONArray("views");
                        if (viewsArr != null) {
                            for (int i = 0; i < viewsArr.length(); i++) {
                                JSONObject viewObj = viewsArr.optJSONObject(i);
                                String tplName = viewObj.optString("tpl_name");

                                // skip unknown templates so the refresh still completes
                                if (!FeedViewType.isTypeValid(tplName)) {
                                    continue;
                                }

                                entityList.add(BaseEntity.parseToObject(viewObj));
                                LogUtil.log(TAG, "getTplName : " + tplName);
                            }
                        }
                    }

                    // Merging happens only after the whole response has parsed; an exception
                    // anywhere above skips it and goes to the catch.
                    concatDataList(entityList, refreshType);
                    mIsRefreshing = false;
                    callback.success(refreshType);

                } catch (Exception e) {
                    // A parse error is handled like a network failure: the cursor is restored,
                    // mHasMore becomes false and the callback gets code 3.
                    mRecallInfo = mLastRecallInfo;
                    e.printStackTrace();
                    mIsRefreshing = false;
                    mHasMore = false;
                    callback.fail("获取失败", 3, "");
                }
            }

            @Override
            public void onFailure(Exception e) {
                mRecallInfo = mLastRecallInfo;
                mHasMore = false;
                mIsRefreshing = false;
                callback.fail("获取失败", 3, "");
            }
        });
    }


    /**
     * Builds a one-off request for the room/feedlist API whose only parameter is the given cursor.
     */
    private MVideoRequest request(final String recallInfo) {
        return new MVideoRequest() {

            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> pairList = new ArrayList<>();
                pairList.add(new Pair<>("recall_info", recallInfo));
                return pairList;
            }

            @Override
            public String getApiName() {
                return "room/feedlist";
            }
        };
    }

    /**
     * Keeps the loadmore footer last. An empty list with an empty page stays empty. An empty list
     * gets the page plus a new footer. A list ending in a footer has the page inserted before it
     * and the footer's flag refreshed, e.g. [A, B, footer] plus [C] becomes [A, B, C, footer].
     */
    private synchronized void concatDataList(final List<BaseEntity> entityList, final int refreshType) {
        if (mDataList.isEmpty()) {
            if (entityList.isEmpty()) {
                return;
            }
            mDataList.addAll(entityList);
            LoadMoreEntity loadMoreEntity = new LoadMoreEntity();
            loadMoreEntity.setHasMore(mHasMore);
            loadMoreEntity.setTpl_name("loadmore");

            mDataList.add(loadMoreEntity);
        } else {
            BaseEntity baseEntity = mDataList.get(mDataList.size() - 1);
            if (baseEntity != null && "loadmore".equals(baseEntity.getTpl_name())) {
                // The cast relies on LoadMoreEntity being the only kind of entry carrying the tpl
                // name loadmore.
                LoadMoreEntity loadMoreEntity = (LoadMoreEntity) baseEntity;
                loadMoreEntity.setHasMore(mHasMore);
                // The footer is removed and re-added so the new items land before it rather than
                // after.
                mDataList.remove(mDataList.size() - 1);
                mDataList.addAll(entityList);
                mDataList.add(loadMoreEntity);
            } else {
                // A list whose last item is not a footer gets the page followed by a fresh footer.
                mDataList.addAll(entityList);
                LoadMoreEntity loadMoreEntity = new LoadMoreEntity();
                loadMoreEntity.setHasMore(mHasMore);
                loadMoreEntity.setTpl_name("loadmore");
                mDataList.add(loadMoreEntity);
            }
        }
    }

    @Override
    public boolean isRefreshing() {
        return mIsRefreshing;
    }


    @Override
    public boolean getHasMore() {
        // Reads false after any failed refresh, until a later good response sets it again.
        LogUtil.log(TAG, "getHasMore，mHasMore : " + mHasMore);
        return mHasMore;
    }

    /**
     * Start-permission flag from the latest good response; it is false until then, and failures
     * leave it unchanged.
     */
    public boolean getHasAuth() {
        return mHasAuth;
    }

    /**
     * May return null until a response with a non-empty menu arrives; it returns the stored list
     * itself.
     */
    public List<CreateHomeMenuEntity> getMenuList() {
        return mMenuEntities;
    }
}
