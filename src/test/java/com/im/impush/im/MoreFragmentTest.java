/*
 * Robolectric tests that attach MoreFragment to a bare FragmentActivity and click its grid cells
 * by title. The tests share host, which openPanel() sets and tapAction() reads. One test expects
 * two actions, and expects the album to start ImageChooseActivity for a result. The other logs in
 * with type 0 first and expects nothing to start, with a toast showing the not_account_login
 * string instead.
 */
package com.im.impush.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.ResourceIds;
import com.im.impush.R;
import com.im.impush.im.imagechooser.ImageChooseActivity;
import com.im.impush.im.ui.input.MoreFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat's "more" panel: it offers the camera and the album; the album opens the image chooser
 * for the chat screen's result; a device (not a user's) IM login gets the sign-in tip instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreFragmentTest {

    /**
     * Set by openPanel(); tapAction() reads strings from it, and the tests read the activities it
     * started through its shadow.
     */
    private FragmentActivity host;

    private GridView openPanel() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container's id is the grid's id plus one, so the two never share an id and the
        // lookup at the end finds the grid, not the container.
        container.setId(R.id.bd_im_chat_gridview + 1);
        host.setContentView(container);
        // commitNow() attaches the fragment and builds its views before the grid is looked up.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), MoreFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(R.id.bd_im_chat_gridview);
    }

    /**
     * Builds each cell again through adapter.getView() with no recycled view and compares its
     * title with the resource string. It clicks the image of the first match and stops; if no
     * title matches, it fails the test.
     */
    private void tapAction(GridView grid, int titleRes) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View cell = grid.getAdapter().getView(i, null, grid);
            TextView title = cell.findViewById(R.id.bd_im_chat_item_title);
            if (title.getText().toString().equals(host.getString(titleRes))) {
                cell.findViewById(R.id.bd_im_chat_item_img).performClick();
                return;
            }
        }
        throw new AssertionError("no action " + host.getString(titleRes));
    }

    @After
    public void signOut() {
        // Logging out after each test keeps one test's IM login from reaching the next.
        BIMManager.logout(null);
    }

    @Test
    public void theAlbumOpensTheImageChooser() {
        GridView grid = openPanel();
        assertEquals(2, grid.getAdapter().getCount());
        tapAction(grid, R.string.bd_im_photo_album);
        // The album is expected to start its activity for a result, so the for-result queue is
        // read rather than the plain one.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ImageChooseActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aDeviceLoginGetsTheSignInTip() {
        // Login type 0 with account "12345"; the panel is expected to treat this as a device
        // login.
        BIMManager.login(RuntimeEnvironment.getApplication(), "12345", "", 0, null);
        GridView grid = openPanel();
        tapAction(grid, R.string.bd_im_photo_album);
        // No activity started: the tip replaces the chooser.
        assertNull(shadowOf(host).getNextStartedActivity());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ResourceIds.IdRes2.toast_text);
        assertEquals(host.getString(R.string.not_account_login), toast.getText().toString());
    }
}
