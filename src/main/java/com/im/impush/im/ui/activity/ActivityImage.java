/*
 * Full-screen image viewer: the starting index and path list come from the launching Intent, and a
 * ViewPager adapter creates one zoomable PhotoView per page. Universal Image Loader fills each
 * page while ProgressListener writes a percentage for the starting page. currentIndex, kept by
 * onPageSelected, decides which page the progress, loaded flag and save action refer to. A long
 * press on a loaded image opens a dialog whose save action runs on MessageExecutor and reports
 * back through SaveResultHandler as a toast. A tap on an image or on the failure view closes the
 * preview.
 */
package com.im.impush.im.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.im.impush.R;
import com.im.impush.im.message.MessageExecutor;
import com.im.impush.im.ui.material.app.TipDialogs;
import com.im.impush.im.ui.material.widget.photoview.PhotoView;
import com.im.impush.im.ui.material.widget.photoview.PhotoViewAttacher;
import com.im.impush.im.util.image.ImageUtil;
import com.im.impush.im.util.image.MediaFileUtil;

import common.theme.StatusBarStyle;
import common.utils.ResourceHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 图片预览页
 */
public class ActivityImage extends BaseActivity implements ViewPager.OnPageChangeListener, StatusBarStyle {
    /**
     * 图片列表的索引参数
     */
    public static final String IMG_FILE_INDEX = "com.baidu.implugin.index";
    /**
     * 图片列表的路径参数
     */
    public static final String IMG_FILE_PATH = "com.baidu.implugin.img_file_path";

    /**
     * Receives save results on the thread that created the activity and shows the success or
     * failure toast. The activity is held through a SoftReference so a pending message does not
     * keep it strongly reachable; once the reference is cleared, the message is dropped without a
     * toast.
     */
    private static class SaveResultHandler extends Handler {

        private final SoftReference<ActivityImage> activityRef;

        private SaveResultHandler(ActivityImage activity) {
            activityRef = new SoftReference<ActivityImage>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            // What code 1 is the only one sent, by saveImageListener; obj is the saved file path,
            // and null or empty means failure.
            if (msg.what == 1) {
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtil2.showToastText(ResourceHelper.getString(R.string.bd_im_image_save_failed));
                } else {
                    ToastUtil2.showToastText(ResourceHelper.getString(R.string.bd_im_image_save_suceess));
                }
            }
        }
    }

    /**
     * Stays null if the Intent carries no list. closePreview also sets it to null, after which
     * isCurrentPage is false for every late callback.
     */
    private ArrayList<String> imagePaths = null;
    private int currentIndex = 0;
    /**
     * One flag for the whole pager, not per page. It gates the save dialog and the progress text,
     * and only the current page's load start resets it.
     */
    private boolean imageLoaded = false;
    /**
     * Set once in initData to the starting index and never changed, so ProgressListener shows
     * progress only while the user is on the page the preview opened at.
     */
    private int loadingIndex = 0;
    private ViewPager imagePager;
    private View downloadingView;
    private View downloadFailedView;
    private TipDialogs actionDialog;
    private TextView nightModeView;
    private TextView progressText;

    /**
     * 图片加载类
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true)
            .resetViewBeforeLoading(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    /**
     * 保存图片
     */
    private TipDialogs.OnTipClickListener saveImageListener = new TipDialogs.OnTipClickListener() {
        @Override
        public void onClick2() {
            // The save runs off the UI thread. loadImageSync reads currentIndex when the task
            // runs, so it saves the page that is current at that moment; with memory and disk
            // caching on, an image already shown can be served from cache.
            MessageExecutor.getInstance(ActivityImage.this).execute(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    // A failure leaves obj null, which the handler shows as the save-failed toast.
                    try {
                        String newFilePath = ImageUtil.saveBitmapAsPng(ImageLoader.getInstance().loadImageSync(imagePaths.get(currentIndex)), MediaFileUtil.createBddlImageFile());
                        LogUtils.i("IMSDKBaseActivity", "save:" + newFilePath);
                        msg.obj = newFilePath;
                    } catch (Exception e) {
                        msg.obj = null;
                        LogUtils.e("IMSDKBaseActivity", e.getMessage());
                    }
                    // Removing pending code-1 messages first means that if two saves finish before
                    // the handler runs, only the later result is toasted.
                    handler.removeMessages(1);
                    handler.sendMessage(msg);
                }
            });
            // The dialog closes right away; the result toast arrives later from the handler.
            actionDialog.dismiss();
        }

    };

    @SuppressLint("HandlerLeak")
    private SaveResultHandler handler = new SaveResultHandler(ActivityImage.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bd_im_image_preview);
        // Zero animations suppress the opening transition, matching closePreview.
        overridePendingTransition(0, 0);
        FrameLayout rootImagePreview = findViewById(R.id.root_image_preview);
        rootImagePreview.setBackgroundColor(ContextCompat.getColor(this,R.color.app_common_bg_normal));
        // initViews must run first because initData uses imagePager.
        initViews();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        imagePager = (ViewPager) findViewById(R.id.bd_im_preview_image);
        downloadingView = findViewById(R.id.downloadingLayout);
        nightModeView = (TextView) findViewById(R.id.bd_im_preview_nightmode);
        downloadFailedView = findViewById(R.id.downloadFailedLayout);
        progressText = (TextView) findViewById(R.id.progressTV);
        downloadFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePreview();
            }
        });
        nightModeView.setVisibility(View.GONE);
    }

    private void initData() {
        Intent startIntent = getIntent();
        if (startIntent != null) {
            currentIndex = startIntent.getIntExtra(IMG_FILE_INDEX, 0);
            imagePaths = startIntent.getStringArrayListExtra(IMG_FILE_PATH);
        }
        // The adapter keeps its own reference to the list, so closePreview nulling the field does
        // not change getCount.
        imagePager.setAdapter(new ImagePagerAdapter(imagePaths));
        // setCurrentItem runs before the page listener is added, so onPageSelected does not fire
        // for the starting page; currentIndex is already set from the Intent.
        imagePager.setCurrentItem(currentIndex);
        loadingIndex = currentIndex;
        LogUtils.i("IMSDKBaseActivity", "current size is " + imagePaths.size() + " current index is " + currentIndex);
        imagePager.addOnPageChangeListener(this);
    }

    private void closePreview() {
        // Reached from a tap, from the failure view and from an empty path. Removing the listener
        // stops onPageSelected from reading the nulled imagePaths.
        finish();
        overridePendingTransition(0, 0);
        imagePaths = null;
        imagePager.removeOnPageChangeListener(this);
    }

    /**
     * 图片适配器
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> imagePaths = null;


        public ImagePagerAdapter(ArrayList<String> imagePaths) {
            super();
            this.imagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup group, int position) {
            return instantiateView(group, position);
        }

        /**
         * A new PhotoView is created for each instantiation, and its attacher is wired for long
         * press and tap. The view itself is the page key, which isViewFromObject checks by
         * identity and destroyItem removes.
         */
        public View instantiateView(ViewGroup group, int position) {
            View instantiateView = null;
            PhotoView photoView = new PhotoView(group.getContext());
            PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
            setupPhotoView(photoViewAttacher);
            if (position < imagePaths.size()) {
                loadImage(photoView, imagePaths.get(position));
            }
            instantiateView = photoView;
            group.addView(instantiateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return instantiateView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Returning false leaves the long press unconsumed. The dialog is made once and reused, and it
     * opens only when imageLoaded is true and it is not already showing.
     */
    private void setupPhotoView(PhotoViewAttacher photoView) {
        photoView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (actionDialog == null) {
                    actionDialog = new TipDialogs();
                }
                if (!actionDialog.isShowing() && imageLoaded) {
                    actionDialog.show(ActivityImage.this, -1, getString(R.string.bd_im_image_save), saveImageListener);
                }
                return false;
            }
        });

        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                closePreview();
            }
        });
    }

    /**
     * 加载图片
     *
     * @param iv   显示图片的控件
     * @param path 图片的路径
     */
    private void loadImage(final PhotoView iv, String path) {
        // An empty path ends the whole preview, not just this page.
        if (TextUtils.isEmpty(path)) {
            ToastUtil2.showLongText( getString(R.string.bd_im_image_failed));
            closePreview();
            return;
        }
        ImageLoader.getInstance().displayImage(path, iv, displayOptions,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Only the current page's start resets imageLoaded, so an adjacent page
                        // starting to load does not disable saving.
                        downloadFailedView.setVisibility(View.GONE);
                        if (isCurrentPage(imageUri)) {
                            imageLoaded = false;
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The failure view, when tapped, closes the preview.
                        downloadingView.setVisibility(View.GONE);
                        downloadFailedView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        downloadingView.setVisibility(View.GONE);
                        downloadFailedView.setVisibility(View.GONE);
                        // A null bitmap shows the failure drawable only while no image is loaded;
                        // if imageLoaded is already true, the null bitmap is set and the flag
                        // stays true.
                        if (loadedImage == null && !imageLoaded) {
                            iv.setImageResource(R.drawable.bd_im_loading_failed);
                        } else {
                            iv.setImageBitmap(loadedImage);
                            imageLoaded = true;
                        }

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        downloadingView.setVisibility(View.GONE);
                        downloadFailedView.setVisibility(View.GONE);
                    }

                }, new ProgressListener()
        );
    }

    /**
     * indexOf returns the first match, so with duplicate paths only the first copy counts: for [a,
     * b, a] and currentIndex 2, a gives 0 and the result is false.
     */
    private boolean isCurrentPage(String imageUri) {
        return imagePaths != null && imagePaths.indexOf(imageUri) == currentIndex;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * One instance is made per loadImage call, so each page's highest percentage is tracked
     * separately.
     */
    public class ProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {

        private int maxProgress = 0;

        public ProgressListener() {
            maxProgress = 0;
        }

        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
            // Example: current 512 of total 2048 gives 25. A total of 0 leaves maxProgress
            // unchanged, and keeping the maximum stops the text from moving backward.
            if (total != 0) {
                int percent = current * 100 / total;
                if (percent > maxProgress) {
                    maxProgress = percent;
                }
            }
            if (loadingIndex == currentIndex && isCurrentPage(imageUri)) {
                // downloadingView is shown only from here; the load callbacks hide it.
                if (downloadingView.getVisibility() != View.VISIBLE) {
                    downloadingView.setVisibility(View.VISIBLE);
                }
                if (imageLoaded == false) {
                    if (maxProgress > 100) {
                        maxProgress = 100;
                    }
                    progressText.setText(maxProgress + "%");
                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // The new index is what the save action, the progress check and isCurrentPage use next.
        currentIndex = position;
        LogUtils.i("IMSDKBaseActivity", "current path is " + imagePaths.get(currentIndex) + " index is " + currentIndex);
    }

    @Override
    public int setTintColorId() {
        // Same color as the root background set in onCreate.
        return R.color.app_common_bg_normal;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }
}
