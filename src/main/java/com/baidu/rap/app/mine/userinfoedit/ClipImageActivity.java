package com.baidu.rap.app.mine.userinfoedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.rap.R;
import com.baidu.rap.app.mine.userinfoedit.view.ClipViewLayout;
import com.baidu.rap.infrastructure.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clips the picture of the intent's data uri: the user moves and zooms it under the frame, and
 * "confirm" writes the framed part as a JPEG into the cache and returns RESULT_OK with that file's
 * uri as data (the screens read it under request 1006). "Cancel" or back returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseActivity {

    private ClipViewLayout clipViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        clipViewLayout = findViewById(R.id.clip_view_layout);
        clipViewLayout.setImageSrc(getIntent().getData());
        findViewById(R.id.clip_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.clip_ok).setOnClickListener(v -> saveClip());
    }

    private void saveClip() {
        Bitmap bitmap = clipViewLayout.clip();
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
