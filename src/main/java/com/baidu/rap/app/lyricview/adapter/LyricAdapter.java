/*
 * Shows each string in lines as one tall, centered, gray TextView inside a RecyclerView, with the
 * item count taken from lines. The flags list is only stored and returned by getFlags; binding
 * never reads it. The adapter keeps the caller's lists by reference, so changes to them appear
 * only after the adapter is notified.
 */
package com.baidu.rap.app.lyricview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class LyricAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> lines;
    private ArrayList<Boolean> flags;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder always builds a LyricViewHolder; viewType is
        // ignored.
        bindLineViewHolder((LyricViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLineViewHolder(parent, viewType);
    }

    public LyricAdapter(Context context, List<String> lines, ArrayList<Boolean> flags) {
        this.context = context;
        this.lines = lines;
        this.flags = flags;
    }

    @NonNull
    public LyricViewHolder createLineViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView editText = new TextView(context);
        // Text is shown on 4 to 8 lines, and anything past the eighth line is cut with an ellipsis
        // at the end.
        editText.setMaxLines(8);
        editText.setMinLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        editText.setLineSpacing(0, 1.5f);
        editText.setMinHeight(ScreenUtils2.dp2px(context, 240f));
        editText.setEllipsize(TextUtils.TruncateAt.END);
        editText.setGravity(Gravity.CENTER);
        // Each item is a fixed 300dp tall, which is above the 240dp minimum set earlier, and fills
        // the parent's width.
        editText.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 300f)));
        return new LyricViewHolder(editText);
    }

    public void bindLineViewHolder(@NonNull LyricViewHolder lyricViewHolder, int position) {
        TextView text = lyricViewHolder.textView;
        // The position must be below lines.size(), which getItemCount guarantees as long as the
        // list is not changed without notifying the adapter.
        text.setText(lines.get(position));
        text.setTextColor(Color.GRAY);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public ArrayList<Boolean> getFlags() {
        return flags;
    }

    class LyricViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public LyricViewHolder(@NonNull View itemView) {
            super(itemView);
            // Works only because createLineViewHolder passes a bare TextView as the item view.
            textView = (TextView) itemView;
        }
    }
}
