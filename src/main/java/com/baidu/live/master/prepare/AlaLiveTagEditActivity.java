/*
 * Edits up to MAX_COUNT tags held by a TagInputView inside a FlowLayout, starting from the
 * comma-separated ARG_TAGS. Each new input text sends label query 1021196 carrying that text, and
 * matching answers fill a suggestion RecyclerView. Save hands any pending text back to the tag
 * helper, joins the tags, and dispatches either ConfirmTagMsg or AlaLiveFuncConfigMsg depending on
 * ARG_IS_AUDIO. The activity finishes shortly after. The listener and task are registered on the
 * first query and removed in onDestroy.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.sdk.StringResources.ResourceIds;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.audiolive.msg.ConfirmTagMsg;
import com.baidu.live.master.prepare.adapter.TagAdapter;
import com.baidu.live.master.prepare.http.AlaLiveTagResp;
import com.baidu.live.master.prepare.http.LabelTask;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.views.FlowLayout;
import com.baidu.live.master.views.TagInputView;

import java.util.ArrayList;
import java.util.List;

public class AlaLiveTagEditActivity extends BaseActivity<AlaLiveTagEditActivity> implements TagAdapter.OnTagClickListener, TagInputView.OnInputTextChangeListener, TagInputView.OnTagChangeListener {
    public static final String ARG_TAGS = "ARG_TAGS";
    public static final String ARG_IS_AUDIO = "ARG_IS_AUDIO";
    /**
     * Placeholder row shown when a query returns no tags. Clicking it does nothing.
     */
    private static final String TAG_NO_RECOMMEND = "暂无相关标签";

    /**
     * Limit passed both to the tag helper and to the title counter.
     */
    private static final int MAX_COUNT = 5;
    private boolean mArgIsAudio;
    /**
     * Text of the last query sent. It is reset to "" once that query's answer is handled.
     */
    private String mLastLabelRequest;
    private NavigationBar mNavigationBar;
    private TextView mHeaderTvCancel;
    private TextView mHeaderTvSave;
    private LabelTask mTaskTagQuery;
    private String mArgTags;
    /**
     * Last input text seen. It prevents re-querying the same text and decides whether suggestions
     * still apply.
     */
    private String mTagInputLast;
    private ArrayList<String> mDataList = new ArrayList<>();
    private TbPageContext<AlaLiveTagEditActivity> mPageContext;
    private FlowLayout mFlowLayout;
    private RecyclerView mRvRecommend;
    private TagAdapter mAdapter;
    private TextView mTvTips;
    protected TagInputView mTagHelper;

    /**
     * Handles answers to the label query. Suggestions are shown only when the answer belongs to
     * the last query and the input still equals it.
     */
    private HttpMessageListener mRequestListener = new HttpMessageListener(1021196) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleTagResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleTagResponse(HttpResponsedMessage responsedMessage) {
            if (!(responsedMessage instanceof AlaLiveTagResp)) {
                return;
            }

            AlaLiveTagResp resp = (AlaLiveTagResp) responsedMessage;
            // An answer to an earlier query than the last one sent is dropped, so it never stands
            // for newer text.
            Object label = resp.getOrginalMessage() == null ? null : resp.getOrginalMessage().getExtra();
            if (label == null || !label.equals(mLastLabelRequest)) {
                return;
            }

            if (resp.getError() == 0 && resp.isSuccess()) {
                mDataList.clear();
                // Only show suggestions that still match the current input
                if (!TextUtils.isEmpty(mLastLabelRequest) && mLastLabelRequest.equals(mTagInputLast)) {
                    mDataList.addAll(resp.getTagList());
                }
                // Also shows the placeholder row when no suggestion survives.
                showTagAssociate();
            } else {
                // On error the suggestion list is left as it was.
                showRequestError(resp.getErrorString());
            }

            // Cleared after the answer to the last query, so another answer arriving before the
            // next request() is dropped.
            mLastLabelRequest = "";
        }
    };

    /**
     * Uses startActivity, so no result comes back. The edited tags leave only through the
     * dispatched messages.
     */
    public static void startTagEdit(Activity activity, String tags, boolean isAudio) {
        Intent intent = new Intent(activity, AlaLiveTagEditActivity.class);
        intent.putExtra(ARG_TAGS, tags);
        intent.putExtra(ARG_IS_AUDIO, isAudio);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.live_master_ala_live_activity_master_tag_edit);
        // The theme is applied after the layout is inflated.
        setTheme(ResourceIds.StyleRes.master_activity_style);
        handleIntent(getIntent());
        mPageContext = getPageContext();
        initView();

        mTagHelper.requestInputFocus();
    }

    private void handleIntent(Intent intent) {
        mArgTags = intent.getStringExtra(ARG_TAGS);
        mArgIsAudio = intent.getBooleanExtra(ARG_IS_AUDIO, false);
    }

    private void initView() {
        mNavigationBar = (NavigationBar) findViewById(ResourceIds.IdRes.ala_live_include_header_nav);
        mNavigationBar.setStatusBarVisibility(View.GONE);
        mNavigationBar.setSplitLineColor(ResourceIds.ColorRes.live_master_v12_split_line_eee);

        mHeaderTvSave = (TextView) mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, ResourceIds.LayoutRes.live_master_ala_live_header_tv_save, this);
        mHeaderTvCancel = (TextView) mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, ResourceIds.LayoutRes.live_master_ala_live_header_tv_cancel, this);

        mFlowLayout = (FlowLayout) findViewById(ResourceIds.IdRes.ala_act_live_tag_flowlayout);
        // A null or empty ARG_TAGS starts with no tags. "a,b" starts with two.
        mTagHelper = new TagInputView(mFlowLayout, MAX_COUNT, TextUtils.isEmpty(mArgTags) ? null : mArgTags.split(","));

        // The title shows the current count against MAX_COUNT, for example 2 of 5.
        TextView title = mNavigationBar.setTitleText(getString(ResourceIds.StringRes2.ala_live_prepare_add_tags_d_d, mTagHelper.getTagCount(), MAX_COUNT));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(ContextCompat.getColor(this, ResourceIds.ColorRes.live_master_v12_title_black));
        mTvTips = (TextView) findViewById(ResourceIds.IdRes.ala_act_live_tag_tv_tips);
        mRvRecommend = (RecyclerView) findViewById(ResourceIds.IdRes.ala_act_live_tag_recycler_recommend);

        mTagHelper.setOnTagChangeListener(this);
        mTagHelper.setOnInputTextChangeListener(this);

        // Save starts enabled only if at least one initial tag exists.
        mHeaderTvSave.setEnabled(mTagHelper.getTagCount() > 0);
    }

    @Override
    public void onClick(View v) {
        if (mHeaderTvCancel == v) {
            finish();

        } else if (mHeaderTvSave == v) {

            // Pending input text is passed to setInputText before getTagsString is read.
            if (!TextUtils.isEmpty(mTagInputLast)) {
                mTagHelper.setInputText(mTagInputLast);
            }

            String tags = mTagHelper.getTagsString();
            // The audio flag picks which message carries the tag string.
            if (mArgIsAudio) {
                ConfirmTagMsg msg = new ConfirmTagMsg(tags);
                MessageManager.getInstance().dispatchResponsedMessage(msg);
            } else {
                AlaLiveFuncConfigMsg msg = new AlaLiveFuncConfigMsg();
                msg.setTags(tags);
                MessageManager.getInstance().dispatchResponsedMessage(msg);
            }

            // Finishing is delayed by 200 ms after the message is dispatched.
            mHeaderTvSave.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    }

    @Override
    public void onTagChange(List<String> list) {
        // Any tag change refreshes the counter, hides suggestions, and re-checks Save against the
        // current input.
        mNavigationBar.setTitleText(getString(ResourceIds.StringRes2.ala_live_prepare_add_tags_d_d, list.size(), MAX_COUNT));
        setRecommendVisible(false);
        checkTagsAndEnableSaveBtn(mTagInputLast);
    }

    @Override
    public void onInputTextChange(String s) {
        // Empty text hides suggestions without a query. Text equal to the last seen text is not
        // queried again. mTagInputLast is updated only after this comparison.
        if (TextUtils.isEmpty(s)) {
            setRecommendVisible(false);
        } else if (!s.equals(mTagInputLast)) {
            request(s);
        }

        mTagInputLast = s;
        checkTagsAndEnableSaveBtn(mTagInputLast);
    }

    private void checkTagsAndEnableSaveBtn(String s) {
        // Non-empty text enables Save. Empty text disables it only when there are no tags;
        // otherwise the state is left as is.
        if (!TextUtils.isEmpty(s)) {
            mHeaderTvSave.setEnabled(true);
        } else if (mTagHelper.getTagCount() <= 0) {
            mHeaderTvSave.setEnabled(false);
        }
    }

    @Override
    public void onTagClickListener(String tag) {
        // Picking a real suggestion also updates mTagInputLast, so the same text is not queried
        // again.
        if (TAG_NO_RECOMMEND.equals(tag)) {
            return;
        }

        mTagHelper.setInputText(mTagInputLast = tag);
        setRecommendVisible(false);
    }

    private void showTagAssociate() {
        // After a successful answer the list always has at least the placeholder, so the list is
        // shown.
        if (mDataList.size() == 0) {
            mDataList.add(TAG_NO_RECOMMEND);
        }
        setRecommendVisible(mDataList.size() > 0);
        mAdapter.notifyDataSetChanged();
    }

    private void setRecommendVisible(boolean visible) {
        // The adapter and divider are created only the first time the list appears, and the
        // adapter shares mDataList. When the list is already visible, only the caller's
        // notifyDataSetChanged refreshes it.
        if (visible && mTvTips.getVisibility() != View.VISIBLE) {
            mTvTips.setVisibility(View.VISIBLE);
            mRvRecommend.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                DividerItemDecoration itemDecoration = new DividerItemDecoration(mPageContext.getPageActivity(), DividerItemDecoration.VERTICAL);
                Drawable drawable = mPageContext.getResources().getDrawable(ResourceIds.DrawableRes.ala_live_recycler_divider_dp_15);
                itemDecoration.setDrawable(drawable);
                mRvRecommend.addItemDecoration(itemDecoration);
                mRvRecommend.setLayoutManager(new LinearLayoutManager(mPageContext.getPageActivity()));
                mAdapter = new TagAdapter(mPageContext.getPageActivity(), mDataList, this);
                mRvRecommend.setAdapter(mAdapter);
            }

        } else if (!visible) {
            mTvTips.setVisibility(View.GONE);
            mRvRecommend.setVisibility(View.GONE);
            // Hiding also empties the shared list, so stale suggestions do not reappear when it is
            // shown again.
            mDataList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void registerHttpReq() {
        // Called once, from the first request, when mTaskTagQuery is still null.
        MessageManager.getInstance().registerListener(mRequestListener);
        mTaskTagQuery = new LabelTask();
        MessageManager.getInstance().registerTask(mTaskTagQuery);
    }

    private void request(String query) {
        if (mTaskTagQuery == null) {
            registerHttpReq();
        }
        // Both the task and mLastLabelRequest take the query, so the listener can reject answers
        // for older text.
        mTaskTagQuery.setLabel(mLastLabelRequest = query);
        // The query also rides on the message, so its answer can be matched to it.
        HttpMessage message = new HttpMessage(1021196);
        message.setExtra(query);
        MessageManager.getInstance().sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MessageManager.getInstance().unRegisterTask(1021196);
        MessageManager.getInstance().unRegisterListener(mRequestListener);
        mRequestListener = null;
    }

    private void showRequestError(String error) {
        showToast(error);
    }
}
