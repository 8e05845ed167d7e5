/*
 * Runs a one-shot flow that always ends in a single setResult and finish: an album pick, a crop,
 * an upload, or a chain of them. onCreate chooses the start: a given file goes straight to the
 * crop, otherwise the album opens with a selection limit. onActivityResult sends the album's
 * pictures either to the JSON answer, when a choose config was given, or to the crop of the first
 * one, and sends the crop to the upload. Every other outcome falls through to a cancelled answer,
 * and the upload's listener closes the screen once the server answers.
 */
package com.baidu.live.master.tbadk.img;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.baidu.live.master.sdk.callback.UploaderBuilder;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.rap.app.editvideo.SelectCoverActivity;
import com.kevin.crop.UCrop;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import common.album.RapAlbumActivity;
import common.album.model.RapAlbumSchemeModel;

/**
 * The screen of the SDK's picture configs (MasterLiveInitialize registers it): it runs the app's album
 * (RapAlbumActivity) and crop screen (SelectCoverActivity) and answers in the form the SDK's callers read.
 * ImageChooseConfig picks: the files under "album_result" (WriteImagesInfo JSON). CameraCropConfig crops its
 * "file_path" and uploads the crop through the host's uploader: the urls under CameraCropConfig.PIC_INFO
 * (PhotoUrlData JSON). CoverPickerConfig does both. Each answer gives back the "cut_model" it was asked with.
 */
public class ImagePickCropActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored screen has already launched its album or crop, whose result still comes to
        // onActivityResult, so nothing is started a second time.
        if (savedInstanceState != null) {
            return;
        }
        // A file_path extra skips the album and crops that file directly.
        if (getIntent().hasExtra("file_path")) {
            crop(getIntent().getStringExtra("file_path"));
            return;
        }
        RapAlbumSchemeModel album = new RapAlbumSchemeModel();
        // The limit starts at max_count (1 when absent); a choose config overrides it with
        // maxImagesAllowed, and unreadable config JSON forces 1. For example, a config of
        // {"maxImagesAllowed":9} gives 9 with multi-select.
        album.maxSelected = getIntent().getIntExtra("max_count", 1);
        String config = getIntent().getStringExtra(ImageChooseConfig.CONFIG);
        if (config != null) {
            try {
                album.maxSelected = new JSONObject(config).optInt("maxImagesAllowed", 1);
            } catch (JSONException e) {
                album.maxSelected = 1;
            }
        }
        // Only a limit of exactly 1 turns on single-select mode.
        album.supportSingleSelect = album.maxSelected == 1;
        startActivityForResult(new Intent(this, RapAlbumActivity.class).putExtra("data", (Serializable) album), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code other than the album's own complete code, a back press included, ends at the
        // cancelled answer below.
        if (requestCode == PICK && resultCode == RapAlbumActivity.RAP_IMAGE_PIC_COMPLETE && data != null) {
            @SuppressWarnings("unchecked")
            List<String> picked = (List<String>) data.getSerializableExtra(RapAlbumActivity.RAP_IMAGE_RESULT);
            if (picked != null && !picked.isEmpty()) {
                // Without a choose config the pick is meant for cropping, so only the first
                // picture is used and the rest are dropped.
                if (!getIntent().hasExtra(ImageChooseConfig.CONFIG)) {
                    crop(pathOf(picked.get(0)));
                    return;
                }
                JSONArray files = new JSONArray();
                try {
                    for (String uri : picked) {
                        // A content uri with no media store row gives a null path, and
                        // JSONObject.put with null removes the key, so that entry has no filePath
                        // and WriteImagesInfo skips it.
                        files.put(new JSONObject().put("filePath", pathOf(uri)));
                    }
                    answer(new Intent().putExtra("album_result", new JSONObject().put("chosedFiles", files).toString()));
                } catch (JSONException e) {
                    answer(null);
                }
                return;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            // The crop screen returns the file uri given in crop, whose path is then uploaded.
            Uri cropped = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            if (cropped != null) {
                upload(cropped.getPath());
                return;
            }
        }
        answer(null);
    }

    /** The file of a picked picture: the album gives the media store's uri of it. */
    private String pathOf(String picked) {
        // A uri that is not content, such as a file uri, gives its path directly; a content uri is
        // looked up in the media store's DATA column, and a missing row gives null.
        Uri uri = Uri.parse(picked);
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void crop(String path) {
        if (path == null) {
            answer(null);
            return;
        }
        // Each crop writes to a new file in the cache dir, named by the current time.
        File cropped = new File(getCacheDir(), "live_crop_" + System.currentTimeMillis() + ".jpg");
        UCrop crop = UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(cropped)).withTargetActivity(SelectCoverActivity.class);
        // The ratio is width over height against 1: for example 1.78 becomes 1.78:1 for a 16:9
        // crop; 0 or no extra sets no ratio.
        float ratio = getIntent().getFloatExtra("ratio", 0f);
        if (ratio > 0f) {
            crop.withAspectRatio(ratio, 1f);
        }
        crop.start(this);
    }

    private void upload(String path) {
        UploaderBuilder builder = InternalManager.getInstance().getUploaderBuilder();
        // from is sent as text; the host's uploader builder is used when there is one, and the
        // built-in ImageUploader otherwise.
        String from = String.valueOf(getIntent().getIntExtra("from", 0));
        ImageUploader uploader = builder != null ? builder.build(path, from) : new ImageUploader(path, from);
        uploader.setUploadListener(new ImageUploader.UploadListener() {
            @Override
            public void onFinished(String param, ImageUploadResult result) {
                // Only a zero error code with a big picture counts as success; anything else
                // cancels.
                if (result == null || result.error_code != 0 || result.picInfo == null || result.picInfo.bigPic == null) {
                    answer(null);
                    return;
                }
                // The small url falls back to the big one when the server gives no small picture.
                String small = result.picInfo.smallPic != null ? result.picInfo.smallPic.picUrl : result.picInfo.bigPic.picUrl;
                try {
                    answer(new Intent().putExtra(CameraCropConfig.PIC_INFO, new JSONObject()
                            .put("bigurl", result.picInfo.bigPic.picUrl).put("smallurl", small).toString()));
                } catch (JSONException e) {
                    answer(null);
                }
            }
        });
        // The activity stays open until the listener above answers and closes it.
        uploader.startUpload(false);
    }

    /** Closes with the answer (cancelled without one), the cut model asked with added. */
    private void answer(Intent data) {
        if (data == null) {
            setResult(RESULT_CANCELED);
        } else {
            // cut_model is 0 when the caller gave none.
            setResult(RESULT_OK, data.putExtra("cut_model", getIntent().getIntExtra("cut_model", 0)));
        }
        finish();
    }
}
