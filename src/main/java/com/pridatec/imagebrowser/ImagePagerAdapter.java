/*
 * Supplies ViewPager pages for a list of PhoneImage entries, one zoomable PhotoView per image,
 * loaded from its orginUrl. instantiateItem inflates a page, adds it to the container and returns
 * the view itself as the page key, which isViewFromObject compares by identity and destroyItem
 * removes. setPrimaryItem records the page the pager treats as current, and a host reads it
 * through getPrimaryView. Taps and long presses on any photo are passed to the PagerActionListener
 * given at construction.
 */
package com.pridatec.imagebrowser;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.rap.data.imge.PhoneImage;
import com.pridatec.R2;
import com.pridatec.imagebrowser.photoview.OnViewTapListener;
import com.pridatec.imagebrowser.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;

    private List<PhoneImage> images;
    /**
     * May be null; both gesture handlers check it before calling.
     */
    private PagerActionListener listener;
    private PhoneImage currentImage = null;
    private View primaryView;

    public View getPrimaryView() {
        return primaryView;
    }

    public static interface PagerActionListener {

        public void onTap();

        public void onLongPress();

    }

    public ImagePagerAdapter(Context context, ArrayList<PhoneImage> images,
                             PagerActionListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
        this.notifyDataSetChanged();
    }

    /**
     * Returns null for a position past the end of the list instead of throwing.
     */
    public Object getItem(int position) {
        Object object = null;
        if (position < images.size()) {
            object = images.get(position);
        }
        return object;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public View createPageView(ViewGroup container, int position) {
        // Inflated without a parent, so it only becomes visible once container.addView below
        // attaches it.
        View view = LayoutInflater.from(context).inflate(R2.Layout2.photo_preview_item, null);
        PhotoView photoView = (PhotoView) view.findViewById(R2.Id.image_content);
        currentImage = (PhoneImage) getItem(position);
        Uri uri = Uri.parse(currentImage.orginUrl);
        photoView.setImageURI(uri);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The transition name is the image URL string, so an activity can match this page to a
            // shared element keyed by the same URL.
            photoView.setTransitionName(uri.toString());
        }
        container.addView(view);
        bindPhotoListeners(photoView);
        return view;
    }

    private void bindPhotoListeners(PhotoView photoView) {

        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onTap();
                }
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onLongPress();
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }

        });

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for that page.
        primaryView = (View) object;
    }

}
