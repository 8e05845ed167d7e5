/*
 * Lets the user pick local photos or a video from on-device albums, then returns or forwards the
 * choice. onCreate reads launch options from the serialized "data" extra and caps the selection
 * size in SelectUtil. Once write-storage permission is held, it runs initContent, which binds
 * views and starts a background ImageLoadTask or VideoLoadTask. Loaded groups flow through
 * onMediaLoaded into the grid adapter and into the drop-down album list, whose row clicks swap the
 * grid contents. The selection lives in SelectUtil's static state and is shared with the adapter
 * and the preview screens; this activity snapshots it on entry and restores it on cancel or back.
 */
package common.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.rap.res.R;
import com.baidu.searchbox.config.DefaultSharedPrefsWrapper;
import com.baidu.searchbox.publisher.base.PublisherConfig;
import com.baidu.searchbox.publisher.base.Utils;
import com.baidu.searchbox.publisher.controller.PublisherManagerFactory;
import com.baidu.searchbox.ugc.activity.IUbcAlbumProvider;
import com.baidu.searchbox.ugc.activity.LocalPhotoPreviewActivity;
import com.baidu.searchbox.ugc.activity.VideoPreviewActivity;
import com.baidu.searchbox.ugc.model.ImageGroup;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.model.VideoGroup;
import com.baidu.searchbox.ugc.model.VideoInfo;
import com.baidu.searchbox.ugc.utils.ImageHelper;
import com.baidu.searchbox.ugc.utils.ImageLoadTask;
import com.baidu.searchbox.ugc.utils.ImmersionUtil;
import com.baidu.searchbox.ugc.utils.OnTaskResultListener;
import com.baidu.searchbox.ugc.utils.ResourceUtils;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.utils.UgcRDUBCUtils;
import com.baidu.searchbox.ugc.utils.UgcUBCUtils;
import com.baidu.searchbox.ugc.utils.UiBaseUtils;
import com.baidu.searchbox.ugc.utils.VideoLoadTask;
import com.baidu.searchbox.ugc.view.HeightListView;
import com.baidu.searchbox.ugc.view.LoadingLayout;

import common.album.adapter.AlbumAdapter;
import common.album.adapter.AlbumListAdapter;
import common.album.model.RapAlbumSchemeModel;
import common.ui.dialog.AlertDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * album/文件夹/  相册录像机主页
 */
public class RapAlbumActivity extends BaseActivity implements View.OnClickListener, IUbcAlbumProvider {


    /**
     * Request codes for permission prompts and child screens; onRequestPermissionsResult and
     * onActivityResult compare incoming codes against these.
     */
    public static final int RAP_REQUEST_PERMISSION_CAMERA = 0x01;
    public static final int RAP_REQUEST_IMAGE_PICK = 0x04;
    public static final int RAP_REQUEST_IMAGE_TAKE = 0x02;
    public static final int RAP_REQUEST_VIDEO_PLAY = 0x03;
    public static final int RAP_REQUEST_VIDEO_PICK = 0x05;
    /**
     * Result code passed to setResult whenever selected image paths are returned, always paired
     * with the RAP_IMAGE_RESULT extra.
     */
    public static final int RAP_IMAGE_PIC_COMPLETE = 0x05;
    /**
     * Intent extra key holding the Serializable path list from SelectUtil.getPathUrlList or from
     * finishWithResult.
     */
    public static final String RAP_IMAGE_RESULT = "result";

    /**
     * Stays 0 when no scheme model arrives; loadMedia, setupAdapter and onMediaLoaded test only
     * for 0 and treat any other value as video.
     */
    private int mediaType; //是图片(0)，还是视频(1)

    /**
     * Only spacing and colors are applied to this grid; items are shown through recyclerView.
     */
    private GridView imageGridView;
    private RecyclerView recyclerView;
    /**
     * Created once in setupAdapter; album row clicks later reuse it by replacing its list.
     */
    private AlbumAdapter adapter;
    private TextView albumNameView; //最上面 目录名称
    private TextView doneButton; //完成按钮
    private TextView previewButton;//预览
    private RelativeLayout bottomPreviewContainer; //预览按钮的父容器
    private View photoListLayout;
    private View photoListBg;
    private HeightListView albumListView;
    /**
     * Shown while a loader runs and switched off in onMediaLoaded; also used for the empty state
     * when the first photo group has no images.
     */
    private LoadingLayout loadingLayout;

    private TextView cancelButton; //返回,关闭按钮

    /**
     * Becomes true only when the show animation ends and false when the hide animation ends;
     * animating blocks both toggles in between, so a second tap mid-animation is ignored.
     */
    private boolean photoListShown = false;
    private boolean animating = false;

    /**
     * Replaced wholesale by the loader result; index 0 seeds the initial grid, and positions match
     * the album list rows.
     */
    private List<ImageGroup> imageGroups = new ArrayList<ImageGroup>();
    /**
     * Used only when groupVideos is false, holding a flat list of videos with no album buckets.
     */
    private List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
    private List<VideoGroup> videoGroups = new ArrayList<>();

    /**
     * Copied from the scheme model; zero or a negative value falls back to SelectUtil's default
     * cap.
     */
    private int maxSelected;
    private RapAlbumSchemeModel schemeModel;

    /**
     * Copy of SelectUtil's selection taken in bindViews; cancel and back write it back so changes
     * made on this screen are discarded.
     */
    private List<ImageStruct> selectedImages = new ArrayList<ImageStruct>();
    private boolean supportSingleSelect = false; //只支持单选
    private AlbumListAdapter albumListAdapter;
    /**
     * Decides where a finished photo selection goes: "menu" starts a publish screen,
     * "baidu_bridge" sends a broadcast, anything else sets a plain OK result.
     */
    private String launchFrom;
    private boolean noStatistics;
    private String logPage;
    /**
     * Defaults to true; when false, the video loader returns a flat VideoInfo list and no album
     * drop-down is offered.
     */
    private boolean groupVideos = true;

    /**
     * When the data extra is absent, only a launchFrom string extra is read, so mediaType stays 0
     * and the other flags keep their defaults. The content is built right away only if
     * write-storage permission is already held. Otherwise request code 2 is sent, and
     * onRequestPermissionsResult calls initContent once the user grants it.
     */
    @RequiresApi (api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rap_album_layout);


        if (getIntent() != null) {
            schemeModel = (RapAlbumSchemeModel) getIntent().getSerializableExtra("data");

            if (schemeModel != null) {
                mediaType = schemeModel.from;
                launchFrom = schemeModel.launchFrom;
                supportSingleSelect = schemeModel.supportSingleSelect;
                noStatistics = schemeModel.noStatistics;
                maxSelected = schemeModel.maxSelected;
                logPage = schemeModel.logPage;
                groupVideos = schemeModel.groupVideos;
            } else {
                launchFrom = getIntent().getStringExtra("launchFrom");
            }
        }
        // 限制图片选择数量
        if (maxSelected > 0) {
            // SelectUtil.maxSelected is static, so this launch replaces whatever cap an earlier
            // launch set; for example, maxSelected 9 sets 9, while 0 restores the default.
            SelectUtil.maxSelected = maxSelected;
        } else {
            SelectUtil.maxSelected = SelectUtil.MAX_SELECTED_DEFAULT;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 2 here is the one matched by the storage branch of
            // onRequestPermissionsResult.
            String[] stress = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限
                requestPermissions(stress, 2);
            } else {
                initContent();
            }
        } else {
            initContent();
        }

    }


    /**
     * Runs only after storage access is settled, because loadMedia reads device media. The
     * page-show event for mediaType 1 dereferences schemeModel, which holds up because mediaType
     * can only be non-zero when schemeModel was read in onCreate.
     */
    private void initContent() {
        bindViews();
        // Publisher version 1 switches the screen to the color set in applyColors.
        if (PublisherConfig.getPublisherVersion() == 1) {
            applyColors();
        }
        loadMedia();

        if (mediaType == 1) {
            JSONObject ext = new JSONObject();
            try {
                ext.put("page_from", schemeModel.logPage);
                if (!TextUtils.isEmpty(schemeModel.typeId)) {
                    ext.put("type_id", schemeModel.typeId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UgcUBCUtils.ubcEventStatistics("3094",
                    "yinci", "videoalbum", "access", "yinci", "page_show", ext);
        }
        ImmersionUtil.applyFullScreen(getWindow());
        ImmersionUtil.changeNavigationBarColor(getWindow());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires click handlers, picks the title by media type, hides the bottom preview bar in
     * single-select mode and takes the selection snapshot that cancel and back restore.
     */
    private void bindViews() {
        recyclerView = findViewById(R.id.rap_album_item_rv);
        imageGridView = findViewById(R.id.rap_album_item_gridview);
        albumNameView = findViewById(R.id.rap_album_name);
        doneButton = findViewById(R.id.rap_album_done);
        previewButton = findViewById(R.id.rap_album_bottom_preview_tv);
        bottomPreviewContainer = findViewById(R.id.rap_album_bottom_pre_container);
        photoListLayout = findViewById(R.id.rap_album_photo_list_layout);
        albumListView = findViewById(R.id.rap_album_album_list);
        photoListBg = findViewById(R.id.rap_album_photo_list_bg);
        loadingLayout = findViewById(R.id.rap_album_loadding);
        cancelButton = findViewById(R.id.rap_album_cancel);

        UiBaseUtils.setOnClickListener(albumNameView, this);
        UiBaseUtils.setOnClickListener(cancelButton, this);
        UiBaseUtils.setOnClickListener(doneButton, this);
        UiBaseUtils.setOnClickListener(previewButton, this);

        // The overlay consumes every touch by returning true, so taps never reach the grid
        // underneath; a tap while the list is open and not animating closes it.
        UiBaseUtils.setOnTouchListener(photoListLayout, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (photoListShown && !animating) {
                    hidePhotoList();
                }
                return true;
            }
        });
        if (mediaType == 0) {
            UiBaseUtils.setTextStringResource(albumNameView, R.string.ugc_album_all_photos);
        } else {
            UiBaseUtils.setTextStringResource(albumNameView, R.string.ugc_album_all_videos);
        }
        if (supportSingleSelect) {

            UiBaseUtils.setVisibility(bottomPreviewContainer, View.GONE);
        } else {
            UiBaseUtils.setVisibility(bottomPreviewContainer, View.VISIBLE);
        }

        // The work_upload page gets a different back icon; the same page check is passed to the
        // adapter in setupAdapter.
        if (TextUtils.equals("work_upload", logPage)) {
            cancelButton.setBackground(getResources().getDrawable(R.drawable.ugc_back_normal));
        }

        imageGridView.setHorizontalSpacing(DeviceUtil.ScreenInfo.dp2px(this, 12.0F));
        imageGridView.setVerticalSpacing(DeviceUtil.ScreenInfo.dp2px(this, 12.0F));
        // The snapshot is taken once per bind, and cancel and back restore exactly this list.
        selectedImages.addAll(SelectUtil.getSeletedImages());
    }

    private void applyColors() {
        UiBaseUtils.setViewColor(findViewById(R.id.rap_album_root), R.color.black);

        UiBaseUtils.setViewColor(imageGridView, R.color.black);
        UiBaseUtils.setViewColor(findViewById(R.id.rap_album_header), R.color.ugc_white);
        UiBaseUtils.setViewColor(findViewById(R.id.rap_album_bottom_pre_container), R.color.ugc_white);

        UiBaseUtils.setTextResource(albumNameView, R.color.ugc_black);
        UiBaseUtils.setTextResource(doneButton, R.color.ugc_publish_no_able_color);
        UiBaseUtils.setTextResource(previewButton, R.color.ugc_bottom_preview_neg_color);

        UiBaseUtils.setViewColor(photoListBg, R.color.ugc_album_files_bg);
        UiBaseUtils.setViewColor(loadingLayout, R.color.black);

        UiBaseUtils.setViewDrawable(albumListView, R.drawable.ugc_album_list_night_bg);

    }

    /**
     * Kept so loadMedia can skip starting a second load while one is running, and so getTiming and
     * getTotalNum can report the last load's metrics.
     */
    ImageLoadTask imageLoadTask;
    VideoLoadTask videoLoadTask;

    /**
     * Shows the loading view and starts the loader for the current media type. Its callback passes
     * the result to onMediaLoaded only on success with a List result; other outcomes are ignored
     * here.
     */
    private void loadMedia() {
        if (mediaType == 0) {
            // 正在加载、不重复触发
            if (imageLoadTask != null && imageLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            if (loadingLayout != null) {
                loadingLayout.showLoading(true);
            }
            imageLoadTask = new ImageLoadTask(this, new OnTaskResultListener() {
                @Override
                public void onResult(boolean success, String errorMsg, Object result) {
                    if (success && result != null && result instanceof List) {
                        onMediaLoaded(result);
                    }
                }
            });
            imageLoadTask.execute();
        } else {
            // 正在加载、不重复触发
            if (videoLoadTask != null && videoLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            if (loadingLayout != null) {
                loadingLayout.showLoading(true);
            }
            // groupVideos tells the video loader whether to return VideoGroup buckets or a flat
            // VideoInfo list, matching the casts in onMediaLoaded.
            videoLoadTask = new VideoLoadTask(this, new OnTaskResultListener() {
                @Override
                public void onResult(boolean success, String errorMsg, Object result) {
                    if (success && result != null && result instanceof List) {
                        onMediaLoaded(result);
                    }
                }
            }, groupVideos);
            videoLoadTask.execute();
        }
    }

    /**
     * Builds the grid adapter once and seeds it from the first group, or from the flat video list
     * when grouping is off, so that first entry must exist. Selection changes reported by the
     * adapter refresh the done and preview buttons.
     */
    private void setupAdapter() {
        // Three columns; the layout manager is replaced on every call, even when the adapter
        // already exists.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        if (adapter == null) {
            adapter = new AlbumAdapter(this, mediaType, supportSingleSelect, noStatistics, TextUtils.equals("work_upload", logPage));
            recyclerView.setAdapter(adapter);
            if (mediaType == 0) {
                adapter.setImageList(imageGroups.get(0).images, false);
            } else {
                if (groupVideos) {
                    adapter.setVideoList(videoGroups.get(0).getVideos(), false, launchFrom);
                } else {
                    adapter.setVideoList(videoInfos, false, launchFrom);
                }
            }

            adapter.setSelectionListener(new AlbumAdapter.OnSelectionChangedListener() {

                @Override
                public void onSelectionChanged(int count) {
                    updateDoneButton();
                }
            });
        }
    }


    /**
     * The list adapter receives the same group list that albumItemClickListener indexes, so row
     * positions map directly to group indices.
     */
    private void setupAlbumList() {
        if (mediaType == 0) {
            albumListAdapter = new AlbumListAdapter<>(this, imageGroups);
        } else {
            albumListAdapter = new AlbumListAdapter<>(this, videoGroups);
        }
        albumListView.setAdapter(albumListAdapter);
        albumListView.setOnItemClickListener(albumItemClickListener);
    }

    /**
     * The unchecked casts rely on the loader returning ImageGroup lists for photos, and VideoGroup
     * or VideoInfo lists for video depending on groupVideos.
     */
    private void onMediaLoaded(Object result) {
        if (loadingLayout != null) {
            loadingLayout.showLoading(false);
        }

        // Display images
        if (mediaType == 0) {
            imageGroups = (List<ImageGroup>) result;
            if (imageGroups.size() > 0) {
                // An empty first group means no photos. The preview bar is hidden, and the method
                // returns before the done button and album list are set up, showing either the
                // grid (when the camera entry is enabled) or the empty view.
                if (imageGroups.get(0).getImages().size() == 0) {
                    UiBaseUtils.setVisibility(bottomPreviewContainer, View.GONE);
                    if (PublisherConfig.getIsShowCamera()) {
                        setupAdapter();
                    } else if (loadingLayout != null) {
                        loadingLayout.showEmpty(mediaType);
                    }
                    return;
                } else {
                    // The down arrow marks the title as a drop-down; hidePhotoList and
                    // showPhotoList swap it with the up arrow.
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_album_downarrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    UiBaseUtils.setCompoundDrawables(albumNameView, null, null, drawable, null);
                    UiBaseUtils.setCompoundDrawablePadding(albumNameView, DeviceUtil.ScreenInfo.dp2px(this, 4.0F));
                }
            } else {
                // With no groups at all, the preview bar is hidden, but the done button and album
                // list are still set up below.
                UiBaseUtils.setVisibility(bottomPreviewContainer, View.GONE);
            }
            UiBaseUtils.setVisibility(doneButton, View.VISIBLE);
            updateDoneButton();

            setupAlbumList();

        } else { // 视频
            // With grouping on, the title gets the drop-down arrow even for a single group, though
            // onClick opens the list only when there is more than one.
            if (groupVideos) {
                videoGroups = (List<VideoGroup>) result;
                Drawable drawable = getResources().getDrawable(R.drawable.icon_album_downarrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                UiBaseUtils.setCompoundDrawables(albumNameView, null, null, drawable, null);
                UiBaseUtils.setCompoundDrawablePadding(albumNameView, DeviceUtil.ScreenInfo.dp2px(this, 4.0F));
                updateDoneButton();
                setupAlbumList();
            } else {
                // Flat mode has no album list, so only the buttons are refreshed before the grid
                // is built.
                videoInfos = (List<VideoInfo>) result;
                updateDoneButton();
            }

        }

        // Reached on every path except the empty-photo return above, which makes its own choice
        // between grid and empty view.
        setupAdapter();
    }

    // 更新完成按钮文案和点击效果
    private void updateDoneButton() {
        // In single-select mode the done button stays hidden and nothing else is updated.
        if (supportSingleSelect) {
            if (doneButton != null) {
                doneButton.setVisibility(View.GONE);
            }
            return;
        }
        if (mediaType == 0) {
            // With three images selected, the label reads the done string followed by "(3)", and
            // both buttons switch to the full-opacity color and become enabled; with none, they
            // fade and disable.
            if (SelectUtil.getSelectedCount() > 0) {
                UiBaseUtils.setTextColorResource(doneButton, R.color.color_ff5dff6c);
                UiBaseUtils.setTextColorResource(previewButton, R.color.color_ff5dff6c);
                if (!supportSingleSelect) {
                    String done = getResources().getString(R.string.ugc_album_selected_done) + "(" + SelectUtil.getSelectedCount() + ")";
                    UiBaseUtils.setTextString(doneButton, done);
                } else {
                    UiBaseUtils.setTextStringResource(doneButton, R.string.ugc_album_selected_done);
                }

                UiBaseUtils.setEnabled(doneButton, true);
                UiBaseUtils.setEnabled(previewButton, true);
            } else {
                UiBaseUtils.setTextColorResource(doneButton, R.color.color_4D5dff6c);
                UiBaseUtils.setTextColorResource(previewButton, R.color.color_4D5dff6c);
                UiBaseUtils.setTextStringResource(doneButton, R.string.ugc_album_selected_done);
                UiBaseUtils.setEnabled(doneButton, false);
                UiBaseUtils.setEnabled(previewButton, false);
            }
        } else {
            // Video mode judges selection by a non-empty selected video path and toggles only the
            // preview button's enabled state; the done label switches to the single-item string.
            if (!TextUtils.isEmpty(SelectUtil.getSelectedVideoPath())) {
                UiBaseUtils.setTextColorResource(doneButton, R.color.color_ff5dff6c);
                UiBaseUtils.setTextColorResource(previewButton, R.color.color_ff5dff6c);
                UiBaseUtils.setTextStringResource(doneButton, R.string.ugc_album_selected_done_one);
                UiBaseUtils.setEnabled(previewButton, true);
            } else {
                UiBaseUtils.setTextColorResource(doneButton, R.color.color_4D5dff6c);
                UiBaseUtils.setTextColorResource(previewButton, R.color.color_4D5dff6c);
                UiBaseUtils.setTextStringResource(doneButton, R.string.ugc_album_selected_done);
                UiBaseUtils.setEnabled(previewButton, false);
            }
        }

    }

    public static final String KEY_NO_STATISTIC = "noStatistics";

    /**
     * Views are matched by resource ids looked up by name, so the layout ids must keep these exact
     * names.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getResIdByName("rap_album_name")) {
            UgcUBCUtils
                    .clickLayerStatistics(2, "publish_picchoice_btn", noStatistics);
            // The drop-down opens only when there is more than one group to choose from, and for
            // video only when grouping is on; taps during an animation are dropped.
            if ((imageGroups != null && imageGroups.size() > 1 && mediaType == 0) ||
                    (videoGroups.size() > 1 && mediaType == 1 && groupVideos)) {
                if (animating) {
                    return;
                }
                if (photoListShown) {
                    hidePhotoList();
                } else {
                    showPhotoList();
                }
            }

        } else if (v.getId() == ResourceUtils.getResIdByName("rap_album_done")) {
            // Only photo mode sets a result here. With at least one image selected, the paths go
            // back under RAP_IMAGE_RESULT with RAP_IMAGE_PIC_COMPLETE; both modes then finish.
            if (mediaType == 0) {
                if (SelectUtil.getSelectedCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(RAP_IMAGE_RESULT, (Serializable) SelectUtil.getPathUrlList());
                    setResult(RAP_IMAGE_PIC_COMPLETE, intent);
                } else {
                    if (SelectUtil.getSelectedCount() > 0) {
                        UgcUBCUtils
                                .clickLayerStatistics(1, "publish_picchoice_btn", noStatistics);
                        if (TextUtils.equals("menu", launchFrom)) {
                            if (PublisherManagerFactory.get().getTextImagePublishActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent(this, PublisherManagerFactory.get().getTextImagePublishActivity());
                            startPublish(intent);
                        } else if (TextUtils.equals("baidu_bridge", launchFrom)) {
                            sendLocalAlbumBroadcast();
                        } else {
                            setResult(RESULT_OK);
                        }
                    }
                }
                // The load timing, item count and current album title come from this activity's
                // own IUbcAlbumProvider methods.
                UgcRDUBCUtils.ugcAlbumPhotoPerfStatistics(mediaType, launchFrom, getTiming(), getTotalNum(), getBucketName());
            }
            this.finish();
        } else if (v.getId() == ResourceUtils.getResIdByName("rap_album_cancel")) {
            // 恢复进入相册前已选中的照片
            SelectUtil.setSeletedImages(selectedImages);
            // Clearing the video path drops any video chosen in this session.
            SelectUtil.setSelectedVideoPath(null);
            if (mediaType == 0) {
                UgcUBCUtils.clickLayerStatistics(mediaType, "publish_picchoice_btn", noStatistics);
            } else {
                // 关闭
                UgcUBCUtils.clickLayerStatistics(0, "publish_videochoice_btn", noStatistics);
                UgcUBCUtils.clickLayerStatistics(0, "publish_videochoice_btn");
            }
            this.finish();
        } else if (v.getId() == ResourceUtils.getResIdByName("rap_album_bottom_preview_tv")) {
            // Photo preview starts at position 0 with request code 32770. Any other case,
            // including photo mode with nothing selected, opens the video preview with request
            // code 32771 and the selected video path.
            if (mediaType == 0 && SelectUtil.getSelectedCount() > 0) {
                Intent intent = new Intent(this, LocalPhotoPreviewActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("from", "bottomPreview");
                intent.putExtra("isSupportSingle", supportSingleSelect);
                startActivityForResult(intent, 32770);
            } else {
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("path", SelectUtil.getSelectedVideoPath());
                intent.putExtra("ischeck", true);
                intent.putExtra("extraInfo", getIntent().getSerializableExtra("extraInfo"));
                startActivityForResult(intent, 32771);
            }
        }
    }

    /**
     * Does nothing when the list is already hidden. The flags and visibility change only in
     * onAnimationEnd, so the list stays visible and toggles stay blocked by animating until the
     * slide-out finishes.
     */
    private void hidePhotoList() {
        if (!photoListShown) {
            return;
        }

        animating = true;

        // Hide album list
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.ugc_photo_list_out_animation);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        albumListView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                photoListShown = false;
                animating = false;
                if (photoListLayout != null) {
                    photoListLayout.setVisibility(View.GONE);
                }
                if (albumListView != null) {
                    albumListView.setVisibility(View.GONE);
                }

                Drawable drawableDown = getResources().getDrawable(
                        R.drawable.icon_album_downarrow);
                drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                UiBaseUtils.setCompoundDrawables(albumNameView, null, null, drawableDown, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        // Hide background
        anim = AnimationUtils.loadAnimation(this, R.anim.ugc_photo_bg_out_animation);
        // The background fade runs alongside the list animation but has no listener; only the list
        // animation drives the state flags.
        UiBaseUtils.startAnimation(photoListBg, anim);
    }

    /**
     * The views become visible before the animation starts so the slide-in can be seen;
     * photoListShown turns true only when it ends.
     */
    private void showPhotoList() {
        if (photoListShown) {
            return;
        }
        UiBaseUtils.setVisibility(photoListLayout, View.VISIBLE);
        UiBaseUtils.setVisibility(albumListView, View.VISIBLE);
        animating = true;
        // Show album list
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.ugc_photo_list_in_animation);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        UiBaseUtils.startAnimation(albumListView, anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                photoListShown = true;
                animating = false;

                Drawable drawableUp = getResources().getDrawable(
                        R.drawable.icon_album_uparrow);
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                UiBaseUtils.setCompoundDrawables(albumNameView, null, null, drawableUp, null);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        // Show background
        anim = AnimationUtils.loadAnimation(this, R.anim.ugc_photo_bg_in_animation);
        UiBaseUtils.startAnimation(photoListBg, anim);
    }

    /**
     * Picks a group by its row position: the grid's list is replaced and the title shows the
     * bucket name, which getBucketName then reports. The list is closed first, but only when it is
     * not mid-animation.
     */
    private AdapterView.OnItemClickListener albumItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (photoListShown && !animating) {
                hidePhotoList();
            }
            if (mediaType == 1) {
                UiBaseUtils.setTextString(albumNameView, videoGroups.get(position).getBucketName());
                adapter.setVideoList(videoGroups.get(position).getVideos(), false, launchFrom);
            } else if (mediaType == 0) {
                UiBaseUtils.setTextString(albumNameView, imageGroups.get(position).getBucketName());
                List<ImageStruct> structList = imageGroups.get(position).images;
                adapter.setImageList(structList, false);
            }
        }
    };

    /**
     * Back restores the entry snapshot and clears the video path, just like cancel, then lets the
     * default handling close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SelectUtil.setSeletedImages(selectedImages);
            SelectUtil.setSelectedVideoPath(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Branches are tested in order, so a RESULT_OK that the preview branches above don't match
     * reaches the generic branch that reads a "path" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From video preview, one result code just closes the album, while the other forwards the
        // preview's data as this activity's OK result.
        if (requestCode == 32771 && resultCode == VideoPreviewActivity.RESULT_CLOSE_ALBUM) {
            finish();
        } else if (requestCode == 32771 && resultCode == VideoPreviewActivity.RESULT_ACTIVITY) {
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        } else if (requestCode == 32770 && resultCode == Activity.RESULT_OK) {
            boolean isRefersh = false;
            if (data != null) {
                // isRefersh means selections changed in preview and the user came back, so only
                // the list counts and buttons are refreshed. Otherwise the preview's done was
                // pressed, and this screen returns the selection and closes.
                isRefersh = data.getBooleanExtra("isRefersh", false);
            }
            if (isRefersh) {
                if (albumListAdapter != null) {
                    albumListAdapter.notifyDataSetChanged();
                }
                updateDoneButton();
            } else {
                //用户在预览界面点击完成
                if (SelectUtil.getSelectedCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(RAP_IMAGE_RESULT, (Serializable) SelectUtil.getPathUrlList());
                    setResult(RAP_IMAGE_PIC_COMPLETE, intent);
                } else {
                    if (TextUtils.equals("menu", launchFrom)) {
                        if (PublisherManagerFactory.get().getTextImagePublishActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent(this, PublisherManagerFactory.get().getTextImagePublishActivity());
                        startPublish(intent);
                    } else if (TextUtils.equals("baidu_bridge", launchFrom)) {
                        sendLocalAlbumBroadcast();
                    } else {
                        setResult(Activity.RESULT_OK);
                    }
                }
                finish();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Writes the returned path into schemeModel before it is attached to the publish
            // intent. publishType "10" goes to the reply publisher and anything else to the video
            // publisher; only launchFrom "menu" starts it. If the chosen publisher class is null,
            // the method returns without finishing.
            if (data != null) {
                schemeModel.path = data.getStringExtra("path");
                Intent intent;
                if ("10".equals(schemeModel.publishType)) {
                    if (PublisherManagerFactory.get().getReplyPublishActivity() == null) {
                        return;
                    }
                    intent = new Intent(this, PublisherManagerFactory.get().getReplyPublishActivity());
                } else {
                    if (PublisherManagerFactory.get().getVideoPublishActivity() == null) {
                        return;
                    }
                    intent = new Intent(this, PublisherManagerFactory.get().getVideoPublishActivity());
                }
                if (TextUtils.equals(launchFrom, "menu")) {
                    startPublish(intent);
                }
                finish();
                return;
            }

        } else if (requestCode == RAP_REQUEST_IMAGE_TAKE) {
            UgcUBCUtils.exitPages(mediaType, "publish_shoot", noStatistics);
            if (resultCode == Activity.RESULT_OK) {
                UgcUBCUtils.clickLayerStatistics(1, "publish_picshootcheck_btn", noStatistics);
                File imageFile = null;
                // When ImageHelper no longer holds the capture file, the path stored under
                // take_photo in shared preferences is used instead.
                if (ImageHelper.getTakeImageFile() == null) { // takeImageFile 为空时从保存的路径恢复
                    String path = DefaultSharedPrefsWrapper.getInstance().getString("take_photo", "");
                    imageFile = new File(path);
                } else {
                    imageFile = ImageHelper.getTakeImageFile();
                }

                ImageStruct s = new ImageStruct(imageFile.toString());
                // Single-select keeps only the new photo by clearing earlier picks before adding
                // it.
                if (supportSingleSelect) {
                    SelectUtil.clear();
                }
                // The scan runs asynchronously, so its callback swaps in the content Uri through
                // SelectUtil.replaceImageUri after the photo has already been saved below.
                scanMediaFile(imageFile.getAbsolutePath());
                SelectUtil.saveSelectedImages(s);
                if (SelectUtil.getSelectedCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(RAP_IMAGE_RESULT, (Serializable) SelectUtil.getPathUrlList());
                    setResult(RAP_IMAGE_PIC_COMPLETE, intent);
                } else {
                    if (TextUtils.equals("menu", launchFrom)) {
                        if (PublisherManagerFactory.get().getTextImagePublishActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent(this, PublisherManagerFactory.get().getTextImagePublishActivity());
                        startPublish(intent);
                    } else if (TextUtils.equals("baidu_bridge", launchFrom)) {
                        sendLocalAlbumBroadcast();
                    } else {
                        setResult(Activity.RESULT_OK);
                    }
                }
                finish();
            } else {
                UgcUBCUtils.clickLayerStatistics(0, "publish_picshoot_btn", noStatistics);
            }

        } else if (requestCode == RAP_REQUEST_VIDEO_PLAY) {
            // For menu launches, the video publisher starts with schemeModel carrying the new
            // path; other launches return the publisher intent as the OK result.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                if (PublisherManagerFactory.get().getVideoPublishActivity() == null) {
                    return;
                }
                Intent intent = new Intent(this, PublisherManagerFactory.get().getVideoPublishActivity());
                schemeModel.path = data.getStringExtra("path");
                if (TextUtils.equals(launchFrom, "menu")) {
                    startPublish(intent);
                } else {
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        }
    }

    /**
     * Collects the non-empty uriStr of each selected image and sends them as a "result" string
     * list in a LOCAL_ALBUM broadcast, then clears the selection; images without a Uri are left
     * out.
     */
    private void sendLocalAlbumBroadcast() {
        ArrayList<String> imgUris = new ArrayList<>();
        Intent localIn = new Intent("com.baidu.searchbox.ugc.broadcast.action.LOCAL_ALBUM");
        List<ImageStruct> imgFiles = SelectUtil.getSeletedImages();
        for (ImageStruct file : imgFiles) {
            if (!TextUtils.isEmpty(file.uriStr)) {
                imgUris.add(file.uriStr);
            }
        }
        localIn.putStringArrayListExtra("result", imgUris);
        sendBroadcast(localIn);
        SelectUtil.clear();
    }

    /**
     * Each publish screen receives the whole scheme model under "data", including any path written
     * into it just before.
     */
    private void startPublish(Intent intent) {
        intent.putExtra("data", schemeModel);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UgcUBCUtils.enterUgc(noStatistics);

    }

    /**
     * Paired with enterUgc in onStart, so each visible period is logged as entered and then left.
     */
    @Override
    protected void onStop() {
        super.onStop();
        UgcUBCUtils.exitPages(mediaType, "publish_choice", noStatistics);

    }

    /**
     * Every exit route calls this, so the slide-down transition and ImageHelper.clear run each
     * time the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.ugc_slide_bottom_out);
        ImageHelper.clear();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera branch needs at least two results, both granted, before launching capture
        // with RAP_REQUEST_IMAGE_TAKE. A denied first result selects the camera tip; otherwise the
        // storage tip is chosen.
        if (requestCode == RAP_REQUEST_PERMISSION_CAMERA) {
            if (grantResults != null && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ImageHelper.takePicture(RapAlbumActivity.this, RAP_REQUEST_IMAGE_TAKE);
            } else {
                if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionTip(Manifest.permission.CAMERA);
                } else {
                    showPermissionTip(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        }
        // An empty result array leaves the screen with neither content nor dialog.
        if (requestCode == 2) {
            if (grantResults != null && grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initContent();
                } else {
                    // On denial, the dialog's cancel closes this screen, and confirm opens the
                    // app's system details page in a new task.
                    String permissionTip = "请在手机的\"设置\"中，允许" + Utils.getAppName(this) + "App访问您的文件存储权限";
                    new AlertDialog(this).build().setMessage(permissionTip).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setPositiveButton(getResources().getString(R.string.queding_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).show();
                }
            }
        }
    }


    /**
     * Chooses the camera-and-audio text for Manifest.permission.CAMERA and the storage text for
     * any other name.
     */
    public void showPermissionTip(String permissionName) {
        String permissionTip;
        if (permissionName == Manifest.permission.CAMERA) {
            permissionTip = "请在手机的\"设置\"中，允许" + Utils.getAppName(this) + "App访问您的相机、录音权限";
        } else {
            permissionTip = "请在手机的\"设置\"中，允许" + Utils.getAppName(this) + "App访问您的文件存储权限";
        }
    }

    /**
     * Passes PNG and JPEG MIME types along with the single path; the completion callback arrives
     * later, after the caller has already saved the selection.
     */
    private void scanMediaFile(String filePath) {
        MediaScannerConnection.scanFile(this, new String[]{filePath}, new String[]{"image/png", "image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                SelectUtil.replaceImageUri(path, uri);
            }
        });
    }


    /**
     * Returns the given paths the same way the done button does, under RAP_IMAGE_RESULT with
     * RAP_IMAGE_PIC_COMPLETE, then finishes.
     */
    public void finishWithResult(final List<String> paths) {
        Intent intent = new Intent();
        intent.putExtra(RAP_IMAGE_RESULT, (Serializable) paths);
        setResult(RAP_IMAGE_PIC_COMPLETE, intent);
        finish();
    }


    /**
     * Reports the load time from the task matching mediaType, or 0 if that task was never created,
     * as when storage permission was still pending.
     */
    @Override
    public long getTiming() {
        long timing = 0;
        if (mediaType == 0) {
            timing = imageLoadTask != null ? imageLoadTask.getTiming() : timing;
        } else {
            timing = videoLoadTask != null ? videoLoadTask.getTiming() : timing;
        }
        return timing;
    }


    /**
     * Reports the item count from the task matching mediaType, or 0 if that task was never
     * created.
     */
    @Override
    public int getTotalNum() {
        int totalNum = 0;
        if (mediaType == 0) {
            totalNum = imageLoadTask != null ? imageLoadTask.getTotalNum() : totalNum;
        } else {
            totalNum = videoLoadTask != null ? videoLoadTask.getTotalNum() : totalNum;
        }
        return totalNum;
    }


    /**
     * Uses the title text, which stays the all-items label until an album row is picked; "default"
     * is returned only before views are bound.
     */
    @Override
    public CharSequence getBucketName() {
        return albumNameView == null ? "default" : albumNameView.getText();
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
