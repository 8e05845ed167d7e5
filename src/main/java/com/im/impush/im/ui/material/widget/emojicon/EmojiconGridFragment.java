/*
 * Builds a seven-column grid from the emoji array that newInstance stores in the fragment
 * arguments. The adapter shows one cell per emoji plus one extra backspace cell at the end. The
 * click listener splits clicks by position and sends each to EmojiconHelper, which hands it to the
 * registered listener. A page must be created through newInstance, because onCreateView reads its
 * arguments with requireArguments.
 */
package com.im.impush.im.ui.material.widget.emojicon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.im.impush.im.ui.material.widget.emojicon.emoji.Emojicon;

/**
 * One page of the emoji panel: a grid of its emojis, the last cell deletes backwards. Clicks go to EmojiconHelper.
 */
public class EmojiconGridFragment extends Fragment {

    private static final String KEY_EMOJICONS = "emojicons";
    private static final int COLUMNS = 7;
    private static final String BACKSPACE = "\u232B";

    public static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle args = new Bundle();
        // The array goes into the Bundle as a Serializable, which Emojicon implements, so the page
        // gets its emojis back when the fragment is recreated.
        args.putSerializable(KEY_EMOJICONS, emojicons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Emojicon[] emojicons = (Emojicon[]) requireArguments().getSerializable(KEY_EMOJICONS);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is one more than the number of emojis, because position
                // emojicons.length is the backspace cell; 24 emojis give 25 cells, in rows of 7,
                // 7, 7 and 4.
                return emojicons.length + 1;
            }

            @Override
            public Object getItem(int position) {
                // The backspace cell has no item behind it.
                return position < emojicons.length ? emojicons[position] : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and its gravity, size (24sp) and text are set again
                // on every bind.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                cell.setText(position < emojicons.length ? emojicons[position].getEmoji() : BACKSPACE);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This uses the same bound as the adapter: lower positions are emojis, and the
                // last position is backspace.
                if (position < emojicons.length) {
                    EmojiconHelper.emojiconClicked(emojicons[position]);
                } else {
                    EmojiconHelper.backspaceClicked(view);
                }
            }
        });
        return grid;
    }
}
