/*
 * Shows the highlight clips of one room and user in a RecyclerView and sends row actions to a
 * presenter that calls back through the View2 methods. The room and user ids come from the
 * launching intent. The presenter loads the list and later pushes results into showHighlightsList,
 * deleteCut and editVideo. Two message listeners react to buttons on LivePublishResultActivity.
 * One closes this page and asks for the manage list. The other marks a clip as uploaded using the
 * cut id and title carried in a KeyValue.
 */
package com.baidu.live.master.replay.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.replay.data.KeyValue;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.replay.data.list.ListItem;
import com.baidu.live.master.replay.adapter.BottomSpaceDecoration;
import com.baidu.live.master.replay.adapter.ReplayListAdapter;
import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.editor.HighlightsContract;
import com.baidu.live.master.replay.editor.HighlightsPresenter;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.utils.PlaybackTracker;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.atomdata.LinkageEntity;
import com.baidu.live.master.tbadk.core.view.NavigationBar;

import java.util.List;

/**
 * Description: 精彩集锦页面
 */
public class LiveHighlightsActivity extends BaseActivity<LiveHighlightsActivity> implements HighlightsContract.View2 {

    /**
     * Sent as the data of CMD_GUIDE_TO_MANAGE_LIST when the replay-list message arrives.
     */
    private static final int MANAGE_LIST_TAB = 0;

    /**
     * Stays null until HighlightsPresenter's constructor calls setPresenter, so every adapter
     * callback checks it before use.
     */
    private HighlightsContract.Presenter mPresenter;

    private RecyclerView mRecyclerView;
    private ReplayListAdapter mRvAdapter;

    private ImageView mBackView;

    /**
     * Both ids may be null if the extras are missing, and onNewIntent overwrites them; the adapter
     * callbacks read the current values at click time.
     */
    private String mRoomId;
    private String mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.live_master_live_activity_highlights);
        // The order matters: the ids must be read before initData passes them to loadHighlights,
        // and the adapter must exist before the presenter can call showHighlightsList.
        handleIntent();
        initView();
        initData();
        // These listeners are removed by the back button, closeActivity and onDestroy.
        MessageManager.getInstance().registerListener(jumpToBjhListPage);
        MessageManager.getInstance().registerListener(removePublishedVedio);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in handleIntent would still return the old intent and the
        // ids would not change; the list itself is not reloaded here.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        mRoomId = getIntent().getStringExtra("room_id");
        mUid = getIntent().getStringExtra("user_id");

        // Runs on every handled intent, so a new intent logs another show event for the playback
        // list.
        PlaybackTracker.trackEvent("3733", mUid, "playback_list", "show", null);
    }

    private void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R2.id.ala_live_include_header_nav);
        navigationBar.setDividerColor(R2.color.live_master_v12_split_line_eee );
        TextView title = navigationBar.setCenterTitle(getString(R2.StringRes2.live_master_replay_highlights));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);

        // The back view gets this activity as its click listener; onClick recognises it by
        // comparing view ids.
        mBackView = (ImageView) navigationBar.addCustomView(NavigationBar
                .ControlAlign.HORIZONTAL_LEFT, R2.layout.live_replay_header_iv_back, this);

        mRecyclerView = (RecyclerView) findViewById(R2.id.ala_live_rv_highlights);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getPageContext().getContext()));
        // Adds bottom spacing between rows, taken from the sdk_ds28 dimension in pixels.
        mRecyclerView.addItemDecoration(new BottomSpaceDecoration(
                getResources().getDimensionPixelOffset(R2.dimen.sdk_ds28)));
        mRvAdapter = new ReplayListAdapter(getPageContext());
        // Each row action is forwarded to the presenter together with the current room and user
        // ids, or dropped if no presenter is set yet.
        mRvAdapter.setActionListener(new ReplayListAdapter.ReplayActionListener() {
            @Override
            public void onPlay(String url) {
                if (mPresenter != null) {
                    mPresenter.openUrl(url);
                }
            }

            @Override
            public void onUpload(LiveReplayListVideoInfo info) {
                if (mPresenter != null) {
                    mPresenter.openVideoDetail(mRoomId, mUid, info);
                }
            }

            @Override
            public void onCut(LiveReplayListVideoInfo data) {
                if (mPresenter != null) {
                    mPresenter.editVideo2(data);
                }
            }

            @Override
            public void onDelete(String cutId) {
                if (mPresenter != null) {
                    mPresenter.deleteCut2(mRoomId, cutId, mUid);
                }
            }

            @Override
            public void onTitleClick() {
                if (mPresenter != null) {
                    mPresenter.openManageList();
                }
            }
        });
        mRecyclerView.setAdapter(mRvAdapter);
    }

    private void initData() {
        // the presenter hands itself to this view through setPresenter
        new HighlightsPresenter(this);
        // Loading is requested before start() is called on the presenter.
        mPresenter.loadHighlights(mRoomId, mUid);
        mPresenter.start();
    }

    @Override
    public void showHighlightsList(String notSave, List<ListItem> list) {
        // Replaces the adapter's content; notSave is passed through unchanged.
        mRvAdapter.setData(notSave, list);
    }

    public void showLoading(final boolean show) {
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Only a successful publish that has data updates the row, matched by its cut id and given the
     * new title.
     */
    public void publishComplete(boolean isSuccess, final ReplayVideoData replayVideoData) {
        if (isSuccess && replayVideoData != null && mRvAdapter != null) {
            mRvAdapter.updateAfterUpload(replayVideoData.getCutId(), replayVideoData.getTitle());
        }
    }

    @Override
    public void deleteCut(String cutId) {
        if (mRvAdapter != null) {
            mRvAdapter.removeVideo(cutId);
        }
    }

    /**
     * CMD_JUMP_REPLAY_LIST is dispatched by the check-contents button of
     * LivePublishResultActivity.
     */
    CustomMessageListener jumpToBjhListPage = new CustomMessageListener(
            CommandIds.CMD_JUMP_REPLAY_LIST) {

        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleJumpToReplayList((CustomResponsedMessage) responsedMessage);
        }

        public void handleJumpToReplayList(CustomResponsedMessage<?> responsedMessage) {
            // On any non-null message this page finishes, then tab 0 of the manage list is
            // requested; the listeners are unregistered afterwards in onDestroy.
            if (responsedMessage != null) {
                finish();
                MessageManager.getInstance().sendMessage(new CustomMessage(CommandIds.CMD_GUIDE_TO_MANAGE_LIST,
                        MANAGE_LIST_TAB));
            }
        }
    };

    /**
     * CMD_JUMP_TO_LIST_AND_REMOVE_VEDIO carries a KeyValue(cutId, title) from the back and next
     * buttons of LivePublishResultActivity.
     */
    CustomMessageListener removePublishedVedio = new CustomMessageListener(
            CommandIds.CMD_JUMP_TO_LIST_AND_REMOVE_VEDIO) {

        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleRemovePublished((CustomResponsedMessage) responsedMessage);
        }

        public void handleRemovePublished(CustomResponsedMessage<?> responsedMessage) {
            // The instanceof test also rejects a null payload; any other data type is ignored.
            if (responsedMessage.getData() != null && responsedMessage.getData() instanceof KeyValue) {
                KeyValue keyValue = (KeyValue) responsedMessage.getData();
                // If either the cut id or the title is null, nothing changes; otherwise the
                // matching row is updated the same way publishComplete does it.
                if (keyValue.getKey() != null && keyValue.getValue() != null && mRvAdapter != null) {
                    mRvAdapter.updateAfterUpload(keyValue.getKey(), keyValue.getValue());
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the custom back view is handled here; every other click goes to the base class
        // alone.
        if (v.getId() == mBackView.getId()) {
            MessageManager.getInstance().unRegisterListener(jumpToBjhListPage);
            MessageManager.getInstance().unRegisterListener(removePublishedVedio);
            finish();
        }
    }

    @Override
    public void closeActivity() {
        MessageManager.getInstance().unRegisterListener(jumpToBjhListPage);
        MessageManager.getInstance().unRegisterListener(removePublishedVedio);
        finish();
    }

    @Override
    public void editVideo(LiveReplayListVideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }

        // LinkageEntity is the config class that LiveReplayInitialize maps to
        // LiveTrimVideoActivity; the clip is passed on as its JSON string.
        LinkageEntity linkageEntity = new LinkageEntity(getPageContext().getPageActivity(),
                mRoomId, mUid, videoInfo.toJson().toString());
        MessageManager.getInstance().sendMessage(
                new CustomMessage(2002001, linkageEntity));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterListener(jumpToBjhListPage);
        MessageManager.getInstance().unRegisterListener(removePublishedVedio);
        if (mRvAdapter != null) {
            mRvAdapter.release();
        }
        // The adapter is released before the presenter is told the page is finished.
        mPresenter.onFinish();

        // Callbacks on the shared rights query are cleared before it is released.
        ApiLiveBQueryRights.getInstance().clearCallback();
        ApiLiveBQueryRights.getInstance().release();
    }

    @Override
    public void setPresenter(HighlightsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Adds the published item named in the intent extras to the list.
     */
    private void removePublished() {
        if (getIntent().getBooleanExtra("resultToHighlights", false)) {
            String cutId = getIntent().getStringExtra("infoCutid");
            String title = getIntent().getStringExtra("infoTitle");
            if (cutId == null || title == null) {
                return;
            }
            if (mRvAdapter != null) {
                mRvAdapter.updateAfterUpload(cutId, title);
            }
        }
    }
}
