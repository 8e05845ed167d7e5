/*
 * Adapts a list of dynamics into feed rows: an optional banner row, an optional hot-topic row, one
 * card per dynamic and, once there is at least one dynamic, a footer. The banner and topics are
 * fetched from the constructor, and each answer refreshes its own head row. Callers fill the
 * dynamics with setData, appendData, addItemAtTop and removeItem, update comment counts with
 * updateCommentCount, and drive the footer with setFooterState. Every mapping between a row
 * position and an index into datas goes through getHeadOffset. Video and picture cards share their
 * author, follow and like/comment parts through ItemViewHolder.
 */
package com.baidu.rap.app.main.magnet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.R;
import com.baidu.rap.app.dynamic.view.DynamicBottomView;
import com.baidu.rap.app.feed.banner.DynamicBannerAdapter;
import com.baidu.rap.app.feed.widget.DynamicBannerView;
import com.baidu.rap.app.follow.FollowManager;
import com.baidu.rap.app.main.model.BannerInfo;
import com.baidu.rap.app.main.model.TopicItemModel;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.videoplay.view.DynamicVideoView;
import com.baidu.rap.data.main.DynamicItemModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatec.view.DynamicFollowView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.ui.widget.DynamicPicView;
import kotlin.jvm.internal.Ref;

/**
 * The dynamics feed (dynamic world, follow feed, a user's dynamics): an optional banner and hot-topic
 * head, one card per dynamic (a video or a picture set, with its author, follow button, text and
 * like/comment bar), and a footer that tells whether more is loading.
 */
public class FollowMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The row view types: the two heads, the two kinds of card and the footer.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_TOPIC = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_PIC = 4;
    private static final int TYPE_FOOTER = 5;

    /**
     * The footer states that setFooterState takes; getStateLoading and getStateEnd hand these to
     * callers.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_END = 2;

    private final Context context;
    private final String logPrepage;
    private final boolean showBanner;
    private final boolean showTopic;
    /** 1 follow feed, 2 dynamic world, 3 own dynamics, 4 another user's dynamics. */
    private final int fromType;
    private final ArrayList<DynamicItemModel> datas = new ArrayList<>();
    private final ArrayList<BannerInfo> banners = new ArrayList<>();
    private final ArrayList<TopicItemModel> topics = new ArrayList<>();
    /**
     * The footer starts in the end state.
     */
    private int footerState = STATE_END;
    private boolean hasMore;

    public FollowMoreAdapter(Context context, String logPrepage, boolean showBanner, boolean showTopic, int fromType) {
        this.context = context;
        this.logPrepage = logPrepage;
        this.showBanner = showBanner;
        this.showTopic = showTopic;
        this.fromType = fromType;
        // Each head's request is sent only when its row is shown, so the answer's notify always
        // has a row to refresh.
        if (showBanner) {
            loadBanner();
        }
        if (showTopic) {
            loadTopics();
        }
    }

    private void loadBanner() {
        MVideoClient.getInstance().call(new BannerRequest(), new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response == null ? null : response.optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("banner");
                // A null response, or one with no data or banner array, keeps the current banners;
                // a failure does the same.
                if (list == null) {
                    return;
                }
                List<BannerInfo> parsed = new Gson().fromJson(list.toString(),
                        new TypeToken<ArrayList<BannerInfo>>() { }.getType());
                banners.clear();
                banners.addAll(parsed);
                // The banner row is always position 0, because loadBanner runs only when
                // showBanner is set.
                notifyItemChanged(0);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void loadTopics() {
        MVideoClient.getInstance().call(new HotTopicsRequest(), new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response == null ? null : response.optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("list");
                if (list == null) {
                    return;
                }
                List<TopicItemModel> parsed = new Gson().fromJson(list.toString(),
                        new TypeToken<ArrayList<TopicItemModel>>() { }.getType());
                topics.clear();
                topics.addAll(parsed);
                // The topic row follows the banner row when there is one, so it is at position 1
                // or 0.
                notifyItemChanged(showBanner ? 1 : 0);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /** The number of head rows (banner, topics) before the first dynamic. */
    public int getHeadOffset() {
        // With a banner and topics this is 2, with only one of them 1, with neither 0.
        return (showBanner ? 1 : 0) + (showTopic ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when there is at least one dynamic. With both heads and three
        // dynamics there are 6 rows: banner 0, topics 1, dynamics 2 to 4 and footer 5. With no
        // dynamics there are just the 2 head rows.
        return getHeadOffset() + datas.size() + (datas.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (showBanner && position == 0) {
            return TYPE_BANNER;
        }
        // The topic row sits at 1 after a banner and at 0 without one.
        if (showTopic && position == (showBanner ? 1 : 0)) {
            return TYPE_TOPIC;
        }
        int index = position - getHeadOffset();
        // The index one past the last dynamic is the footer.
        if (index >= datas.size()) {
            return TYPE_FOOTER;
        }
        // A dynamic with video info gets a video card; any other, even one without pictures, gets
        // a picture card.
        return datas.get(index).getVideo_info() != null ? TYPE_VIDEO : TYPE_PIC;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerViewHolder(inflater.inflate(R.layout.feed_dynamic_banner_item, parent, false));
            case TYPE_TOPIC:
                return new TopicViewHolder(inflater.inflate(R.layout.feed_dynamic_topic_item, parent, false));
            case TYPE_VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.feed_dynamic_video_item, parent, false));
            case TYPE_PIC:
                return new PicViewHolder(inflater.inflate(R.layout.feed_dynamic_pic_item, parent, false));
            default:
                return new FooterViewHolder(inflater.inflate(R.layout.feed_dynamic_footer_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder h = (BannerViewHolder) holder;
            // The banner row stays in the list but is hidden while no banner has arrived.
            h.itemView.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            h.bannerView.setAdapter(new DynamicBannerAdapter(h.bannerView, banners));
        } else if (holder instanceof TopicViewHolder) {
            ((TopicViewHolder) holder).adapter.setTopics(topics);
        } else if (holder instanceof FooterViewHolder) {
            TextView text = ((FooterViewHolder) holder).textView;
            // While loading the footer says so; otherwise it shows either the "more" text or the
            // end text, depending on hasMore.
            text.setText(footerState == STATE_LOADING ? R.string.feed_footer_loading
                    : hasMore ? R.string.feed_footer_more : R.string.feed_footer_end);
        } else if (holder instanceof ItemViewHolder) {
            // Video and picture cards are both ItemViewHolders; the row position less the head
            // rows gives the dynamic's index.
            int index = position - getHeadOffset();
            ((ItemViewHolder) holder).bind(datas.get(index), index);
        }
    }

    /**
     * getDatas and getDataList return the adapter's own list, so a caller that changes it must
     * notify the adapter itself.
     */
    public ArrayList<DynamicItemModel> getDatas() {
        return datas;
    }

    public ArrayList<DynamicItemModel> getDataList() {
        return datas;
    }

    /** The first page: replaces what the feed shows. */
    public void setData(List<DynamicItemModel> list) {
        // A null list clears the feed, and the footer goes with the dynamics.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** A later page: added after what the feed shows. */
    public void appendData(List<DynamicItemModel> list) {
        // A null or empty page changes nothing and sends no notify.
        if (list == null || list.isEmpty()) {
            return;
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /** A dynamic just published goes first. */
    public void addItemAtTop(DynamicItemModel model) {
        if (model == null) {
            return;
        }
        // The new dynamic becomes index 0, so every card moves down one row.
        datas.add(0, model);
        notifyDataSetChanged();
    }

    /** Drops the dynamic of this nid (deleted). */
    public void removeItem(String nid) {
        // Only the first dynamic with a matching nid is removed, and the loop stops there.
        Iterator<DynamicItemModel> it = datas.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().getNid(), nid)) {
                it.remove();
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * A comment was added to (increase: one more) or removed from (count fewer) the dynamic of this
     * nid.
     */
    public void updateCommentCount(String nid, boolean increase, int count) {
        for (int i = 0; i < datas.size(); i++) {
            DynamicItemModel item = datas.get(i);
            // The first dynamic with this nid is updated only if it has comment info; otherwise
            // the search goes on, and nothing changes when no match has it.
            if (TextUtils.equals(item.getNid(), nid) && item.getComment_info() != null) {
                DynamicItemModel.CommentInfoModel info = item.getComment_info();
                info.setComment_num(increase ? info.getComment_num() + 1 : info.getComment_num() - count);
                // The row is the index plus the head rows: with both heads, index 0 is row 2.
                notifyItemChanged(getHeadOffset() + i);
                return;
            }
        }
    }

    public int getStateLoading() {
        return STATE_LOADING;
    }

    public int getStateEnd() {
        return STATE_END;
    }

    public void setFooterState(int state, boolean hasMore) {
        this.footerState = state;
        this.hasMore = hasMore;
        // The footer exists only when there are dynamics, and then it is the last row.
        if (!datas.isEmpty()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        final DynamicBannerView bannerView;

        BannerViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.dynamic_banner);
        }
    }

    /**
     * Not static, because it needs the adapter's context and log page for its TopicAdapter.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        final TopicAdapter adapter;

        TopicViewHolder(View itemView) {
            super(itemView);
            // The topic list gets its layout manager and adapter once per holder; each bind only
            // hands it the current topics.
            RecyclerView list = itemView.findViewById(R.id.dynamic_topic_list);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new TopicAdapter(context, logPrepage);
            list.setAdapter(adapter);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        FooterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.dynamic_footer_text);
        }
    }

    /** A dynamic's card: author row with the follow button, the body, and the like/comment bar. */
    abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatarView;
        final TextView nameView;
        final TextView timeView;
        final DynamicFollowView followView;
        final DynamicBottomView bottomView;

        ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.dynamic_user_avatar);
            nameView = itemView.findViewById(R.id.dynamic_user_name);
            timeView = itemView.findViewById(R.id.dynamic_publish_time);
            followView = itemView.findViewById(R.id.follow_user);
            bottomView = itemView.findViewById(R.id.dynamic_bottom);
        }

        void bind(final DynamicItemModel item, int index) {
            DynamicItemModel.UserInfoModel user = item.getUser_info();
            avatarView.setImageURI(user == null ? null : user.getAvatar());
            nameView.setText(user == null ? null : user.getName());
            timeView.setText(item.getPublish_time_str());
            // No follow button on one's own dynamics.
            if (user == null || fromType == 3) {
                followView.setVisibility(View.GONE);
            } else {
                followView.setVisibility(View.VISIBLE);
                // The follow info set here is also what toggleFollow reads to choose between
                // following and unfollowing.
                followView.setFollowInfo(user.getFollow_info());
                followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFollow(item, followView);
                    }
                });
            }
            bottomView.setFromType(fromType);
            bottomView.setLogPrePage(logPrepage);
            bottomView.setMNid(item.getNid());
            bottomView.setDynamicItem(item);
            // Tapping the card opens the dynamic's scheme command; a dynamic with no command does
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.getCmd())) {
                        new SchemeBuilder(item.getCmd()).dispatch(context);
                    }
                }
            });
            // The shared parts are bound first, then the subclass binds the video or the pictures.
            bindBody(item, index);
        }

        abstract void bindBody(DynamicItemModel item, int index);
    }

    /**
     * Called only from the follow listener, which is set only when user_info is non-null.
     */
    private void toggleFollow(DynamicItemModel item, DynamicFollowView followView) {
        DynamicItemModel.UserInfoModel user = item.getUser_info();
        Ref.IntRef followed = new Ref.IntRef();
        // The user counts as followed only when is_follow is 1; missing follow info counts as not
        // followed.
        boolean isFollowing = user.getFollow_info() != null && user.getFollow_info().is_follow() == 1;
        // followed holds the state expected after the request succeeds: 0 when unfollowing, 1 when
        // following. It is passed to the callback together with the item and the button.
        followed.element = isFollowing ? 0 : 1;
        FollowManager.requestFollow(isFollowing ? FollowManager.CANCEL_FOLLOW : FollowManager.ADD_FOLLOW,
                user.getUk(), new ToggleFollowCallback(followed, item, followView));
    }

    public class VideoViewHolder extends ItemViewHolder {
        public final DynamicVideoView playView;

        VideoViewHolder(View itemView) {
            super(itemView);
            playView = itemView.findViewById(R.id.dynamic_play_view);
        }

        @Override
        void bindBody(DynamicItemModel item, int index) {
            playView.setShowStyle(DynamicVideoView.SHOW_FEED);
            playView.setType(DynamicVideoView.TYPE_UPLOAD);
            // Null content is shown as empty text.
            playView.setContent(item.getContent() != null ? item.getContent() : "");
            playView.setTopicInfo(item.getTopic_info());
            // The template name is passed only when the dynamic has one.
            if (item.getTpl_name() != null) {
                playView.setTplName(item.getTpl_name());
            }
            playView.setAtList(item.getAt_list());
            playView.bindView(item.getVideo_info());
        }
    }

    public class PicViewHolder extends ItemViewHolder {
        public final DynamicPicView picView;
        final TextView contentView;

        PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.dynamic_pic_view);
            contentView = itemView.findViewById(R.id.dynamic_content);
        }

        @Override
        void bindBody(DynamicItemModel item, int index) {
            contentView.setText(item.getContent());
            // The text line is hidden when the content is null or empty.
            contentView.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
            picView.setVisibility(item.getImage_list() != null ? View.VISIBLE : View.GONE);
            if (item.getImage_list() != null) {
                // The picture view gets the card's row position in this adapter, not its index in
                // datas, along with fromType.
                picView.setPics(item.getImage_list(), 4f, getHeadOffset() + index, fromType);
            }
        }
    }
}
