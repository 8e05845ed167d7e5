/*
 * Drives the tag editor against a PrepareServer whose "labels" answer holds three labels, and
 * collects the tag string of each AlaLiveFuncConfigMsg posted under id 2913188. The page is opened
 * with "街舞" as the existing tag. Text typed into the EditText inside the flow layout sends a
 * lookup carrying the text as "label", and the answers fill the recommend RecyclerView. The first
 * test takes a recommendation and saves. The second fires two lookups back to back and checks that
 * the list reflects the later text.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tag editor, opened as the order page's tag row opens it: typed text asks the server for known tags, the one
 * the anchor takes becomes a tag, and the tags go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveTagEditActivityTest {

    private final PrepareServer server = new PrepareServer();
    private final List<String> sent = new ArrayList<>();
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            sent.add(((AlaLiveFuncConfigMsg) responsedMessage).getTags());
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // For "说唱" the recommend list ends with two items; position 1, taken below, turns out to
        // be "说唱新人".
        server.server.put("labels", new JSONArray().put("说唱").put("说唱新人").put("街舞"));
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(configListener);
        server.stop();
    }

    @Test
    public void aRecommendedTagTakenGoesBackWithTheOthers() throws Exception {
        Activity host = PrepareViews.host();
        AlaLiveTagEditActivity.startTagEdit(host, "街舞", false);
        AlaLiveTagEditActivity page = PrepareViews.openFrom(host, AlaLiveTagEditActivity.class);
        EditText input = tagInput(page);
        input.setText("说唱");
        RecyclerView recommend = page.findViewById(R.id.ala_act_live_tag_recycler_recommend);
        // The adapter may not exist until the first answer arrives, hence the null check before
        // counting items.
        PrepareServer.waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 2);
        // The first recorded call carries the typed text unchanged as its "label" parameter.
        assertEquals("说唱", server.server.calls().get(0).param("label", null));

        // A RecyclerView binds no children until measured and laid out, so without these two calls
        // findViewHolderForAdapterPosition would return null.
        recommend.measure(0, 0);
        recommend.layout(0, 0, 1080, 1920);
        recommend.findViewHolderForAdapterPosition(1).itemView.performClick();
        PrepareViews.clickText(page, "保存");
        // Advancing the main looper by 300 ms runs any delayed work the save posts before sent is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // One message is posted: the existing tag first, then the taken one, joined with ";".
        assertEquals(List.of("街舞;说唱新人"), sent);
        assertTrue(page.isFinishing());
    }

    @Test
    public void textTypedOnBeforeAnAnswerShowsTheTagsOfTheLastText() throws Exception {
        Activity host = PrepareViews.host();
        AlaLiveTagEditActivity.startTagEdit(host, "街舞", false);
        AlaLiveTagEditActivity page = PrepareViews.openFrom(host, AlaLiveTagEditActivity.class);
        EditText input = tagInput(page);
        input.setText("说");
        // The second text replaces the first before either answer arrives, so two lookups are in
        // flight at once.
        input.setText("说唱新");
        List<HttpResponsedMessage> answers = new ArrayList<>();
        // This counts answers delivered under id 1021196, so the wait ends only once both lookups
        // have come back, in whatever order.
        HttpMessageListener answerCounter = new HttpMessageListener(1021196) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                answers.add(responsedMessage);
            }
        };
        MessageManager.getInstance().registerListener(answerCounter);
        try {
            PrepareServer.waitFor(() -> answers.size() == 2);
        } finally {
            MessageManager.getInstance().unRegisterListener(answerCounter);
        }

        RecyclerView recommend = page.findViewById(R.id.ala_act_live_tag_recycler_recommend);
        recommend.measure(0, 0);
        recommend.layout(0, 0, 1080, 1920);
        // Of the three labels only "说唱新人" contains "说唱新", so a list holding just that entry shows
        // the answer for the last text, even if the answer for "说" came in later.
        assertEquals(List.of("说唱新人"), PrepareViews.shownTexts(recommend));
    }

    /**
     * Scans only the flow layout's direct children and keeps the last EditText found; if there is
     * none it returns null and the caller fails at setText.
     */
    private static EditText tagInput(AlaLiveTagEditActivity page) {
        ViewGroup tags = page.findViewById(R.id.ala_act_live_tag_flowlayout);
        EditText input = null;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tags.getChildAt(i) instanceof EditText) {
                input = (EditText) tags.getChildAt(i);
            }
        }
        return input;
    }
}
