/*
 * Loads the find-room feed page by page from the room/onlineparty API and keeps it as one flat
 * list of live rooms, party appointments, an optional empty-room tip and a trailing load-more
 * item. refreshMessage sends the stored last_id cursor, and its callback parses each view, marks
 * the first room and the first appointment, and merges the result through concatDataList. Types 2
 * and 3 reset the cursor to start over. Type 4 appends to the current list. Other types clear the
 * list but keep the cursor. On any failure the cursor is restored, hasMore is cleared and
 * LoadCallback.fail is called.
 */
package com.baidu.rap.app.clubhouse.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity;
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity;
import com.baidu.rap.app.clubhouse.model.entity.CreateHomeMenuEntity;
import com.baidu.rap.app.clubhouse.model.entity.LoadMoreEntity;
import com.baidu.rap.app.clubhouse.model.entity.RoomAppointmentEntity;
import com.baidu.rap.app.clubhouse.model.entity.RoomEntity;
import com.baidu.rap.app.clubhouse.model.entity.RoomFeed;
import com.baidu.rap.app.clubhouse.model.entity.SimpleTipItemEntity;
import com.baidu.rap.app.news.data2.LoadCallback;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;
import common.utils.LogUtils2;
import common.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 找房间Model，空派对预告，正在直播和派对预告都属于同一个Model
 *
 */
public class RoomFeedModel extends BaseModel {

    private static final String TAG = "找房间";

    /**
     * Preference key for the stored refresh timestamp, read together with mTabType.
     */
    public static final String REFRESH_LAST_TIME = "refresh_last_time";

    /**
     * Paging cursor sent as last_id. It is empty for the first page and is replaced by the last_id
     * of each RoomFeed view.
     */
    private String mLastID = "";

    /**
     * Copy of the cursor taken before each request, so a failed response can put the cursor back.
     */
    private String mLastRecallInfo;

    private long mLastTimestamp; // 上一次的刷新时间戳
    private long mCurrTimestamp; // 当前的刷新时间戳

    private boolean mHasMore;

    /**
     * A copy-on-write list lets readers holding the result of getDataList iterate while the
     * callback rewrites it. Changes to the list are made under the model's lock.
     */
    private volatile CopyOnWriteArrayList<BaseEntity> mDataList =
            new CopyOnWriteArrayList<>();

    /**
     * Set at the start of refreshMessage and cleared when its callback finishes, whether it
     * succeeds or fails.
     */
    private boolean mIsRefreshing;

    public final String mTabType;

    private boolean mHasAuth = false;

    // 已经设置为第一个的房间是否存在
    private boolean mIsRoomFeedFirst = false;
    // 已经设置为第一个房间预告是否存在
    private boolean mIsRoomAppointmentFeedFirst = false;

    public RoomFeedModel(final String tabType) {
        mTabType = tabType;
        // Reads the stored last refresh time, keyed by REFRESH_LAST_TIME and mTabType.
        mLastTimestamp = PrefsUtils.getLong3(REFRESH_LAST_TIME, mTabType);
    }

    @Override
    public synchronized List<BaseEntity> getDataList() {
        // Returns the live list itself, not a copy, so callers see later refreshes. The lock
        // covers only reading the field.
        return mDataList;
    }

    @Override
    public void refreshData(final Context context, final LoadCallback loadCallback,
                            final int type) {
        // Every refresh type, 4 included, goes to refreshMessage with the same arguments.
        if (type == 4) {
            refreshMessage(context, loadCallback, type);
        } else {
            refreshMessage(context, loadCallback, type);
        }
    }

    private synchronized void refreshMessage(final Context context, final LoadCallback loadCallback,
                                             final int refreshType) {
        // The method lock covers only the state reset and issuing the call; the response is
        // handled later in the callback, outside this lock.
        mIsRefreshing = true;
        // Types 2 and 3 restart from the first page: empty cursor, no more pages, and timestamps
        // reloaded.
        if (refreshType == 2
                || refreshType == 3) {
            mLastTimestamp = PrefsUtils.getLong3(REFRESH_LAST_TIME, mTabType);
            mCurrTimestamp = 0;
            mLastID = "";
            mHasMore = false;
        }

        mLastRecallInfo = mLastID;
        MVideoClient.getInstance()
                .call(request(mLastID), new MVideoCallback() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        // Items from this response are gathered here and merged into mDataList
                        // only at the end.
                        final List<BaseEntity> dataList = new ArrayList<BaseEntity>();

                        try {
                            // Every type except 4 drops the current list and the first-item flags.
                            // Type 4 keeps them, so new rows follow earlier pages and no second
                            // item is marked first.
                            if (refreshType != 4) {
                                synchronized (RoomFeedModel.this) {
                                    mIsRoomFeedFirst = false;
                                    mIsRoomAppointmentFeedFirst = false;
                                    mDataList.clear();
                                }
                            }

                            JSONObject dataJson = response.optJSONObject("data");
                            if (dataJson != null) {
                                JSONArray views = dataJson.optJSONArray("views");
                                if (views != null) {
                                    for (int i = 0; i < views.length(); i++) {
                                        BaseEntity entity =
                                                BaseEntity.parseToObject(views.optJSONObject(i));
                                        // A RoomFeed view carries the paging state and the live
                                        // rooms. Its last_id and has_more are stored even when its
                                        // room list is empty, and a later RoomFeed in the same
                                        // response overwrites them.
                                        if (entity instanceof RoomFeed) {
                                            final RoomFeed roomFeed = (RoomFeed) entity;
                                            if (roomFeed.getLast_id() != null) {
                                                mLastID = roomFeed.getLast_id();
                                            }
                                            if (roomFeed.getHas_more() != null) {
                                                mHasMore = roomFeed.getHas_more();
                                                LogUtils2.debug(TAG, "mHasMore : " + mHasMore);
                                            }
                                            ArrayList<RoomEntity> list = roomFeed.getRoom_list();
                                            if (list == null || list.isEmpty()) {
                                                continue;
                                            }
                                            LogUtils2.debug(TAG, "正在直播的房间 : " + list.size());
                                            for (RoomEntity roomEntity : list) {
                                                roomEntity.setTpl_name(FeedViewType.ROOM_FEED);
                                                // Only the first room seen since the flags were last
                                                // reset gets first set.
                                                if (!mIsRoomFeedFirst) {
                                                    // 首个直播房间
                                                    roomEntity.setFirst(true);
                                                    mIsRoomFeedFirst = true;
                                                }
                                            }
                                            dataList.addAll(list);
                                        } else if (entity instanceof RoomAppointmentEntity) {
                                            RoomAppointmentEntity appointmentEntity =
                                                    (RoomAppointmentEntity) entity;
                                            ArrayList<AppointmentEntity> list =
                                                    appointmentEntity.getAppointment_room();

                                            // An appointment_party view adds its entries one by
                                            // one, and an appointment_room view is added whole as
                                            // a single item. Any other tpl_name, or a null list,
                                            // adds nothing.
                                            if (list != null && TextUtils
                                                    .equals(entity.getTpl_name(),
                                                            FeedViewType.APPOINTMENT_PARTY_FEED)) {

                                                for (AppointmentEntity appointment : list) {
                                                    appointment.setTpl_name(
                                                            FeedViewType.APPOINTMENT_PARTY_FEED);

                                                    if (!mIsRoomAppointmentFeedFirst) {
                                                        appointment.setFirst(true); // 首个预约直播
                                                        mIsRoomAppointmentFeedFirst = true;
                                                    }
                                                }

                                                LogUtils2.debug(TAG, "派对预告列表 : " + list.size());
                                                LogUtils2.debug(TAG, "mIsRoomFeedFirst : " + mIsRoomFeedFirst);

                                                /*
                                                 * 直播房间为空时，在预约房间前加入空派对提示
                                                 */
                                                if (!mIsRoomFeedFirst) {
                                                    // The tip depends on view order: it appears only if
                                                    // no room was marked first before this view. For
                                                    // example, views holding only an appointment_party
                                                    // with 3 entries give the tip plus 3 appointments,
                                                    // which is 5 items once load-more is added.
                                                    SimpleTipItemEntity entityEmpty = new SimpleTipItemEntity();
                                                    entityEmpty.setTpl_name(FeedViewType.NO_LIVING_ROOM_TPL);
                                                    dataList.add(entityEmpty);
                                                }

                                                dataList.addAll(list);
                                            } else if (list != null && TextUtils
                                                    .equals(entity.getTpl_name(),
                                                            FeedViewType.APPOINTMENT_ROOM)) {
                                                LogUtils2.debug(TAG, "预约集合信息 : " + list.size());
                                                dataList.add(entity);
                                            }
                                        }
                                    }
                                }
                            }

                            // A full refresh with views [room_feed with 2 rooms, appointment_party
                            // with 3] gives 2 rooms and 3 appointments with no tip, which becomes
                            // 6 items ending in load-more after the merge.
                            concatDataList(dataList, refreshType);

                            // Cleared before success is called, so the callback sees the model as
                            // idle.
                            mIsRefreshing = false;
                            loadCallback.success(refreshType);
                        } catch (Exception e) {
                            // A parse error restores the cursor saved before the request, so the
                            // same page can be asked for again.
                            mLastID = mLastRecallInfo;
                            e.printStackTrace();
                            mIsRefreshing = false;
                            mHasMore = false;
                            loadCallback.fail("获取失败", 3, "");
                        }
                    }

                    @Override
                    public void onFailure(final Exception error) {
                        // A network failure is handled the same way as a parse error: cursor
                        // restored, hasMore cleared, and fail called with code 3.
                        mLastID = mLastRecallInfo;
                        mHasMore = false;
                        mIsRefreshing = false;
                        loadCallback.fail("获取失败", 3, "");
                    }
                });
    }

    /**
     * The parameter shadows the field, so the request carries the cursor value from the moment it
     * is built.
     */
    private MVideoRequest request(final String mLastID) {
        return new MVideoRequest() {

            @Override
            public String getApiName() {
                return "room/onlineparty";
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> requestList = new ArrayList<Pair<String, String>>();

                requestList.add(new Pair<String, String>("last_id", mLastID));

                return requestList;
            }
        };
    }

    /**
     * Keeps a non-empty list ending in a load-more item that shows the latest mHasMore. For
     * example, [r1, r2, LM] plus [r3] becomes [r1, r2, r3, LM], reusing the same LM object.
     */
    private synchronized void concatDataList(final List<BaseEntity> dataList,
                                             final int refreshType) {
        if (mDataList.isEmpty()) {
            // An empty list with an empty result stays empty, with no load-more item.
            if (dataList.isEmpty()) {
                return;
            }

            mDataList.addAll(dataList);

            LoadMoreEntity entity = new LoadMoreEntity();
            entity.setHasMore(mHasMore);
            entity.setTpl_name(FeedViewType.DISCOVER_TPL_LOAD_MORE);
            mDataList.add(entity);
        } else {
            BaseEntity lastItem = mDataList.get(mDataList.size() - 1);
            if (lastItem != null
                    && FeedViewType.DISCOVER_TPL_LOAD_MORE.equals(lastItem.getTpl_name())) {
                // The cast assumes that any item named loadmore is a LoadMoreEntity.
                LoadMoreEntity loadMoreEntity = (LoadMoreEntity) lastItem;
                loadMoreEntity.setHasMore(mHasMore);
                // The load-more item is removed and then re-added, so the new items land before
                // it.
                mDataList.remove(mDataList.size() - 1);

                mDataList.addAll(dataList);

                mDataList.add(loadMoreEntity);
            } else {
                mDataList.addAll(dataList);

                LoadMoreEntity entity = new LoadMoreEntity();
                entity.setHasMore(mHasMore);
                entity.setTpl_name(FeedViewType.DISCOVER_TPL_LOAD_MORE);
                mDataList.add(entity);
            }
        }
    }

    @Override
    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    @Override
    public boolean getHasMore() {
        LogUtils2.debug(TAG, "getHasMore，mHasMore : " + mHasMore);
        return mHasMore;
    }

    public boolean getHasAuth() {
        return mHasAuth;
    }

    List<CreateHomeMenuEntity> mMenuEntities;

    public List<CreateHomeMenuEntity> getMenuList() {
        return mMenuEntities;
    }
}
