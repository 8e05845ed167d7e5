/*
 * Supplies ViewPager pages for a list of image paths, one ImageView per page. Each page's bitmap
 * is decoded at high quality through ImageUtil when the page is created, and the view is removed
 * when the pager discards it.
 */
package com.im.impush.im.imagechooser;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.im.impush.Resources2.ResDrawable;
import com.im.impush.im.util.image.ImageUtil;

import java.util.ArrayList;

/**
 * The pages of the image browser: one image each, decoded at preview quality.
 */
public class BrowsePagerAdapter extends PagerAdapter {

    private final ArrayList<String> imagePaths;

    public BrowsePagerAdapter(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decoded synchronously every time a page is instantiated; a null result shows the failure
        // drawable instead.
        Bitmap bitmap = ImageUtil.getBitmapThumbnail(container.getContext(), imagePaths.get(position), ImageUtil.QUALITY_HIGH);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(ResDrawable.bd_im_loading_failed);
        }
        // The view is added to the container before it is returned, as the pager expects.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so comparing identity is enough.
        return view == object;
    }
}
