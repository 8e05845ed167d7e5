/*
 * Shows and edits a list of at most three paid mic items, each a SpeechConnectInfo, and hands the
 * edited list back to the caller as a JSON array string. The caller's list travels in as a JSON
 * array extra, is parsed in handleIntent, and is then shown through MicPriceAdapter. Adding or
 * editing an item opens LiveBMicPriceEditActivity under one request code, and onActivityResult
 * merges what comes back into mArgPriceList by title. Leaving through save, or after confirming
 * the prompt, serializes the whole list into RESULT_DATA with RESULT_OK.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.sdk.resources.R;
import com.baidu.live.master.prepare.adapter.MicPriceAdapter;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.views.DividerDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveBMicPriceListActivity extends BaseActivity<LiveBGoodAtActivity> implements MicPriceAdapter.MicPriceListener {
    private static final String ARG_DATA = "ARG_DATA";
    private static final String ARG_NEW = "ARG_NEW";
    /**
     * Upper bound on items, enforced by the add button and echoed in the add button's counter
     * text.
     */
    private static final int MAX_ITEM = 3;
    public static final String RESULT_DATA = "RES_DATA";

    private MicPriceAdapter mAdapter;
    /**
     * Working copy of the items, filled from the intent and changed only by onActivityResult;
     * saveAndFinish serializes it as the result.
     */
    private final ArrayList<SpeechConnectInfo> mArgPriceList = new ArrayList<>();
    /**
     * Read from the ARG_NEW extra; when true, back always asks whether to save, even with no
     * edits.
     */
    private boolean mArgIsNewAdd;
    /**
     * Set once any editor result parses, so back then asks whether to save.
     */
    private boolean mIsUserEdit;
    private TextView mHeaderTvLeft;
    private TextView mHeaderTvRight;
    private TextView mTvAdd;
    private RecyclerView mRecycler;
    private TbPageContext mPageContext;

    public static void start(Activity activity, ArrayList<SpeechConnectInfo> arr, int requestCode) {
        start(activity, false, arr, requestCode);
    }


    /**
     * A null or empty list adds no ARG_DATA extra, so the screen opens with an empty list; the
     * showDelete argument is stored under ARG_NEW.
     */
    public static void start(Activity activity, boolean showDelete, ArrayList<SpeechConnectInfo> arr, int requestCode) {
        Intent intent = new Intent(activity, LiveBMicPriceListActivity.class);
        if (arr != null && arr.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (SpeechConnectInfo info : arr) {
                jsonArray.put(info.toJson());
            }
            intent.putExtra(ARG_DATA, jsonArray.toString());
        }

        intent.putExtra(ARG_NEW, showDelete);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init so the adapter is built over an already filled list.
        handleIntent(getIntent());
        mPageContext = getPageContext();
        setContentView(R.layout.live_b_act_mic_price_list);
        init();
        // Needs mTvAdd, which init assigns, so it must come after init.
        updateBottomBtnText();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (v == mHeaderTvLeft) {
            onBackPressed();
        } else if (v == mHeaderTvRight) {
            saveAndFinish();
        } else if (v == mTvAdd) {
            // The three-item limit is checked only here, before opening the editor for a new item
            // (null info).
            if (mArgPriceList.size() < MAX_ITEM) {
                LiveBMicPriceEditActivity.start(this, null, true, 12026);
            } else {
                showToast("最多只支持3个付费项");
            }
        }
    }

    public void onPriceEdit(SpeechConnectInfo info) {
        // Opens the editor on an existing item under the same request code, so its result also
        // lands in onActivityResult.
        LiveBMicPriceEditActivity.start(this, info, true, true, 12026);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, or a cancel, leave the list untouched.
        if (resultCode != RESULT_OK || requestCode != 12026) {
            return;
        }
        String result = data.getStringExtra("RES_DATA");
        boolean delete = data.getBooleanExtra("RES_DELETE", false);
        SpeechConnectInfo newInfo = new SpeechConnectInfo();
        boolean replace = false;
        // Nothing changes when the returned string fails to parse.
        if (newInfo.parseFromString(result)) {
            mIsUserEdit = true;
            if (mArgPriceList.size() != 0) {
                // an item with the same title is replaced, or removed when deleting
                for (int i = 0; i < mArgPriceList.size(); i++) {
                    SpeechConnectInfo localInfo = mArgPriceList.get(i);
                    // Titles act as the item key. Example: list [A, B, C] and result B' titled B
                    // puts B' at index 1, keeping the order; with the delete flag the list becomes
                    // [A, C].
                    if (localInfo.getTitle().equals(newInfo.getTitle())) {
                        replace = true;
                        mArgPriceList.remove(i);
                        if (!delete) {
                            mArgPriceList.add(i, newInfo);
                        }
                        break;
                    }
                }
                // A title not yet in the list is appended; a delete for an unknown title changes
                // nothing but still counts as an edit.
                if (!delete && !replace) {
                    mArgPriceList.add(newInfo);
                }
            } else {
                // On an empty list the parsed item is appended without looking at the delete flag.
                mArgPriceList.add(newInfo);
            }

            // Deleting the last item returns an empty array at once instead of showing an empty
            // list.
            if (mArgPriceList.size() <= 0) {
                saveAndFinish();
            } else {
                mAdapter.notifyDataSetChanged();
                updateBottomBtnText();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Either flag routes back through the save prompt; otherwise the activity closes with no
        // result set.
        if (mIsUserEdit || mArgIsNewAdd) {
            showDialogSaveOrNot();
        } else {
            super.onBackPressed();
        }
    }


    private void showDialogSaveOrNot() {
        new ConfirmDialog(this).setMessage("保存此次修改？")
                .setNegativeButton("不保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        finish();
                    }
                })
                .setPositiveButton("保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        saveAndFinish();
                    }
                })
                .create(mPageContext).show();
    }


    /**
     * Always reports RESULT_OK; an empty list yields the string "[]".
     */
    private void saveAndFinish() {
        Intent intent = new Intent();
        JSONArray jsonArray = new JSONArray();
        if (mArgPriceList.size() > 0) {
            for (SpeechConnectInfo info : mArgPriceList) {
                jsonArray.put(info.toJson());
            }
        }
        intent.putExtra(RESULT_DATA, jsonArray.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void init() {
        NavigationBar navigationBar = findViewById(R.id.ala_live_include_header_nav);
        navigationBar.setBottomLine(R.color.live_master_v12_split_line_eee);
        navigationBar.setStatusBarVisibility(View.GONE);
        TextView title = navigationBar.setTitleTextView(getString(R.string.live_b_mic_pay_consult));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        // The same activity is both the button's listener here and again below, so every header
        // tap reaches onClick.
        mHeaderTvRight = (TextView) navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_master_ala_live_header_tv_save, this);
        mHeaderTvRight.setText(R.string.live_b_save);
        mHeaderTvLeft = (TextView) navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_ala_live_header_tv_cancel, this);
        mHeaderTvLeft.setOnClickListener(this);
        mHeaderTvRight.setOnClickListener(this);

        mTvAdd = findViewById(R.id.act_b_mic_price_list_tv_add);
        mTvAdd.setOnClickListener(this);

        mRecycler = findViewById(R.id.act_b_mic_price_list_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(this, LinearLayoutManager.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_b_rv_mic_pay_item));
        mRecycler.addItemDecoration(divider);
        mAdapter = new MicPriceAdapter(this, mArgPriceList);
        mRecycler.setAdapter(mAdapter);
        // Lets row taps from the adapter reach this activity, so an item can be opened for
        // editing.
        mAdapter.setMicPriceListener(this);
    }

    private void handleIntent(Intent intent) {
        mArgIsNewAdd = intent.getBooleanExtra(ARG_NEW, false);
        String arg = intent.getStringExtra(ARG_DATA);
        // A missing or empty extra leaves the list empty.
        if (!TextUtils.isEmpty(arg)) {
            try {
                JSONArray jsonArray = new JSONArray(arg);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SpeechConnectInfo info = new SpeechConnectInfo();
                    // Entries that fail parseFromString are skipped; a JSONException stops the
                    // loop but keeps the items already added.
                    if (info.parseFromString(jsonObject.toString())) {
                        mArgPriceList.add(info);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void updateBottomBtnText() {
        int currentSize = mArgPriceList.size();
        // Example: two items give format arguments 2 and 3; the button turns selected at three or
        // more.
        mTvAdd.setText(getResources().getString(R.string.live_b_mic_add_pay_item_d_d, currentSize, MAX_ITEM));
        mTvAdd.setSelected(currentSize >= MAX_ITEM);
    }
}
