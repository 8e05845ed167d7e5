/*
 * Binds a follow message to a row that shows the sender's avatar, name, identity label,
 * description, time and follow state, and wires their clicks. bindData fills each view from the
 * message's author info and installs the listeners. Taps on the name or avatar open the author's
 * command scheme and log through the optional LogProvider, while a tap on the follow area goes to
 * onFollowClick. onFollowClick starts an asynchronous follow request. Its success callback updates
 * the IM message status, refreshes followView, shows a toast and posts a StatusData event on the
 * default EventBus.
 */
package com.baidu.rap.app.news.view.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.utils.Utility;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.feed.framework.FeedEventListener;
import com.baidu.rap.app.follow.FollowManager;
import com.baidu.rap.app.news.data.model.FollowMessage;
import com.baidu.rap.app.news.log.NewsClickLogger;
import com.baidu.rap.app.news.view.view.RelationView;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.infrastructure.adapter.BaseViewHolder;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.AvatarView;
import com.pridatec.view.FollowView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import common.message.StatusData;

import org.greenrobot.eventbus.EventBus;

/**
 * Follow view holder.
 *
 */
public class FollowUserViewHolder extends BaseViewHolder {
    private AvatarView avatarView;
    private TextView titleView;
    private TextView timeView;
    private TextView userNameView;
    private FollowView followView;
    private SimpleDraweeView authorLabelView;
    private FrameLayout followLayout;
    private RelationView relationView;

    private LogProvider logProvider;
    /**
     * Last object passed to onBindViewHolder, returned unchanged by getModel.
     */
    private Object model;

    @Override
    public void onBindViewHolder(Object model, int index) {
        this.model = model;
        bindData((FollowMessage) model, index);
    }

    public Object getModel() {
        return model;
    }

    /**
     * Leaves logProvider null, so name and avatar taps open the scheme without logging a click.
     */
    public FollowUserViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public FollowUserViewHolder(View itemView, LogProvider logProvider) {
        super(itemView);
        initViews();
        this.logProvider = logProvider;
    }

    /**
     * Lets outside code override the follow button state; the call is ignored when followView is
     * null.
     */
    public void setFollowStatus(int status) {
        if (followView == null) {
            return;
        }

        followView.setStatus(status);
    }

    /**
     * Looks up each child once. The avatar view must exist, because its rounded corners (22dp
     * converted to pixels) are set here.
     */
    private void initViews() {
        avatarView = (AvatarView) findViewById(R.id.news_type_user_icon);
        avatarView.setRoundingParams(new RoundingParams()
                .setCornersRadius(ScreenUtils2.dp2px(itemView.getContext(), 22.0F)));
        titleView = (TextView) findViewById(R.id.news_type_tiltle);
        timeView = (TextView) findViewById(R.id.news_type_system_time);
        userNameView = (TextView) findViewById(R.id.news_type_user_name);
        followView = (FollowView) findViewById(R.id.news_user_follow);
        followLayout = (FrameLayout) findViewById(R.id.news_user_follow_layout);
        relationView = (RelationView) findViewById(R.id.news_type_relation);
        authorLabelView = (SimpleDraweeView) findViewById(R.id.news_author_label_iv);
    }

    /**
     * Dispatches the command only when it is non-empty, but logs an author click whenever a
     * LogProvider was given, even for an empty command.
     */
    private void openScheme(String cmd) {
        if (!TextUtils.isEmpty(cmd)) {
            SchemeBuilder builder = new SchemeBuilder(cmd);
            builder.dispatch(itemView.getContext());
        }

        if (logProvider != null) {
            NewsClickLogger.logAuthorClick(logProvider);
        }
    }

    /**
     * Returns early, without touching any view, when the message, its user or the user's author
     * info is null. Past this check the follow info is read directly, so it must be non-null.
     */
    public void bindData(final FollowMessage message, int index) {
        if (message == null || message.getUser() == null
                || message.getUser().getAuthorInfo() == null) {
            return;
        }

        followView.setVisibility(View.VISIBLE);
        followView.setFansList(true);
        // The user tag lets the follow success callback check that followView still belongs to
        // this message.
        followView.setTag(message.getUser());
        followView.bind(message.getUser().getAuthorInfo().getFollowInfo());
        followLayout.setOnClickListener(view -> onFollowClick(message, view));
        // Followed authors get status 2 on both views. Others get 0, and followView then applies
        // the full follow info on top of that status.
        if (message.getUser().getAuthorInfo().getFollowInfo().isFollow()) {
            followView.setStatus(2);
            relationView.setStatus(2);
        } else {
            followView.setStatus(0);
            followView.applyState(message.getUser().getAuthorInfo().getFollowInfo());
            relationView.setStatus(0);
        }

        titleView.setText(message.getDescribe());
        userNameView.setText(message.getUser().getAuthorInfo().getName());
        avatarView.setAvatar(message.getUser().getAuthorInfo().getAvatar());
        timeView.setText(message.getFormattedTime());
        // A null label clears the label view.
        if (message.getUser().getAuthorInfo().getIdentityLabel() != null) {
            authorLabelView.setImageURI(message.getUser().getAuthorInfo().getIdentityLabel());
        } else {
            authorLabelView.setImageURI((Uri) null);
        }

        // A row tap opens the author's command directly and, unlike the name and avatar taps, logs
        // nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getUser().getAuthorInfo().getCmd())) {
                    SchemeBuilder builder = new SchemeBuilder(
                            message.getUser().getAuthorInfo().getCmd());
                    builder.dispatch(itemView.getContext());
                }
            }
        });

        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheme(message.getUser().getAuthorInfo().getCmd());
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheme(message.getUser().getAuthorInfo().getCmd());
            }
        });
    }

    /**
     * Marks the author as followed locally before the request is sent. It then calls
     * FollowManager.toggleFollow with a wrapper that forwards both outcomes to
     * followMessageCallback.
     */
    private void onFollowClick(final FollowMessage message, View view) {
        message.getUser().getAuthorInfo().getFollowInfo().setFollow(true);
        followView.setTag(message.getUser());

        final FollowManager.FollowCallback followMessageCallback = new FollowManager.FollowCallback() {
            @Override
            public void onSuccess() {
                // Both msgId and the converted uk go through Long.parseLong, which throws
                // NumberFormatException when either is not a decimal number.
                String toUk = Utility.transBDUK(message.getUser().getAuthorInfo().getUk());
                IMBoxManager.setInterActiveMsgStatus(
                        getContext(), Long.parseLong(message.getMsgId()),
                        Long.parseLong(toUk), 2, 3);
                // Rebinds only if followView still carries this message's user as its tag. A later
                // bindData for another message replaces the tag, so this refresh is then skipped.
                if (followView.getTag() == message.getUser()) {
                    followView.bind(message.getUser().getAuthorInfo().getFollowInfo());
                }
                if (message.getUser().getAuthorInfo().getFollowInfo().isFollow()) {
                    ToastUtil2.showLongText("关注成功");
                }
                // Posts the author's uk and current follow flag so that subscribers elsewhere can
                // update their follow state.
                EventBus.getDefault().post(new StatusData(
                        1,
                        message.getUser().getAuthorInfo().getUk(),
                        message.getUser().getAuthorInfo().getFollowInfo().isFollow()));
            }

            @Override
            public void onFailure(int code, String message) {

            }
        };
        FollowManager.toggleFollow(
                message.getUser().getAuthorInfo(), new FollowManager.FollowCallback() {

                    @Override
                    public void onSuccess() {
                        if (followMessageCallback != null) {
                            followMessageCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (followMessageCallback != null) {
                            followMessageCallback.onFailure(code, message);
                        }
                    }
                });
    }

    private FeedEventListener emptyFeedCallback = new FeedEventListener() {
        @Override
        public void onEvent(FeedEventListener.FeedEvent event) {

        }
    };
}
