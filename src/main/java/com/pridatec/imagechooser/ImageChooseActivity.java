/*
 * Lets the user pick images from the device's albums and hands the choice back to the caller.
 * Albums are loaded in the background by ImageLoadTask, sorted, and one album's images are shown
 * in a grid, preferring one named Camera or DCIM and otherwise the first. The back button switches
 * to an album grid that is built lazily. Selection state lives in SelectionManager, which is
 * cleared on create and on every cancel path; tapping an image stores the album's list there and
 * opens ImageBrowseActivity, and on return the grid and send button are refreshed. Sending, here
 * or through the browser's broadcast, clears ImageCache2's pending work and finishes with
 * RESULT_OK.
 */
package com.pridatec.imagechooser;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.handler.DimenUtils;
import com.pridatec.R2;
import com.pridatec.actions.SystemBarTint;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Subclasses can change the status bar tint, fitting and icon mode through the protected hooks
 * near the end.
 */
public class ImageChooseActivity extends BaseActivity {

    private LoadingLayout loadingLayout = null;
    private GridView albumGrid = null;
    private LinearLayout albumLayout = null;
    private GridView imageGrid = null;
    private RelativeLayout imageLayout = null;
    private AlbumAdapter albumAdapter = null;
    /**
     * Holds the images of the album currently shown in the image grid; it is reassigned whenever
     * another album is shown.
     */
    private ArrayList<ImageFolder.ImageItem> selectedImages = new ArrayList<ImageFolder.ImageItem>();
    /**
     * Replaced by the loader's result, and sorted in place before any adapter sees it.
     */
    private ArrayList<ImageFolder> albums = new ArrayList<ImageFolder>();
    private ImageAdapter imageAdapter = null;
    private ImageLoadTask loadTask = null;
    private TextView imageBackButton = null;
    private TextView albumBackButton = null;
    private TextView imageOptionButton = null;
    private TextView albumOptionButton = null;
    private Button sendButton = null;
    private TextView albumTitle = null;
    private TextView imageTitle = null;
    /**
     * Stays 0 when the launching intent has no limit extra; it is passed on to ImageAdapter and to
     * the browser.
     */
    private int maxSelected;
    private FrameLayout backgroundLayout;
    
    private SystemBarTint systemBarTint;
    
    /**
     * Receives the broadcast sent by ImageBrowseActivity's send button and closes this screen with
     * RESULT_OK, so the caller gets the result without a second tap.
     */
    private BroadcastReceiver sendImageReceiver = new BroadcastReceiver(){          
        @Override      
        public void onReceive(Context context, Intent intent) {      
            Log.e("MainActivity", "\u63a5\u6536\u81ea\u5b9a\u4e49\u52a8\u6001\u6ce8\u518c\u5e7f\u64ad\u6d88\u606f");  
            if(intent.getAction().equals("com.baidu.sumeru.implugin.sendimage")){
                ImageCache2.getInstance(ImageChooseActivity.this).clearPending();
                ImageChooseActivity.this.setResult(RESULT_OK);
                ImageChooseActivity.this.finish();
            }
        }      
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R2.Layout2.image_chooser_group);
        initSystemBar();
        // Starts each chooser session with an empty selection before any view can read it.
        SelectionManager.clear();
        readMaxSelected();
        initViews();
        loadAlbums();
        
        IntentFilter filter = new IntentFilter();      
        filter.addAction("com.baidu.sumeru.implugin.sendimage");      
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action; the receiver is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, sendImageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);  
    }
    
    protected void initSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 19
            if (shouldFitSystemWindows()) {
                View view = getContentView();
                if (view != null) {
                    view.setFitsSystemWindows(shouldFitSystemWindows());
                }
            }
            // The tint object is created before applyTintColor, which does nothing while
            // systemBarTint is null.
            setWindowTranslucent(true);
            systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarVisible(true);
            applyTintColor();
            systemBarTint.setDarkStatusIcon(isStatusBarDarkMode(), this);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setWindowTranslucent(boolean bEnabled) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits =  WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (bEnabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    
    @Override
    public void onChangeTheme(String key) {
        super.onChangeTheme(key);
        applyTintColor();
    }

    private void applyTintColor(){
        if (systemBarTint != null) {
            systemBarTint.setBarColor(getTintColor());
        }
    }

    /**
     * Precedence is the first id from getTintColors when that hook returns exactly two ids, then
     * getTintColorId when it is non-zero, then white; with the default hooks (null and 0) the
     * result is white, and a missing resource also falls back to white.
     */
    private int getTintColor(){
        int color = 0;
        try {
            color = getTintColors() != null && getTintColors().length == 2 ? getResources().getColor(getTintColors()[0])
                    : getTintColorId() != 0 ? getResources().getColor(getTintColorId()) : getResources().getColor(R2.ColorRes2.white);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            color = getResources().getColor(R2.ColorRes2.white);
        }
        return color;
    }

    private View getContentView() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        FrameLayout content = (FrameLayout) decor.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    private void readMaxSelected() {
        if(getIntent() != null && getIntent().hasExtra("extra_max_selected")){
            maxSelected = getIntent().getIntExtra("extra_max_selected", 0);
        }
    }

    /**
     * Both layouts contain views with the same ids, so each lookup is made on its own layout to
     * get the right back, option, send and title views.
     */
    private void initViews() {
        loadingLayout = (LoadingLayout) findViewById(R2.Id.loading_layout);
        albumGrid = (GridView) this.findViewById(R2.Id.imageschooser_gv);
        albumLayout = (LinearLayout) this.findViewById(R2.Id.imageschooser_gv_layout);
        imageGrid = (GridView) this.findViewById(R2.Id.imageschooser_lv);
        imageLayout = (RelativeLayout) this.findViewById(R2.Id.imageschooser_lv_layout);
        imageBackButton = (TextView) imageLayout.findViewById(R2.Id.imagechooser_back);
        imageOptionButton = (TextView) imageLayout.findViewById(R2.Id.imagechooser_option);
        sendButton = (Button) imageLayout.findViewById(R2.Id.imagechooser_send);
        albumBackButton = (TextView) albumLayout.findViewById(R2.Id.imagechooser_back);
        // The album grid is the top level, so it has no back action.
        albumBackButton.setVisibility(View.INVISIBLE);
        albumOptionButton = (TextView) albumLayout.findViewById(R2.Id.imagechooser_option);
        albumTitle = (TextView) albumLayout.findViewById(R2.Id.imagechooser_title);
        imageTitle = (TextView) imageLayout.findViewById(R2.Id.imagechooser_title);

        imageBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Pending image work for the current album is dropped before switching; the album
                // adapter is created only on the first visit.
                ImageCache2.getInstance(ImageChooseActivity.this).clearPending();
                albumLayout.setVisibility(View.VISIBLE);
                String title = getResources().getString(R2.StringRes2.image_chooser_album);
                albumTitle.setText(title);
                imageLayout.setVisibility(View.INVISIBLE);
                if (albumGrid.getAdapter() == null) {
                    showAlbumAdapter();
                }
            }
        });

        imageOptionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Cancelling clears the selection and finishes without setting a result; the album
                // screen's option button does the same.
                SelectionManager.clear();
                ImageCache2.getInstance(ImageChooseActivity.this).clearPending();
                finish();
            }
        });

        albumOptionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SelectionManager.clear();
                ImageCache2.getInstance(ImageChooseActivity.this).clearPending();
                finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ImageCache2.getInstance(ImageChooseActivity.this).clearPending();
                setResult(RESULT_OK);
                finish();
            }
        });

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int index, long arg3) {
                Intent intent = new Intent(ImageChooseActivity.this, ImageBrowseActivity.class);
                // Hands the current album's list to SelectionManager so the browser pages through
                // the same images, making the grid index a valid pager index.
                SelectionManager.setSelectedImages(selectedImages);
                intent.putExtra(ImageBrowseActivity.EXTRA_INDEX, index);
                // The limit is forwarded only when one was given, so the browser otherwise uses
                // the shared default.
                if(maxSelected != 0){
                    intent.putExtra(ImageBrowseActivity.EXTRA_MAX_SELECTED, maxSelected);
                }
                startActivityForResult(intent , 0);
            }
        });

        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int index, long arg3) {
                albumLayout.setVisibility(View.INVISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
                String title = getResources().getString(R2.StringRes2.image_chooser_title);
                imageTitle.setText(title);
                // The tapped position indexes albums directly, because the album adapter was built
                // from the same sorted list.
                selectedImages = albums.get(index).getImages();
                imageAdapter = new ImageAdapter(ImageChooseActivity.this, selectedImages,maxSelected);
                imageGrid.setAdapter(imageAdapter);
            }
        });

        // 初始化 sendButton
        updateSendButton(0);

        backgroundLayout = (FrameLayout) findViewById(R2.Id.bd_im_image_chooser_background_framelayout);
        
        // 设置返回按钮icon
        setBackIcons();
    }

    /**
     * Failures loading the icons are logged and swallowed, leaving the buttons without icons.
     */
    private void setBackIcons(){
        try {
            if(imageBackButton != null){
                if(imageBackButton != null){
                    Drawable drawable = ContextCompat.getDrawable(this, R2.Drawable2.icon_back_black);
                    imageBackButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
            if(albumBackButton != null){
                if(albumBackButton != null){
                    Drawable drawable = ContextCompat.getDrawable(this, R2.Drawable2.icon_back_black);
                    albumBackButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAlbums() {
        // When storage is not mounted, the failure message replaces the spinner and no task is
        // created, which is why onDestroy checks loadTask for null.
        loadingLayout.setLoadingVisible(true);
        String sdcardState = Environment.getExternalStorageState();
        if (!sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            // SD卡不存在
            loadingLayout.showFailMessage(getString(R2.StringRes2.has_no_sdcard));
            return;
        }
        // A load already running is left alone instead of starting a second one.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        loadTask = new ImageLoadTask(this, new ResultCallback() {

            @Override
            public void onResult(boolean success, String message, Object obj) {
                loadingLayout.setLoadingVisible(false);
                if (success && obj != null && obj instanceof ArrayList<?>) {
                    albums = (ArrayList<ImageFolder>) obj;
                    // An empty result leaves both grids empty; the spinner has already been hidden
                    // above.
                    if( albums == null || albums.size() == 0){
                        return;
                    }
                    sortByModifiedTime(albums);
                    // On first load albumAdapter is still null, so the album grid is built later
                    // by the back button; it is rebuilt here only if it already exists.
                    if (albumAdapter != null) {
                        showAlbumAdapter();
                    }
                    boolean find = false;
                    // Each album's list is reversed in place before use. The loop does not stop at
                    // a match, so if both Camera and DCIM exist, the one later in sorted order is
                    // the one left showing.
                    for (ImageFolder album : albums) {
                        Collections.reverse(album.getImages());
                        if (album.getName().equalsIgnoreCase("Camera") || album.getName().equalsIgnoreCase("DCIM")) {
                            find = true;
                            selectedImages = album.getImages();
                            showImageAdapter();
                        }
                    }
                    if (!find) {
                        // Falls back to the first album after sorting when no Camera or DCIM album
                        // exists.
                        selectedImages = albums.get(0).getImages();
                        showImageAdapter();
                    }
                } else {
                    loadingLayout.showRetryMessage(ImageChooseActivity.this.getString(R2.StringRes2.loading_fail));
                }
            }

        });
        loadTask.execute(new Void[0]);
    }

    /**
     * Sets each folder's time from its directory's lastModified, which is 0 for a missing path,
     * then sorts by ImageFolder's own ordering.
     */
    private void sortByModifiedTime(ArrayList<ImageFolder> folders) {
        for (ImageFolder folder : folders) {
            String folderPath = folder.getPath();
            folder.setModifiedTime(new File(folderPath).lastModified());
        }
        Collections.sort(folders);
    }

    private void showAlbumAdapter() {
        albumAdapter = new AlbumAdapter(this, albums, albumGrid);
        albumGrid.setAdapter(albumAdapter);
    }

    private void showImageAdapter() {
        imageAdapter = new ImageAdapter(this, selectedImages,maxSelected);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Same rules as the browser's version, except the multi-select label uses WRAP_CONTENT width
     * instead of 62dp.
     */
    public void updateSendButton(int size) {
        ViewGroup.LayoutParams lps = sendButton.getLayoutParams();
        if (size > 0) {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R2.Drawable2.image_button_send_red));
            sendButton.setClickable(true);
            if (maxSelected == 1) {
                lps.width = DimenUtils.dpToPx(this , 48.0F);
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_complete));
            } else {
                lps.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_send) + "(" + size + ")");
            }
            sendButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            sendButton.setBackgroundDrawable(getResources().getDrawable(R2.Drawable2.image_button_send_red_unselected));
            sendButton.setClickable(false);
            if (maxSelected == 1) {
                lps.width = DimenUtils.dpToPx(this , 48.0F);
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_complete));
            } else {
                lps.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                sendButton.setText(getResources().getString(R2.StringRes2.image_chooser_send));
            }
            sendButton.setTextColor(Color.parseColor("#BFBFBF"));
        }
        sendButton.setLayoutParams(lps);
    }

    /**
     * Backing out is treated as a cancel: the selection and pending image work are cleared before
     * the default finish.
     */
    @Override
    public void onBackPressed() {
        SelectionManager.clear();
        ImageCache2.getInstance(this).clearPending();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the image cache is released after it.
        unregisterReceiver(sendImageReceiver);
        ImageCache2.getInstance(this).release();
        // the task is never created when no SD card is mounted
        if (loadTask != null) {
            loadTask.cancelLoad();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Runs for any request and result code, so check states changed in the browser show in the
        // grid and the send count even after a plain back.
        if(imageAdapter != null){
            imageAdapter.notifyDataSetChanged();
        }
        updateSendButton(SelectionManager.getSelectedCount());
    }

    /**
     * Default returns no color pair, so getTintColor moves on to getTintColorId.
     */
    protected int[] getTintColors(){
        return null;
    }
    /**
     * Default 0 makes getTintColor use white.
     */
    protected int getTintColorId() {
        return 0;
    }
    
    /**
     * Default true makes the content root fit system windows under the translucent status bar.
     */
    protected boolean shouldFitSystemWindows() {
        return true;
    }
    
    /**
     * Default true asks SystemBarTint for dark status bar icons.
     */
    protected boolean isStatusBarDarkMode() {
        return true;
    }
}
