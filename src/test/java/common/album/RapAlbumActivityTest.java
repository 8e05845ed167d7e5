/*
 * Runs the album activity against a fake media store registered under MediaStore.AUTHORITY, whose
 * fixed rows make the counts and folder groupings known in advance. Each test fills a scheme model
 * the way one caller does and passes it as the "data" extra. It then waits, idling the looper and
 * sleeping, until the grid has an adapter. Finally it checks the grid and folder counts and what a
 * tap does. A single-select image tap returns the image's content URI as the result and finishes
 * the activity. In multi-select mode, both a photo tap and the bottom preview button start the
 * preview activity for a result. SelectUtil keeps its selection statically, so setUp clears it
 * before each test.
 */
package common.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.searchbox.ugc.activity.LocalPhotoPreviewActivity;
import com.baidu.searchbox.ugc.model.GroupFolder;
import com.baidu.searchbox.ugc.utils.ResourceUtils;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;

import common.album.adapter.AlbumAdapter;
import common.album.model.RapAlbumSchemeModel;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The album picker as the profile page opens it: it lists the device's images from the media
 * store, grouped by folder, and hands the tapped image back the way the caller reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RapAlbumActivityTest {

    /** The media store as the album queries it: three images and four videos, each in two folders. */
    public static class FakeMediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds a cursor with exactly the requested columns and picks rows from the URI path: a
         * path containing "images" gets three image rows, one containing "video" gets four video
         * rows, and anything else gets an empty cursor. Selection and sort arguments are not used,
         * so rows come back in insertion order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                // Two of the three images share the Camera folder and one sits in Shots, which
                // gives the folder list two folder rows after the all-images row.
                addImage(cursor, projection, 31, "/sdcard/DCIM/Camera/a.jpg");
                addImage(cursor, projection, 32, "/sdcard/Pictures/Shots/b.png");
                addImage(cursor, projection, 33, "/sdcard/DCIM/Camera/c.jpg");
            } else if (uri.getPath().contains("video")) {
                // One video is in Camera and three are in Clips, so the Clips folder holds three
                // items.
                addImage(cursor, projection, 41, "/sdcard/DCIM/Camera/v1.mp4");
                addImage(cursor, projection, 42, "/sdcard/Movies/Clips/v2.mp4");
                addImage(cursor, projection, 43, "/sdcard/Movies/Clips/v3.mp4");
                addImage(cursor, projection, 44, "/sdcard/Movies/Clips/v4.mp4");
            }
            return cursor;
        }

        /**
         * Fills one row in projection order by matching each column name. The id and path are
         * copied in, the MIME type is chosen from the file extension alone, the size is fixed at
         * 2048 and the duration at 30000. Any other requested column gets 1080. A switch on
         * strings works here because the MediaStore column names are compile-time constants.
         */
        protected static void addImage(MatrixCursor cursor, String[] projection, long id, String path) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Images.Media._ID: row[i] = id; break;
                    case MediaStore.Images.Media.DATA: row[i] = path; break;
                    case MediaStore.Images.Media.MIME_TYPE: row[i] = path.endsWith("png") ? "image/png" : "image/jpeg"; break;
                    case MediaStore.Images.Media.SIZE: row[i] = 2048L; break;
                    case MediaStore.Video.Media.DURATION: row[i] = 30000L; break;
                    default: row[i] = 1080;
                }
            }
            cursor.addRow(row);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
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
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The storage permission is granted before any activity starts, so a permission check made
        // during setup finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under MediaStore.AUTHORITY makes the application's content resolver answer
        // MediaStore URIs from the fake provider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        SelectUtil.clear();
    }

    @Test
    public void listsDeviceImagesByFolderAndReturnsTheTappedOne() {
        // As MineUserInfoFragment opens it for a new avatar: one image, single select.
        RapAlbumSchemeModel model = new RapAlbumSchemeModel();
        // from 0 lists images, as the image counts below show, while openVideos passes 1 to list
        // videos.
        model.from = 0;
        model.supportSingleSelect = true;
        model.maxSelected = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RapAlbumActivity.class);
        // The cast chooses the Serializable overload of putExtra.
        intent.putExtra("data", (Serializable) model);
        ActivityController<RapAlbumActivity> controller = Robolectric.buildActivity(RapAlbumActivity.class, intent).setup();
        RapAlbumActivity activity = controller.get();

        RecyclerView grid = activity.findViewById(ResourceUtils.getResIdByName("rap_album_item_rv"));
        waitForAdapter(grid);
        // All three images appear in the default folder, which spans both the Camera and Shots
        // folders.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("所有照片", ((TextView) activity.findViewById(ResourceUtils.getResIdByName("rap_album_name"))).getText().toString());

        // The folder list: all images first, then one row per folder.
        ListView folders = activity.findViewById(ResourceUtils.getResIdByName("rap_album_album_list"));
        // Three rows: the all-images row, then Camera and Shots.
        assertEquals(3, folders.getAdapter().getCount());

        // Measuring and laying out the grid at full screen makes it create its cells. Child 0 is
        // then the cell for the first cursor row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View firstCell = grid.getChildAt(0);
        assertNotNull(firstCell);
        // This clicks the image itself rather than its check box; in single-select mode that picks
        // the image and returns it.
        firstCell.findViewById(ResourceUtils.getResIdByName("ugc_img")).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(RapAlbumActivity.RAP_IMAGE_PIC_COMPLETE, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<String> result = (List<String>) shadow.getResultIntent().getSerializableExtra(RapAlbumActivity.RAP_IMAGE_RESULT);
        // Newest first as the media store sorts them; the first row is image 31.
        assertEquals(Arrays.asList(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "31").toString()), result);
        // The activity finishes itself right after it sets the result.
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void tappingAPhotoWhilePickingSeveralOpensItsPreview() {
        RecyclerView grid = openPhotosToPickSeveral();
        // The grid was inflated inside the activity, so its context is that activity, which saves
        // the helper from returning both.
        RapAlbumActivity activity = (RapAlbumActivity) grid.getContext();
        // In multi-select mode, tapping the photo opens a preview instead of picking the photo.
        grid.getChildAt(0).findViewById(ResourceUtils.getResIdByName("ugc_img")).performClick();

        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the photo preview never opened", preview);
        assertEquals(LocalPhotoPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(AlbumAdapter.RAP_PHOTO_PREVIEW_REQUEST, preview.requestCode);
        // The preview starts at the tapped cell, position 0, and is told it was opened from the
        // album grid.
        assertEquals(0, preview.intent.getIntExtra("position", -1));
        assertEquals("album", preview.intent.getStringExtra("from"));
    }

    @Test
    public void theBottomPreviewButtonOpensThePreviewOfThePickedPhotos() {
        RecyclerView grid = openPhotosToPickSeveral();
        RapAlbumActivity activity = (RapAlbumActivity) grid.getContext();
        // The pick checks that the image's content can be read.
        shadowOf(activity.getContentResolver()).registerInputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "31"), new ByteArrayInputStream(new byte[1]));
        // The check box does the picking, and exactly one photo must now be selected.
        grid.getChildAt(0).findViewById(ResourceUtils.getResIdByName("ugc_selected_check")).performClick();
        assertEquals(1, SelectUtil.getSelectedCount());

        activity.findViewById(ResourceUtils.getResIdByName("rap_album_bottom_preview_tv")).performClick();

        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the preview of the picked photos never opened", preview);
        assertEquals(LocalPhotoPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        // This checks the exact request code passed to the preview activity for the bottom button.
        assertEquals(32770, preview.requestCode);
        assertEquals("bottomPreview", preview.intent.getStringExtra("from"));
    }

    @Test
    public void listsDeviceVideosGroupedOrFlatAsTheCallerAsks() {
        // As the upload scheme opens it: videos, grouped by folder.
        RecyclerView grid = openVideos(true);
        // All four videos appear in the default folder, which spans both Camera and Clips.
        assertEquals(4, grid.getAdapter().getItemCount());
        RapAlbumActivity activity = (RapAlbumActivity) grid.getContext();
        ListView folders = activity.findViewById(ResourceUtils.getResIdByName("rap_album_album_list"));
        // Three rows: the all-videos row, then Camera and Clips.
        assertEquals(3, folders.getAdapter().getCount());
        // The Clips row is found by name rather than by fixed index, since the folder order is not
        // asserted.
        int clips = -1;
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if ("Clips".equals(((GroupFolder) folders.getAdapter().getItem(i)).mFolderName)) {
                clips = i;
            }
        }
        // The simulated click passes no view and uses the row position as the id as well.
        folders.performItemClick(null, clips, clips);
        // After choosing Clips, the grid shows only v2, v3 and v4, and the title switches to the
        // folder name.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Clips", ((TextView) activity.findViewById(ResourceUtils.getResIdByName("rap_album_name"))).getText().toString());

        // Ungrouped: one flat list of every video.
        assertEquals(4, openVideos(false).getAdapter().getItemCount());
    }

    /**
     * Opens a new activity on every call, with videos in single-select mode. groupVideos true
     * groups the videos by folder, and false gives one flat list.
     */
    private static RecyclerView openVideos(boolean groupVideos) {
        RapAlbumSchemeModel model = new RapAlbumSchemeModel();
        model.from = 1;
        model.supportSingleSelect = true;
        model.maxSelected = 1;
        model.groupVideos = groupVideos;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RapAlbumActivity.class);
        intent.putExtra("data", (Serializable) model);
        RapAlbumActivity activity = Robolectric.buildActivity(RapAlbumActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(ResourceUtils.getResIdByName("rap_album_item_rv"));
        waitForAdapter(grid);
        return grid;
    }

    private static RecyclerView openPhotosToPickSeveral() {
        // As PhotoChooseView opens it from the publisher: images, several at a time.
        UgcSchemeModel model = new UgcSchemeModel();
        // No cast is needed here, and the publish launch source with no select limits set gives
        // multi-select mode, as the tests that use this helper show.
        model.from = 0;
        model.launchFrom = "publish";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RapAlbumActivity.class);
        intent.putExtra("data", model);
        RapAlbumActivity activity = Robolectric.buildActivity(RapAlbumActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(ResourceUtils.getResIdByName("rap_album_item_rv"));
        waitForAdapter(grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Asserting that a first cell exists guarantees that callers have a cell to click.
        assertNotNull(grid.getChildAt(0));
        return grid;
    }

    /**
     * Waits up to 10 s of wall-clock time. Each round idles the main looper to run posted
     * callbacks, then sleeps 10 ms so any background work can post its result. If the thread is
     * interrupted, the flag is set again and the method returns early. The final assertion fails
     * if the adapter never appeared.
     */
    private static void waitForAdapter(RecyclerView grid) {
        long deadline = System.currentTimeMillis() + 10000;
        while (grid.getAdapter() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertNotNull("the album never listed the media", grid.getAdapter());
    }
}
