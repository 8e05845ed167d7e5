/*
 * Lets the user pick a second-level live category from a two-column list and reports the choice by
 * dispatching a message. The activity starts with the current category passed as JSON. It loads
 * the first-level groups over HTTP, then preselects the group that holds a child with the same
 * name. Choosing a group on the left fills the right list with that group's children, and clicking
 * a child updates the chosen category and the name label. Save dispatches ConfirmCategoryMsg in
 * audio mode or AlaLiveFuncConfigMsg otherwise and then closes, while cancel closes without
 * dispatching anything.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.apis.CategoryListApi;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.audiolive.msg.ConfirmCategoryMsg;
import com.baidu.live.master.prepare.adapter.CategoryFirstAdapter;
import com.baidu.live.master.prepare.adapter.CategorySecondAdapter;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveCategoryBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.sdk.res.R;

import java.util.ArrayList;

public class AlaLiveCategorySelectActivity extends BaseActivity<AlaLiveCategorySelectActivity> implements CategoryFirstAdapter.OnCategory1stSelectedListener, CategorySecondAdapter.OnCategory2ndClickListener {
    private static final String ARG_CATE = "ARG_CATE";
    private static final String IS_AUDIO_LIVE = "is_audio_live";
    private CategoryFirstAdapter mAdapter1st;
    private CategorySecondAdapter mAdapter2nd;
    /**
     * Currently chosen second-level category; it is seeded from the intent and null means nothing
     * is chosen, which the name label shows as the placeholder text.
     */
    private AlaLiveCategory2ndBean mArgCategory;
    private TextView mHeaderTvCancel;
    private TextView mHeaderTvSave;
    private boolean mIsAudioLive;
    private TbPageContext<AlaLiveCategorySelectActivity> mPageContext;
    private RecyclerView mRecycler1st;
    private RecyclerView mRecycler2nd;
    private TextView mTv2ndIndicator;
    private TextView mTvNameSelected;
    /**
     * This same list object is handed to the first-level adapter in initView, so the HTTP callback
     * refills it in place rather than replacing it.
     */
    private ArrayList<AlaLiveCategoryBean> mData1stList = new ArrayList<>();
    /**
     * Index of the first-level group whose children are on the right; it stays -1 until data
     * arrives or a group is chosen.
     */
    private int m1stSelectItemPos = -1;

    public static void startSelect(Activity context, AlaLiveCategory2ndBean categoryBean) {
        Intent intent = new Intent(context, AlaLiveCategorySelectActivity.class);
        // A null category is sent as the JSON text "{}" rather than left out, so handleIntent
        // always finds an extra to parse.
        intent.putExtra(ARG_CATE, categoryBean == null ? "{}" : categoryBean.toJson());
        context.startActivity(intent);
    }

    public static void startSelect(Activity context, AlaLiveCategory2ndBean categoryBean, boolean isAudioLive) {
        Intent intent = new Intent(context, AlaLiveCategorySelectActivity.class);
        intent.putExtra(ARG_CATE, categoryBean == null ? "{}" : categoryBean.toJson());
        intent.putExtra(IS_AUDIO_LIVE, isAudioLive);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mPageContext = getPageContext();
        setContentView(R.layout.live_master_ala_live_activity_master_category_select);
        setTheme(R.style.master_activity_style);
        // The intent must be read before initView, because initView writes the selected name from
        // mArgCategory. The request must follow initView, because showData uses the recyclers and
        // the first-level adapter.
        handleIntent(getIntent());
        initView();
        requestCategoryData();
    }

    private void requestCategoryData() {
        registerHttpReq();
        showLoading(true);
    }

    private void handleIntent(Intent intent) {
        AlaLiveCategory2ndBean argCate = AlaLiveCategory2ndBean.parseJson(intent.getStringExtra(ARG_CATE));
        this.mIsAudioLive = intent.getBooleanExtra(IS_AUDIO_LIVE, false);
        // When parsing yields null, mArgCategory keeps its previous value instead of being
        // cleared.
        if (argCate != null) {
            this.mArgCategory = argCate;
        }
    }

    private void initView() {
        NavigationBar mNavigationBar = (NavigationBar) findViewById(R.id.ala_act_live_category_include_nav);
        mNavigationBar.setLineColor(R.color.live_master_v12_split_line_eee);
        // 8 is View.GONE, so the navigation bar's status bar area is hidden.
        mNavigationBar.setStatusBarVisibility(8);
        TextView title = mNavigationBar.setTitleText(getString(R.string.ala_live_category_select));
        // Style 1 is Typeface.BOLD, applied on top of the title's current typeface.
        title.setTypeface(title.getTypeface(), 1);
        title.setTextColor(ContextCompat.getColor(this, R.color.live_master_v12_title_black));
        this.mHeaderTvSave = (TextView) mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_master_ala_live_header_tv_save, this);
        this.mHeaderTvCancel = (TextView) mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_ala_live_header_tv_cancel, this);
        this.mTvNameSelected = (TextView) findViewById(R.id.ala_act_live_category_select_tv_name);
        setSelectedCategoryName();
        this.mTv2ndIndicator = (TextView) findViewById(R.id.ala_act_live_category_select_sec_indicator_tv);
        this.mRecycler1st = (RecyclerView) findViewById(R.id.ala_act_live_category_select_rv_first);
        this.mRecycler2nd = (RecyclerView) findViewById(R.id.ala_act_live_category_select_rv_sec);
        this.mRecycler1st.setLayoutManager(new LinearLayoutManager(this.mPageContext.getPageActivity()));
        this.mRecycler2nd.setLayoutManager(new LinearLayoutManager(this.mPageContext.getPageActivity()));
        this.mAdapter1st = new CategoryFirstAdapter(this.mPageContext.getPageActivity(), this.mData1stList, this);
        this.mRecycler1st.setAdapter(this.mAdapter1st);
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
    }

    private void mockData() {
        for (int i = 0; i < 10; i++) {
            ArrayList<AlaLiveCategory2ndBean> list2 = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                list2.add(new AlaLiveCategory2ndBean(String.valueOf((i * 10) + j), i + " - 2nd - " + j));
            }
            AlaLiveCategoryBean data = new AlaLiveCategoryBean(String.valueOf(i), "1st - " + i, i % 3 == 0 ? "indicator" : "", list2);
            this.mData1stList.add(data);
        }
        showData();
    }

    private void showData() {
        // With no incoming category, the first group is made selectable and its position recorded.
        if (this.mArgCategory == null) {
            this.mData1stList.get(0).setSelectable(true);
            this.m1stSelectItemPos = 0;
            this.mAdapter1st.resetSelection();
            return;
        }
        // Matching is by name, not id, and the first match in list order wins. For example, if a
        // child named "Music" appears under groups 2 and 5, group 2 is preselected. The outer
        // group is flagged, the child is marked selected, and both lists scroll to the match.
        for (AlaLiveCategoryBean bean1st : this.mData1stList) {
            for (AlaLiveCategory2ndBean bean2nd : bean1st.getChildren()) {
                if (bean2nd.getName().equals(this.mArgCategory.getName())) {
                    bean1st.setSelectable(true);
                    bean2nd.setSelected(true);
                    this.m1stSelectItemPos = this.mData1stList.indexOf(bean1st);
                    this.mRecycler1st.smoothScrollToPosition(this.m1stSelectItemPos);
                    this.mRecycler2nd.smoothScrollToPosition(bean1st.getChildren().indexOf(bean2nd));
                    this.mAdapter1st.resetSelection();
                    BdLog.d("mArgCategory = " + this.mArgCategory.toJson() + ", bean2nd = " + bean2nd.toJson());
                    return;
                }
            }
        }
        // The passed-in category is not in the list: clear it and select the first group
        this.mArgCategory = null;
        this.mTvNameSelected.setText("暂无");
        this.mData1stList.get(0).setSelectable(true);
        this.mAdapter1st.resetSelection();
    }

    @Override
    public void onClick(View v) {
        if (v == this.mHeaderTvCancel) {
            onBackPressed();
        } else if (v == this.mHeaderTvSave) {
            setResultAndBack();
            onBackPressed();
        }
    }

    @Override
    public void onCategory1stSelected(AlaLiveCategoryBean selectedCategory, int selectPos) {
        String tips2nd = selectedCategory.getTips();
        ((ViewGroup) this.mTv2ndIndicator.getParent()).setVisibility(TextUtils.isEmpty(tips2nd) ? 8 : 0);
        this.mTv2ndIndicator.setText(tips2nd);
        update2ndCategoryList(selectedCategory, selectPos);
    }

    private void update2ndCategoryList(AlaLiveCategoryBean selectedCategory, int selectPos) {
        // The second-level adapter is created lazily on the first group selection and then reused;
        // later selections only swap its category list.
        if (this.mAdapter2nd == null) {
            this.mAdapter2nd = new CategorySecondAdapter(this.mPageContext.getPageActivity(), this);
            this.mRecycler2nd.setAdapter(this.mAdapter2nd);
        }
        // This position must be updated before any child click, because onCategory2ndClick uses it
        // to look up the parent group's name.
        this.m1stSelectItemPos = selectPos;
        this.mAdapter2nd.setCategories(selectedCategory.getChildren());
    }

    @Override
    public void onCategory2ndClick(AlaLiveCategory2ndBean category, int pos) {
        // The clicked item's own selected flag decides the outcome. If it is set, the item becomes
        // the chosen category and gets tagged with the name of the group at m1stSelectItemPos. If
        // it is not set, the choice is cleared.
        if (category.isSelected()) {
            this.mArgCategory = category;
            this.mArgCategory.setParentName(this.mData1stList.get(this.m1stSelectItemPos).getName());
        } else {
            this.mArgCategory = null;
        }
        setSelectedCategoryName();
    }

    private void setSelectedCategoryName() {
        this.mTvNameSelected.setText(this.mArgCategory == null ? "暂无" : this.mArgCategory.getName());
    }

    private void setResultAndBack() {
        // In audio mode the receiver always gets a non-null category: an empty-id, empty-name bean
        // stands for "none". The other path passes mArgCategory as is, which may be null.
        if (this.mIsAudioLive) {
            ConfirmCategoryMsg msg = null;
            if (this.mArgCategory == null) {
                msg = new ConfirmCategoryMsg(new AlaLiveCategory2ndBean("", ""));
            } else {
                msg = new ConfirmCategoryMsg(this.mArgCategory);
            }
            MessageManager.getInstance().dispatchResponsedMessage(msg);
            return;
        }
        AlaLiveFuncConfigMsg msg2 = new AlaLiveFuncConfigMsg();
        msg2.setCategorySelect(this.mArgCategory);
        MessageManager.getInstance().dispatchResponsedMessage(msg2);
    }

    private void registerHttpReq() {
        CategoryListApi.CategoryListRequester.requestCategoryList(new DataListener<ArrayList<AlaLiveCategoryBean>>() {
            @Override
            public void onSuccess(ArrayList<AlaLiveCategoryBean> data) {
                // The list is cleared and refilled so the first-level adapter's shared reference
                // sees the new groups. showData then applies the preselection.
                AlaLiveCategorySelectActivity.this.mData1stList.clear();
                AlaLiveCategorySelectActivity.this.mData1stList.addAll(data);
                AlaLiveCategorySelectActivity.this.showData();
            }

            @Override
            public void onFailure(int code, String msg) {
                AlaLiveCategorySelectActivity.this.showRequestError(msg);
            }

            @Override
            public void onStart() {
                AlaLiveCategorySelectActivity.this.showLoading(false);
            }
        });
    }

    private void showRequestError(String errorMsg) {
        showToast(errorMsg);
    }

    private void showLoading(boolean isShow) {
    }
}
