/*
 * Drives the comment input dialog inside a Robolectric activity against a fake comment host that
 * records which page it was asked to open and reports that page loaded at once. The test shows the
 * dialog with its emotion panel and taps the first cell on the second emotion page. It checks that
 * the edit text holds the tag and one picture span. It then resets the static tap guard and clicks
 * publish, and expects the host call, the submitted text and a closed dialog. The host sits on a
 * process-wide singleton, so tearDown clears it after each test.
 */
package com.pridatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.activity.BaseActivity;
import com.pridatec.callback.LoadListener;
import com.pridatec.dialog.CommentInputDialog;
import com.pridatec.emoji.rap.RapEmotionLayout;
import com.pridatec.image.CommentHelper;

import common.marker.ShareMarker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The comment input box with its emotion panel: a tapped rap emotion goes into the text as its
 * picture, and publishing while signed out opens the sign-in page through the host first, then
 * submits the text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommentInputDialogTest {

    @After
    public void tearDown() {
        // The host stays set on the singleton after the test ends, so it would reach later tests
        // in the same process unless it is reset here.
        CommentManager.getInstance().setHost(null);
    }

    /**
     * Depth-first, pre-order search that checks root itself before its children and visits
     * children in index order, so the first match found wins; returns null when nothing in the
     * subtree is an instance of type.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void emotionGoesIntoTextAndSignedOutPublishSignsInThenSubmits() {
        // One-element arrays let the anonymous host and the lambda below store values that the
        // test reads later, because captured locals must be effectively final.
        final String[] opened = {null};
        CommentManager.getInstance().setHost(new HostAdapter() {
            @Override
            public void openCommentPage(Context context, String topic, LoadListener loadListener) {
                opened[0] = topic;
                // Reporting the load straight away lets publishing carry on to the submit step
                // within the same click.
                loadListener.onLoad();
            }
        });
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        final String[] submitted = {null};
        CommentInputDialog dialog = CommentInputDialog.newInstance()
                .setSubmitListener((topic, text, type) -> submitted[0] = text, 7);
        dialog.setShowPanel(true);
        dialog.show(activity.getSupportFragmentManager(), "input");
        // Idling the main looper runs the pending fragment transaction, so the dialog and its
        // window exist before getDialog() is called.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getDialog().getWindow().getDecorView();
        View panel = root.findViewById(R.id.emotion_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewPager pages = root.findViewById(R.id.vp_emotion_type);
        // There are two emotion pages, and index 1 holds the rap emotion layout searched for
        // below.
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is found by type rather than by id: first the RapEmotionLayout inside the
        // pager, then the first RecyclerView within it.
        RecyclerView grid = find(find(pages, RapEmotionLayout.class), RecyclerView.class);
        // Measuring and laying out at 1080 by 1920 gives the RecyclerView a size to bind rows in;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.performClick();

        EditText input = root.findViewById(R.id.detail_add_comment_edittext);
        assertEquals("[愉快]", input.getText().toString());
        // The text and the picture are checked separately: the string is the emotion's tag, and
        // the picture is an ImageSpan laid over that tag.
        ImageSpan[] pictures = ((Spanned) input.getText()).getSpans(0, input.length(), ImageSpan.class);
        assertEquals(1, pictures.length);

        // a fresh process has seen no tap yet (the guard against repeated taps is static)
        ReflectionHelpers.setStaticField(CommentHelper.class, "lastActionTime", 0L);
        root.findViewById(R.id.publish_btn).performClick();
        // opened holds the topic given to openCommentPage, so COMMENT here shows that the publish
        // went through the host's page before it submitted.
        assertEquals(CommentManager.COMMENT, opened[0]);
        assertEquals("[愉快]", submitted[0]);
        // Any one of the three states counts as closed, because after dismissal the fragment may
        // still be mid-transaction, already detached, or only have its window hidden.
        assertTrue(dialog.isRemoving() || !dialog.isAdded() || !dialog.getDialog().isShowing());
    }

    /**
     * An empty BaseActivity subclass that gives the dialog a host with a support fragment manager.
     */
    public static class HostActivity extends BaseActivity {
    }

    /**
     * Every Host method here either does nothing or returns a fixed answer: canComment is true,
     * and topic and source are empty strings. The class is abstract and is used through an
     * anonymous subclass, which supplies openCommentPage.
     */
    private abstract static class HostAdapter implements CommentManager.Host {
        @Override
        public String getTopic() {
            return "";
        }

        @Override
        public String getSource() {
            return "";
        }

        @Override
        public boolean canComment(Context context) {
            return true;
        }

        @Override
        public void addComment(ShareMarker marker) {
        }

        @Override
        public void removeComment(ShareMarker marker) {
        }

        @Override
        public void showKeyboard() {
        }

        @Override
        public void hideKeyboard() {
        }

        @Override
        public void submitComment(String content, Context context) {
        }

        @Override
        public void dismiss() {
        }
    }
}
