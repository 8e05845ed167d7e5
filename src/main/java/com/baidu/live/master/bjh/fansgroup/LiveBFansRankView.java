/*
 * Shows the fans group ranking list in a frame layout and fetches it as soon as the view is built.
 * The constructor binds the views, attaches an adapter to the shared rankItems list, then calls
 * getFansGoupRankList. That method checks connectivity and the isLoading flag, shows the spinner
 * and requests the list for the session's fans group id. The callback clears all overlay states,
 * then leaves exactly one of three: the empty view, the filled list with a header (and a footer
 * when the group has more than 50 members), or the error view whose retry button calls the same
 * method. showLoading sets isLoading and hideLoading clears it, so any path that ends a request
 * must call hideLoading, or later fetches are dropped.
 */
package com.baidu.live.master.bjh.fansgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.sdk.resources.LiveResourceIds;
import com.baidu.live.master.adp.widget.AbsFrameLayoutView;
import com.baidu.live.master.command.FansGroupApi;
import com.baidu.live.master.command.FansGroupCallback;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.tbadk.widget.CommonEmptyView;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.NetworkUtils;
import com.baidu.live.master.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 粉丝团排行榜页面
 */
public class LiveBFansRankView extends AbsFrameLayoutView {

    private RecyclerView rankList;

    private ItemClickListener itemClickListener;

    /**
     * Handed to the adapter once at construction and then only cleared and refilled, so the
     * adapter and this field always hold the same list object.
     */
    private final ArrayList<FansMemberBean> rankItems = new ArrayList<>();

    /**
     * Inflated lazily on the first non-empty result and then reused; hideError and showEmpty
     * detach it, and addHeader re-adds it when it has no parent.
     */
    private View headerView;
    /**
     * Inflated lazily and added only when the group count is over 50; no method in this class
     * removes it, so it stays across reloads.
     */
    private View footerView;
    /**
     * Null until the header is first inflated, which is why onSuccess checks it before writing the
     * count.
     */
    private TextView rankNumText;
    private CommonEmptyView emptyView;
    private CommonEmptyView errorView;

    private FansMemberAdapter adapter;


    private LiveRoomData fansGroup;
    private View loadingView;
    private ProgressBar loadingBar;
    /**
     * True from showLoading until hideLoading; while it is set, getFansGoupRankList returns
     * without sending a second request.
     */
    private boolean isLoading;

    private Context context;

    /**
     * Views must be bound before the fetch starts, because the callback works on the adapter,
     * errorView and emptyView.
     */
    public LiveBFansRankView(Context context, LiveRoomData fansGroup) {
        super(LiveResourceIds.LayoutRes2.live_b_consult_fans_dialog_rank_item_pager, context);
        this.context = context;
        this.fansGroup = fansGroup;
        initViews();
        getFansGoupRankList();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initViews() {
        loadingView = findViewById(LiveResourceIds.IdResourceIds.loading_view);
        loadingBar = (ProgressBar) findViewById(LiveResourceIds.IdResourceIds.loading);
        emptyView = (CommonEmptyView) findViewById(LiveResourceIds.IdResourceIds.emptyView);
        errorView = (CommonEmptyView) findViewById(LiveResourceIds.IdResourceIds.errorView);
        // initAdapter runs after this lookup because it calls methods on rankList.
        rankList = (RecyclerView) findViewById(LiveResourceIds.IdResourceIds.fans_group_rank_list_recycle);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new FansMemberAdapter(context, rankItems);
        // The whole list comes from one request, so the adapter's paging is turned off.
        adapter.setEnableLoadMore(false);
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    private void addHeader() {
        if (headerView == null) {
            // The adapter's header layout is passed as parent with attachToRoot false, so the view
            // gets matching layout params without being attached twice.
            headerView = LayoutInflater.from(getContext()).inflate(
                    LiveResourceIds.LayoutRes2.live_b_fans_group_rank_head, adapter.getHeaderLayout(), false);
            rankNumText = headerView.findViewById(LiveResourceIds.IdResourceIds.fans_group_rank_num);
        }
        // On a reload the header may already be attached; this check prevents adding it a second
        // time.
        if (headerView.getParent() == null) {
            adapter.addHeaderView(headerView);
        }
    }

    private void addFooter() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getContext()).inflate(
                    LiveResourceIds.LayoutRes2.live_b_fans_group_rank_footer, adapter.getFooterLayout(), false);
            // Fixes the footer height at 74dp, converted to pixels for the current screen density.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dipToPx(getContext(), 74.0F)));

        }
        if (footerView.getParent() == null) {
            adapter.addFooterView(footerView);
        }
    }


    public interface ItemClickListener {

    }

    /**
     * 获取粉丝团排行榜数据
     */
    public void getFansGoupRankList() {
        // When offline, a toast is shown and the loading state is cleared before the isLoading
        // check, and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(getContext());
            hideLoading();
            return;
        }
        if (isLoading) {
            return;
        }
        showLoading();
        FansGroupApi.getCloseValueList(LiveSession.getInstance()
                .getLiveConfig().getFansGroupConfig().getFansGroupId(), new FansGroupCallback<FansRankInfo>() {
            @Override
            public void onSuccess(FansRankInfo fansRankInfo) {
                // hideError also detaches the header, so each successful reply starts without a
                // header until addHeader runs again.
                hideError();
                hideEmpty();
                hideLoading();
                // A reply counts as good only when it is non-null and errCode is 0; anything else
                // shows the error view and a data-error toast.
                if (fansRankInfo != null && fansRankInfo.getErrCode() == 0) {
                    if (fansRankInfo.getRankList() == null || fansRankInfo.getRankList().size() <= 0) {
                        //空页面
                        showEmpty();
                    } else {
                        rankItems.clear();
                        rankItems.addAll(fansRankInfo.getRankList());
                        // Always true after a non-empty addAll; the header is added before
                        // setNewData so it appears with the first rows.
                        if (rankItems.size() > 0) {
                            addHeader();
                            // The footer depends on the reported group size, not on the list
                            // length: a count of 51 adds it, and a count of 50 does not.
                            if(fansRankInfo.getFansGroupNum() > 50){
                                addFooter();
                            }
                        }
                        adapter.setNewData(rankItems);
                        // The group count fills the argument of the rank-number string resource.
                        if (rankNumText != null) {
                            rankNumText.setText(getContext().getResources()
                                    .getString(LiveResourceIds.StringResourceIds.live_b_fans_group_rank_num
                                            , String.valueOf(fansRankInfo.getFansGroupNum())));
                        }
                    }
                } else {
                    //报错页面
                    showNetError();
                    ToastHelper.showDataErrorToast(context);
                }
            }

            @Override
            public void onFailure(@Nullable FansRankInfo fansRankInfo, String msg) {
                // On a transport failure the error view and the server message (or a default text)
                // are shown, and only then is the loading state cleared.
                showNetError();
                ToastHelper.showErrorToastOrDefault(getContext(), msg);
                hideLoading();
            }
        });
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
        // The retry button calls getFansGoupRankList again, which still passes through the network
        // and isLoading checks.
        errorView.setRefreshButton(LiveResourceIds.StringResourceIds.sdk_net_refresh_btn_text,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getFansGoupRankList();
                    }
                });
    }

    /**
     * Also detaches the header, so an error or empty state never sits under a stale header.
     */
    public void hideError() {
        adapter.removeHeaderView(headerView);
        errorView.setVisibility(View.GONE);
    }

    /**
     * The title and subtitle are fixed literals rather than string resources.
     */
    public void showEmpty() {
        adapter.removeHeaderView(headerView);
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
     * The flag is set on every call, but the spinner views change only when they are not already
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
     * Resets the flag even when the spinner is already hidden; the offline branch relies on this.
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
