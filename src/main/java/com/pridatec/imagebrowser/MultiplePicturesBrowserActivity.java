/*
 * Full-screen browser for a list of PhoneImage pictures passed in the Intent, shown in a ViewPager
 * through ImagePagerAdapter with an optional page indicator. onCreate reads the extras in initData
 * and builds the pager, and on Lollipop and later it makes the shared element follow whichever
 * page is on screen. Leaving by tap or back either sets a result with the source position and
 * current page and runs the exit transition, or finishes without animation. Saving the current
 * picture passes a storage permission check, a download, and a copy into the camera directory on a
 * worker thread, with toasts and event logging for the outcome.
 */
package com.pridatec.imagebrowser;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.haokan.external.share.common.util.ShareUtils;
import com.baidu.rap.data.imge.PhoneImage;
import com.pridatec.CommentManager;
import com.pridatec.R2;
import com.pridatec.callback.DismissListener;
import com.pridatec.dialog.ActionSheetDialog;
import com.pridatec.dialog.SavePermisionDialog;
import com.pridatec.image.FileUtils2;
import com.pridatec.image.PermissionChecker;

import common.executor.ThreadPool;
import common.log.EventLogger;
import common.log.LogStayTime;
import common.log.UbcHelper;
import common.network.download.DownloadListener2;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.theme.StatusBarStyle;
import common.utils.StatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiplePicturesBrowserActivity extends BaseActivity implements ImagePagerAdapter.PagerActionListener, StatusBarStyle {

    /**
     * Intent extra with the index of the page to open first, and result extra with the page
     * showing on exit.
     */
    public static final String INTENT_KEY_SELECT = "pos";
    /**
     * Value of the "image_type" extra that marks images as local; local images get no download
     * button and no long-press save sheet.
     */
    public static final String INTENT_KEY_IMAGE_TYPE_LOCAL = "image_type_local";
    public static final String POSITION = "position";
    public static final String FROMTYPE = "from_type";
    public static final String ISFROMMINE = "is_from_mine";
    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    /**
     * The image on the page now shown; every save path passes this field to saveImage.
     */
    private PhoneImage currentImage;
    private String videoId;
    private int currentPosition;
    private String preTab;
    private String preTag;
    private String logTab;
    private ImageView downloadButton;
    private TextView pageIndicator;
    private boolean isLocalImage;
    private View bgView;
    private Boolean isFromMine = false;
    private String imageType;
    /**
     * Position passed by the caller under POSITION; it stays -1 when absent, which turns off both
     * result sending and shared element remapping.
     */
    private int sourcePosition = -1;
    private int fromType = 0;
    private boolean flagEnabled = true;
    private boolean flagDisabled = false;
    private int animDuration = 200;

    private static DismissListener dismissListener;


    private ArrayList<PhoneImage> imageUrls = new ArrayList<>();
    private boolean showPageIndicator = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentManager.getInstance().showKeyboard();
        setContentView(R2.Layout2.activity_multiple_pictures_browser);
        StatusBarHelper.getInstance().setImmersiveMode(MultiplePicturesBrowserActivity.this, getWindow().getDecorView());
        StatusBarHelper.getInstance().setDisplayCutoutMode(this);
        // Page tag read by the event and stay-time logging in onResume and onPause.
        logTab = "comment_graph";
        initData();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            in();
        }
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        viewPager = (ViewPager) findViewById(R2.Id.ViewPager);
        bgView = findViewById(R2.Id.image_browser_bgview);
        downloadButton = findViewById(R2.Id.image_browser_download_btn);
        pageIndicator = findViewById(R2.Id.image_browser_pageindicator);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras become empty strings, so the logging calls always receive non-null
            // tab and tag values.
            preTab = intent.getStringExtra("tab") == null ? "" : intent.getStringExtra("tab");
            preTag = intent.getStringExtra("tag") == null ? "" : intent.getStringExtra("tag");
        }
    }

    /**
     * Reads downloadButton and pageIndicator, so the views from onFindView must already be
     * assigned when onCreate calls this.
     */
    private void initData() {
        if (getIntent() != null) {
            showPageIndicator = true;
        }
        imageType = getIntent().getStringExtra("image_type");
        imageUrls = getIntent().getParcelableArrayListExtra("image_url");
        currentPosition = getIntent().getIntExtra(INTENT_KEY_SELECT, 0);
        sourcePosition = getIntent().getIntExtra(POSITION, -1);
        fromType = getIntent().getIntExtra(FROMTYPE, 0);
        isFromMine = getIntent().getBooleanExtra(ISFROMMINE, false);
        // An out-of-range start index falls back to the first page; for example, pos 5 with 3
        // images opens page 0 and the indicator reads "1/3".
        if (currentPosition >= imageUrls.size()) {
            currentPosition = 0;
        }
        // The image list must hold at least one entry, since an index is read here even after the
        // fallback.
        currentImage = imageUrls.get(currentPosition);
        videoId = getIntent().getStringExtra("vid");
        if (!TextUtils.isEmpty(imageType) && TextUtils.equals(INTENT_KEY_IMAGE_TYPE_LOCAL, imageType)) {
            isLocalImage = true;
            downloadButton.setVisibility(View.GONE);
        }
        // A single image hides the indicator; with more, it shows the 1-based page over the total,
        // e.g. "2/5" for index 1 of 5 images.
        if (imageUrls.size() == 1) {
            showPageIndicator = false;
        }
        if (showPageIndicator) {
            pageIndicator.setText((currentPosition + 1) + "/" + imageUrls.size());
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
        adapter = new ImagePagerAdapter(MultiplePicturesBrowserActivity.this, imageUrls, this);
        viewPager.setAdapter(adapter);
        // The page change listener is added after this call, so the first page's indicator text
        // and currentImage come from the code above rather than from onPageSelected.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition and currentImage in step with the pager so saves and the
                // shared element mapping use the page on screen.
                currentPosition = position;
                currentImage = imageUrls.get(currentPosition);
                if (showPageIndicator && imageUrls.size() > 1) {
                    pageIndicator.setText((currentPosition + 1) + "/" + imageUrls.size());
                } else {
                    pageIndicator.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Without permission this asks for it and returns false; the save then runs from
                // onRequestPermissionsResult if the permission is granted.
                if (checkStoragePermission()) {
                    saveImage(currentImage);
                }
                // The click is logged whether or not the save starts.
                JSONObject object = new JSONObject();
                try {
                    object.put("k", "click");
                    object.put("v", "comment_graph_dl");
                    object.put("vid", videoId);
                    object.put("tab", "comment_graph");
                    object.put("pretab", preTab);
                    object.put("pretag", preTag);
                } catch (JSONException e) {
                }
                UbcHelper.logLegacy(MultiplePicturesBrowserActivity.this, object, true, false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On Lollipop and later, unless opened from "mine", the result is set before
        // finishAfterTransition so the caller receives it along with the shared element return;
        // otherwise the activity ends with no animation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && !isFromMine) {
            sendResult();
            finishAfterTransition();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    @TargetApi(21)
    public void supportFinishAfterTransition() {
        Intent data = new Intent();
        // On this path the caller gets the current page under "index" with RESULT_OK, a different
        // key from the one sendResult uses.
        data.putExtra("index", viewPager.getCurrentItem());
        setResult(Activity.RESULT_OK, data);
        super.supportFinishAfterTransition();
    }

    @TargetApi(21)
    private void in() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Map the shared element to the page currently shown
                    if (sourcePosition >= 0) {
                        // Only when the caller gave a source position; the name is the current
                        // image's orginUrl, which matches the transition name the adapter set, and
                        // the view is the adapter's primary page. For example, opened at page 1
                        // and swiped to page 3, the animation targets page 3's view.
                        names.clear();
                        sharedElements.clear();
                        names.add(imageUrls.get(currentPosition).orginUrl);
                        sharedElements.put(imageUrls.get(currentPosition).orginUrl, adapter.getPrimaryView());
                    }
                }
            });
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener so it does not outlive this activity.
        dismissListener = null;
    }

    @Override
    public int setTintColorId() {
        return R2.ColorRes2.transparent;
    }

    private void saveImage(PhoneImage image) {
        if (image == null) {
            return;
        }
        String imageUrl = image.orginUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Hashing the URL with the current time gives every save a new file name, so saving the
        // same image twice does not overwrite the earlier file.
        final String name = ShareUtils.md5String(imageUrl + System.currentTimeMillis());
        // GIF file name when image_type is "1" or the URL ends in ".gif", otherwise the regular
        // image name, both inside the camera directory.
        final String finalPath = (TextUtils.equals(imageType, "1")
                || imageUrl.endsWith(".gif"))
                ? FileUtils2.getCameraDir() + "/" + FileUtils2.gifFileName(name) :
                FileUtils2.getCameraDir() + "/" + FileUtils2.imageFileName(name);
        final DownloadRequest request = new DownloadRequest(imageUrl, FileUtils2.imageFileName(name));
        // Toasts are posted through downloadButton so they run on the UI thread whatever thread
        // delivers these callbacks.
        DownloadManager.getInstance().download(request, new DownloadListener2() {
            @Override
            public void onStart(File file, int totalLength, int curLen) {

            }

            @Override
            public void onProgress(int totalLength, int curLen) {

            }

            @Override
            public void onFail(Exception ex) {
                if (downloadButton != null) {
                    downloadButton.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.showToastText("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    });
                }
            }

            @Override
            public void onComplete(final File file) {

                // The file work runs on the thread pool; the copy must finish before the
                // downloaded file is deleted, and scanFile gets the final path, not the deleted
                // one.
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileUtils2.copyFile(file.getAbsolutePath(), finalPath);
                            FileUtils2.deleteFile(file.getAbsolutePath());
                            FileUtils2.scanFile(finalPath);
                            if (downloadButton != null) {
                                downloadButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.showToastText("\u4fdd\u5b58\u56fe\u7247\u6210\u529f");
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("k", "notice");
                                            object.put("v", "comment_graph_dl_succ");
                                            object.put("vid", videoId);
                                            object.put("tab", "comment_graph");
                                            object.put("pretab", preTab);
                                            object.put("pretag", preTag);
                                        } catch (JSONException e) {
                                        }
                                        UbcHelper.logLegacy(MultiplePicturesBrowserActivity.this, object, true, false);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            if (downloadButton != null) {
                                downloadButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.showToastText("\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                    }
                                });
                            }
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1003 is the request code from checkStoragePermission. Each granted result saves
        // currentImage, the page showing when the result arrives; a denial for which
        // shouldShowRequestPermissionRationale returns false means the system will not ask again,
        // so a dialog is shown instead.
        if (requestCode == 1003 && grantResults != null) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    saveImage(currentImage);
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permissions[i]))
                {
                    SavePermisionDialog dialog = new SavePermisionDialog(this).build();
                    dialog.setTitle(this.getString(R2.StringRes2.title_cant_save_video))
                            .setMessage(this.getString(R2.StringRes2.msg_cant_save_video))
                            .setNegativeButton(this.getString(R2.StringRes2.dialog_cancel))
                            .setPositiveButton(this.getString(R2.StringRes2.btn_open), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!CommentManager.getInstance().canComment(MultiplePicturesBrowserActivity.this)) {
                                        ToastUtil2.showToastText(getResources().getString
                                                (R2.StringRes2.contacts_no_permission));
                                    }
                                }
                            }).show();
                }
            }
        }

    }

    private boolean checkStoragePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below Android M the permission is granted at install, so this returns true; on M and
        // later a missing permission starts an asynchronous request and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionChecker.hasPermissions(this, permissions)) {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1003);
                return false;
            }
            return true;
        }
        return true;
    }


    private void showSaveDialog() {
        // Offered only on a long press of a non-local image; choosing the item runs the same
        // permission check and save as the download button.
        ActionSheetDialog mSavePictureDialog = new ActionSheetDialog(this);
        mSavePictureDialog
                .addSheetItem(getString(R2.StringRes2.save_to_camera), new ActionSheetDialog.OnItemClickListener2() {
                    @Override
                    public void onItemClick(int which) {
                        if (checkStoragePermission()) {
                            saveImage(currentImage);
                        }
                    }
                });
        mSavePictureDialog.build().setCancelable(true).setCanceledOnTouchOutside
                (true).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause stay-time logging use the same tab and tag values so the two calls pair
        // up.
        EventLogger.sendEvent(this, logTab, "", preTab, preTag);
        LogStayTime.get(this).parceResume(this, logTab, logTab, "", preTab, preTag, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogStayTime.get(this).parcePause(this, logTab, logTab, "", preTab, preTag);
    }

    @Override
    public void onTap() {
        // Same exit behaviour as onBackPressed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && !isFromMine) {
            sendResult();
            finishAfterTransition();
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void sendResult() {
        // A result is set only when the caller passed a source position; it echoes that position
        // and fromType and adds the page now showing. For example, source 7, opened at page 0 and
        // swiped to page 2, returns position 7 and pos 2.
        if (sourcePosition >= 0) {
            Intent intent = new Intent();
            intent.putExtra(POSITION, sourcePosition);
            intent.putExtra(INTENT_KEY_SELECT, viewPager.getCurrentItem());
            intent.putExtra(FROMTYPE, fromType);
            setResult(Activity.RESULT_OK, intent);
        }

    }

    @Override
    public void onLongPress() {
        // Local images get no save sheet, matching the hidden download button.
        if (isLocalImage) {
            return;
        }
        showSaveDialog();
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return true;
    }
}
