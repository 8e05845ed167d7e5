/*
 * Shows a WheelPopupWindow listing the labels of a DataSource2 and maps a chosen index back to its
 * label or integer value. Labels and values must line up by position. The constructor checks that
 * both lists have the same size and throws RuntimeException otherwise.
 */
package com.baidu.live.master.prepare.picker;

import android.content.Context;
import android.view.View;

import com.baidu.live.master.views.wheelview.widget.WheelPopupWindow;

import java.util.List;

public class OptionPicker
{
    private DataSource2 dataSource;
    private WheelPopupWindow wheelView;

    public OptionPicker(Context context, DataSource2 dataSource)
    {
        this.dataSource = dataSource;
        if(this.dataSource.getValues().size() != this.dataSource.getLabels().size())
        {
            throw new RuntimeException("data not match");
        }

        List<String> items = this.dataSource.getLabels();

        wheelView = new WheelPopupWindow(context, items);
    }

    public void onViewClick(View view)
    {
        wheelView.show();
    }

    public void setOnSelectListener(WheelPopupWindow.TwoLevelConfirmListener onSelect)
    {
        wheelView.setTwoLevelListener(onSelect);
    }

    public String getLabel(int index)
    {
        return dataSource.getLabels().get(index);
    }

    /**
     * Uses the same index as getLabel and reads the source list on each call, unboxing the
     * Integer.
     */
    public int getValue(int index)
    {
        return dataSource.getValues().get(index);
    }

    public interface DataSource2
    {
        public List<String> getLabels();

        public List<Integer> getValues();
    }
}
