/*
 * Backs the album picker grid as a RecyclerView adapter that shows either image thumbnails (media
 * type 0) or video thumbnails (any other type) from lists handed in by the hosting screen, with an
 * optional leading camera slot counted into the size. Image selection is kept in the static
 * SelectUtil state, so every rebind reads the current order numbers from there. Video selection
 * lives in each VideoInfo's isCheck flag plus the path given to SelectUtil. Taps on the check area
 * toggle selection and report the new count through OnSelectionChangedListener; taps on the
 * thumbnail either return a single pick to RapAlbumActivity or open a preview screen for result.
 * Video taps first run duration, size and resolution checks on the main thread, then read the
 * file's MIME type on a ThreadPool worker and post the outcome back to the main thread before
 * touching views.
 */
package common.album.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.app.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.ugc.activity.IUbcAlbumProvider;
import com.baidu.searchbox.ugc.activity.LocalPhotoPreviewActivity;
import com.baidu.searchbox.ugc.activity.VideoPreviewActivity;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.model.VideoInfo;
import com.baidu.searchbox.ugc.utils.AlbumUriUtils;
import com.baidu.searchbox.ugc.utils.ImageHelper;
import com.baidu.searchbox.ugc.utils.ResourceUtils;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.utils.UiBaseUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import common.album.RapAlbumActivity;
import common.executor.ThreadPool;
import common.ui.widget.MyImageView;
import common.ui.widget.glide.GlideRoundTransform;
import common.utils.MainThreadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder casts each holder to ItemViewHolder;
 * createItemViewHolder is the only factory here, so every holder this adapter creates is of that
 * type.
 */
public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Read once at class load; gates stack-trace printing in isVideoFile.
     */
    private static final boolean isDebug = AppConfig.isDebug();

    /**
     * Adapter-owned list refilled by setImageList and also handed to ImageHelper, so both see the
     * same list object.
     */
    private List<ImageStruct> mImageList = new ArrayList<>();
    /**
     * Replaced by reference in setVideoList; isCheck flags are written straight into these
     * caller-supplied VideoInfo objects.
     */
    private List<VideoInfo> mVideoList = new ArrayList<>();
    private IUbcAlbumProvider mAlbumProvider;
    private Activity mActivity;
    /**
     * 0 selects the image branch everywhere; any other value means videos.
     */
    private int mMediaType;
    /**
     * When true, position 0 is an extra slot: getItemCount adds one and getItem returns null
     * there.
     */
    private boolean mShowCameraItem = false;
    private boolean mSingleSelect = false;
    private boolean mNoStatistics;
    /**
     * Forwarded unchanged as the request_activity extra of the video preview intent.
     */
    private boolean mRequestActivity;
    private String mFrom;
    private int mThumbWidth, mThumbHeight;

    public OnSelectionChangedListener mListener;
    /**
     * Request codes for startActivityForResult, letting the host's result handling tell photo
     * preview (0x8002, 32770) from video preview (0x8003, 32771); both fit in 16 bits.
     */
    public static final int RAP_PHOTO_PREVIEW_REQUEST = 0x8002;
    public static final int RAP_VIDEO_PREVIEW_REQUEST = 0x8003;
    /**
     * Upper bound on VideoInfo.size checked before selecting or previewing: 512 * 1024 * 1000 =
     * 524,288,000, computed in int arithmetic, which stays below Integer.MAX_VALUE before widening
     * to long.
     */
    private long mMaxVideoSize = 512 * 1024 * 1000;

    /**
     * The provider must already hold its activity, since the screen width is read from it right
     * away; that activity is then used for inflating, Glide, toasts and starting previews.
     */
    public AlbumAdapter(IUbcAlbumProvider albumProvider, int mediaType, boolean singleSelect, boolean noStatistics, boolean requestActivity) {
        mAlbumProvider = albumProvider;
        mActivity = mAlbumProvider.getActivity();
        mThumbWidth = DeviceUtil.ScreenInfo.getDisplayWidth(mActivity) / 4;
        mThumbHeight = DeviceUtil.ScreenInfo.getDisplayWidth(mActivity) / 4;
        mMediaType = mediaType;
        mSingleSelect = singleSelect;
        mNoStatistics = noStatistics;
        mRequestActivity = requestActivity;
    }

    public void setSelectionListener(OnSelectionChangedListener l) {
        mListener = l;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's; a null list
     * throws from addAll. The camera flag is updated before the refresh so getItemCount sees the
     * new size.
     */
    public void setImageList(List<ImageStruct> list, boolean showCameraItem) {
        if (mImageList != null && mImageList.size() > 0) {
            mImageList.clear();
        }
        mShowCameraItem = showCameraItem;
        if (mImageList != null) {
            mImageList.addAll(list);
        }
        ImageHelper.setImageList(mImageList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up only after another notify
     * call.
     */
    public void setVideoList(List<VideoInfo> list, boolean showCameraItem, String from) {
        mShowCameraItem = showCameraItem;
        mVideoList = list;
        mFrom = from;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 0：图片，其他：视频
        if (mMediaType == 0) {
            // With the camera slot, 10 images give 11 rows.
            return mShowCameraItem ? mImageList.size() + 1 : mImageList.size();
        } else {
            return mShowCameraItem ? mVideoList.size() + 1 : mVideoList.size();
        }
    }

    /**
     * Only position 0 with the camera slot gets type 0; createItemViewHolder ignores the type and
     * inflates the same layout for both.
     */
    @Override
    public int getItemViewType(int position) {
        // 0：首位入口，1：普通条目
        return mShowCameraItem ? (position == 0 ? 0 : 1)
                : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the XML root are dropped; bindItemView
        // sets fresh FrameLayout params on every bind.
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_rap_album, null);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    public void bindItemView(@NonNull ItemViewHolder holder, int position) {
        // Square cell side is (screen width − 52 dp) / 3; on a 1080 px screen at density 3 that is
        // (1080 − 156) / 3 = 308 px, with 6 dp margins added at the end of this method.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((DeviceUtil.ScreenInfo.getDisplayWidth(mActivity) - DeviceUtil.ScreenInfo.dp2px(mActivity, 52)) / 3,
                (DeviceUtil.ScreenInfo.getDisplayWidth(mActivity) - DeviceUtil.ScreenInfo.dp2px(mActivity, 52)) / 3);
        // Holders are recycled, so badge, check area and order number are hidden first and
        // re-shown only by the branch that needs them.
        holder.orderNumber.setVisibility(View.GONE);
        holder.selectView.setVisibility(View.GONE);
        holder.rightBottomTipBg.setVisibility(View.GONE);
        if (mMediaType == 0) {
            ImageStruct image = (ImageStruct) getItem(position);
            holder.selectView.setVisibility(View.VISIBLE);
            holder.mSelectedCb.setImageResource(R.drawable.ugc_unselect_thumb_icon);
            loadImageThumb(image.contentUri, holder);
            // In multi-select the badge shows the 1-based position in SelectUtil's selection list;
            // single-select only swaps the icon.
            if (SelectUtil.hasImage(image)) {
                if (!mSingleSelect) {
                    holder.mSelectedCb.setImageResource(R.drawable.ugc_select_icon_bg);
                    holder.orderNumber.setVisibility(View.VISIBLE);
                    holder.orderNumber.setText("" + getSelectionOrder(image.contentUri));
                } else {
                    holder.mSelectedCb.setImageResource(R.drawable.ugc_selected_icon);
                }
            }
            // Image badges are 33×18 dp; the video branch resizes the same view to 38.3×17.4 dp,
            // so each bind sets the size again.
            if (holder.rightBottomTipBg != null) {
                holder.rightBottomTipBg.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rightBottomTipBg.getLayoutParams();
                params.width = DeviceUtil.ScreenInfo.dp2px(mActivity, 33);
                params.height = DeviceUtil.ScreenInfo.dp2px(mActivity, 18);
                holder.rightBottomTipBg.setLayoutParams(params);
            }
            // The GIF or large-image label shows only when SelectUtil.supportGifLongImg is on;
            // otherwise the badge made visible above is hidden again.
            if (SelectUtil.supportGifLongImg) {
                if (image.isGif()) {
                    UiBaseUtils.setTextStringResource(holder.rightBottomTip, R.string.ugc_album_gif_photo);
                } else if (SelectUtil.isLargeImage(image)) {
                    UiBaseUtils.setTextStringResource(holder.rightBottomTip,
                            R.string.ugc_album_large_photo);
                } else {
                    UiBaseUtils.setVisibility(holder.rightBottomTipBg, View.GONE);
                }
            } else {
                UiBaseUtils.setVisibility(holder.rightBottomTipBg, View.GONE);
            }
            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unselected image: refuse when the global limit is reached, or in
                    // single-select when one is already picked, and toast the limit;
                    // AlbumUriUtils.isImageLegal has the last word before anything changes.
                    if (!SelectUtil.hasImage(image)) {
                        if (SelectUtil.getSelectedCount() >= SelectUtil.maxSelected) {
                            ToastUtil2.showToastText(String.format(mActivity.getString(R.string.ugc_album_selected_max_photos), SelectUtil.maxSelected));
                            return;
                        } else if (mSingleSelect && SelectUtil.getSelectedCount() >= 1) {
                            ToastUtil2.showToastText(String.format(mActivity.getString(R.string.ugc_album_selected_max_photos), 1));
                            return;
                        }
                        if (!AlbumUriUtils.isImageLegal(image)) {
                            return;
                        }
                        if (!mSingleSelect) {
                            UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_select_icon_bg);
                            UiBaseUtils.setVisibility(holder.orderNumber, View.VISIBLE);
                            UiBaseUtils.setTextString(holder.orderNumber, "" + getSelectionOrder(image.contentUri));
                        } else {
                            UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_selected_icon);
                        }
                        // Selection is stored in SelectUtil together with the adapter position;
                        // notifyDataSetChanged afterwards rebinds every cell so all order numbers
                        // are read again from SelectUtil.
                        SelectUtil.saveSelectedImages(image, position);
                        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.ugc_checkshake);
                        UiBaseUtils.startAnimation(holder.selectCircle, animation);
                        if (mListener != null) {
                            mListener.onSelectionChanged(SelectUtil.getSelectedCount());
                        }
                        notifyDataSetChanged();
                    } else {
                        // Removing an image shifts the order of every later pick down by one, so
                        // the full refresh below is what renumbers the other visible cells.
                        SelectUtil.removeSelectedImags(image);
                        UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_unselect_thumb_icon);
                        if (holder.orderNumber != null) {
                            holder.orderNumber.setVisibility(View.GONE);
                        }
                        if (mListener != null) {
                            mListener.onSelectionChanged(SelectUtil.getSelectedCount());
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            holder.mImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single-select returns the tapped image's URI string straight to the host,
                    // which must be a RapAlbumActivity for the cast to hold.
                    if (mSingleSelect) {
                        List<String> list = new ArrayList<>();
                        list.add(image.uriStr);
                        ((RapAlbumActivity) mActivity).finishWithResult(list);
                    } else {
                        // The preview opens unless the limit is reached and this image is not
                        // among the selected ones; with maxSelected 9 and 9 picked, only a picked
                        // image opens.
                        if (SelectUtil.getSelectedCount() != SelectUtil.maxSelected
                                || SelectUtil.getSelectedCount() == SelectUtil.maxSelected
                                && SelectUtil.getSeletedImages().contains(image)) {
                            Intent intent = new Intent(mActivity, LocalPhotoPreviewActivity.class);
                            // The extra is an index into the image list, so the camera slot is
                            // subtracted: adapter position 5 becomes 4.
                            if (mShowCameraItem) {
                                intent.putExtra("position", position - 1);
                            } else {
                                intent.putExtra("position", position);
                            }
                            intent.putExtra("from", "album");
                            intent.putExtra("isSupportSingle", mSingleSelect);
                            intent.putExtra("noStatistics", mNoStatistics);
                            mActivity.startActivityForResult(intent, RAP_PHOTO_PREVIEW_REQUEST);
                        }
                    }
                }
            });
        } else {

            // The video badge holds the duration as mm:ss.
            if (holder.rightBottomTipBg != null) {
                holder.rightBottomTipBg.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rightBottomTipBg.getLayoutParams();
                params.width = DeviceUtil.ScreenInfo.dp2px(mActivity, 38.3f);
                params.height = DeviceUtil.ScreenInfo.dp2px(mActivity, 17.4f);
                holder.rightBottomTipBg.setLayoutParams(params);
            }
            // Indexed directly by adapter position; unlike getItem, no camera-slot offset is
            // applied here.
            VideoInfo video = mVideoList.get(position);

            if (video != null) {
                UiBaseUtils.setVisibility(holder.selectView, View.VISIBLE);
                // The check icon follows the isCheck flag held in the VideoInfo itself.
                if (video.isCheck) {
                    UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_selected_icon);
                } else {
                    UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_unselect_thumb_icon);
                }
                // For example 125,400 ms splits into {2, 5} and shows as 02:05.
                long[] dis = splitDuration(video.duration);
                if (holder.rightBottomTip != null) {
                    holder.rightBottomTip.setText(String.format("%02d:%02d", dis[0], dis[1]));
                }
                loadVideoThumb(video.contentUri, holder);

                // Checks run cheapest first on the main thread: duration type, then size against
                // mMaxVideoSize, then resolution; any failure toasts and stops before the file is
                // opened.
                UiBaseUtils.setOnClickListener(holder.selectView, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 判断时长
                        if (getDurationType(video.duration) == 0
                                || getDurationType(video.duration) == 1) {
                            ToastUtil2.showToast(R.string.illegal_video_duration);
                            return;
                        }
                        // 判断大小
                        if (video.size > mMaxVideoSize) {
                            ToastUtil2.showToast(R.string.illegal_video_size);
                            return;
                        }
                        // 判断分辨率
                        if (!isResolutionValid(video)) {
                            ToastUtil2.showToast(R.string.illegal_video_resolution);
                            return;
                        }
                        // 判断视频文件是否合法，这是耗时操作需要在子线程操作，判断完成后回到主线程操作UI
                        ThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // isVideoFile opens the file through MediaMetadataRetriever, so it
                                // runs on the worker; the flag is true when that check returns
                                // false, and a true value shows the format prompt instead of
                                // selecting.
                                final boolean isVideoFileValid = !isVideoFile(video.contentUri);
                                MainThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isVideoFileValid) {
                                            ToastUtil2.showToast(R.string.ugc_album_video_format_prompt);
                                            return;
                                        }
                                        // Selecting clears isCheck on every video first, so at
                                        // most one video stays checked and the listener receives
                                        // 1; unchecking clears the stored path and reports 0.
                                        if (video.isCheck != true) {
                                            UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_selected_icon);

                                            for (int i = 0; i < mVideoList.size(); i++) {
                                                mVideoList.get(i).isCheck = false;
                                            }
                                            mVideoList.get(position).isCheck = true;
                                            SelectUtil.setSelectedVideoPath(video.uriStr);
                                            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.ugc_checkshake);
                                            UiBaseUtils.startAnimation(holder.selectCircle, animation);
                                            if (mListener != null) {
                                                mListener.onSelectionChanged(1);
                                            }
                                            // Full refresh so the previously checked cell drops
                                            // its icon.
                                            notifyDataSetChanged();
                                        } else {
                                            mVideoList.get(position).isCheck = false;
                                            SelectUtil.setSelectedVideoPath(null);
                                            UiBaseUtils.setImageResource(holder.mSelectedCb, R.drawable.ugc_unselect_thumb_icon);
                                            if (holder.orderNumber != null) {
                                                holder.orderNumber.setVisibility(View.GONE);
                                            }

                                            if (mListener != null) {
                                                mListener.onSelectionChanged(0);
                                            }
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                // Same checks as the check area; passing them opens the preview rather than
                // selecting.
                holder.mImageIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 判断时长
                        if (getDurationType(video.duration) == 0
                                || getDurationType(video.duration) == 1) {
                            ToastUtil2.showToast(R.string.illegal_video_duration);
                            return;
                        }
                        // 判断大小
                        if (video.size > mMaxVideoSize) {
                            ToastUtil2.showToast(R.string.illegal_video_size);
                            return;
                        }
                        // 判断分辨率
                        if (!isResolutionValid(video)) {
                            ToastUtil2.showToast(R.string.illegal_video_resolution);
                            return;
                        }
                        // 判断视频文件是否合法，这是耗时操作需要在子线程操作，判断完成后回到主线程操作UI
                        ThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                final boolean isVideoFileValid = !isVideoFile(video.contentUri);
                                // The intent, including getFilePath's content-resolver query, is
                                // built on the worker; only starting the activity happens back on
                                // the main thread.
                                final Intent intentPreview = new Intent(mActivity, VideoPreviewActivity.class);
                                intentPreview.putExtra("path", video.uriStr);
                                intentPreview.putExtra("absolutePath", getFilePath(video.contentUri));
                                intentPreview.putExtra("from", "album");
                                intentPreview.putExtra("size", video.getSize());
                                intentPreview.putExtra("ischeck", true);
                                intentPreview.putExtra("to", "publish");
                                intentPreview.putExtra("autoplay", true);
                                intentPreview.putExtra("request_activity", mRequestActivity);
                                intentPreview.putExtra("duration", video.duration);
                                // Passes on whatever extraInfo the album screen itself was started
                                // with.
                                intentPreview.putExtra("extraInfo", (Serializable) mActivity.getIntent().getSerializableExtra("extraInfo"));
                                MainThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isVideoFileValid) {
                                            ToastUtil2.showToast(R.string.ugc_album_video_format_prompt);
                                            return;
                                        } else {
                                            mActivity.startActivityForResult(intentPreview, RAP_VIDEO_PREVIEW_REQUEST);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
        // Single-select hides the check area for both media types, leaving the thumbnail tap as
        // the only way to pick.
        if (mSingleSelect) {
            holder.selectView.setVisibility(View.GONE);
        }
        // Margins of 6 dp on each side surround the square computed at the top of the method.
        lp.topMargin = DeviceUtil.ScreenInfo.dp2px(mActivity, 6);
        lp.bottomMargin = DeviceUtil.ScreenInfo.dp2px(mActivity, 6);
        lp.leftMargin = DeviceUtil.ScreenInfo.dp2px(mActivity, 6);
        lp.rightMargin = DeviceUtil.ScreenInfo.dp2px(mActivity, 6);
        holder.itemView.setLayoutParams(lp);
    }

    /**
     * Maps an adapter position to its list entry, skipping the camera slot: with the slot,
     * position 0 returns null and position 3 returns list item 2.
     */
    public Object getItem(int position) {
        if (mMediaType == 0) {
            if (mShowCameraItem) {
                return position == 0 ? null : mImageList.get(position - 1);
            } else {
                return mImageList.get(position);
            }
        } else {
            if (mShowCameraItem) {
                return position == 0 ? null : mVideoList.get(position - 1);
            } else {
                return mVideoList.get(position);
            }
        }
    }

    /**
     * Glide loads the URI into the holder's image view, center-cropped and passed through
     * GlideRoundTransform with 6; the activity scopes the request's lifecycle.
     */
    private void loadImageThumb(Uri uri, ItemViewHolder holder) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity)
                .load(uri).centerCrop();
        requestBuilder.transform(new CenterCrop(), new GlideRoundTransform(mActivity, 6)).into(holder.mImageIv);
    }

    /**
     * Builds the same request as loadImageThumb, but for a video's content URI.
     */
    private void loadVideoThumb(Uri uri, ItemViewHolder holder) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity)
                .load(uri).centerCrop();
        requestBuilder.transform(new CenterCrop(), new GlideRoundTransform(mActivity, 6)).into(holder.mImageIv);
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to the adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public MyImageView mImageIv;
        public ImageView mSelectedCb;
        public View selectCircle;
        public TextView orderNumber;
        public View selectView;
        public View rightBottomTipBg;
        public TextView rightBottomTip;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            // Ids are looked up by name at runtime through ResourceUtils; findViewById gives null
            // for any id not in the layout, which the null checks in bindItemView guard against
            // for some views.
            mImageIv = view.findViewById(ResourceUtils.getResIdByName("ugc_img"));
            mSelectedCb = view.findViewById(ResourceUtils.getResIdByName("ugc_list_item_cb"));
            orderNumber = view.findViewById(ResourceUtils.getResIdByName("ugc_select_number"));
            selectView = view.findViewById(ResourceUtils.getResIdByName("ugc_selected_check"));
            selectCircle = view.findViewById(ResourceUtils.getResIdByName("ugc_select_circle_view"));
            rightBottomTipBg = view.findViewById(ResourceUtils.getResIdByName("ugc_video_time_bg"));
            rightBottomTip = view.findViewById(ResourceUtils.getResIdByName("ugc_right_bottom_tip"));
        }
    }

    /**
     * Returns the 1-based index of the URI in SelectUtil.getPath(), or 0 when absent; with picks
     * [A, B, C], B gives 2. Every entry is cast to ImageStruct.
     */
    private int getSelectionOrder(Uri uri) {
        int number = 0;
        for (int index = 0; index < SelectUtil.getPath().size(); index++) {
            if (uri.equals(((ImageStruct) SelectUtil.getPath().get(index)).contentUri)) {
                number = index + 1;
                break;
            }
        }
        return number;
    }

    /**
     * Receives the selected count: SelectUtil's count for images, 1 or 0 for videos.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int count);
    }

    /**
     * Converts milliseconds to whole minutes and seconds, dropping the remainder; minutes are not
     * capped at 59, so 3,600,000 ms gives {60, 0}.
     */
    private long[] splitDuration(long durationL) {
        long duration = durationL / 1000;
        long minute = duration / 60;
        long second = duration % 60;
        return new long[]{minute, second};
    }

    /**
     * Blocking read of the container MIME type; any exception while opening or reading leaves an
     * empty type, which counts as not a video. The retriever is released in finally either way.
     */
    private boolean isVideoFile(Uri fileUri) {
        String mimetype;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(mActivity, fileUri);
            mimetype = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (Exception e) {
            if (isDebug) {
                e.printStackTrace();
            }
            mimetype = "";
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                if (isDebug) {
                    e.printStackTrace();
                }
            }
        }
        // Only types starting with video/ get past this, and then only the five listed exact types
        // return true; video/3gpp, for instance, returns false.
        if (TextUtils.isEmpty(mimetype) || !mimetype.startsWith("video/")) {
            return false;
        }
        // video/mp4  video/avi video/flv  video/mkv  video/mov
        return TextUtils.equals("video/mp4", mimetype)
                || TextUtils.equals("video/mov", mimetype)
                || TextUtils.equals("video/avi", mimetype)
                || TextUtils.equals("video/mkv", mimetype)
                || TextUtils.equals("video/flv", mimetype);
    }

    /**
     * 判断分辨率
     */
    private boolean isResolutionValid(VideoInfo videoInfo) {
        // Each side must be 0, treated as unknown, or at least 540: 720×1280 passes, 480×854 fails
        // on width, 0×360 fails on height.
        if ((videoInfo.width == 0 || videoInfo.width >= 540) && (videoInfo.height == 0 || videoInfo.height >= 540)) {
            return true;
        }
        return false;
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the first row's value, or null
     * when there is no row; it does I/O, so the caller runs it off the main thread.
     */
    public String getFilePath(Uri uri) {
        String[] proj = {MediaStore.Video.Media.DATA};
        Cursor cursor = mActivity.getContentResolver().query(uri, proj, null, null,
                null);
        String address = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(proj[0]);
            address = cursor.getString(column_index);
        }
        cursor.close();
        // Logs the result under the hsl tag.
        Logger2.log("hsl", "视频的路径" + address);
        return address;
    }

    /**
     * 获取时间长度分类：0 过短，1 过长，2 合法
     */
    private int getDurationType(long duration) {
        // Bounds in milliseconds: 5,999 gives 0, 6,000 gives 2, 3,600,999 gives 2 and 3,601,000
        // (one hour plus one second) gives 1.
        if (duration < 6 * 1000) {
            return 0;
        } else if (duration >= 60 * 60 * 1000 + 1 * 1000) {
            return 1;
        } else {
            return 2;
        }
    }
}
