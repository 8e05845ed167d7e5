/*
 * Builds and drives the audio co-host list panel. The constructor inflates the layout, puts a
 * RecyclerView inside a StateLayoutManager that switches between loading, empty, error and
 * content, adds a full-panel "no power" overlay, and wires two alternative bottom bars. bindData
 * takes an AudioChatRoomState, rebuilds a ChatUserQueue from it, updates the wait count and
 * chooses the bottom bar from the self user's connectStatus; setConnectStatus later changes that
 * status locally. Every user action leaves through one AudioChatActionListener, and selfUserInfo
 * is the shared state that all three bottom-bar click handlers read.
 */
package com.baidu.live.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.live.chat.model.AudioChatRoomState;
import com.baidu.live.chat.util.ChatUserMerger;
import com.baidu.live.component.base.res.LiveResources;
import com.baidu.live.utils.DeviceLayoutUtil;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.utils.FastClickHelper;
import com.baidu.searchbox.live.utils.LiveUIUtils;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.baidu.searchbox.live.view.StateLayoutManager;
import com.baidu.searchbox.live.widget.LoadRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Class: LiveAudioChatListPage
 * Description: 连麦列表页面
 */
public class LiveAudioChatListPage {

    /**
     * Key for the anonymity checkbox state in the live shared preferences; loadAnonymity reads it
     * once during construction and saveAnonymity writes it on every toggle.
     */
    public static final String AUDIO_CHAT_ANONYMITY_SP_KEY = "audio_chat_anonymity_sp";

    private Context context;
    /**
     * Backs the adapter: bindData clears and refills it, setConnectStatus updates the self entry
     * in it, and the adapter is always handed its getUsers().
     */
    private ChatUserQueue listData;
    private LiveAudioChatListAdapter adapter;
    private LoadRecyclerView listView;
    private LinearLayoutManager layoutManager;

    /**
     * Null until setListener and set back to null by reset; every click path checks for null, so
     * actions are silently dropped while it is unset.
     */
    private AudioChatActionListener listener;
    private RelativeLayout rootView;
    private TextView titleText;
    private SimpleDraweeView headerImage;
    private View titleDivider;
    private TextView waitNumText;

    private View bottomBar;
    private TextView optButton;
    private View optProgressBar;
    private TextView cancelButton;
    private LinearLayout accelerateBottom;
    private TextView accelerateText;
    private LinearLayout accelerateBottomBarParent;
    private CheckBox anonymityCheck;
    private TextView anonymityText;
    private String sessionName;
    private String sessionId;
    /**
     * Only reaches the adapter when bindData finds the list empty, so changing it after the first
     * fill has no effect on the rows shown.
     */
    private boolean anonymous = false;
    /**
     * Parsed from the room state in bindData, then nudged by one in updateWaitCount whenever self
     * enters or leaves status 2.
     */
    private int waitNum;
    /**
     * When false, the not-applied branch of updateButtonState returns before touching the
     * anonymity views, so they keep whatever visibility they last had.
     */
    private boolean anonymityVisible = false;
    private View bottomBarParent;
    /**
     * Its connectStatus picks the bottom bar layout and which callback a bottom tap sends;
     * bindData adopts the room's host object only while this is null and afterwards copies just
     * the status across.
     */
    private LiveUserInfo selfUserInfo;
    private FrameLayout showArea;

    private StateLayoutManager stateLayout;
    /**
     * Empty taps request a refresh directly; error taps first switch back to the loading view, and
     * only when a listener exists, so loading is never shown without a request behind it.
     */
    private StateLayoutManager.OnCommonClickListener stateClickListener = new StateLayoutManager.OnCommonClickListener() {
        @Override
        public void onEmptyClick(View view) {
            if (listener != null) {
                listener.onRefresh();
            }
        }

        @Override
        public void onErrorClick(View view) {
            if (listener != null) {
                stateLayout.showLoading();
                listener.onRefresh();
            }
        }
    };

    private ViewGroup noPowerView;

    /**
     * Fires both for direct taps and for label taps that toggle the box in code; it toasts through
     * the app context (skipped if that is null) and then persists the new value.
     */
    private CompoundButton.OnCheckedChangeListener anonymityCheckListener =
            new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    Context context = LiveSdkRuntime.INSTANCE.getAppContext();
                    if (context != null) {
                        LiveUIUtils.showToast(
                                context.getResources().getString(isChecked
                                        ? LiveResources.StringResources.liveshow_audio_chat_anonymity_open
                                        : LiveResources.StringResources.liveshow_audio_chat_anonymity_close));
                    }
                    saveAnonymity(isChecked);
                }
            };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Debounces rapid repeat taps before any status check.
            if (FastClickHelper.isFastClick()) {
                return;
            }
            // Cancel only acts while self is queued (status 2); in any other state, or with no
            // self user, the tap does nothing.
            if (selfUserInfo != null && selfUserInfo.connectStatus == 2) {
                if (listener != null) {
                    listener.onCancelConnect(selfUserInfo);
                }
            }
        }
    };

    private View.OnClickListener accelerateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (FastClickHelper.isFastClick()) {
                return;
            }
            // The accelerate bar is only meant for the queued state, so taps in any other status
            // are ignored here as well.
            if (selfUserInfo != null && selfUserInfo.connectStatus == 2) {
                if (listener != null) {
                    listener.onAcceleratedClick(selfUserInfo);
                }
            }
        }
    };

    private View.OnClickListener bottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (FastClickHelper.isFastClick()) {
                return;
            }
            // Maps status to action: 2 cancels the queue request, 3 stops the live connection, and
            // every other value sends an invite; with no self user nothing is sent.
            if (selfUserInfo != null) {
                if (selfUserInfo.connectStatus == 2) {
                    if (listener != null) {
                        listener.onCancelConnect(selfUserInfo);
                    }
                } else if (selfUserInfo.connectStatus == 3) {
                    if (listener != null) {
                        listener.onStopClick(selfUserInfo);
                    }
                } else {
                    if (listener != null) {
                        listener.onInviteClick(selfUserInfo);
                    }
                }
            }
        }
    };

    /**
     * Construction order matters: initList must run first because stateLayout, created there, is
     * added into showArea further down.
     */
    public LiveAudioChatListPage(Context context) {
        this.context = context;
        listData = new ChatUserQueue();
        initList(context);

        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
                LiveResources.Layout2.liveshow_audio_chat_list, null);

        SkinUtils.setBackgroundResource(rootView, LiveResources.DrawableResources.liveshow_list_title_bar_bg);
        titleText = (TextView) rootView.findViewById(LiveResources.Id.live_audio_chat_list_bar_title);
        titleText.setText(LiveResources.StringResources.liveshow_audio_chat_title);
        SkinUtils.setViewTextColor(titleText, LiveResources.Color2.liveshow_alc51);
        headerImage = (SimpleDraweeView) rootView
                .findViewById(LiveResources.Id.live_audio_chat_list_header);
        titleDivider = rootView.findViewById(LiveResources.Id.live_audio_chat_list_bar_divider);
        SkinUtils.setBackgroundColor(titleDivider,
                LiveResources.Color2.liveshow_alc56);

        // Title, divider and header start hidden; bindData reveals title and divider once a
        // non-empty user list arrives, and the header only when a call id is present.
        titleText.setVisibility(View.GONE);
        titleDivider.setVisibility(View.GONE);
        headerImage.setVisibility(View.GONE);
        waitNumText = (TextView) rootView
                .findViewById(LiveResources.Id.live_audio_chat_list_bar_wait_num);
        SkinUtils.setViewTextColor(waitNumText, LiveResources.Color2.liveshow_alc54);
        bottomBar = rootView.findViewById(LiveResources.Id.live_audio_chat_list_bottom_bar);
        SkinUtils.setViewTextColor(bottomBar, LiveResources.Color2.liveshow_alc50);
        optButton = (TextView) rootView.findViewById(LiveResources.Id.live_audio_chat_list_opt_btn);
        bottomBarParent = rootView.findViewById(LiveResources.Id.live_audio_chat_list_bottom_bar_parent);
        optProgressBar = rootView.findViewById(LiveResources.Id.live_audio_chat_list_opt_progress_bar);
        bottomBar.setOnClickListener(bottomClickListener);
        // setOnClickListener makes a view clickable, so this must come after it; taps stay ignored
        // until showOptButton or updateButtonState enables the bar.
        bottomBar.setClickable(false);

        initAnonymity();

        cancelButton = (TextView) rootView.
                findViewById(LiveResources.Id.live_accelerate_audio_chat_list_cancel_bottom);
        cancelButton.setOnClickListener(cancelClickListener);
        SkinUtils.setBackgroundResource(cancelButton, LiveResources.DrawableResources.
                liveshow_audio_chat_cancel_btn_bg);
        SkinUtils.setViewTextColor(cancelButton, LiveResources.Color2.
                liveshow_btn_alc80_selector_color);
        accelerateText = (TextView) rootView.
                findViewById(LiveResources.Id.live_accelerate_audio_chat_list_text_tv);
        SkinUtils.setViewTextColor(accelerateText, LiveResources.Color2.
                liveshow_btn_alc72_selector_color);
        accelerateBottom = (LinearLayout) rootView.
                findViewById(LiveResources.Id.live_accelerate_audio_chat_list_bottom);

        accelerateBottom.setOnClickListener(accelerateClickListener);
        SkinUtils.setBackgroundResource(accelerateBottom,
                LiveResources.DrawableResources.liveshow_accelerateaudio_chat_btn_bg);
        accelerateBottomBarParent = (LinearLayout) rootView.
                findViewById(LiveResources.Id.live_accelerate_audio_chat_list_bottom_bar_parent);
        SkinUtils.setBackgroundColor(accelerateBottomBarParent, LiveResources.Color2.liveshow_alc50);

        // Tablets get a 10dp bottom margin and phones 20dp; the cast assumes the bar sits directly
        // in a RelativeLayout.
        if (DeviceLayoutUtil.isTablet(context)) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
            layoutParams.bottomMargin = DeviceUtil.ScreenInfo.dp2px(context, 10.0F);
            bottomBar.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
            layoutParams.bottomMargin = DeviceUtil.ScreenInfo.dp2px(context, 20.0F);
            bottomBar.setLayoutParams(layoutParams);
        }
        showArea = (FrameLayout) rootView.findViewById(LiveResources.
                Id.live_audio_chat_list_show_area);
        // The state layout, which wraps the list, fills showArea, while noPowerView further down
        // is added to rootView with MATCH_PARENT as its last child, so when visible it covers the
        // whole panel, bottom bars included.
        showArea.addView(stateLayout.getRootView());
        noPowerView = (ViewGroup) LayoutInflater.from(this.context).inflate(
                LiveResources.Layout2.liveshow_audio_chat_no_power_view, null);
        SkinUtils.setImageResource((ImageView) noPowerView.
                findViewById(LiveResources.Id.live_audio_chat_list_no_power_img), LiveResources.
                DrawableResources.liveshow_audio_chat_list_no_power);
        SkinUtils.setViewTextColor((TextView) noPowerView.
                findViewById(LiveResources.Id.live_audio_chat_list_no_power_text),
                LiveResources.Color2.liveshow_alc54);
        SkinUtils.setViewTextColor((TextView) noPowerView.
                findViewById(LiveResources.Id.live_audio_chat_list_no_power_sub_text),
                LiveResources.Color2.liveshow_alc55);
        TextView notifySet = (TextView) noPowerView.
                findViewById(LiveResources.Id.live_audio_chat_list_no_power_btn);
        SkinUtils.setViewTextColor(notifySet, LiveResources.Color2.
                liveshow_btn_alc51_selector_color);
        SkinUtils.setBackgroundResource(notifySet, LiveResources.
                DrawableResources.liveshow_audio_chat_list_reload_btn_bg);
        notifySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reload is a separate callback from onRefresh, used only by the no-power
                    // overlay's button.
                    listener.onReload();
                }
            }
        });
        SkinUtils.setBackgroundResource(noPowerView, LiveResources.
                DrawableResources.liveshow_list_title_bar_bg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.
                LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        noPowerView.setVisibility(View.GONE);
        rootView.addView(noPowerView, layoutParams);
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    private void initAnonymity() {
        anonymityCheck = (CheckBox) rootView.findViewById(LiveResources.
                Id.live_audio_chat_list_bottom_bar_anonymity_check);
        anonymityText = (TextView) rootView.findViewById(LiveResources.
                Id.live_audio_chat_list_bottom_bar_anonymity_text);
        SkinUtils.setViewTextColor(anonymityText, LiveResources.Color2.liveshow_gc1);
        // The saved value is restored before the listener is attached, so the initial restore
        // neither toasts nor writes back.
        anonymityCheck.setChecked(loadAnonymity());
        anonymityCheck.setOnCheckedChangeListener(anonymityCheckListener);

        Drawable buttonDrawable = SkinUtils.getDrawable(context.getResources(),
                LiveResources.DrawableResources.liveshow_audio_chat_anonymity_check_bg);
        anonymityCheck.setButtonDrawable(buttonDrawable);


        anonymityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the box in code runs anonymityCheckListener exactly as a direct tap
                // would, so the label tap also toasts and saves.
                boolean needCheck = !anonymityCheck.isChecked();
                anonymityCheck.setChecked(needCheck);
            }
        });
    }

    private void initList(@NonNull Context context) {
        listView = new LoadRecyclerView(context);

        // Always null on the constructor path; the guard only matters if initList were called
        // again.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        listView.setLayoutManager(layoutManager);

        AudioChatDividerDecoration itemDecoration = new AudioChatDividerDecoration(context, 1);

        Drawable drawable = SkinUtils.getDrawable(context.getResources(),
                LiveResources.DrawableResources.liveshow_audio_chat_list_divider);
        // Falls back to the plain resource when the skin lookup returns null.
        if (drawable != null) {
            itemDecoration.setDivider(drawable);
        } else {
            itemDecoration.setDivider(context.getResources()
                    .getDrawable(LiveResources.DrawableResources.liveshow_audio_chat_list_divider));
        }

        listView.addItemDecoration(itemDecoration);
        // Only a 15dp right padding is applied; the other sides stay at zero.
        int dp15 = DeviceUtil.ScreenInfo.dp2px(context, 15.0F);
        listView.setPadding(0, 0, dp15, 0);

        listView.setOnLoadListener(new LoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoadTop(boolean isEnd) {

            }

            @Override
            public void onLoadBottom(boolean isEnd) {
                // 底部状态 1 表示可加载，置为 2 后请求下一页
                if (adapter.getFooterState() == 1) {
                    // Moving from 1 to 2 before calling out makes further bottom-scroll events
                    // no-ops until the state returns to 1, via onLoadError or a bindData whose
                    // getMuted() is true.
                    adapter.setFooterState(2);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            }
        });
        adapter = new LiveAudioChatListAdapter(context);
        adapter.setListener(new LiveAudioChatListAdapter.ItemActionListener() {
            @Override
            public void onMuteToggled(boolean open) {
                if (listener != null) {
                    listener.onSwitchChanged(open);
                }
            }

            @Override
            public void onItemBound(LiveUserInfo info, int position) {
            }

            @Override
            public void onItemClick(LiveUserInfo info, int position) {
                // A single row tap sends two callbacks, onItemClick then onSpeakerClick, both
                // carrying the tapped row's user.
                if (listener != null) {
                    listener.onItemClick(info);
                    listener.onSpeakerClick(info);
                }
            }
        });
        listView.setAdapter(adapter);
        stateLayout = new StateLayoutManager(context);
        stateLayout.injectContent(listView);
        stateLayout.setAutoNight(true);
        stateLayout.setOnClickLister(stateClickListener);
        // The panel starts in the loading view; bindData or onLoadError switch it away later.
        stateLayout.showLoading();

        View emptyView = LayoutInflater.from(context).inflate(
                LiveResources.Layout2.liveshow_audio_chat_empty_view, null);
        SkinUtils.setImageResource((ImageView) emptyView
                .findViewById(LiveResources.Id.live_audio_chat_list_empty_img), LiveResources
                .DrawableResources.liveshow_audio_chat_list_empty);
        TextView textView = (TextView) emptyView.findViewById(LiveResources.Id
                .live_audio_chat_list_empty_text);
        SkinUtils.setViewTextColor(textView, LiveResources.Color2.liveshow_alc54);
        stateLayout.setEmptyView(emptyView);
    }

    public boolean isAnonymityChecked() {
        // Reads the live checkbox, not the stored preference, so it reflects unsaved toggles as
        // well.
        return anonymityCheck.isChecked();
    }

    //从sp中读取匿名状态
    private boolean loadAnonymity() {
        // Any exception while reaching the preferences yields false, the same as a missing key.
        boolean anonymity = false;
        try {
            anonymity = LiveSdkRuntime.INSTANCE.getLiveContext()
                    .getLiveSharedPreference().getBoolean(AUDIO_CHAT_ANONYMITY_SP_KEY, false);
        } catch (Exception e) {
        }
        return anonymity;

    }

    //保存匿名状态到sp中
    private void saveAnonymity(boolean anonymity) {
        // Failures are swallowed: the checkbox still shows the new state, but it will not survive
        // the next construction.
        try {
            LiveSdkRuntime.INSTANCE.getLiveContext()
                    .getLiveSharedPreference().putBoolean(AUDIO_CHAT_ANONYMITY_SP_KEY, anonymity);
        } catch (Exception e) {

        }
    }

    /*用资源管理器配皮肤*/
    public void setLandscape(boolean isLandscape) {
        if (isLandscape) {
            // Only the root background changes between orientations; no layout sizes are touched.
            SkinUtils.setBackgroundResource(rootView, LiveResources
                    .DrawableResources.liveshow_list_title_bar_land_bg);
        } else {
            SkinUtils.setBackgroundResource(rootView, LiveResources
                    .DrawableResources.liveshow_list_title_bar_bg);
        }
    }


    public void setListener(AudioChatActionListener listener) {
        this.listener = listener;
    }

    public View getRootView() {
        return rootView;
    }

    public void showNoPower() {
        // The overlay sits above everything else in rootView, so while visible the list and bottom
        // bars cannot be tapped.
        noPowerView.setVisibility(View.VISIBLE);
    }

    public void hideNoPower() {
        noPowerView.setVisibility(View.GONE);
    }

    public void onLoadError() {
        // A failure with no rows shows the full error view, whose tap refreshes again; with rows
        // already shown it keeps them, ends the bottom load and resets the footer to 1 so the next
        // scroll retries.
        if (adapter.isListEmpty()) {
            stateLayout.showError();
        } else {
            listView.loadBottomFinish();
            adapter.setFooterState(1);
        }
    }

    public void setSelfUser(LiveUserInfo userInfo) {
        this.selfUserInfo = userInfo;
    }

    public void setAnonymityInfo(boolean isAnonymity, String anonymityName) {
        // Writes straight onto selfUserInfo, so setSelfUser or a bindData with a host must have
        // supplied it first.
        selfUserInfo.isAnonymity = isAnonymity;
        selfUserInfo.anonymityName = anonymityName;
    }

    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void bindData(AudioChatRoomState roomState, boolean anonymousApplied, boolean connect) {
        if (roomState == null) {
            return;
        }
        // getStatus() is parsed as the wait count; a null or non-numeric value throws
        // NumberFormatException and leaves 0. For example, "5" shows five waiting, while "abc"
        // gives 0 and hides the text.
        int waitCount = 0;
        try {
            waitCount = Integer.parseInt(roomState.getStatus());
        } catch (NumberFormatException e) {

        }
        waitNum = waitCount;
        updateWaitNum(waitCount);

        // sessionId comes from getNotice() and sessionName from getAnonymousStatus(); both are
        // only exposed through the getters.
        this.sessionId = roomState.getNotice();
        this.sessionName = roomState.getAnonymousStatus();
        List<LiveUserInfo> users = ChatUserMerger.mergeUsers(roomState);
        LiveUserInfo newSelfInfo = roomState.getHost();
        // The first non-null host object becomes selfUserInfo; later binds copy only
        // connectStatus, so fields written through setAnonymityInfo survive. Without a host, the
        // bottom bar is left unchanged.
        if (newSelfInfo != null) {
            if (selfUserInfo == null) {
                selfUserInfo = newSelfInfo;
            }
            selfUserInfo.connectStatus = newSelfInfo.connectStatus;
            updateButtonState(newSelfInfo.connectStatus, anonymousApplied, connect);
        }
        // No users: if nothing is shown yet, the panel shows error when there is no self user and
        // empty otherwise; if rows exist they stay and the footer becomes 3. It returns before
        // title, header or list changes.
        if (users.size() == 0) {
            if (adapter.isListEmpty()) {
                if (selfUserInfo == null) {
                    stateLayout.showError();
                } else {
                    stateLayout.showEmpty();
                }
            } else {
                adapter.setFooterState(3);
            }
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        titleDivider.setVisibility(View.VISIBLE);
        if (stateLayout.getShowType() != 0) {
            stateLayout.showContent();
        }
        if (adapter.isListEmpty()) {
            // Mute status is pushed only on the first fill.
            adapter.setMuteStatus(anonymous);
        }
        // The queue is cleared before adding, so the rows shown are rebuilt from this response
        // rather than appended to earlier ones.
        listData.clear();
        listData.addUsers(users);
        adapter.setUserList(listData.getUsers());
        // getMuted() returns a Boolean, so the null check avoids an unboxing exception; true sets
        // footer 1, which lets onLoadBottom fire, while false or null sets 3.
        if (roomState.getMuted() != null && roomState.getMuted()) {
            adapter.setFooterState(1);
        } else {
            adapter.setFooterState(3);
        }

        // The header loads the call id as an image URI only when rows exist and the id is
        // non-empty; otherwise it is hidden.
        if (listData.getUsers() == null || listData.getUsers().size() <= 0 || roomState == null ||
                TextUtils.isEmpty(roomState.getCallId())) {
            headerImage.setVisibility(View.GONE);
        } else {
            headerImage.setImageURI(Uri.parse(roomState.getCallId()));
            headerImage.setVisibility(View.VISIBLE);
        }
    }

    public void showOptProgress() {
        // Both this method and showOptButton force the normal bar visible and the accelerate bar
        // hidden; this one also disables taps while an operation is pending.
        bottomBarParent.setVisibility(View.VISIBLE);
        accelerateBottomBarParent.setVisibility(View.GONE);

        optButton.setVisibility(View.GONE);
        optProgressBar.setVisibility(View.VISIBLE);
        bottomBar.setClickable(false);
    }


    public void showOptButton() {
        bottomBarParent.setVisibility(View.VISIBLE);
        accelerateBottomBarParent.setVisibility(View.GONE);

        optButton.setVisibility(View.VISIBLE);
        optProgressBar.setVisibility(View.GONE);
        bottomBar.setClickable(true);
    }

    private void updateWaitNum(int waitNum) {
        // The text is formatted even when hidden. For example, 0 hides it, while 3 shows it with
        // "3" filled into the string resource.
        if (waitNum <= 0) {
            waitNumText.setVisibility(View.GONE);
        } else {
            waitNumText.setVisibility(View.VISIBLE);
        }
        waitNumText.setText(context.getResources().getString(LiveResources.StringResources
                .liveshow_audio_chat_wait_num, waitNum + ""));
    }

    private void updateWaitCount(int oldStatus, int newStatus) {
        // Only transitions across status 2 change the count. For example, with waitNum 4, going
        // from 2 to 3 gives 3, going from 0 to 2 gives 5, and going from 3 to 0 leaves 4.
        if (oldStatus == 2 && newStatus != 2) {
            waitNum = waitNum - 1;
        } else if (oldStatus != 2 && newStatus == 2) {
            waitNum = waitNum + 1;
        }

        updateWaitNum(waitNum);
    }


    // connectStatus: 2 排队中，3 连麦中，其他为未申请
    private void updateButtonState(int connectStatus, boolean anonymousApplied, boolean connect) {
        // The progress spinner is hidden and taps re-enabled before the layout is chosen,
        // whichever branch follows.
        optProgressBar.setVisibility(View.GONE);
        bottomBar.setClickable(true);

        if (connectStatus == 2) {
            // Queued with connect true and anonymousApplied false shows the accelerate bar with
            // its own cancel button. For example, connect=true and anonymousApplied=true instead
            // keeps the normal bar labelled cancel.
            if (connect && !anonymousApplied) {
                bottomBarParent.setVisibility(View.GONE);
                accelerateBottomBarParent.setVisibility(View.VISIBLE);
            } else {
                bottomBarParent.setVisibility(View.VISIBLE);
                accelerateBottomBarParent.setVisibility(View.GONE);
                optButton.setText(LiveResources.StringResources.liveshow_audio_chat_cancel);
                SkinUtils.setBackgroundResource(bottomBar, LiveResources.DrawableResources.
                        liveshow_audio_chat_cancel_btn_bg);
                SkinUtils.setViewTextColor(optButton, LiveResources.Color2.
                        liveshow_btn_alc80_selector_color);
                anonymityCheck.setVisibility(View.GONE);
                anonymityText.setVisibility(View.GONE);
            }
        } else if (connectStatus == 3) {
            bottomBarParent.setVisibility(View.VISIBLE);
            accelerateBottomBarParent.setVisibility(View.GONE);
            optButton.setText(LiveResources.StringResources.liveshow_audio_chat_stop);
            SkinUtils.setBackgroundResource(bottomBar, LiveResources.DrawableResources.
                    liveshow_audio_chat_cancel_btn_bg);
            SkinUtils.setViewTextColor(optButton, LiveResources.Color2.
                    liveshow_btn_alc80_selector_color);
            anonymityCheck.setVisibility(View.GONE);
            anonymityText.setVisibility(View.GONE);
        } else {
            bottomBarParent.setVisibility(View.VISIBLE);
            accelerateBottomBarParent.setVisibility(View.GONE);
            optButton.setText(LiveResources.StringResources.liveshow_audio_chat_start);
            SkinUtils.setBackgroundResource(bottomBar, LiveResources.DrawableResources.
                    liveshow_audio_chat_list_btn_bg);
            SkinUtils.setViewTextColor(optButton, LiveResources.Color2.
                    liveshow_btn_alc72_selector_color);
            // Statuses 2 and 3 hide the anonymity views, so returning to not-applied keeps them
            // hidden unless anonymityVisible is true.
            if (!anonymityVisible) {
                return;
            }
            anonymityCheck.setVisibility(View.VISIBLE);
            anonymityText.setVisibility(View.VISIBLE);
        }
    }


    public void setConnectStatus(int connectStatus, boolean anonymousApplied, boolean connect) {
        // The opt button is shown on every call, even when there is no self user or the status is
        // unchanged.
        showOptButton();
        if (selfUserInfo == null) {
            return;
        }
        // State changes only on a real transition, so repeating the same status does not shift the
        // wait count twice. For example, two calls with 0 then 2 then 2 add one, not two.
        if (selfUserInfo.connectStatus != connectStatus) {
            int oldStatus = selfUserInfo.connectStatus;
            selfUserInfo.connectStatus = connectStatus;
            updateButtonState(connectStatus, anonymousApplied, connect);
            updateWaitCount(oldStatus, connectStatus);
            // The list is re-rendered only when the queue reports that the self entry changed; if
            // that empties it, the empty view shows and the footer resets to 1.
            if (listData.updateUser(selfUserInfo)) {
                if (listData.getUsers().size() == 0) {
                    titleText.setVisibility(View.GONE);
                    titleDivider.setVisibility(View.GONE);
                    headerImage.setVisibility(View.GONE);
                    stateLayout.showEmpty();
                    adapter.setUserList(listData.getUsers());
                    adapter.setFooterState(1);
                } else {
                    titleText.setVisibility(View.VISIBLE);
                    titleDivider.setVisibility(View.VISIBLE);
                    if (stateLayout.getShowType() != 0) {
                        stateLayout.showContent();
                    }
                    // This path always resets mute status to false, unlike bindData, which uses
                    // the anonymous field.
                    adapter.setMuteStatus(false);
                    adapter.setUserList(listData.getUsers());
                }
            }
        }
    }


    public void reset() {
        // Clearing the listener makes every later tap a no-op until setListener is called again.
        listener = null;
        sessionId = "";
    }

    public void setCanClickUser(boolean canClick) {
        // Passed straight to the adapter, which decides whether row taps are accepted.
        adapter.setProtectedEnabled(canClick);
    }

    /**
     * Callbacks named with self receive selfUserInfo from the bottom bars, except onSpeakerClick,
     * which the row-tap path calls with the tapped row's user.
     */
    public interface AudioChatActionListener {
        void onInviteClick(LiveUserInfo self);

        void onCancelConnect(LiveUserInfo self);

        void onStopClick(LiveUserInfo self);

        void onAcceleratedClick(LiveUserInfo self);

        void onSwitchChanged(boolean open);

        void onItemClick(LiveUserInfo user);

        void onRefresh();

        void onReload();

        void onSpeakerClick(LiveUserInfo self);
    }


    public void setAnonymityVisible(boolean anonymityVisible) {
        // Takes effect on the next updateButtonState that lands in the not-applied branch; it does
        // not refresh the views by itself.
        this.anonymityVisible = anonymityVisible;
    }

    public void onProgress(int currentPoint, long total) {

    }
}
