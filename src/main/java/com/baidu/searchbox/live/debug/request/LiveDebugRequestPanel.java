/*
 * Dialog that lists modules and servers and reports the user's choice. The list is empty until
 * setData receives parsed modules, and each call replaces the adapter, resetting unsaved taps to
 * the config manager's current table. Confirm passes the list adapter's selection map, while each
 * of the two reset buttons names its own side. Dismissal drops the callback, so later clicks are
 * ignored.
 */
package com.baidu.searchbox.live.debug.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.live.debug.request.common.BaseDialog;
import com.baidu.searchbox.live.debug.request.common.RoundRectRelativeLayout;
import com.baidu.searchbox.live.debug.request.data.LiveDebugRequestModuleInfo;

import java.util.List;
import java.util.Map;

class LiveDebugRequestPanel extends BaseDialog implements View.OnClickListener {

    public interface Callback {
        void onClickConfirm(Map<String, String> conf);
        void onClickReset(boolean toB);
    }

    public LiveDebugRequestPanel(Context context, boolean toB) {
        super(context);
        init(toB);
    }

    public void setCallback(Callback cb) {
        callback = cb;
    }

    public void setData(List<LiveDebugRequestModuleInfo> data) {
        if (listView == null) {
            return;
        }
        LiveDebugRequestListAdapter listAdapter = new LiveDebugRequestListAdapter();
        listAdapter.setData(data);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onClick(View view) {

        if (callback == null) {
            return;
        }

        // Confirm does nothing until data has arrived, because only then is a list adapter set.
        if (view.getId() == R.id.tv_confirm) {

            if (listView != null && listView.getAdapter() instanceof LiveDebugRequestListAdapter) {
                // The map passed is the adapter's live map; the controller copies it into the
                // manager with putAll.
                callback.onClickConfirm(((LiveDebugRequestListAdapter)listView.getAdapter()).getSelectConf());
            }

        } else if (view.getId() == R.id.tv_reset_tob) {

            callback.onClickReset(true);

        } else if (view.getId() == R.id.tv_reset_toc) {

            callback.onClickReset(false);
        }
    }

    @Override
    protected RoundRectRelativeLayout getRoundRectView() {
        return roundRectView;
    }

    @Override
    protected void onUpdateDisplayAttributes(boolean landscape) {
    }

    @Override
    protected void onDismiss() {
        callback = null;
    }

    /**
     * The confirm button takes the side's colour, while each reset button always uses the colour
     * of the side it resets.
     */
    private void init(boolean toB) {

        this.toB = toB;

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_debug_request_panel, null);
        setContentView(contentView);

        roundRectView = (RoundRectRelativeLayout) contentView.findViewById(R.id.roundrect);

        listView = (ListView) contentView.findViewById(R.id.lv);

        // These buttons are looked up on the dialog after setContentView, so they must exist in
        // the panel layout.
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        confirm.setBackgroundDrawable(LiveDebugRequestDrawableHelper.getConfirmActionBackground(getContext(), toB));
        confirm.setOnClickListener(this);

        TextView resetToC = (TextView) findViewById(R.id.tv_reset_toc);
        resetToC.setBackgroundDrawable(LiveDebugRequestDrawableHelper.getConfirmActionBackground(getContext(), false));
        resetToC.setOnClickListener(this);

        TextView resetToB = (TextView) findViewById(R.id.tv_reset_tob);
        resetToB.setBackgroundDrawable(LiveDebugRequestDrawableHelper.getConfirmActionBackground(getContext(), true));
        resetToB.setOnClickListener(this);
    }

    private boolean toB;
    private ListView listView;
    private Callback callback;
    private RoundRectRelativeLayout roundRectView;
}
