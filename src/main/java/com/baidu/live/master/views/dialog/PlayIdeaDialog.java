/*
 * Slide-in dialog that shows play ideas in a four-column grid and reports the type of a tapped
 * item to an optional listener. The adapter is created in the constructor, and the grid is
 * inflated and wired in onCreate. Items come from the PlayIdeaDataSource, which is asked for data
 * in onCreate and again after every show(), and each result replaces the adapter's items. Because
 * a Dialog runs onCreate during its first show, that first show requests data twice.
 */
package com.baidu.live.master.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.views.dialog.adapter.LivePreparePlayIdeaAdapter;
import com.baidu.live.master.views.dialog.playidea.PlayIdeaItem;
import com.baidu.live.resources.playidea.R;

import java.util.List;

/**
 * 玩法选择弹窗，以栅格展示可选的玩法
 */
public class PlayIdeaDialog extends SlideDialog {
    private Context context;
    // 栅格
    private GridView ideaGrid;
    // 数据
    private LivePreparePlayIdeaAdapter adapter;
    private PlayIdeaDataSource dataSource;
    private LinearLayout contentLayout;

    private OnPlayIdeaSelectedListener itemClickListener;

    public PlayIdeaDialog(Context context, PlayIdeaDataSource dataSource) {
        super(context);
        this.context = context;
        this.dataSource = dataSource;
        // Created here rather than in onCreate, so data callbacks always have an adapter to fill.
        adapter = new LivePreparePlayIdeaAdapter(this.getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.live_b_playidea_dialog, null);
        setContentView(contentLayout);
        ideaGrid = (GridView) contentLayout.findViewById(R.id.ala_master_operation_grid);
        if(UtilHelper.getRealScreenOrientation(this.getContext()) == 2){
            ideaGrid.setNumColumns(4);
        }else{
            ideaGrid.setNumColumns(4);
        }
        // 绑定adapter
        ideaGrid.setAdapter(adapter);
        ideaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are PlayIdeaItem instances; only the item's type is passed
                // on.
                PlayIdeaItem item = (PlayIdeaItem) adapter.getItem(position);
                int type = item.getType();
                // 通知点击的回调
                if(itemClickListener != null){
                    // With no listener set, taps have no effect.
                    itemClickListener.onIdeaSelected(type);
                }
            }
        });
        // 获取数据更新grid显示
        if(dataSource != null){
            dataSource.requestData(new PlayIdeaDataSource.PlayIdeaDataCallback() {
                @Override
                public void onDataLoaded(@Nullable List<PlayIdeaItem> data) {
                    // Replaces the grid's items with whatever the source delivers, which may be
                    // null.
                    adapter.setItems(data);
                }
            });
        }
    }

    @Override
    public void show() {
        // super.show() builds the dialog on its first call; the data is requested again on every
        // show so the grid reflects the source's current items.
        super.show();
        // 获取数据更新grid显示
        if(dataSource != null){
            dataSource.requestData(new PlayIdeaDataSource.PlayIdeaDataCallback() {
                @Override
                public void onDataLoaded(@Nullable List<PlayIdeaItem> data) {
                    adapter.setItems(data);
                }
            });
        }
    }

    public interface PlayIdeaDataSource{
        /**
         * The callback is non-null and may be invoked later; it may deliver a null list.
         */
        void requestData(@NonNull PlayIdeaDataCallback callback);
        interface PlayIdeaDataCallback{
            void onDataLoaded(@Nullable List<PlayIdeaItem> data);
        }
    }

    public interface OnPlayIdeaSelectedListener{
        void onIdeaSelected(int type);
    }

    public void setOnPlayIdeaSelectedListener(OnPlayIdeaSelectedListener listener) {
        this.itemClickListener = listener;
    }
}
