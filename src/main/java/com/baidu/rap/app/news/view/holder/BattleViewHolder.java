/*
 * Fills a news row for a BattleMessage: sender identity, time, the battle video's title and
 * poster, the related video's title, and the follow relation. Construction looks up every child
 * view once. onBindViewHolder casts the model and calls bindData, which rebinds content and
 * replaces all click listeners each time a recycled row is reused. The battle poster is loaded
 * twice, once as a rounded cover and once as a blurred circle for the play icon. Name and avatar
 * taps open the author's command through SchemeBuilder, while cover and publish-area taps open the
 * battle video's command through SchemeLauncher.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.news.data.model.BattleMessage;
import com.baidu.rap.app.news.view.view.RelationView;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.rap.infrastructure.adapter.BaseViewHolder;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.image.blur.BlurCirclePostprocessor;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.AvatarView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class BattleViewHolder extends BaseViewHolder {

    private AvatarView avatarView;
    private TextView titleView;
    private TextView userNameView;
    private TextView timeView;
    private TextView replyDetailView;
    private SimpleDraweeView coverImage;
    private SimpleDraweeView playIcon;
    private RelativeLayout publishLayout;
    private RelationView relationView;
    /**
     * Set only by the two-argument constructor the adapter uses, and null when the holder is built
     * from the view alone.
     */
    private LogProvider logProvider;
    private SimpleDraweeView authorLabelImage;

    /**
     * Requires a BattleMessage model and other types fail the cast; a null model reaches bindData,
     * which returns early.
     */
    @Override
    public void onBindViewHolder(Object object, int position) {
        BattleMessage battleMessage = (BattleMessage) object;
        bindData(battleMessage, position);
    }

    public BattleViewHolder(View view) {
        super(view);
        initViews();
    }

    public BattleViewHolder(View view, LogProvider logProvider) {
        super(view);
        this.logProvider = logProvider;
        initViews();
    }

    /**
     * Each child view id must exist in the inflated battle layout with the cast type. The avatar
     * is rounded to 22dp corners converted to pixels.
     */
    private void initViews() {
        avatarView = (AvatarView) findViewById(R.id.news_type_user_icon);
        avatarView.setRoundingParams(new RoundingParams()
                .setCornersRadius(ScreenUtils2.dpToPx(itemView.getContext(), 22.0F)));
        titleView = (TextView) findViewById(R.id.news_type_tiltle);
        userNameView = (TextView) findViewById(R.id.news_type_user_name);
        timeView = (TextView) findViewById(R.id.news_type_system_time);
        replyDetailView = (TextView) findViewById(R.id.news_type_reply_detail);
        coverImage = (SimpleDraweeView) findViewById(R.id.news_type_user_cover);
        playIcon = (SimpleDraweeView) findViewById(R.id.icon_play_back);
        publishLayout = (RelativeLayout) findViewById(R.id.news_publish_work_layout);
        relationView = (RelationView) findViewById(R.id.news_type_relation);
        authorLabelImage = (SimpleDraweeView) findViewById(R.id.news_author_label_iv);
    }

    public void bindData(final BattleMessage message, int position) {
        if (message == null) {
            return;
        }
        // Only the identity label is null-checked; user, author info and follow info must be
        // non-null. When the label is null, the image is cleared.
        if (message.getUser().getAuthorInfo().getIdentityLabel() != null) {
            authorLabelImage.setImageURI(message.getUser().getAuthorInfo().getIdentityLabel());
        } else {
            authorLabelImage.setController(null);
        }
        timeView.setText(message.getFormattedTime());
        userNameView.setText(message.getUser().getAuthorInfo().getName());
        // The title comes from the battle video and the reply line shows the other video's title,
        // so both video infos must be non-null.
        titleView.setText(message.getBattleVideoInfo().getTitle());
        replyDetailView.setText(message.getVideoInfo().getTitle());
        avatarView.setAvatar(message.getUser().getAuthorInfo().getAvatar());

        // Cover poster: resized to 35 by 47 dp, center-cropped, with a 9dp corner radius converted
        // to pixels.
        DraweeImageLoader.create(getContext())
                .load(message.getBattleVideoInfo().getPoster())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setResizeOptionsDp(35, 47)
                .setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils2.dpToPx(getContext(), 9.0F)))
                .into(coverImage);

        // The same battle poster is loaded again for the play icon as a 106 by 106 dp circle run
        // through BlurCirclePostprocessor. If that load fails, it falls back to the default beat
        // poster drawable.
        DraweeImageLoader.create(getContext())
                .circle()
                .load(message.getBattleVideoInfo().getPoster())
                .setFailureResId(R.drawable.bg_beat_poster_default)
                .setResizeOptionsDp(106, 106)
                .setPostprocessor(new BlurCirclePostprocessor(40, 40, 10))
                .into(playIcon);

        // The outline size comes from the cover's layout params, read when the outline is
        // computed, with 2dp corners. Outline clipping exists only from Lollipop on, hence the
        // version check.
        final ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coverImage.setOutlineProvider(new ViewOutlineProvider() {

                @Override
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(new Rect(0, 0, layoutParams.width, layoutParams.height),
                            DimenUtils.dpToPx(coverImage.getContext(), 2.0F));
                }
            });
            coverImage.setClipToOutline(true);
        }

        // For example isFollow false and isFans true skips the first branch, matches the second
        // and sets status 0.
        boolean isFollowing = message.getUser().getAuthorInfo().getFollowInfo().isFollow();
        boolean isFollowedBy = message.getUser().getAuthorInfo().getFollowInfo().isFans();

        // relation status: 2 both ways, 0 followed by only, 1 following only, -1 neither
        if (isFollowing && isFollowedBy) {
            relationView.setStatus(2);
        } else if (!isFollowing && isFollowedBy) {
            relationView.setStatus(0);
        } else if (isFollowing && !isFollowedBy) {
            relationView.setStatus(1);
        } else {
            relationView.setStatus(-1);
        }

        // Listeners are replaced on each bind so a recycled row opens the links of the message it
        // now shows.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheme(message.getUser().getAuthorInfo().getCmd());
            }
        });

        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheme(message.getUser().getAuthorInfo().getCmd());
            }
        });

        // The cover and the publish layout both open the battle video's command rather than the
        // other video's, and an empty command is ignored.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getBattleVideoInfo().getCmd())) {
                    openSchemeInContext(getContext(), message.getBattleVideoInfo().getCmd());
                }
            }
        });

        publishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getBattleVideoInfo().getCmd())) {
                    openSchemeInContext(getContext(), message.getBattleVideoInfo().getCmd());
                }
            }
        });
    }

    /**
     * Skips null or empty schemes; otherwise it dispatches through SchemeBuilder with the row's
     * context.
     */
    private void openScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            // 通过SchemeBuilder外链
            final SchemeBuilder builder = new SchemeBuilder(scheme);
            builder.dispatch(itemView.getContext());
        }
    }

    /**
     * Only null is guarded here because callers have already rejected empty commands; it launches
     * with an empty Bundle of extras.
     */
    private void openSchemeInContext(Context context, String schemeUrl) {
        if (schemeUrl == null) {
            return;
        }
        SchemeLauncher.open(context, schemeUrl, new Bundle());
    }
}
