/*
 * Builds a bottom sheet with two tabs over a ViewPager that holds two fixed page views, a rank
 * page and a task page, both created once in onCreate. Tapping a tab moves the pager, and the
 * pager's page-change callback restyles the tabs, so tab state is set only through selectTab. The
 * task page's callback passes its result to showChat, which fills or hides the chat entry above
 * the tabs. The title is worked out once, when the dialog is created, from the session's live
 * config.
 */
package com.baidu.live.master.bjh.fansgroup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;

/**
 * The anchor's fan group, opened from the room's header (its fans entry): the group's members by
 * closeness and the group's tasks, on two tabs. The task answer also brings the group chat's name
 * and size, shown above the tabs.
 */
public class FansGroupDialog extends Dialog {

    private final Activity activity;
    private final LiveRoomData roomData;
    private ViewPager pager;
    private TextView rankTab;
    private TextView taskTab;
    private TextView chatEntry;
    private LiveBFansRankView rankView;
    private LiveBFansTaskView taskView;

    public FansGroupDialog(Activity activity, LiveRoomData roomData) {
        super(activity);
        this.activity = activity;
        this.roomData = roomData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_b_consult_fans_dialog);
        configureWindow();
        setCanceledOnTouchOutside(true);

        TextView title = findViewById(R.id.fans_dialog_title);
        // The title string is formatted with the group name from the config, or with the default
        // name when the config gives none.
        title.setText(activity.getString(R.string.live_b_fans_s_fans_group, groupName()));
        chatEntry = findViewById(R.id.fans_dialog_chat);
        rankTab = findViewById(R.id.fans_dialog_tab_rank);
        taskTab = findViewById(R.id.fans_dialog_tab_task);
        pager = findViewById(R.id.fans_dialog_pager);

        // each page asks the server for its list as it is made
        rankView = new LiveBFansRankView(activity, roomData);
        taskView = new LiveBFansTaskView(activity);
        taskView.setChatCallBack(new LiveBFansTaskView.ChatCallBack() {
            @Override
            public void onFansGroupLoaded(FansGroupInfo info) {
                showChat(info);
            }
        });
        // The page order is fixed: index 0 is the rank page and index 1 is the task page, and the
        // tab click listeners and selectTab both rely on it.
        final View[] pages = {rankView, taskView};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same two views are kept for the dialog's whole life, so a page is added only
                // when it has no parent; adding a view that is still attached would throw
                // IllegalStateException.
                if (pages[position].getParent() == null) {
                    container.addView(pages[position]);
                }
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing only detaches the view; it stays in pages with its loaded content, and
                // the next instantiateItem puts the same view back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab taps end here, so the tab styles follow the page actually
                // shown.
                selectTab(position);
            }
        });
        rankTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0);
            }
        });
        taskTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
            }
        });
        // The listener does not fire for the page shown first, so the first tab is styled here by
        // hand.
        selectTab(0);
    }

    /** The group's name as the room's config gives it; a group without a name is just the fan group. */
    private String groupName() {
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        // A missing config or fans-group config gives a null name, and that falls back to the
        // default name in the same way an empty name does.
        String name = config == null || config.getFansGroupConfig() == null ? null : config.getFansGroupConfig().getName();
        return TextUtils.isEmpty(name) ? activity.getString(R.string.live_b_fans_group_default_name) : name;
    }

    private void showChat(FansGroupInfo info) {
        // The entry is hidden when there is no info or the chat name is empty; the group number is
        // not checked.
        if (info == null || TextUtils.isEmpty(info.getGroupName())) {
            chatEntry.setVisibility(View.GONE);
            return;
        }
        chatEntry.setText(activity.getString(R.string.live_b_fans_group_chat_entry, info.getGroupName(), info.getGroupNum()));
        chatEntry.setVisibility(View.VISIBLE);
    }

    private void selectTab(int position) {
        rankTab.setSelected(position == 0);
        taskTab.setSelected(position == 1);
        // The chosen tab gets opaque white text and the other gets grey; a position other than 0
        // or 1 leaves both tabs unselected and grey.
        rankTab.setTextColor(position == 0 ? 0xFFFFFFFF : 0xFF666666);
        taskTab.setTextColor(position == 1 ? 0xFFFFFFFF : 0xFF666666);
    }

    /** A sheet over the room's bottom: the display's width, 65% of its height. */
    private void configureWindow() {
        Window window = getWindow();
        // Without a window nothing is sized, and the sheet keeps the dialog's default look.
        if (window == null) {
            return;
        }
        // A transparent window background means only the layout's own drawing shows, without the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a display 2000 px high gives a sheet 1300 px high.
        params.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.65f);
        window.setAttributes(params);
    }
}
