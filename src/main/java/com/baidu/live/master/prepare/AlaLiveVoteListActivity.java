/*
 * Shows and manages a list of votes that is shared by reference among PrepareDataStore, this
 * activity and VoteListAdapter2, so every change is made on mDataList and then announced to the
 * adapter. The edits here keep published votes (status 1) at the head and withdrawn votes (status
 * 2) at the tail: publishing moves a vote to the front, withdrawing moves it to the end, and a new
 * vote is inserted before the trailing withdrawn ones. Adding and modifying go through
 * AlaLiveVoteEditActivity for a result under request code 12020, and the edited vote comes back as
 * the store's current vote. On back, the whole list is sent out as an AlaLiveFuncConfigMsg before
 * the activity closes.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.prepare.adapter.VoteListAdapter2;
import com.baidu.live.master.prepare.helper.GoodsEmptyView;
import com.baidu.live.master.prepare.helper.NavBarHelper;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog.DialogButtonListener;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.resources.ResourceIds.Color2;
import com.baidu.live.resources.ResourceIds.Drawable2;
import com.baidu.live.resources.ResourceIds.Id;
import com.baidu.live.resources.ResourceIds.Layout2;
import com.baidu.live.resources.ResourceIds.StringIds;

import java.util.ArrayList;

public class AlaLiveVoteListActivity extends BaseActivity<AlaLiveVoteListActivity> implements VoteListAdapter2.VoteActionListener {
    private static final String VOTE_LIST_EXTRA = "vote_list_extra";
    private static final int VOTE_NUM_LIMIT = 50;
    private static final int VOTE_NUM_PUBLISH_LIMIT = 10;
    private VoteListAdapter2 mAdapter;
    /**
     * Replaced in handleIntent by the store's list, which the adapter then shares.
     */
    private ArrayList<AlaLiveVoteBean> mDataList = new ArrayList<>();
    private GoodsEmptyView mEmptyLayoutHelper;
    private TextView mHeaderTitle;
    private TextView mHeaderTvRight;
    private NavigationBar mNavigationBar;
    private TbPageContext<AlaLiveVoteListActivity> mPageContext;
    private RecyclerView mRecycler;
    private FrameLayout mRootContent;

    /**
     * The list travels through the store rather than the Intent, since handleIntent reads it back
     * from there.
     */
    public static void start(Activity activity, @NonNull ArrayList<AlaLiveVoteBean> voteList) {
        PrepareDataStore.getInstance().setVoteList(voteList);
        activity.startActivity(new Intent(activity, AlaLiveVoteListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.live_master_ala_live_activity_vote_list);
        handleIntent(getIntent());
        this.mPageContext = getPageContext();
        initView();
    }

    private void handleIntent(Intent intent) {
        this.mDataList = PrepareDataStore.getInstance().getVoteList();
    }

    private void initView() {
        this.mNavigationBar = (NavigationBar) findViewById(Id.ala_live_include_header_nav);
        this.mNavigationBar.setStatusBarVisibility(View.GONE);
        this.mHeaderTvRight = (TextView) this.mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, Layout2.live_master_ala_live_header_tv_save, this);
        this.mHeaderTvRight.setText(StringIds.ala_live_vote_add_vote);
        this.mHeaderTvRight.setOnClickListener(this);
        // The title shows the vote count; changeNumStatus refreshes it after adds and deletes.
        this.mHeaderTitle = this.mNavigationBar.setCenterTitle(getString(StringIds.ala_live_vote_title_list_d_num, this.mDataList.size()));
        this.mHeaderTitle.setTypeface(this.mHeaderTitle.getTypeface(), Typeface.BOLD);
        NavBarHelper.setupBackButton(this.mNavigationBar, (ViewStub) findViewById(Id.live_b_view_stub_iv_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlaLiveVoteListActivity.this.onBackPressed();
            }
        });
        this.mRecycler = (RecyclerView) findViewById(Id.ala_act_live_vote_list_recycler);
        this.mRecycler.setLayoutManager(new LinearLayoutManager(this.mPageContext.getPageActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.mPageContext.getPageActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(this.mPageContext.getResources().getDrawable(Drawable2.live_master_rv_divider_dp_8));
        this.mRecycler.addItemDecoration(itemDecoration);
        // The adapter holds this same list object, so an edit to mDataList needs only a notify
        // call.
        VoteListAdapter2 adapter = new VoteListAdapter2(this.mPageContext.getPageActivity(), false, this.mDataList, this);
        this.mAdapter = adapter;
        this.mRecycler.setAdapter(adapter);
        this.mRootContent = (FrameLayout) findViewById(Id.ala_act_live_vote_root_content);
        // setEmptyView(false) creates the empty-view helper, and changeNumStatus then shows the
        // empty view if there are no votes.
        if (this.mDataList != null) {
            this.mAdapter.notifyDataSetChanged();
            setEmptyView(false);
            changeNumStatus();
        }
    }

    private void changeNumStatus() {
        this.mHeaderTitle.setText(getString(StringIds.ala_live_vote_title_list_d_num, this.mDataList.size()));
        // At 50 votes or more the add text switches to the dimmed color.
        this.mHeaderTvRight.setTextColor(ContextCompat.getColor(this, this.mDataList.size() >= 50 ? Color2.ala_live_black_text_50 : Color2.ala_live_black_text));
        if (this.mDataList.size() == 0) {
            setEmptyView(true);
        } else {
            setEmptyView(false);
        }
    }

    private void setEmptyView(boolean show) {
        // Created lazily, once, inside the content frame.
        if (this.mEmptyLayoutHelper == null) {
            this.mEmptyLayoutHelper = GoodsEmptyView.create(this.mRootContent);
        }
        if (show) {
            this.mEmptyLayoutHelper.showNoVote();
        } else {
            this.mEmptyLayoutHelper.setContentVisible(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.mHeaderTvRight == v) {
            // Passes null as the vote; the edit screen returns its result under request code
            // 12020.
            AlaLiveVoteEditActivity.startForResult(this.mPageContext.getPageActivity(), null, 12020);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the current list, including every change made here, to message listeners before
        // leaving.
        AlaLiveFuncConfigMsg msg = new AlaLiveFuncConfigMsg();
        msg.setVoteList(this.mDataList);
        MessageManager.getInstance().dispatchResponsedMessage(msg);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 12020) {
            // The edit screen put its bean back in the store before returning RESULT_OK.
            AlaLiveVoteBean bean = PrepareDataStore.getInstance().getCurrentVote();
            if (bean != null) {
                int index = bean.getIndex();
                // A non-negative index was set by onVoteModifyClick, so the bean goes back into
                // the same slot; removing and then inserting at that index leaves every other
                // position unchanged.
                if (index >= 0) {
                    this.mDataList.remove(index);
                    this.mDataList.add(index, bean);
                } else if (this.mDataList.isEmpty()) {
                    this.mDataList.add(bean);
                } else {
                    // A new vote goes right after the last vote that has not been withdrawn.
                    int i = this.mDataList.size() - 1;
                    // Walks back from the end past withdrawn votes; with statuses [1,0,2,2], i=3
                    // and i=2 are withdrawn and i=1 is not, so the bean goes in at 2, giving
                    // [1,0,new,2,2].
                    while (i >= 0) {
                        if (this.mDataList.get(i).getVoteStatus() == 2) {
                            // If every vote is withdrawn, the bean goes to the head and the
                            // following i-- ends the loop, so [2,2] becomes [new,2,2].
                            if (i == 0) {
                                this.mDataList.add(0, bean);
                            }
                            i--;
                        } else {
                            this.mDataList.add(i + 1, bean);
                            break;
                        }
                    }
                }
                // A full refresh, since the insert position varies; the count in the title changes
                // as well.
                this.mAdapter.notifyDataSetChanged();
                changeNumStatus();
            }
        }
    }

    @Override
    public void onVoteDelClick(View view, final AlaLiveVoteBean item, final int position) {
        // A published vote is withdrawn rather than deleted, so the count stays the same and
        // changeNumStatus is not called.
        if (1 == item.getVoteStatus()) {
            showOperateDialog("撤回后不支持修改，确定要撤回这个投票吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setVoteStatus(2);
                    // Removed by object and then appended, so withdrawn votes gather at the end.
                    AlaLiveVoteListActivity.this.mDataList.remove(item);
                    AlaLiveVoteListActivity.this.mDataList.add(item);
                    AlaLiveVoteListActivity.this.mAdapter.notifyDataSetChanged();
                }
            });
            return;
        }
        showOperateDialog("确定要删除这个投票吗？删除后不可恢复", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed by object, while the adapter is told the clicked position.
                AlaLiveVoteListActivity.this.mDataList.remove(item);
                AlaLiveVoteListActivity.this.mAdapter.notifyItemRemoved(position);
                // Updates the count, and shows the empty view if this was the last vote.
                AlaLiveVoteListActivity.this.changeNumStatus();
                AlaLiveVoteListActivity.this.showToast("投票已删除");
            }
        });
    }

    @Override
    public void onVoteModifyClick(View view, AlaLiveVoteBean item, int position) {
        // The index is stored on the bean so that onActivityResult can put the edited vote back in
        // place.
        item.setIndex(this.mDataList.indexOf(item));
        AlaLiveVoteEditActivity.startForResult(this.mPageContext.getPageActivity(), item, 12020);
    }

    @Override
    public void onVotePublishClick(View view, final AlaLiveVoteBean item, final int position) {
        // At most 10 votes can be published, as counted by getPublishNum.
        if (getPublishNum() >= 10) {
            showToast("最多只支持发布10个投票哦");
        } else {
            showOperateDialog("确定要发布这个投票吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setVoteStatus(1);
                    // Moves the vote from its clicked position to the head; for example, statuses
                    // [1,0,X] with X published at position 2 become [X,1,0].
                    AlaLiveVoteListActivity.this.mDataList.remove(position);
                    AlaLiveVoteListActivity.this.mDataList.add(0, item);
                    AlaLiveVoteListActivity.this.mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    // Published votes are kept at the head of the list, so only the leading run is counted.
    private int getPublishNum() {
        int count = 0;
        // Stops at the first vote that is not published, so statuses [1,1,0,2] give 2.
        for (int i = 0; i < this.mDataList.size() && 1 == this.mDataList.get(i).getVoteStatus(); i++) {
            count++;
        }
        return count;
    }

    /**
     * Cancel only dismisses the dialog; confirm dismisses it and then runs confirmListener.
     */
    private void showOperateDialog(String title, @NonNull View.OnClickListener confirmListener) {
        ConfirmDialog dialog = new ConfirmDialog(this.mPageContext.getPageActivity());
        dialog.setTitle("提示");
        dialog.setMessage(title);
        dialog.setNegativeButton("取消", new DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                // The action receives null as its view, which the listeners here do not read.
                confirmListener.onClick(null);
            }
        });
        dialog.create(this.mPageContext).show();
    }
}
