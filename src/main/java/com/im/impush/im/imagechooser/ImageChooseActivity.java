/*
 * Image picker screen with a folder grid and an image grid in one activity, only one of them
 * visible at a time. onCreate clears the shared SelectionManager selection, starts an
 * ImageLoadTask that groups device images into ImageGroup2 folders, and registers a receiver for
 * the send-image broadcast. When loading succeeds, the folders are sorted and the image grid opens
 * on a folder named Camera or DCIM, or else on the first folder. Tapping an image passes the
 * current folder's items to SelectionManager as pending items and opens ImageBrowseActivity. On
 * return, the grid and send button are refreshed from SelectionManager. Sending, here or through
 * the broadcast, finishes with RESULT_OK, while cancel and back clear the selection first.
 */
package com.im.impush.im.imagechooser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.im.impush.Resources2.ResColor;
import com.im.impush.Resources2.ResDrawable;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.Resources2.ResString;
import com.im.impush.im.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import common.theme.StatusBarStyle;

public class ImageChooseActivity extends BaseActivity implements StatusBarStyle {

    private LoadingLayout loadingLayout = null;
    private GridView folderGrid = null;
    private LinearLayout folderLayout = null;
    private GridView imageGrid = null;
    private RelativeLayout imageLayout = null;
    private FolderAdapter folderAdapter = null;
    private ImageGridAdapter imageAdapter = null;
    /**
     * Images of the folder shown in the image grid; replaced when a folder is picked, and handed
     * to the browser as its pending items.
     */
    private ArrayList<ImageGroup2.ImageItem> currentImages = new ArrayList<ImageGroup2.ImageItem>();
    /**
     * Replaced by the loader's result; the folder grid's positions index into this list.
     */
    private ArrayList<ImageGroup2> folders = new ArrayList<ImageGroup2>();
    private ImageLoadTask loadTask = null;
    private TextView imageBackButton = null;
    private TextView folderBackButton = null;
    private TextView imageCancelButton = null;
    private TextView folderCancelButton = null;
    private Button sendButton = null;
    private TextView folderTitle = null;
    private TextView imageTitle = null;
    private FrameLayout backgroundLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.bd_im_image_chooser_group);

        // SelectionManager is static and shared with the browser, so a selection left over from an
        // earlier use is dropped before anything is shown.
        SelectionManager.clearSelection();
        initViews();
        loadImages();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.sumeru.implugin.sendimage");
        // Registered as not exported, so only broadcasts from inside the app reach it; it is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, sendReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Both panels reuse the same ids for back, option, send and title, so each control is found
     * inside its own panel layout rather than across the whole activity.
     */
    private void initViews() {
        loadingLayout = (LoadingLayout) findViewById(ResId.loading_layout);
        folderGrid = (GridView) findViewById(ResId.imageschooser_gv);
        folderLayout = (LinearLayout) findViewById(ResId.imageschooser_gv_layout);
        imageGrid = (GridView) findViewById(ResId.imageschooser_lv);
        imageLayout = (RelativeLayout) findViewById(ResId.imageschooser_lv_layout);

        imageBackButton = (TextView) imageLayout.findViewById(ResId.imagechooser_back);
        imageCancelButton = (TextView) imageLayout.findViewById(ResId.imagechooser_option);
        sendButton = (Button) imageLayout.findViewById(ResId.imagechooser_send);
        folderBackButton = (TextView) folderLayout.findViewById(ResId.imagechooser_back);
        // The folder panel is the top level, so its back button is hidden.
        folderBackButton.setVisibility(View.INVISIBLE);
        folderCancelButton = (TextView) folderLayout.findViewById(ResId.imagechooser_option);
        folderTitle = (TextView) folderLayout.findViewById(ResId.imagechooser_title);
        imageTitle = (TextView) imageLayout.findViewById(ResId.imagechooser_title);
        imageBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending thumbnail loads are dropped before the image grid is swapped for the
                // folder grid.
                ThumbnailLoader.getInstance(ImageChooseActivity.this).clearPending();
                folderLayout.setVisibility(View.VISIBLE);
                String title = getResources().getString(ResString.imagechooser_album);
                folderTitle.setText(title);
                imageLayout.setVisibility(View.INVISIBLE);
                // The folder adapter is built the first time the folder panel is opened.
                if (folderGrid.getAdapter() == null) {
                    showFolders();
                }
            }
        });
        folderCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionManager.clearSelection();
                ThumbnailLoader.getInstance(ImageChooseActivity.this).clearPending();
                finish();
            }
        });
        imageCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionManager.clearSelection();
                ThumbnailLoader.getInstance(ImageChooseActivity.this).clearPending();
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only RESULT_OK is returned; the chosen images stay in SelectionManager.
                ThumbnailLoader.getInstance(ImageChooseActivity.this).clearPending();
                ImageChooseActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        imageGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转浏览
                Intent intent = new Intent(ImageChooseActivity.this, ImageBrowseActivity.class);
                // Must be set before the browser starts, because it builds its page list from
                // these items; the grid position passes straight through as EXTRA_INDEX.
                SelectionManager.setPendingItems(currentImages);

                intent.putExtra(ImageBrowseActivity.EXTRA_INDEX, position);

                // onActivityResult refreshes the grid whatever result code comes back.
                startActivityForResult(intent, 0);
            }
        });
        folderGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                folderLayout.setVisibility(View.INVISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
                String title = getResources().getString(ResString.imagechooser_title);
                imageTitle.setText(title);
                // position indexes folders, the same list given to the folder adapter.
                ImageGroup2 group = folders.get(position);
                currentImages = group.getImages();
                imageAdapter = new ImageGridAdapter(ImageChooseActivity.this, currentImages);
                imageGrid.setAdapter(imageAdapter);
            }
        });

        // The selection was just cleared, so the button starts grey and unclickable.
        updateSendButton(0);

        backgroundLayout = (FrameLayout) findViewById(ResId.bd_im_image_chooser_background_framelayout);


        updateBackIcons();
    }

    private void updateBackIcons() {
        try {
            if (imageBackButton != null) {
                Drawable icon = ContextCompat.getDrawable(ImageChooseActivity.this, ResDrawable.topbar_back_white_press);
                imageBackButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }

            if (folderBackButton != null) {
                Drawable icon = ContextCompat.getDrawable(ImageChooseActivity.this, ResDrawable.topbar_back_white_press);
                folderBackButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadImages() {
        // The loading state is shown first so that the storage error below replaces the spinner.
        loadingLayout.setLoading(true);
        // Without mounted external storage, a non-retryable error is shown and no task starts.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String error = getString(ResString.donot_has_sdcard);
            loadingLayout.showFatalError(error);
            return;
        }
        // A load that is still running is not started a second time.
        if ((loadTask != null) && (loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            return;
        }
        loadTask = new ImageLoadTask(this, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String errorMsg, Object data) {
                loadingLayout.setLoading(false);
                if (isSuccess && (data != null) && (data instanceof ArrayList)) {
                    folders = ((ArrayList<ImageGroup2>) data);
                    // With no folders, the loading layout is already hidden and no grid gets an
                    // adapter.
                    if (folders == null || folders.size() == 0) {
                        return;
                    }

                    sortFolders(folders);
                    // The folder grid is rebuilt only if it has already been shown; otherwise the
                    // back button builds it the first time.
                    if (folderAdapter != null) {
                        showFolders();
                    }

                    // Show the camera folder if there is one, otherwise the first folder.
                    boolean hasFoder = false;
                    for (ImageGroup2 group : folders) {
                        // The loader returns images in ascending DATE_MODIFIED order, so reversing
                        // each folder puts the newest image first.
                        Collections.reverse(group.getImages());
                        // showImages runs for every matching folder, so if both Camera and DCIM
                        // exist, the one later in sorted order ends up on screen.
                        if (group.getDirName().equalsIgnoreCase("Camera") || (group.getDirName().equalsIgnoreCase("DCIM"))) {
                            hasFoder = true;
                            currentImages = group.getImages();
                            showImages();
                        }
                    }
                    if (!hasFoder) {
                        // folders is non-empty here because of the early return above.
                        currentImages = folders.get(0).getImages();
                        showImages();
                    }
                } else {
                    String error = getString(ResString.loaded_fail);
                    loadingLayout.showRetryError(error);
                }
            }
        });
        loadTask.execute();
    }

    /**
     * Sets each group's time from getFirstImagePath, which the loader fills with the parent
     * directory path; a path that does not exist gives 0. Collections.sort then applies
     * ImageGroup2's natural ordering.
     */
    private void sortFolders(ArrayList<ImageGroup2> folders) {
        for (ImageGroup2 group : folders) {
            String path = group.getFirstImagePath();
            group.setLastModified(new File(path).lastModified());
        }
        Collections.sort(folders);
    }

    private void showFolders() {
        // A new adapter is created on every call, so the grid reflects the current folders list.
        folderAdapter = new FolderAdapter(this, folders, folderGrid);
        folderGrid.setAdapter(folderAdapter);
    }

    private void showImages() {
        imageAdapter = new ImageGridAdapter(this, currentImages);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Same rules as the browser's resolveTintColor: a count above 0 enables the button and adds
     * "(count)" to its label; otherwise it is grey and unclickable.
     */
    public void updateSendButton(int count) {
        if (count > 0) {
            sendButton.setBackgroundColor(getResources().getColor(ResColor.color_5DFF6C));
            sendButton.setTextColor(getResources().getColor(ResColor.bd_im_black));
            sendButton.setClickable(true);
            sendButton.setText(getResources().getString(ResString.imagechooser_send) + "(" + count + ")");
        } else {
            sendButton.setBackground(getResources().getDrawable(ResDrawable.bd_im_button_gray));
            sendButton.setTextColor(getResources().getColor(ResColor.bd_im_black));
            sendButton.setClickable(false);
            sendButton.setText(getResources().getString(ResString.imagechooser_send));

        }
    }

    @Override
    public void onBackPressed() {
        SelectionManager.clearSelection();
        ThumbnailLoader.getInstance(this).clearPending();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(sendReceiver);
        ThumbnailLoader.getInstance(this).release();
        if (loadTask != null) {
            // Stops the loader if one was created, so its callback does not reach a destroyed
            // screen's views.
            loadTask.cancelTask();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds the grid cells so their check state reflects changes made in the browser.
        imageAdapter.notifyDataSetChanged();
        updateSendButton(SelectionManager.getSelectedCount());
    }

    /**
     * Receives the browser's send broadcast and finishes this screen the same way as the send
     * button.
     */
    private BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MainActivity", "接收自定义动态注册广播消息");

            String action = intent.getAction();
            if (action.equals("com.baidu.sumeru.implugin.sendimage")) {

                ThumbnailLoader.getInstance(ImageChooseActivity.this).clearPending();
                ImageChooseActivity.this.setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    public int setTintColorId() {
        return ResColor.app_common_bg_normal;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }
}
