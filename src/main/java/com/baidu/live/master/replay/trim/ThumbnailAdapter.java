/*
 * Feeds a RecyclerView one fixed-width thumbnail per VideoEditInfo, decoding frames on demand from
 * a single video through one shared VideoFrameExtractor. Each decoded bitmap is cached on its info
 * object, so later binds show it without decoding again. Each holder records which info it
 * currently shows, so a frame that arrives late never paints a recycled view. release passes
 * cleanup on to the extractor.
 */
package com.baidu.live.master.replay.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.utils.VideoFrameExtractor;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private int thumbWidth;
    private int thumbHeight;

    private List<VideoEditInfo> videos = new ArrayList<>();
    private VideoFrameExtractor thumbLoader;

    public ThumbnailAdapter(Context cxt, int thumbWidth, int thumbHeight, String videoPath) {
        inflater = LayoutInflater.from(cxt);
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.thumbLoader = new VideoFrameExtractor(videoPath);
    }

    /**
     * Keeps the caller's list reference rather than a copy. A null list is tolerated because
     * getItemCount treats it as empty.
     */
    public void setVideos(List<VideoEditInfo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R2.layout.live_master_replay_video_thumb_item_layout, parent, false);
        ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(convertView);
        return thumbnailViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoEditInfo videoInfo = videos.get(position);
        ThumbnailViewHolder holderNew = (ThumbnailViewHolder) holder;
        bindThumbnail(holderNew, videoInfo);
    }

    private void bindThumbnail(final ThumbnailViewHolder holder, final VideoEditInfo info) {
        // Recorded before any load starts so the callback can tell whether this holder still shows
        // the same info.
        holder.boundInfo = info;
        if (info.bitmap != null) {
            holder.img.setImageBitmap(info.bitmap);
            return;
        }
        // Extracts the frame at info.time, sized by the thumbnail dimensions. The callback may
        // fire after the holder has been rebound to another item.
        thumbLoader.extractFrame(info.time, thumbWidth, thumbHeight, new VideoFrameExtractor.FrameCallback() {
            @Override
            public void onFrameReady(Bitmap bitmap) {
                // Caches the frame even if the holder has moved on, so the next bind of this info
                // takes the early-return path.
                info.bitmap = bitmap;
                // Identity check: if the holder was bound to A, then recycled to B before A's
                // frame arrived, A's bitmap is stored but B's image is left untouched.
                if (holder.boundInfo == info) {
                    holder.img.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * Frees the extractor's native retriever; called from VideoCutLayout.release.
     */
    public void release() {
        thumbLoader.release();
    }

    private final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        VideoEditInfo boundInfo;

        ThumbnailViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R2.id.live_master_replay_preview_iv);
            // The cast requires the image's parent in the item layout to be a FrameLayout. Only
            // the width is overridden here; thumbHeight is used only when extracting frames.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = thumbWidth;
            img.setLayoutParams(layoutParams);
        }
    }
}
