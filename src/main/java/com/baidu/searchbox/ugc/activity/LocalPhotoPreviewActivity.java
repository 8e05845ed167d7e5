package com.baidu.searchbox.ugc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.utils.ImageHelper;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows one album image full screen: "position" in the album grid's images, or, from the bottom
 * preview button ("from" = "bottomPreview"), in the selection.
 */
public class LocalPhotoPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(0xFF000000);
        setContentView(image);
        int position = getIntent().getIntExtra("position", 0);
        List<ImageStruct> images = "bottomPreview".equals(getIntent().getStringExtra("from"))
                ? SelectUtil.getSeletedImages() : ImageHelper.getImageList();
        if (position >= 0 && position < images.size()) {
            Glide.with(this).load(images.get(position).contentUri).into(image);
        }
    }
}
