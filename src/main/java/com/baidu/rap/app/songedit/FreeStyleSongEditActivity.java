/*
 * Lets the user write free-style rap lyrics while a beat loops in a small player, then save the
 * text as a draft or pass it to the recording studio. The beat entry comes from intent extras.
 * When no beat extra is present, it comes from a network request keyed by a beat id, and
 * VoiceEditHelper switches into its muted mode. Loading the poster, the stored lyric and the audio
 * file all read the shared rapStoreEntity, so it must be set before they run. A global layout
 * listener tracks the soft keyboard and shows a rhyme-search popup above it, whose result is
 * inserted at the cursor. originalLyric holds the last loaded or saved text and decides whether
 * leaving asks to save.
 */
package com.baidu.rap.app.songedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.DeviceSupport;
import com.baidu.hao123.framework.handler.UiUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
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
import com.baidu.rap.app.record.FreeStyleRecordStudioActivity;
import com.baidu.rap.app.record.IDataListener;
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
import com.baidu.rap.app.songedit.config.CreateModeConfig;
import com.baidu.rap.app.songedit.search.SearchYaYunActivity;
import com.baidu.rap.app.songedit.search.view.SearchActionView;
import com.baidu.rap.app.songedit.view.SaveDialog;
import com.baidu.rap.app.songedit.view.example.LyricExampleDialog;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.image.blur.BlurCirclePostprocessor;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.meta.annotation.RouteOption;
import com.facebook.drawee.view.SimpleDraweeView;

import common.log.LogParamBuilder;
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
 * 自由说唱 歌词编辑
 */

@RouteOption(module = "/sameBeatFreePublish", page = "rap")
public class FreeStyleSongEditActivity extends BaseActivity implements Refreshable, StatusBarStyle {

    //搜索押韵页面请求码
    public static final int SEARCH_RESULT_CODE = 4096;

    //软键盘是否显示
    private boolean keyboardVisible = false;

    //播放bit按钮
    @BindView(viewId = R.id.flow_play)
    private SimpleDraweeView flowPlayView;

    //标题
    @BindView(viewId = R.id.title_view)
    private TextView titleView;

    //右侧按钮（我的收藏）
    @BindView(viewId = R.id.right_textView)
    private TextView rightTextView;

    //原始歌词
    private CharSequence originalLyric = "";

    //标题栏底部分割线
    @BindView(viewId = R.id.bottom_line_view)
    private View bottomLineView;

    //当前编辑的beat/草稿数据
    private RapStoreEntity rapStoreEntity;

    //模糊背景
    @BindView(viewId = R.id.blur_mask)
    private SimpleDraweeView blurMaskView;

    //beat名称
    @BindView(viewId = R.id.flow_post)
    private TextView flowPostView;

    //歌词示例
    @BindView(viewId = R.id.lyric_example)
    private TextView lyricExampleView;

    //保存草稿
    @BindView(viewId = R.id.save_draft)
    private TextView saveDraftView;

    //进入录音棚
    @BindView(viewId = R.id.enter_audio_studio)
    private RelativeLayout enterAudioStudioView;

    //耳机标识
    @BindView(viewId = R.id.headphone_icon)
    private ImageView headphoneIconView;

    /**
     * Reads and writes lyric and beat files keyed by an entry id plus a numeric type code.
     * saveDraft, loadLyric and downloadBeatIfNeeded all go through this one instance.
     */
    private BeatFileCache draftManager = new BeatFileCache();

    //播放状态图标
    @BindView(viewId = R.id.player_status)
    private ImageView playerStatusView;

    //播放时间
    @BindView(viewId = R.id.flow_time)
    private TextView flowTimeView;

    //进度条
    @BindView(viewId = R.id.flow_seekbar)
    private RapSeekBar flowSeekBar;

    //播放时间格式化
    private SimpleDateFormat timeFormat;

    /**
     * Text shown after the slash in flowTimeView. It stays "00:00" until onPlayerPrepared formats
     * the real duration.
     */
    private String totalTimeText;

    /**
     * Beat length in milliseconds, 0 until the player is prepared. Seek bar progress is treated as
     * a percentage of this value, so any seek before preparation maps to 0.
     */
    private int durationMs;

    /**
     * One player reused across beats: preparePlayer resets it instead of creating a new one, and
     * onDestroy releases it.
     */
    private QMExoWrapperMediaPlayer mediaPlayer;

    //歌词编辑
    @BindView(viewId = R.id.editor)
    private EditText lyricEditor;

    //歌词文本信息
    private String lyricText;

    //根布局
    @BindView(viewId = R.id.root)
    private View rootView;

    /**
     * Content view of searchPopup, created once in initLyricEditor.
     */
    private SearchActionView searchActionView;

    //搜索弹窗
    private PopupWindow searchPopup;

    //软键盘高度偏移
    private static int keyboardOffset;

    //光标所在行
    private int cursorLine;

    //退回按钮
    @BindView(viewId = R.id.back_view)
    private ImageView backView;

    //屏幕宽度阈值(dp)，不大于此值时隐藏耳机图标
    private int seekBarThresholdDp = 320;

    /**
     * Filled by getCursorLine with the bounds of the cursor's line, in the editor layout's
     * coordinates.
     */
    private Rect lineBounds = new Rect();

    //用户是否正在拖动进度条
    private boolean userDragging = false;

    //用户是否手动暂停
    private boolean flagPaused = false;

    //播放器是否已准备完成
    private boolean playerPrepared = false;

    /**
     * True between onResume and onPause. The prepared and completion callbacks start playback only
     * while this is set, so the beat does not start while the screen is paused.
     */
    private boolean activityResumed = false;

    /**
     * Thumb bounds captured when a drag starts. They are reused so both swapped thumb drawables
     * keep the same position and size.
     */
    private Rect thumbBounds;

    //播放进度刷新
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the progress tick. Each one pushes the current position to the seek bar
            // and schedules the next tick 500 ms later, so once onPlayerPrepared starts it, it
            // repeats until onDestroy removes pending messages.
            if (msg.what == 1) {
                if (null != mediaPlayer) {
                    onPlayProgress((int) mediaPlayer.getCurrentPosition(), 0);
                }
                progressHandler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    //进入创建歌词页面
    public static void start(Activity startActivity, BeatEntity entity, String draftId, String tab) {
        // handleIntent reads these extras back: extra_beat selects the beat, a non-empty draft_id
        // reopens that draft, and tab becomes the previous page for logging.
        Intent intent = new Intent(startActivity, FreeStyleSongEditActivity.class);
        intent.putExtra("extra_beat", entity);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("tab", tab);
        startActivity.startActivity(intent);
    }

    //创建歌词
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_free_style_song_edit);
        // logPage names this page in logs and is passed on to the collection and recording
        // screens.
        logPage = "free_lyric";

        //设置标题
        titleView.setText("创作歌词");

        //显示标题
        titleView.setVisibility(View.VISIBLE);
        titleView.getPaint().setFakeBoldText(true);

        // In the muted flow the collection entry is hidden; in that flow onNewIntent finishes the
        // screen with a result instead of loading a new beat.
        if (!VoiceEditHelper.INSTANCE.isMuted()) {
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.GONE);
        }
        rightTextView.setText(getResources().getString(R.string.my_collection));
        backView.setImageResource(R.drawable.icon_navigation_close);

        backView.setVisibility(View.VISIBLE);
        bottomLineView.setVisibility(View.GONE);
        initLyricEditor();
        // The tab extra serves as both the logged previous page and the record path handed to
        // VoiceEditHelper.
        logPrepage = getIntent().getStringExtra("tab");
        VoiceEditHelper.INSTANCE.setRecordPath(logPrepage);
        // Reports the page view with the previous page attached. mContext is cast to LogProvider,
        // so the cast throws if that context does not implement it.
        AppLog.with((LogProvider) mContext).asAccess().value("page_show").ext(LogParamBuilder.create()
                .withPageFrom(logPrepage))
                .send("3094");
    }

    //初始化歌词编辑框
    private void initLyricEditor() {
        //设置焦点
        lyricEditor.setFocusable(true);

        lyricEditor.setFocusableInTouchMode(true);

        //获取焦点
        lyricEditor.requestFocus();

        // Letter spacing is given in ems, and the text size below is in dp rather than sp.
        lyricEditor.setLetterSpacing(0.2f);

        //设置hint内容
        lyricEditor.setHint(mContext.getResources().getString(R.string.begin_create));

        lyricEditor.setHintTextColor(getResources().getColor(R.color.user_info_edit_text_color));

        lyricEditor.setTextColor(getResources().getColor(R.color.color_white_80_a));

        lyricEditor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        rootView = findViewById(R.id.root);
        searchActionView = new SearchActionView(mContext);

        searchActionView.showWriteNotice();

        // The search button sends the cursor line and up to two lines before it to the rhyme
        // search screen, whose pick returns in onActivityResult under SEARCH_RESULT_CODE. The
        // close button only hides the keyboard.
        searchActionView.setup(rootView, new SearchActionView.ActionListener() {
            @Override
            public void onSearchClick() {
                Intent intent = new Intent(mContext, SearchYaYunActivity.class);
                intent.putExtra("splitslyric_original", getLyricContext(getCursorLine()));
                startActivityForResult(intent, SEARCH_RESULT_CODE);
            }

            @Override
            public void onCloseClick() {
                DeviceSupport.hideKeyboard(mContext);
            }
        });
        FreeStyleSongEditActivity me = this;
        //监听布局变化以判断软键盘状态
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            me.updateKeyboardState();
        });
        lyricEditor.setScrollBarSize(ScreenUtils2.dpToPx(getApplicationContext(), 2));
        lyricEditor.setVerticalScrollBarEnabled(true);
        // On screens at most 320 dp wide the headphone icon is dropped, and showControls repeats
        // this check whenever the bottom controls come back.
        if (getScreenWidthDp() <= seekBarThresholdDp) {
            headphoneIconView.setVisibility(View.GONE);
        }
        //内容为空时保存草稿不可点击
        if (TextUtils.isEmpty(lyricEditor.getText())) {
            // This initial check covers a screen that opens with no text. Afterwards the
            // TextWatcher in onBindListener toggles the state.
            saveDraftView.setClickable(false);
            saveDraftView.setTextColor(getResources().getColor(R.color.not_click));
        }

    }

    //更新状态
    private void updateKeyboardState() {
        // Runs on every global layout pass. It only re-derives the keyboard flag, measures the
        // offset once, and then shows or hides the popup.
        if (isKeyboardShown(rootView)) {
            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }
        // keyboardOffset is static, so it is measured on the first layout that finds it still 0
        // and is then reused, including by later instances of this screen.
        if (keyboardOffset == 0) {
            //计算软键盘偏移
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = r.bottom - r.top;
            // For example, a 2340 px screen, a 1400 px visible frame, an 80 px status bar and a
            // 130 px navigation bar give 2340 - 1400 - 80 + 130 = 990 px, used as the popup's
            // distance from the bottom.
            keyboardOffset = ScreenUtils2.getScreenHeight(mContext) -  screenHeight - ScreenUtils2.getStatusBarHeight() + ScreenUtils2.getNavigationBarHeight(this);
        }
        updateSearchPopupPosition();
    }

    //获取光标所在行
    private int getCursorLine() {
        //获取游标的开始处
        int selectionStart = lyricEditor.getSelectionStart();
        //获取文本布局对象
        Layout layout = lyricEditor.getLayout();
        // With no selection, or before the editor has a layout, the last computed line is
        // returned, which is 0 before any successful call.
        if (!(selectionStart == -1 || layout == null)) {
            int line = layout.getLineForOffset(selectionStart);
            // Layout lines are 0-based and count wrapped display lines; the stored value is
            // 1-based, so an offset on the third display line gives 3.
            cursorLine = line + 1;
            //记录当前行边界
            layout.getLineBounds(line, lineBounds);
        }
        return cursorLine;
    }

    //关闭搜索弹窗
    public void dismissSearchPopup() {
        // Does nothing before the first popup is built or while it is already hidden.
        if (searchPopup == null) {
            return;
        }
        if (searchPopup.isShowing()) {
            searchPopup.dismiss();
            // The bottom controls return 20 ms after the popup is dismissed rather than at once.
            UiUtils.runOnUiThreadDelayed(() -> {
                showControls();
            }, 20);

        }
    }

    //展示控制
    private void showControls() {
        //显示底部操作按钮
        saveDraftView.setVisibility(View.VISIBLE);
        enterAudioStudioView.setVisibility(View.VISIBLE);
        if (getScreenWidthDp() <= seekBarThresholdDp) {
            headphoneIconView.setVisibility(View.GONE);
        }
    }

    //屏幕宽度(dp)
    private int getScreenWidthDp() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        return ScreenUtils2.pxToDp(mContext, width);
    }

    //显示搜索弹窗
    public void showSearchPopup(int x, int y) {
        // A new popup is built only when none is showing, so repeated layout callbacks while the
        // keyboard stays up do not stack popups, and x and y are ignored while one is visible.
        if (searchPopup == null || !searchPopup.isShowing()) {
            if (searchActionView == null) {
                return;
            }
            //隐藏底部操作按钮
            saveDraftView.setVisibility(View.GONE);
            enterAudioStudioView.setVisibility(View.GONE);
            searchActionView.setVisibility(View.VISIBLE);
            // The constructor's last argument makes the window focusable, but setFocusable(false)
            // below overrides it so the editor keeps key input. INPUT_METHOD_NEEDED lets the popup
            // sit beside an open keyboard.
            searchPopup = new PopupWindow(searchActionView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            searchPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF1F1F1F")));
            searchPopup.setTouchable(true);
            //外部点击不关闭
            searchPopup.setOutsideTouchable(false);
            searchPopup.setFocusable(false);
            searchPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // With Gravity.BOTTOM the y value is measured up from the window's bottom, which is
            // why updateSearchPopupPosition passes the keyboard offset plus 44 dp.
            searchPopup.showAtLocation(rootView, Gravity.BOTTOM, x, y);
        }
    }

    //获取歌词上下文
    private String getLyricContext(int line) {
        String[] lines = lyricEditor.getEditableText().toString().split("\n");
        StringBuffer context = new StringBuffer();
        if (lines == null) {
            return null;
        }
        List<String> lineList = new ArrayList<>();
        //将当前几行复制到上下行列表
        for (int i = 0; i < lines.length; i++) {
            lineList.add(lines[i]);
        }
        //删除末尾空行
        for (int i = lineList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(lineList.get(i))) {
                lineList.remove(i);
            } else {
                break;
            }
        }
        //取光标所在行及前两行
        int start = line - 3;
        if (start <= 0 || start >= lineList.size()) {
            start = 0;
        }
        // A cursor line beyond the text is cut to the last text line. Empty text leaves an empty
        // list, so subList(0, 0) is used and an empty string is returned.
        if (lineList.size() < line) {
            line = lineList.size();
        }

        if (line < 0) {
            line = 0;
        }
        List<String> subList = lineList.subList(start, line);
        for (String item : subList) {
            context.append(item);
            context.append("\n");
        }

        // Drops the newline appended after the last line.
        if (!TextUtils.isEmpty(context.toString())) {
            context.deleteCharAt(context.length() - 1);
        }
        return context.toString();
    }

    //判断软键盘是否显示
    private boolean isKeyboardShown(View rootView) {
        // The keyboard counts as shown when the visible frame ends more than 100 dp above the root
        // view's bottom; at density 3 that means a gap of over 300 px.
        final int softKeyboardHeight = 100;
        getWindow().getDecorView().getHeight();
        final Rect r = new Rect();
        //获取DisplayMetrics
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        //获取窗口的可视区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //计算软键盘高度
        int heightDiff = rootView.getBottom() - r.bottom;
        //高度差大于100dp时认为软键盘已显示
        return heightDiff >  softKeyboardHeight * dm.density;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When muted, result code 121 is set with the cover path as "vid" and the screen finishes
        // without handling the intent.
        if (VoiceEditHelper.INSTANCE.isMuted()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("vid", VoiceEditHelper.INSTANCE.getCoverPath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("message", "成功");
            resultIntent.putExtra("data", jsonObject.toString());
            setResult(121, resultIntent);
            finish();
            return;
        }
        // A beat extra replaces the current entry and reloads the poster and player, and the
        // editor text is set again. The lyric itself is not reloaded on this path.
        setIntent(intent);
        handleIntent(intent);
        if (!VoiceEditHelper.INSTANCE.isMuted()) {
            loadBeatPoster();
        }
        refreshEditorText();
    }

    private void handleIntent(Intent intent) {
        // Three cases. A BeatEntity starts a new entry or reopens the draft named by draft_id. A
        // RapStoreEntity is used as it is. No extra at all switches to the muted flow, which
        // fetches the beat by id.
        Serializable serializable = intent.getSerializableExtra("extra_beat");
        if (serializable != null) {
            if (serializable instanceof BeatEntity) {
                String draft = intent.getStringExtra("draft_id");
                BeatEntity beatEntity = (BeatEntity) serializable;
                rapStoreEntity = new RapStoreEntity();
                rapStoreEntity.setBeatInfo(beatEntity);
                // Without a draft id only a fresh id is assigned; type and style are not set here.
                if (TextUtils.isEmpty(draft)) {
                    rapStoreEntity.setId(rapStoreEntity.generatorId());
                } else {
                    rapStoreEntity.setId(draft);
                    rapStoreEntity.setType(RapStoreType.DRAFT);
                    rapStoreEntity.setRapType(RapStyleType.FREE);
                }
            } else if (serializable instanceof RapStoreEntity) {
                rapStoreEntity = (RapStoreEntity) serializable;
            }
            // A WORK entry gets a newly generated id, so saveDraft later files the lyric and the
            // draft under that new id rather than the work's.
            if (rapStoreEntity.getType() != RapStoreType.DRAFT
                    && rapStoreEntity.getType() == RapStoreType.WORK) {
                rapStoreEntity.setId(rapStoreEntity.generatorId());
            }
            logPrepage = intent.getStringExtra("tab");
        } else {
            // Muted flow: VoiceEditHelper is reconfigured, and rapStoreEntity stays unset until
            // requestBeat succeeds. onApplyData and onNewIntent skip their loading while muted, so
            // the success callback does that loading instead.
            VoiceEditHelper.INSTANCE.setOutputChannel("1");
            VoiceEditHelper.INSTANCE.setMuted(true);
            VoiceEditHelper.INSTANCE.setStepIndex(VoiceEditHelper.INSTANCE.getChannelCount());
            String beatId = intent.getStringExtra("beatId");
            VoiceEditHelper.INSTANCE.setVoicePath(beatId);
            String flowId = intent.getStringExtra("flowId");
            intent.getStringExtra("callback");
            requestBeat(beatId, flowId);
        }

    }

    //请求beat信息
    private void requestBeat(String beatId, String flowId) {
        SelectBeatInfoLoaderManager.Companion.request(new IDataListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Builds a WORK entry of FREE style with a new id from the fetched beat. It
                // selects the flow whose id equals flowId, where the last match wins and no match
                // leaves the parsed index. It then runs the same three loading steps as
                // onApplyData.
                BeatsInfoEntity beatsInfoEntity = new BeatsInfoEntity().parseFromJson(data);
                BeatEntity beatEntity = beatsInfoEntity.getBeatInfo().getBeatEntity();
                if (!TextUtils.isEmpty(flowId)) {
                    for (int i = 0; i < beatEntity.getFlows().size(); i++) {
                        if (flowId.equals(((FlowEntity) beatEntity.getFlows().get(i)).getId())) {
                            beatEntity.setSelectedFlowIndex(i);
                        }
                    }
                }
                rapStoreEntity = new RapStoreEntity();
                rapStoreEntity.setId(rapStoreEntity.generatorId());
                rapStoreEntity.setBeatInfo(beatEntity);
                rapStoreEntity.setType(RapStoreType.WORK);
                rapStoreEntity.setRapType(RapStyleType.FREE);
                loadBeatPoster();
                loadLyric();
                downloadBeatIfNeeded();
            }

            @Override
            public void onFail() {
                // A failed beat request closes the screen.
                finish();
            }
        }, beatId);

    }

    //根据软键盘状态显示或关闭搜索弹窗
    private void updateSearchPopupPosition() {
        // Called after layout changes, on resume and after a search result. x is half the screen
        // width and y is keyboardOffset plus 44 dp from the bottom.
        if (keyboardVisible) {
            showSearchPopup(ScreenUtils2.getScreenWidth(mContext) / 2, keyboardOffset + ScreenUtils2.dpToPx(mContext, 44));
        } else {
            dismissSearchPopup();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        lyricEditor.requestFocus();
        updateSearchPopupPosition();
        // This flag is set before the player check, so a preparation that finishes later will also
        // start playback.
        activityResumed = true;
        // Resumes only a prepared player that the user did not pause.
        if (mediaPlayer != null && !flagPaused && playerPrepared) {
            mediaPlayer.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        activityResumed = false;
        // flagPaused is left as it is, so onResume restarts playback unless the user paused it by
        // hand.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player and then dropping pending ticks ends the progress loop that reads
        // the player's position.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    //绑定监听
    @Override
    protected void onBindListener() {
        super.onBindListener();
        FreeStyleSongEditActivity me = this;

        rightTextView.setOnClickListener(v -> me.onCollectionClick(v));

        lyricExampleView.setOnClickListener(v -> me.onLyricExampleClick(v));
        enterAudioStudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the previous one are ignored.
                if (ScreenUtils2.isFastClick()) {
                    return;
                }
                String lyric = "";
                // lyricText is kept by the TextWatcher below and is null until the text first
                // changes. Newlines are removed before counting, so "ab\ncd" counts 4 against the
                // configured minimum and maximum.
                if (!TextUtils.isEmpty(lyricText)) {
                    lyric = lyricText.replace("\n", "");
                }
                if (lyric.length() < CreateModeConfig.getMinWordCount()) {
                    ToastUtil2.showLongText(mContext.getResources().getString(R.string.at_least_text, String.valueOf(CreateModeConfig.getMinWordCount())));
                } else if (lyric.length() > CreateModeConfig.getMaxWordCount()) {
                    ToastUtil2.showLongText(mContext.getResources().getString(R.string.too_long_text, String.valueOf(CreateModeConfig.getMaxWordCount())));
                } else if (containsEmoji(lyricEditor.getText().toString())) {
                    ToastUtil2.showLongText(mContext.getResources().getString(R.string.have_emoji));
                } else {
                    goRecordStudio();
                }

            }
        });

        lyricEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The save button is enabled only while there is text. The text is also copied
                // into lyricText for the word-count check.
                if (TextUtils.isEmpty(s)) {
                    saveDraftView.setClickable(false);
                    saveDraftView.setTextColor(getResources().getColor(R.color.not_click));
                } else {
                    saveDraftView.setClickable(true);
                    saveDraftView.setTextColor(getResources().getColor(R.color.click));

                }
                lyricText = String.valueOf(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        saveDraftView.setOnClickListener(v -> me.onSaveDraftClick(v));

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenUtils2.isFastClick()) {
                    return;
                }
                // Prompts to save only when the editor is non-empty and differs from the last
                // loaded or saved lyric. originalLyric is empty until a lyric is loaded or saved.
                if (!TextUtils.isEmpty(lyricEditor.getText())
                        && originalLyric.toString().compareTo(lyricEditor.getText().toString()) != 0) {
                    new SaveDialog(FreeStyleSongEditActivity.this).show();
                } else {
                    finish();
                }

            }

        });

        flowPlayView.setOnClickListener(v -> me.togglePlay(v));

    }

    private void onCollectionClick(View v) {
        openCollection();
    }

    private void onLyricExampleClick(View v) {
        showLyricExample();
    }

    private void onSaveDraftClick(View v) {
        // originalLyric is set before the save starts, so a later back press sees no change. The
        // file write's onFail resets it to empty, which brings the save prompt back.
        originalLyric = new StringBuilder(lyricEditor.getText());
        saveDraft();
    }

    private void togglePlay(View v) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // flagPaused records a manual pause so that onResume will not start the beat
                // again.
                flagPaused = true;
            } else {
                mediaPlayer.start();
                flagPaused = false;
            }
        }
    }

    /**
     * Returns true for code units outside NUL, tab, newline, carriage return and the listed
     * ranges. Surrogate halves 0xD800 to 0xDFFF fall outside them, so any character stored as a
     * surrogate pair is flagged, including emoji outside the Basic Multilingual Plane, and so are
     * controls such as 0x1 and 0xFFFE.
     */
    private boolean isInvalidChar(char c) {
        return c != 0x0 && c != 0x9 //horizontal tab
                && c != 0xA //newline
                && c != 0xD //carriage return
                && !(c >= 0x20 && c <= 0xD7FF) && !(c >= 0xE000 && c <= 0xFFFD) && !(c >= 0x10000 && c <= 0x10FFFF);
    }

    private boolean containsEmoji(String text) {
        int length = text.length();
        // Checks one code unit at a time and stops at the first flagged one. Empty text returns
        // false.
        for (int i = 0; i < length; i++) {
            char hs = text.charAt(i);
            if (isInvalidChar(hs)) {
                return true;
            }
        }
        return false;
    }

    private void openCollection() {
        // Hides the keyboard before opening the collection screen, which receives this entry's id.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(lyricEditor.getWindowToken(), 0);
        }
        BeatCollectionActivity.start(this, "1", logPage, rapStoreEntity.getId(),true,false,String.valueOf(-1));
    }

    private void showLyricExample() {
        // Examples are offered only for a beat with an id. A chosen example goes straight into an
        // empty editor; otherwise the user must confirm replacing the current text.
        String beatId = rapStoreEntity.getBeatInfo().getId();
        if (TextUtils.isEmpty(beatId)) {
            return;
        }
        LyricExampleDialog dialog = LyricExampleDialog.newInstance(null, beatId);
        dialog.setTextUsedListener(new LyricExampleDialog.OnTextUsedListener() {
            @Override
            public void onTextUsed(String text) {
                if (TextUtils.isEmpty(lyricEditor.getText())) {
                    lyricEditor.setText(text);
                    dialog.dismiss();
                } else {
                    showReplaceLyricDialog(dialog, text);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "LyricsExample");
    }

    private void showReplaceLyricDialog(LyricExampleDialog dialog, String text) {
        NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_replace_lyric),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.confirm));
        // Cancel closes only the confirmation and leaves the example dialog open. Confirm replaces
        // the text and closes both dialogs.
        normalDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void dialogConfirm() {
                normalDialog.dismiss();
                lyricEditor.setText(text);
                dialog.dismiss();
            }
        });
        normalDialog.show();
    }

    private void goRecordStudio() {
        Intent intent = new Intent(getApplicationContext(), FreeStyleRecordStudioActivity.class);
        // The studio receives the beat id, the raw editor text with newlines kept, the whole entry
        // and this page's log name.
        intent.putExtra("beat_Id", rapStoreEntity.getBeatInfo().getId());
        intent.putExtra("editing_words", lyricEditor.getText().toString());
        intent.putExtra("rap_transter_data", rapStoreEntity);
        intent.putExtra("tab", logPage);
        startActivity(intent);
    }

    private void saveDraft() {
        try {
            // The repository is bound to the logged-in user's uid before anything is written.
            RapRepositoryManager.getInstance().bindLoginUid(UserEntity.get().uid);
            BeatFileCache importManager = draftManager;
            if (importManager == null || rapStoreEntity == null || lyricEditor == null) {
                ToastUtil2.showLongToast(R.string.save_draft_failed);
                return;
            }
            // The text is written to a file first. Only on success is the file's path stored as
            // the beat's custom lyric and the entry saved as a FREE draft; loadLyric reads the
            // lyric back through that path.
            importManager.importFile(lyricEditor.getText().toString(), rapStoreEntity.getId(), 4, new BeatFileStore.WordsCallback() {
                @Override
                public void onSuccess() {
                    String lyricPath = draftManager.getFilePath(rapStoreEntity.getId(), 4);
                    rapStoreEntity.getBeatInfo().setCustomLyric(lyricPath);
                    rapStoreEntity.setType(RapStoreType.DRAFT);
                    rapStoreEntity.setRapType(RapStyleType.FREE);
                    RapRepositoryManager.getInstance().saveOrUpdate(rapStoreEntity, FreeStyleSongEditActivity.this::showSaveResult);
                }

                @Override
                public void onFail() {
                    originalLyric = "";
                    ToastUtil2.showLongToast(R.string.save_draft_failed);
                }

                @Override
                public void onLoadWords(@Nullable JSONObject data) {
                }

            });
        } catch (Exception e) {
            // An exception while starting the save shows the failure toast. onFail from the file
            // write shows it too.
            ToastUtil2.showLongToast(R.string.save_draft_failed);
        }
    }

    @Override
    public void onBackPressed() {
        if (ScreenUtils2.isFastClick()) {
            return;
        }
        // Same rule as the close button, so both ways out share the save prompt.
        if (!TextUtils.isEmpty(lyricEditor.getText())
                && originalLyric.toString().compareTo(lyricEditor.getText().toString()) != 0) {
            new SaveDialog(FreeStyleSongEditActivity.this).show();
        } else {
            finish();
        }
    }

    private void showSaveResult(boolean success) {
        if (success) {
            ToastUtil2.showLongToast(R.string.save_draft_success);
        } else {
            ToastUtil2.showLongToast(R.string.save_draft_failed);
        }
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        // Parses the launch intent into rapStoreEntity, which the loading in onApplyData depends
        // on.
        handleIntent(intent);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // Skipped in the muted flow, where requestBeat's callback runs these three steps once the
        // beat arrives.
        if (!VoiceEditHelper.INSTANCE.isMuted()) {
            loadBeatPoster();
            loadLyric();
            downloadBeatIfNeeded();
        }
    }

    private void downloadBeatIfNeeded() {
        if (rapStoreEntity == null || rapStoreEntity.getBeatInfo() == null) {
            return;
        }
        // The beat is queued for download only when no file exists at the path for its id and type
        // code 1.
        String beatPath = draftManager.getFilePath(rapStoreEntity.getBeatInfo().getId(), 1);
        File beat = new File(beatPath);
        if (!beat.exists()) {
            downloadBeat();
        }
    }

    private void downloadBeat() {
        BeatDownLoadRequest request = new BeatDownLoadRequest().addRequestPaire(
                rapStoreEntity.getBeatInfo().getAudioUrl(),
                rapStoreEntity.getBeatInfo().getId());
        BeatDownLoadManager.getInstance().enqueue(request);
    }

    private void loadBeatPoster() {

        // Two images come from the same poster: a 44 dp one on the play button, and a circular
        // blurred one behind it that falls back to a default drawable on failure.
        DraweeImageLoader.create(this)
                .setResizeOptionsDp(44, 44)
                .load(rapStoreEntity.getBeatInfo().getPosterUrl())
                .into(flowPlayView);
        DraweeImageLoader.create(this)
                .circle()
                .load(rapStoreEntity.getBeatInfo().getPosterUrl())
                .setFailureResId(R.drawable.bg_beat_poster_default)
                .setResizeOptionsDp(44, 44)
                .setPostprocessor(new BlurCirclePostprocessor(ScreenUtils2.dpToPx(mContext, 36), ScreenUtils2.dpToPx(mContext, 36)))
                .into(blurMaskView);
        checkBeatFlows();
        // The lyric example button shows only for beats with a bound lyric.
        if (rapStoreEntity.getBeatInfo().isBindLyric()) {
            lyricExampleView.setVisibility(View.VISIBLE);
        } else {
            lyricExampleView.setVisibility(View.GONE);
        }
        flowPostView.setText(rapStoreEntity.getBeatInfo().getTitle());
        // The beat's own duration text is shown first. While the time view is visible,
        // updateTimeText then replaces it with "00:00 / 00:00", because durationMs stays 0 until
        // the player is prepared.
        flowTimeView.setText("00:00/" + rapStoreEntity.getBeatInfo().getDuration());
        durationMs = 0;
        totalTimeText = formatTime(durationMs);
        updateTimeText(0);
        flowSeekBar.setOnFanleSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
                // userDragging follows the fromUser flag: a drag sets it, and progress pushed by
                // onPlayProgress clears it. While it is set, onPlayProgress leaves the thumb
                // alone.
                userDragging = user;
                // For example, a 180000 ms beat at progress 25 gives 45000 ms.
                int positionMs = durationMs * seekBar.getProgress() / 100;
                updateTimeText(positionMs);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While dragging, a visible thumb is drawn at the captured bounds; on release it
                // is swapped back to a transparent, hidden one.
                thumbBounds = seekBar.getThumb().getBounds();
                Drawable thumb = getDrawable(R.drawable.play_custom_thumb);
                thumb.setBounds(thumbBounds);
                seekBar.setThumb(thumb);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userDragging = false;
                Drawable thumb = getDrawable(R.drawable.play_custom_transparent_thumb);
                thumb.setBounds(thumbBounds);
                seekBar.setThumb(thumb);
                seekBar.getThumb().setVisible(false, false);
                if (mediaPlayer != null) {
                    int progress = durationMs * seekBar.getProgress() / 100;
                    updateTimeText(progress);
                    // At progress 100 the target equals the duration, so it is pulled back 1 ms to
                    // stay inside the track; 180000 becomes 179999.
                    if (progress >= durationMs) {
                        progress = durationMs - 1;
                    }
                    mediaPlayer.seekTo(progress);
                }
            }
        });
        // Preparation is asynchronous. onPlayerPrepared fills in the duration and starts the
        // progress ticks.
        preparePlayer(rapStoreEntity.getBeatInfo().getAudioUrl());
    }

    private void updateTimeText(Integer progress) {
        String progressText = formatTime(progress);
        // The text only changes while the time view is visible.
        if (flowTimeView.getVisibility() == View.VISIBLE) {
            String timeText = progressText + " / " + totalTimeText;
            flowTimeView.setText(timeText);
        }
    }

    private void loadLyric() {
        if (rapStoreEntity == null) {
            originalLyric = "";
            return;
        }
        if (rapStoreEntity.getBeatInfo() == null) {
            originalLyric = "";
            return;
        }
        // For drafts and works, the loaded text is written both to the editor and to
        // originalLyric; missing data leaves originalLyric empty.
        if (rapStoreEntity.getType() == RapStoreType.DRAFT) {
            String lyricPath = rapStoreEntity.getBeatInfo().getCustomLyric();
            if (TextUtils.isEmpty(lyricPath)) {
                originalLyric = "";
                return;
            }
            // Draft text is read asynchronously from the file saveDraft wrote, and the text is
            // taken from the JSON's data field.
            draftManager.loadWordsFromFile(lyricPath, new BeatFileStore.WordsCallback() {
                @Override
                public void onFail() {
                    originalLyric = "";
                }

                @Override
                public void onLoadWords(@Nullable JSONObject data) {
                    String lyricData = data.optString("data");
                    SpannableStringBuilder lyricSpan = new SpannableStringBuilder(lyricData);
                    originalLyric = lyricSpan;
                    lyricEditor.setText(lyricSpan);
                }

                @Override
                public void onSuccess() {
                }

            });
        } else if (rapStoreEntity.getType() == RapStoreType.WORK) {
            // A work's lyric is stored as JSON and converted to plain text by LyricDataManager.
            // Without work info, an extra_lyric from the launch intent is converted the same way.
            WorkEntity workEntity = rapStoreEntity.getWorkInfo();
            if (workEntity != null) {
                String jsonLyric = workEntity.getLyric();
                SpannableStringBuilder lyricSpan = null;
                if (!TextUtils.isEmpty(jsonLyric)) {
                    String lyrics = LyricDataManager.lyric2String(jsonLyric);
                    lyricSpan = new SpannableStringBuilder(lyrics);
                } else {
                    lyricSpan = new SpannableStringBuilder("");
                }
                originalLyric = lyricSpan;
                lyricEditor.setText(lyricSpan);
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_lyric"))) {
                SpannableStringBuilder lyricSpan = null;
                String lyric = getIntent().getStringExtra("extra_lyric");
                if (!TextUtils.isEmpty(lyric)) {
                    String lyrics = LyricDataManager.lyric2String(lyric);
                    lyricSpan = new SpannableStringBuilder(lyrics);
                } else {
                    lyricSpan = new SpannableStringBuilder("");
                }
                originalLyric = lyricSpan;
                lyricEditor.setText(lyricSpan);
            } else {
                originalLyric = "";
            }
        }
    }

    private void refreshEditorText() {
        // Setting the current text again runs the TextWatcher, which refreshes lyricText and the
        // save button's state.
        lyricEditor.setText(lyricEditor.getText());
    }

    private void checkBeatFlows() {
        if (rapStoreEntity == null) {
            return;
        }
        if (rapStoreEntity.getBeatInfo() == null) {
            return;
        }
        if (rapStoreEntity.getBeatInfo().getFlows() == null) {
            return;
        }
    }

    private void updatePlayButton(boolean isPlaying) {
        if (playerStatusView == null) {
            return;
        }
        if (isPlaying) {
            playerStatusView.setImageResource(R.drawable.icon_voice_stp);
        } else {
            playerStatusView.setImageResource(R.drawable.icon_voice_play);
        }
    }

    private QMExoWrapperMediaPlayer createMediaPlayer() {
        // The field is assigned before the listeners are bound, because bindPlayerPreparedListener
        // reads mediaPlayer rather than a local variable.
        mediaPlayer = new QMExoWrapperMediaPlayer();
        FreeStyleSongEditActivity me = this;
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            return me.onPlayerError(mp, what, extra);
        });

        //准备完成回调
        bindPlayerPreparedListener();

        //播放完成回调
        mediaPlayer.setOnCompletionListener(mp -> {
            me.onPlayCompleted(mp);
        });

        //播放状态回调
        mediaPlayer.setOnPlayerPlayStateListener((player, state) -> {
            me.onPlayStateChanged(player, state);
        });

        mediaPlayer.setScreenOnWhilePlaying(false);
        // Looping is on. onPlayCompleted restarts playback only while looping is on and the screen
        // is resumed, and onPlayerError turns looping off so a failed track is not restarted.
        mediaPlayer.setLooping(true);
        return mediaPlayer;
    }

    private boolean onPlayerError(IMediaPlayer mp, int what, int extra) {
        mediaPlayer.setLooping(false);
        return false;
    }

    private void onPlayCompleted(IMediaPlayer mp) {
        if (mp.isLooping() && activityResumed) {
            mp.start();
        }
    }

    private void onPlayStateChanged(IPlayer player, int state) {
        boolean isPlaying = player.isPlaying();
        updatePlayButton(isPlaying);
    }

    private void preparePlayer(String audioUrl) {
        try {
            // The first call creates and wires the player; later calls reset it so a new data
            // source can be set. An IOException from setDataSource is only logged, and
            // prepareAsync still runs.
            if (mediaPlayer == null) {
                mediaPlayer = createMediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(audioUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }

    @Override
    public void refresh() {
        // Refreshable callback that saves the draft; unlike the save button, it leaves
        // originalLyric unchanged.
        saveDraft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful rhyme search is handled. The chosen text goes in at the cursor, and
        // then the keyboard and the popup are brought back.
        if (requestCode == SEARCH_RESULT_CODE && resultCode == RESULT_OK) {
            String resultText = data.getStringExtra("searchResult");
            insertSearchResult(resultText);
            //重新显示软键盘
            DeviceSupport.showKeyboard(mContext, lyricEditor);
            // The flag is set directly so updateSearchPopupPosition shows the popup at once
            // instead of waiting for the layout listener.
            keyboardVisible = true;
            updateSearchPopupPosition();
        }
    }

    private void insertSearchResult(String resultText) {
        int position = lyricEditor.getSelectionStart();
        Editable editable = lyricEditor.getEditableText();
        // With no cursor (-1) or the cursor at the end, the text is appended; otherwise it is
        // inserted at the cursor.
        if (position < 0 || position >= editable.length()) {
            editable.append(resultText);
        } else {
            editable.insert(position, resultText);
        }
    }

    public void onPlayProgress(Integer progress, int total) {
        // Ticks are ignored during a drag, so the thumb and the time text follow the finger.
        if (!userDragging) {
            flowSeekBar.setProgress(VideoControlPanel.ms2Progress(progress, durationMs));
            updateTimeText(progress);
        }
    }

    private String formatTime(long millis) {
        // The formatter is created on first use and set to UTC, so a millisecond count prints as
        // elapsed minutes and seconds: 83000 gives "01:23". Negative values are clamped to 0 and
        // print "00:00".
        if (null == timeFormat) {
            timeFormat = new SimpleDateFormat("mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (millis < 0) {
            millis = 0;
        }
        return timeFormat.format(millis);
    }

    private void bindPlayerPreparedListener() {
        // Binds only when the player exists, so it must run after mediaPlayer is assigned.
        if (null != mediaPlayer) {
            FreeStyleSongEditActivity me = this;
            mediaPlayer.setOnPreparedListener(mp -> {
                me.onPlayerPrepared(mp);
            });
        }
    }

    private void onPlayerPrepared(IMediaPlayer mp) {

        // The duration is read here because it is known only once preparation completes.
        durationMs = (int) mp.getDuration();

        totalTimeText = formatTime(durationMs);

        // Playback starts only while the screen is resumed; otherwise onResume starts it later,
        // since playerPrepared is now set.
        if (!mp.isPlaying() && activityResumed) {

            mp.start();
        }

        // Schedules the first tick of the 500 ms progress loop run by progressHandler.
        progressHandler.sendEmptyMessageDelayed(1, 500);

        playerPrepared = true;
    }

}
