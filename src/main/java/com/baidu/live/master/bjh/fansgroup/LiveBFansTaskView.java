/*
 * Shows the fans group task list and fetches it as soon as the view is built. The constructor
 * binds views and attaches an adapter to taskItems, then calls getFansGoupTaskList. That method
 * checks connectivity and isLoading, shows the spinner and asks FansGroupApi.getAnchorInfo for the
 * session's group. A good reply first forwards the group info to ChatCallBack, then fills the list
 * or shows the empty view. A failure or a non-zero errCode shows the error view, whose retry
 * button calls the same method again.
 */
package com.baidu.live.master.bjh.fansgroup;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.sdk.resources.LiveResourceIds;
import com.baidu.live.master.adp.widget.AbsFrameLayoutView;
import com.baidu.live.master.command.FansGroupApi;
import com.baidu.live.master.command.FansGroupCallback;
import com.baidu.live.master.tbadk.widget.CommonEmptyView;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.NetworkUtils;
import com.baidu.live.master.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 粉丝团任务页面
 */
public class LiveBFansTaskView extends AbsFrameLayoutView {

    /**
     * Created in initAdapter and afterwards only cleared and refilled, so the adapter keeps
     * working on the same list.
     */
    private ArrayList<LiveBFansTaskBean> taskItems;
    private FansTaskAdapter adapter;
    /**
     * The fetch starts in the constructor, so the group info is forwarded only if this is set
     * before the reply arrives; if it is still null, the info is skipped.
     */
    private ChatCallBack chatCallBack;
    private CommonEmptyView emptyView;
    private CommonEmptyView errorView;

    private View cardLayout;
    private View loadingView;
    private ProgressBar loadingBar;
    /**
     * True from showLoading until hideLoading; while it is set, new fetch calls return at once.
     */
    private boolean isLoading;

    private RecyclerView taskList;

    private Context context;

    public void setChatCallBack(ChatCallBack chatCallBack) {
        this.chatCallBack = chatCallBack;
    }

    /**
     * Views and the adapter are set up before the fetch because the callback uses them.
     */
    public LiveBFansTaskView(Context context) {
        super(LiveResourceIds.LayoutRes2.live_b_consult_fans_dialog_task_item_pager, context);
        this.context = context;
        initViews();
        getFansGoupTaskList();
    }

    private void initViews() {
        cardLayout = findViewById(LiveResourceIds.IdResourceIds.fans_group_task_card_layout);
        loadingView = findViewById(LiveResourceIds.IdResourceIds.loading_view);
        loadingBar = (ProgressBar) findViewById(LiveResourceIds.IdResourceIds.loading);
        emptyView = (CommonEmptyView) findViewById(LiveResourceIds.IdResourceIds.emptyView);
        errorView = (CommonEmptyView) findViewById(LiveResourceIds.IdResourceIds.errorView);
        taskList = (RecyclerView) findViewById(LiveResourceIds.IdResourceIds.fans_group_task_list_recycle);
        initAdapter();
    }

    private void initAdapter() {
        // Allocated here rather than at the field declaration, so initAdapter must run before any
        // fetch result is handled.
        taskItems = new ArrayList<>();
        adapter = new FansTaskAdapter(context, taskItems);
        // All tasks come from one reply, so the adapter's load-more paging stays off.
        adapter.setEnableLoadMore(false);
        taskList.setLayoutManager(new LinearLayoutManager(getContext()));
        taskList.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }



    /**
     * 获取粉丝团任务数据
     */
    public void getFansGoupTaskList() {
        // When offline, a toast is shown, the loading state is reset and nothing is requested.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(getContext());
            hideLoading();
            return;
        }
        // Drops the call while a request is still in flight.
        if (isLoading) {
            return;
        }
        showLoading();
        // The group id comes from the session's fans group config.
        FansGroupApi.getAnchorInfo(LiveSession.getInstance().getLiveConfig().getFansGroupConfig()
                .getFansGroupId(), new FansGroupCallback<FansGroupDetail>() {
            @Override
            public void onSuccess(FansGroupDetail fansGroupDetail) {
                // Clears every overlay first so that only one of the empty view, the list or the
                // error view remains.
                hideError();
                hideEmpty();
                hideLoading();
                if (fansGroupDetail != null && fansGroupDetail.getErrCode() == 0) {
                    // The group info is passed on before the task list is checked, so the callback
                    // fires even when there are no tasks.
                    if (fansGroupDetail.getGroupInfo() != null && chatCallBack != null) {
                        chatCallBack.onFansGroupLoaded(fansGroupDetail.getGroupInfo());
                    }
                    // A null or empty task list shows the empty view, and the old rows are left as
                    // they were.
                    if (fansGroupDetail.getTaskInfo() == null || fansGroupDetail.getTaskInfo()
                            .size() <= 0) {
                        //空页面
                        showEmpty();
                    } else {
                        taskItems.clear();
                        taskItems.addAll(fansGroupDetail.getTaskInfo());
                        // Passes the same taskItems object the adapter was built with.
                        adapter.setNewData(taskItems);
                    }
                } else {
                    //报错页面
                    showNetError();
                    ToastHelper.showDataErrorToast(context);
                }
            }

            @Override
            public void onFailure(@Nullable FansGroupDetail fansGroupDetail, String msg) {
                // The error view and the server message (or a default text) are shown, then the
                // loading state is cleared.
                showNetError();
                ToastHelper.showErrorToastOrDefault(getContext(), msg);
                hideLoading();
            }
        });
    }


    /**
     * Implemented by the host to receive the group info from each good reply.
     */
    public interface ChatCallBack {
        void onFansGroupLoaded(FansGroupInfo info);
    }

    public void showNetError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setIcon(
                LiveResourceIds.DrawableResourceIds.live_start_recycler_empty_holder_network_icon,
                CommonEmptyView.StyleType.LIGHT);
        errorView.setTitle(getContext().getString(LiveResourceIds.StringResourceIds.sdk_net_fail_tip),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        errorView.setRefreshButton(LiveResourceIds.StringResourceIds.sdk_net_refresh_btn_text,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry goes back through the network and isLoading checks.
                        getFansGoupTaskList();
                    }
                });
    }

    /**
     * Hides only the error view; this list has no header to detach.
     */
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * The title and subtitle are fixed literals rather than string resources.
     */
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIcon(
                LiveResourceIds.DrawableResourceIds.live_b_fans_empty_icon,
                CommonEmptyView.StyleType.LIGHT);
        String emptyTips = "暂无粉丝团成员";
        emptyView.setTitle(emptyTips, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        emptyView.setSubTitle("快与大家积极互动，获得更多粉丝吧");
    }

    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The flag is set on every call, but the views change only when the spinner is not already
     * visible.
     */
    public void showLoading() {
        isLoading = true;
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            loadingBar.setIndeterminate(true);
        }
    }

    /**
     * Clears the flag every time, so a later fetch can start.
     */
    public void hideLoading() {
        isLoading = false;
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            loadingBar.setIndeterminate(false);
        }
    }
}
