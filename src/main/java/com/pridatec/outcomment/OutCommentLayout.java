/*
 * Shows comments as a rolling ticker. Each tick puts the comment at currentIndex into one of
 * rowCount reused rows, moves every row to a slot set by its position relative to that index,
 * slides all of them up 35dp with the oldest fading out, and reposts itself after intervalMillis.
 * setCommentModel supplies the list and restarts the loop. The loop stops, and the layout goes
 * GONE, once the list is empty or the index passes its end. rowViews, rowOffsets and rowVisible
 * are keyed by row 0..rowCount-1, and initRows fills them before any tick runs.
 */
package com.pridatec.outcomment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.pridatec.R2;
import com.pridatec.data.CommentList;

import java.util.ArrayList;
import java.util.HashMap;

public class OutCommentLayout extends FrameLayout {
    private FrameLayout rootView;


    private CommentList commentModel;
    private Context context;

    /**
     * Includes one spare row below the visible ones; initRows replaces it with the configured
     * count plus one.
     */
    private int rowCount = 3;
    private ArrayList<OutCommentItemView> itemList = new ArrayList<OutCommentItemView>();
    private HashMap<Integer, OutCommentItemView> rowViews = new HashMap<>();

    /**
     * Index of the next comment to show; it advances once per tick.
     */
    private int currentIndex = 0;

    /**
     * Height in dp, recomputed by initRows; the default of 3 rows gives 95.
     */
    private int layoutHeight = 78;

    private int intervalMillis = 2000;

    private Handler handler = new Handler();

    /**
     * rowOffsets holds each slot's bottom margin in dp. rowVisible records whether a row has been
     * shown since the last hideAllRows.
     */
    private HashMap<Integer, Integer> rowOffsets = new HashMap<Integer, Integer>();
    private HashMap<Integer, Boolean> rowVisible = new HashMap<Integer, Boolean>();

    private String preTag;// 上报使用
    private String preTab;

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // A missing or empty list, or an index past its end, hides the layout and every row,
            // and posts no further tick.
            if (commentModel == null || commentModel.getComments() == null
                    || commentModel.getComments().size() <= 0
                    || (currentIndex >= commentModel.getComments().size())) {
                OutCommentLayout.this.setVisibility(GONE);
                handler.removeCallbacks(this);
                hideAllRows();
                return;
            }

            // Rows are reused cyclically: with rowCount 3, comment 4 goes into row 1.
            int row = currentIndex % rowCount;
            rowViews.get(row).setData(commentModel.getComments().get(currentIndex));
            OutCommentLogger.sendDisplayLog(context, "barrage_rotate", preTab, preTag);
            int visible = rowViews.get(row).getVisibility();
            // 0 is View.VISIBLE, so a row is made visible the first time it receives a comment.
            if (visible != 0) {
                rowViews.get(row).setVisibility(VISIBLE);
                rowVisible.put(row, true);
            }
            for (int i = 0; i < rowCount; i++) {
                OutCommentItemView rowView = rowViews.get(i);
                // 该行相对当前条目的位置
                int offset = (rowCount + (i - currentIndex) % rowCount) % rowCount;
                animateRow(rowView, offset, i);
            }
            if (handler != null) {
                // The next tick is scheduled and the index moves on, so that tick shows the
                // following comment.
                handler.postDelayed(this, intervalMillis);
                currentIndex++;
            }
        }
    };

    public OutCommentLayout(Context context) {
        this(context, null);
    }

    public OutCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public OutCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // When a parent is passed, inflate attaches to it and returns that parent, so rootView is
        // this view itself.
        rootView = (FrameLayout) LayoutInflater.from(context).inflate(R2.Layout2.out_comment, this);

        initRows();
    }

    private void initRows() {
        // One extra row is built so a new comment can slide in from below while the top one fades
        // out.
        rowCount = OutCommentConfig.getRowCount() + 1;
        intervalMillis = OutCommentConfig.getPlayInterval();
        // A 10dp gap between rows plus 25dp per row: 3 rows give 2*10 + 3*25 = 95dp.
        layoutHeight = (rowCount - 1) * 1 * 10 + rowCount * 25;

        // 根据 rowCount 调整 height
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DimenUtils.dpToPx(getContext(), layoutHeight));
        rootView.setLayoutParams(layoutParams);

        for (int i = 0; i < rowCount; i++) {
            final OutCommentItemView view = new OutCommentItemView(context);
            view.setVisibility(INVISIBLE);
            // Slot 0 sits at -35dp, below the visible area, and the other slots stack upward by
            // 35dp. For rowCount 3 the offsets are -35, 35 and 0, so layoutHeight - 25 - offset
            // gives top margins of 105, 35 and 70dp.
            int offset = i == 0 ? -35 : (rowCount - 1 - i) * 35;
            int startY = DimenUtils.dpToPx(getContext(), offset);
            int remain = layoutHeight - 25 - offset;
            int endY = DimenUtils.dpToPx(getContext(), remain);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, endY, 0, startY);
            view.setLayoutParams(params);
            rootView.addView(view);
            rowViews.put(i, view);
            rowOffsets.put(i, offset);
            rowVisible.put(i, false);
        }
    }

    public synchronized void setCommentModel(CommentList commentModel) {
        this.commentModel = commentModel;
        // Removing the pending tick first keeps a single loop running. currentIndex is not reset,
        // so the rotation resumes where it left off.
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // All queued messages on this handler are cleared too, so no tick runs after the view
            // leaves the window.
            handler.removeCallbacks(scrollRunnable);
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void hideAllRows() {
        for (Integer integer : rowViews.keySet()) {
            rowViews.get(integer).setVisibility(GONE);
            // After a restart, a row is marked visible again only once a tick fills it.
            rowVisible.put(integer, false);
        }
    }

    private void animateRow(final View view, final int offset, final int row) {
        if (view == null) {
            return;
        }
        // Rows that have never held a comment are still moved, but they stay hidden.
        if (rowVisible.get(row)) {
            view.setVisibility(VISIBLE);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // offset is the row's relative position, used as a slot key. Example: slot 0 rests at top
        // margin 105dp and slides up to 70dp. On the next tick the row gets slot 2, whose margin
        // is 70dp, so it continues from there with no jump.
        int offSetDp = rowOffsets.get(offset);
        int startY = DimenUtils.dpToPx(getContext(), offSetDp);
        int remain = layoutHeight - 25 - offSetDp;
        int endY = DimenUtils.dpToPx(getContext(), remain);
        params.setMargins(0, endY, 0, startY);
        view.setLayoutParams(params);

        AnimatorSet animatorSet = new AnimatorSet();
        // 从当前 position 的 y 0dp 移到 -35dp
        ObjectAnimator translationY =
                ObjectAnimator.ofFloat(view, "translationY",
                        0, -DimenUtils.dpToPx(context, 35.0F)).setDuration(700);
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // Ending the translation also cancels the set, which stops the alpha fade that
                // runs alongside it.
                animatorSet.cancel();
            }
        });
        // Relative position 1 is the oldest comment, in the top slot; it fades out as it slides
        // off.
        if (offset == 1) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0)
                    .setDuration(700);
            animatorSet.playTogether(translationY, objectAnimator);
        } else {
            // alpha 复位
            view.setAlpha(1);
            animatorSet.play(translationY);
        }
        animatorSet.start();
    }

}
