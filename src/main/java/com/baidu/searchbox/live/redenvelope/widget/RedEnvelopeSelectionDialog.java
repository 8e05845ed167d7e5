/*
 * A BaseDialog panel that lists RedEnvelopeSendSelectionData options, some of which need text
 * input, with a back icon and a confirm button. setData builds a new adapter with one item
 * preselected and routes its change callbacks to checkSelectInput. checkSelectInput enables
 * confirm only when the selected item needs no input or its input is non-empty. Confirm sends the
 * stored key, the selected item and its input to Callback. Dismissal clears the callback, so later
 * clicks are ignored. In landscape the panel slides in and out from the right; in portrait it
 * slides from the bottom.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendSelectionListAdapter;
import com.baidu.searchbox.live.redenvelope.utils.RedEnvelopeDrawableHelper;

import java.util.List;

public class RedEnvelopeSelectionDialog extends BaseDialog implements View.OnClickListener {

    private RoundRectRelativeLayout roundRectView;
    private TextView titleTextView;
    private ListView listView;

    private RedEnvelopeConfirmTextView confirmTextView;

    private Callback callback;
    /**
     * Set by setKey and passed back unchanged in onClickConfirm.
     */
    private String key;

    public RedEnvelopeSelectionDialog(Context context) {
        super(context);
        init();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitleName(int resId) {
        setTitleName(getContext().getString(resId));
    }

    /**
     * A null string is ignored and the previous title stays.
     */
    public void setTitleName(String value) {
        if (titleTextView != null && value != null) {
            titleTextView.setText(value);
        }
    }

    /**
     * Does nothing if the layout had no list view. The preselected index is the first entry equal
     * to selectionData, or 0 when the list is empty or null, the item is null or nothing matches.
     * If selectionData equals the third entry, the index is 2.
     */
    public void setData(List<RedEnvelopeSendSelectionData> selectionDatas, RedEnvelopeSendSelectionData selectionData, String input) {
        if (listView == null) {
            return;
        }

        int defaultSelect = 0;
        if (selectionDatas != null && !selectionDatas.isEmpty() && selectionData != null) {
            for (int i = 0; i < selectionDatas.size(); i++) {
                if (selectionDatas.get(i).equals(selectionData)) {
                    defaultSelect = i;
                    break;
                }
            }
        }

        RedEnvelopeSendSelectionListAdapter adapter = new RedEnvelopeSendSelectionListAdapter();
        adapter.setCallback(new RedEnvelopeSendSelectionListAdapter.Callback() {
            @Override
            public void onSelectChanged() {
                checkSelectInput();
            }

            @Override
            public void onInputChanged() {
                checkSelectInput();
            }
        });
        adapter.setData(selectionDatas, defaultSelect, input);
        listView.setAdapter(adapter);

        // Runs once after the adapter is attached, so the confirm button reflects the preselected
        // item before the user changes anything.
        checkSelectInput();
    }

    @Override
    RoundRectRelativeLayout getRoundRectView() {
        return roundRectView;
    }

    @Override
    void onDismiss() {
        // With the callback cleared, onClick returns early for both the back icon and confirm.
        callback = null;
    }

    @Override
    void onUpdateDisplayAttributes(boolean isLandscape) {

    }

    @Override
    Animation getShowAnimation(boolean isLandscape) {
        TranslateAnimation animation;
        if (isLandscape) {
            // Landscape starts one full width to the right and moves into place. Portrait starts
            // one full height below and moves up. Both take 250ms with linear timing.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
        }
        animation.setDuration(250);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    @Override
    Animation getDismissAnimation(boolean isLandscape) {
        TranslateAnimation animation;
        if (isLandscape) {
            // This reverses the show motion, and its end listener calls dismiss(false), which is
            // the call that actually closes the window in BaseDialog.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f);
        }
        animation.setDuration(250);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RedEnvelopeSelectionDialog.this.dismiss(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    @Override
    public void onClick(View view) {
        // A callback that was never set or was cleared on dismiss makes both clicks do nothing.
        if (callback == null) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            callback.onClickBack();
        } else if (view.getId() == R.id.tv_confirm) {
            onConfirmAction();
        }
    }

    private void init() {
        // With a null parent, the root's XML layout params are not applied. setContentView also
        // records this view in BaseDialog for the animations.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_send_selection_panel, null);
        setContentView(rootView);

        roundRectView = (RoundRectRelativeLayout) rootView.findViewById(R.id.roundrect);
        titleTextView = (TextView) rootView.findViewById(R.id.tv_title);
        listView = (ListView) rootView.findViewById(R.id.lv);
        confirmTextView = (RedEnvelopeConfirmTextView) rootView.findViewById(R.id.tv_confirm);

        // Only the back icon gets a listener here; confirm is wired in initConfirmView.
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        initListView();
        initConfirmView();
    }

    private void initListView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter check covers taps before setData has attached an adapter.
                if (listView == null || !(listView.getAdapter() instanceof RedEnvelopeSendSelectionListAdapter)) {
                    return;
                }
                RedEnvelopeSendSelectionListAdapter adapter = (RedEnvelopeSendSelectionListAdapter) listView.getAdapter();
                adapter.setSelect(position);
            }
        });
    }

    private void initConfirmView() {
        // This always uses the solid ToB background; a later setToB call on the view replaces it.
        confirmTextView.setBackground(RedEnvelopeDrawableHelper.getSendActionBackground(getContext(), true));
        confirmTextView.setOnClickListener(this);
    }

    private void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmTextView.setAlpha(1f);
            confirmTextView.setEnabled(true);
        } else {
            // When disabled, confirm is shown at half alpha and no longer receives clicks.
            confirmTextView.setAlpha(0.5f);
            confirmTextView.setEnabled(false);
        }
    }

    private void checkSelectInput() {
        if (listView == null || !(listView.getAdapter() instanceof RedEnvelopeSendSelectionListAdapter)) {
            return;
        }
        RedEnvelopeSendSelectionListAdapter adapter = (RedEnvelopeSendSelectionListAdapter) listView.getAdapter();
        RedEnvelopeSendSelectionData data = adapter.getItem(adapter.getSelect());
        if (data != null) {
            // An item with hasInput false enables confirm, and hasInput true with empty input
            // disables it. A null selected item leaves the current state unchanged.
            boolean enable = !data.hasInput || !TextUtils.isEmpty(adapter.getInput(adapter.getSelect()));
            setConfirmEnabled(enable);
        }
    }

    private void onConfirmAction() {
        if (listView == null || !(listView.getAdapter() instanceof RedEnvelopeSendSelectionListAdapter)) {
            return;
        }
        RedEnvelopeSendSelectionListAdapter adapter = (RedEnvelopeSendSelectionListAdapter) listView.getAdapter();
        // callback is non-null here because onClick checked it before calling this.
        callback.onClickConfirm(key, adapter.getItem(adapter.getSelect()), adapter.getInput(adapter.getSelect()));
    }

    public interface Callback {
        void onClickBack();

        void onClickConfirm(String key, RedEnvelopeSendSelectionData data, String input);
    }
}
