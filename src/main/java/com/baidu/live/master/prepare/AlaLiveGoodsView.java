/*
 * Shows the goods bound to the current account, lets the user remove one by long press, and hands
 * the remaining goods out as ids. The list loads through a task and listener pair, registered on
 * first use and sent over the message manager. A response fills goodsList, refreshes the adapter,
 * and updates the count title, the empty state and a count broadcast. A removal edits goodsList
 * locally first, then sends every remaining id to an update task. The save button opens a scheme
 * with the ids, the next onResume reloads the list, and onDestroy unregisters both tasks and
 * listeners.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.android.imsdk.utils.Utility;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.widget.AbsFrameLayoutView;
import com.baidu.live.master.apis.ApiRequestSwanDebugScheme;
import com.baidu.live.master.message.AlaEmptyResponseMessage;
import com.baidu.live.master.prepare.adapter.GoodsAdapter;
import com.baidu.live.master.prepare.helper.GoodsEmptyView;
import com.baidu.live.master.prepare.http.AlaLiveGoodsResp;
import com.baidu.live.master.prepare.http.BoundGoodsTask;
import com.baidu.live.master.prepare.http.UpdateBoundGoodsTask;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.CategoryGroup;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.resources.main.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class AlaLiveGoodsView extends AbsFrameLayoutView implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, GoodsAdapter.OnGoodsLongClickListener {
    private static String liveType = "Mini";
    private BaseActivity<?> baseActivity;
    private ConfirmDialog confirmDialog;
    private BoundGoodsTask goodsListTask;
    private HttpMessageListener goodsListListener;
    /**
     * Passed to the adapter at construction; every later change mutates this same list in place
     * and then calls notifyDataSetChanged, so it must not be reassigned.
     */
    private ArrayList<CategoryGroup.Category> goodsList;
    private GoodsAdapter goodsAdapter;
    private GoodsEmptyView emptyStateView;
    private boolean hasMore;
    private TextView headerSaveView;
    /**
     * Page sent by a current-page request; each list response that adds items replaces it with the
     * response status, or 1 when that status is not positive.
     */
    private int pageNum;
    private TbPageContext<? extends Activity> pageContext;
    private RecyclerView recyclerView;
    private FrameLayout rootContent;
    private HttpMessageListener removeGoodsListener;
    private UpdateBoundGoodsTask removeGoodsTask;
    private NavigationBar navigationBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView titleView;
    /**
     * Set when the save scheme is launched; the next onResume reloads the list and clears it.
     */
    private boolean waitingForSave;

    public static void startGoodsActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LiveMasterPrepareGoodsActivity.class));
    }

    public AlaLiveGoodsView(BaseActivity<? extends Activity> activity) {
        super(R.layout.live_master_ala_live_activity_goods, activity);
        this.goodsList = new ArrayList<>();
        this.pageNum = 1;
        this.hasMore = false;
        this.pageContext = activity.getPageContext();
        this.baseActivity = activity;
        // Runs last because it already sends the first list request, which needs pageContext and
        // baseActivity set above.
        initViews();
    }

    private void initViews() {
        this.navigationBar = (NavigationBar) findViewById(R.id.ala_live_include_header_nav);
        this.titleView = (TextView) findViewById(R.id.live_good_title);
        this.headerSaveView = (TextView) this.navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_master_ala_live_header_tv_save, this);
        this.headerSaveView.setText(R.string.ala_live_goods_add);
        this.headerSaveView.setTextColor(ContextCompat.getColor(this.pageContext.getPageActivity(), R.color.live_master_v12_title_black));
        this.headerSaveView.setTypeface(Typeface.DEFAULT);
        // goodsList is still empty here, so the title first shows a count of 0 until the first
        // response arrives.
        this.titleView.setText(getString(R.string.ala_live_goods_already_add_d_goods, this.goodsList.size()));
        this.navigationBar.setStatusBarVisibility(View.GONE);
        this.rootContent = (FrameLayout) findViewById(R.id.ala_act_live_goods_root_content);
        this.recyclerView = (RecyclerView) findViewById(R.id.ala_act_live_goods_recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.pageContext.getPageActivity()));
        RecyclerView recyclerView = this.recyclerView;
        GoodsAdapter adapter = new GoodsAdapter(this.pageContext.getPageActivity(), this.goodsList, this);
        this.goodsAdapter = adapter;
        recyclerView.setAdapter(adapter);

        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.ala_act_live_goods_swipe);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        // The first load uses the current page, 1, and shows the loading dialog.
        requestGoodsList(true, true);
    }

    @Override
    public void onGoodsLongClick(final CategoryGroup.Category category, final int position) {
        this.confirmDialog = new ConfirmDialog(this.pageContext.getPageActivity());
        this.confirmDialog.setTitle("提示");
        this.confirmDialog.setMessage("确定这个商品不再安利给粉丝了吗？");
        this.confirmDialog.setNegativeButton(getString(R.string.ala_live_cancel), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });
        this.confirmDialog.setPositiveButton(getString(R.string.ala_live_confirm), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog confirmDialog) {
                // The item is removed locally before any server call, so the title, the empty
                // state and the broadcast update at once; the request then sends the full
                // remaining list rather than the removed item.
                AlaLiveGoodsView.this.goodsList.remove(position);
                AlaLiveGoodsView.this.goodsAdapter.notifyDataSetChanged();
                confirmDialog.dismiss();
                AlaLiveGoodsView.this.refreshGoodsCount();
                AlaLiveGoodsView.this.requestRemoveGoods();
            }
        });
        this.confirmDialog.create(this.pageContext).show();
    }

    /**
     * isEmpty true shows the no-goods state. Otherwise the empty-state content is hidden.
     */
    private void updateEmptyState(boolean isEmpty, boolean z2) {
        // The empty view is created lazily inside rootContent the first time either state is
        // shown.
        ensureEmptyStateView();
        if (isEmpty) {
            this.emptyStateView.showNoGoods();
        } else {
            this.emptyStateView.setContentVisible(false);
        }
    }

    private void ensureEmptyStateView() {
        if (this.emptyStateView == null) {
            // Created once and reused by both the empty state and the error tips.
            this.emptyStateView = GoodsEmptyView.create(this.rootContent);
        }
    }

    /**
     * With show true the message is shown with a retry that reloads the current page and shows the
     * loading dialog. With show false the content is hidden.
     */
    private void showErrorTips(final String message, final boolean show) {
        ensureEmptyStateView();
        if (show) {
            this.emptyStateView.showWithAction(message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlaLiveGoodsView.this.requestGoodsList(true, true);
                }
            });
        } else {
            this.emptyStateView.setContentVisible(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (this.headerSaveView == view) {
            submitGoods();
        }
    }

    private void submitGoods() {
        // Builds a query fragment: "&uk=" plus the transformed account id when that id is not
        // empty, then "&ids=" plus a JSON array of the titles when the list is not empty; e.g.
        // goods titled a and b give &ids=["a","b"].
        StringBuilder sb = new StringBuilder();
        String transBDUID = Utility.transBDUID(String.valueOf(TbadkCoreApplication.getCurrentAccountId()));
        if (!TextUtils.isEmpty(transBDUID)) {
            sb.append("&uk=");
            sb.append(transBDUID);
        }
        String idsJson = "";
        int size = this.goodsList.size();
        if (size > 0) {
            JSONArray jSONArray = new JSONArray();
            Iterator<CategoryGroup.Category> it = this.goodsList.iterator();
            while (it.hasNext()) {
                // Titles are used as the goods ids here and in getGoodsIds and getGoodsId.
                jSONArray.put(it.next().getTitle());
            }
            idsJson = jSONArray.toString();
        }
        if (!TextUtils.isEmpty(idsJson)) {
            sb.append("&ids=");
            sb.append(idsJson);
        }
        ApiRequestSwanDebugScheme.getInstance().launchScheme(sb, this.pageContext.getPageActivity());
        // The flag makes onPause close the dialog opened below and makes onResume reload the list
        // once the user comes back.
        this.waitingForSave = true;
        setLoadingDialog(true);
    }

    protected void onPause() {
        if (this.waitingForSave) {
            // Closes the dialog but leaves waitingForSave set, so the following onResume still
            // reloads.
            setLoadingDialog(false);
        }
    }

    protected void onResume() {
        if (this.waitingForSave) {
            // Reloads the current page without a dialog, then clears the flag so later resumes do
            // not reload again.
            requestGoodsList(true, false);
            this.waitingForSave = false;
        }
    }

    public void publishGoodsIds() {
        // Sends the current titles as goods ids in a config message, one id per item in list
        // order.
        AlaLiveFuncConfigMsg alaLiveFuncConfigMsg = new AlaLiveFuncConfigMsg();
        alaLiveFuncConfigMsg.setGoodIds(getGoodsIds());
        MessageManager.getInstance().dispatchResponsedMessage(alaLiveFuncConfigMsg);
    }

    private ArrayList<String> getGoodsIds() {
        ArrayList<String> ids = new ArrayList<>();
        Iterator<CategoryGroup.Category> it = this.goodsList.iterator();
        while (it.hasNext()) {
            ids.add(it.next().getTitle());
        }
        return ids;
    }

    protected void onDestroy() {
        // Tasks are unregistered by the same command ids used when sending: 1021198 for the list
        // and 1021203 for removal.
        MessageManager.getInstance().unRegisterListener(this.goodsListListener);
        MessageManager.getInstance().unRegisterTask(1021198);
        MessageManager.getInstance().unRegisterListener(this.removeGoodsListener);
        MessageManager.getInstance().unRegisterTask(1021203);
    }

    private void setLoadingDialog(boolean show) {
        if (show) {
            this.baseActivity.showLoadingDialog("");
        } else {
            this.baseActivity.closeLoadingDialog();
        }
    }

    private void refreshGoodsCount() {
        // Called after every change to goodsList so the title count, the empty state and the
        // broadcast count stay equal to its size.
        this.titleView.setText(getString(R.string.ala_live_goods_already_add_d_goods, this.goodsList.size()));
        updateEmptyState(this.goodsList.size() == 0, false);
        // Broadcasts the current number of bound goods
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913192, this.goodsList.size()));
    }

    /**
     * currentPage true asks for pageNum and false asks for the next page, e.g. pageNum 3 gives 4.
     * showDialog shows the loading dialog. The task is registered on first use.
     */
    private void requestGoodsList(boolean currentPage, boolean showDialog) {
        // The task and its listener are created together on first use and kept for later requests.
        if (this.goodsListTask == null) {
            registerGoodsListTask();
        }
        if (showDialog) {
            setLoadingDialog(true);
        }
        this.goodsListTask.setPageIndex(currentPage ? this.pageNum : this.pageNum + 1);
        // The HttpMessage carries only the command id; the page set above travels on the
        // registered task.
        MessageManager.getInstance().sendMessage(new HttpMessage(1021198));
    }

    private void registerGoodsListTask() {
        this.goodsListTask = new BoundGoodsTask(String.valueOf(TbadkCoreApplication.getCurrentAccountId()));
        MessageManager.getInstance().registerTask(this.goodsListTask);
        this.goodsListListener = new HttpMessageListener(1021198) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                handleGoodsListResponse((HttpResponsedMessage) responsedMessage);
            }

            public void handleGoodsListResponse(HttpResponsedMessage httpResponsedMessage) {
                if (httpResponsedMessage instanceof AlaLiveGoodsResp) {
                    // The loading dialog and the refresh spinner are stopped on every list
                    // response of this type, whether it succeeded or failed.
                    AlaLiveGoodsView.this.setLoadingDialog(false);
                    AlaLiveGoodsView.this.swipeRefreshLayout.setRefreshing(false);
                    if (httpResponsedMessage.getError() == 0 && httpResponsedMessage.isSuccess()) {
                        AlaLiveGoodsView.this.showErrorTips("", false);
                        CategoryGroup data = ((AlaLiveGoodsResp) httpResponsedMessage).getData();
                        ArrayList<CategoryGroup.Category> categories = data.getCategories();
                        // True when the page returned at least data.getCount() items; e.g. 10
                        // categories with a count of 10 give true.
                        AlaLiveGoodsView.this.hasMore = categories.size() >= data.getCount();
                        // A response whose status equals pageNum replaces the list instead of
                        // appending to it; e.g. with pageNum 1 and status 1 the list is cleared
                        // first.
                        if (AlaLiveGoodsView.this.pageNum == data.getStatus()) {
                            AlaLiveGoodsView.this.goodsList.clear();
                        }
                        // After a clear, goodsList is empty, so the check is false and the new
                        // items are always added; without a clear, a page identical to the current
                        // list is skipped, e.g. pageNum 1, status 2 with the same titles adds
                        // nothing.
                        if (!AlaLiveGoodsView.this.isSameGoodsList(categories)) {
                            AlaLiveGoodsView.this.goodsList.addAll(categories);
                            AlaLiveGoodsView.this.goodsAdapter.notifyDataSetChanged();
                            AlaLiveGoodsView.this.pageNum = data.getStatus() > 0 ? data.getStatus() : 1;
                            AlaLiveGoodsView.this.refreshGoodsCount();
                        }
                    } else {
                        // On failure the server message is shown with a retry, and goodsList keeps
                        // its old items.
                        AlaLiveGoodsView.this.showErrorTips(httpResponsedMessage.getErrorString(), true);
                    }
                }
            }
        };
        MessageManager.getInstance().registerListener(this.goodsListListener);
    }

    // True when the new page holds the same goods, in the same order, as the current list
    private boolean isSameGoodsList(ArrayList<CategoryGroup.Category> categories) {
        // An empty page never counts as the same, so it still reaches the add branch and refreshes
        // the count and empty state.
        if (this.goodsList.size() != categories.size() || categories.size() == 0) {
            return false;
        }
        for (int i = 0; i < this.goodsList.size(); i++) {
            // Titles are compared ignoring case, position by position.
            if (!this.goodsList.get(i).getTitle().equalsIgnoreCase(categories.get(i).getTitle())) {
                return false;
            }
        }
        return true;
    }

    private void requestRemoveGoods() {
        if (this.removeGoodsTask == null) {
            registerRemoveTask();
        }
        // The task receives the whole remaining list, so the server ends up with exactly the goods
        // still shown.
        this.removeGoodsTask.setGids(getGoodsId());
        MessageManager.getInstance().sendMessage(new HttpMessage(1021203));
    }

    // Comma-separated ids of the remaining goods, or a single space when there are none
    private String getGoodsId() {
        StringBuilder sb = new StringBuilder();
        Iterator<CategoryGroup.Category> it = this.goodsList.iterator();
        while (it.hasNext()) {
            sb.append(it.next().getTitle());
            sb.append(",");
        }
        // With no goods the builder is empty and a single space is returned in place of an empty
        // string.
        if (sb.length() <= 0) {
            return " ";
        }
        // Drops the trailing comma; e.g. titles a and b build "a,b," and return "a,b".
        return sb.substring(0, sb.length() - 1);
    }

    private void registerRemoveTask() {
        this.removeGoodsTask = new UpdateBoundGoodsTask(String.valueOf(TbadkCoreApplication.getCurrentAccountId()));
        MessageManager.getInstance().registerTask(this.removeGoodsTask);
        this.removeGoodsListener = new HttpMessageListener(1021203) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                handleRemoveResponse((HttpResponsedMessage) responsedMessage);
            }

            public void handleRemoveResponse(HttpResponsedMessage httpResponsedMessage) {
                if (httpResponsedMessage instanceof AlaEmptyResponseMessage) {
                    AlaLiveGoodsView.this.setLoadingDialog(false);
                    // On success the confirm dialog is dismissed only if it is still showing; a
                    // failure leaves the local removal in place with no rollback.
                    if (httpResponsedMessage.getError() == 0 && httpResponsedMessage.isSuccess() && AlaLiveGoodsView.this.confirmDialog != null && AlaLiveGoodsView.this.confirmDialog.isShowing()) {
                        AlaLiveGoodsView.this.confirmDialog.dismiss();
                    }
                }
            }
        };
        MessageManager.getInstance().registerListener(this.removeGoodsListener);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the current page without the dialog; the list listener stops the
        // spinner.
        requestGoodsList(true, false);
    }

    public ArrayList<CategoryGroup.Category> getDataList() {
        // Returns the live list itself, so callers see later changes and any change they make
        // reaches the adapter's data.
        return this.goodsList;
    }
}
