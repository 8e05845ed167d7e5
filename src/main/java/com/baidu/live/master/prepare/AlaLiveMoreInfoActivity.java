/*
 * Shows and edits two pieces of live-room info: an intro text and a set of suitable-audience
 * selections. The selections travel through the PrepareDataStore singleton rather than the intent,
 * both when this screen starts and when the suitable editor returns. The intro arrives as an
 * intent extra and returns from the intro editor as a "RESULT_DATA" extra. On back, both values
 * are sent as separate AlaLiveFuncConfigMsg responses before the screen closes.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.prepare.helper.NavBarHelper;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.resources.StringRes2.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AlaLiveMoreInfoActivity extends BaseActivity<AlaLiveMoreInfoActivity> {

    public static final String ARG_INTRO = "ARG_INTRO";
    private String mArgIntro;
    private TextView mTvIntro;
    private TextView mTvSuitable;
    /**
     * Replaced in handleIntent by whatever list the store holds, so the empty initial list is only
     * a placeholder.
     */
    private ArrayList<AlaLiveSuitableBean> mDataSuitableList = new ArrayList<>();
    private TbPageContext<AlaLiveMoreInfoActivity> mPageContext;

    /**
     * The list is placed in the shared store before the activity starts, so it must be set here
     * for onCreate to find it.
     */
    public static void start(Activity context, String argIntro, ArrayList<AlaLiveSuitableBean> argSuitableList) {
        PrepareDataStore.getInstance().setSuitableList(argSuitableList);
        Intent intent = new Intent(context, AlaLiveMoreInfoActivity.class);
        intent.putExtra(ARG_INTRO, argIntro);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the data before the layout is inflated. initView then fills the intro text, and
        // filterAndSetSuitable fills the suitable summary.
        handleIntent(getIntent());
        setContentView(ResourceIds.Layout2.live_master_ala_live_activity_more_info);
        mPageContext = getPageContext();
        initView();
        filterAndSetSuitable();
    }

    private void handleIntent(Intent intent) {
        mDataSuitableList = PrepareDataStore.getInstance().getSuitableList();
        mArgIntro = intent.getStringExtra(ARG_INTRO);
    }

    private void initView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(ResourceIds.Id.ala_live_include_header_nav);
        navigationBar.setBottomLine(ResourceIds.Color2.live_master_v12_split_line_eee);
        navigationBar.setStatusBarVisibility(View.GONE);
        TextView title = navigationBar.setTitle(getString(ResourceIds.StringIds.ala_live_more_info_title));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        NavBarHelper.setupBackButton(navigationBar, (ViewStub) findViewById(ResourceIds.Id.live_b_view_stub_iv_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvIntro = (TextView) findViewById(ResourceIds.Id.ala_act_live_more_info_tv_brif);
        mTvSuitable = (TextView) findViewById(ResourceIds.Id.ala_act_live_more_info_tv_suitable);
        findViewById(ResourceIds.Id.ala_act_live_more_info_brief_root).setOnClickListener(this);
        findViewById(ResourceIds.Id.ala_act_live_more_info_suitable_root).setOnClickListener(this);
        mTvIntro.setText(mArgIntro);
    }

    /**
     * Handles taps on the two rows registered in initView. Repeated taps caught by the
     * double-click check are dropped, and each row opens its editor for a result.
     */
    @Override
    public void onClick(View v) {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        int id = v.getId();
        if (id == ResourceIds.Id.ala_act_live_more_info_brief_root) {
            AlaLiveIntroActivity.startForResult(mPageContext.getPageActivity(), mArgIntro, 12021, false, false);
        } else if (id == ResourceIds.Id.ala_act_live_more_info_suitable_root) {
            AlaLiveSuitableActivity.startForResult(mPageContext.getPageActivity(), mDataSuitableList, 12019);
        }
    }

    /**
     * Publishes the current list and intro as two separate messages, so listeners see each value
     * in its own message, then lets the base class close the screen.
     */
    @Override
    public void onBackPressed() {
        AlaLiveFuncConfigMsg suiMsg = new AlaLiveFuncConfigMsg();
        suiMsg.setSuitableList(mDataSuitableList);
        MessageManager.getInstance().dispatchResponsedMessage(suiMsg);

        AlaLiveFuncConfigMsg introMsg = new AlaLiveFuncConfigMsg();
        introMsg.setIntroInfo(mArgIntro);
        MessageManager.getInstance().dispatchResponsedMessage(introMsg);

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 12019:
                // The suitable editor's result is read from the shared store. A null list leaves
                // the current selections untouched.
                ArrayList<AlaLiveSuitableBean> list = PrepareDataStore.getInstance().getSuitableList();
                if (list != null){
                    mDataSuitableList = list;
                    filterAndSetSuitable();
                }
                break;
            case 12021:
                // The intro editor returns the new text in the "RESULT_DATA" extra.
                mArgIntro = data.getStringExtra("RESULT_DATA");
                mTvIntro.setText(mArgIntro);
                break;
            default:
                break;
        }
    }

    /**
     * Joins every selected child of every item with "/" and drops the trailing separator. For
     * example, items with ["A","B"] and ["C"] build "A/B/C/" and show "A/B/C". With no selections
     * the text is cleared.
     */
    private void filterAndSetSuitable() {
        StringBuilder childrenSelected = new StringBuilder();
        for (AlaLiveSuitableBean item : mDataSuitableList) {
            List<String> children = item.getChildrenSelected();
            if (!children.isEmpty()) {
                for (String subitem : children) {
                    childrenSelected.append(subitem).append("/");
                }
            }
        }
        if (childrenSelected.length() <= 0) {
            mTvSuitable.setText("");
        } else {
            mTvSuitable.setText(childrenSelected.subSequence(0, childrenSelected.length() - 1));
        }
    }
}
