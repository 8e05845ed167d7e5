/*
 * Shows a popup menu of room-creation entries as a vertical list, one row per entity. The
 * constructor sizes the popup to its content, makes it focusable and dismissible by an outside
 * touch, and inflates and fills the layout before setting it as the content. Each row shows a
 * cover image with a placeholder, plus the entry's name. A tap starts a real-name check and closes
 * the popup, and the check's result code then decides whether the entry's scheme action opens, a
 * verification dialog appears or a message is toasted.
 */
package com.baidu.rap.app.clubhouse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.clubhouse.model.entity.CreateHomeMenuEntity;
import com.baidu.rap.app.clubhouse.utils.RealNameUtils;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import common.utils.DisplayUtils;
import common.utils.ResourceHelper;

import rx.functions.Action2;

import java.util.List;

public class CreateRoomPopupWindow extends PopupWindow {

    public CreateRoomPopupWindow(@NonNull Context context, List<CreateHomeMenuEntity> createMenuList) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null parent, so the layout params on the XML root are not applied and
        // the popup's WRAP_CONTENT sizing governs.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_pop_create_room, null, false);
        initView(context, contentView, createMenuList);
        setContentView(contentView);
    }

    /**
     * Sets up a vertical list with the create_room_divider drawable between rows and an adapter
     * over the given entities.
     */
    private void initView(Context context, View rootView, List<CreateHomeMenuEntity> createMenuList) {
        RecyclerView recyclerView = rootView.findViewById(R.id.create_room_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        Drawable divider = ResourceHelper.getDrawable(R.drawable.create_room_divider);
        dividerItemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(dividerItemDecoration);

        CreateRoomAdapter adapter = new CreateRoomAdapter(R.layout.layout_pop_create_room_item,
                createMenuList);
        recyclerView.setAdapter(adapter);
    }

    class CreateRoomAdapter extends BaseQuickAdapter<CreateHomeMenuEntity, BaseViewHolder> {

        public CreateRoomAdapter(int layoutResId, @Nullable List<CreateHomeMenuEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CreateHomeMenuEntity entity) {
            SimpleDraweeView icon = helper.getView(R.id.create_room_item_icon);
            // An entry whose menu id equals "create" gets the create-room placeholder; every other
            // id, including null, gets the appointment placeholder.
            int holderIconResId = TextUtils.equals(entity.getMenuId(), "create") ? R.drawable.icon_creat_room
                    : R.drawable.icon_appointment;
            // Decodes the cover as a 21 dp square; for example, that is 63 px at a density of 3.
            int iconSize = DisplayUtils.dp2px(getContext(), 21.0F);
            DraweeImageLoader.create(getContext())
                    .setPlaceholderResId(holderIconResId)
                    .load(entity.getCoverUrl())
                    .setResizeOptions(iconSize, iconSize)
                    .into(icon);
            TextView name = helper.getView(R.id.create_room_item_name);
            name.setText(entity.getName());
            // The popup is dismissed right after checkUserRealName is called, whatever the check's
            // outcome.
            helper.itemView.setOnClickListener(v -> {
                RealNameUtils.checkUserRealName(getContext(), new Action2<Integer, String>() {
                    @Override
                    public void call(Integer integer, String message) {
                        // A null result code ends the tap without any feedback.
                        if (integer == null) {
                            return;
                        }
                        // 1 and 3 open the menu action, 2 asks for real-name verification
                        if (1 == integer || 3 == integer) {
                            // An entry with an empty action string opens nothing.
                            if (!TextUtils.isEmpty(entity.getAction())) {
                                SchemeLauncher.open(getContext(), entity.getAction());
                            }
                        } else if (2 == integer) {
                            RealNameUtils.showRealNameDialog(getContext(), this);
                        } else {
                            // Any result code other than 1, 2 or 3 shows the returned message as a
                            // toast.
                            ToastUtil2.showToastText(message);
                        }
                    }
                });
                CreateRoomPopupWindow.this.dismiss();
            });
        }
    }
}
