/*
 * Shows level progress filled from a LevelBean through setData: current and next level labels, a
 * description, and a percent label placed along a progress bar. The label is positioned by its
 * constraint horizontal bias. A runnable posted after layout then sets the bar's progress to where
 * the label's centre falls, so the filled part ends under the label. applyPersonalCardStyle swaps
 * the background, padding, bar drawable and text colours for the personal-card look.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.data.LevelBean;
import com.baidu.live.sdk.res.ResourceIds;

public class LiveBLevelView extends ConstraintLayout {
    public static final int STYLE_END = 0;
    public static final int STYLE_PERSONAL_CARD = 1;
    private TextView curLevelText;
    private TextView descText;
    private TextView nextLevelText;
    private TextView percentText;
    private ProgressBar progressBar;
    /**
     * Counts delayed retries made while the bar still has no width; it is shared by every runnable
     * created through setData.
     */
    private int retryCount;
    private int style = -1;

    public LiveBLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LiveBLevelView(Context context) {
        this(context, null);
    }

    public LiveBLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.widget_live_b_levels, this, true);
        this.curLevelText = (TextView) findViewById(ResourceIds.ViewIds.live_b_levels_tv_cur_level);
        this.nextLevelText = (TextView) findViewById(ResourceIds.ViewIds.live_b_levels_tv_next_level);
        this.progressBar = (ProgressBar) findViewById(ResourceIds.ViewIds.live_b_levels_pb);
        this.percentText = (TextView) findViewById(ResourceIds.ViewIds.live_b_levels_tv_percent);
        this.descText = (TextView) findViewById(ResourceIds.ViewIds.live_b_levels_tv_desc);
    }

    public void applyPersonalCardStyle() {
        setBackgroundResource(ResourceIds.DrawableIds.live_b_person_card_bg_level);
        int padding = ScreenUtils2.dpToPx(getContext(), 15.0f);
        setPadding(padding, 0, padding, 0);
        this.progressBar.setProgressDrawable(getResources().getDrawable(ResourceIds.DrawableIds.live_b_pb_end_view_task_percent_bg_eee));
        this.curLevelText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes2.live_master_v12_title_black));
        this.nextLevelText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes2.sdk_black_alpha50));
        this.descText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes2.sdk_black_alpha50));
    }

    public void setData(LevelBean levelBean) {
        if (levelBean != null) {
            this.curLevelText.setText(String.format("LV. %d", levelBean.getLevel()));
            // Equal current and next levels mark the top level, which is shown as "MAX" instead of
            // a number.
            if (levelBean.getLevel() == levelBean.getNextLevel()) {
                this.nextLevelText.setText("MAX");
            } else {
                this.nextLevelText.setText(String.format("LV. %d", levelBean.getNextLevel()));
            }
            // Integer percent of experience inside the current level band. Example: start 100, end
            // 300, exp 150 gives (50*100)/200 = 25. An end value of 0 or less, or equal start and
            // end, gives 0, which avoids dividing by zero.
            int percent = levelBean.getLevelEndExp() > 0 && levelBean.getLevelEndExp() != levelBean.getLevelStartExp() ? ((levelBean.getExp() - levelBean.getLevelStartExp()) * 100) / (levelBean.getLevelEndExp() - levelBean.getLevelStartExp()) : 0;
            // Clamped to 0..100, so experience outside the band cannot show a negative value or
            // push the label past either end of the bar.
            int clampedPercent = Math.min(Math.max(percent, 0), 100);
            this.percentText.setText(clampedPercent + "%");
            LayoutParams params = (LayoutParams) this.percentText.getLayoutParams();
            // A bias of 0.25 places the label a quarter of the way across its constrained span.
            params.horizontalBias = ((float) clampedPercent) / 100.0f;
            this.percentText.setLayoutParams(params);
            // Posted so that the runnable reads positions and widths after the new bias has been
            // laid out.
            this.percentText.post(getPbWidthRunnable());
            this.descText.setText(levelBean.getDesc());
        }
    }

    private Runnable getPbWidthRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                int pbWidth = LiveBLevelView.this.progressBar.getWidth();
                // Progress bar not laid out yet: retry a few times later
                if (pbWidth <= 0 && LiveBLevelView.this.retryCount++ <= 3) {
                    LiveBLevelView.this.postDelayed(LiveBLevelView.this.getPbWidthRunnable(), 500);
                    return;
                }
                int percentWidth = LiveBLevelView.this.percentText.getWidth();
                // Sets progress to the label centre's offset from the bar's left edge, as a
                // percentage of the bar width. Example: label left 140, bar left 20, label width
                // 40, bar width 400 gives (20 + 120) / 400 * 100 = 35.
                LiveBLevelView.this.progressBar.setProgress((int) ((((float) ((percentWidth / 2) + (LiveBLevelView.this.percentText.getLeft() - LiveBLevelView.this.progressBar.getLeft()))) * 1.0f) / ((float) pbWidth) * 100.0f));
            }
        };
    }
}
