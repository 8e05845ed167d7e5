/*
 * Builds and drives a RecyclerView list of live-replay videos: an optional banner, section
 * headers, an optional card row, and one row per video with play, cut, upload, delete and download
 * actions. setData assembles the flat items list, updateAfterUpload and removeVideo edit it, and
 * getItemViewType reads each item's ListItem.type, which onCreateViewHolder maps as 1 banner, 2
 * video, 3 header and 4 card. Taps go through confirmation dialogs and then out to
 * ReplayActionListener or to the ReplayDownloadManager singleton. The adapter registers itself
 * with that manager, and the progress, finish and failure callbacks write into each video's
 * downloadStatus and rebind that row. release unregisters it and dismisses any open dialog, so it
 * belongs at the end of the list's life.
 */
package com.baidu.live.master.replay.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.data.list.ListItem;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.data.list.TextItem;
import com.baidu.live.master.replay.data.list.TitleItem;
import com.baidu.live.master.replay.data.list.UrlItem;
import com.baidu.live.master.replay.download.ReplayDownloadManager;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.tbadk.widget.TbImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The adapter joins the manager's listeners in setData, resumeDownload, pauseDownload,
 * startDownload and deleteVideo. Only release removes it for good.
 */
public class ReplayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReplayDownloadManager.DownloadListener2 {

    /**
     * Supplies the activity and the resources for every confirmation dialog built below.
     */
    private final BdPageContext pageContext;

    /**
     * Holds the rows in display order, so an index here is the adapter position. It stays null
     * until setData or updateAfterUpload creates it, and every reader checks for null first.
     */
    private List<ListItem> items;
    /**
     * Receives user actions. release sets it to null, and each handler reads it at the moment of
     * the tap rather than keeping its own copy.
     */
    private ReplayActionListener listener;

    /**
     * At most one of these four dialogs is open at a time, because each confirm method first calls
     * dismissDialogs, which dismisses and clears all four.
     */
    private ConfirmDialog downloadDialog;
    private ConfirmDialog cancelDialog;
    private ConfirmDialog uploadDialog;
    private ConfirmDialog deleteDialog;

    /**
     * Callbacks through which the host carries out the actions the adapter does not handle itself.
     */
    public interface ReplayActionListener {
        /**
         * Receives the tapped row's playUrl, which is never empty here.
         */
        void onPlay(String url);

        /**
         * Called only after canOperate has passed for the row.
         */
        void onCut(LiveReplayListVideoInfo item);

        /**
         * Called only after the user confirms the upload dialog.
         */
        void onUpload(LiveReplayListVideoInfo item);

        /**
         * Receives the cutId once deletion is confirmed. The adapter leaves the row in place;
         * removeVideo with the same cutId is what takes it out.
         */
        void onDelete(String cutIdToDelete);

        /**
         * Fired by a tap anywhere on the card row, view type 4.
         */
        void onTitleClick();
    }

    public ReplayListAdapter(BdPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void setActionListener(ReplayActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the whole list: banner first, then the caller's videos with section headers
     * inserted among them. insertSectionTitles adds TextItems into videoItems itself, so the
     * caller's list is changed and must be mutable. A list that already holds headers from an
     * earlier call gets a second set.
     */
    public void setData(String bannerUrl, List<ListItem> videoItems) {
        // Registers for download callbacks on every call. The registration lasts until release.
        ReplayDownloadManager.getInstance().addListener(this);

        // The list object is created once and only cleared on later calls.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        // The banner is added after the clear and before the videos, so it lands at position 0.
        addBanner(bannerUrl);
        insertSectionTitles(videoItems);
        if (videoItems != null && !videoItems.isEmpty()) {
            for (ListItem video : videoItems) {
                if (video instanceof LiveReplayListVideoInfo) {
                    LiveReplayListVideoInfo videoInfo = (LiveReplayListVideoInfo) video;
                    // Only type-1 rows with a download URL take on state the manager already holds
                    // for that URL. The state is copied into a new DownloadStatus, so later writes
                    // to the row do not touch the object the manager returned.
                    if (videoInfo.videoType == 1 && !TextUtils.isEmpty(videoInfo.downloadUrl)) {
                        LiveReplayListVideoInfo.DownloadStatus downloadStatus = ReplayDownloadManager.getInstance().getVideoInfo(videoInfo.downloadUrl);
                        if (downloadStatus != null) {
                            videoInfo.downloadStatus = new LiveReplayListVideoInfo.DownloadStatus();
                            videoInfo.downloadStatus.status = downloadStatus.status;
                            videoInfo.downloadStatus.progress = downloadStatus.progress;
                        }
                    }
                }
            }
            // addAll adds the same object references, including the inserted headers. Status
            // written into a video later is therefore visible through the caller's list too.
            this.items.addAll(videoItems);
        }

        // Positions can all change here, so a full refresh is used instead of range notifications.
        notifyDataSetChanged();
    }

    /**
     * Drops every video whose cutId matches, not just the first, then removes emptied headers and
     * any existing card. If title is non-empty, one card goes right after the first type-1 video.
     * Example: [banner, type1, header, clipA] with clipA's cutId and title T gives [banner, type1,
     * T]. With no type-1 video, pos stays -1 and the card goes to index 0, ahead of the banner.
     */
    public void updateAfterUpload(String cutId, String title) {
        if (items != null && !items.isEmpty() && !TextUtils.isEmpty(cutId)) {
            Iterator<ListItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                ListItem item = iterator.next();
                if (item instanceof LiveReplayListVideoInfo) {
                    LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) item;
                    if (cutId.equals(video.cutId)) {
                        iterator.remove();
                    }
                }
            }
        }

        // Section cleanup has to come after the removal, because a header is only dropped once no
        // video of its type remains.
        removeEmptySections();
        // Removes every type-4 item, so after this call the list holds at most the one card added
        // below.
        removeCardItems();

        if (!TextUtils.isEmpty(title)) {
            // 查找第一个完整版位置
            int pos = -1;
            if (items != null && !items.isEmpty()) {
                for (int index = 0; index < items.size(); index++) {
                    if (items.get(index) instanceof LiveReplayListVideoInfo) {
                        LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) items.get(index);
                        if (video.videoType == 1) {
                            pos = index;
                            break;
                        }
                    }
                }
            }
            // 在完整版item后面插入卡片
            if (items == null) {
                items = new ArrayList<>();
            }
            // Example: with the type-1 video at index 1, pos is 1 and the card is inserted at
            // index 2.
            items.add(pos + 1, new TitleItem(title));
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first video with this cutId and shows a toast. When nothing matches, it
     * returns quietly with no toast and no refresh.
     */
    public void removeVideo(String cutIdToDelete) {
        if (items == null || items.isEmpty() || TextUtils.isEmpty(cutIdToDelete)) {
            return;
        }

        int posToDelete = -1;
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index) instanceof LiveReplayListVideoInfo) {
                LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) items.get(index);
                if (cutIdToDelete.equals(video.cutId)) {
                    posToDelete = index;
                    break;
                }
            }
        }
        if (posToDelete < 0) {
            return;
        }

        // 移除对应视频
        items.remove(posToDelete);

        // 移除空分组
        if (removeEmptySections()) {
            // 有删除分组的情况则刷新列表
            notifyDataSetChanged();
        } else {
            // 没有删除分组的情况则刷新单项即可
            notifyItemRemoved(posToDelete);
            // Rows after the removed one move up by one. Rebinding them updates the position each
            // VideoHolder kept in its click listeners, which pauseDownload and resumeDownload use
            // as an index into items.
            notifyItemRangeChanged(posToDelete, getItemCount());
        }

        BdUtilHelper.showToast(TbadkCoreApplication.getInst(), "片段已删除");
    }

    /**
     * Returns true when at least one header was removed. Headers are matched by exact text, so
     * these strings must stay identical to the ones insertSectionTitles inserts. Example: once no
     * type-3 video remains, only the header that insertSectionTitles placed before type-3 videos
     * is removed.
     */
    private boolean removeEmptySections() {
        if (items == null || items.isEmpty()) {
            return false;
        }

        // Video types 2, 3, 4 and 5 each own one section, and type 1 has none.
        boolean hasHighlight = false;
        boolean hasMoment = false;
        boolean hasIssue = false;
        boolean hasProduct = false;
        for (ListItem item : items) {
            if (item instanceof LiveReplayListVideoInfo) {
                LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) item;
                if (video.videoType == 2) {
                    hasHighlight = true;
                } else if (video.videoType == 3) {
                    hasMoment = true;
                } else if (video.videoType == 4) {
                    hasIssue = true;
                } else if (video.videoType == 5) {
                    hasProduct = true;
                }
            }
        }
        // Every section still has a video, so no header can be empty and nothing is scanned.
        if (hasHighlight && hasMoment && hasIssue && hasProduct) {
            return false;
        }

        boolean changed = false;
        Iterator<ListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            if (item instanceof TextItem) {
                String text = ((TextItem) item).text;
                if (!hasHighlight && "回放精彩片段".equals(text)) {
                    iterator.remove();
                    changed = true;
                } else if (!hasMoment && "直播高光瞬间".equals(text)) {
                    iterator.remove();
                    changed = true;
                } else if (!hasIssue && "问题讲解片段".equals(text)) {
                    iterator.remove();
                    changed = true;
                } else if (!hasProduct && "商品讲解片段".equals(text)) {
                    iterator.remove();
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * Removes every item whose ListItem.type is 4, the type that onCreateViewHolder turns into a
     * TitleHolder card.
     */
    private void removeCardItems() {
        if (items == null || items.isEmpty()) {
            return;
        }

        Iterator<ListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            if (item.type == 4) {
                iterator.remove();
            }
        }
    }

    /**
     * Clears the listener, dismisses any open dialog and unregisters from the manager, so neither
     * user actions nor download callbacks reach the host afterwards. The items list is kept as it
     * is.
     */
    public void release() {
        listener = null;
        dismissDialogs();
        ReplayDownloadManager.getInstance().removeListener(this);
    }


    /**
     * Builds the holder for a view type: 1 banner, 2 video, 3 section header and 4 card. Any other
     * value, including the -1 that getItemViewType returns out of range, gives null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R2.layout.live_master_replay_list_item_banner, parent, false));
            case 2:
                return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R2.layout.live_master_replay_list_item_video, parent, false));
            case 3:
                // The header has no layout file. SectionHolder styles this plain TextView itself.
                return new SectionHolder(new TextView(parent.getContext()));
            case 4:
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R2.layout.live_master_replay_list_item_card, parent, false));
            default:
                return null;
        }
    }

    /**
     * Dispatches on the holder's view type and binds only when the item is of the matching class.
     * An item whose type field and class disagree is skipped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position past the end, or a null item, leaves the holder as it was.
        if (items == null || items.size() <= position) {
            return;
        }

        ListItem item = items.get(position);
        if (item == null) {
            return;
        }

        switch (holder.getItemViewType()) {
            case 1:
                BannerHolder bannerHolder = (BannerHolder) holder;
                if (item instanceof UrlItem) {
                    bannerHolder.bind((UrlItem) item);
                }
                break;
            case 4:
                TitleHolder titleHolder = (TitleHolder) holder;
                if (item instanceof TitleItem) {
                    titleHolder.bind((TitleItem) item);
                }
                break;
            case 3:
                SectionHolder sectionHolder = (SectionHolder) holder;
                if (item instanceof TextItem) {
                    sectionHolder.bind((TextItem) item);
                }
                break;
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                if (item instanceof LiveReplayListVideoInfo) {
                    videoHolder.bind(position, (LiveReplayListVideoInfo) item);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Passes ListItem.type straight through as the view type. Each ListItem subclass must
     * therefore carry the number onCreateViewHolder maps to its holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null && items.size() > position) {
            return items.get(position).type;
        }
        return -1;
    }


    /**
     * Row for one video: cover, text lines that depend on videoType, action icons, and a download
     * overlay. View lookups, placeholder images and the tag background are set up once here, and
     * bind rewrites the per-row state.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        View infoLayout;
        TbImageView previewImage;
        ImageView playIcon;
        TextView titleView;
        TextView tip1View;
        TextView tip2View;
        TextView tagView;
        View uploadView;
        ImageView downloadIcon;
        View editView;
        View deleteView;

        View downloadLayout;
        ImageView downloadStatusIcon;
        TextView downloadProgress;

        public VideoHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R2.id.layout_info);
            previewImage = itemView.findViewById(R2.id.iv_preview);
            playIcon = itemView.findViewById(R2.id.iv_play);
            downloadLayout = itemView.findViewById(R2.id.layout_download);
            downloadStatusIcon = itemView.findViewById(R2.id.iv_download_status);
            downloadProgress = itemView.findViewById(R2.id.tv_download_progress);
            titleView = itemView.findViewById(R2.id.tv_title);
            tip1View = itemView.findViewById(R2.id.tv_tip1);
            tip2View = itemView.findViewById(R2.id.tv_tip2);
            tagView = itemView.findViewById(R2.id.tv_tag);
            uploadView = itemView.findViewById(R2.id.iv_upload);
            downloadIcon = itemView.findViewById(R2.id.iv_download);
            editView = itemView.findViewById(R2.id.iv_edit);
            deleteView = itemView.findViewById(R2.id.iv_delete);

            // All three placeholder states use one drawable, so an empty or failed cover looks the
            // same as one still loading.
            previewImage.setDefaultBgResource(R2.drawable.live_master_replay_default_res);
            previewImage.setDefaultResource(R2.drawable.live_master_replay_default_res);
            previewImage.setDefaultErrorResource(R2.drawable.live_master_replay_default_res);

            GradientDrawable tagDrawable = new GradientDrawable();
            tagDrawable.setColor(0x80E9ECF3);
            tagDrawable.setCornerRadius(itemView.getResources().getDimensionPixelOffset(R2.dimen.sdk_ds16));
            tagView.setBackgroundDrawable(tagDrawable);
        }

        /**
         * position is captured by the overlay's click listener and later used to index items. That
         * is why the other methods rebind the rows that follow any removal.
         */
        public void bind(final int position, final LiveReplayListVideoInfo video) {
            // The tag is set to the cover just before the check, so the blank load below runs only
            // when cover is null or empty.
            previewImage.setTag(video.cover);
            if (TextUtils.isEmpty(video.cover) || !(previewImage.getTag() instanceof String)
                    || !previewImage.getTag().equals(video.cover)) {
                previewImage.setImageUrl("", 10, false, false);
            }
            previewImage.setImageUrl(video.cover, 10, false, false);
            // A null or empty title shows as blank text.
            titleView.setText(!TextUtils.isEmpty(video.title) ? video.title : "");
            // Each videoType sets its own texts and the visibility of the tag, upload, download
            // and delete views. Type 1 shows download, types 2, 4 and 5 show upload, delete and a
            // tag, and type 3 shows only delete.
            switch (video.videoType) {
                case 1:
                    // The start-time text is shown only when liveStartTime is non-empty.
                    tip1View.setText(!TextUtils.isEmpty(video.liveStartTime) ? video.liveStartTime + " 开播" : "");
                    tip2View.setText("总时长 " + formatTime(video.duration));
                    tagView.setText("完整版");
                    tagView.setVisibility(View.VISIBLE);
                    uploadView.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.GONE);
                    break;
                case 2:
                    tip1View.setText("裁剪起点 " + formatTime(video.segmentStartTime));
                    // The clip length is end minus start, read as seconds by formatTime. Example:
                    // start 90 and end 215 give 125, shown as 2:05.
                    tip2View.setText("智能裁剪时长 " + formatTime(video.segmentEndTime - video.segmentStartTime));
                    tagView.setText("智能截取");
                    tagView.setVisibility(View.VISIBLE);
                    uploadView.setVisibility(View.VISIBLE);
                    downloadIcon.setVisibility(View.GONE);
                    deleteView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Type 3 shows the moment point where the clip types show a start time, and
                    // the total duration where they show a clip length.
                    tip1View.setText("精彩瞬间 " + formatTime(video.momentPoint));
                    tip2View.setText("总时长 " + formatTime(video.duration));
                    tagView.setVisibility(View.GONE);
                    uploadView.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.GONE);
                    deleteView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tip1View.setText("裁剪起点 " + formatTime(video.segmentStartTime));
                    tip2View.setText("智能裁剪时长 " + formatTime(video.segmentEndTime - video.segmentStartTime));
                    tagView.setText("问题讲解");
                    tagView.setVisibility(View.VISIBLE);
                    uploadView.setVisibility(View.VISIBLE);
                    downloadIcon.setVisibility(View.GONE);
                    deleteView.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    tip1View.setText("裁剪起点 " + formatTime(video.segmentStartTime));
                    tip2View.setText("智能裁剪时长 " + formatTime(video.segmentEndTime - video.segmentStartTime));
                    tagView.setText("商品讲解");
                    tagView.setVisibility(View.VISIBLE);
                    uploadView.setVisibility(View.VISIBLE);
                    downloadIcon.setVisibility(View.GONE);
                    deleteView.setVisibility(View.VISIBLE);
                    break;
            }

            // 状态 1 下载中，2 已暂停，3 下载完成
            if (video.downloadStatus == null || video.downloadStatus.status == 0
                    || video.downloadStatus.status == 3) {
                // A null status, 0 or 3 counts as idle: the play icon shows and the overlay hides.
                // Only 3 switches the download icon to the completed image.
                playIcon.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                if (video.downloadStatus != null && video.downloadStatus.status == 3) {
                    downloadIcon.setImageResource(R2.drawable.live_master_replay_list_item_video_download_complete);
                } else {
                    downloadIcon.setImageResource(R2.drawable.live_master_replay_list_item_video_download_normal);
                }
            } else {
                // Status 1 or 2 hides play, shows the overlay and gives the download icon its
                // cancel image. Its click listener below sends these states to
                // confirmCancelDownload.
                playIcon.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);

                downloadIcon.setImageResource(R2.drawable.live_master_replay_list_item_video_download_cancel);
                // Only 1 and 2 set the overlay icon and text. Example: status 1 with progress 42
                // shows the downloading label followed by 42%.
                switch (video.downloadStatus.status) {
                    case 1:
                        downloadStatusIcon.setImageResource(R2.drawable.live_master_replay_list_item_video_download_pause);
                        downloadProgress.setText("下载中 " + video.downloadStatus.progress + "%");
                        break;
                    case 2:
                        downloadStatusIcon.setImageResource(R2.drawable.live_master_replay_list_item_video_download_resume);
                        downloadProgress.setText("已暂停 " + video.downloadStatus.progress + "%");
                        break;
                    default:
                        break;
                }
            }

            // Actions that need a download URL are dimmed when canOperate fails, but they stay
            // clickable. The upload, cut and download-start handlers check canOperate again and
            // show a toast instead.
            downloadIcon.setAlpha(canOperate(video) ? 1.0f : 0.5f);
            editView.setAlpha(canOperate(video) ? 1.0f : 0.5f);
            uploadView.setAlpha(canOperate(video) ? 1.0f : 0.5f);

            // Listeners are recreated on every bind so they capture this row's video and position.
            // Each one first asks UtilHelper.isFastDoubleClick500 and drops the tap when that
            // returns true.
            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }
                    playVideo(video);

                }
            });

            // A tap on the overlay pauses at status 1 and resumes at status 2. It is ignored when
            // there is no status.
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }
                    if (video.downloadStatus == null) {
                        return;
                    }

                    switch (video.downloadStatus.status) {
                        case 1:
                            pauseDownload(position);
                            break;

                        case 2:
                            resumeDownload(position);
                            break;
                        default:
                            break;
                    }
                }
            });

            uploadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }
                    confirmUpload(video);
                }
            });

            // Uses the same idle test as the layout above: idle or finished offers a new download,
            // and running or paused offers cancelation.
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }

                    if (video.downloadStatus == null || video.downloadStatus.status == 0
                            || video.downloadStatus.status == 3) {
                        confirmDownload(video);
                    } else {
                        confirmCancelDownload(video);
                    }
                }
            });


            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }

                    cutVideo(video);
                }
            });

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }
                    confirmDelete(video);
                }
            });
        }
    }

    /**
     * Card row. The whole row is tappable and reports through onTitleClick.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R2.id.tv_title);

        }

        public void bind(final TitleItem item) {
            // A non-empty title gets a trailing space. A null or empty one shows nothing.
            titleView.setText(!TextUtils.isEmpty(item.title) ? item.title + " " : "");
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }
                    handleTitleClick();
                }
            });
        }
    }

    /**
     * Banner row with a close button. Its size is fixed once in the constructor.
     */
    class BannerHolder extends RecyclerView.ViewHolder {
        TbImageView bannerImage;
        ImageView closeView;

        public BannerHolder(View itemView) {
            super(itemView);
            // Sizes the banner to the screen width minus the horizontal list padding on both
            // sides, with a 996:141 width-to-height ratio. The sizing only happens when the
            // inflated view carries layout params.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                int width = DimensionUtil.getScreenWidth(TbadkCoreApplication.getInst())
                        - itemView.getResources().getDimensionPixelOffset(R2.dimen.sdk_live_master_replay_list_padding_hori) * 2;
                params.width = width;
                // Integer division truncates. Example: a 1080 px screen with 40 px padding gives
                // width 1000 and height 141000 / 996 = 141.
                params.height = width * 141 / 996;
            }
            bannerImage = itemView.findViewById(R2.id.iv_banner);
            closeView = itemView.findViewById(R2.id.iv_close);

            bannerImage.setDefaultBgResource(R2.drawable.live_master_replay_default_res);
            bannerImage.setDefaultResource(R2.drawable.live_master_replay_default_res);
            bannerImage.setDefaultErrorResource(R2.drawable.live_master_replay_default_res);
        }

        public void bind(final UrlItem item) {
            // As in VideoHolder, the blank load runs only when the URL is null or empty, because
            // the tag was just set to it.
            bannerImage.setTag(item.url);
            if (TextUtils.isEmpty(item.url) || !(bannerImage.getTag() instanceof String)
                    || !bannerImage.getTag().equals(item.url)) {
                bannerImage.setImageUrl("", 10, false, false);
            }
            bannerImage.setImageUrl(item.url, 10, false, false);
            // Closing removes the row and saves a flag that keeps the banner away on later setData
            // calls.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }
                    closeBanner();
                }
            });
        }
    }

    /**
     * Header row built in code: bold dark text with top padding only.
     */
    class SectionHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public SectionHolder(View view) {
            super(view);
            textView = (TextView) view;
            textView.setIncludeFontPadding(false);
            textView.setTextColor(0xFF1F1F1F);
            // The size is read as pixels and set with COMPLEX_UNIT_PX, so it is not scaled a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(R2.dimen.sdk_fontsize30));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setPadding(0, view.getResources().getDimensionPixelOffset(R2.dimen.sdk_ds20), 0, 0);
        }

        public void bind(TextItem item) {
            textView.setText(item.text);
        }
    }


    /**
     * Updates only the progress of the first row whose downloadUrl equals videoKey. Status is not
     * touched here; startDownload, resumeDownload and pauseDownload set it. videoKey must be
     * non-null, since equals is called on it.
     */
    @Override
    public void onProgress(String videoKey, int progress) {
        if (items != null && !items.isEmpty()) {
            int pos = -1;
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof LiveReplayListVideoInfo) {
                    LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) items.get(index);
                    if (videoKey.equals(video.downloadUrl)) {
                        // A row that has never had a status gets a new one before progress is
                        // written.
                        if (video.downloadStatus == null) {
                            video.downloadStatus = new LiveReplayListVideoInfo.DownloadStatus();
                        }
                        video.downloadStatus.progress = progress;
                        pos = index;
                        break;
                    }
                }
            }
            // Only the matched row is rebound. A key with no row in this list changes nothing.
            if (pos >= 0) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * The completion toast shows for every finished key, even one with no row here. The matching
     * row gets status 3, which binds as idle with the completed download icon.
     */
    @Override
    public void onFinished(String videoKey) {
        BdUtilHelper.showToast(TbadkCoreApplication.getInst(), R2.StringRes2.live_master_replay_download_complete_toast);
        if (items != null && !items.isEmpty()) {
            int pos = -1;
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof LiveReplayListVideoInfo) {
                    LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) items.get(index);
                    if (videoKey.equals(video.downloadUrl)) {
                        if (video.downloadStatus == null) {
                            video.downloadStatus = new LiveReplayListVideoInfo.DownloadStatus();
                        }
                        video.downloadStatus.status = 3;
                        pos = index;
                        break;
                    }
                }
            }
            if (pos >= 0) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * The failure toast shows first. Clearing downloadStatus then returns the row to the idle
     * look, so its icon offers a fresh download.
     */
    @Override
    public void onFailed(String videoKey) {
        BdUtilHelper.showToast(TbadkCoreApplication.getInst(), R2.StringRes2.live_master_replay_download_fail_toast);
        if (items != null && !items.isEmpty()) {
            int pos = -1;
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof LiveReplayListVideoInfo) {
                    LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) items.get(index);
                    if (videoKey.equals(video.downloadUrl)) {
                        video.downloadStatus = null;
                        pos = index;
                        break;
                    }
                }
            }
            if (pos >= 0) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Skipped when the URL is empty or when closeBanner has saved its close flag, so a closed
     * banner stays hidden on later setData calls.
     */
    private void addBanner(String bannerUrl) {
        if (TextUtils.isEmpty(bannerUrl)) {
            return;
        }
        if (AlaSettings.getInstance().getBoolean("live_master_replay_list_banner_close", false)) {
            return;
        }
        items.add(new UrlItem(bannerUrl));
    }

    /**
     * Inserts a header TextItem before the first video of each type from 2 to 5, in that order,
     * into the caller's list. Each search runs after the previous insertion, so its index already
     * allows for the shift. Example: [t1, t2, t2, t3] becomes [t1, H2, t2, t2, t3], then t3 is
     * found at 4, giving [t1, H2, t2, t2, H3, t3]. Only the first video of each type decides where
     * its header goes.
     */
    private void insertSectionTitles(List<ListItem> videoItems) {
        if (videoItems == null) {
            return;
        }

        int posHighlight = -1;
        for (int index = 0; index < videoItems.size(); index++) {
            if (videoItems.get(index) instanceof LiveReplayListVideoInfo) {
                LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) videoItems.get(index);
                if (video.videoType == 2) {
                    posHighlight = index;
                    break;
                }
            }
        }
        if (posHighlight >= 0) {
            videoItems.add(posHighlight, new TextItem("回放精彩片段"));
        }

        int posMoment = -1;
        for (int index = 0; index < videoItems.size(); index++) {
            if (videoItems.get(index) instanceof LiveReplayListVideoInfo) {
                LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) videoItems.get(index);
                if (video.videoType == 3) {
                    posMoment = index;
                    break;
                }
            }
        }
        if (posMoment >= 0) {
            videoItems.add(posMoment, new TextItem("直播高光瞬间"));
        }

        int posIssue = -1;
        for (int index = 0; index < videoItems.size(); index++) {
            if (videoItems.get(index) instanceof LiveReplayListVideoInfo) {
                LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) videoItems.get(index);
                if (video.videoType == 4) {
                    posIssue = index;
                    break;
                }
            }
        }
        if (posIssue >= 0) {
            videoItems.add(posIssue, new TextItem("问题讲解片段"));
        }

        int posProduct = -1;
        for (int index = 0; index < videoItems.size(); index++) {
            if (videoItems.get(index) instanceof LiveReplayListVideoInfo) {
                LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) videoItems.get(index);
                if (video.videoType == 5) {
                    posProduct = index;
                    break;
                }
            }
        }
        if (posProduct >= 0) {
            videoItems.add(posProduct, new TextItem("商品讲解片段"));
        }
    }

    /**
     * Removes the first banner item and saves the close flag. The flag is written even when no
     * banner is in the list.
     */
    private void closeBanner() {
        if (items != null) {
            int pos = -1;
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof UrlItem) {
                    pos = index;
                    break;
                }
            }
            if (pos >= 0) {
                items.remove(pos);
                notifyItemRemoved(pos);
                // The rows that moved up are rebound so the positions they captured stay current.
                notifyItemRangeChanged(pos, getItemCount());
            }
        }
        AlaSettings.getInstance().putBoolean("live_master_replay_list_banner_close", true);
    }

    /**
     * Does nothing without a listener, an item or a play URL.
     */
    private void playVideo(LiveReplayListVideoInfo item) {
        if (listener == null || item == null || TextUtils.isEmpty(item.playUrl)) {
            return;
        }
        listener.onPlay(item.playUrl);
    }

    /**
     * Requires a listener and a row that passes canOperate. A row that fails canOperate gets a
     * toast and no dialog.
     */
    private void confirmUpload(final LiveReplayListVideoInfo item) {
        if (listener == null || item == null) {
            return;
        }

        if (!canOperate(item)) {
            BdUtilHelper.showToast(TbadkCoreApplication.getInst(), "回放解码中暂不支持发布");
            return;
        }

        // Closes any other confirmation first, so only this dialog is left open.
        dismissDialogs();

        uploadDialog = new ConfirmDialog(pageContext.getPageActivity());
        uploadDialog.setCancelable(false);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setTitle(R2.StringRes2.live_master_replay_upload_alert_title);
        uploadDialog.setMessage(pageContext.getResources().getString(R2.StringRes2.live_master_replay_upload_alert_msg));
        uploadDialog.setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        uploadDialog.setPositiveButtonTextColor(pageContext.getResources().getColor(R2.color.sdk_bjh_primary));
        uploadDialog.setPositiveButton("继续", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // The listener is read at click time, so it reflects any release or
                // setActionListener call made while the dialog was open.
                if (listener != null) {
                    listener.onUpload(item);
                }
            }
        });
        uploadDialog.isShowTitleAndMessage();
        uploadDialog.create(pageContext);
        uploadDialog.show();
    }

    /**
     * Confirming shows the start toast and passes the row's URL to startDownload, which marks the
     * row as downloading before the manager starts.
     */
    private void confirmDownload(final LiveReplayListVideoInfo item) {
        if (pageContext == null) {
            return;
        }
        if (item == null) {
            return;
        }

        if (!canOperate(item)) {
            BdUtilHelper.showToast(TbadkCoreApplication.getInst(), "回放解码中暂不支持下载");
            return;
        }

        dismissDialogs();

        downloadDialog = new ConfirmDialog(pageContext.getPageActivity());
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R2.StringRes2.live_master_replay_download_start_alert_title);
        downloadDialog.setMessage(pageContext.getResources().getString(R2.StringRes2.live_master_replay_download_start_alert_msg));
        downloadDialog.setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        downloadDialog.setPositiveButtonTextColor(pageContext.getResources().getColor(R2.color.sdk_bjh_primary));
        downloadDialog.setPositiveButton("继续", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                BdUtilHelper.showToast(TbadkCoreApplication.getInst(), R2.StringRes2.live_master_replay_download_start_toast);
                startDownload(item.downloadUrl);
            }
        });
        downloadDialog.isShowTitleAndMessage();
        downloadDialog.create(pageContext);
        downloadDialog.show();

    }

    /**
     * Sets status 1 before calling the manager, so the row switches to the pause icon at once. It
     * also makes sure the listener is registered.
     */
    private void resumeDownload(int pos) {
        // pos is the position captured at bind time. The size check and the instanceof check keep
        // a changed list from being indexed past its end or cast wrongly.
        if (items == null || items.size() <= pos) {
            return;
        }
        ListItem item = items.get(pos);
        if (!(item instanceof LiveReplayListVideoInfo)) {
            return;
        }
        ReplayDownloadManager.getInstance().addListener(this);
        LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) item;
        if (video.downloadStatus == null) {
            video.downloadStatus = new LiveReplayListVideoInfo.DownloadStatus();
        }
        video.downloadStatus.status = 1;
        notifyItemChanged(pos);
        ReplayDownloadManager.getInstance().startDownload(video.downloadUrl);
    }

    private void pauseDownload(int pos) {
        if (items == null || items.size() <= pos) {
            return;
        }
        ListItem item = items.get(pos);
        if (!(item instanceof LiveReplayListVideoInfo)) {
            return;
        }
        // Unregistering stops callbacks while the pause is issued. The listener is registered
        // again right after, so the other rows keep receiving updates.
        ReplayDownloadManager.getInstance().removeListener(this);
        LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) item;
        if (video.downloadStatus == null) {
            video.downloadStatus = new LiveReplayListVideoInfo.DownloadStatus();
        }
        // Status 2 is set locally before the manager call, so the row shows the paused look at
        // once.
        video.downloadStatus.status = 2;
        notifyItemChanged(pos);
        ReplayDownloadManager.getInstance().pauseDownload(video.downloadUrl);
        ReplayDownloadManager.getInstance().addListener(this);
    }

    /**
     * Reuses the delete dialog's title and message. Confirming calls deleteVideo for this row, and
     * no canOperate check is made before it.
     */
    private void confirmCancelDownload(final LiveReplayListVideoInfo item) {

        if (pageContext == null) {
            return;
        }
        if (item == null) {
            return;
        }

        dismissDialogs();

        cancelDialog = new ConfirmDialog(pageContext.getPageActivity());
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.setTitle(R2.StringRes2.live_master_replay_delete_alert_title);
        cancelDialog.setMessage(pageContext.getResources().getString(R2.StringRes2.live_master_replay_delete_alert_msg));
        cancelDialog.setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        cancelDialog.setPositiveButtonTextColor(pageContext.getResources().getColor(R2.color.sdk_bjh_primary));
        cancelDialog.setPositiveButton("继续", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                deleteVideo(item);

            }
        });
        cancelDialog.isShowTitleAndMessage();
        cancelDialog.create(pageContext);
        cancelDialog.show();
    }

    /**
     * Shows a toast instead when canOperate fails. Without a listener the tap does nothing.
     */
    private void cutVideo(LiveReplayListVideoInfo item) {
        if (item == null) {
            return;
        }

        if (!canOperate(item)) {
            BdUtilHelper.showToast(TbadkCoreApplication.getInst(), "回放解码中暂不支持剪辑");
            return;
        }

        if (listener != null) {
            listener.onCut(item);
        }
    }

    /**
     * Requires a listener and a non-empty cutId. Confirming only forwards the cutId through
     * onDelete, and the row leaves the list when removeVideo is called with it.
     */
    private void confirmDelete(final LiveReplayListVideoInfo item) {
        if (listener == null || item == null || TextUtils.isEmpty(item.cutId)) {
            return;
        }

        dismissDialogs();

        deleteDialog = new ConfirmDialog(pageContext.getPageActivity());
        deleteDialog.setCancelable(false);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setTitle(R2.StringRes2.live_master_replay_delete_alert_title);
        deleteDialog.setMessage(pageContext.getResources().getString(R2.StringRes2.live_master_replay_delete_alert_msg));
        deleteDialog.setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        deleteDialog.setPositiveButtonTextColor(pageContext.getResources().getColor(R2.color.sdk_bjh_primary));
        deleteDialog.setPositiveButton("继续", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onDelete(item.cutId);
                }
            }
        });
        deleteDialog.isShowTitleAndMessage();
        deleteDialog.create(pageContext);
        deleteDialog.show();

    }

    /**
     * Forwards the card tap only while a listener is set.
     */
    private void handleTitleClick() {
        if (listener != null) {
            listener.onTitleClick();
        }
    }

    /**
     * Marks the first row with this URL as status 1 and rebinds it, then registers the adapter and
     * starts the download, so the row already looks active when the first progress callback
     * arrives. An empty key does nothing.
     */
    private void startDownload(String videoKey) {
        if (TextUtils.isEmpty(videoKey)) {
            return;
        }

        if (items != null && !items.isEmpty()) {
            int pos = -1;
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof LiveReplayListVideoInfo) {
                    LiveReplayListVideoInfo video = (LiveReplayListVideoInfo) items.get(index);
                    if (videoKey.equals(video.downloadUrl)) {
                        if (video.downloadStatus == null) {
                            video.downloadStatus = new LiveReplayListVideoInfo.DownloadStatus();
                        }
                        video.downloadStatus.status = 1;
                        pos = index;
                        break;
                    }
                }
            }
            if (pos >= 0) {
                notifyItemChanged(pos);
            }
        }

        // Registering again here makes sure callbacks for this download reach the adapter even
        // when the download starts outside setData.
        ReplayDownloadManager.getInstance().addListener(this);
        ReplayDownloadManager.getInstance().startDownload(videoKey);
    }

    /**
     * Matches by object identity, not by URL. It unregisters the listener before asking the
     * manager to delete, so no callback for this URL updates the cleared row, and registers it
     * again afterwards for the other rows.
     */
    private void deleteVideo(LiveReplayListVideoInfo item) {
        if (item == null || TextUtils.isEmpty(item.downloadUrl)) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }

        ReplayDownloadManager.getInstance().removeListener(this);

        int pos = -1;
        for (int index = 0; index < items.size(); index++) {
            // Only the tapped row's status is cleared. Another row with the same URL keeps its
            // state until a callback or rebuild changes it.
            if (item == items.get(index)) {
                item.downloadStatus = null;
                pos = index;
                break;
            }
        }
        if (pos >= 0) {
            notifyItemChanged(pos);
        }

        ReplayDownloadManager.getInstance().deleteVideo(item.downloadUrl);
        ReplayDownloadManager.getInstance().addListener(this);
    }

    /**
     * Each field is set to null after dismiss, so a later call does not dismiss the same dialog
     * again.
     */
    private void dismissDialogs() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    /**
     * Requires a non-null item with canDownload set and a non-empty download URL. The dimming in
     * bind, confirmUpload, confirmDownload and cutVideo all use this one test.
     */
    private boolean canOperate(LiveReplayListVideoInfo item) {
        return item != null && item.canDownload && !TextUtils.isEmpty(item.downloadUrl);
    }

    /**
     * Splits a count of seconds into minutes and zero-padded seconds, with no hour part. Examples:
     * 65 gives 1:05, 3725 gives 62:05, and 0 gives 0:00.
     */
    private String formatTime(long duration) {
        long second = duration % 60;
        return "" + (duration / 60) + ":" + (second < 10 ? "0" : "") + second;
    }

}
