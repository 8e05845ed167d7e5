package com.baidu.searchbox.ugc.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.ugc.R;
import com.baidu.searchbox.ugc.activity.IPublishView;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.emoji.edittextrule.AtRule;
import com.baidu.searchbox.ugc.emoji.edittextrule.TopicRule;
import com.baidu.searchbox.ugc.model.AtUserInfoItem;
import com.baidu.searchbox.ugc.model.PublishModels;
import com.baidu.searchbox.ugc.model.TopicYcItem;
import com.baidu.searchbox.ugc.model.UGCTarget;
import com.baidu.searchbox.ugc.model.UgcQuanInfo;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * What every publish page's presenter holds: the model the page was opened with ("data"), the input's
 * topic and @-rules, the topics offered (the model's topicArrStr: id, title, check) and the checked ones,
 * the word limits, and whether publishing may be tapped.
 */
public abstract class BasePublishPresenter {
    public IPublishView mPublishView;
    public UgcSchemeModel mInfo;
    public TopicRule mTopicRule = new TopicRule();
    public AtRule mAtRule = new AtRule();
    public List<TopicYcItem> mTopicDataList = new ArrayList<TopicYcItem>();
    public List<TopicYcItem> mTopicCheckList = new ArrayList<TopicYcItem>();
    public UGCTarget mTarget;
    /** A vote attached to the post; the program's pages hand none. */
    public Object ugcVoteInfo;
    public UgcQuanInfo ugcQuanInfo;
    /** A topic the input starts with; the program's pages hand none. */
    public String mTopicName;
    public boolean mEnableClick;
    public int inputImgTextLimit = 2000;
    public int inputVideoLimit = 1000;
    public String mPostUrl;
    public String mSourceFrom;
    public int mServerTopicsRule;
    public JSONObject mExtObject;
    public JSONObject mTopicObject;
    public JSONObject mLocationObject;
    public String mUgcCallback;

    public BasePublishPresenter(IPublishView view) {
        mPublishView = view;
    }

    /** A page opened without a model publishes a plain text and image post. */
    public void onCreate(UgcSchemeModel info) {
        mInfo = info != null ? info : new UgcSchemeModel();
        if (mInfo.publishType == null) {
            mInfo.publishType = "0";
        }
        mPostUrl = mInfo.postUrl;
        mSourceFrom = mInfo.sourceFrom;
        mServerTopicsRule = mInfo.serverTopicsRule;
        mUgcCallback = mInfo.ugcCallback;
        if (!TextUtils.isEmpty(mInfo.topicArrStr)) {
            try {
                JSONArray topics = new JSONArray(mInfo.topicArrStr);
                for (int i = 0; i < topics.length(); i++) {
                    JSONObject topic = topics.getJSONObject(i);
                    TopicYcItem item = new TopicYcItem(topic.optString("title"), topic.optInt("id"));
                    item.check = topic.optBoolean("check");
                    mTopicDataList.add(item);
                    if (item.check) {
                        mTopicCheckList.add(item);
                    }
                }
            } catch (JSONException e) {
                mTopicDataList.clear();
                mTopicCheckList.clear();
            }
        }
    }

    /** The input's topic and @-rules start watching it; a user picked in the @-search is written in. */
    public void addTargetRule(EmojiconEditText input) {
        mTopicRule.attach(input);
        mAtRule.attach(input);
        EventBusWrapper.registerOnMainThread(this, AtUserInfoItem.class, new Action1<AtUserInfoItem>() {
            @Override
            public void call(AtUserInfoItem user) {
                mAtRule.insert(user);
            }
        });
    }

    public void onDestroy(EmojiconEditText input) {
        EventBusWrapper.unregister(this);
    }

    /** The limit of the text: a post with a video allows fewer words than one with images. */
    public int getDynamicWordLimit(String videoPath) {
        return TextUtils.isEmpty(videoPath) ? inputImgTextLimit : inputVideoLimit;
    }

    /** Whether the publish button may be tapped; a disabled one is greyed. */
    public void setClickState(TextView publishTv, boolean enable) {
        mEnableClick = enable;
        if (publishTv != null) {
            publishTv.setTextColor(publishTv.getResources().getColor(
                    enable ? R.color.ugc_publish_able_color : R.color.ugc_publish_no_able_color));
        }
    }

    /** Checks the topic (added in front when not offered yet) and scrolls the list to it. */
    public void scrollTopic(RecyclerView.Adapter<?> adapter, String name, int id, RecyclerView recyclerView,
                            boolean smooth) {
        int index = -1;
        for (int i = 0; i < mTopicDataList.size(); i++) {
            if (mTopicDataList.get(i).id == id) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            mTopicDataList.add(0, new TopicYcItem(name, id));
            index = 0;
        }
        mTopicDataList.get(index).check = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(index);
            } else {
                recyclerView.scrollToPosition(index);
            }
        }
    }

    /** A publish starts: the keyboard goes away. */
    protected void basePublish() {
        EmojiconEditText input = mPublishView.getInput();
        InputMethodManager imm = (InputMethodManager) mPublishView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null && imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public void publishSuccess(PublishModels.PublishResultInfo result) {
    }

    /** Tells the server's message, or that the publish failed. */
    public void publishFail(String errMsg) {
        Context context = mPublishView.getContext();
        UniversalToast.makeText(context, TextUtils.isEmpty(errMsg)
                ? context.getString(R.string.ugc_release_fail) : errMsg).showToast();
    }
}
