/*
 * Renders the selection kept in SelectUtil as square grid cells and starts the album or preview
 * screens through the activity given to init, whose onActivityResult receives the two request
 * codes. The adapter reads SelectUtil at each count and bind, so callers must call updateUi after
 * the selection changes; setMaxCount decides whether the trailing add cell appears.
 */
package com.baidu.searchbox.ugc.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.ugc.R;
import com.baidu.searchbox.ugc.activity.LocalPhotoPreviewActivity;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;
import com.bumptech.glide.Glide;

import common.album.RapAlbumActivity;

/**
 * The publisher's grid of the selected images (SelectUtil), three a row, with an add cell while fewer
 * than the maximum are chosen. The add cell tells the listener, then opens the album for images
 * (request 32769); an image opens its preview (request 32770).
 */
public class PhotoChooseView extends RecyclerView {
    public static final int REQUEST_ALBUM = 32769;
    public static final int REQUEST_PREVIEW = 32770;
    private static final int COLUMNS = 3;

    public interface StartAlbumListener {
        void goAlbumBefore();
    }

    private final PhotoAdapter mAdapter = new PhotoAdapter();
    private Activity mActivity;
    private StartAlbumListener mListener;

    public PhotoChooseView(Context context) {
        this(context, null);
    }

    public PhotoChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(mAdapter);
    }

    /**
     * Until this is called, taps open nothing, though the add cell still tells the listener.
     */
    public void init(Activity activity) {
        mActivity = activity;
    }

    public void setListener(StartAlbumListener listener) {
        mListener = listener;
    }

    /**
     * Narrows the return type so callers reach setMaxCount without a cast.
     */
    @Override
    public PhotoAdapter getAdapter() {
        return mAdapter;
    }

    /** Shows the selection as it is now. */
    public void updateUi() {
        mAdapter.notifyDataSetChanged();
    }

    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int mMaxCount = SelectUtil.MAX_SELECTED_DEFAULT;

        public void setMaxCount(int maxCount) {
            mMaxCount = maxCount;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            int count = SelectUtil.getSelectedCount();
            // With a maximum of 9, four selected images give 5 cells, the last being the add cell;
            // nine give 9 cells and no add cell.
            return count < mMaxCount ? count + 1 : count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Each cell is a third of the list's width, e.g. 360 px in a 1080 px list; before
            // layout the width is 0, so it falls back to 100 dp. The size is fixed when the holder
            // is made.
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS
                    : (int) (100 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            // Positions past the selected images are the add cell, which exists only below the
            // maximum.
            if (position >= SelectUtil.getSelectedCount()) {
                image.setImageResource(R.drawable.ugc_add_localalbum_selector);
                image.setOnClickListener(v -> openAlbum());
                return;
            }
            ImageStruct struct = SelectUtil.getSeletedImages().get(position);
            // Loads the content uri when there is one, else the uri string.
            Glide.with(image).load(struct.contentUri != null ? struct.contentUri : struct.uriStr).into(image);
            // The position is read when tapped, not when bound, so a cell moved since binding
            // opens its current index.
            image.setOnClickListener(v -> openPreview(holder.getAdapterPosition()));
        }
    }

    private void openAlbum() {
        if (mListener != null) {
            // The listener hears every add tap, even when no activity was set.
            mListener.goAlbumBefore();
        }
        if (mActivity == null) {
            return;
        }
        UgcSchemeModel model = new UgcSchemeModel();
        model.from = 0;
        model.launchFrom = "publish";
        mActivity.startActivityForResult(new Intent(mActivity, RapAlbumActivity.class).putExtra("data", model),
                REQUEST_ALBUM);
    }

    private void openPreview(int position) {
        if (mActivity == null) {
            return;
        }
        mActivity.startActivityForResult(new Intent(mActivity, LocalPhotoPreviewActivity.class)
                .putExtra("from", "bottomPreview").putExtra("position", position), REQUEST_PREVIEW);
    }
}
