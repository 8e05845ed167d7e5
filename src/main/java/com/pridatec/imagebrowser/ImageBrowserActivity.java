/*
 * Shows one image from the intent extras full screen in a zoomable PhotoDraweeView, loaded through
 * Fresco. start() passes the URL, type and vid and stores a static delete callback. Listeners
 * bound in onBindListener link taps, long presses and GestureViewLayout swipes to fading the
 * background and to slideOut, which finishes the activity. Local images show a back/delete header
 * that taps toggle. Remote images can be saved after a storage permission check, by downloading
 * the file and copying it to the camera folder off the main thread. Stay time and clicks are
 * logged with the current and previous tab.
 */
package com.pridatec.imagebrowser;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.baidu.haokan.external.share.common.util.ShareUtils;
import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.pridatec.CommentManager;
import com.pridatec.R;
import com.pridatec.callback.DismissListener;
import com.pridatec.dialog.ActionSheetDialog;
import com.pridatec.dialog.SavePermisionDialog;
import com.pridatec.image.FileUtils2;
import com.pridatec.image.PermissionChecker;
import com.pridatec.imagebrowser.photodraweeview.OnViewTapListener;
import com.pridatec.imagebrowser.photodraweeview.PhotoDraweeView;
import com.pridatec.imagechooser.ImageChooser;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import common.executor.ThreadPool;
import common.log.EventLogger;
import common.log.LogStayTime;
import common.log.UbcHelper;
import common.network.download.DownloadListener2;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.theme.StatusBarStyle;
import common.utils.DisplayUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageBrowserActivity extends BaseActivity implements StatusBarStyle {
    public static final String INTENT_KEY_IMAGE_TYPE_LOCAL = "image_type_local";
    private GestureViewLayout gestureLayout;
    private PhotoDraweeView photoView;
    private View bgView;
    private ImageView downloadButton;
    private TextView pageIndicator;
    private String imageUrl;
    private String imageType;
    private String vid;
    /**
     * Static so that start() can hand the caller's callback to the instance it launches. Only one
     * callback is held at a time: a later start() replaces it, and onDestroy of any instance
     * clears it.
     */
    private static DismissListener deleteCallback;
    private RelativeLayout headerLayout;
    private RelativeLayout backLayout;
    private RelativeLayout deleteLayout;
    /**
     * headerVisible flips only when a header animation ends, and animating blocks new toggles
     * while one is running.
     */
    private boolean headerVisible = true;
    private boolean animating = false;
    private int animDuration = 200;
    private boolean isLocal;
    private String tab;//当前
    private String preTab;//上一页来源tab
    private String preTag;//上一页来源tag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommentManager.getInstance().showKeyboard();
        setContentView(R.layout.activity_image_browser);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tab = "comment_graph";
        // Must come after setContentView, because loadImage uses photoView, downloadButton and
        // headerLayout as assigned in onFindView.
        loadImage();
    }

    @Override
    protected void onFindView() {
        super.onFindView();

        gestureLayout = findViewById(R.id.image_browser_gesturelayout);
        photoView = findViewById(R.id.image_content);
        bgView = findViewById(R.id.image_browser_bgview);
        downloadButton = findViewById(R.id.image_browser_download_btn);
        pageIndicator = findViewById(R.id.image_browser_pageindicator);

        headerLayout = findViewById(R.id.preview_photo_header);
        backLayout = findViewById(R.id.preview_photo_back);
        deleteLayout = findViewById(R.id.preview_photo_delete);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras are stored as empty strings, so the logged previous tab and tag are
            // empty rather than null.
            preTab = intent.getStringExtra("tab") == null ? "" : intent.getStringExtra("tab");
            preTag = intent.getStringExtra("tag") == null ? "" : intent.getStringExtra("tag");
        }
    }

    private void loadImage() {
        imageUrl = getIntent().getStringExtra("image_url");
        imageType = getIntent().getStringExtra("image_type");
        vid = getIntent().getStringExtra("vid");
        // Only the local type switches to the header layout, removing the download button and
        // showing the back/delete header. Any other type, including null, keeps the remote layout.
        if (!TextUtils.isEmpty(imageType) && TextUtils.equals(INTENT_KEY_IMAGE_TYPE_LOCAL, imageType)) {
            isLocal = true;
            downloadButton.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
        }

        final Uri uri = Uri.parse(imageUrl);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(uri);
        // Passing the old controller lets Fresco reuse it for this view instead of starting from
        // nothing.
        builder.setOldController(photoView.getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable animatable) {
                applyImageSize(id, imageInfo, animatable);
            }

            // Once the final image is set, its pixel width and height go to photoView so that zoom
            // and bounds match the real image. A null ImageInfo, or a view already gone, leaves
            // the view unchanged.
            public void applyImageSize(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || photoView == null) {
                    return;
                }
                photoView.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        // Animated images start playing as soon as they load.
        builder.setAutoPlayAnimations(true);
        photoView.setController(builder.build());
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // In local mode a tap shows or hides the header. In remote mode it closes the
                // viewer at once with no transition.
                if (isLocal) {
                    toggleHeader();
                } else {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false in local mode leaves the long press unconsumed, so local files
                // never get the save sheet.
                if (isLocal) {
                    return false;
                }
                showActionSheet();
                return true;
            }
        });

        gestureLayout.setOnGestureListener(new GestureViewLayout.GestureListener() {
            @Override
            public boolean canSwipe() {
                // Swipes are allowed only at a scale of exactly 1, so a zoomed image pans instead
                // of being dragged away.
                return photoView.getScale() == 1;
            }
        });

        gestureLayout.setOnSwipeListener(new GestureViewLayout.SwipeListener() {
            @Override
            public void onSwipeUp() {
                slideOut(true);
            }

            @Override
            public void onSwipeDown() {
                slideOut(false);
            }

            @Override
            public void onSwipeCancel() {
                // Local mode never shows the download button, so only the indicator and background
                // are restored.
                if (isLocal) {
                    pageIndicator.setVisibility(View.VISIBLE);
                    bgView.setAlpha(1);
                    return;
                }
                downloadButton.setVisibility(View.VISIBLE);
                pageIndicator.setVisibility(View.VISIBLE);
                bgView.setAlpha(1);
            }

            @Override
            public void onSwipeProgress(float progress) {
                // Controls are hidden during the drag, and the background fades with distance. On
                // a 2000 px screen a 500 px drag gives alpha 0.25, leaving the background at 0.75.
                downloadButton.setVisibility(View.INVISIBLE);
                pageIndicator.setVisibility(View.INVISIBLE);
                float alpha = Math.abs(progress) / DisplayUtils.getScreenHeight(getApplicationContext());
                bgView.setAlpha(1 - alpha);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing, it is requested and the save resumes from
                // onRequestPermissionsResult; the click is logged either way.
                if (checkStoragePermission()) {
                    saveImage(imageUrl);
                }

                JSONObject extJson = new JSONObject();
                try {
                    extJson.put("k", "click");
                    extJson.put("v", "comment_graph_dl");
                    extJson.put("vid", vid);
                    extJson.put("tab", tab);
                    extJson.put("pretab", preTab);
                    extJson.put("pretag", preTag);
                } catch (JSONException e) {
                }
                UbcHelper.logLegacy(ImageBrowserActivity.this, extJson, true, false);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut(false);
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the launcher through the static callback, then clears the chooser's
                // selection before sliding the viewer out.
                if (deleteCallback != null) {
                    deleteCallback.onDismiss();
                }
                ImageChooser.clear();
                slideOut(false);
            }
        });
    }

    public static void start(Context context, String imageUrl, String type, String vid, DismissListener callback) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        // NEW_TASK lets callers start the viewer from a non-Activity context. The zero transition
        // is applied only when the context is an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("image_type", type);
        intent.putExtra("vid", vid);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        // The callback is stored after startActivity; it is read later, when the delete header is
        // tapped.
        deleteCallback = callback;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static callback so that it does not outlive this screen.
        deleteCallback = null;
    }

    @Override
    public int setTintColorId() {
        return R.color.transparent;
    }

    private void saveImage(String url) {
        // The current time is mixed into the id, so saving the same URL twice does not reuse one
        // id.
        final String down_id = ShareUtils.md5String(url + System.currentTimeMillis());
        // Type "1" saves under the gif file name and any other type under the image file name,
        // both in the camera folder. The download itself always goes to an image-named file that
        // is deleted after copying.
        final String savePath = TextUtils.equals(imageType, "1") ? FileUtils2.getCameraDir() + "/" +
                FileUtils2.gifFileName(down_id) :
                FileUtils2.getCameraDir() + "/" + FileUtils2.imageFileName(down_id);

        DownloadRequest request = new DownloadRequest(url, FileUtils2.imageFileName(down_id));

        DownloadManager.getInstance().download(request, new DownloadListener2() {
            @Override
            public void onStart(File file, int code, int length) {

            }

            @Override
            public void onComplete(final File file) {
                // Copying runs on the thread pool instead of on the callback's thread. Results
                // return through downloadButton.post, which runs on the main thread, where toasts
                // and views may be touched.
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If copyFile throws, the delete and scan steps are skipped and the
                            // failure toast is shown instead.
                            FileUtils2.copyFile(
                                    file.getAbsolutePath(),
                                    savePath);
                            FileUtils2.deleteFile(file.getAbsolutePath());
                            FileUtils2.scanFile(savePath);
                            if (downloadButton != null) {
                                downloadButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.showToastText("保存图片成功");
                                        JSONObject extJson = new JSONObject();
                                        try {
                                            extJson.put("k", "notice");
                                            extJson.put("v", "comment_graph_dl_succ");
                                            extJson.put("vid", vid);
                                            extJson.put("tab", tab);
                                            extJson.put("pretab", preTab);
                                            extJson.put("pretag", preTag);
                                        } catch (JSONException e) {
                                        }
                                        UbcHelper.logLegacy(ImageBrowserActivity.this, extJson, true, false);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            if (downloadButton != null) {
                                downloadButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil2.showToastText("保存失败，请稍后重试");
                                    }
                                });
                            }
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onProgress(int i, int j) {

            }

            @Override
            public void onFail(Exception e) {
                // A failed download shows the same retry toast as a failed copy.
                if (downloadButton != null) {
                    downloadButton.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil2.showToastText("保存失败，请稍后重试");
                        }
                    });
                }
            }
        });
    }

    private void slideOut(boolean up) {
        // The target is one screen height above for an upward swipe and one below otherwise. The
        // slide starts at the layout's current Y, so it continues from where the drag left it.
        float targetY = up ? -DisplayUtils.getScreenHeight(getApplicationContext()) : DisplayUtils.getScreenHeight
                (getApplicationContext());
        TranslateAnimation toBottomAnim = new TranslateAnimation(
                0, 0,
                gestureLayout.getY(), targetY);
        toBottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                downloadButton.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ImageBrowserActivity.this.finish();
                ImageBrowserActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        toBottomAnim.setDuration(200);
        // fillAfter keeps the layout off-screen once the 200 ms run ends, until onAnimationEnd
        // finishes the activity with no closing transition.
        toBottomAnim.setFillAfter(true);
        gestureLayout.startAnimation(toBottomAnim);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1003 is the request code sent by checkStoragePermission; any other code is ignored here.
        if (requestCode == 1003) {
            if (grantResults != null) {
                for (int i = 0; i < grantResults.length; i++) {
                    // Each granted entry triggers the save that was postponed when permission was
                    // requested.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        saveImage(imageUrl);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // After a denial, a false rationale flag means the system will not ask
                        // again, so this dialog is shown instead. Its positive button only shows a
                        // toast when CommentManager.canComment returns false.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            new SavePermisionDialog(this)
                                    .build()
                                    .setTitle(getString(R.string.title_cant_save_video))
                                    .setMessage(getString(R.string.msg_cant_save_video))
                                    .setNegativeButton(getString(R.string.dialog_cancel))
                                    .setPositiveButton(getString(R.string.btn_open), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!CommentManager.getInstance().canComment(ImageBrowserActivity.this)) {
                                                ToastUtil2.showToastText(ImageBrowserActivity.this.getResources().getString(R.string.contacts_no_permission));
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        }
    }

    private boolean checkStoragePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On API 23 and above, a missing permission is requested and false is returned, so callers
        // skip saving for now. Below 23, storage access comes at install time and true is
        // returned.
        if (Build.VERSION.SDK_INT >= 23 && !PermissionChecker.hasPermissions(this, permissions)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
            return false;
        } else {
            return true;
        }
    }

    private void showActionSheet() {
        ActionSheetDialog sheetDialog = new ActionSheetDialog(this);
        sheetDialog.addSheetItem((getString(R.string.save_to_camera)), new ActionSheetDialog.OnItemClickListener2() {
            @Override
            public void onItemClick(int which) {
                if (checkStoragePermission()) {
                    saveImage(imageUrl);
                }
            }
        });
        sheetDialog.build().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    private void toggleHeader() {
        // Taps during an animation are dropped, so the header cannot be moved twice at once.
        if (animating) {
            return;
        }
        float y = headerLayout.getY();
        animating = true;
        if (headerVisible) {
            // Hiding slides the header up by its own height from its current Y. Showing slides it
            // down by the same amount, so the two moves cancel out.
            ObjectAnimator animation = ObjectAnimator.ofFloat(headerLayout, "y", y, y - headerLayout.getHeight());
            animation.setDuration(animDuration);
            animation.start();
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    headerVisible = !headerVisible;
                }
            });
        } else {
            ObjectAnimator animation = ObjectAnimator.ofFloat(headerLayout, "y", y, y + headerLayout.getHeight());
            animation.setDuration(animDuration);
            animation.start();
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    headerVisible = !headerVisible;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume logs a page event and restarts stay-time tracking for this tab with the
        // previous tab and tag. onPause stops the tracking with the same values.
        EventLogger.sendEvent(this, tab, "", preTab, preTag);
        LogStayTime.get(this).parceResume(this, tab, tab, "", preTab, preTag, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogStayTime.get(this).parcePause(this, tab, tab, "", preTab, preTag);
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return true;
    }
}
