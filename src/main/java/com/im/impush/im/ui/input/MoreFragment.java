/*
 * Shows a grid of chat actions from ActionGridAdapter and reacts when one is tapped.
 * onActionSelected shows a toast and stops while ChatInfo.isCuidLoggedIn returns true. Otherwise
 * it sends "take photo" through a camera permission check and "photo album" to
 * ImageChooseActivity. The camera path creates a file path, gets an output URI, stores it in the
 * PanelListenerManager singleton and launches the capture. Both intents are started from the host
 * activity, so results reach the activity's onActivityResult under codes 100 and 101, not this
 * fragment.
 */
package com.im.impush.im.ui.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.Resources2.ResString;
import com.im.impush.im.action.ActionGridAdapter;
import com.im.impush.im.action.ActionGridAdapter.ActionItem;
import com.im.impush.im.action.ActionGridAdapter.ActionListener;
import com.im.impush.im.common.ChatInfo;
import com.im.impush.im.imagechooser.ImageChooseActivity;
import com.im.impush.im.ui.input.listener.PanelListenerManager;
import com.im.impush.im.util.AppUtil;
import com.im.impush.im.util.image.MediaFileUtil;

import common.utils.ResourceHelper;

import java.io.File;

public class MoreFragment extends BaseFragment implements ActionListener {
    private GridView gridView;
    private View rootView;

    private ActionGridAdapter adapter;

    /**
     * Request codes the host activity uses to tell album results from camera results.
     */
    public static final int PICK_IMAGE_ACTIVITY = 101;
    public static final int CAPTURE_IMAGE_ACTIVITY = 100;
    private Activity activity;

    /**
     * Set by openCamera to the file the camera should write.
     */
    private String imagePath = null;

    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached at onCreate and used by the later camera, album and adapter code.
        activity = getActivity();

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, which is why the lint warning is suppressed. Layout params
        // of the XML root are therefore not resolved against container.
        rootView = inflater.inflate(ResLayout.bd_im_more_gridview, null);

        initGridView(rootView);

        return rootView;
    }

    private void initGridView(View rootView) {
        gridView = (GridView) rootView.findViewById(ResId.bd_im_chat_gridview);

        // This fragment is the listener, so taps reach onActionSelected. Items are loaded before
        // the adapter is attached.
        adapter = new ActionGridAdapter(activity, gridView, this);
        adapter.loadItems();
        gridView.setAdapter(adapter);
    }

    @SuppressLint("NewApi")
    private void checkCameraPermission() {
        String[] cla = new String[] {Manifest.permission.CAMERA};
        // When the permission is missing, this call only requests it; the camera is not opened
        // here even if the user grants it.
        if (! AppUtil.hasPermissions(getActivity(), cla)) {
            requestCameraPermission();
        } else {
            openCamera();
        }
    }

    private void requestCameraPermission() {
        // Before Android M there are no runtime permission requests, so nothing happens on those
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }
    }

    @SuppressLint("NewApi")
    private void requestPermissions() {
        String[] cla = new String[] {Manifest.permission.CAMERA};
        // The result for code 21 goes to the activity's onRequestPermissionsResult, because the
        // request is made on the activity.
        final int PERMISSIONS_REQUEST = 21;
        activity.requestPermissions(cla, PERMISSIONS_REQUEST);
    }

    private void openCamera() {
        imagePath = MediaFileUtil.createImageFilePath();
        // An empty path stops here with a toast, before any intent is built.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(activity, "Sdcard not mounted,pls check!", Toast.LENGTH_LONG).show();
            return;
        }

        Uri imageUri;

        // The DATA column holds the file path so the inserted MediaStore row points at that file.
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, imagePath);
        try {
            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            try {
                imageUri = Uri.fromFile(new File(imagePath));
            } catch (Exception ex) {
                return;
            }
        }
        // Kept in the singleton so the code that handles the capture result can find where the
        // photo was written.
        PanelListenerManager.getInstance().setImageUri(imageUri);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Started on the activity, so code 100 arrives at the activity's onActivityResult.
        getActivity().startActivityForResult(i, CAPTURE_IMAGE_ACTIVITY);

    }

    private void openAlbum() {
        Intent intent = new Intent(activity, ImageChooseActivity.class);
        // Same pattern as the camera: code 101 arrives at the host activity.
        getActivity().startActivityForResult(intent, PICK_IMAGE_ACTIVITY);
    }

    @Override
    public void onActionSelected(ActionItem item) {
        int titleRes = item.getTitleRes();
        // While this returns true, a toast is shown and no action runs.
        if (ChatInfo.isCuidLoggedIn(getContext())) {
            ToastUtil2.showLongText(ResourceHelper.getString(ResString.not_account_login));
            return;
        }
        // Items are matched by their title string resource; any other item is ignored.
        if (titleRes == ResString.bd_im_take_photo) {
            checkCameraPermission();
        } else if (titleRes == ResString.bd_im_photo_album) {
            openAlbum();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
