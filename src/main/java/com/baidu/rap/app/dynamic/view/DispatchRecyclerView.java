/*
 * A RecyclerView that controls when comment-list topic rows may hold focus. Focus requests from a
 * TopicHolder child are dropped. On each ACTION_DOWN, descendant focusability is set from the row
 * under the finger: after-descendants for a topic row and before-descendants for any other row.
 */
package com.baidu.rap.app.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.adapter.CommentListAdapter;

public class DispatchRecyclerView extends RecyclerView {
    public DispatchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public DispatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (child != null) {
            RecyclerView.ViewHolder holder = getChildViewHolder(child);
            // For a topic row, returning here skips super entirely, so the focus change is not
            // passed on by this view.
            if (holder != null && holder instanceof CommentListAdapter.TopicHolder) {
                return;
            }
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View view = findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = getChildViewHolder(view);
                if (holder != null && holder instanceof CommentListAdapter.TopicHolder) {
                    // FOCUS_AFTER_DESCENDANTS lets views inside the touched topic row take focus;
                    // the check avoids setting a value that is already in place.
                    if (getDescendantFocusability() != FOCUS_AFTER_DESCENDANTS) {
                        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                } else if (getDescendantFocusability() != FOCUS_BEFORE_DESCENDANTS) {
                    // This branch runs only when the mode actually changes, so the clearing below
                    // happens once per switch away from a topic row, not on every touch.
                    setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
                    //clear focus of the first item's text view
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(0);
                    // Only the holder at adapter position 0 is checked, so a topic row at any
                    // other position keeps its focus.
                    if(viewHolder != null && viewHolder instanceof CommentListAdapter.TopicHolder){
                        CommentListAdapter.TopicHolder topic = (CommentListAdapter.TopicHolder)viewHolder;
                        if(topic.textView.hasFocus()){
                            topic.textView.clearFocus();
                        }
                    }
                }
            }
        }
        // Every event still goes to super, so children and scrolling receive touches whatever the
        // focus mode is.
        return super.dispatchTouchEvent(e);
    }
}
