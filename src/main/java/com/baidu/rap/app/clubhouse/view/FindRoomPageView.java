/*
 * Shows a pull-to-refresh list of room entries from FindRoomFeedModel, with a PageLoadingView in
 * front that switches among loading, empty and error states. Every fetch goes through
 * mDataModel.refreshData with a type code: 2 from init, 3 from retries and pull-down, and 4 from
 * the bottom-of-list check. Results come back through mRefreshCallback, which updates the adapter,
 * the overlay and the create-room button. The view registers with EventBus and
 * ClubHouseCallBackManager in init, and onDestroy must be called to undo both. Subscription-change
 * events patch matching items in place.
 */
package com.baidu.rap.app.clubhouse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.hao123.framework.ptr.PtrHandler;
import com.baidu.hao123.framework.utils.NetworkUtils;
import com.baidu.hao123.framework.widget.ToastUtil;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.clubhouse.ClubHouseCallBackManager;
import com.baidu.rap.app.clubhouse.fetcher.ClubHouseCallBack;
import com.baidu.rap.app.clubhouse.model.BaseModel;
import com.baidu.rap.app.clubhouse.model.FindRoomFeedModel;
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity;
import com.baidu.rap.app.clubhouse.model.entity.CreateHomeMenuEntity;
import com.baidu.rap.app.clubhouse.model.entity.FindRoomEntity;
import com.baidu.rap.app.clubhouse.model.entity.SubscribeChangedEntity;
import com.baidu.rap.app.clubhouse.utils.CommonKVUtils;
import com.baidu.rap.app.clubhouse.view.adapter.FeedAdapter;
import com.baidu.rap.app.home.container.ContainerPage;
import com.baidu.rap.app.news.view.FixLinearLayoutManager;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.rap.infrastructure.widget.ptr.PtrListManager;
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingAbs;

import common.ui.widget.PageLoadingView;
import common.utils.ResourceUtil;
import common.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindRoomPageView extends FrameLayout implements ContainerPage {

    private ViewGroup mRootContainer;
    private PtrClassicFrameLayout mPtrLayout;
    private PageLoadingView mLoadContainer;
    private RecyclerView mRecyclerview;
    /**
     * Created once in init by the model factory; its list is also the adapter's first data list.
     */
    private FindRoomFeedModel mDataModel;
    private FeedAdapter mFeedAdapter;
    private FixLinearLayoutManager mLayoutManager;

    private View mCreateClubHouseView;

    private TextView mFindRoom;
    private EditText mEditText;

    /**
     * Kept so onDestroy removes the same instance that init added.
     */
    private ClubHouseCallBack mClubHouseCallBack;

    public FindRoomPageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FindRoomPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FindRoomPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor. mRefreshCallback is already set here, because field
     * initializers run after super() and before the rest of the constructor body.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_ch_find_room_page, this);
        mRootContainer = (ViewGroup) findViewById(R.id.root_container);
        mPtrLayout = findViewById(R.id.find_room_ptrlayout);
        mRecyclerview = findViewById(R.id.find_room_recyclerview);
        mLoadContainer = findViewById(R.id.load_container);
        mCreateClubHouseView = findViewById(R.id.tv_create_clubhouse);

        mFindRoom = (TextView)findViewById(R.id.tv_find_room);
        mEditText = (EditText)findViewById(R.id.roomid);

        // The cast assumes the factory returns a FindRoomFeedModel for this key; any other type
        // throws ClassCastException here.
        mDataModel = (FindRoomFeedModel)BaseModel.createModel("findRoom");

        final List<BaseEntity> dataList = mDataModel.getDataList();
        mFeedAdapter = new FeedAdapter(context, dataList);
        mLayoutManager = new FixLinearLayoutManager(context);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mFeedAdapter);

        // The first fetch starts before the overlay is set up. initLoadingView below then shows
        // the list at once if the model already holds entries, and the loading state if it does
        // not.
        mDataModel.refreshData(context, mRefreshCallback, 2);

        // Retry from the error overlay: without network only a toast is shown and the state is
        // left alone. Otherwise the overlay goes back to state 0 and a type-3 fetch starts.
        mLoadContainer.getErrorView().setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtil.show(R.string.no_network);
                return;
            }
            mLoadContainer.setLoadingState(0);
            mDataModel.refreshData(Application.getInstance(), mRefreshCallback, 3);
        });

        mLoadContainer.getEmptyView().setBackgroundColor(ResourceUtil.getColor(R.color.color_F7F7F7));

        // Same retry path as the error view. After emptyView has hidden the pull layout, this
        // click is the way back from an empty result.
        mLoadContainer.getEmptyView().setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtil.show(R.string.no_network);
                return;
            }
            mLoadContainer.setLoadingState(0);
            mDataModel.refreshData(Application.getInstance(), mRefreshCallback, 3);
        });
        initLoadingView();
        // Places the center animation at 35% of screen height, e.g. 700 px on a 2000 px tall
        // screen; the int cast truncates any fraction.
        mLoadContainer.setCenterAnimationMarginTop((int) (ScreenUtils.getScreenHeight(getContext()) * 0.35));

        mPtrLayout.setRefreshEnabled(true);
        PtrListManager.getInstance().bindPtr(getContext(), mPtrLayout);

        PtrLoadingAbs ptrLoadingAbs = PtrListManager.getInstance().getLoadingView();
        if (ptrLoadingAbs != null) ptrLoadingAbs.setHeaderBg(R.color.color_F7F7F7);

        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Offline, the pull gesture ends at once so the header does not stay in its
                // refreshing state.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    mPtrLayout.refreshComplete();
                    ToastUtil.show(ResourceUtil.getString(R.string.text_net_fail));
                    return;
                }
                onApplyLoadingData();
            }
        });

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll-state change re-checks whether the last item is on screen so the
                // next page can load.
                autoRefreshWhenBottom();
                handleUBCFeedStatistics(mLayoutManager.findLastVisibleItemPosition());
            }
        });

        mCreateClubHouseView.setOnClickListener(v -> {
            List<CreateHomeMenuEntity> menuList = mDataModel.getMenuList();
            // Does nothing until the model has supplied menu entries.
            if (menuList == null || menuList.size() == 0) return;
            CreateRoomPopupWindow popupWindow = new CreateRoomPopupWindow(getContext(), menuList);
            popupWindow.showAsDropDown(mCreateClubHouseView);
        });

        // EventBus.register throws if this subscriber is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Sets the button from the auth value the model holds now; success applies it again after
        // each fetch.
        isHideCreateRoomView();

        mClubHouseCallBack = new ClubHouseCallBack() {
            @Override
            public void onReservationSuccess(String clubHouseId, String type) {
                super.onReservationSuccess(clubHouseId, type);
                // The stored flag shows the reserved toast only the first time; later successes
                // return here.
                if (CommonKVUtils.isShowedOrderToast()) {
                    return;
                }
                CommonKVUtils.setShowedOrderToast();
                ToastUtil.show(R.string.text_reserved);
            }

            @Override
            public void onCreateReservationSuccess(String clubHouseId, String type) {
                super.onCreateReservationSuccess(clubHouseId, type);
                // A newly created reservation reloads the list through the pull layout's own
                // refresh.
                mPtrLayout.autoRefresh();
            }
        };
        ClubHouseCallBackManager.Companion.addClubHouseCallBack(mClubHouseCallBack);

    }

    private void joinRoomFromInput(View view) {

        String roomId = mEditText.getText().toString();
        StringBuilder sb = new StringBuilder();
        sb.append("bdhiphop://live/clubHouse/joinRoom?");
        sb.append("roomId=" + roomId);
        SchemeLauncher.open(getContext(), sb.toString());
    }

    /**
     * The create button is shown only when the model reports auth; a null model fails the
     * instanceof test and leaves visibility unchanged.
     */
    private void isHideCreateRoomView() {
        if (mDataModel instanceof FindRoomFeedModel) {
            if (mDataModel.getHasAuth()) {
                mCreateClubHouseView.setVisibility(VISIBLE);
            } else {
                mCreateClubHouseView.setVisibility(GONE);
            }
        }
    }

    private void initLoadingView() {
        mLoadContainer.reset();
        ViewGroup.LayoutParams layoutParams = mLoadContainer.getLayoutParams();
        // Integer math that multiplies before it divides. On a 1080 px wide screen at 3× density:
        // (1080 − 45) × 1638 / 1023 = 1657.
        layoutParams.height = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 15f)) *
                1638 / 1023;
        mLoadContainer.setLayoutParams(layoutParams);
        List<BaseEntity> entityList = mDataModel.getDataList();
        // When entries are already present, the list is shown at once instead of the loading
        // state.
        if (entityList != null && entityList.size() > 0) {
            mLoadContainer.setLoadingState(2);
            mFeedAdapter.notifyDataSetChanged();
            showCorrectView(mPtrLayout);
        } else {
            mLoadContainer.setLoadingState(0);
        }
    }

    public void handleUBCFeedStatistics(int lastPos) {
        List<BaseEntity> entities = mFeedAdapter.getDataList();
        // findLastVisibleItemPosition yields -1 (RecyclerView.NO_POSITION) when nothing is laid
        // out; that value and any index past the list end return early.
        if (common.utils.CollectionUtils.isEmpty(entities) || lastPos < 0 || lastPos >= entities.size()) {
            return;
        }
        try {
            for (int i = 0; i <= lastPos; i++) {
                BaseEntity sourceFeedTile = entities.get(i);
                FindRoomEntity feedEntity = null;
                if (sourceFeedTile instanceof FindRoomEntity) {
                    feedEntity = (FindRoomEntity) sourceFeedTile;
                }
                if (feedEntity != null) feedEntity.getRoom_id();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Called from pull-to-refresh. State 0 is set first and replaced by 2 when a list already
     * exists, so current entries stay visible during the type-3 fetch. A null model leaves the
     * overlay in state 0 and fetches nothing.
     */
    private void onApplyLoadingData() {
        mLoadContainer.setLoadingState(0);
        if (mDataModel == null) {
            return;
        }
        List<BaseEntity> entityList = mDataModel.getDataList();
        if (entityList != null && entityList.size() > 0) {
            mLoadContainer.setLoadingState(2);
        }
        mDataModel.refreshData(Application.getInstance(), mRefreshCallback, 3);
    }

    private com.baidu.rap.app.news.callback.RefreshCallback mRefreshCallback = new com.baidu.rap.app.news.callback.RefreshCallback() {
        @Override
        public void success(int type) {
            // Closes the pull header, whichever path started the fetch.
            if (mPtrLayout.isRefreshing()) {
                mPtrLayout.refreshComplete();
            }
            if (mDataModel == null) {
                mFeedAdapter.notifyDataSetChanged();
                return;
            } else {
                isHideCreateRoomView();
                // An empty result hides the pull layout through emptyView. A non-empty one hands
                // the model's list to the adapter and makes the pull layout visible again.
                if (mDataModel.getDataList().isEmpty()) {
                    emptyView();
                } else {
                    mLoadContainer.setLoadingState(2);
                    mFeedAdapter.setDataList(mDataModel.getDataList());
                    mFeedAdapter.notifyDataSetChanged();
                    showCorrectView(mPtrLayout);
                    // After the type-2 fetch from init, the bottom check and statistics wait 100
                    // ms so the RecyclerView gets a layout pass with the new items before its last
                    // child is read. Other types check at once.
                    if (type == 2) {
                        mPtrLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                autoRefreshWhenBottom();
                                handleUBCFeedStatistics(mLayoutManager.findLastVisibleItemPosition());
                            }
                        }, 100);
                    } else
                        autoRefreshWhenBottom();

                }
            }
        }

        @Override
        public void fail(String msg, int code, String metaInfo) {
            mFeedAdapter.notifyDataSetChanged();
            if (mPtrLayout.isRefreshing()) {
                mPtrLayout.refreshComplete();
            }
            // Existing entries stay visible after a failed fetch. Only with no entries does the
            // overlay show the error state, whose click retries.
            List<BaseEntity> dataList = mDataModel.getDataList();
            if ((dataList != null) && (dataList.size() > 0)) {
                mLoadContainer.setLoadingState(2);
            } else {
                mLoadContainer.setVisibility(VISIBLE);
                mLoadContainer.setLoadingState(-1);
            }
        }
    };

    /**
     * The overlay is shown in state 1 and the pull layout is hidden, so pull-down stays
     * unavailable until a retry brings data.
     */
    private void emptyView() {
        mFeedAdapter.notifyDataSetChanged();
        mLoadContainer.setVisibility(VISIBLE);
        mLoadContainer.setLoadingState(1);
        mPtrLayout.setVisibility(GONE);
    }

    /**
     * Only mPtrLayout can be made visible; passing any other non-null view hides it.
     */
    private void showCorrectView(View view) {
        if (view == null) return;
        mPtrLayout.setVisibility(mPtrLayout == view ? VISIBLE : GONE);
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Pairs with the registrations in init.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ClubHouseCallBackManager.Companion.removeClubHouseCallBack(mClubHouseCallBack);
    }

    @Override
    public void onPageVisibleChange(boolean visible) {

    }

    @Override
    public void onPageReSelected() {

    }

    /**
     * Never consumes key events.
     */
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    /**
     * Loads the next page with type 4 when four things hold: the last attached child is the
     * adapter's last item, its bottom sits at or above the padded bottom edge, no fetch is
     * running, and the model has more. Example: height 1800, padding 0, 20 items, last child at
     * position 19 with bottom 1750; 1750 ≤ 1800 and 19 == 20 − 1, so a fetch starts.
     */
    private void autoRefreshWhenBottom() {
        if (mRecyclerview == null || mDataModel == null) return;
        // With no attached children the index is -1 and the lookup returns null, which the check
        // below handles.
        View lastChildView = mRecyclerview.getLayoutManager().getChildAt(mRecyclerview.getLayoutManager().getChildCount() - 1);
        if (lastChildView ==  null) {
            return;
        }
        final int lastChildBottom = lastChildView.getBottom();
        final int recyclerBottom = mRecyclerview.getHeight() - mRecyclerview.getPaddingBottom();
        int lastPosition = mRecyclerview.getLayoutManager().getPosition(lastChildView);
        if (lastChildBottom <= recyclerBottom && lastPosition == mRecyclerview.getLayoutManager().getItemCount() - 1 && !mDataModel.isRefreshing()
                && mDataModel.getHasMore()) {
            // Offline at the bottom, only a toast is shown; the next scroll-state change checks
            // again.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtil.show(getResources().getString(R.string.text_net_fail));
                return;
            }
            mDataModel.refreshData(getContext(), mRefreshCallback, 4);
        }
    }

    @Subscribe
    public void onEventMainThread(SubscribeChangedEntity event) {
        if (event != null && event.isRefresh()) {
            List<BaseEntity> dataList = mFeedAdapter.getDataList();
            for (int index = 0; index < dataList.size(); index++) {
                BaseEntity baseEntity = dataList.get(index);
                if (baseEntity == null || !(baseEntity instanceof FindRoomEntity)) {
                    continue;
                }
                FindRoomEntity entity = (FindRoomEntity) baseEntity;
                // Matches entries by podcast pid; each match gets the new subscription value and
                // only its row is rebound.
                if (entity.getPodcastInfo() != null && TextUtils.equals(entity.getPodcastInfo().getPid(), event.getPid())) {
                    // A match whose current subscription value is null ends the whole scan, so
                    // later entries are not updated.
                    if (entity.getPodcastInfo() == null || entity.getPodcastInfo().isSubscription() == null) {
                        break;
                    }
                    entity.getPodcastInfo().setSubscription(event.isSubscribe());
                    mFeedAdapter.notifyItemChanged(index);
                }

            }
        }
    }

}
