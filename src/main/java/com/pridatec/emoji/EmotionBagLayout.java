/*
 * Lays out rap emotions as a seven-column grid of image cells followed by one delete cell. The
 * constructor wires the grid's click, long-click and touch handling to listeners made by the
 * shared EmotionInputHelper of the context. It then fills the grid with every name in
 * EMOTION_CLASSIC_MAP, in that map's iteration order. The adapter maps a position to an emotion
 * name, or to null for the trailing delete cell, and getView turns that name into its picture
 * resource.
 */
package com.pridatec.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;


import java.util.ArrayList;
import java.util.List;

/**
 * A page of rap emotions: one cell per emotion and, last, the delete cell. Taps go through
 * EmotionInputHelper's listeners.
 */
public class EmotionBagLayout extends GridView {

    public EmotionBagLayout(Context context) {
        this(context, null);
    }

    public EmotionBagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        EmotionInputHelper helper = EmotionInputHelper.getInstance(context);
        setOnItemClickListener(helper.createOnItemClickListener());
        setOnItemLongClickListener(helper.createOnItemLongClickListener());
        setOnTouchListener(helper.createOnTouchListener());
        // The keys are copied into a new list, so the adapter holds its own list rather than a
        // live view of the map's key set.
        setEmotions(new ArrayList<>(EmotionManager.EMOTION_CLASSIC_MAP.keySet()));
    }

    public void setEmotions(List<String> emotions) {
        // Each call makes a fresh adapter, so the grid is rebuilt from the new list.
        setAdapter(new EmotionGridAdapter(emotions));
    }

    public static class EmotionGridAdapter extends BaseAdapter {

        private final List<String> emotions;

        public EmotionGridAdapter(List<String> emotions) {
            this.emotions = emotions;
        }

        /**
         * The emotions plus the delete cell.
         */
        @Override
        public int getCount() {
            // The extra position is the delete cell, so an empty list still shows one cell, the
            // delete cell at position 0.
            return emotions.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return getEmotionText(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Null for the delete cell.
         */
        public String getEmotionText(int position) {
            return position < emotions.size() ? emotions.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only when it is an ImageView; otherwise a new one is made
            // with the parent's context.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView
                    : new ImageView(parent.getContext());
            String text = getEmotionText(position);
            view.setImageResource(text == null ? android.R.drawable.ic_input_delete
                    : EmotionManager.getEmotionResId(text));
            return view;
        }
    }
}
