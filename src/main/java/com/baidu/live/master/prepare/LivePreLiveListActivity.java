/*
 * Shows a paged list of pre-live rooms (OrderLivingData) and lets the user share, edit, cancel or
 * enter each one, or start a new one. Rows come either from the launching Intent or from
 * ApiLivePreLiveListGetList, one page at a time. The string cursor mPaperNumer and the flag
 * mHasMore carry paging state between fetchData calls, and pull-to-refresh resets the cursor to
 * "1". After each full load or removal, placeholder rows of fixed item types are added so the
 * adapter can draw a header or an empty view, with one layout for the isBaiduApp() branch and
 * another for the rest. A row tap stores that row in mCurrentData, which later dialogs and network
 * callbacks read, and both the room-closed bus listener and a successful cancel end in
 * onFinishLive.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.core.prepare.EditOrderLiveActivity;
import com.baidu.live.master.core.prepare.OrderLiveForChatActivity;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.fanshare.ShareDialogParams;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.order.OrderLivingList;
import com.baidu.live.master.order.SimpleDataResponse;
import com.baidu.live.master.model.SaleStatusResponse;
import com.baidu.live.master.model.ShopStatsData;
import com.baidu.live.master.model.ShopStatsResponse;
import com.baidu.live.master.prepare.adapter.LiveOrderAdapter;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.helper.LiveOrderHelper;
import com.baidu.live.master.prepare.http.ApiLivePreLiveListCanCloseLive;
import com.baidu.live.master.prepare.http.ApiLivePreLiveListCloseLive;
import com.baidu.live.master.prepare.http.ApiLivePreLiveListEdit;
import com.baidu.live.master.prepare.http.ApiLivePreLiveListGetList;
import com.baidu.live.master.prepare.picker.LoadMoreFooter;
import com.baidu.live.master.request.RequestParams;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.tbadk.data.ShareEntity;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.sdk.res.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls back into this activity for taps on row children and for load-more, and the
 * navigation-bar controls also use it as their click listener through onClick.
 */
public class LivePreLiveListActivity extends BaseActivity<LivePreLiveListActivity>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page size sent with every list request, so one fetch asks for up to 20 rooms.
     */
    public static final int sPaperSize = 20;

    /**
     * Intent extra keys shared by startNewActivity, which writes them, and initData, which reads
     * them.
     */
    private static final String ORDER_LIVE_LIST_EXTRA = "order_live_list";
    private static final String ORDER_LIVE_LIST_MORE = "order_live_list_has_more";
    private static final String ORDER_LIVE_LIST_BASE = "order_live_list_base";

    private LiveOrderAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ArrayList<OrderLivingData> mDataList = new ArrayList<>();
    private boolean mHasMore = false;
    /**
     * Paging cursor sent to the server. It starts as "1", each successful page replaces it with
     * response.base, and startRefresh sets it back to "1".
     */
    private String mPaperNumer = "1";
    private SwipeRefreshLayout mSmartRefreshLayout;

    protected ConsultConfig mDataUserRights;
    private boolean isFromChatRoom = false;
    private ImageView mImgHeaderLeftBack;
    private TextView mTvHeaderRight;
    private int mCurrentPosition = -1;
    /**
     * Row under the last accepted tap. The cancel dialog, the sale check and the edit screens all
     * read it later, after their async steps finish.
     */
    private OrderLivingData mCurrentData;
    /**
     * Built once on first use and reused, so only its message is refreshed on each show.
     */
    private BaiJiaHaoDialog mCloseDialog;
    private ChatRoomOrderDialog dialogForChat;

    /**
     * Does nothing when activity is null. The list travels as a Serializable extra, and base
     * becomes the cursor for the first load-more, so a caller passing a first page should pass the
     * cursor the server returned for it.
     */
    public static void startNewActivity(Activity activity, ArrayList<OrderLivingData> liveList, boolean hasMore, String base) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LivePreLiveListActivity.class);
        intent.putExtra(ORDER_LIVE_LIST_EXTRA, liveList);
        intent.putExtra(ORDER_LIVE_LIST_MORE, hasMore);
        intent.putExtra(ORDER_LIVE_LIST_BASE, base);
        activity.startActivity(intent);
    }

    /**
     * Listens on the bus for a room-closed command for as long as this activity is registered, and
     * turns the event into a row removal.
     */
    private CustomMessageListener closeRoomListener = new CustomMessageListener(CommandIds.CMD_ALA_LIVE_ROOM_ACTIVITY_CLOSED_WITH_PARAMS) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            // The listener assumes a CustomResponsedMessage here; any other ResponsedMessage
            // subtype would make this cast throw.
            CustomResponsedMessage customMessage = (CustomResponsedMessage) responsedMessage;
            handleCloseRoomMessage(customMessage);
        }

        public void handleCloseRoomMessage(CustomResponsedMessage<?> customMessage) {
            // Only LinkageEntity payloads are acted on. The room id is turned into a string to
            // match OrderLivingData.getRoomId, so an id that is in no row removes nothing.
            if (customMessage.getData() != null && customMessage.getData() instanceof LinkageEntity) {
                LinkageEntity linkageEntity = (LinkageEntity) customMessage.getData();
                onFinishLive(String.valueOf(linkageEntity.getRoomId()));//校验是否是自己的直播间
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initView must run before initData, because initData and startRefresh use mAdapter and
        // mSmartRefreshLayout, which initView creates.
        handleIntent(getIntent());
        setContentView(R.layout.live_master_activity_pre_live_list);

        initView();//初始化view相关
        initData();
        initRegisters();
        LiveOrderHelper.reportMyOrderEvent("show", 1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending adapter callbacks so none runs against a destroyed page.
        if (mAdapter != null) {
            mAdapter.cancelPendingCallbacks();
        }
        unRegisters();
        // Drops the callback held by the rights singleton, which initRightData set with a listener
        // that points back into this activity.
        ApiLiveBQueryRights.getInstance().clearCallback();
    }

    private void unRegisters() {
        MessageManager.getInstance().unRegisterListener(closeRoomListener);
    }

    private void initRegisters() {
        MessageManager.getInstance().registerListener(closeRoomListener);
    }

    private void initView() {
        initToolAndBottomBar();
        initRecyleView();
    }

    private void initToolAndBottomBar() {
        // In the isBaiduApp() branch the title gets a right-side "new" control and a separate back
        // view; in the other branch it gets only a left arrow. The bottom bar is shown only in the
        // first branch.
        NavigationBar naviBar = findViewById(R.id.ala_live_include_header_nav);
        if (LiveOrderHelper.isBaiduApp()) {
            TextView title = naviBar.setTitle(getString(R.string.order_live_pre_live_title));
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            // addControl already receives this activity as listener; the explicit
            // setOnClickListener below makes sure taps reach onClick.
            mTvHeaderRight = (TextView) naviBar.addControl(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_master_ala_live_toolbar_new_pre_live, this);
            mTvHeaderRight.setOnClickListener(this);
            findViewById(R.id.img_pre_live_list_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            TextView title = naviBar.setTitle(getString(R.string.order_live_pre_live_bjh_title));
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            mImgHeaderLeftBack = (ImageView) naviBar.addControl(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_ala_live_toolbar_pre_live_left_arrow, this);
            mImgHeaderLeftBack.setOnClickListener(this);
        }
        findViewById(R.id.rllayout_shoubai_bottom).setVisibility(LiveOrderHelper.isBaiduApp() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each control is matched only in the branch that created it, so the view field from the
        // other branch, which stays null, is never compared.
        if (LiveOrderHelper.isBaiduApp()) {
            if (v == mTvHeaderRight) {
                // A 500 ms guard keeps a double tap from starting two rights requests.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                LiveOrderHelper.reportMyOrderEvent("click", 2);
                createPreLiveRoom();
            }
        } else {
            if (v == mImgHeaderLeftBack) {
                onBackPressed();
            }
        }

    }

    /**
     * Vertical list whose adapter shares the mDataList instance, so clearing and refilling
     * mDataList changes what the adapter holds before setNewData redraws it.
     */
    private void initRecyleView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_pre_live_list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new LiveOrderAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new LoadMoreFooter());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        mSmartRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mSmartRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    /**
     * Reloads page one: the cursor goes back to "1" and fetchData(false) replaces all rows. The
     * request is asynchronous, so the adapter's pending callbacks are cancelled before its result
     * arrives.
     */
    private void startRefresh() {
        showBaseLoading(true);
        mPaperNumer = "1";
        fetchData(false);
        if (mAdapter != null) {
            mAdapter.cancelPendingCallbacks();
        }
    }

    private void initData() {
        if (getIntent() == null) {
            return;
        }
        Serializable serializableExtra = getIntent().getSerializableExtra(ORDER_LIVE_LIST_EXTRA);
        // mHasMore defaults to true when the extra is missing.
        mHasMore = getIntent().getBooleanExtra(ORDER_LIVE_LIST_MORE, true);
        mPaperNumer = getIntent().getStringExtra(ORDER_LIVE_LIST_BASE);
        // Without a list extra the page loads from the server. startRefresh then overwrites the
        // cursor just read from the base extra with "1".
        if (serializableExtra == null) {
            startRefresh();
            return;
        }
        mDataList.clear();
        // Rows from the Intent are shown as given, with no header or empty-view placeholders
        // added.
        mDataList.addAll((ArrayList<OrderLivingData>) serializableExtra);
        mAdapter.setNewData(mDataList);
    }

    /**
     * isLoadMore picks the mode: true appends the next page after the current rows, false replaces
     * every row and rebuilds the placeholder rows.
     */
    private void fetchData(final boolean isLoadMore) {
        ApiLivePreLiveListGetList.requestGetList(mPaperNumer, sPaperSize, new ResultCallback<OrderLivingList>() {
            @Override
            public void onSuccess(OrderLivingList response) {
                dismissLoading();
                finishRefresh();
                // A null response stops the spinners but leaves the rows and the load-more state
                // unchanged.
                if (response == null) {
                    return;
                }
                ArrayList<OrderLivingData> temp = response.getRooms();
                if (temp != null) {
                    // Cursor and has-more flag are taken only from a response that carries a room
                    // list, so the next load-more asks for the page after this one.
                    mHasMore = response.hasmore;
                    mPaperNumer = response.base;
                    if (isLoadMore) {
                        mAdapter.addData(temp);
                    } else {
                        mDataList.clear();
                        mDataList.addAll(temp);
                        // Example with 3 rooms returned: the isBaiduApp() branch yields [type 3,
                        // r1, r2, r3], and the other branch yields [type 4, r1, r2, r3]. With 0
                        // rooms they yield [type 2] and [type 4, type 5], and pull-to-refresh is
                        // disabled while the list is empty.
                        if (LiveOrderHelper.isBaiduApp()) {
                            if (mDataList.size() == 0) {
                                mSmartRefreshLayout.setEnabled(false);
                                OrderLivingData data = new OrderLivingData();
                                data.setItemType(2);
                                mDataList.add(data);
                            } else {
                                mSmartRefreshLayout.setEnabled(true);
                                OrderLivingData data = new OrderLivingData();
                                data.setItemType(3);
                                mDataList.add(0, data);
                            }
                        } else {
                            if (mDataList.size() == 0) {
                                mSmartRefreshLayout.setEnabled(false);

                                OrderLivingData data = new OrderLivingData();
                                data.setItemType(4);

                                OrderLivingData lastItemData = new OrderLivingData();
                                lastItemData.setItemType(5);

                                mDataList.add(data);
                                mDataList.add(lastItemData);
                            } else {
                                mSmartRefreshLayout.setEnabled(true);
                                OrderLivingData data = new OrderLivingData();
                                data.setItemType(4);
                                mDataList.add(0, data);
                            }
                        }
                        mAdapter.setNewData(mDataList);
                    }
                    // loadMoreComplete lets the adapter ask for another page on the next scroll to
                    // the end. loadMoreEnd stops further load-more requests.
                    if (mHasMore) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(true);
                    }
                } else {
                    // A response without a room list also ends load-more, without touching the
                    // rows.
                    mAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onFailure(@Nullable OrderLivingList response, String failString) {
                dismissLoading();
                finishRefresh();
                // On failure the rows stay as they were and only an error is shown.
                showError(LivePreLiveListActivity.this, failString);
            }
        });
    }

    /**
     * 关闭刷新
     */
    private void finishRefresh() {
        // Null until initRecyleView runs.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with result code 22, 33 or 44 reloads the list from page one.
        // Any other result leaves the rows unchanged.
        if (requestCode == 10001) {
            if (resultCode == 22
                    || resultCode == 33
                    || resultCode == 44) {
                startRefresh();
            }
        }
    }

    /**
     * 直播间关闭后，移除列表中对应的直播并刷新UI。
     */
    public void onFinishLive(String roomId) {
        // Does nothing before the views exist. The scan runs over the whole adapter list, so if
        // several rows share the id, the last one is removed.
        if (mRecyclerView != null && mAdapter != null && mDataList != null) {
            List<OrderLivingData> data = mAdapter.getData();
            int positionToRemove = -1;
            for (int i = 0; i < data.size(); i++) {
                OrderLivingData temp = data.get(i);
                if (temp != null && TextUtils.equals(temp.getRoomId(), roomId)) {
                    positionToRemove = i;
                }
            }
            if (positionToRemove != -1) {
                mAdapter.remove(positionToRemove);
                // Placeholder rows have to be rebuilt after a removal, or a list with no rooms
                // left would still show only its header.
                removeItemAfterJudgeUI();
            }
        }
    }

    /**
     * Fixes the placeholder rows after the adapter has dropped a room. It works on the adapter's
     * own list in place and then hands that list back through setNewData.
     */
    private void removeItemAfterJudgeUI() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.cancelPendingCallbacks();
        List<OrderLivingData> data = mAdapter.getData();
        if (data == null) {
            return;
        }
        // Example for the isBaiduApp() branch: [type 3, r1] minus r1 leaves [type 3]. That matches
        // the header-only case, so the list becomes [type 2] and pull-to-refresh is disabled.
        if (LiveOrderHelper.isBaiduApp()) {
            if (data != null && data.size() == 0) {
                //当空了时候，显示空界面。
                mSmartRefreshLayout.setEnabled(false);
                OrderLivingData data1 = new OrderLivingData();
                data1.setItemType(2);
                data.add(data1);
                mAdapter.setNewData(data);
            } else if (data != null && data.size() == 1 && data.get(0) != null && data.get(0).getItemType() == 3) {
                //当只剩下头部item的时候
                data.clear();
                mSmartRefreshLayout.setEnabled(false);
                OrderLivingData data1 = new OrderLivingData();
                data1.setItemType(2);
                data.add(data1);
                mAdapter.setNewData(data);
            } else {
                mSmartRefreshLayout.setEnabled(true);
                mAdapter.setNewData(data);
            }
        } else {
            // countBjhItems counts rows that the adapter treats apart. When every remaining row is
            // one of them, the list is reset to the same two-row empty layout that fetchData
            // builds, [type 4, type 5].
            int bjhURLSize = mAdapter.countBjhItems(data);
            int otherURLSize = data.size() - bjhURLSize;
            if (data != null && otherURLSize == 0) {
                //当空了时候，显示空界面。
                data.clear();
                mSmartRefreshLayout.setEnabled(false);

                OrderLivingData orderLivingData = new OrderLivingData();
                orderLivingData.setItemType(4);

                OrderLivingData lastItemData = new OrderLivingData();
                lastItemData.setItemType(5);

                data.add(orderLivingData);
                data.add(lastItemData);
                mAdapter.setNewData(data);
            } else {
                mSmartRefreshLayout.setEnabled(true);
                mAdapter.setNewData(data);
            }
        }
    }

    /**
     * Called by the adapter on scroll to the end. It appends the page at the current cursor.
     */
    public void onLoadMoreRequested() {
        fetchData(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A 1200 ms guard drops repeated taps. Position and data are stored here because the
        // cancel dialog and request finish later and act on the data.
        if (UtilHelper.isFastClick1200()) {
            return;
        }
        // The position is checked against the adapter first, so a stale position after a removal
        // yields no action.
        if (mAdapter != null && mAdapter.getItem(position) != null) {
            mCurrentPosition = position;
            mCurrentData = mAdapter.getItem(position);
            if (mCurrentData == null) {
                return;
            }
            // Each child view id leads to one action. The header and bottom "new" buttons log an
            // event with value 1 and then follow the same rights check as the navigation-bar
            // button.
            if (view.getId() == R.id.llayout_share) {//分享
                doShare();
            } else if (view.getId() == R.id.llayout_edit) {//编辑
                toEditPage();
            } else if (view.getId() == R.id.llayout_cancel_play) {//取消/关闭
                closeCurrentLive();
            } else if (view.getId() == R.id.rlayout_pre_live_list_bottom) {//底部文案
                enterLiveRoom();
            } else if (view.getId() == R.id.txt_bottom_new_live) {//底部文案:创建新预告
                LiveOrderHelper.reportMyOrderEvent("click", 1);
                createPreLiveRoom();
            } else if (view.getId() == R.id.llayout_play_live_new) {//直接开播
                getLiveRoomStatus();
            } else if (view.getId() == R.id.llayout_pre_live_new) {//创建预告
                LiveOrderHelper.reportMyOrderEvent("click", 1);
                createPreLiveRoom();
            }
        }
    }

    /**
     * Posts a router-jump command with an empty params string. No room data from the tapped row is
     * sent with it.
     */
    private void getLiveRoomStatus() {
        RequestParams requestParams = new RequestParams();
        requestParams.params = "";
        MessageManager.getInstance().sendMessage(new CustomMessage(CommandIds.CMD_JUMP_ACTIVITY_ROUTER_ACTION, requestParams));
    }

    /**
     * 接口校验是否是多聊还是点播直播的入口页面。
     */
    private void initRightData() {
        // The rights config decides where a new pre-live goes. It is stored in LiveSession and
        // then read back from there, so mDataUserRights holds the session's copy.
        ApiLiveBQueryRights.getInstance().requestRights(new DataListener<ConsultConfig>() {
            @Override
            public void onSuccess(ConsultConfig data) {
                // Any loading state is dismissed both when the request starts and when it
                // succeeds.
                dismissLoading();
                LiveSession.getInstance().setLiveConfig(data);
                AlaLivePrepareAudioChatConfig.getInstance().saveRenderAndExampleImages(data.getRenderImages(), data.getExampleImages());
                mDataUserRights = LiveSession.getInstance().getLiveConfig();
                if (mDataUserRights.isChatRoomOrderEnabled()) {
                    //沙发直播订阅和点播的选择弹窗
                    showChatRoomSelectedDialog();
                } else {
                    //点播到编辑页
                    EditOrderLiveActivity.startNewActivity(LivePreLiveListActivity.this, null, "extra_from_edit_pre");
                }
            }

            @Override
            public void onStart() {
                dismissLoading();
            }

            @Override
            public void onFailure(int errorNo, String errMsg) {
            }
        });
    }

    private void createPreLiveRoom() {
        initRightData();
    }

    /**
     * 点击预告，选择订阅还是点播的弹窗
     */
    private void showChatRoomSelectedDialog() {
        // A fresh dialog is built on each call. Each button dismisses it after launching its
        // editor, and the cancel button only dismisses it.
        dialogForChat = new ChatRoomOrderDialog(getPageContext().getPageActivity(), new ChatRoomOrderDialog.ChatRoomOrderListener() {
            @Override
            public void onEditOrderClick() {
                EditOrderLiveActivity.startNewActivity(LivePreLiveListActivity.this, null, "extra_from_edit_pre");
                dialogForChat.dismiss();
            }

            @Override
            public void onChatRoomOrderClick() {
                //沙发直播到编辑页
                OrderLiveForChatActivity.startNewActivity(LivePreLiveListActivity.this, null, "extra_from_edit_pre");
                dialogForChat.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialogForChat.dismiss();
            }
        });
        dialogForChat.show();
    }

    private void enterLiveRoom() {
        if (mCurrentData != null) {
            // Checks run in a fixed order: the review status must be "publish", then the status
            // type must not be 0, 4 or 3, then rooms created on a PC are refused. Only a row that
            // passes every check sends the jump message.
            String liveStatus = mCurrentData.getOriStatus();

            if(!TextUtils.equals(liveStatus,"publish")
                    ){
                ToastHelper.showAppToast(getEnterLiveRejectToast(liveStatus));
                return;
            }

            if (mCurrentData.getLiveStatusType() == 0 || mCurrentData.getLiveStatusType() == 4) {//预告状态，不可进入直播
                if (mCurrentData.getIsFromChatRoom()) {
                    ToastHelper.showAppToast(getResources().getString(R.string.live_start_time_judge_too_early_chatroom));
                } else {
                    ToastHelper.showAppToast(getResources().getString(R.string.live_start_time_judge_too_early));
                }
            } else if (mCurrentData.getLiveStatusType() == 3) {//关闭状态
                if (mCurrentData.getIsFromChatRoom()) {
                    ToastHelper.showAppToast(getResources().getString(R.string.live_close_chatroom_no_action));
                } else {
                    ToastHelper.showAppToast(getResources().getString(R.string.live_close_no_action));
                }
            } else if (mCurrentData.isFromPC()) {
                //pc端直播创建的直播不能在手机上进行进入直播间进行进出间
                ToastHelper.showAppToast(getResources().getString(R.string.order_live_from_pc));
            } else {
                new LiveOrderHelper().sendJumpMessage(mCurrentData);
            }
        }
    }

    /**
     * Maps a non-"publish" review status to its refusal text. "audit" and "publish_audit" share
     * one message, and any other status gives an empty string.
     */
    private String getEnterLiveRejectToast(String liveStatus){
        switch (liveStatus){
            case "audit":
                return  getResources().getString(R.string.live_not_action_approving);
            case "publish_audit":
                return  getResources().getString(R.string.live_not_action_approving);
            case "rejected":
                return getResources().getString(R.string.live_not_action_approve_failed);
            case "analyze":
                return getResources().getString(R.string.live_not_action_not_approve);
            default:
                return "";

        }
    }

    /**
     * Picks the cancel wording. A paid room with no recorded sales asks the server first through
     * getIsHasSaled. A paid room with sales goes straight to the paid hint, and a free room gets
     * the plain hint.
     */
    private void closeCurrentLive() {
        if (mCurrentData == null) {
            return;
        }
        if (mCurrentData.getIsPay() == 1) {
            //付费获取是否出售成功
            if (mCurrentData.getSoldNum() == 0) {
                getIsHasSaled(mCurrentData);
            } else {
                getCancelDialog(true);
            }
        } else {
            getCancelDialog(false);
        }
    }

    /**
     * The chat-room hint takes precedence over the paid one. The confirm button runs cancelLive,
     * which reads mCurrentData when clicked, so it acts on the row tapped last.
     */
    private void getCancelDialog(boolean isPaid) {
        if (mCloseDialog == null) {
            mCloseDialog = new BaiJiaHaoDialog(this);
            mCloseDialog.setCanceledOnTouchOutside(false);
            mCloseDialog.setButtonMode(1);
            mCloseDialog.setContentMode(2);
            mCloseDialog.setMessage(getString(
                    mCurrentData.getIsFromChatRoom() ? R.string.live_order_chatroom_cancel_hint :
                            (isPaid ? R.string.live_order_pay_cancel_hint : R.string.live_order_cancel_hint)));
            mCloseDialog.setMessageGravity("center");
            mCloseDialog.setTitleText(getString(R.string.hint_title));
            mCloseDialog.setRightButton(getString(R.string.live_sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelLive();
                    mCloseDialog.dismiss();
                }
            });
            mCloseDialog.setLeftButton(getString(R.string.live_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCloseDialog.dismiss();
                }
            });
        }
        // Set again on every show, because the dialog is reused while isPaid and the current row
        // change between calls.
        mCloseDialog.setMessage(getString(
                mCurrentData.getIsFromChatRoom() ? R.string.live_order_chatroom_cancel_hint :
                        (isPaid ? R.string.live_order_pay_cancel_hint : R.string.live_order_cancel_hint)));
        mCloseDialog.show();

    }

    /**
     * The network is checked before the loading state is shown, so an offline tap only shows a
     * toast. The row is removed only when the response succeeds and its data is true, and the row
     * removed is the one of the cancelled room, found by its id, as the list may change meanwhile.
     */
    private void cancelLive() {
        if (mCurrentData == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(this);
            return;
        }
        // Captured before the request so the success path removes the row of the room that was
        // cancelled, even if mCurrentData changes meanwhile.
        final String roomId = mCurrentData.getRoomId();
        showBaseLoading();
        ApiLivePreLiveListCloseLive.requestCloseLive(mCurrentData.getRoomId(), mCurrentData.getArticleId(), false,
                new ResultCallback<SimpleDataResponse>() {
                    @Override
                    public void onSuccess(SimpleDataResponse response) {
                        dismissLoading();
                        boolean isSuccess = false;
                        // response.data is the server's own yes/no. A response that succeeds at
                        // transport level but carries false still counts as a failure and keeps
                        // the row.
                        if (response != null && response.isSuccess() && response.data) {
                            isSuccess = true;
                        }

                        ToastHelper.showErrorToastOrDefault(LivePreLiveListActivity.this, isSuccess ? getString(R.string.live_order_cancel_success)
                                : getString(R.string.live_order_cancel_failed));
                        if (isSuccess) {
                            onFinishLive(roomId);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable SimpleDataResponse response, String failString) {
                        dismissLoading();
                        ToastHelper.showErrorToastOrDefault(LivePreLiveListActivity.this, failString);
                    }
                });
    }

    /**
     * 分享
     */
    private void doShare() {
        // Closed rooms (type 3) cannot be shared. Other rows build a share entity from the row's
        // title, start time, cover and share link, each joined to a fixed prefix.
        if (mCurrentData.getLiveStatusType() == 3) {//关闭状态
            ToastHelper.showAppToast(getResources().getString(R.string.live_close_no_action));
        } else {
            ShareDialogParams shareDialogParams = new ShareDialogParams();
            shareDialogParams.fromType = 2;

            ShareEntity shareEntity = new ShareEntity();
            shareEntity.title = "\u3010\u76f4\u64ad\u9884\u544a\u3011" + mCurrentData.getTitle();//标题
            shareEntity.content = "\u5f00\u64ad\u65f6\u95f4\uff1a" + new LiveOrderHelper().formatTimeText(mCurrentData.getLiveStartTime(), "").toString();//内容
            shareEntity.imageUrl = mCurrentData.getCoverImage();//图片
            shareEntity.linkUrl = mCurrentData.getShareUrl();//链接
            shareEntity.userId = 0l;
            shareEntity.userName = "";
            shareDialogParams.shareEntity = shareEntity;
            shareDialogParams.activity = this;
            // The share request goes out as a bus command carrying the params, with fromType 2 and
            // this activity attached.
            MessageManager.getInstance().sendMessage(new CustomMessage(2913077, shareDialogParams));
        }
    }

    private void toEditPage() {
        if (mCurrentData == null) {
            return;
        }
        // Closed rooms are refused first, then any review status other than "publish". Only then
        // does the row open the editor that matches its kind, with the row passed in for editing.
        if (mCurrentData.getLiveStatusType() == 3) {//关闭状态
            if (mCurrentData.getIsFromChatRoom()) {
                ToastHelper.showAppToast(getResources().getString(R.string.live_close_chatroom_no_action));
            } else {
                ToastHelper.showAppToast(getResources().getString(R.string.live_close_no_action));
            }
        } else {
            String liveStatus = mCurrentData.getOriStatus();

            if(!TextUtils.equals(mCurrentData.getOriStatus(),"publish")
                    ){
                ToastHelper.showAppToast(getEnterLiveRejectToast(liveStatus));
                return;
            }

            if (mCurrentData.getIsFromChatRoom()) {
                //沙发直播编辑
                OrderLiveForChatActivity.startNewActivity(LivePreLiveListActivity.this, mCurrentData, "extra_from_edit_pre");
            } else {
                //点播直播编辑
                EditOrderLiveActivity.startNewActivity(LivePreLiveListActivity.this, mCurrentData, "extra_from_edit_pre");
            }
        }
    }

    /**
     * Asks the server whether a paid room has sold anything, to choose the cancel wording. With
     * is_been_saled equal to 1 the paid hint is used, and a missing data object counts as not
     * sold.
     */
    private void getIsHasSaled(final OrderLivingData data) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(this);
            return;
        }
        showBaseLoading();
        ApiLivePreLiveListCanCloseLive.requestCanCloseLive(data.getRoomId(), new ResultCallback<SaleStatusResponse>() {
            @Override
            public void onSuccess(SaleStatusResponse response) {
                dismissLoading();
                // A failed or null response shows a generic failure toast and opens no dialog.
                if (response == null || !response.isSuccess()) {
                    ToastHelper.showErrorToastOrDefault(LivePreLiveListActivity.this, LivePreLiveListActivity.this.getString(R.string.live_good_opera_failed));
                    return;
                }
                boolean isBeenSaled = response.data != null && response.data.is_been_saled == 1;
                getCancelDialog(isBeenSaled);
            }

            @Override
            public void onFailure(@Nullable SaleStatusResponse response, String failString) {
                ToastHelper.showErrorToastOrDefault(LivePreLiveListActivity.this, failString);
                dismissLoading();
            }
        });
    }

    /**
     * Refreshes the edit counters of the current row from the server before opening the editor,
     * and checks the network first.
     */
    private void getNewEditTime() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(this);
            return;
        }
        showBaseLoading();
        ApiLivePreLiveListEdit.requestEditLive(mCurrentData.getRoomId(), mCurrentData.getArticleId(), new ResultCallback<ShopStatsResponse>() {
            @Override
            public void onSuccess(ShopStatsResponse response) {
                dismissLoading();
                if (response == null || !response.isSuccess()) {
                    ToastHelper.showErrorToastOrDefault(LivePreLiveListActivity.this, LivePreLiveListActivity.this.getString(R.string.live_good_opera_failed));
                    return;
                }
                // A missing data object is replaced by an empty ShopStatsData, so the four
                // counters below take that object's defaults and the editor still opens.
                if (response.data == null) {
                    response.data = new ShopStatsData();
                }

                mCurrentData.setHasEditTimes(response.data.has_edit_times);
                mCurrentData.setGoodSize(response.data.goods_num);
                mCurrentData.setVotesSize(response.data.vote_num);
                mCurrentData.setSoldNum(response.data.pay_sales_num);
            //点播直播编辑
            EditOrderLiveActivity.startNewActivity(LivePreLiveListActivity.this, mCurrentData, "extra_from_edit_pre");
            }

            @Override
            public void onFailure(@Nullable ShopStatsResponse response, String failString) {
                ToastHelper.showErrorToastOrDefault(LivePreLiveListActivity.this, failString);
                dismissLoading();
            }
        });
    }

    private void handleIntent(Intent intent) {

    }

    private void showBaseLoading(boolean isshow) {
    }

    private void showBaseLoading() {
    }

    private void dismissLoading() {
    }
}
