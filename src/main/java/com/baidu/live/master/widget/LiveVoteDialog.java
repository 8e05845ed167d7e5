/*
 * Slide-up dialog that lists a room's votes, lets the host add, publish, recall, edit and delete
 * them, and keeps published votes (status 1) at the head of the list. VoteListHelper loads the
 * list and acts on a tapped row, and its Callback methods here rewrite mData and refresh the
 * adapter. While the dialog is shown it is registered on EventBus, and each LiveVoteEvent either
 * triggers a full reload or inserts or replaces one vote. mPosition records which row the last
 * action came from, so the handlers that replace or move a row depend on it being set first.
 */
package com.baidu.live.master.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.activity.EditLiveVoteActivity;
import com.baidu.live.master.adapter.VoteAdapter;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.event.LiveVoteEvent;
import com.baidu.live.master.model.LiveVoteData;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.master.utils.VoteListHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class LiveVoteDialog extends SlideDialog implements View.OnClickListener, VoteListHelper.Callback, BaseQuickAdapter.OnItemChildClickListener {
  /**
   * List size at or above which changeNumStatus shows the add button's text in the faded colour.
   */
  private static final int VOTE_NUM_LIMIT = 50;
  /**
   * Cap on the published votes at the head of the list; tapping a vote_publish child is refused
   * with a toast once getPublishNum reaches it.
   */
  private static final int VOTE_NUM_PUBLISH_LIMIT = 10;
  private View mEmptyView;
  private View mLoadingView;
  private ProgressBar mLoadingBar;
  private TextView mAddTextView;
  /**
   * Current vote list; getList replaces it with the loaded list, and the other handlers insert
   * into and remove from that list directly.
   */
  private List<LiveVoteData> mData = new ArrayList<>();
  private BdPageContext<?> mContext;
  /**
   * Row of the last child click, or -1 when the add button started a new vote; onEvent, recallVote
   * and publishVote use it to pick the row to replace or move.
   */
  private int mPosition = -1;
  private String mRoomId;
  private TextView mTitleTextView;
  private RecyclerView mRecyclerView;
  private VoteAdapter mAdapter;
  private String mNid;
  private VoteListHelper mVoteListHelper;
  View voteCardLayout;
  View liveMasterVoteEmpty;
  View liveMasterVoteCreate;

  /**
   * Only stores the ids and wires the helper callback; no views exist until onCreate runs
   * initView.
   */
  public LiveVoteDialog(BdPageContext<?> context, boolean isHost, String roomId, String nid) {
    super(context.getPageActivity());
    this.mContext = context;
    this.mRoomId = roomId;
    this.mNid = nid;
    this.mVoteListHelper = new VoteListHelper();
    this.mVoteListHelper.setCallback(this);
  }

  public static LiveVoteDialog newInstance(BdPageContext<?> context, boolean isHost, String roomId, String nid) {
    return new LiveVoteDialog(context, isHost, roomId, nid);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Portrait and landscape use separate layouts, and both must contain every view id looked up
    // in initView.
    if (this.isWindowPortrait()) {
      this.setContentView(com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_live_vote_list_choosed);
    } else {
      this.setContentView(com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_live_vote_list_choosed_land);
    }
    this.initView();
    // Loading starts only after initView, so the helper's callbacks find the adapter, title and
    // loading views already set.
    this.getVoteList();
  }

  private void initView() {
    voteCardLayout = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.vote_card_layout);
    liveMasterVoteEmpty = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_master_vote_empty);
    liveMasterVoteCreate = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_master_vote_create);

    liveMasterVoteEmpty.setOnClickListener(this);
    liveMasterVoteCreate.setOnClickListener(this);

    mRecyclerView = this.findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.vote_list_recycle);
    mTitleTextView = this.findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_vote_dialog_title);
    // Title shows a count of 0 until getList supplies the real size.
    mTitleTextView.setText(this.mContext.getPageActivity().getString(com.baidu.live.res.StringResources.ResourceIds.StringRes2.live_vote_total, 0));
    mAddTextView = this.findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_vote_add);
    mLoadingBar = this.findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.loading);
    mLoadingView = this.findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.loading_view);
    mAddTextView.setOnClickListener(this);
    // Adapter starts on an empty list; getList later swaps in the loaded data.
    this.setUpAdapter(new ArrayList<>());
  }

  private void setUpAdapter(List<LiveVoteData> data) {
    this.mAdapter = new VoteAdapter(com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_layout_item_vote, data, true);
    this.mAdapter.setEnableLoadMore(false);
    this.mAdapter.setEmptyView(this.getEmptyView());
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    this.mRecyclerView.setAdapter(this.mAdapter);
    this.mAdapter.setOnItemChildClickListener(this);
    // Kept hidden until getList runs, so the empty placeholder only appears after a load has
    // returned.
    this.mAdapter.getEmptyView().setVisibility(View.INVISIBLE);
  }

  /**
   * Inflated once and cached, so every call returns the same view.
   */
  private View getEmptyView() {
    if (this.mEmptyView == null) {
      this.mEmptyView = LayoutInflater.from(this.getContext()).inflate(com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_live_vote_empty, null);
    }

    return this.mEmptyView;
  }

  @Override
  public void show() {
    super.show();
    // Guarded because show can run again on an already registered dialog, and EventBus rejects
    // registering the same subscriber twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  protected int obtainPortraitContentHeightMode() {
    return 3;
  }

  private void getVoteList() {
    this.mVoteListHelper.loadVoteList(this.mRoomId);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LiveVoteEvent event) {
    // A refresh request drops local changes and reloads the whole list through the helper.
    if (event.needsRefresh()) {
      this.getVoteList();
      return;
    }

    // A position other than -1 means the event answers an edit of that row, so the row is replaced
    // in place and the count stays the same.
    if (this.mPosition != -1) {
      this.mData.set(this.mPosition, event.getVoteData());
    } else {
      // New votes go right after the published block: for statuses [1,1,0] getPublishNum is 2 and
      // the vote is inserted at index 2, ahead of the unpublished one; when every vote is
      // published, position equals size and the vote is appended.
      int position = this.getPublishNum();
      if (position < this.mData.size()) {
        this.mData.add(position, event.getVoteData());
      } else {
        this.mData.add(event.getVoteData());
      }

      // Only an added vote changes the count, so the title and the add button colour are refreshed
      // on this branch alone.
      this.changeNumStatus();
    }
    this.mAdapter.notifyDataSetChanged();
  }

  /**
   * Counts consecutive status-1 votes from the head and stops at the first other status: [1,0,1]
   * gives 1 and an empty list gives 0, so the result is the published count only while published
   * votes stay at the front.
   */
  private int getPublishNum() {
    int num = 0;

    for (int i = 0; i < this.mData.size() && this.mData.get(i).getVoteStatus() == 1; ++i) {
      ++num;
    }

    return num;
  }

  @Override
  public void onClick(View view) {
    // The add text and the empty-state create view both start a new vote; resetting mPosition
    // makes the next LiveVoteEvent insert a row instead of replacing one.
    if (view.getId() == com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_vote_add || view == this.liveMasterVoteCreate) {
      this.mPosition = -1;
      EditLiveVoteActivity.startLiveVoteActivity(this.mContext.getPageActivity(), this.mRoomId, this.mNid, null, true, false, !this.isWindowPortrait(), true);
    }

  }

  public void showBaseLoading() {
    // Only the bar's visibility is checked, so mLoadingView and mLoadingBar must be shown and
    // hidden together.
    if (this.mLoadingBar != null && this.mLoadingBar.getVisibility() != View.VISIBLE) {
      mLoadingView.setVisibility(View.VISIBLE);
      this.mLoadingBar.setVisibility(View.VISIBLE);
    }
  }

  public void dismissLoading() {
    if (this.mLoadingBar != null && this.mLoadingBar.getVisibility() == View.VISIBLE) {
      mLoadingView.setVisibility(View.GONE);
      this.mLoadingBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Set before the limit check, so even a refused publish leaves mPosition pointing at this row.
    this.mPosition = position;
    // Only the publish child is limited; taps on other children go straight to the helper.
    if (view.getId() == com.baidu.live.res.StringResources.ResourceIds.ViewIds.vote_publish && this.getPublishNum() >= VOTE_NUM_PUBLISH_LIMIT) {
      ToastHelper.showAppToast(this.getContext().getString(com.baidu.live.res.StringResources.ResourceIds.StringRes2.live_vote_publish_limit));
      return;
    }

    // Any later callback that moves or replaces a row relies on the mPosition set above.
    this.mVoteListHelper.onVoteAction(this.mContext, this.mNid, this.mRoomId, view, this.mData.get(position), true);
  }

  @Override
  public void showLoading() {
    this.showBaseLoading();
  }

  @Override
  public void hideLoading() {
    this.dismissLoading();
  }

  @Override
  public void getList(List<LiveVoteData> data) {
    // Made visible only now, so the empty placeholder appears once a load has completed.
    this.mAdapter.getEmptyView().setVisibility(View.VISIBLE);
    // The helper's list becomes the dialog's own list, so later inserts and removals change that
    // same list.
    this.mData = data;
    this.mAdapter.setNewData(this.mData);
    this.changeNumStatus();
  }

  @Override
  public void delVote(LiveVoteData delData) {
    // Removed by equality, not by mPosition, so the right vote goes even if rows have shifted
    // since the click.
    this.mData.remove(delData);
    this.mAdapter.notifyDataSetChanged();
    this.changeNumStatus();
  }

  private void changeNumStatus() {
    this.mTitleTextView.setText(this.mContext.getPageActivity().getString(com.baidu.live.res.StringResources.ResourceIds.StringRes2.live_vote_total, this.mData.size()));
    this.mAddTextView.setTextColor(ContextCompat.getColor(this.mContext.getPageActivity(), this.mData.size() >= VOTE_NUM_LIMIT ? com.baidu.live.res.StringResources.ResourceIds.ColorRes2.gray_innermsg_textcolor_alph_50 : com.baidu.live.res.StringResources.ResourceIds.ColorRes2.gray_innermsg_textcolor));

    liveMasterVoteEmpty.setVisibility(this.mData.size() == 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void recallVote(LiveVoteData recallData) {
    // Moves the recalled vote to just after the published block, so published votes stay at the head.
    this.mData.remove(this.mPosition);
    // getPublishNum runs after the removal, so the recalled vote's old slot is not counted:
    // recalling index 0 of [1,1,0] leaves [1,0], the count is 1 and the vote goes to index 1.
    this.mData.add(this.getPublishNum(), recallData);
    this.mAdapter.notifyDataSetChanged();
  }

  @Override
  public void publishVote(LiveVoteData publish) {
    // The published vote moves to index 0 and leads the published block; the total is unchanged,
    // so changeNumStatus is not called.
    this.mData.remove(this.mPosition);
    this.mData.add(0, publish);
    this.mAdapter.notifyDataSetChanged();
  }

  @Override
  public void editVote(LiveVoteData publish) {
    // mPosition still holds this vote's row, so a LiveVoteEvent received before another click
    // replaces that row in place.
    EditLiveVoteActivity.startLiveVoteActivity(this.mContext.getPageActivity(), this.mRoomId, this.mNid, publish, true, false, !this.isWindowPortrait(), true);
  }

}
