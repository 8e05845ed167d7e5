/*
 * Backs the panel's list with one row per module, each row holding a title and a single-choice
 * flex layout of that module's servers. It keeps a working copy of the selected rewrites, seeded
 * from the config manager and changed by chip taps, which the panel hands over on confirm. One
 * module may be marked replaceAll: choosing it clears every other choice, and choosing any other
 * module drops its entry.
 */
package com.baidu.searchbox.live.debug.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.live.debug.request.common.flex.FlexLayout;
import com.baidu.searchbox.live.debug.request.data.LiveDebugRequestModuleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LiveDebugRequestListAdapter extends BaseAdapter {

    /**
     * Only the first replaceAll module counts. If none has the flag, the address found by an
     * earlier call, or the initial empty string, is kept. Copying the manager's table means taps
     * do not change live rewrites until confirm.
     */
    public void setData(List<LiveDebugRequestModuleInfo> data) {
        if (infos == null) {
            infos = new ArrayList<>();
        }
        infos.clear();
        if (data != null) {
            infos.addAll(data);
            for (LiveDebugRequestModuleInfo info : data) {
                if (info.replaceAll) {
                    replaceAllOriginAddr = info.originAddr;
                    break;
                }
            }
        }
        if (selectConf == null) {
            selectConf = new HashMap<>();
        }
        selectConf.clear();
        if (LiveDebugRequestConfigManager.getInstance().getConfig() != null) {
            selectConf.putAll(LiveDebugRequestConfigManager.getInstance().getConfig());
        }
    }

    public Map<String, String> getSelectConf() {
        return selectConf;
    }

    @Override
    public int getCount() {
        return (infos != null ? infos.size() : 0);
    }

    /**
     * Returns null past the end, which getView checks before binding.
     */
    @Override
    public LiveDebugRequestModuleInfo getItem(int pos) {
        return getCount() > pos ? infos.get(pos) : null;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_debug_request_list_item, null);
            holder = new ViewHolder();
            holder.titleTextView = (TextView) view.findViewById(R.id.tv_title);
            holder.flexLayout = (FlexLayout) view.findViewById(R.id.flex);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LiveDebugRequestModuleInfo info = getItem(pos);
        if (info == null) {
            return view;
        }

        if (holder.titleTextView != null) {
            holder.titleTextView.setText(info.name);
        }

        if (holder.flexLayout != null) {

            // initFlexLayout attaches the item adapter on first bind, so the cast below never sees
            // null.
            initFlexLayout(parent.getContext(), pos, holder.flexLayout);

            LiveDebugRequestItemAdapter adapter = (LiveDebugRequestItemAdapter) holder.flexLayout.getAdapter();

            // Looks up the module's chosen address by its origin address; null leaves every chip
            // unselected.
            String currentAddr = selectConf != null && selectConf.containsKey(info.originAddr) ? selectConf.get(info.originAddr) : null;
            adapter.setCurrentAddr(currentAddr);
            adapter.setDatas(info.itemInfos);
            adapter.notifyDataSetChanged();
        }

        return view;
    }

    /**
     * The tag is refreshed on every bind because recycled rows move between positions, and the
     * listener reads the position from the tag rather than capturing pos. The adapter and listener
     * are attached only once per layout.
     */
    private void initFlexLayout(Context context, final int pos, FlexLayout flexLayout) {

        flexLayout.setTag(pos);
        if (flexLayout.getAdapter() != null) {
            return;
        }

        flexLayout.setAdapter(new LiveDebugRequestItemAdapter(context));
        flexLayout.setSingleChoice(true);
        final FlexLayout boundLayout = flexLayout;
        flexLayout.setOnStateChangedListener(new FlexLayout.OnStateChangedListener() {

            @Override
            public void onStateChanged(int index, boolean selected) {

                LiveDebugRequestModuleInfo info = getItem((Integer) boundLayout.getTag());
                if (info == null) {
                    return;
                }

                // Example: with {A: a1, R: r1}, where R is the replaceAll module, picking b2 in
                // module B gives {A: a1, B: b2} and refreshes the list so R's chip clears. Picking
                // r2 in R instead gives {R: r2}.
                if (selected) {
                    if (info.replaceAll) {
                        selectConf.clear();
                        selectConf.put(info.originAddr, info.itemInfos.get(index).replaceAddr);
                        // notifyDataSetChanged rebinds every row, so other modules' chips reflect
                        // the cleared map.
                        notifyDataSetChanged();

                    } else {
                        selectConf.put(info.originAddr, info.itemInfos.get(index).replaceAddr);

                        if (!TextUtils.isEmpty(selectConf.get(replaceAllOriginAddr))) {
                            selectConf.remove(replaceAllOriginAddr);
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    selectConf.remove(info.originAddr);
                }
            }

            @Override
            public void onMaxNumSelected() {
            }
        });
    }

    private List<LiveDebugRequestModuleInfo> infos;
    private Map<String, String> selectConf;
    private String replaceAllOriginAddr = "";

    private static class ViewHolder {
        TextView titleTextView;
        FlexLayout flexLayout;
    }
}
