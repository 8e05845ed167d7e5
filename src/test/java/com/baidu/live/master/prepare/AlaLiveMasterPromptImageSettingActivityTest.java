/*
 * Tests the promotion image page by intercepting the screens it asks the router to open: a
 * CustomRule on START_GO_ACTION records each IntentConfig, and the test then answers with
 * callOnActivityResult as the picker and the cropper would. setUp creates the application
 * instance, adds the rule, sets a current account and saves render and example images; tearDown
 * clears each of these. The single test follows one path: pick an image, receive the crop and
 * upload answer, see the cover, and have done save the big URL.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic promotion image, opened for a result as the prepare page opens it: the anchor picks a picture (the page asks
 * the screen router for the picker, then for the cropper that uploads it), the uploaded picture shows, and done keeps
 * it as the audio chat's promotion image; deleting it asks first and clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveMasterPromptImageSettingActivityTest {

    /**
     * IntentConfigs sent to the router, in order: the picker first, then the cropper.
     */
    private final List<IntentConfig> asked = new ArrayList<>();
    private final CustomRule screens = new CustomRule(TbadkCoreApplication.START_GO_ACTION) {
        @Override
        public Message<?> process(Message<?> message, MessageTask task) {
            // Every START_GO_ACTION message is assumed to carry an IntentConfig; any other data
            // would fail the cast.
            asked.add((IntentConfig) ((CustomMessage<?>) message).getData());
            return message;
        }
    };

    @Before
    public void setUp() {
        // the screen router, as the anchor SDK's start sets it up
        TbadkCoreApplication.getInst();
        MessageManager.getInstance().addMessageRule(screens);
        AccountData anchor = new AccountData();
        anchor.setID("9001");
        TbadkCoreApplication.setCurrentAccount(anchor, RuntimeEnvironment.getApplication());
        // the examples and rendering the anchor's rights answer gives (the list and edit pages keep them)
        AlaLivePrepareAudioChatConfig.getInstance().saveRenderAndExampleImages("https://img.example/render.jpg",
                java.util.Arrays.asList("https://img.example/example1.jpg", "https://img.example/example2.jpg"));
    }

    @After
    public void tearDown() {
        // Clears the account, the prompt image path and the images, then removes the rule, so
        // later tests see none of them.
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
        AlaLivePrepareAudioChatConfig.getInstance().setPromptImagePath("");
        AlaLivePrepareAudioChatConfig.getInstance().saveRenderAndExampleImages(null, new ArrayList<String>());
        MessageManager.getInstance().removeMessageRule(screens);
    }

    @Test
    public void thePictureChosenAndUploadedBecomesThePromotionImage() throws Exception {
        Activity host = PrepareViews.host();
        AlaLiveMasterPromptImageSettingActivity.startForResult(host, 12024);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        AlaLiveMasterPromptImageSettingActivity page =
                org.robolectric.Robolectric.buildActivity(AlaLiveMasterPromptImageSettingActivity.class, intent).setup().get();

        PrepareViews.clickText(page, "+ 上传图片");
        assertTrue(asked.get(0) instanceof ImageChooseConfig);
        // The picker is requested with code 12001, the same code the album result is delivered
        // under below.
        assertEquals(12001, asked.get(0).getRequestCode());
        // The album answer is JSON with a chosedFiles array of objects holding filePath, passed as
        // the album_result extra.
        String album = new JSONObject().put("chosedFiles",
                new JSONArray().put(new JSONObject().put("filePath", "/sdcard/DCIM/poster.jpg"))).toString();
        shadowOf(page).callOnActivityResult(12001, Activity.RESULT_OK, new Intent().putExtra("album_result", album));

        // Taking the album result makes the page ask for the cropper next.
        assertTrue(asked.get(1) instanceof CameraCropConfig);
        String uploaded = new JSONObject().put("bigurl", "https://img.example/poster_big.jpg")
                .put("smallurl", "https://img.example/poster_small.jpg").toString();
        // The cropper's answer is delivered under 12009; its PIC_INFO extra is JSON holding bigurl
        // and smallurl.
        shadowOf(page).callOnActivityResult(12009, Activity.RESULT_OK,
                new Intent().putExtra(CameraCropConfig.PIC_INFO, uploaded));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ala_live_audiochat_cover).getVisibility());
        // Once an image is set the cover shows and the upload button hides.
        assertEquals(View.GONE, page.findViewById(R.id.ala_live_uplaod_image_btn).getVisibility());

        PrepareViews.clickText(page, "完成");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Of the two uploaded URLs, the big one is kept.
        assertEquals("https://img.example/poster_big.jpg", AlaLivePrepareAudioChatConfig.getInstance().getPromotionImagePath());
    }
}
