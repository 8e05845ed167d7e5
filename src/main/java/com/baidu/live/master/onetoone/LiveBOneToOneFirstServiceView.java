/*
 * Shows a paged list of one-to-one recommendation items under a fixed header, with
 * pull-to-refresh, load-more, an info dialog and a back button. The constructor inflates the
 * layout, attaches an adapter with an empty list and at once asks for page "1" with the loading
 * overlay. Every load goes through requestData: a first flag of true means a load-more page that
 * is appended, and false means a first page or retry that replaces the list. The pageNo and
 * hasMore fields carry paging state between calls, and the loading flag turns away new requests
 * while the overlay is up. Callers read results through getRecommendedStatus and
 * getRecommendedGoodsId and get back presses through OnBackListener.
 */
package com.baidu.live.master.onetoone;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.live.res.StringResources.ResourceIds;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.widget.LoadMoreFooterView;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.model.LiveOneToOneData;
import com.baidu.live.master.model.OneToOneListResponse;
import com.baidu.live.master.prepare.adapter.OneToOneAdapter;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.NetworkUtils;
import com.baidu.live.master.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveBOneToOneFirstServiceView extends FrameLayout implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page size sent with every list request, so each page asks for up to 30 items.
     */
    public static final int mPaperSize = 30;
    /**
     * These three codes are what getRecommendedStatus returns: 1 when some item is recommended, 0
     * when the list has items but none is recommended, and -1 when the list is empty.
     */
    public static final int STATUS_RECOMMENDED_INT = 1;
    public static final int STATUS_NO_RECOMMEND_INT = 0;
    public static final int STATUS_NO_DATA_INT = -1;

    private ImageView backIv;
    private ImageView infoIv;
    private View headView;
    private View emptyView;
    private View loadingView;
    private View errorView;
    private RecyclerView recyclerView;
    private ProgressBar loadingProgress;
    private TextView errorText;
    private TextView errorOperate;
    private SwipeRefreshLayout refreshLayout;

    private OnBackListener listener;
    private RelativeLayout topBar;
    private OneToOneAdapter adapter;
    /**
     * Sent as the page argument of the next request. loadFirstPage resets it to "1", and each
     * successful reply overwrites it with the reply's own pageNo value.
     */
    private String pageNo = "1";
    private boolean hasMore = false;
    private String roomId;
    private LiveOneToOneIntroduceDialog introduceDialog;
    private LiveRoomData liveShowData;
    private String form = "start";
    /**
     * Set by showLoading and cleared by hideLoading. While it is true, requestData returns without
     * sending anything.
     */
    private boolean loading;

    public LiveBOneToOneFirstServiceView(@NonNull Context context) {
        this(context, null);
    }

    public LiveBOneToOneFirstServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBOneToOneFirstServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.live_b_one_to_one_first_service_view, this);
        topBar = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_topbar);
        backIv = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_iv_back);
        infoIv = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_info);
        backIv.setOnClickListener(this);
        infoIv.setOnClickListener(this);
        loadingProgress = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_loading);
        loadingView = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_loading_view);
        emptyView = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_empty);
        errorView = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_error);
        errorText = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_error_text);
        errorOperate = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_error_operate);
        errorOperate.setOnClickListener(this);
        refreshLayout = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_refreshLayout);
        recyclerView = findViewById(ResourceIds.ViewIds.live_b_one_to_one_first_service_view_recycler);
        // Pull-to-refresh reloads from page "1" without the overlay, because the refresh spinner
        // is already showing.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage(false);
            }
        });
        // The adapter must exist before the first request, since both the network-error branch and
        // the callbacks call into it.
        setUpAdapter(new ArrayList<LiveOneToOneData>());
        loadFirstPage(true);
    }

    private void setUpAdapter(List<LiveOneToOneData> liveGoodList) {
        adapter = new OneToOneAdapter(liveGoodList);
        adapter.setHeaderView(getHeadView());
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView();
        adapter.setLoadMoreView(loadMoreFooterView);
        adapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, and that
        // call drives the append path.
        adapter.setOnLoadMoreListener(this, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getContext().getResources().getDrawable(
                ResourceIds.DrawableIds.ala_live_onetoone_list_item_divider_bg));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch drops a second tap that comes within the 500 ms debounce window of
        // UtilHelper.
        int i = v.getId();
        if (i == ResourceIds.ViewIds.live_b_one_to_one_first_service_view_iv_back) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            if (listener != null) {
                listener.onBack();
            }
        } else if (i == ResourceIds.ViewIds.live_b_one_to_one_first_service_view_info) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            showIntroduceDialog();
        } else if (i == ResourceIds.ViewIds.live_b_one_to_one_first_service_view_error_operate) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            // Retry replaces the list (first flag false) and shows the overlay. It sends whatever
            // pageNo is currently stored.
            requestData(false, true);
        }
    }

    /**
     * Overloads the View method with an OnBackListener parameter; only the back icon's branch in
     * onClick calls it.
     */
    public void setOnClickListener(@Nullable OnBackListener listener) {
        this.listener = listener;
    }

    public void setTopBarHeight(int height) {
        // A height of zero or less leaves the top bar's current height as it is.
        if (height <= 0 ) {
            return;
        }
        if (topBar != null) {
            ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
            layoutParams.height = height;
            topBar.setLayoutParams(layoutParams);
        }
    }

    public void setOneToOneIvInfoVisible(boolean visible) {
        infoIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public int getRecommendedStatus() {
        // Checks for an empty list first, so findRecommendedIndex is only asked about a non-empty
        // list; an index of -1 then means no recommended item.
        if (adapter == null || adapter.getData().size() <= 0) {
            return STATUS_NO_DATA_INT;
        }
        if (adapter.findRecommendedIndex() == -1) {
            return STATUS_NO_RECOMMEND_INT;
        }
        return STATUS_RECOMMENDED_INT;
    }

    public String getRecommendedGoodsId() {
        // Returns null for a missing adapter or an empty list; otherwise the adapter's own answer
        // is returned.
        if (adapter == null || adapter.getData().size() <= 0) {
            return null;
        }
        return adapter.getRecommendedGoodsId();
    }

    private void showIntroduceDialog() {
        if (introduceDialog == null) {
            introduceDialog = new LiveOneToOneIntroduceDialog(getContext());
        }
        // show must come before updateContent and setDialogWidth, because the dialog binds its
        // views in onCreate, which Dialog runs on the first show.
        introduceDialog.show();
        introduceDialog.updateContent();
        int width;
        // Leaves a 36 dp margin on each side. For example, at 1080 px with 3 px per dp the margin
        // is 108 px, so the width is 1080 − 216 = 864. In landscape the screen height is used as
        // the base instead of the width.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            width = ScreenUtils2.getScreenHeight(getContext()) -
                    (2 * ScreenUtils2.dpToPx(getContext(), 36.0F));
        } else {
            width = ScreenUtils2.getScreenWidth(getContext()) -
                    2 * ScreenUtils2.dpToPx(getContext(), 36.0F);
        }
        introduceDialog.setDialogWidth(width);
    }

    public interface OnBackListener {
        void onBack();
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void showLoading() {
        loading = true;
        // The flag is set on every call, but the views are only touched when the progress bar is
        // not already visible.
        if (loadingProgress != null && loadingProgress.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
            loadingProgress.setVisibility(VISIBLE);
        }
    }

    public void hideLoading() {
        loading = false;
        if (loadingProgress != null && loadingProgress.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
            loadingProgress.setVisibility(GONE);
        }
    }

    private void showEmpty() {
        emptyView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    private void showError() {
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    private void hideEmptyAndError() {
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Resets paging so the next reply replaces the list starting from page "1".
     */
    private void loadFirstPage(final boolean showLoading) {
        pageNo = "1";
        requestData(false, showLoading);
    }

    public void requestData(final boolean cancelled, final boolean showLoading) {
        // The network check runs before the loading guard, so even a request that the guard would
        // turn away still gets the toast and the error or load-more-fail state.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(getContext());
            hideLoading();
            stopRefresh();
            if (cancelled) {
                adapter.loadMoreFail();
            } else {
                showError();
            }
            return;
        }
        // Returns without a request when no helper is registered or a request with the overlay is
        // running. Load-more calls never set the flag, because they skip showLoading.
        if (ServiceRegistry.getInstance().getHelper() == null || loading) {
            return;
        }
        // The overlay is shown only for replacing loads that ask for it; appends rely on the
        // adapter's load-more footer instead.
        if (!cancelled && showLoading) {
            showLoading();
        }
        ServiceRegistry.getInstance()
                .getHelper()
                .requestRecommendList(pageNo, mPaperSize,new ResultCallback<OneToOneListResponse>() {

            @Override
            public void onSuccess(OneToOneListResponse response) {
                hideLoading();
                stopRefresh();
                hideEmptyAndError();
                // A reply counts as good only if it is non-null, reports success and carries list
                // data.
                if (response != null && response.isSuccess() && response.getListData() != null) {
                    hasMore = response.getListData().hasmore;
                    // The reply's pageNo is stored as given and sent on the next load-more.
                    pageNo = response.getListData().pageNo;
                    if (response.getListData().getGoodsList() != null &&
                            response.getListData().getGoodsList().size() > 0) {
                        // Appends for load-more and replaces for first pages. An empty page shows
                        // the empty view only on the replacing path, and an empty appended page
                        // adds nothing.
                        if (cancelled) {
                            adapter.addData(response.getListData().getGoodsList());
                        } else {
                            adapter.setNewData(response.getListData().getGoodsList());
                        }
                    } else if (!cancelled) {
                        showEmpty();
                    }
                    // loadMoreComplete lets the footer fire again on the next scroll to the end.
                    // loadMoreEnd(true) stops further load-more and hides the footer.
                    if (hasMore) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }
                } else {
                    // A bad reply on an append ends load-more for good instead of allowing another
                    // attempt; on a replacing load it shows the error view.
                    if (cancelled) {
                        adapter.loadMoreEnd(true);
                    } else {
                        showError();
                    }
                    ToastHelper.showDataErrorToast(getContext());
                }
            }

            @Override
            public void onFailure(@Nullable OneToOneListResponse response, String error) {
                // For an append, the refresh spinner, load-more footer and loading state are reset
                // here; the list stays.
                stopRefresh();
                if (cancelled) {
                    adapter.loadMoreFail();
                } else {
                    showError();
                }
                ToastHelper.showErrorToastOrDefault(getContext(), error);
                hideLoading();
            }
        });
    }

    private View getHeadView() {
        // Inflated once without a parent and reused, so the adapter always gets the same header
        // instance.
        if (headView == null) {
            headView = LayoutInflater.from(getContext()).inflate(
                    ResourceIds.LayoutIds.live_b_item_onetoone_head, null);
        }
        return headView;
    }

    @Override
    public void onLoadMoreRequested() {
        // The first flag is true so the page is appended. The second flag has no effect on this
        // path because overlays are only shown for replacing loads.
        requestData(true, true);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public LiveRoomData getLiveShowData() {
        return liveShowData;
    }

    public void setLiveShowData(LiveRoomData liveShowData) {
        this.liveShowData = liveShowData;
    }
}
