/*
 * Builds and binds list rows for saved rap entries, both drafts and finished works. The loader
 * hands over each entry as JSON; createModel turns it back into a RapStoreEntity and
 * createViewHolder inflates the row layout. WorksViewHolder.bind then fills the title, lyric text,
 * relative save time and cover, and wires the row click and the more-menu click. A draft's lyric
 * is loaded asynchronously from a file, so the holder remembers which entity it is showing and
 * drops late results meant for an earlier binding.
 */
package com.baidu.rap.app.hiphophome.item;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.feed.framework.FeedModel;
import com.baidu.rap.app.feed.framework.FeedViewHolder;
import com.baidu.rap.app.filemanager.BeatFileCache;
import com.baidu.rap.app.filemanager.BeatFileStore;
import com.baidu.rap.app.hiphophome.dialog.MoreDialog;
import com.baidu.rap.app.hiphophome.event.HomeEvent;
import com.baidu.rap.app.record.PreviewAudioActivity;
import com.baidu.rap.app.record.utils.LyricDataManager;
import com.baidu.rap.app.repository.RapRepositoryManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStoreType;
import com.baidu.rap.app.repository.model.RapStyleType;
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity;
import com.baidu.rap.app.songedit.SongEditActivity;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.image.blur.BlurCirclePostprocessor;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in FeedItemTypes under TYPE, the same type key that HomeListLoader gives every item
 * it emits.
 */
public class WorksFeedItem extends FeedItemFactory {

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_works, parent, false);
        return new WorksViewHolder(view);
    }

    @Override
    @Nullable
    public FeedModel createModel(@Nullable JSONObject json) {
        // The loader built this JSON with Gson from the same entity class, so deserializing with
        // Gson maps the fields straight back.
        return new Gson().fromJson(json.toString(), RapStoreEntity.class);
    }

    public class WorksViewHolder extends FeedViewHolder {

        private SimpleDraweeView coverView;
        private TextView titleView;
        private TextView detailsView;
        private TextView dateView;

        private ImageView moreButton;
        private DraweeView workButton;
        private DraweeView drawableView;
        private SimpleDraweeView playBackView;
        /**
         * Set on each successful bind. The draft lyric callback compares against it to tell
         * whether this recycled holder now shows a different entry.
         */
        private RapStoreEntity boundEntity;

        public WorksViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_user_works_cover);
            workButton = itemView.findViewById(R.id.wroks_button);
            drawableView = itemView.findViewById(R.id.et_drawable);
            titleView = itemView.findViewById(R.id.title_text_view);
            detailsView = itemView.findViewById(R.id.details_text_view);
            dateView = itemView.findViewById(R.id.current_date_text_view);
            moreButton = itemView.findViewById(R.id.more_icon);
            playBackView = itemView.findViewById(R.id.icon_play_back);
        }

        @Override
        public void bind(FeedModel model, int position) {
            final RapStoreEntity entity = (RapStoreEntity) model;
            // A null model returns early and leaves the views as the previous binding set them.
            if (entity == null) {
                return;
            }
            boundEntity = entity;
            if (entity.getType() == RapStoreType.DRAFT) {
                //处理显示的标题等 草稿
                titleView.setText(entity.getBeatInfo().getTitle());
                BeatFileCache cache = new BeatFileCache();
                // Cleared first so a reused row does not show the previous entry's lyric while the
                // file loads. If loading fails, or the JSON has no "data" key (getString throws
                // and the exception is caught), the text stays empty.
                detailsView.setText("");
                cache.loadWordsFromFile(entity.getBeatInfo().getCustomLyric(), new BeatFileStore.WordsCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onLoadWords(JSONObject jsonObject) {
                        // Reference comparison. If the holder was rebound before the file finished
                        // loading, this result belongs to another entry and is ignored.
                        if (boundEntity != entity) {
                            return;
                        }
                        try {
                            String lyric = jsonObject.getString("data");
                            detailsView.setText(lyric);
                            // An empty draft lyric hides the view. The work branch below always
                            // makes it visible again, which matters because holders are reused.
                            if (TextUtils.isEmpty(lyric)) {
                                detailsView.setVisibility(View.GONE);
                            } else {
                                detailsView.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                //处理显示的歌词和标题 作品
                String lyric = LyricDataManager.lyric2String((entity.getWorkInfo().getLyric()));
                detailsView.setText(lyric);
                detailsView.setVisibility(View.VISIBLE);
                titleView.setText(entity.getWorkInfo().getName());
            }

            //动态时长
            dateView.setText(formatTimeAgo(entity.getSaveDate()));

            Uri uri;
            // Works use their own poster as the cover and show a blurred circular beat poster in
            // playBackView. Drafts use the beat poster as the cover and hide the work-only views.
            // Both branches set all three visibilities, because a reused holder may have been
            // bound to the other type before.
            if (entity.getType() == RapStoreType.WORK) {
                uri = Uri.parse(entity.getWorkInfo().getPoster());
                // If the image fails to load, the default beat poster drawable is shown; the image
                // is requested at 106 by 106 dp.
                DraweeImageLoader.create(itemView.getContext()).circle()
                        .load(entity.getBeatInfo().getPosterUrl())
                        .setFailureResId(R.drawable.bg_beat_poster_default)
                        .setResizeOptionsDp(106, 106)
                        .setPostprocessor(new BlurCirclePostprocessor(40, 40, 10))
                        .into(playBackView);
                playBackView.setVisibility(View.VISIBLE);
                workButton.setVisibility(View.VISIBLE);
                drawableView.setVisibility(View.GONE);
            } else {
                uri = Uri.parse(entity.getBeatInfo().getPosterUrl());
                workButton.setVisibility(View.GONE);
                drawableView.setVisibility(View.VISIBLE);
                playBackView.setVisibility(View.GONE);
            }

            // setAutoPlayAnimations makes Fresco start animated covers as soon as they load.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            coverView.setController(draweeController);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isFastClick(700) reports a rapid repeat tap, the click ends here, so a
                    // double tap does not start two activities.
                    if (ScreenUtils2.isFastClick(700)) {
                        return;
                    }
                    switch (entity.getType()) {
                        // Drafts reopen in SongEditActivity for AUTO style or
                        // FreeStyleSongEditActivity for FREE style. The intent carries the entity,
                        // its draft id and the "draft" tab marker.
                        case DRAFT:
                            Intent intent = new Intent();
                            if (entity.getRapType() == RapStyleType.AUTO) {
                                intent = new Intent(v.getContext(),
                                        SongEditActivity.class);
                            } else if(entity.getRapType() == RapStyleType.FREE) {
                                intent = new Intent(v.getContext(),
                                        FreeStyleSongEditActivity.class);
                            }
                            intent.putExtra("extra_beat", entity);
                            intent.putExtra("draft_id", entity.getId());
                            intent.putExtra("tab", "draft");
                            v.getContext().startActivity(intent);
                            break;
                        // Works open PreviewAudioActivity with the entity and show_mode 1.
                        case WORK:
                            intent = new Intent(v.getContext(),
                                    PreviewAudioActivity.class);
                            intent.putExtra("rap_transter_data", entity);
                            intent.putExtra("show_mode", 1);
                            v.getContext().startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ScreenUtils2.isFastClick(700)) {
                        return;
                    }
                    showMoreDialog();
                }

                private void showMoreDialog() {
                    MoreDialog dialog = new MoreDialog(itemView.getContext(),
                            new MoreDialog.MoreDialogActions() {
                                @Override
                                public void delete() {
                                    RapRepositoryManager.getInstance().
                                            deleteRapStore(entity.getId(), (res) -> showDeleteResult(res));
                                    // The event code 291 equals FeedItemTypes.TYPE.
                                    HomeEvent event = new HomeEvent(291);
                                    EventBus.getDefault().post(event);

                                }

                                @Override
                                public void recreate() {
                                    // Unlike the row click, no draft id or tab is passed, so the
                                    // editor receives only the entity as its beat.
                                    Intent intent = new Intent();
                                    if (entity.getRapType() == RapStyleType.AUTO) {
                                        intent = new Intent(itemView.getContext(), SongEditActivity.class);
                                    } else if (entity.getRapType() == RapStyleType.FREE) {
                                        intent = new Intent(itemView.getContext(), FreeStyleSongEditActivity.class);
                                    }
                                    intent.putExtra("extra_beat", entity);
                                    itemView.getContext().startActivity(intent);
                                }
                            }, entity.getType(), "");
                    dialog.show();
                }

                private void showDeleteResult(boolean res) {
                    if(res) {
                        ToastUtil2.showLongToast(R.string.delete_ok);
                    } else {
                        ToastUtil2.showLongToast(R.string.delete_fail);
                    }
                }

            });
        }
    }

    /**
     * Reduces the age of saveDate to a single unit, using the first that fits: under 60 s, then
     * minutes, hours, days below 30, 30-day months below 12, and finally 365-day years. For
     * example, 7,200 s elapsed gives 7200/60/60 = 2 hours, and 45 days gives 45/30 = 1 month. A
     * saveDate in the future makes the elapsed time negative, which falls into the first branch.
     */
    private String formatTimeAgo(long saveDate) {
        long currentTime = System.currentTimeMillis();
        // Integer division truncates at every step, so 119 s counts as 1 minute and 47 hours
        // counts as 1 day.
        long secondsElapsed = (currentTime - saveDate) / 1000;

        if (secondsElapsed < 60) {
            return "刚刚";
        } else if (secondsElapsed / 60 < 60) {
            // 不足一小时
            return (secondsElapsed / 60) + "分钟前";
        } else if ((secondsElapsed / 60 / 60) < 24) {
            // 不足一天
            return (secondsElapsed / 60 / 60) + "小时前";
        } else if (((int) (secondsElapsed / 60 / 60) / 24) < 30) {
            // 不足30天
            return ((int) (secondsElapsed / 60 / 60) / 24) + "天前";
        } else if (((int) (((int) (secondsElapsed / 60 / 60) / 24) / 30)) < 12) {
            // 小于一年
            return ((int) (((int) (secondsElapsed / 60 / 60) / 24) / 30)) + "月前";
        } else {
            // 360 到 364 天时至少显示一年
            return Math.max(1, ((int) (secondsElapsed / 60 / 60) / 24) / 365) + "年前";
        }
    }
}
