/*
 * A preparation card for a live stream that collects category, tags, a good-at skill, an intro,
 * the suitable audience and location, restores saved values from LiveSpUtils, and opens an editor
 * screen for most rows. The host inflates it from XML, calls init with a page context, forwards
 * activity results to handleActivityResult and may call setLiveMode, where mode 1 marks statistics
 * and the tag editor as audio and mode 2 locks the category to one from the session config and
 * hides the good-at row. A collapse row flips the expanded flag, rotates an icon and animates the
 * root height by a precomputed extraHeight while lower rows are shown or hidden. The good-at row
 * appears only after a server fetch, and once shown it moves the intro row into the collapsible
 * part. Getters expose the current texts, the category and the audience selection as JSON.
 */
package com.baidu.live.master.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.resources.StringResources;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.apis.ApiLiveBGoodAt;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.prepare.AlaLiveCategorySelectActivity;
import com.baidu.live.master.prepare.AlaLiveIntroActivity;
import com.baidu.live.master.prepare.AlaLiveSuitableActivity;
import com.baidu.live.master.prepare.AlaLiveTagEditActivity;
import com.baidu.live.master.prepare.LiveBGoodAtActivity;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.prepare.model.AnchorSkill;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveBConsultPrepareInfoLayout extends LinearLayout {

    private ViewGroup root;
    private ViewGroup categoryRoot;
    private TextView categoryText;
    private TextView categoryTips;
    private ImageView categoryArrow;

    private ViewGroup tagRoot;
    private TextView tagText;

    private ViewGroup goodAtRoot;
    private TextView goodAtText;

    private ViewGroup introRoot;
    private TextView introText;

    private ViewGroup suitableRoot;
    private TextView suitableText;

    private ViewGroup locateRoot;
    private LiveBLocateView locateView;

    private ViewGroup collapseRoot;
    private TextView collapseText;
    private ImageView collapseIcon;

    private TbPageContext pageContext;
    /**
     * expanded is the only collapse state; goodAtSet is set by the server fetch and combined with
     * the mode in isGoodAtShown; extraHeight is the pixel height the animation adds or removes.
     */
    private boolean expanded = false;
    private boolean goodAtSet = false;
    private int extraHeight = 0;

    /**
     * 1 means audio mode and 2 means the category comes from the session config; any other value
     * behaves as the default mode.
     */
    private int liveMode = 0;

    @Override
    protected void onFinishInflate() {
        // Views are found here rather than in the constructor, because the framework calls this
        // once this view has been inflated from XML, and by then the constructor has already added
        // the child layout.
        super.onFinishInflate();
        initViews();
        setBackgroundResource(StringResources.ResourceIds.DrawableIds.ala_live_prepare_common_block_bg);
        setOrientation(VERTICAL);
        setDividerDrawable(getResources().getDrawable(StringResources.ResourceIds.DrawableIds.divider_consult_prepare_info));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public LiveBConsultPrepareInfoLayout(Context context) {
        this(context, null);
    }

    public LiveBConsultPrepareInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBConsultPrepareInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the inflated layout under this view; its rows are looked up later, in
        // onFinishInflate.
        LayoutInflater.from(getContext()).inflate(StringResources.ResourceIds.LayoutIds.live_b_consult_prepare_info, this);
    }

    /**
     * Only the three request codes passed by the good-at, intro and suitable click handlers are
     * handled, and cancelled results are ignored.
     */
    public void handleActivityResult(Intent data, int requestCode, int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 12019) {
            // The suitable editor hands its result back through PrepareDataStore instead of the
            // intent; a null list keeps the current selection.
            ArrayList<AlaLiveSuitableBean> suitableList = PrepareDataStore.getInstance().getSuitableList();
            if (suitableList != null) {
                this.suitableList = suitableList;
                setSuitable(this.suitableList);
            }
        } else if (requestCode == 12021) {
            // The liveIntro field is updated along with the label so that the next editor launch
            // starts from the returned text.
            liveIntro = data.getStringExtra("RESULT_DATA");
            setLiveIntro(liveIntro);
        } else if (requestCode == 12018) {
            String goodAt = data.getStringExtra("RESULT_DATA");
            // Only the label changes; getGoodAtStr reads the label, so it reports this value.
            setGoodAt(goodAt);
        }
    }

    /**
     * Kept in a field so setLiveMode can detach it in mode 2 and attach it again later.
     */
    private final View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            AlaLiveCategorySelectActivity.startSelect(pageContext.getPageActivity(), getCategoryBean());
            JSONObject jsonObject = new JSONObject();
            if (isAudioMode()) {
                try {
                    jsonObject.put("is_audio", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The ext object holds is_audio=1 only in audio mode and is empty otherwise; the same
            // pattern is used for the tag and location clicks.
            IndicatorManager.getInstance().reportData(new ReportData("3118", "click", "start", "classify_clk").setExt(jsonObject));
        }
    };

    /**
     * Must run before any row is clicked, because every click handler uses pageContext to start
     * its activity.
     */
    public void init(TbPageContext pageContext) {
        this.pageContext = pageContext;
        if (LiveSession.getInstance().isLiveTypeThree()) {
            // Outside live type three nothing is fetched, so goodAtSet stays false and the good-at
            // row stays hidden.
            loadGoodAtInfo();
        }
        restoreState();
        // The watcher is attached after restoreState, so the restored category text does not pass
        // through it; only later changes update the hint.
        categoryText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                categoryText.setHint(TextUtils.isEmpty(categoryText.getText()) ? getContext().getString(StringResources.ResourceIds.StringIds.live_b_prepare_not_fill_in) : "");
            }
        });
        goodAtRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                // The row is editable when no server info exists yet (not loaded or failed) or
                // when the server allows updates; otherwise a read-only dialog explains why.
                if (goodAtInfo == null || goodAtInfo.isCanUpdate()) {
                    StatisticsHelper.onEventReceive(new QueryParams("3118_goodAt"));
                    LiveBGoodAtActivity.startForResult(LiveBConsultPrepareInfoLayout.this.pageContext.getPageActivity(), getGoodAtStr(), 12018);
                } else {
                    showGoodAtUnmodifiableDialog();
                }
            }
        });
        introRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                StatisticsHelper.onEventReceive(new QueryParams("3118_intro").put("is_audio", isAudioMode() ? "1" : "0"));
                // The editor receives the liveIntro field, not the label text.
                AlaLiveIntroActivity.startForResult(LiveBConsultPrepareInfoLayout.this.pageContext.getPageActivity(), liveIntro, 12021, false, false);
            }
        });
        categoryRoot.setOnClickListener(categoryClickListener);
        suitableRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                StatisticsHelper.onEventReceive(new QueryParams("3118_suitable").put("is_audio", isAudioMode() ? "1" : "0"));
                AlaLiveSuitableActivity.startForResult(LiveBConsultPrepareInfoLayout.this.pageContext.getPageActivity(), suitableList,
                        12019);
            }
        });
        tagRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                AlaLiveTagEditActivity.startTagEdit(pageContext.getPageActivity(), tagsString, isAudioMode());

                JSONObject jsonObject = new JSONObject();
                if (isAudioMode()) {
                    try {
                        jsonObject.put("is_audio", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                IndicatorManager.getInstance().reportData(new ReportData("3118", "click", "start", "label_clk").setExt(jsonObject));
            }
        });
    }

    /**
     * Reads the label, trimmed, so surrounding spaces never reach the caller.
     */
    public String getGoodAtStr() {
        return goodAtText.getText().toString().trim();
    }

    public boolean isGoodAtVisible() {
        return goodAtRoot.getVisibility() == View.VISIBLE;
    }

    public AlaLiveCategory2ndBean getCategoryBean() {
        // In mode 2 this returns the config-derived bean, which stays null until setLiveMode(2)
        // has run.
        return isLiveMode2() ? modeCategoryBean : categoryBean;
    }

    private AlaLiveCategory2ndBean categoryBean;
    private AlaLiveCategory2ndBean modeCategoryBean;

    /**
     * A null bean, or one with an empty name, clears the label.
     */
    public void setCategoryBean(AlaLiveCategory2ndBean categoryBean) {
        this.categoryBean = categoryBean;
        if (this.categoryBean != null && !TextUtils.isEmpty(this.categoryBean.getName())) {
            categoryText.setText(this.categoryBean.getName());
        } else {
            categoryText.setText("");
        }
    }

    /**
     * Stored comma-separated; semicolons are converted on the way in.
     */
    protected String tagsString = "";

    public String getTagsStringOrigin() {
        return tagsString == null ? "" : tagsString;
    }

    /**
     * For example "a;b" is stored as "a,b" and shown as "a、b". A null or empty value is stored,
     * but the label keeps its previous text.
     */
    public void setTagsString(String tagsString) {
        if (!TextUtils.isEmpty(tagsString) && tagsString.contains(";")) {
            tagsString = tagsString.replace(";", ",");
        }
        this.tagsString = tagsString;
        if (!TextUtils.isEmpty(this.tagsString)) {
            this.tagText.setText(this.tagsString.replace(",", "、"));
            this.tagText.setSelected(!TextUtils.isEmpty(tagsString));
        }
    }

    /**
     * liveIntro is what the intro editor is opened with; suitableList is the selection shared by
     * the suitable editor launch, the label text and getMatchPersonJsonStr.
     */
    private String liveIntro = "";
    private ArrayList<AlaLiveSuitableBean> suitableList = new ArrayList<>();

    public void setLiveIntro(String liveIntro) {
        // Only the label changes; getLiveIntro reads the label while the editor launch reads the
        // field.
        introText.setText(liveIntro);
    }

    public void setSuitable(ArrayList<AlaLiveSuitableBean> suitableList) {
        // Renders the given list without storing it; the callers store it in suitableList
        // themselves.
        this.suitableText.setText(buildSuitableText(suitableList));
    }

    public void setGoodAt(String skill) {
        goodAtText.setText(skill);
    }

    public LiveBLocateView getLocateView() {
        return locateView;
    }

    public String getLiveIntro() {
        return introText.getText().toString().trim();
    }

    /**
     * Builds the inverse of the format restoreState parses, mapping each paramName to an array of
     * selected children. A bean restored from a single value is therefore saved as a one-element
     * array, and an empty list gives "{}".
     */
    public String getMatchPersonJsonStr() {
        JSONObject config = new JSONObject();
        for (AlaLiveSuitableBean suitableBean : suitableList) {
            try {
                // Beans sharing a paramName overwrite each other, so the last one wins.
                config.put(suitableBean.getParamName(), new JSONArray(suitableBean.getChildrenSelected()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String result = config.toString();

        return result;
    }

    /**
     * Joins every selected child of every bean with "/"; for beans selecting [x, y] and [z] the
     * result is "x/y/z". Each bean must return a non-null children list.
     */
    private String buildSuitableText(ArrayList<AlaLiveSuitableBean> suitableList) {
        StringBuilder sb = new StringBuilder();
        for (AlaLiveSuitableBean suitableBean : suitableList) {
            List<String> children = suitableBean.getChildrenSelected();
            if (!children.isEmpty()) {
                for (String childName : children) {
                    sb.append(childName);
                    sb.append("/");
                }
            }
        }

        // Drops the trailing slash; when nothing is selected the result is "".
        return sb.length() <= 0 ? "" : sb.subSequence(0, sb.length() -1).toString();
    }

    private OnItemExpandListener expandListener;

    /**
     * The icon rotates from 0 to 180 degrees on expand and back on collapse over 200 ms, and the
     * same animator drives the root height.
     */
    private void updateExpandState(final boolean expand) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(collapseIcon, "rotation", (expand ? 0f : 180f), (!expand ? 0f : 180f));
        rotation.setDuration(200);

        // Captured once, so every frame offsets from the height at the start rather than
        // compounding.
        final int startHeight = root.getHeight();
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, with startHeight 400 and extraHeight 300, halfway through an expand
                // gives 400 + 0.5*300 = 550; a collapse from 700 reaches 550 at the same point.
                float extra = animation.getAnimatedFraction() * extraHeight * (expand ? 1 : -1);
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.height = (int) (startHeight + extra);
                root.setLayoutParams(layoutParams);
            }
        });
        collapseText.setText(expand ? StringResources.ResourceIds.StringIds.live_b_prepare_collapse : StringResources.ResourceIds.StringIds.live_b_prepare_more_info_improve_recommend);
        rotation.start();

        // The intro row folds only when the good-at row is shown; otherwise setGoodAtVisible keeps
        // it always visible.
        if (isGoodAtShown()) {
            introRoot.setVisibility(expand ? VISIBLE : GONE);
        }
        suitableRoot.setVisibility(expand ? VISIBLE : GONE);
        // The location row needs both the expanded state and the global location switch.
        locateRoot.setVisibility(expand && isLocationEnabled() ? VISIBLE : GONE);
    }

    /**
     * Notified after each toggle made through the collapse row, including toggles from
     * collapseIfExpanded.
     */
    public interface OnItemExpandListener {

        void onExpandChanged(boolean expand);

    }

    /**
     * Null until the fetch succeeds; the good-at click and the read-only dialog depend on it.
     */
    private AnchorSkill goodAtInfo;

    private void loadGoodAtInfo() {
        ApiLiveBGoodAt.fetchGoodAt(new DataListener<AnchorSkill>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AnchorSkill result) {
                // The callback assumes a non-null result.
                goodAtInfo = result;
                String goodAt = goodAtInfo.getSkill();
                // When updates are allowed, a locally saved value wins over the server skill. A
                // locked and empty skill hides the row, and a locked non-empty skill is shown
                // as-is and opens the read-only dialog when clicked.
                if (goodAtInfo.isCanUpdate()) {
                    goodAtSet = true;
                    goodAtText.setText(!TextUtils.isEmpty(LiveSpUtils.getGoodAt()) ? LiveSpUtils.getGoodAt() : goodAt);
                } else if (TextUtils.isEmpty(goodAt)){
                    goodAtSet = false;
                } else {
                    goodAtSet = true;
                    goodAtText.setText(goodAt);
                }
                // Re-evaluated through isGoodAtShown, so in mode 2 the row stays hidden even after
                // a successful fetch.
                setGoodAtVisible(isGoodAtShown());
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private void initViews() {
        root = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root);

        categoryRoot = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root_category);
        categoryText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_tv_category);
        categoryTips = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_tv_category_tips);
        categoryArrow = (ImageView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_iv_category);

        tagRoot = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root_tag);
        tagText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_tv_tag);

        goodAtRoot = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root_good_at);
        goodAtText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_tv_good_at);

        introRoot = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root_intro);
        introText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_tv_intro);

        suitableRoot = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root_suitable);
        suitableText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_tv_suitable);

        locateRoot = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root_locate);
        locateView = (LiveBLocateView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_locate_view);

        collapseRoot = (ViewGroup) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_root_collapse);
        collapseText = (TextView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_tv_collapse);
        collapseIcon = (ImageView) findViewById(StringResources.ResourceIds.ViewIds.custom_b_consult_prepare_info_iv_collapse);
        collapseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The flag flips before the animation, the statistics event and the listener, so
                // all of them see the new state.
                expanded = !expanded;
                updateExpandState(expanded);
                StatisticsHelper.onEventReceive(new QueryParams(expanded ? "3118_moreExp" : "3118_fold"));
                if (expandListener != null) {
                    expandListener.onExpandChanged(expanded);
                }
            }
        });

        locateRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the locate view's own click handling; unlike the other rows there is
                // no fast-click guard here.
                locateView.performClick();

                JSONObject jsonObject = new JSONObject();
                if (isAudioMode()) {
                    try {
                        jsonObject.put("is_audio", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                IndicatorManager.getInstance().reportData(new ReportData("3118", "click", "start", "location_clk").setExt(jsonObject));
            }
        });

        // Hides the good-at row until the server fetch decides, which also schedules the first
        // height measurement.
        setGoodAtVisible(false);
    }

    public void setOnItemExpandListener(OnItemExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Mode 2 makes the category row read-only by hiding its tips and arrow and removing the click
     * listener; any other mode restores all three.
     */
    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
        categoryTips.setVisibility(isLiveMode2() ? GONE : VISIBLE);
        categoryArrow.setVisibility(isLiveMode2() ? GONE : VISIBLE);
        categoryRoot.setOnClickListener(isLiveMode2() ? null : categoryClickListener);

        if (isLiveMode2()) {
           // Built once from the session config and reused on later calls; its id is empty and
           // only its names are filled in.
           if (modeCategoryBean == null) {
               ConsultConfig.ConsultCategory consultCategory = LiveSession.getInstance().getLiveConfig().getConsultCategory();
               modeCategoryBean = new AlaLiveCategory2ndBean("", consultCategory.getCategoryName());
               modeCategoryBean.setParentName(consultCategory.getParentCategoryName());
           }
            // The good-at row is hidden in mode 2 whatever the server returned.
            setGoodAtVisible(false);
            categoryText.setText(modeCategoryBean.getName());
        } else {
            // Without a restored category the text is cleared.
            setGoodAtVisible(isGoodAtShown());
            if (categoryBean != null) {
                categoryText.setText(categoryBean.getName());
            } else {
                categoryText.setText("");
            }
        }
    }

    private void setGoodAtVisible(boolean visible) {
        // The intro row stays visible whenever the good-at row is hidden, and otherwise only while
        // expanded, so it moves into the collapsible part.
        goodAtRoot.setVisibility(visible ? VISIBLE : GONE);
        introRoot.setVisibility(!visible || expanded ? VISIBLE : GONE);
        // Row visibility changed, so the container height and extraHeight must be measured again.
        updateContainerHeight(true);
    }

    private void updateContainerHeight(final boolean needUpdate) {
        // Skips work only when the caller allows it and a height is already known; every call
        // shown here passes true.
        if (!needUpdate && extraHeight > 0) {
            return;
        }

        // Posted so it runs after the pending layout pass, when the row heights are real.
        root.post(new Runnable() {
            @Override
            public void run() {
                // Measured only while collapsed, because the root's height then excludes the
                // hidden rows that extraHeight represents.
                if (!expanded) {
                    ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                    // Pins the root to a fixed pixel height so the animator can change it frame by
                    // frame.
                    layoutParams.height = root.getHeight();

                    root.setLayoutParams(layoutParams);

                    // height of the rows that are hidden while collapsed, including the dividers between them
                    int itemHeight = categoryRoot.getHeight();
                    // Collapsible rows are intro (only when good-at is shown), suitable and
                    // location (only when enabled). For example, with 48 px rows, good-at shown,
                    // location enabled and d px per 0.5 dp, this gives 3*48 + 2d.
                    int itemCount = isGoodAtShown() ? 3 : 2;
                    itemCount = isLocationEnabled() ? itemCount : itemCount - 1;
                    extraHeight = itemCount * itemHeight + (itemCount - 1) * BdUtilHelper.dip2px(getContext(), 0.5f);
                }
            }
        });
    }

    private boolean isLocationEnabled() {
        // Reads the global location switch, which gates both the location row and its share of
        // extraHeight.
        return ObjectStore.getValue(LiveConfigKeys.LOCATION_ENABLE).booleanValue();
    }

    /**
     * Reached only when goodAtInfo is non-null and locked; it silently does nothing when the
     * context is not an Activity.
     */
    private void showGoodAtUnmodifiableDialog() {
        String goodAt = goodAtText.getText().toString();
        if (!(getContext() instanceof Activity)) {
            return;
        }

        View content = LayoutInflater.from(getContext()).inflate(StringResources.ResourceIds.LayoutIds.dialog_b_good_at_unmodifiable, null);
        TextView contentTv = (TextView) content.findViewById(StringResources.ResourceIds.ViewIds.dialog_b_good_at_unmodifiable_content);
        TextView tips = (TextView) content.findViewById(StringResources.ResourceIds.ViewIds.dialog_b_good_at_unmodifiable_tips);
        contentTv.setText(goodAt);
        // The tips line is hidden when the server sends no tips.
        tips.setVisibility(TextUtils.isEmpty(goodAtInfo.getTips()) ? GONE : VISIBLE);
        tips.setText(goodAtInfo.getTips());

        // The only button just dismisses the dialog; nothing is edited.
        new ConfirmDialog((Activity) getContext()).setContentView(content)
                    .setPositiveButton("我知道了", new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    }).create(pageContext).show();
    }

    /**
     * Runs from init, and loads tags, intro, audience and category saved by earlier sessions.
     */
    private void restoreState() {

        setTagsString(LiveSpUtils.getLastLiveTag());
        liveIntro = LiveSpUtils.getPrepareIntro();
        introText.setText(liveIntro);

        String personStr = LiveSpUtils.getMatchPerson();
        if (!TextUtils.isEmpty(personStr)) {
            ArrayList<AlaLiveSuitableBean> suitableList = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(personStr);
                // Each key becomes one bean. A value may be an array or a single value; for
                // example {"a":["x","y"],"b":"z"} gives a:[x, y] and b:[z].
                Iterator keys = obj.keys();
                while (keys.hasNext()) {
                    AlaLiveSuitableBean bean = new AlaLiveSuitableBean();
                    String key = (String) keys.next();
                    bean.setParamName(key);
                    ArrayList<String> selected = new ArrayList<>();
                    JSONArray array = obj.optJSONArray(key);
                    if (array == null) {
                        selected.add(obj.optString(key));
                    } else {
                        for (int i = 0; i < array.length(); i++) {
                            selected.add(array.optString(i));
                        }
                    }
                    bean.setChildrenSelected(selected);
                    suitableList.add(bean);
                }
                // The current selection is replaced only when parsing yields at least one bean. A
                // JSON error discards everything parsed so far and keeps the existing list.
                if (suitableList.size() > 0) {
                    this.suitableList.clear();
                    this.suitableList.addAll(suitableList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setSuitable(this.suitableList);

        String lastCategory = LiveSpUtils.getLiveCategory();
        if (!TextUtils.isEmpty(lastCategory)) {
            // The category is stored as "parent;child"; "A;B" gives parent A and name B, while "A"
            // or "A;B;C" is ignored and the previous bean is kept.
            String[] cates = lastCategory.split(";");
            if (cates.length == 2) {
                AlaLiveCategory2ndBean category = new AlaLiveCategory2ndBean("", cates[1]);
                category.setParentName(cates[0]);
                categoryBean = category;
            }
        }

        // Always called, so the label is cleared when nothing was restored and no bean was set
        // before.
        setCategoryBean(categoryBean);
    }

    private boolean isAudioMode(){
        return liveMode == 1;
    }

    private boolean isLiveMode2() {
        return liveMode == 2;
    }

    /**
     * Reuses the collapse row's click, so the animation, the statistics and the listener all run.
     * It returns true only if that click flipped the state; if the fast-click guard swallowed it,
     * expanded stays true and false is returned.
     */
    public boolean collapseIfExpanded() {
        if (expanded) {
            collapseRoot.performClick();
            return !expanded;
        }
        return false;
    }

    private boolean isGoodAtShown() {
        // The good-at row is shown only when the fetch marked it set and the mode is not 2.
        return goodAtSet && !isLiveMode2();
    }
}
