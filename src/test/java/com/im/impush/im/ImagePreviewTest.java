/*
 * Robolectric tests for ActivityImage, started by open() with a list of image paths and a start
 * index through the intent extras. One test expects the pager to hold one page per path and open
 * on the index given, then sends a touch at one point and expects the activity to finish. The
 * other passes one empty path and expects the activity to be finishing right after setup, with a
 * toast carrying the failure string.
 */
package com.im.impush.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.ResourceIds;
import com.im.impush.R;
import com.im.impush.im.ui.activity.ActivityImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The chat's image preview: it pages through the images it is given, opening on the one asked for,
 * and a tap on the image closes it; an image without a path closes it with the failure toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImagePreviewTest {

    private ActivityImage open(ArrayList<String> paths, int index) {
        // Gets the image loader singleton with the application context before the activity is
        // built, so it already exists when setup() runs.
        ImageLoaderManager2.getInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImage.class)
                .putStringArrayListExtra(ActivityImage.IMG_FILE_PATH, paths)
                .putExtra(ActivityImage.IMG_FILE_INDEX, index);
        // setup() drives the activity through create, start and resume; idling the main looper
        // afterwards runs anything those steps posted, such as filling the pager.
        ActivityController<ActivityImage> controller = Robolectric.buildActivity(ActivityImage.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void pagesThroughTheImagesAndATapCloses() {
        ActivityImage activity = open(new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg")), 1);
        ViewPager pager = activity.findViewById(R.id.bd_im_preview_image);
        // Two paths opened at index 1: the adapter counts 2 pages and page 1 is current.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // The pager's last attached child is the page that gets tapped.
        View image = pager.getChildAt(pager.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag or a long
        // press.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advances the looper clock by one second so any delayed tap handling posted by the view
        // runs before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anImageWithoutAPathClosesWithTheFailureToast() {
        ActivityImage activity = open(new ArrayList<>(Arrays.asList("")), 0);
        assertTrue(activity.isFinishing());
        // The toast uses a custom view, so its text is read from the view's toast_text child
        // rather than from the toast itself.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ResourceIds.IdRes2.toast_text);
        assertEquals(activity.getString(R.string.bd_im_image_failed), toast.getText().toString());
    }
}
