/*
 * Binds a gift message row: the sender's avatar, name and identity label, the description and
 * time, a video cover, a gift icon with its count, and a relation badge derived from the follow
 * and fan flags. bindData fills all views and sets the click listeners. Name and avatar taps go
 * through the one-argument openScheme, which uses SchemeBuilder and logs via the optional
 * LogProvider. Cover and row taps go through the two-argument openScheme, which opens the video
 * command with SchemeLauncher and logs nothing.
 */
package com.baidu.rap.app.news.view.holder;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.news.data.model.MegnetMessage;
import com.baidu.rap.app.news.log.NewsClickLogger;
import com.baidu.rap.app.news.view.view.RelationView;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.rap.infrastructure.adapter.BaseViewHolder;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.AvatarView;
import com.pridatec.view.SpannedTextview;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Gift message view holder.
 *
 */
public class NewsGiftViewHolder extends BaseViewHolder {
    private TextView timeView;
    private AvatarView avatarView;
    private TextView titleView;
    private TextView userNameView;
    private SimpleDraweeView coverView;
    private SimpleDraweeView authorLabelView;
    private SpannedTextview replyDetailView;
    private TextView giftNumView;
    private SimpleDraweeView giftIconView;
    private RelationView relationView;
    private LogProvider logProvider;

    @Override
    public void onBindViewHolder(Object model, int index) {
        bindData((MegnetMessage) model, index);
    }

    public NewsGiftViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Supplying a LogProvider turns on author-click logging for name and avatar taps.
     */
    public NewsGiftViewHolder(View itemView, LogProvider logProvider) {
        super(itemView);
        initViews();
        this.logProvider = logProvider;
    }

    /**
     * Resolves each child view once. The avatar must exist, because its 22dp rounded corners are
     * set here.
     */
    private void initViews() {
        timeView = (TextView) findViewById(R.id.news_type_system_time);
        avatarView = (AvatarView) findViewById(R.id.news_type_user_icon);
        avatarView.setRoundingParams(new RoundingParams()
                .setCornersRadius(ScreenUtils2.dp2px(itemView.getContext(), 22.0F)));
        titleView = (TextView) findViewById(R.id.news_type_tiltle);
        userNameView = (TextView) findViewById(R.id.news_type_user_name);
        coverView = (SimpleDraweeView) findViewById(R.id.news_type_user_cover);
        replyDetailView = (SpannedTextview) findViewById(R.id.news_type_reply_detail);
        giftIconView = (SimpleDraweeView) findViewById(R.id.news_gift_icon);
        giftNumView = (TextView) findViewById(R.id.news_gift_num);
        relationView = (RelationView) findViewById(R.id.news_type_relation);
        authorLabelView = (SimpleDraweeView) findViewById(R.id.news_author_label_iv);
    }

    /**
     * Dispatches a non-empty command with SchemeBuilder, then logs an author click whenever a
     * LogProvider is set, even when the command was empty.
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
     * Only a null message is skipped. The user, author info, follow info and video info are then
     * read without checks, so the message must carry all of them.
     */
    public void bindData(final MegnetMessage message, int index) {
        if (message == null) {
            return;
        }

        // Without an identity label the drawee controller is cleared, so the label view does not
        // keep an image from an earlier bind.
        if (message.getUser().getAuthorInfo().getIdentityLabel() != null) {
            authorLabelView.setImageURI(message.getUser().getAuthorInfo().getIdentityLabel());
        } else {
            authorLabelView.setController(null);
        }
        timeView.setText(message.getFormattedTime());
        userNameView.setText(message.getUser().getAuthorInfo().getName());
        titleView.setText(message.getDescribe());
        avatarView.setAvatar(message.getUser().getAuthorInfo().getAvatar());
        // The cover is requested at 35 by 47, centre-cropped, with a corner radius of 9. The gift
        // icon below is requested at 30 by 30.
        DraweeImageLoader.create(getContext())
                .load(message.getVideoInfo()
                        .getPoster())
                .setResizeOptions(35, 47)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.fromCornersRadius(9.0F))
                .into(coverView);
        DraweeImageLoader.create(getContext())
                .load(message.getVideoInfo().getGiftPic())
                .setResizeOptions(30, 30)
                .into(giftIconView);
        // The gift count is converted to a string and placed into the gift_num resource format.
        giftNumView.setText(getContext().getResources().
                getString(R.string.gift_num,
                        String.valueOf(message.getVideoInfo().getGiftNum())));

        // The outline reads these params' width and height whenever the view asks for its outline.
        // From API 21 the cover is clipped to a rounded rectangle of that size with a 2dp radius.
        final ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coverView.setOutlineProvider(new ViewOutlineProvider() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, layoutParams.width, layoutParams.height);
                    outline.setRoundRect(rect,
                            DimenUtils.dp2px(coverView.getContext(), 2.0F));
                }
            });
            coverView.setClipToOutline(true);
        }

        // Maps the two flags to a badge status: both true gives 2, fans only gives 0, follow only
        // gives 1, and neither gives -1.
        boolean isFollow = message.getUser().getAuthorInfo().getFollowInfo().isFollow();
        boolean isFollower = message.getUser().getAuthorInfo().getFollowInfo().isFans();
        if (isFollow == true && isFollower == true) {
            relationView.setStatus(2);
        } else if (isFollow == false && isFollower == true) {
            relationView.setStatus(0);
        } else if (isFollow == true && isFollower == false) {
            relationView.setStatus(1);
        } else {
            relationView.setStatus(-1);
        }
        // Name and avatar taps both open the author's command through the logging overload.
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

        // Cover and row taps both open the video command only when it is non-empty. They use the
        // Context overload, so no click is logged.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getVideoInfo().getCmd())) {
                    openScheme(getContext(), message.getVideoInfo().getCmd());
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getVideoInfo().getCmd())) {
                    openScheme(getContext(), message.getVideoInfo().getCmd());
                }
            }
        });
    }

    /**
     * Passes an empty Bundle to SchemeLauncher. A null url does nothing, while an empty one is
     * passed through, though the listeners here filter out empty commands first.
     */
    private void openScheme(Context context, String url) {
        if (url != null) {
            SchemeLauncher.open(context, url, new Bundle());
        }
    }
}
