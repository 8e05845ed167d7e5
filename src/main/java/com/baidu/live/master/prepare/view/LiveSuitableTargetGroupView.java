/*
 * Shows one named group of selectable tags and keeps its bean's selection in step with the user's
 * taps. setData fills a flow layout with one checkbox per child string. Each box is tagged with
 * that string and pre-checked if the bean already lists it as selected. Every check change goes
 * through onCheckedChanged, which updates the bean, swaps the box's font weight and notifies an
 * optional ItemSelectedListener. That listener should be set before setData to hear the changes
 * fired by pre-checking.
 */
package com.baidu.live.master.prepare.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.view.AlaFlowLayout;
import com.baidu.live.sdk.resource.R;

import java.util.List;

public class LiveSuitableTargetGroupView extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {
    private TextView titleView;
    private AlaFlowLayout flowLayout;

    public LiveSuitableTargetGroupView(Context context) {
        this(context, null);
    }

    public LiveSuitableTargetGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSuitableTargetGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens in initViews, so every constructor path ends with the title and flow
        // layout found.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.live_master_live_suitable_target_group, this);
        titleView = findViewById(R.id.ala_live_suitable_group_tv_title);
        flowLayout = findViewById(R.id.ala_live_suitable_group_flow_layout);
    }

    /**
     * Held so the checkbox listener can write selections back. It is null until setData runs, and
     * onCheckedChanged ignores changes until then.
     */
    private AlaLiveSuitableBean suitableBean;

    public void setData(AlaLiveSuitableBean suitableBean) {
        this.suitableBean = suitableBean;
        titleView.setText(suitableBean.getName());

        List<String> child = suitableBean.getChild();
        for (int i = 0; i < child.size(); i++) {
            final String data = child.get(i);

            // The tag holds the child string itself, which onCheckedChanged uses as the selection
            // key. Two children with the same text would add and remove the same string.
            CheckBox cbTag = new CheckBox(getContext());
            cbTag.setTag(data);
            cbTag.setText(data);
            cbTag.setSingleLine(true);
            cbTag.setGravity(Gravity.CENTER);
            cbTag.setEllipsize(TextUtils.TruncateAt.END);
            // The dimension is already in pixels, so it is passed with the pixel unit to avoid
            // scaling it a second time.
            cbTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.ds24));
            cbTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            cbTag.setTextColor(getResources().getColorStateList(R.color.live_master_suitable_target_tag_color));
            cbTag.setMinWidth(getResources().getDimensionPixelOffset(R.dimen.sdk_ds200));
            // Removing the check mark leaves the background drawable and the color state list to
            // show whether the tag is selected.
            cbTag.setButtonDrawable(null);
            cbTag.setBackgroundResource(R.drawable.ala_live_master_suitable_target_item_bg);
            // The listener is attached before setChecked so that pre-selecting a tag runs the same
            // path as a tap. A preselected child fires onCheckedChanged with true and turns normal
            // weight. An unselected one stays unchecked with no callback and keeps its bold face.
            cbTag.setOnCheckedChangeListener(this);

            flowLayout.addView(cbTag);

            cbTag.setChecked(suitableBean.getChildrenSelected().contains(data));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView instanceof CheckBox
                && buttonView.getTag() instanceof String
                && suitableBean != null) {
            if (isChecked) {
                suitableBean.addChildSelected((String) buttonView.getTag());
            } else {
                suitableBean.removeChildSelected((String) buttonView.getTag());
            }

            // Checked tags switch to normal weight and unchecked ones back to bold, matching the
            // bold set when the box was created.
            if (isChecked) {
                buttonView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                buttonView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (itemSelectedListener != null) { //通知外界选中状态变化
                itemSelectedListener.onItemSelectedChanged(suitableBean, isChecked);
            }
        }
    }

    /**
     * Optional. With none set, selection changes still update the bean, but nobody else is told.
     */
    private ItemSelectedListener itemSelectedListener;

    public interface ItemSelectedListener {
        void onItemSelectedChanged(AlaLiveSuitableBean suitableBean, boolean isChecked);
    }

    public void setOnItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
