/*
 * Fills a grid with one cell per image folder, showing the folder's name, its image count and its
 * cover thumbnail. Cells are recycled through the ViewHolder from ImageGridAdapter, of which only
 * the image view is used. The cover is requested from ThumbnailLoader; a bitmap returned at once
 * is set straight away, otherwise the request's callback is given the holder, path and position.
 */
package com.im.impush.im.imagechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.im.impush.Resources2.ResDrawable;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;

import java.util.ArrayList;

/**
 * The image folders: each cell shows the folder's cover (its first image), its name and how many
 * images it holds.
 */
public class FolderAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ImageGroup2> folders;
    private final GridView gridView;

    public FolderAdapter(Context context, ArrayList<ImageGroup2> folders, GridView gridView) {
        this.context = context;
        this.folders = folders;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridAdapter.ViewHolder holder;
        if (convertView == null) {
            // Inflated against the grid given to the constructor rather than the parent argument,
            // with attach false so the grid still adds the cell itself.
            convertView = LayoutInflater.from(context).inflate(ResLayout.bd_im_image_chooser_folder_item, gridView, false);
            holder = new ImageGridAdapter.ViewHolder();
            holder.mImageIv = convertView.findViewById(ResId.imagechooser_item_image);
            // Only the image view is kept in the holder, so the name and count views are looked up
            // by id on every call.
            convertView.setTag(holder);
        } else {
            holder = (ImageGridAdapter.ViewHolder) convertView.getTag();
        }
        ImageGroup2 folder = folders.get(position);
        ((TextView) convertView.findViewById(ResId.imagechooser_folder_name)).setText(folder.getDirName());
        ((TextView) convertView.findViewById(ResId.imagechooser_folder_count)).setText(String.valueOf(folder.getImageCount()));
        // The placeholder goes first so a recycled cell does not keep another folder's cover.
        holder.mImageIv.setImageResource(ResDrawable.bd_im_loading_default);
        ImageGroup2.ImageItem cover = folder.getCover();
        // A folder without a cover keeps the placeholder and makes no load request.
        if (cover != null) {
            // The path tag marks which image this cell now wants; the callback is given the same
            // path.
            holder.mImageIv.setTag(cover.path);
            android.graphics.Bitmap cached = ThumbnailLoader.getInstance(context).loadBitmap(cover, holder.mImageIv.getPoint(),
                    ThumbnailLoader.createImageCallback(holder, cover.path, position, ResDrawable.bd_im_loading_failed));
            // A non-null return is set at once; on null the placeholder stays and the request's
            // callback is left to fill the cell.
            if (cached != null) {
                holder.mImageIv.setImageBitmap(cached);
            }
        }
        return convertView;
    }
}
