/*
 * Fills a news row for a BarrageMessage: sender name, avatar and identity label, time,
 * description, the barrage text rendered with emoji, the video poster and the follow relation. The
 * adapter uses the two-argument constructor, and both constructors look up every child view once
 * in initViews. onBindViewHolder casts the model and hands it to bindData, which sets the content
 * and replaces every click listener so a recycled row opens the current message's links. Taps on
 * the name or avatar open the author's command through SchemeBuilder, while taps on the poster or
 * the whole row open the video's command through SchemeLauncher.
 */
package com.baidu.rap.app.news.view.holder;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.news.data.model.BarrageMessage;
import com.baidu.rap.app.news.view.view.RelationView;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.rap.infrastructure.adapter.BaseViewHolder;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.AvatarView;
import com.pridatec.emoji.EmojiHelper;
import com.pridatec.view.SpannedTextview;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class BarrageViewHolder extends BaseViewHolder {

    /**
     * Child views are looked up once in initViews and reused on every bind as the row is recycled.
     */
    private AvatarView avatarView;
    private TextView titleView;
    private TextView userNameView;
    private TextView timeView;
    private SpannedTextview contentView;
    private SimpleDraweeView coverImage;
    private RelationView relationView;
    private SimpleDraweeView authorLabelImage;

    /**
     * The model must be a BarrageMessage and any other type fails the cast; a null model passes
     * through to bindData, which returns early.
     */
    @Override
    public void onBindViewHolder(Object object, int position) {
        BarrageMessage barrageMessage = (BarrageMessage) object;
        bindData(barrageMessage, position);
    }

    public BarrageViewHolder(View view) {
        super(view);
        initViews();
    }

    /**
     * This is the constructor the adapter calls, and it builds the same child views as the
     * one-argument form.
     */
    public BarrageViewHolder(View view, LogProvider logProvider) {
        super(view);
        initViews();
    }

    /**
     * Looks up child views by id in the inflated layout, so the layout must contain each id with
     * the cast type. The avatar gets a 22dp corner radius, converted to pixels with the item's
     * context.
     */
    private void initViews() {
        timeView = (TextView) findViewById(R.id.news_type_system_time);
        avatarView = (AvatarView) findViewById(R.id.news_type_user_icon);
        avatarView.setRoundingParams(new RoundingParams()
                .setCornersRadius(ScreenUtils2.dpToPx(itemView.getContext(), 22.0F)));
        titleView = (TextView) findViewById(R.id.news_type_tiltle);
        userNameView = (TextView) findViewById(R.id.news_type_user_name);
        coverImage = (SimpleDraweeView) findViewById(R.id.news_type_user_cover);
        contentView = (SpannedTextview) findViewById(R.id.news_type_reply_detail);
        relationView = (RelationView) findViewById(R.id.news_type_relation);
        authorLabelImage = (SimpleDraweeView) findViewById(R.id.news_author_label_iv);
    }

    /**
     * Null or empty schemes are ignored; otherwise SchemeBuilder dispatches the link using the
     * row's context.
     */
    private void openScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            // 通过SchemeBuilder外链
            final SchemeBuilder builder = new SchemeBuilder(scheme);
            builder.dispatch(itemView.getContext());
        }
    }


    public void bindData(final BarrageMessage message, int position) {
        if (message == null) {
            return;
        }
        // User, author info and follow info are assumed non-null; a null label clears the image.
        if (message.getUser().getAuthorInfo().getIdentityLabel() != null) {
            authorLabelImage.setImageURI(message.getUser().getAuthorInfo().getIdentityLabel());
        } else {
            authorLabelImage.setController(null);
        }
        timeView.setText(message.getFormattedTime());
        userNameView.setText(message.getUser().getAuthorInfo().getName());
        titleView.setText(message.getDescribe());
        avatarView.setAvatar(message.getUser().getAuthorInfo().getAvatar());
        setEmojiContent(message.getVideoInfo().getBarrage(), contentView);

        // The poster is resized to 35 by 47 dp, center-cropped and rounded with a corner radius of
        // 9 passed as given.
        DraweeImageLoader.create(getContext())
                .load(message.getVideoInfo().getPoster())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setResizeOptionsDp(35, 47)
                .setRoundingParams(RoundingParams.fromCornersRadius(9.0F))
                .into(coverImage);

        // The outline rectangle takes its size from the cover's layout params, read when the
        // outline is computed, and gets 2dp corners. Outline providers and clipToOutline exist
        // only from Lollipop on, hence the version check.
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

        // isFollow and isFans feed the four-way relation status below; for example following but
        // not followed back gives 1.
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

        // Listeners are set on every bind rather than once, so a recycled row always captures the
        // message it currently shows.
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

        // The cover and the whole row both open the video's command, and an empty command does
        // nothing.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getVideoInfo().getCmd())) {
                    openSchemeInContext(getContext(), message.getVideoInfo().getCmd());
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getVideoInfo().getCmd())) {
                    openSchemeInContext(getContext(), message.getVideoInfo().getCmd());
                }
            }
        });
    }

    /**
     * Wraps the text in a white font tag with a leading space, parses it as HTML, then lets
     * EmojiHelper build emoji spans using the application context. For example "hi" becomes <font
     * color="#FFFFFF"> hi</font> before parsing.
     */
    private void setEmojiContent(String content, SpannedTextview spannedTextview) {
        String contentWithColorTag = "<font color=\"#FFFFFF\"> " + content + "</font>";
        spannedTextview.setText(EmojiHelper.getInstance().buildEmojiText(Application
                .getApplicationInstance(), Html.fromHtml("" + contentWithColorTag), spannedTextview));
    }

    /**
     * Returns on null, and callers also skip empty strings before calling; SchemeLauncher receives
     * an empty Bundle of extras.
     */
    private void openSchemeInContext(Context context, String schemeUrl) {
        if (schemeUrl == null) {
            return;
        }
        SchemeLauncher.open(context, schemeUrl, new Bundle());
    }

}
