/*
 * List adapter for a single-choice list of send conditions, where each row shows a name and a
 * selection mark. The selected row also shows a text input if its data has one. It keeps the
 * selected position and the text typed per position. It reports selection changes and text edits
 * through an optional Callback.
 */
package com.baidu.searchbox.live.redenvelope.send;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendCondtionInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedEnvelopeSendSelectionListAdapter extends BaseAdapter {

    public interface Callback {
        void onSelectChanged();

        void onInputChanged();
    }

    private List<RedEnvelopeSendSelectionData> datas;
    private Callback callback;
    /**
     * Index of the selected row. getView compares it with each position, so one row at most is
     * drawn as selected.
     */
    private int select;
    /**
     * Text typed per row position. It is created lazily, so it stays null until the first input is
     * stored.
     */
    private Map<Integer, String> inputs;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getSelect() {
        return select;
    }

    /**
     * Setting the index that is already selected returns early, with no redraw and no callback.
     * For example, setSelect(2) while select is 2 does nothing.
     */
    public void setSelect(int select) {
        if (this.select == select) {
            return;
        }
        this.select = select;
        notifyDataSetChanged();
        if (callback != null) {
            callback.onSelectChanged();
        }
    }

    /**
     * Replaces the rows and the selection without calling notifyDataSetChanged. Inputs stored
     * earlier for other positions are kept. A non-empty input is stored under the new selected
     * index, so it shows when that row is drawn.
     */
    public void setData(List<RedEnvelopeSendSelectionData> data, int select, String input) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        this.select = select;
        if (!TextUtils.isEmpty(input)) {
            if (inputs == null) {
                inputs = new HashMap<>();
            }
            inputs.put(select, input);
        }
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Returns null when nothing has been typed yet, and also for a position with no stored text.
     */
    public String getInput(int position) {
        return inputs != null ? inputs.get(position) : null;
    }

    @Override
    public RedEnvelopeSendSelectionData getItem(int position) {
        // The position must be below getCount, because List.get throws for indexes out of range.
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (convertView == null) {
            // Inflates a new row only when there is no recycled view. Otherwise it reuses the
            // views cached in the tag.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_redenvelope_send_condition_item, null);
            holder = new ViewHolder();
            holder.nameTextView = view.findViewById(R.id.tv_name);
            holder.selectImageView = view.findViewById(R.id.iv_select);
            holder.inputView = view.findViewById(R.id.input);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RedEnvelopeSendSelectionData data = getItem(position);
        if (data == null) {
            return view;
        }
        if (holder.nameTextView != null) {
            holder.nameTextView.setText(data.name);
        }
        if (holder.selectImageView != null) {
            holder.selectImageView.setImageResource(select == position ? R.drawable.live_redenvelope_send_condition_item_selected : R.drawable.live_redenvelope_send_condition_item_unselected);
        }
        if (holder.inputView != null) {
            // The listener is replaced on each bind so that it captures the current position. This
            // makes text typed in a recycled row land under the row it now shows.
            holder.inputView.setCallback(new RedEnvelopeSendCondtionInputView.Callback() {

                @Override
                public void onInputChanged(String input) {
                    if (inputs == null) {
                        inputs = new HashMap<>();
                    }
                    inputs.put(position, input);
                    if (callback != null) {
                        callback.onInputChanged();
                    }
                }
            });
            // The input is shown only on the selected row, and only when that row's data has an
            // input. Every other row hides it with GONE.
            holder.inputView.setVisibility(select == position && data.hasInput ? View.VISIBLE : View.GONE);
            // Restores the stored text for this position when there is any.
            if (inputs != null && inputs.get(position) != null) {
                holder.inputView.setInput(inputs.get(position));
            }
        }
        return view;
    }

    private static class ViewHolder {
        TextView nameTextView;
        ImageView selectImageView;
        RedEnvelopeSendCondtionInputView inputView;
    }
}
