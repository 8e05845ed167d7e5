/*
 * Drives the app's share paths under Robolectric with BaseApplication as the application. Each
 * outcome goes to one ShareListener, which appends a short tag to `heard`, so every test asserts
 * on that ordered list. The paths covered are the share sheet's QQ button, copying the link, a
 * share through SocialShare that fails to start any activity, and ShareResponseHandler's parsing
 * of server answers. SocialShare.release runs after every test.
 */
package common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.rap.R;
import com.baidu.rap.app.share.CommonShareManager;

import common.share.social.core.MediaType;
import common.share.social.share.ShareContent;
import common.share.social.share.SocialShare;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's share sheet hands a share to the channel's app; a share started from a share screen closes the screen
 * and the caller hears the outcome, which is also written on the content ("0" failed). Answers of the share server reach the listener as
 * results or errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShareTest {

    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    private final ShareListener listener = new ShareListener() {
        @Override
        public void onError(BaiduException e) {
            // Errors are recorded as "error <code> <message>"; the assertions below match on this
            // exact format.
            heard.add("error " + e.getErrorCode() + " " + e.getMessage());
        }

        @Override
        public void onComplete() {
            heard.add("complete");
        }

        @Override
        public void onComplete(JSONArray response) {
            heard.add("array " + response);
        }

        @Override
        public void onComplete(JSONObject response) {
            heard.add("object " + response);
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }
    };

    @After
    public void release() {
        SocialShare.release();
    }

    private ShareContent content(MediaType type) {
        ShareContent content = new ShareContent();
        // The media type is stored as its string form.
        content.setShareMediaType(type.toString());
        content.setTitle("My battle");
        content.setContent("Listen to this");
        content.setLinkUrl("https://example.invalid/v/1");
        return content;
    }

    private void share(Activity activity, ShareContent content) {
        // The listener is wrapped twice. ActivityShareCallback is bound to the activity, which the
        // failure test sees finishing. ShareCallbackWrapper holds the content on which the result
        // is written.
        SocialShare.getInstance(activity).share(content,
                new ShareCallbackWrapper(new ActivityShareCallback(activity, listener), content));
    }

    /** The app's share sheet: QQ takes the share, and as QQ answers nothing the share counts as done later. */
    @Test
    public void shareSheetHandsTheLinkToQqAndReportsSuccessLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.0";
        // Installing a QQ package in the shadow package manager lets the sheet's QQ target
        // resolve, and the sent intent be addressed to it.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        CommonShareManager manager = new CommonShareManager(activity)
                .setTitle("My battle").setSummary("Listen to this").setLinkUrl("https://example.invalid/v/1")
                .setImgDownUrl("")
                .setShareSuccessListener(() -> heard.add("success"));

        manager.showDialog(activity);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.share_qq).performClick();

        // Returns the intent that the QQ click started.
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // The text sent is the title, summary and link, joined with newlines.
        assertEquals("My battle\nListen to this\nhttps://example.invalid/v/1",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // Nothing is reported right after the hand-off. Only after the main looper advances 5
        // seconds does the success listener fire.
        assertEquals("[]", heard.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[success]", heard.toString());
    }

    /** Copying the link of a share that has only its link set puts that link on the clipboard. */
    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonShareManager manager = new CommonShareManager(activity)
                .setTitle("My battle").setLinkUrl("https://example.invalid/v/1")
                .setShareSuccessListener(() -> heard.add("success"));

        // Unlike the sheet path, success is reported at once here, without idling the looper.
        manager.copyLinkToClipboard();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.invalid/v/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[success]", heard.toString());
    }

    @Test
    public void failedShareIsMarkedOnTheContentAndReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With this on, startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, which is what makes the share fail.
        shadowOf(activity.getApplication()).checkActivities(true); // no app takes the share here
        ShareContent content = content(MediaType.SINAWEIBO);
        share(activity, content);

        // The failure marks the content with "0", finishes the activity and reports one error with
        // code 0 that carries the exception's text.
        assertEquals("0", content.getShareResult());
        assertTrue(activity.isFinishing());
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("error 0 android.content.ActivityNotFoundException"));
    }

    @Test
    public void serverAnswersReachTheListenerAsResultsOrErrors() throws Exception {
        ShareResponseHandler handler = new ShareResponseHandler(MediaType.QZONE, "upload", listener);
        // The five answers give five outcomes. A numeric error_code becomes an error with that
        // code, whose message is JSON carrying mediatype. A non-numeric error_code becomes error 0
        // naming "upload". A plain object gains a mediatype field. An array passes through
        // unchanged. Text that isn't JSON becomes error 0 from a JSONException.
        handler.onSuccess("{\"error_code\":110,\"error_msg\":\"expired\"}");
        handler.onSuccess("{\"error_code\":\"x\"}");
        handler.onSuccess("{\"id\":7}");
        handler.onSuccess("[1,2]");
        handler.onSuccess("busy");

        assertEquals(5, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("error 110 "));
        // The message after the code prefix parses as JSON and names the media type as "qzone".
        assertEquals("qzone", new JSONObject(heard.get(0).substring("error 110 ".length())).getString("mediatype"));
        assertEquals("error 0 response format for upload invalid", heard.get(1));
        assertEquals("object {\"id\":7,\"mediatype\":\"qzone\"}", heard.get(2));
        assertEquals("array [1,2]", heard.get(3));
        assertTrue(heard.get(4), heard.get(4).startsWith("error 0 org.json.JSONException"));
    }
}
