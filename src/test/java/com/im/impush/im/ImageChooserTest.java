/*
 * Robolectric tests that put two files in a temporary DCIM/Camera folder, serve them through a
 * fake media store, and drive ImageChooseActivity and ImageBrowseActivity through their views.
 * putImages runs before each test: it writes the files, fills the static images array and
 * registers MediaProvider. The provider's query reads that array. loadedGrid then steps the main
 * looper until the chooser's grid has an adapter, which only appears once the album query has
 * returned.
 */
package com.im.impush.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.baidu.hao123.framework.BaseApplication;
import com.im.impush.R;
import com.im.impush.im.imagechooser.ImageBrowseActivity;
import com.im.impush.im.imagechooser.ImageChooseActivity;
import com.im.impush.im.imagechooser.SelectionManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The chat's image chooser: it lists the device's images (the media store) of the camera folder;
 * checking one counts it on the send button and sending closes with the selection; the browser
 * opens on the tapped image showing whether it is selected, and unchecking it there drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImageChooserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Static because Robolectric creates the provider instance, so the test can reach it only
     * through shared state; while the array is empty a query returns no rows.
     */
    private static String[] images = new String[0];

    /** The device's media store, holding the images the test put there. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A test holding this lock keeps the albums from loading.
            synchronized (MediaProvider.class) {
                // Only the id and path columns are offered, and ids start at 1, so images[0]
                // becomes row id 1 and images[1] row id 2.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DATA});
                for (int i = 0; i < images.length; i++) {
                    cursor.addRow(new Object[]{i + 1, images[i]});
                }
                return cursor;
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void putImages() throws Exception {
        // Both files share this one folder, which is why the folder list later counts exactly one
        // album.
        File camera = folder.newFolder("DCIM", "Camera");
        images = new String[]{image(camera, "a.jpg"), image(camera, "b.jpg")};
        // Registering under MediaStore.AUTHORITY routes the activity's media queries to
        // MediaProvider instead of finding no provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static String image(File dir, String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 512 bytes give each file a nonzero size on disk.
            out.write(new byte[512]);
        }
        return f.getAbsolutePath();
    }

    private static GridView loadedGrid(Activity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.imageschooser_lv);
        // At most 100 rounds of 20 ms, about two seconds; the grid is returned even if its adapter
        // is still null, so the caller's assertion fails instead of the test hanging.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void choosesImagesAndSendsTheSelection() throws Exception {
        // setup() takes the activity through create, start and resume, which starts the album
        // load.
        ImageChooseActivity activity = Robolectric.buildActivity(ImageChooseActivity.class).setup().get();
        GridView grid = loadedGrid(activity);
        assertEquals(2, grid.getAdapter().getCount());

        // A cell built by the adapter itself, with a throwaway parent, so clicking its check box
        // goes through the adapter's own listener.
        View cell = grid.getAdapter().getView(0, null, new FrameLayout(activity));
        CheckBox check = cell.findViewById(R.id.imagechooser_item_check);
        check.performClick();
        Button send = activity.findViewById(R.id.imageschooser_lv_layout).findViewById(R.id.imagechooser_send);
        // One checked image turns the send label into its base text followed by "(1)".
        assertEquals(activity.getString(R.string.imagechooser_send) + "(1)", send.getText().toString());
        // The path is read before send is clicked and checked against ".jpg" at the end.
        String chosen = SelectionManager.getSelectedPaths().get(0);

        send.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(chosen.endsWith(".jpg"));
    }

    @Test
    public void folderListOpenedBeforeTheAlbumsLoadedShowsThemOnceLoaded() throws Exception {
        ImageChooseActivity activity;
        // While this lock is held, MediaProvider.query cannot run, so the back button opens the
        // folder list before any album has loaded. Leaving the block lets the query finish.
        synchronized (MediaProvider.class) {
            activity = Robolectric.buildActivity(ImageChooseActivity.class).setup().get();
            activity.findViewById(R.id.imageschooser_lv_layout).findViewById(R.id.imagechooser_back).performClick();
        }
        loadedGrid(activity);

        GridView folders = activity.findViewById(R.id.imageschooser_gv);
        // One folder, because both images sit in DCIM/Camera.
        assertEquals(1, folders.getAdapter().getCount());
    }

    @Test
    public void theBrowserShowsAndChangesTheSelection() throws Exception {
        ImageChooseActivity chooser = Robolectric.buildActivity(ImageChooseActivity.class).setup().get();
        GridView grid = loadedGrid(chooser);
        View cell = grid.getAdapter().getView(1, null, new FrameLayout(chooser));
        ((CheckBox) cell.findViewById(R.id.imagechooser_item_check)).performClick();
        // Image 1 was checked just before, so the browser opened on it must show it as selected.
        grid.performItemClick(cell, 1, 1);

        Intent browse = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // Building the browser from the started intent hands it the intent's extras.
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        CheckBox selected = browser.findViewById(R.id.imagechooser_selected);
        assertTrue(selected.isChecked());

        selected.performClick();
        assertFalse(selected.isChecked());
        // Zero, because image 1 was the only image selected in this test and the browser's check
        // box has just dropped it.
        assertEquals(0, SelectionManager.getSelectedCount());
    }
}
