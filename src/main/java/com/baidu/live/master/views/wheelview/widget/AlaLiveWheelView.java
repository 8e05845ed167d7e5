package com.baidu.live.master.views.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.baidu.live.master.views.wheelview.adapter.AlaLiveArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A wheel of items (minimal: a list whose tapped row becomes the selection). A wheel joined to another (joinWheel,
 * joinWheelData, setIsJoin(true)) gives that one the items filed under its selected item's label whenever its
 * selection changes, starting from their first.
 */
public class AlaLiveWheelView<T> extends ListView {

    /** Told the position and item each time the selection is set. */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    private final List<T> data = new ArrayList<>();
    private AlaLiveArrayWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> selectedListener;
    private int selection;
    private boolean join;
    private AlaLiveWheelView<T> joinWheel;
    private HashMap<String, List<T>> joinData;

    public AlaLiveWheelView(Context context) {
        super(context);
        init();
    }

    public AlaLiveWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlaLiveWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    public void setWheelAdapter(AlaLiveArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.setData(data);
        adapter.setSelection(selection);
        setAdapter(adapter);
    }

    /** The wheel's items (none for null); the selection goes back to the first. */
    public void setWheelData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (wheelAdapter != null) {
            wheelAdapter.setData(data);
        }
        setSelection(0);
    }

    public List<T> getWheelData() {
        return data;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        selectedListener = listener;
    }

    /** Selects the item at the position (kept within the items), tells the listener and the joined wheel. */
    @Override
    public void setSelection(int position) {
        if (data == null) {
            // the list view's own set-up, before this wheel's fields exist
            super.setSelection(position);
            return;
        }
        selection = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        if (wheelAdapter != null) {
            wheelAdapter.setSelection(selection);
        }
        super.setSelection(selection);
        if (data.isEmpty()) {
            return;
        }
        T item = data.get(selection);
        if (join && joinWheel != null && joinData != null) {
            joinWheel.setWheelData(joinData.get(String.valueOf(item)));
        }
        if (selectedListener != null) {
            selectedListener.onItemSelected(selection, item);
        }
    }

    public int getSelection() {
        return selection;
    }

    public T getSelectionItem() {
        return data.isEmpty() ? null : data.get(selection);
    }

    public void setIsJoin(boolean join) {
        this.join = join;
    }

    public void joinWheel(AlaLiveWheelView<T> wheel) {
        joinWheel = wheel;
    }

    public void joinWheelData(HashMap<String, List<T>> data) {
        joinData = data;
    }
}
