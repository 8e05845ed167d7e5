/*
 * Base of the publish pages. onCreate has the subclass make its presenter and gives it the model
 * from the "data" extra. The subclass then calls baseSetContentView, which reads the presenter's
 * info and topic lists, so the presenter's onCreate must have filled them first. onClick sends
 * cancel and publish taps, with the input text, to the abstract handlers, and sends entrance taps
 * only when the entrance is not dimmed. The IPublishView methods expose the bound views to the
 * presenter.
 */
package com.baidu.searchbox.ugc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.ugc.R;
import com.baidu.searchbox.ugc.adapter.TopicYcAdapter;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.model.PublishModels;
import com.baidu.searchbox.ugc.presenter.BasePublishPresenter;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;

/**
 * A publish page: the presenter made by getPresenter() for the model the page was opened with ("data"),
 * and the parts every layout of it holds (title, cancel, publish, the input and its counter, the album and
 * video entrances, the topic icon and the offered topics), bound by baseSetContentView. Taps on cancel,
 * publish and an enabled (not dimmed) entrance go to onCancel, onPublish, onEnterAlbum and onEnterVideo.
 */
public abstract class PublishBaseActivity<P extends BasePublishPresenter> extends BaseActivity
        implements IPublishView, View.OnClickListener {
    protected P mPublishPresenter;
    /**
     * Points at this page, so presenter code can be handed the page through its view interface.
     */
    protected IPublishView mPublishView = this;
    protected TextView mTitle;
    protected TextView mCancelTv;
    protected TextView mPublishTv;
    protected EmojiconEditText mInput;
    protected TextView mNumberTv;
    protected View mAlbumEntrance;
    protected View mVideoEntrance;
    protected ImageView mTopicSelectIv;
    protected RecyclerView mTopicRv;
    protected TopicYcAdapter mTopicAdapter;
    /**
     * Starts at 0, which is never a valid layout id, so the first baseSetContentView always binds.
     */
    private int mLayoutId;

    protected abstract P getPresenter();

    protected abstract void onPublish(String inputStr);

    protected abstract void onCancel(String inputStr);

    protected abstract void onEnterAlbum();

    protected abstract void onEnterVideo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPublishPresenter = getPresenter();
        // The cast throws if "data" holds another Serializable type. A missing extra passes null.
        mPublishPresenter.onCreate((UgcSchemeModel) getIntent().getSerializableExtra("data"));
    }

    /** Sets the page's layout and binds its parts; the layout already shown stays as it is. */
    protected void baseSetContentView(int layoutId) {
        // Calling again with the same id keeps the current views, listeners and adapter. A
        // different id replaces the whole view tree and rebinds every field below.
        if (layoutId == mLayoutId) {
            return;
        }
        setContentView(layoutId);
        mLayoutId = layoutId;
        mTitle = findViewById(R.id.ugc_publish_title_tv);
        mCancelTv = findViewById(R.id.ugc_publish_cancel_tv);
        mPublishTv = findViewById(R.id.ugc_publish_tv);
        mInput = findViewById(R.id.ugc_publish_input);
        mNumberTv = findViewById(R.id.ugc_publish_number_tv);
        mAlbumEntrance = findViewById(R.id.ugc_pic_entrance);
        mVideoEntrance = findViewById(R.id.ugc_video_entrance);
        mTopicSelectIv = findViewById(R.id.ugc_topic_select_iv);
        mTopicRv = findViewById(R.id.ugc_topic_rv);
        // Only these four views get this page as their click listener; the topic icon is not wired
        // here.
        mCancelTv.setOnClickListener(this);
        mPublishTv.setOnClickListener(this);
        mAlbumEntrance.setOnClickListener(this);
        mVideoEntrance.setOnClickListener(this);
        // The layout's own hint stays when the presenter has no placeholder.
        if (!TextUtils.isEmpty(mPublishPresenter.mInfo.placeholder)) {
            mInput.setHint(mPublishPresenter.mInfo.placeholder);
        }
        // A new adapter is built on each rebind from the presenter's topic data and check lists.
        mTopicAdapter = new TopicYcAdapter(mPublishPresenter.mTopicDataList, mPublishPresenter.mTopicCheckList);
        mTopicRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTopicRv.setAdapter(mTopicAdapter);
        // Visibility is decided once, at bind time, from whether the presenter had any topic data.
        mTopicRv.setVisibility(mPublishPresenter.mTopicDataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ugc_publish_tv) {
            onPublish(mInput.getText().toString());
        } else if (id == R.id.ugc_publish_cancel_tv) {
            onCancel(mInput.getText().toString());
        } else if (id == R.id.ugc_pic_entrance && v.getAlpha() == 1.0f) {
            onEnterAlbum();
        } else if (id == R.id.ugc_video_entrance && v.getAlpha() == 1.0f) {
            onEnterVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusWrapper.unregister(this);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public EmojiconEditText getInput() {
        return mInput;
    }

    @Override
    public TextView getPublishTv() {
        return mPublishTv;
    }

    @Override
    public ImageView getTopicSelectIv() {
        return mTopicSelectIv;
    }

    @Override
    public String getTag() {
        // Read from the launching intent on each call.
        return getIntent().getStringExtra("tag");
    }

    @Override
    public void setBottomEntrAbleClick() {
        // Changes clickability only; alpha is left as it is, so the alpha check in onClick still
        // applies.
        mAlbumEntrance.setClickable(true);
        mVideoEntrance.setClickable(true);
    }

    @Override
    public void setBottomEntrUnableClick() {
        mAlbumEntrance.setClickable(false);
        mVideoEntrance.setClickable(false);
    }

    @Override
    public void showPublishSuccess(PublishModels.PublishResultInfo resultInfo) {
        // Shows a toast with the fixed success string.
        UniversalToast.makeText(this, R.string.ugc_publish_success).showToast();
    }
}
