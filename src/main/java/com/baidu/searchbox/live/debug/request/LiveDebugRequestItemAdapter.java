/*
 * Renders each server choice of one module as a centred text chip for a flex layout. The chip
 * whose replacement address equals the module's current choice is marked selected.
 */
package com.baidu.searchbox.live.debug.request;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.live.debug.request.common.flex.FlexAdapter;
import com.baidu.searchbox.live.debug.request.data.LiveDebugRequestItemInfo;

class LiveDebugRequestItemAdapter extends FlexAdapter<LiveDebugRequestItemInfo> {

    /**
     * Padding is converted from dp to pixels once here rather than in every getView. The cast
     * truncates, so 4dp at density 1.5 gives 6px.
     */
    public LiveDebugRequestItemAdapter(Context context) {
        paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, context.getResources().getDisplayMetrics());
        paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, context.getResources().getDisplayMetrics());
    }

    public void setCurrentAddr(String addr) {
        currentAddr = addr;
    }

    /**
     * A new TextView is built on each call, with no view reuse.
     */
    @Override
    public View getView(final int pos, final ViewGroup parent) {

        final Context context = parent.getContext();

        TextView view = new TextView(context);

        view.setBackgroundResource(R.drawable.live_debug_request_item_bg_selector);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.BLACK);

        LiveDebugRequestItemInfo itemInfo = getItem(pos);
        view.setText(itemInfo.name);
        // A null or empty currentAddr selects no chip, so a module without a saved choice shows
        // none highlighted.
        view.setSelected(!TextUtils.isEmpty(currentAddr) && currentAddr.equals(itemInfo.replaceAddr));

        return view;
    }

    private int paddingHorizontal;
    private int paddingVertical;
    public String currentAddr;
}
