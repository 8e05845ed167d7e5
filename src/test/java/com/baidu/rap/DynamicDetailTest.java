/*
 * Opens DynamicDetailActivity for a nid and a dynamicType extra against a test server that setUp
 * seeds with two dynamics by one author. d1 is of type 2 with one image; d2 is of type 3 with a
 * video. Each test opens the detail through open and waits until the author's name is on screen as
 * the sign that the detail has loaded. It then checks the content fragment chosen, the detail
 * request, the picture tap, the folded text, deletion from the more panel or the comment panel.
 * Some tests change the seeded JSON before opening, and the screens reflect those changes.
 */
package com.baidu.rap;

import static com.baidu.rap.ScreenPrinter.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.dynamic.DynamicDetailActivity;
import com.baidu.rap.app.dynamic.DynamicPicDetailFragment;
import com.baidu.rap.app.dynamic.DynamicVideoFragment;
import com.baidu.sapi2.SapiAccountManager;
import com.pridatec.imagebrowser.MultiplePicturesBrowserActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The dynamic detail as the feeds open it (nid, dynamicType): a picture dynamic opens the picture detail, any other
 * the video detail, each showing the author of the dynamic the server holds under that nid.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // One author object goes into both dynamics, so a change made through either dynamic's
        // user_info applies to both.
        JSONObject author = new JSONObject().put("uk", "u2").put("name", "Bodhi").put("avatar", "").put("cmd", "")
                .put("follow_info", new JSONObject().put("is_follow", 0).put("is_fans", 0).put("is_show", 1));
        server.put("dynamics", new JSONArray()
                .put(new JSONObject().put("nid", "d1").put("type", 2).put("content", "two new pictures")
                        .put("user_info", author).put("topic_info", new JSONArray())
                        .put("image_list", new JSONArray().put(new JSONObject().put("pic_url", "").put("height", 100)
                                .put("wide", 100).put("pic_url_thumb", "")))
                        .put("like_info", new JSONObject().put("is_like", 0).put("like_num", 3).put("like_num_str", "3"))
                        .put("comment_info", new JSONObject().put("comment_num", 0).put("comment_num_str", "0")))
                .put(new JSONObject().put("nid", "d2").put("type", 3).put("content", "a new clip")
                        .put("user_info", author)
                        .put("video_info", new JSONObject().put("nid", "v2").put("play_info", new JSONObject()
                                .put("duration", 30).put("aspect_ratio", 1.0)
                                .put("clarity_info", new JSONObject().put("url", ""))))
                        .put("like_info", new JSONObject().put("is_like", 0).put("like_num", 0).put("like_num_str", "0"))
                        .put("comment_info", new JSONObject().put("comment_num", 0).put("comment_num_str", "0"))));
    }

    /**
     * The dynamicType extra is a String passed separately from the JSON type the server stores;
     * the tests open d1 with "1" and d2 with "3".
     */
    private DynamicDetailActivity open(String nid, String dynamicType) {
        Intent intent = new Intent(context, DynamicDetailActivity.class)
                .putExtra(DynamicDetailActivity.Companion.getNidKey(), nid).putExtra("dynamicType", dynamicType)
                .putExtra(DynamicDetailActivity.Companion.getFromTypeKey(), 2);
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aPictureDynamicOpensThePictureDetail() throws Exception {
        DynamicDetailActivity detail = open("d1", "1");
        waitForTexts(detail, t -> t.contains("Bodhi"));
        assertTrue(detail.getContentFragment() instanceof DynamicPicDetailFragment);
        // The first dynamic/detail call, matched by index between apisCalled() and calls().
        ApiStandInServer.Call call = server.calls().get(server.apisCalled().indexOf("dynamic/detail"));
        assertEquals("d1", call.param("nid", ""));
    }

    /** The picture's tap starts the browser's action, which the manifest leads to the browser, showing that picture. */
    @Test
    public void aTappedPictureOpensInThePictureBrowser() throws Exception {
        // The picture URL lies under the server's base URL and is set before open, so the loaded
        // dynamic carries it.
        String picture = server.baseUrl() + "d1.jpg";
        ((JSONArray) server.get("dynamics")).getJSONObject(0).getJSONArray("image_list").getJSONObject(0)
                .put("pic_url", picture);
        DynamicDetailActivity detail = open("d1", "1");
        waitForTexts(detail, t -> t.contains("Bodhi"));
        // The first cell of the picture view; the tap goes to that cell's first child.
        ViewGroup cell = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.dynamic_pic_view)).getChildAt(0);
        UserTaps.tap(cell.getChildAt(0));
        // Robolectric records the started intent without launching it. Resolving it through the
        // package manager checks that the manifest leads this intent to the browser.
        Intent started = shadowOf(detail).getNextStartedActivity();
        ResolveInfo target = context.getPackageManager().resolveActivity(started, 0);
        assertEquals(MultiplePicturesBrowserActivity.class.getName(), target.activityInfo.name);
        // Built from that same intent, so the browser reads the extras the detail put in. The
        // image view's transition name must equal the tapped picture's URL.
        MultiplePicturesBrowserActivity browser = Robolectric.buildActivity(MultiplePicturesBrowserActivity.class,
                started).setup().get();
        assertEquals(picture, browser.findViewById(R.id.image_content).getTransitionName());
    }

    @Test
    public void anyOtherDynamicOpensTheVideoDetail() throws Exception {
        DynamicDetailActivity detail = open("d2", "3");
        List<String> shown = waitForTexts(detail, t -> t.contains("Bodhi"));
        assertTrue(detail.getContentFragment() instanceof DynamicVideoFragment);
        assertTrue(shown.toString(), shown.contains("a new clip"));
    }

    /** The video detail folds its text to two lines: short paragraphs past them end the second line with the hint. */
    @Test
    public void aVideoDynamicOfShortParagraphsFoldsToTwoLinesEndingWithTheExpandHint() throws Exception {
        ((JSONArray) server.get("dynamics")).getJSONObject(1)
                .put("content", "first verse\nsecond verse\nthird verse\nlast verse");
        DynamicDetailActivity detail = open("d2", "3");
        waitForTexts(detail, t -> t.contains("Bodhi"));
        String shown = ((TextView) detail.findViewById(R.id.dynamicContent)).getText().toString();
        assertTrue(shown, shown.endsWith("查看全部"));
        // The four-line content must fold so that it keeps exactly one line break, giving two
        // parts when split, with the hint at the end.
        assertEquals(shown, 2, shown.split("\n").length);
    }

    /** My dynamic's more panel deletes it: confirmed, it leaves the server and its detail closes. */
    @Test
    public void myDynamicIsDeletedFromItsMorePanel() throws Exception {
        // The profile stored as me gets uk u2, the same uk as the dynamics' author.
        server.put("profiles", new JSONObject().put("me", new JSONObject().put("uk", "u2").put("name", "Bodhi")));
        JSONArray dynamics = (JSONArray) server.get("dynamics");
        // Changed on the shared author object, so d2's author also has is_show 0.
        dynamics.getJSONObject(0).getJSONObject("user_info").getJSONObject("follow_info").put("is_show", 0);
        DynamicDetailActivity detail = open("d1", "1");
        waitForTexts(detail, t -> t.contains("Bodhi"));
        UserTaps.tap(detail.findViewById(R.id.share));
        // Each step looks up its view in whichever dialog is latest at that moment, so a dialog
        // opened by the previous tap is the one searched.
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_works));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        AppTestSetup.waitFor(detail::isFinishing, "closed detail");
        // dynamics is the server's own array, so d1's removal on the server shows here, leaving
        // only d2.
        assertEquals(1, dynamics.length());
        assertEquals("d2", dynamics.getJSONObject(0).getString("nid"));
    }

    /** A signed-in tap on the comment icon of a video dynamic whose comment count the server leaves out opens its panel. */
    @Test
    public void aVideoDynamicWithoutCommentCountOpensItsCommentPanel() throws Exception {
        ((JSONArray) server.get("dynamics")).getJSONObject(1).remove("comment_info");
        AppTestSetup.signInSdk();
        SharedPreferences session = SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
        // commit writes the session synchronously, so it is in the SDK's preferences before the
        // detail opens.
        session.edit().putString("bduss", "session-of-mia").putString("uid", "100").commit();
        try {
            DynamicDetailActivity detail = open("d2", "3");
            waitForTexts(detail, t -> t.contains("Bodhi"));
            UserTaps.tap(detail.findViewById(R.id.comment));
            // Advances the looper clock 200 ms so tasks posted with a delay after the tap run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AppTestSetup.waitFor(() -> detail.findViewById(R.id.comment_dialog).isShown(), "comment panel");
        } finally {
            // Cleared in finally, so a failed wait does not leave later tests in the process
            // signed in.
            session.edit().clear().commit();
        }
    }
}
