/*
 * Runs the comment image viewers in Robolectric. Each test starts from a blank host activity and
 * initialises Fresco once per process before any image view is inflated. The single-picture tests
 * call ImageBrowserActivity.start, take the intent it sent from the host's shadow and build the
 * viewer from that intent, so the extras are exactly the ones start() wrote. They check the remote
 * download button against the local header and its delete action, the long-press action sheet,
 * tap-to-close, and a short drag that fades the background until release. The pager test builds
 * its intent by hand with three pictures and a selected index.
 */
package com.pridatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.hao123.framework.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pridatec.imagebrowser.ImageBrowserActivity;
import com.pridatec.imagebrowser.MultiplePicturesBrowserActivity;
import com.baidu.rap.data.imge.PhoneImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The comment image viewers: one picture (tap closes it, a long press offers saving; a local
 * picture can be deleted) and a pager of pictures with its position indicator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImageBrowserTest {

    /**
     * A plain activity used only as the context that starts the viewers; it is rebuilt before each
     * test.
     */
    private Activity host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The check stops a later test in the same process from initialising Fresco a second time.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(host.getApplicationContext(),
                    ImagePipelineConfig.newBuilder(host.getApplicationContext()).build());
        }
    }

    /**
     * Builds the viewer from the exact intent that start() sent. A null type gives the
     * remote-picture behaviour checked in the first test, and the local-type constant gives the
     * local one. The version string and the callback are passed through unchanged.
     */
    private ImageBrowserActivity open(String type, com.pridatec.callback.DismissListener callback) {
        ImageBrowserActivity.start(host, "http://127.0.0.1:1/pic.jpg", type, "v1", callback);
        // getNextStartedActivity removes the intent that Robolectric recorded, and the assertion
        // confirms which activity it targets before the viewer is built.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ImageBrowserActivity.class, started).setup().get();
    }

    /**
     * Sends a down and an up 10 ms apart at (5, 5) straight to the view, then moves the main
     * looper clock on by 400 ms, so any callbacks that the gesture handling delayed have run
     * before the caller makes its assertions.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    @Test
    public void remotePictureClosesOnTapAndOffersSavingOnLongPress() {
        ImageBrowserActivity browser = open(null, null);
        View photo = browser.findViewById(R.id.image_content);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.image_browser_download_btn).getVisibility());

        // performLongClick returns true only when a long-click listener took the event.
        assertTrue(photo.performLongClick());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        LinearLayout rows = sheet.findViewById(R.id.actionsheet_content);
        // A remote picture offers exactly one row, and the assertion below shows that row is the
        // save-to-camera action.
        assertEquals(1, rows.getChildCount());
        TextView save = rows.getChildAt(0).findViewById(R.id.itemText);
        assertEquals(browser.getString(R.string.save_to_camera), save.getText().toString());
        // The sheet is dismissed so the tap that follows reaches the photo and not the dialog.
        sheet.dismiss();

        tap(photo);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void localPictureCanBeDeleted() {
        final boolean[] deleted = {false};
        // The lambda is the DismissListener, and the assertion below requires that the delete
        // button calls it.
        ImageBrowserActivity browser = open(ImageBrowserActivity.INTENT_KEY_IMAGE_TYPE_LOCAL, () -> deleted[0] = true);
        assertEquals(View.GONE, browser.findViewById(R.id.image_browser_download_btn).getVisibility());
        // A local picture hides the download button and shows the preview header instead.
        assertEquals(View.VISIBLE, browser.findViewById(R.id.preview_photo_header).getVisibility());

        browser.findViewById(R.id.preview_photo_delete).performClick();
        assertTrue(deleted[0]);
    }

    @Test
    public void localPictureDraggedShortAndReleasedRestoresBackgroundAndIndicator() {
        ImageBrowserActivity browser = open(ImageBrowserActivity.INTENT_KEY_IMAGE_TYPE_LOCAL, null);
        View gesture = browser.findViewById(R.id.image_browser_gesturelayout);
        View background = browser.findViewById(R.id.image_browser_bgview);
        View indicator = browser.findViewById(R.id.image_browser_pageindicator);

        long now = SystemClock.uptimeMillis();
        // The gesture goes down at (100, 100) and moves 60 pixels straight down to (100, 160). Per
        // the test name this is a short drag, so release should restore the view rather than close
        // it.
        gesture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        gesture.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 160, 0));
        // While the finger is still down, the indicator is hidden and the background has faded
        // below full opacity.
        assertEquals(View.INVISIBLE, indicator.getVisibility());
        assertTrue(background.getAlpha() < 1);
        gesture.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 160, 0));

        // There is no looper idle between ACTION_UP and these checks, so the alpha (back to 1
        // within 0.001) and the indicator must be restored as soon as the up event is handled.
        assertEquals(1f, background.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }

    @Test
    public void pagerShowsPositionOfEachPicture() {
        ArrayList<PhoneImage> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PhoneImage image = new PhoneImage();
            // Each picture uses the same loopback URL for its original and its thumbnail, numbered
            // 0 to 2.
            image.orginUrl = "http://127.0.0.1:1/" + i + ".jpg";
            image.thumnailUrl = image.orginUrl;
            images.add(image);
        }
        Intent intent = new Intent(host, MultiplePicturesBrowserActivity.class);
        // The list goes under the key "image_url", and INTENT_KEY_SELECT set to 1 selects the
        // second picture.
        intent.putParcelableArrayListExtra("image_url", images);
        intent.putExtra(MultiplePicturesBrowserActivity.INTENT_KEY_SELECT, 1);
        MultiplePicturesBrowserActivity browser = Robolectric.buildActivity(MultiplePicturesBrowserActivity.class, intent)
                .setup().get();

        TextView indicator = browser.findViewById(R.id.image_browser_pageindicator);
        ViewPager pager = browser.findViewById(R.id.ViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The indicator counts from one: selected index 1 out of 3 reads "2/3".
        assertEquals("2/3", indicator.getText().toString());

        // Without smooth scrolling the page changes at once, and the indicator updates without any
        // idling: index 2 reads "3/3".
        pager.setCurrentItem(2, false);
        assertEquals("3/3", indicator.getText().toString());
    }
}
