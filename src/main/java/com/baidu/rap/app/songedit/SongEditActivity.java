/*
 * Hosts the lyric-writing screen for one beat: the user types lyrics while the beat loops, and the
 * editor checks each line against the chosen flow's pattern. The intent is parsed into
 * onLayoutChanged, either directly from its extras or, when none are given, by fetching beat info
 * by beatId. After that, loadBeatImages builds the flow radio buttons, loads the checked flow's
 * pattern and starts audio, and loadLyrics fills the editor. Both read onLayoutChanged, so it must
 * be set before they run. A handler polls the player every 500 ms to move the seek bar. Global
 * layout passes decide whether the keyboard is up, which shows or hides a search popup above it,
 * and saving writes the text to a file before storing the entity as a draft.
 */
package com.baidu.rap.app.songedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.DeviceSupport;
import com.baidu.hao123.framework.handler.UiUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.beat.data.FlowEntity;
import com.baidu.rap.app.collection.BeatCollectionActivity;
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper;
import com.baidu.rap.app.filemanager.BeatDownLoadManager;
import com.baidu.rap.app.filemanager.BeatDownLoadRequest;
import com.baidu.rap.app.filemanager.BeatFileCache;
import com.baidu.rap.app.filemanager.BeatFileStore;
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener;
import com.baidu.rap.app.hiphophome.dialog.NormalDialog;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.record.IDataListener;
import com.baidu.rap.app.record.SmartRecordStudioActivity;
import com.baidu.rap.app.record.bean.BeatsInfoEntity;
import com.baidu.rap.app.record.loader.SelectBeatInfoLoaderManager;
import com.baidu.rap.app.record.player.exoplayer.QMExoWrapperMediaPlayer;
import com.baidu.rap.app.record.player.ijk.IMediaPlayer;
import com.baidu.rap.app.record.player.ijk.IPlayer;
import com.baidu.rap.app.record.utils.LyricDataManager;
import com.baidu.rap.app.record.view.RapSeekBar;
import com.baidu.rap.app.record.view.VideoControlPanel;
import com.baidu.rap.app.repository.RapRepositoryManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStoreType;
import com.baidu.rap.app.repository.model.RapStyleType;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.app.songedit.callback.Refreshable;
import com.baidu.rap.app.songedit.data.FlowEntity2;
import com.baidu.rap.app.songedit.data.WordCountInfo;
import com.baidu.rap.app.songedit.search.SearchYaYunActivity;
import com.baidu.rap.app.songedit.search.view.SearchActionView;
import com.baidu.rap.app.songedit.view.MEditView;
import com.baidu.rap.app.songedit.view.SaveDialog;
import com.baidu.rap.app.songedit.view.ShowFlowInfoView;
import com.baidu.rap.app.songedit.view.example.LyricExampleDialog;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.image.blur.BlurCirclePostprocessor;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.meta.annotation.RouteOption;
import com.facebook.drawee.view.SimpleDraweeView;

import common.log.LogParamBuilder;
import common.network.download.DownloadListener2;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.theme.StatusBarStyle;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌词创作界面
 */

@RouteOption(module = "/sameBeatAIPublish", page = "rap")
public class SongEditActivity extends BaseActivity implements Refreshable, StatusBarStyle {

    /**
     * Reassigned by findViewById in initEditor; used to measure the visible window for keyboard
     * detection and as the anchor of the search popup.
     */
    @BindView(viewId = R.id.root)
    private View rootView;
    @BindView(viewId = R.id.back_view)
    private ImageView backView;
    /**
     * Bound to the title view; onCreate sets its text and makes it bold.
     */
    @BindView(viewId = R.id.title_view)
    private TextView onSaveDraft;
    /**
     * Bound to the right-hand text; a click opens the beat collection, and onCreate shows it only
     * when the shared VoiceEditHelper flag is not muted.
     */
    @BindView(viewId = R.id.right_textView)
    private TextView getScreenWidthDp;
    /**
     * Tapping it validates the lyrics and, if they pass, opens the recording studio; it is hidden
     * while the search popup is up.
     */
    @BindView(viewId = R.id.enter_audio_studio)
    private RelativeLayout enterAudioStudioView;
    @BindView(viewId = R.id.bottom_line_view)
    private View bottomLineView;
    /**
     * Hidden on displays 320 dp wide or narrower, both at setup and whenever the popup closes.
     */
    @BindView(viewId = R.id.headphone_icon)
    private ImageView headphoneIconView;
    /**
     * Receives the per-line word counts and the wrong-word count that the editor reports through
     * its flow listener.
     */
    @BindView(viewId = R.id.flow_index)
    private ShowFlowInfoView flowIndexView;
    /**
     * Shows the beat poster; tapping it toggles playback.
     */
    @BindView(viewId = R.id.flow_play)
    private SimpleDraweeView flowPlayView;
    @BindView(viewId = R.id.flow_post)
    private TextView flowTitleView;
    @BindView(viewId = R.id.player_status)
    private ImageView playerStatusView;
    @BindView(viewId = R.id.flow_time)
    private TextView flowTimeView;
    /**
     * Progress is read as a percentage of duration when the user drags, so 0 to 100 maps onto the
     * whole track.
     */
    @BindView(viewId = R.id.flow_seekbar)
    private RapSeekBar flowSeekBar;
    @BindView(viewId = R.id.blur_mask)
    private SimpleDraweeView blurMaskView;
    /**
     * Clickable, and in the click colour, only while the editor holds text; the TextWatcher in
     * onBindListener keeps this in step.
     */
    @BindView(viewId = R.id.save_draft)
    private TextView saveDraftView;
    @BindView(viewId = R.id.editor)
    private MEditView editor;
    /**
     * Rebuilt from the beat's flow list; each RadioButton carries its FlowEntity as its tag, and
     * the checked button is the selected flow.
     */
    @BindView(viewId = R.id.flow_container)
    private RadioGroup flowContainer;
    @BindView(viewId = R.id.lyric_example)
    private TextView lyricExampleView;

    /**
     * Snapshot of the text as last loaded or saved; back navigation compares the editor against it
     * to decide whether to offer the save dialog, and failures reset it to empty.
     */
    private CharSequence originalText = "";

    /**
     * Captured when a drag starts so both swapped thumb drawables are given the same bounds.
     */
    private Rect thumbBounds;
    /**
     * Track length in milliseconds; 0 until onPrepared runs, which makes every seek-bar time 0
     * before then.
     */
    private int duration;
    private String totalTimeText;
    private SimpleDateFormat timeFormat;
    private QMExoWrapperMediaPlayer player;
    /**
     * The draft or work being edited: it holds the beat info, the selected flow index, the id and
     * the store type, and it is passed to the studio and saved to the repository.
     */
    private RapStoreEntity onLayoutChanged;
    public static final int UPDATE_TIME = 291;
    /**
     * Runs a self-rescheduling loop: onPrepared posts the first UPDATE_TIME message, each run
     * posts the next one 500 ms later, and onDestroy removes pending messages to stop it.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_TIME) {
                if (player != null) {
                    // Passes the current position on; updateProgress ignores it while the user is
                    // dragging the seek bar.
                    updateProgress((int) player.getCurrentPosition(), 0);
                }
                // Reposted even when player is null, so the loop lasts until onDestroy clears the
                // queue.
                progressHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500L);
            }
        }
    };

    /**
     * File cache keyed by an id and a kind number; in this class kind 4 is used with the saved
     * lyric text, 2 with flow pattern files and 1 when checking for the beat audio.
     */
    private BeatFileCache fileManager = new BeatFileCache();

    /**
     * Horizontal space shared evenly by the flow buttons: for example, a 1080 px screen where 32
     * dp converts to 96 px leaves 984 px, so four flows get 246 px each.
     */
    private int flowWidthBudget = ScreenUtils2.getScreenWidth(Application.getApplicationInstance())
            - ScreenUtils2.dpToPx(Application.getApplicationInstance(), 32);

    private SearchActionView searchActionView;
    private PopupWindow searchPopup;

    /**
     * Static, so it is measured only once (while it is 0) and then reused by every instance to
     * lift the search popup above the keyboard.
     */
    private static int keyboardOffset;
    private boolean keyboardShown = false;
    /**
     * Set by a tap on the poster; onResume does not restart audio the user paused.
     */
    private boolean userPaused = false;
    /**
     * Becomes true after the first onPrepared; onResume restarts playback only once this is set.
     */
    private boolean prepared = false;
    /**
     * Tracks whether the screen is in the foreground; onPrepared and the completion handler start
     * audio only while it is true.
     */
    private boolean resumed = false;
    private FlowEntity2 flowData;
    private int headphoneThresholdDp = 320;
    /**
     * True while the user drags the seek bar, which stops polled progress from moving the thumb
     * under their finger.
     */
    private boolean seeking = false;

    private boolean autoScroll = true;
    /**
     * Request code for the rhyme search screen; onActivityResult matches on it.
     */
    public static final int SEARCH_RESULT_CODE = 4096;
    private int selectedIndex = -1;

    /**
     * 启动当前的activity
     *
     * @param activity
     */
    public static void start(Activity activity, BeatEntity beatEntity, String draftId, String tab) {
        // The extras written here are read back by parseIntent; an empty draftId makes parseIntent
        // generate a fresh id instead of marking a draft.
        Intent intent = new Intent(activity, SongEditActivity.class);
        intent.putExtra("extra_beat", beatEntity);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at launch; the user opens it by touching the editor.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.layout_edit_flow_word);
        // Source tag passed on to the collection screen and the studio.
        logPage = "ai_lyric";
        onSaveDraft.setText("创作歌词");
        onSaveDraft.setVisibility(View.VISIBLE);
        onSaveDraft.getPaint().setFakeBoldText(true);
        // Reads the shared muted flag as it is at creation; in the beatId-only route parseIntent
        // sets that flag to true.
        if (!VoiceEditHelper.INSTANCE.isMuted()) {
            getScreenWidthDp.setVisibility(View.VISIBLE);
        } else {
            getScreenWidthDp.setVisibility(View.GONE);
        }
        getScreenWidthDp.setText(getResources().getString(R.string.my_collection));
        backView.setImageResource(R.drawable.icon_navigation_close);
        backView.setVisibility(View.VISIBLE);
        bottomLineView.setVisibility(View.GONE);
        initEditor();
        // Sends the page_show access event, tagged with the previous page.
        AppLog.with((LogProvider) mContext).asAccess()
                .value("page_show")
                .ext(LogParamBuilder.create()
                        .withPageFrom(logPrepage))
                .send("3094");
    }

    /**
     * 编辑框初始化
     */
    private void initEditor() {
        editor.setFocusableInTouchMode(true);
        editor.setLetterSpacing(0.2F);
        editor.setTextColor(getResources().getColor(R.color.color_white_80_a));
        editor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // The editor reports word counts to the flow indicator, and it reports cursor moves, which
        // update the search popup only while it is visible.
        editor.setFlowListener(new MEditView.FlowListener() {
            @Override
            public void onFlowChanged(ArrayList<WordCountInfo> wordCount, float totalCount, int wrongWordCount) {
                flowIndexView.updateFlowInfo(wordCount, totalCount, wrongWordCount);
            }

            @Override
            public void onCursorMoved(final int index, int type, Rect rect) {
                onSearchCursorMoved(index, type, rect);
            }
        });
        // The editor asks the activity whether the keyboard is up, because only the activity can
        // measure the window.
        editor.setIShowSoftKeyBoardListener(new MEditView.SoftKeyBoardListener() {
            @Override
            public boolean isSoftKeyBoardShowing() {
                return isKeyboardShowing(rootView);
            }

            @Override
            public void onSoftKeyBoardChanged(boolean showing) {
                editor.onEditModeChanged(showing);
            }
        });
        rootView = findViewById(R.id.root);

        // The search view reads the lines above the cursor row and opens the rhyme search; the
        // chosen text comes back through onActivityResult.
        searchActionView = new SearchActionView(mContext);
        searchActionView.setup(rootView, new SearchActionView.ActionListener() {
            @Override
            public void onSearchClick() {
                Intent searchIntent = new Intent(mContext, SearchYaYunActivity.class);
                int rowIndex = editor.getCursorRowIndex();
                searchIntent.putExtra("splitslyric_original", getSurroundingLyrics(rowIndex));
                startActivityForResult(searchIntent, SEARCH_RESULT_CODE);
            }

            @Override
            public void onCloseClick() {
                // Hiding the keyboard causes a layout pass, and updateKeyboardState then dismisses
                // the popup.
                DeviceSupport.hideSoftInput(mContext);
            }
        });

        final SongEditActivity activity = this;

        // Every global layout pass re-checks the keyboard, and this is what shows and hides the
        // search popup.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> activity.updateKeyboardState());
        editor.setScrollBarSize(ScreenUtils2.dpToPx(getApplicationContext(), 2));
        editor.setVerticalScrollBarEnabled(true);

        if (getDisplayWidthDp() <= headphoneThresholdDp) {
            headphoneIconView.setVisibility(View.GONE);
        }

    }

    /**
     * 更新键盘
     */
    private void updateKeyboardState() {
        // Notifies the editor on every layout pass, even when the keyboard state has not changed.
        if (isKeyboardShowing(rootView)) {
            keyboardShown = true;
            editor.getKeySoftListener().onSoftKeyBoardChanged(true);
        } else {
            keyboardShown = false;
            editor.getKeySoftListener().onSoftKeyBoardChanged(false);
        }

        // Measured on the first pass only: screen height minus navigation bar, minus the visible
        // frame height, plus the status bar. For example, 2340 minus a 1400 px frame plus an 80 px
        // status bar gives 1020.
        if (keyboardOffset == 0) {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int windowH = r.bottom - r.top;
            int screenH = ScreenUtils2.getScreenHeight(mContext) - ScreenUtils2.getNavigationBarHeight();

            keyboardOffset = screenH - windowH + ScreenUtils2.getStatusBarHeight(this);
        }

        // Shows or hides the popup to match the keyboard state just computed.
        refreshSearchPopup();
    }

    /**
     * 关闭搜索界面弹窗
     */
    public void dismissSearchPopup() {
        // Acts only when the popup is showing, so repeated layout passes with the keyboard down do
        // nothing.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
            final SongEditActivity activity = this;
            // The bottom controls come back 20 ms after the popup is dismissed instead of in the
            // same frame.
            UiUtils.runOnUiThreadDelayed(() -> activity.restoreViews(), 20);
        }
    }

    /**
     * 恢复视图
     */
    private void restoreViews() {
        saveDraftView.setVisibility(View.VISIBLE);
        lyricExampleView.setVisibility(View.VISIBLE);
        enterAudioStudioView.setVisibility(View.VISIBLE);
        // restoreViews brings back the other controls but hides the headphone icon again on narrow
        // screens.
        if (getDisplayWidthDp() <= headphoneThresholdDp) {
            headphoneIconView.setVisibility(View.GONE);
        }
    }

    /**
     * 设备的屏幕宽
     *
     * @return
     */
    private int getDisplayWidthDp() {
        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Converts the pixel width to dp so it can be compared with headphoneThresholdDp.
        return ScreenUtils2.px2dp(mContext, dm.widthPixels);
    }

    /**
     * 显示搜索界面
     *
     * @param gravity
     * @param offsetY
     */
    public void showSearchPopup(int gravity, int offsetY) {
        // Returns early when a popup is already showing, so layout passes with the keyboard up
        // don't stack new popups.
        if (searchPopup != null && searchPopup.isShowing()) {
            return;
        }
        if (searchActionView == null) {
            return;
        }

        // The bottom controls are hidden while the popup covers that area; restoreViews shows them
        // again.
        saveDraftView.setVisibility(View.GONE);

        lyricExampleView.setVisibility(View.GONE);
        enterAudioStudioView.setVisibility(View.GONE);
        searchActionView.setVisibility(View.VISIBLE);
        // A new PopupWindow is built on each show, at full width and with the height of its
        // content.
        searchPopup = new PopupWindow(searchActionView, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        searchPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF1F1F1F")));
        searchPopup.setTouchable(true);
        searchPopup.setOutsideTouchable(false);
        // Not focusable, so key input stays with the editor while the popup is up.
        searchPopup.setFocusable(false);
        searchPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // Placed at the bottom; the first number is used as the x offset and offsetY lifts it
        // above the keyboard.
        searchPopup.showAtLocation(rootView, Gravity.BOTTOM, gravity, offsetY);
    }

    /**
     * 光标移动时更新搜索视图
     *
     * @param gravity
     * @param offsetY
     * @param paintRect
     */
    private void onSearchCursorMoved(int gravity, int offsetY, Rect paintRect) {

        // Cursor moves are ignored unless the popup is visible.
        if (searchPopup == null || !searchPopup.isShowing()) {

            return;
        }
        searchActionView.showCount(gravity, offsetY);
    }

    /**
     * 获取搜索关键词
     *
     * @param rowIndex
     * @return
     */
    private String getSurroundingLyrics(int rowIndex) {
        // Returns up to three lines before rowIndex as one string joined by newlines, used as
        // context for the rhyme search.
        String textContent = editor.getEditableText().toString();
        String lines[] = textContent.split("\n");
        StringBuffer result = new StringBuffer();

        if (lines == null) {

            return null;
        }

        ArrayList<String> arrayList = new ArrayList<>();

        for (int i = 0; i < lines.length; i++) {

            arrayList.add(lines[i]);
        }

        // Trailing blank lines are removed so that an empty text, which splits into one empty
        // element, produces an empty list.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(arrayList.get(i))) {
                arrayList.remove(i);
            } else {
                break;
            }
        }

        int beginIndex = rowIndex - 3;
        int endIndex = rowIndex;

        // A start at or past the list end also resets to 0: with 5 lines and rowIndex 10 the start
        // becomes 0 and the end becomes 5, giving all five lines.
        if (beginIndex <= 0 || beginIndex >= arrayList.size()) {
            beginIndex = 0;
        }

        if (arrayList.size() < rowIndex) {

            endIndex = arrayList.size();
        }

        // A negative rowIndex ends up as the empty range 0 to 0.
        if (endIndex < 0) {
            endIndex = 0;
        }

        for (String s : arrayList.subList(beginIndex, endIndex)) {
            result.append(s);
            result.append("\n");
        }

        // Drops the newline appended after the last line.
        if (!TextUtils.isEmpty(result.toString())) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    /**
     * 键盘是否已经显示
     *
     * @param rootView
     * @return
     */
    private boolean isKeyboardShowing(View rootView) {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        DisplayMetrics displayMetrics = rootView.getResources().getDisplayMetrics();

        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the root view's bottom lies more than 100 dp below the
        // visible frame: at density 3 that is a gap of over 300 px.
        return rootView.getBottom() - rect.bottom > displayMetrics.density * 100;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // In the muted route a new intent does not reload anything: the activity returns result
        // 121 with a JSON object holding the cover path under "vid", then finishes.
        if (VoiceEditHelper.INSTANCE.isMuted()) {
            JSONObject data = new JSONObject();
            try {
                data.put("vid", VoiceEditHelper.INSTANCE.getCoverPath());
            } catch (JSONException exception) {
                exception.printStackTrace();
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("message", "成功");
            resultIntent.putExtra("data", data.toString());
            setResult(121, resultIntent);
            finish();
            return;
        }
        // Otherwise the new intent replaces the old one and is reparsed; the editor keeps its text
        // and only runs it through setText again, since loadLyrics is not called here.
        setIntent(intent);
        parseIntent(intent);
        if (!VoiceEditHelper.INSTANCE.isMuted()) {
            loadBeatImages();
        }
        refreshEditorText();
    }

    private void parseIntent(Intent intent) {
        // Two routes: with an "extra_beat" extra the entity is built or taken from it straight
        // away; without one, the shared VoiceEditHelper state is set up and the beat is fetched
        // over the network.
        Serializable extra = intent.getSerializableExtra("extra_beat");
        if (extra != null) {
            if (extra instanceof BeatEntity) {
                String draftId = intent.getStringExtra("draft_id");
                // A bare BeatEntity becomes a new entity: without a draft id it gets a generated
                // id, and with one it becomes an AUTO-style DRAFT under that id.
                BeatEntity beatEntity = (BeatEntity) extra;
                onLayoutChanged = new RapStoreEntity();
                onLayoutChanged.setBeatInfo(beatEntity);
                if (TextUtils.isEmpty(draftId)) {
                    onLayoutChanged.setId(onLayoutChanged.generatorId());
                } else {
                    onLayoutChanged.setId(draftId);
                    onLayoutChanged.setType(RapStoreType.DRAFT);
                    onLayoutChanged.setRapType(RapStyleType.AUTO);
                }
            } else if (extra instanceof RapStoreEntity) {
                onLayoutChanged = (RapStoreEntity) extra;
            }
            // An entry of type WORK gets a generated id, so edits to a published work are stored
            // under a new id.
            if (onLayoutChanged.getType() != RapStoreType.DRAFT
                    && onLayoutChanged.getType() == RapStoreType.WORK) {
                //创作一份新的内容
                onLayoutChanged.setId(onLayoutChanged.generatorId());
            }
            // The "tab" extra becomes the previous-page tag used in logging.
            logPrepage = intent.getStringExtra("tab");
        } else {
            // This route marks the shared helper as muted; onCreate, onNewIntent and onApplyData
            // check that flag to choose what to show and load.
            VoiceEditHelper.INSTANCE.setOutputChannel("2");
            VoiceEditHelper.INSTANCE.setMuted(true);
            VoiceEditHelper.INSTANCE.setStepIndex(VoiceEditHelper.INSTANCE.getVolumeMode());
            String beatId = intent.getStringExtra("beatId");
            VoiceEditHelper.INSTANCE.setVoicePath(beatId);
            String flowId = intent.getStringExtra("flowId");
            intent.getStringExtra("callback");
            loadBeatInfo(beatId, flowId);
        }
    }

    private void loadBeatInfo(String beatId, String flowId) {
        // The fetched beat replaces any earlier state, and images and lyrics load only once it
        // arrives, which is why onApplyData skips them in the muted route.
        SelectBeatInfoLoaderManager.Companion.request(new IDataListener() {
            @Override
            public void onSuccess(JSONObject response) {
                BeatsInfoEntity beatsInfoEntity = new BeatsInfoEntity();
                beatsInfoEntity = beatsInfoEntity.parseFromJson(response);
                BeatEntity beatEntity = beatsInfoEntity.getBeatInfo().getBeatEntity();
                if (!TextUtils.isEmpty(flowId)) {
                    // Selects the flow whose id equals flowId; if several matched, the last one
                    // would win, and no match leaves the beat's own selection.
                    for (int i = 0; i < beatEntity.getFlows().size(); i++) {
                        FlowEntity entity = beatEntity.getFlows().get(i);
                        if (flowId.equals(entity.getId())) {
                            beatEntity.setSelectedFlowIndex(i);
                        }
                    }
                }
                // On this route the entry is always a new WORK with a generated id. On failure
                // the screen closes.
                onLayoutChanged = new RapStoreEntity();
                onLayoutChanged.setId(onLayoutChanged.generatorId());
                onLayoutChanged.setBeatInfo(beatEntity);
                onLayoutChanged.setType(RapStoreType.WORK);
                onLayoutChanged.setRapType(RapStyleType.AUTO);
                loadBeatImages();
                loadLyrics();
            }

            @Override
            public void onFail() {
                finish();
            }
        }, beatId);
    }

    private void refreshSearchPopup() {
        // x is half the screen width and y is keyboardOffset plus 44 dp: with an offset of 1020
        // and 44 dp at 132 px, the popup sits 1152 px above the bottom.
        if (keyboardShown) {
            int gravity = ScreenUtils2.getScreenWidth(mContext) / 2;
            int offsetY = keyboardOffset + ScreenUtils2.dpToPx(mContext, 44);
            showSearchPopup(gravity, offsetY);
        } else {
            dismissSearchPopup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refocusing the editor and re-checking the popup restores the editing state after
        // returning from another screen.
        editor.requestFocus();
        refreshSearchPopup();
        resumed = true;
        // Playback resumes only after a first prepare, and only when the user had not paused.
        if (this.player != null && !userPaused && prepared) {
            player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before pausing, so a prepare or completion that arrives while paused does not
        // start playback.
        resumed = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
        if (progressHandler != null) {
            // Removes queued UPDATE_TIME messages so the polling loop stops after the player is
            // released.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        final SongEditActivity activity = this;
        getScreenWidthDp.setOnClickListener(view -> activity.onCollectionClick(view));
        lyricExampleView.setOnClickListener(view -> activity.onExampleClick(view));
        enterAudioStudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick second tap is dropped so the studio does not open twice.
                if (ScreenUtils2.isFastClick()) {

                    return;
                }
                startRecording();
            }
        });
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text makes the save button unclickable and grey; any text enables it.
                if (TextUtils.isEmpty(charSequence)) {
                    saveDraftView.setClickable(false);
                    saveDraftView.setTextColor(getResources().getColor(R.color.not_click));
                } else {
                    saveDraftView.setClickable(true);
                    saveDraftView.setTextColor(getResources().getColor(R.color.click));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        saveDraftView.setOnClickListener(view -> activity.onSaveClick(view));
        flowContainer.setOnCheckedChangeListener((group, checkedId) -> activity.onFlowSelected(group, checkedId));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ScreenUtils2.isFastClick()) {
                    // The save dialog appears only when the editor has text that differs from
                    // originalText; an empty editor always closes the screen.
                    if (!TextUtils.isEmpty(editor.getText()) && originalText.toString().compareTo(editor.getText().toString()) != 0) {
                        new SaveDialog(SongEditActivity.this).show();
                    } else {
                        finish();
                    }
                }
            }
        });
        flowPlayView.setOnClickListener(view -> activity.togglePlayback(view));
    }

    private void onCollectionClick(View view) {
        openBeatCollection();
    }

    /**
     * 歌词示例
     *
     * @param view
     */
    private void onExampleClick(View view) {
        showLyricExample();
    }

    /**
     * 保存
     *
     * @param view
     */
    private void onSaveClick(View view) { //保存草稿
        // Snapshots the text before saving so back navigation won't prompt; if the file write
        // fails, saveDraft resets the snapshot to empty, so back prompts again.
        originalText = new StringBuilder(editor.getText());
        saveDraft();
    }

    /**
     * 选择flow
     *
     * @param group     radio-group
     * @param checkedId checked-id
     */
    private void onFlowSelected(RadioGroup group, int checkedId) {
        // Reads the checked button rather than checkedId and locates its tagged FlowEntity in the
        // beat's flow list with indexOf.
        RadioButton radioButton = findViewById(flowContainer.getCheckedRadioButtonId());
        FlowEntity selectedFlow = (FlowEntity) radioButton.getTag();
        int aiFlowIndex = onLayoutChanged.getBeatInfo().getFlows().indexOf(selectedFlow);

        // Stores the new index on the beat info, which addFlowButton reads when the buttons are
        // rebuilt and which travels with the entity to the studio and the repository.
        onLayoutChanged.getBeatInfo().setSelectedFlowIndex(aiFlowIndex);
        updateFlowTextColors();
        loadFlowData(selectedFlow.getId());
    }

    /**
     * 切换播放/暂停
     *
     * @param view
     */
    private void togglePlayback(View view) {
        if (player == null) {

            return;
        }
        // Records the user's choice so onResume won't override a manual pause.
        if (player.isPlaying()) {
            player.pause();
            userPaused = true;
        } else {
            player.start();
            userPaused = false;
        }
    }

    /**
     * 打开歌曲收藏页面
     */
    private void openBeatCollection() {
        // Hides the keyboard before opening the collection screen, which receives this entity's
        // id.
        InputMethodManager imm = (InputMethodManager) SongEditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        }
        BeatCollectionActivity.start(SongEditActivity.this, "2", logPage, onLayoutChanged.getId(), true, false, String.valueOf(-1));
    }

    /**
     * 显示歌词示例
     */
    private void showLyricExample() {
        // With no checked flow this is a blank FlowEntity, so the dialog is created with that
        // entity's id.
        FlowEntity flowEntity = getSelectedFlow();
        final LyricExampleDialog dialog = LyricExampleDialog.newInstance(flowEntity.getId(), null);
        dialog.setTextUsedListener(new LyricExampleDialog.OnTextUsedListener() {
            @Override
            public void onTextUsed(final String text) {

                // Existing text is replaced only after the user confirms; an empty editor takes
                // the example text directly.
                if (!TextUtils.isEmpty(editor.getText())) {
                    confirmReplaceLyric(dialog, text);
                } else {
                    editor.setText(text);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "LyricsExample");

    }

    /**
     * 替换歌词
     *
     * @param example 示例dialog
     * @param lyric   歌词
     */
    private void confirmReplaceLyric(final LyricExampleDialog example, final String lyric) {
        // Cancel closes only the confirmation, leaving the example dialog open; confirm replaces
        // the text and closes both.
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_replace_lyric),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.confirm));
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogCancel() {
                dialog.dismiss();
            }

            @Override
            public void dialogConfirm() {
                dialog.dismiss();
                editor.setText(lyric);
                example.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // 0 表示校验通过，可以进入录音棚
        int code = editor.validateInput();
        // On success the studio receives the beat id, the selected flow id, the lyric text, the
        // whole entity and the log tag.
        if (code == 0) {

            Intent intent = new Intent(getApplicationContext(), SmartRecordStudioActivity.class);
            intent.putExtra("beat_Id", onLayoutChanged.getBeatInfo().getId());
            intent.putExtra("flow_Id", getSelectedFlow().getId());
            intent.putExtra("editing_words", editor.getText().toString());
            intent.putExtra("rap_transter_data", onLayoutChanged);
            intent.putExtra("tab", logPage);
            startActivity(intent);
        } else if (code == 1) {
            ToastUtil2.showLongToast(R.string.not_match_enter_studio);
        } else if (code == 2) {
            ToastUtil2.showLongToast(R.string.edit_flow_no_match_word);
        } else {
            // Every code other than 0, 1 and 2 shows the sentence-mismatch message.
            ToastUtil2.showLongToast(R.string.edit_flow_no_match_sentence);
        }
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Binds the repository to the current user id before writing.
        RapRepositoryManager.getInstanceHolder().bindLoginUid(UserEntity.get().uid);
        // First writes the text as kind 4 under the entity id; the repository record is written
        // only after the file write succeeds.
        fileManager.importFile(editor.getText().toString(), onLayoutChanged.getId(),
                4, new BeatFileStore.WordsCallback() {
                    @Override
                    public void onLoadWords(@Nullable JSONObject data) {

                    }

                    @Override
                    public void onSuccess() {
                        String filePath = fileManager.getFilePath(onLayoutChanged.getId(), 4);
                        // The record points to the lyric file path, which loadLyrics reads back
                        // for drafts.
                        onLayoutChanged.getBeatInfo().setCustomLyric(filePath);
                        // Once saved, the entry is a DRAFT whatever type it had before.
                        onLayoutChanged.setType(RapStoreType.DRAFT);
                        onLayoutChanged.setRapType(RapStyleType.AUTO);
                        RapRepositoryManager.getInstanceHolder().saveOrUpdate(onLayoutChanged, success -> showSaveResult(success));
                    }

                    @Override
                    public void onFail() {
                        // Clearing the snapshot means the unsaved text still counts as changed on
                        // back navigation.
                        originalText = "";
                        showSaveResult(false);
                    }

                    private void showSaveResult(boolean isSuccess) {
                        if (isSuccess) {
                            ToastUtil2.showLongToast(R.string.save_draft_success);
                        } else {
                            ToastUtil2.showLongToast(R.string.save_draft_failed);
                        }
                    }
                });
    }

    /**
     * 更新flow的颜色
     */
    private void updateFlowTextColors() {
        // Every flow button is dimmed first, then the checked one is given the brand colour.
        int count = flowContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = flowContainer.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setTextColor(mContext.getResources().getColor(R.color.color_80ffffff));
            }
        }

        RadioButton selected = findViewById(flowContainer.getCheckedRadioButtonId());
        if (selected != null) {
            selected.setTextColor(mContext.getResources().getColor(R.color.brand_color));
        }
    }

    @Override
    public void onBackPressed() {
        if (!ScreenUtils2.isFastClick()) {
            // Uses the same rule as the close button: prompt only for non-empty text that differs
            // from the snapshot.
            if (!TextUtils.isEmpty(editor.getText()) && originalText.toString().compareTo(editor.getText().toString()) != 0) {
                new SaveDialog(this).show();
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // Parses the launch intent; in the beatId-only route the entity is filled in later by the
        // network callback.
        parseIntent(intent);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // Skipped in the muted route because loadBeatInfo triggers the same loads when its
        // response arrives.
        if (!VoiceEditHelper.INSTANCE.isMuted()) {
            loadBeatImages();
            loadLyrics();
        }
    }

    /**
     * 加载歌曲图片
     */
    private void loadBeatImages() {
        // The poster is loaded twice: plain at 44 dp into the play button, and as a blurred circle
        // into the mask behind it.
        DraweeImageLoader.create(this)
                .setResizeOptionsDp(44, 44)
                .load(onLayoutChanged.getBeatInfo().getPosterUrl())
                .into(flowPlayView);

        DraweeImageLoader.create(this)
                .circle()
                .load(onLayoutChanged.getBeatInfo().getPosterUrl())
                .setFailureResId(R.drawable.bg_beat_poster_default)
                .setResizeOptionsDp(44, 44)
                .setPostprocessor(new BlurCirclePostprocessor(ScreenUtils2.dpToPx(mContext, 36), ScreenUtils2.dpToPx(mContext, 36)))
                .into(blurMaskView);
        // Rebuilds the flow buttons and loads pattern data for whichever one addFlowButton
        // checked.
        buildFlowButtons();
        RadioButton selected = findViewById(flowContainer.getCheckedRadioButtonId());
        if (selected != null && selected.getTag() != null) {
            final FlowEntity flowInfo = (FlowEntity) selected.getTag();

            loadFlowData(flowInfo.getId());
        }
        new BeatFileCache();

        // Starts loading the beat audio from its URL; duration stays 0 and the time reads zero
        // until onPrepared.
        playAudio(onLayoutChanged.getBeatInfo().getAudioUrl());
        flowTitleView.setText(onLayoutChanged.getBeatInfo().getTitle());
        duration = 0;
        totalTimeText = formatTime(duration);
        updateTimeText(0);
        flowSeekBar.setOnFanleSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is true only for drags, so programmatic updates from the polling loop
                // never set seeking.
                seeking = fromUser;
                // The preview time is a percentage of duration: 25 on a 200000 ms track shows
                // 50000 ms, printed as 00:50.
                int previewTime = duration * seekBar.getProgress() / 100;
                updateTimeText(previewTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Shows the visible thumb while dragging; onStopTrackingTouch puts back the
                // transparent one with the same bounds.
                thumbBounds = seekBar.getThumb().getBounds();
                Drawable drawable = getDrawable(R.drawable.play_custom_thumb);
                drawable.setBounds(thumbBounds);
                seekBar.setThumb(drawable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                Drawable drawable = getDrawable(R.drawable.play_custom_transparent_thumb);
                drawable.setBounds(thumbBounds);
                seekBar.setThumb(drawable);
                if (player != null) {
                    int targetP = duration * seekBar.getProgress() / 100;
                    updateTimeText(targetP);
                    // A seek to 100 percent is pulled back one millisecond: on a 200000 ms track
                    // the target becomes 199999.
                    if (targetP >= duration) {
                        targetP = duration - 1;
                    }
                    player.seekTo(targetP);
                }
            }
        });
    }

    /**
     * 加载歌词
     */
    private void loadLyrics() {
        // Without an entity or its beat info there is nothing to load, so the snapshot becomes
        // empty.
        if (onLayoutChanged == null) {
            originalText = "";

            return;
        }
        if (onLayoutChanged.getBeatInfo() == null) {
            originalText = "";

            return;
        }

        // Drafts read their text from the file recorded by saveDraft, stored under the JSON key
        // "data".
        if (onLayoutChanged.getType() == RapStoreType.DRAFT) {
            String filePath = onLayoutChanged.getBeatInfo().getCustomLyric();
            if (TextUtils.isEmpty(filePath)) {
                originalText = "";

                return;
            }
            fileManager.loadWordsFromFile(filePath, new BeatFileStore.WordsCallback() {
                @Override
                public void onLoadWords(@Nullable JSONObject data) {
                    String text = data.optString("data");
                    originalText = new SpannableStringBuilder(text);
                    editor.setText(originalText);
                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {
                    originalText = "";
                }
            });

        } else if (onLayoutChanged.getType() == RapStoreType.WORK) {
            WorkEntity workInfo = onLayoutChanged.getWorkInfo();
            if (workInfo != null) {
                String lyric = workInfo.getLyric();
                String text = "";
                if (!TextUtils.isEmpty(lyric)) {
                    text = LyricDataManager.lyric2String(lyric);
                }
                originalText = new SpannableStringBuilder(text);
                editor.setText(originalText);
            } else {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_lyric"))) {
                    String lyric = getIntent().getStringExtra("extra_lyric");
                    String text = "";
                    if(!TextUtils.isEmpty(lyric)){
                        text = LyricDataManager.lyric2String(lyric);
                    }
                    originalText = new SpannableStringBuilder(text);
                    editor.setText(originalText);
                } else {
                    originalText = "";
                }
            }

        }

    }

    private void refreshEditorText() {
        // Passes the editor's current text through setText again, so any processing tied to
        // setting the text runs on the current content.
        editor.setText(editor.getText());
    }

    private FlowEntity getSelectedFlow() {
        RadioButton selected = findViewById(flowContainer.getCheckedRadioButtonId());
        if (selected == null) {

            // A blank FlowEntity is returned instead of null when no flow button is checked.
            return new FlowEntity();
        }

        return (FlowEntity) selected.getTag();
    }

    /**
     * 加载当前正在播放的flow
     *
     * @param flowId
     */
    private void loadFlowData(final String flowId) {
        if (onLayoutChanged == null) {

            return;
        }
        if (onLayoutChanged.getBeatInfo() == null) {

            return;
        }
        // Kind 2 holds flow pattern files; a cached file is parsed right away, while a missing one
        // is downloaded and this method runs again.
        String filePath = fileManager.getFilePath(flowId, 2);

        File file = new File(filePath);
        if (file.exists()) {
            fileManager.loadWords(flowId, 2, new BeatFileStore.WordsCallback() {
                @Override
                public void onLoadWords(@Nullable JSONObject data) throws JSONException {
                    flowData = FlowEntity2.parse(data);

                    // runOnUiThread keeps the editor update on the main thread, whichever thread
                    // delivers the callback.
                    runOnUiThread(() -> applyEditorData());
                }

                private void applyEditorData() {
                    // After new pattern data is applied, the text is set again so the editor
                    // checks it against the new flow.
                    editor.setSongData(flowData, onLayoutChanged.getBeatInfo().getId());
                    if (editor != null) {
                        editor.setText(editor.getText());
                    }
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail() {
                }
            });
        } else {
            downloadFlowPattern(flowId);
        }

        // Independently of the flow file, queues a download of the beat audio when no kind 1 file
        // exists for the beat id; each call repeats this check.
        filePath = fileManager.getFilePath(onLayoutChanged.getBeatInfo().getId(), 1);
        file = new File(filePath);
        if (!file.exists()) {
            downloadBeat();
        }
    }

    private void downloadBeat() {
        // Pairs the beat's audio URL with its beat id for the download manager.
        BeatDownLoadRequest request = new BeatDownLoadRequest()
                .addRequestPaire(onLayoutChanged.getBeatInfo().getAudioUrl(), onLayoutChanged.getBeatInfo().getId());
        BeatDownLoadManager.getInstance().enqueue(request);
    }

    /**
     * 下载flow数据文件到本地
     *
     * @param flowId
     */
    private void downloadFlowPattern(final String flowId) {
        // Downloads the pattern URL of this flow under a name built from the current time in
        // milliseconds.
        DownloadRequest request = new DownloadRequest(getFlowPattern(flowId), System.currentTimeMillis() + "");
        DownloadManager.getInstance().enqueue(request, new DownloadListener2() {
            @Override
            public void onStart(File file, int downloadedLength, int totalLength) {

            }

            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onComplete(File file) {
                BeatFileCache cache = new BeatFileCache();

                // Copies the download into the cache as kind 2 under flowId; on success
                // loadFlowData finds the file and applies it.
                cache.saveFile(file.getAbsolutePath(), flowId, 2, new BeatFileStore.WordsCallback() {
                    @Override
                    public void onLoadWords(JSONObject data) {

                    }

                    @Override
                    public void onSuccess() {
                        loadFlowData(flowId);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
    }

    /**
     * 获取指定flow的pattern
     *
     * @param flowId
     * @return
     */
    private String getFlowPattern(String flowId) {
        // Returns the pattern URL of the flow with this id, or an empty string when there is no
        // entity, no flow list or no matching id.
        if (onLayoutChanged == null) {

            return "";
        }

        List<FlowEntity> flowList = onLayoutChanged.getBeatInfo().getFlows();
        if (flowList == null) {

            return "";
        }

        for (FlowEntity flow : flowList) {
            if (TextUtils.equals(flowId, flow.getId())) {

                return flow.getPattern();
            }
        }

        return "";
    }

    /**
     * 生成flow顺序的按钮
     */
    private void buildFlowButtons() {
        if (onLayoutChanged == null) {

            return;
        }
        if (onLayoutChanged.getBeatInfo() == null) {

            return;
        }

        List<FlowEntity> flowList = onLayoutChanged.getBeatInfo().getFlows();
        if (flowList == null) {

            return;
        }

        // Each button gets an equal share of flowWidthBudget.
        int width = flowWidthBudget / flowList.size();

        // Old buttons are removed first, so rebuilding after a new intent does not duplicate them.
        flowContainer.removeAllViews();
        for (int i = 0; i < flowList.size(); i++) {
            addFlowButton(flowList.get(i), i, width);
        }
        updateFlowTextColors();
    }

    private void addFlowButton(FlowEntity flowEntity, int index, int width) {
        RadioButton flowButton = new RadioButton(this);
        flowButton.setButtonDrawable(null);
        flowButton.setText(flowEntity.getTitle());
        // A generated id lets getCheckedRadioButtonId and findViewById locate the button, and the
        // FlowEntity tag set below is what selection reads back.
        flowButton.setId(View.generateViewId());
        flowButton.setGravity(Gravity.CENTER);
        flowButton.setTextColor(mContext.getResources().getColor(R.color.flow_text_selector));
        flowButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        flowButton.setTypeface(Typeface.DEFAULT_BOLD);
        flowButton.setTag(flowEntity);
        flowButton.setGravity(Gravity.CENTER);
        flowButton.setLayoutParams(new LinearLayout.LayoutParams(
                width,
                ScreenUtils2.dpToPx(Application.getApplicationInstance(), 36)));
        flowContainer.addView(flowButton);
        // The button whose position matches the beat's selected flow index is checked, which is
        // how the earlier selection is restored.
        if (onLayoutChanged.getBeatInfo().getSelectedFlowIndex() == index) {
            try {
                flowButton.setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 更新icon
     *
     * @param playing
     */
    private void updatePlayIcon(boolean playing) {
        if (playerStatusView != null) {
            if (playing) {
                playerStatusView.setImageResource(R.drawable.icon_voice_stp);
            } else {
                playerStatusView.setImageResource(R.drawable.icon_voice_play);
            }
        }
    }

    private QMExoWrapperMediaPlayer createPlayer() {
        player = new QMExoWrapperMediaPlayer();

        final SongEditActivity activity = this;
        // Errors turn looping off, so onPlaybackCompleted will not restart the track.
        player.setOnErrorListener((mp, what, extra) -> activity.onPlayerError(mp, what, extra));

        bindPreparedListener();
        //设置播放器的监听
        player.setOnCompletionListener(mp -> activity.onPlaybackCompleted(mp));
        player.setOnPlayerPlayStateListener((mp, playState) -> activity.onPlayStateChanged(mp, playState));
        player.setScreenOnWhilePlaying(false);
        // Looping is on, but onPlaybackCompleted also restarts playback only while the screen is
        // resumed.
        player.setLooping(true);
        return player;
    }

    private boolean onPlayerError(IMediaPlayer mp, int what, int extra) {
        this.player.setLooping(false);
        return false;
    }

    private void onPlaybackCompleted(IMediaPlayer mp) {
        // Restarts only when still looping and in the foreground.
        if (mp.isLooping() && resumed) {
            mp.start();
        }
    }

    private void onPlayStateChanged(IPlayer player, int playState) {
        updatePlayIcon(player.isPlaying());
    }

    private void bindPreparedListener() {
        final SongEditActivity activity = this;
        this.player.setOnPreparedListener(mp -> activity.onPrepared(mp));
    }

    private void onPrepared(IMediaPlayer mp) {
        // Sets the real duration, which also fixes the total-time text used by every later time
        // update.
        duration = (int) mp.getDuration();
        totalTimeText = formatTime(duration);//毫秒

        // Starts audio automatically only while the screen is resumed; otherwise onResume starts
        // it later, since prepared is now true.
        if (!mp.isPlaying() && resumed) {
            mp.start();
        }
        // Begins the 500 ms progress polling.
        progressHandler.sendEmptyMessageDelayed(UPDATE_TIME, 500L);
        prepared = true;
    }

    /**
     * 播放音频
     *
     * @param filePath 歌曲地址
     */
    private void playAudio(String filePath) {
        // A player is created once and reset for each later track; preparation is asynchronous and
        // onPrepared completes the setup.
        try {
            if (player == null) {
                player = createPlayer();
            } else {
                player.reset();
            }
            player.setDataSource(filePath);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        player.prepareAsync();
    }

    public void updateProgress(Integer currentTime, int secondProgress) {
        int duration = this.duration;

        // During a drag only the drag preview updates the time, so the polled position is dropped.
        if (!seeking) {
            flowSeekBar.setProgress(VideoControlPanel.ms2Progress(currentTime, duration));
            updateTimeText(currentTime);
        }
    }

    /**
     * 更新播放时间
     *
     * @param timeMS 歌曲当前播放时间
     */
    private void updateTimeText(Integer timeMS) {
        String time = formatTime(timeMS);
        // Writes "current / total", for example 00:50 / 03:20, and only while the time view is
        // visible.
        if (flowTimeView.getVisibility() == View.VISIBLE) {
            flowTimeView.setText(time + " / " + totalTimeText);
        }
    }

    /**
     * 转换时间格式
     *
     * @param timeMS 时长，毫秒
     * @return 转换格式后的字符串
     */
    public String formatTime(long timeMS) {
        if (timeFormat == null) {
            // Hours are not printed, so times wrap each hour: 125000 ms prints as 02:05, and
            // 3725000 ms prints as 02:05 too.
            timeFormat = new SimpleDateFormat("mm:ss");
            // UTC keeps zone offsets out of the result: in a zone at +05:30, 125000 ms would
            // otherwise print as 32:05.
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // Negative times are clamped to 00:00.
        if (timeMS < 0) {
            timeMS = 0;
        }
        return timeFormat.format(timeMS);
    }

    @Override
    public void refresh() {
        // A refresh from the Refreshable callback saves the current text as a draft.
        saveDraft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked rhyme is inserted into the editor, the cursor moves to the end, and the popup
        // is shown again because the keyboard is treated as open.
        if (requestCode == SEARCH_RESULT_CODE
                && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("searchResult");

            editor.insertText(result);
            DeviceSupport.placeCursorAtEnd(mContext, editor);
            keyboardShown = true;
            refreshSearchPopup();
        }
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }

}
