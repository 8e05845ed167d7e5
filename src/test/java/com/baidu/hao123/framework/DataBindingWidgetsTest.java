/*
 * Tests the M* widgets' binding attributes through a small LayoutViewAdapter, plus a font check.
 * SongAdapter builds each row in code from Robolectric attribute sets: the row binds its click to
 * onPlay, and its single MTextView child binds its text to title and its visibility to visible.
 * getView sets the row's data context from the item and then passes that context on to the child,
 * so the values shown come from whichever item was set last. A reused row skips construction and
 * only receives the new context.
 */
package com.baidu.hao123.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123.framework.data.adapter.LayoutViewAdapter;
import com.baidu.hao123.framework.widget.base.MRelativeLayout;
import com.baidu.hao123.framework.widget.base.MTextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A list adapter whose rows are M* widgets bound by "{Binding field}" attributes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataBindingWidgetsTest {

    public static class Song {
        public String title;
        /**
         * Boxed so it can hold a View visibility constant such as VISIBLE or GONE, which the
         * visibility binding applies.
         */
        public Integer visible;
        /**
         * May be null, as for the hidden song; the test then expects a click to change nothing.
         */
        public View.OnClickListener onPlay;

        Song(String title, Integer visible, View.OnClickListener onPlay) {
            this.title = title;
            this.visible = visible;
            this.onPlay = onPlay;
        }
    }

    static class SongAdapter extends LayoutViewAdapter<Song> {
        private final Activity activity;
        private final List<Song> songs;

        SongAdapter(Activity activity, List<Song> songs) {
            super(activity);
            this.activity = activity;
            this.songs = songs;
        }

        @Override
        public int getCount() {
            return songs.size();
        }

        @Override
        public Object getItem(int position) {
            return songs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView must be a row this adapter built earlier, or the cast fails.
            // The child lookup below also assumes the text view is child 0.
            MRelativeLayout row = (MRelativeLayout) convertView;
            if (row == null) {
                // The attribute value is the binding expression as a string, keyed by the
                // framework's R.attr id, the same form a layout XML would supply.
                AttributeSet rowAttrs = Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.binding_onclick, "{Binding onPlay}")
                        .build();
                row = new MRelativeLayout(activity, rowAttrs);
                AttributeSet textAttrs = Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.binding_text, "{Binding title}")
                        .addAttribute(R.attr.binding_visibility, "{Binding visible}")
                        .build();
                MTextView text = new MTextView(activity, textAttrs);
                // The fixed id lets the test find the text view with findViewById.
                text.setId(android.R.id.text1);
                row.addView(text);
            }
            // Set on every call, whether the row is new or reused, so a recycled row shows the
            // item at position and not the one it was built for.
            row.setDataContext(getItem(position));
            // the row hands its context on to the widgets it holds
            ((MTextView) row.getChildAt(0)).setDataContext(row.getDataContext());
            return row;
        }
    }

    @Test
    public void aTextViewBuiltInCodeTakesAFontAsOneFromALayoutDoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One view goes through the two-argument, layout-style constructor with an empty attribute
        // set, and the other through the one-argument constructor. Both must resolve the same
        // asset path to an equal Typeface.
        MTextView fromLayout = new MTextView(activity, Robolectric.buildAttributeSet().build());
        MTextView inCode = new MTextView(activity);
        fromLayout.setFont("fonts/dinalternate.ttf");
        inCode.setFont("fonts/dinalternate.ttf");
        assertEquals(fromLayout.getTypeface(), inCode.getTypeface());
    }

    @Test
    public void rowsShowBoundFieldsAndClickHandlers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array so the lambda can count clicks; a local int could not be changed from inside
        // it.
        final int[] played = {0};
        SongAdapter adapter = new SongAdapter(activity, Arrays.asList(
                new Song("Freestyle", View.VISIBLE, v -> played[0]++),
                new Song("Hidden", View.GONE, null)));

        View first = adapter.getView(0, null, null);
        MTextView text = first.findViewById(android.R.id.text1);
        assertEquals("Freestyle", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // performClick returns true only when a click listener ran, so this also shows that the
        // onPlay binding was attached to the row.
        assertTrue(first.performClick());
        assertEquals(1, played[0]);

        // Passing first as convertView reuses the same row, so text, which was looked up earlier,
        // now shows the second song.
        View second = adapter.getView(1, first, null);
        assertEquals("Hidden", text.getText().toString());
        assertEquals(View.GONE, text.getVisibility());
        second.performClick();
        // The second song's onPlay is null, so the count stays at 1 after clicking the reused row.
        assertEquals(1, played[0]);
    }
}
