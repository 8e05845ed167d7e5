/*
 * Fills a grid with the images of one folder, each cell showing a thumbnail and a check box tied
 * to the shared SelectionManager state. Cells are recycled through ViewHolder, and each bind
 * resets the thumbnail to a placeholder, asks ThumbnailLoader for the image and rewires the check
 * box's click listener to the current image. A click adds or removes the path in the selection,
 * refuses a new one past maxSelected, and tells ImageChooseActivity the new count when that is the
 * context.
 */
package com.im.impush.im.imagechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.im.impush.Resources2.ResDrawable;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.im.imagechooser.ImageGroup2.ImageItem;

import java.util.ArrayList;

/**
 * The images of one folder: each cell shows the image's thumbnail and a check box that adds it to
 * or takes it from the selection (at most SelectionManager.maxSelected).
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * Per-cell views kept in the cell's tag; FolderAdapter reuses this class with only mImageIv
     * set.
     */
    public static class ViewHolder {
        public PhotoImageView mImageIv;
        public CheckBox mCheckBox;
        public Bitmap bm;
        public String path;
    }

    private final Context context;
    private final ArrayList<ImageItem> images;

    public ImageGridAdapter(Context context, ArrayList<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResLayout.bd_im_image_chooser_item, parent, false);
            holder = new ViewHolder();
            holder.mImageIv = convertView.findViewById(ResId.imagechooser_item_image);
            holder.mCheckBox = convertView.findViewById(ResId.imagechooser_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageItem image = images.get(position);
        // Tagged before the load so the cell is marked with the path it now stands for.
        holder.mImageIv.setTag(image.path);
        holder.mImageIv.setImageResource(ResDrawable.bd_im_loading_default);
        Bitmap cached = ThumbnailLoader.getInstance(context).loadBitmap(image, holder.mImageIv.getPoint(),
                ThumbnailLoader.createImageCallback(holder, image.path, position, ResDrawable.bd_im_loading_failed));
        if (cached != null) {
            holder.mImageIv.setImageBitmap(cached);
        }
        // The checked state comes from the selection, not from the view, so a recycled cell shows
        // the right state for its new image.
        holder.mCheckBox.setChecked(SelectionManager.isSelected(image.path));
        // Set on every bind so the listener's captured image always matches the cell's current
        // position.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the click, so true means the box has just been
                // ticked.
                if (holder.mCheckBox.isChecked()) {
                    // Example: with maxSelected 9 and 9 already selected, a tenth tick opens the
                    // dialog and is undone by unchecking, leaving the selection unchanged.
                    if (SelectionManager.getSelectedCount() >= SelectionManager.maxSelected) {
                        SelectionManager.showMaxSelectedDialog(context);
                        holder.mCheckBox.setChecked(false);
                        return;
                    }
                    // The system thumbnail is used if known, otherwise the one
                    // ThumbnailPathManager gives for the path; a null result is stored as an empty
                    // string.
                    String thumbnail = image.thumbnail;
                    if (thumbnail == null || thumbnail.isEmpty()) {
                        thumbnail = ThumbnailPathManager.getInstance().getThumbnailPath(image.path);
                    }
                    SelectionManager.addSelected(image.path, thumbnail == null ? "" : thumbnail);
                } else {
                    SelectionManager.removeSelected(image.path);
                }
                // Only this activity has a send button to update; any other context skips the
                // update.
                if (context instanceof ImageChooseActivity) {
                    ((ImageChooseActivity) context).updateSendButton(SelectionManager.getSelectedCount());
                }
            }
        });
        return convertView;
    }
}
