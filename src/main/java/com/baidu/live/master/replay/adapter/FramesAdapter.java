/*
 * Shows a growing horizontal strip of bitmap frames in a RecyclerView. Each cell is a tenth of the
 * screen wide and as tall as the parent. Bitmaps are appended through addBitmap, which creates the
 * list on first use and rebinds every row. Until the first bitmap arrives the item count is 0, so
 * binding never reads the list while it is null.
 */
package com.baidu.live.master.replay.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.view.LiveVideoFramesView;
import com.baidu.live.master.tbadk.util.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter{

    public FramesAdapter(LiveVideoFramesView framesView){
        this.framesView = framesView;
    }

    private LiveVideoFramesView framesView;
    private List<Bitmap> bitmaps;
    /**
     * Null bitmaps are ignored, so the list only ever holds real frames.
     */
    public void addBitmap(Bitmap bitmap){
        if (bitmap == null){
            return;
        }
        if (bitmaps == null){
            bitmaps = new ArrayList<>();
        }
        bitmaps.add(bitmap);
        // A full data-set change is signalled, so all visible cells are rebound after each append.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildFrameHolder(parent, viewType);
    }

    public FrameHolder buildFrameHolder(ViewGroup parent, int viewType){
        FrameHolder frameHolder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R2.layout.live_replay_video_frames_item, parent, false);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A cell is one tenth of the screen width, so ten cells fill the screen; for example, a
        // 1080 px screen gives 108 px cells.
        int itemWidth = DimensionUtil.getScreenWidth(parent.getContext()) / 10;
        // Inflating with the parent normally supplies layout params, which are reused and resized;
        // otherwise new params with the same size are built.
        if (lp != null){
            lp.width = itemWidth;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else {
            lp = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        itemView.setLayoutParams(lp);
        frameHolder = new FrameHolder(itemView);
        return frameHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFrame((FrameHolder) holder, position);
    }

    public void bindFrame(FrameHolder holder, int position){
        // Position is always below bitmaps.size(), because getItemCount reports the list size.
        holder.frameImage.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list means no bitmap has been added yet, so no rows are shown.
        return bitmaps == null ? 0 : bitmaps.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder{

        public FrameHolder(View itemView) {
            super(itemView);
            frameImage = (ImageView) itemView.findViewById(R2.id.frame_image);
        }

        ImageView frameImage;
    }
}
