/*
 * A card showing a level-keeping task: a title with the target experience, a description and a
 * rounded progress bar. applyTheme sets background, padding and colours, and setData fills text
 * and progress; a null task leaves the card unchanged.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.data.LevelTask;
import com.baidu.live.master.utils.NumberFormatUtils;
import com.baidu.live.master.view.RoundRectNumProgressBar;
import com.baidu.live.sdk.master.R;

public class LiveBTaskSaveView extends ConstraintLayout
{

    private RoundRectNumProgressBar progressBar;
    private TextView titleView;
    private TextView descView;


    public LiveBTaskSaveView(Context context) {
        this(context, null);
    }

    public LiveBTaskSaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBTaskSaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_live_b_task_save, this);
        progressBar = findViewById(R.id.live_b_task_save_pb);
        titleView = findViewById(R.id.live_b_task_save_tv_title);
        descView = findViewById(R.id.live_b_task_save_tv_desc);
    }

    public void applyTheme() {
        setBackgroundResource(R.drawable.live_b_person_card_bg_level);
        int paddingPx = ScreenUtils2.dpToPx(getContext(), 15.0F);
        setPadding(paddingPx, 0, paddingPx, 0);

        int primaryColor = ContextCompat.getColor(getContext(), R.color.live_master_v12_title_black);
        int bgColor = ContextCompat.getColor(getContext(), R.color.live_master_v12_split_line_eee);
        RoundRectNumProgressBar.ProgressBarStyle style = new RoundRectNumProgressBar.ProgressBarStyle();
        // Only colours are set here; text and progress come from the style built in setData.
        style.setTextColor(primaryColor).setBgColor(bgColor);
        progressBar.setCustomStyle(style);
        titleView.setTextColor(primaryColor);

        descView.setTextColor(ContextCompat.getColor(getContext(), R.color.sdk_black_alpha50));
    }

    public void setData(LevelTask levelTask) {
        if (levelTask != null) {
            descView.setText(levelTask.getDesc());
            titleView.setText(String.format("保级任务: 获得%s经验值", NumberFormatUtils.formatNumber(levelTask.getTotalExp())));

            // Negative current experience is treated as 0.
            int currentValue = Math.max(levelTask.getCurrentExp(), 0);

            // Guarded so a zero or negative total gives 0 instead of dividing by it; e.g. 30 of
            // 120 gives 0.25.
            float progress = levelTask.getTotalExp() > 0 ? (float) currentValue / (float) levelTask.getTotalExp() : 0;
            progress = Math.max(progress, 0f);
            // Clamped to at most 1, so progress beyond the target still draws a full bar.
            progress = Math.min(progress, 1f);
            // A full bar shows a fixed completion label; otherwise the formatted current
            // experience is shown.
            String percentage = progress >= 1f ? "已完成" : NumberFormatUtils.formatNumber(currentValue);
            RoundRectNumProgressBar.ProgressBarStyle style = new RoundRectNumProgressBar.ProgressBarStyle();
            // Converted to a whole percentage, e.g. 0.25 becomes 25.
            style.setText(percentage).setProgress((int) (progress * 100f));
            progressBar.setCustomStyle(style);
        }
    }

}
