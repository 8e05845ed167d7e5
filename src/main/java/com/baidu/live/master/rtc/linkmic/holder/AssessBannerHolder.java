/*
 * Builds a banner that shows a participant count and a rotating list of user entries, each with an
 * avatar and a line of text. The public setData stores the count, the two jump URLs and the two
 * background URLs, and appends each non-null user to mTempDataList. getView builds the banner
 * layout when needed, resets it, and pushes the count and a list through the private setData. The
 * private setData gives the list to the flipper and shows the big background while the list is
 * empty and the small one while users flip. Background and list-item clicks pass the stored URLs
 * to OnViewClickListener and send a click report.
 */
package com.baidu.live.master.rtc.linkmic.holder;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerPriority;
import com.baidu.live.master.rtc.linkmic.view.RecycleViewFlipper;
import com.baidu.live.master.rtc.linkmic.view.banner.BaseBannerHolder;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.resources.ResourceIds;
import com.baidu.live.sdk.res.R;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessBannerHolder extends BaseBannerHolder implements View.OnClickListener {
    /**
     * Background URL used while the flipper is hidden; mBgSmall replaces it while the flipper is
     * visible.
     */
    public String mBgBig;
    public String mBgSmall;
    /**
     * Raw count from the last setData; numFormat turns it into the label.
     */
    private int mAssessCount;
    /**
     * Given to onAssessCountClick when the background is tapped; mUserJumpUrl goes to
     * onAssessListClick when a list row is tapped.
     */
    private String mCountJumpUrl;
    private String mUserJumpUrl;
    /**
     * The flipper's list after the last private setData; getView prefers it over mTempDataList
     * when it is non-empty.
     */
    private ArrayList<RecycleViewFlipper.FlipperData> mDataList;
    /**
     * Collects users from the public setData, appending across calls rather than replacing;
     * onUpdateEnd empties it.
     */
    private ArrayList<RecycleViewFlipper.FlipperData> mTempDataList;
    /**
     * Placeholder label shown by resetUI until numFormat's real count is applied.
     */
    private static final String DEFAULT_COUNT = "0人参与";


    private OnViewClickListener mViewClickListener;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View bannerView = getView();
        // Inflate when there is no banner view yet, or when the current one is not this layout,
        // detected by the missing assess_entry_layout id.
        if (bannerView == null || bannerView.findViewById(R.id.assess_entry_layout) == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Inflated with a null parent; addView then attaches it to this holder.
            bannerView = inflater.inflate(ResourceIds.Layout.live_master_ala_live_assess_entry_layout, null);
            addView(bannerView);
            SimpleDraweeView background = (SimpleDraweeView)bannerView.findViewById(R.id.assess_bg);
            background.setOnClickListener(this);
            RecycleViewFlipper flipper = (RecycleViewFlipper)bannerView.findViewById(R.id.assess_entry_people_list);
            flipper.setFlipInterval(5000);
            // The only holder factory is registered under key 0, and it builds AssessFlipperHolder
            // rows.
            SparseArray<RecycleViewFlipper.HolderFactory> factory = new SparseArray<>();
            factory.put(0, new RecycleViewFlipper.HolderFactory() {
                @Override
                public RecycleViewFlipper.FlipperHolder createHolder(ViewGroup parent) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View view = inflater.inflate(ResourceIds.Layout.live_master_ala_live_assess_list_holder, parent, false);
                    return new AssessFlipperHolder(view);
                }
            });
            flipper.setRegistry(factory);
        }
        // Runs for reused views too, so the flipper starts hidden; the private setData then sees
        // GONE and switches to mBgSmall if the list is non-empty.
        resetUI(bannerView);
        ArrayList<RecycleViewFlipper.FlipperData> dataList;
        // mTempDataList may still be null here, and then the private setData updates only the
        // count.
        if (mDataList != null && !mDataList.isEmpty()) {
            dataList = mDataList;
        } else {
            dataList = mTempDataList;
        }
        setData(bannerView, mAssessCount, dataList);
        return bannerView;
    }

    /**
     * Clears the flipper, shows the placeholder count and big background, and hides the flipper.
     * The hide matters because the private setData changes backgrounds only on visibility
     * transitions.
     */
    public void resetUI(View bannerView) {
        TextView assessCount = (TextView)bannerView.findViewById(R.id.assess_entry_count);
        SimpleDraweeView background = (SimpleDraweeView)bannerView.findViewById(R.id.assess_bg);
        RecycleViewFlipper flipper = (RecycleViewFlipper)bannerView.findViewById(R.id.assess_entry_people_list);
        flipper.reset();
        assessCount.setText(DEFAULT_COUNT);
        background.setImageURI(mBgBig);
        flipper.setVisibility(View.GONE);
    }

    @Override
    public int getPriority() {
        return LinkMicBannerPriority.ASSESS_PRIORITY;
    }

    public void setViewClickListener(OnViewClickListener listener) {
        this.mViewClickListener = listener;
    }

    /**
     * The scalar fields are overwritten even when the user list is empty or null; in that case
     * mTempDataList keeps its earlier entries. Null users are skipped, so a list of three with one
     * null adds two entries.
     */
    public void setData(ImRoomData.AssessInfo model) {
        if (model == null) {
            return;
        }
        this.mAssessCount = model.mAssessCount;
        this.mCountJumpUrl = model.mAssessJump1;
        this.mUserJumpUrl = model.mAssessJump2;
        this.mBgBig = model.mBgBig;
        this.mBgSmall = model.mBgSmall;
        if (model.mAssessUserList == null || model.mAssessUserList.isEmpty()) {
            return;
        }
        List<ImRoomData.AssessUser> assessUserList = model.mAssessUserList;
        for (ImRoomData.AssessUser assessUser: assessUserList) {
            if (assessUser == null) {
                continue;
            }
            AssessModel assessModel = new AssessModel(assessUser);
            // Created lazily on the first non-null user.
            if (mTempDataList == null) {
                mTempDataList = new ArrayList<>();
            }
            mTempDataList.add(assessModel);
        }
    }

    public void updateAssessInfo(ImRoomData.AssessInfo model) {
        if (model == null) {
            return;
        }
        // Stores the new data, then asks the base class to refresh through updateViews.
        setData(model);
        updateViews();
    }

    /**
     * Wraps an AssessUser so it can sit in the flipper's FlipperData list.
     */
    public static class AssessModel extends RecycleViewFlipper.FlipperData {
        public ImRoomData.AssessUser mAssessUser;

        public AssessModel(ImRoomData.AssessUser user) {
            this.mAssessUser = user;
        }
    }

    /**
     * Inner class, so row clicks read the outer listener and mUserJumpUrl at click time, not at
     * creation.
     */
    public class AssessFlipperHolder extends RecycleViewFlipper.FlipperHolder {
        private SimpleDraweeView mAvatar;
        private TextView mContentView;

        public AssessFlipperHolder(View itemView) {
            super(itemView);
            this.mAvatar = (SimpleDraweeView)itemView.findViewById(R.id.avatar_icon);
            this.mContentView = (TextView)itemView.findViewById(R.id.assess_content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mViewClickListener != null) {
                        mViewClickListener.onAssessListClick(mUserJumpUrl);
                    }
                    // Unlike the background click, the report is sent even when no listener is
                    // set; a JSONException is ignored and the report still goes out.
                    JSONObject ext = new JSONObject();
                    try {
                        ext.put("roomid", LiveSession.getInstance().getRoomId());
                        ext.put("pos", "down");
                    } catch (JSONException e) {

                    }
                    IndicatorManager.getInstance().report(new ReportData(
                            "3765", "click", "author_live", "test_pantal_clk").setExt(ext));
                }
            });
        }

        @Override
        public void bind(RecycleViewFlipper.FlipperData model, int position) {
            super.bind(model, position);
            if (model == null) {
                return;
            }
            // The cast relies on every flipper item being an AssessModel, which holds for lists
            // built by the public setData.
            AssessModel assessModel = (AssessModel)model;
            if (assessModel.mAssessUser != null) {
                // An empty avatar URL falls back to the anonymous drawable; a null mAssessUser
                // leaves the row's previous avatar and text.
                if (TextUtils.isEmpty(assessModel.mAssessUser.mAvatar)) {
                    mAvatar.setActualImageResource(ResourceIds.Drawable2.ala_live_anonymous_img);
                } else {
                    mAvatar.setImageURI(assessModel.mAssessUser.mAvatar);
                }
                mContentView.setText(assessModel.mAssessUser.mContent);
            }
        }
    }

    public interface OnViewClickListener {
        void onAssessCountClick(String url);
        void onAssessListClick(String url);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the background click also sends no report.
        if (mViewClickListener == null) {
            return;
        }
        // 点击背景
        if (v.getId() == R.id.assess_bg) {
            if (mViewClickListener != null) {
                mViewClickListener.onAssessCountClick(mCountJumpUrl);
            }
            JSONObject ext = new JSONObject();
            try {
                ext.put("pos", "up");
                ext.put("roomid", LiveSession.getInstance().getRoomId());
            } catch (JSONException e) {

            }
            IndicatorManager.getInstance().report(new ReportData(
                    "3765", "click", "author_live", "test_pantal_clk").setExt(ext));
        }
    }

    @Override
    protected void onUpdate(View transformView) {
        // Uses mTempDataList directly, not the mDataList fallback that getView applies.
        setData(transformView, mAssessCount, mTempDataList);
    }

    /**
     * The count is always written when its view exists; the flipper and background change only
     * when both views and the list are present.
     */
    private void setData(@NonNull View bannerView, int assessCount, ArrayList<RecycleViewFlipper.FlipperData> dataList) {
        TextView assessCountTxt = (TextView)bannerView.findViewById(R.id.assess_entry_count);
        SimpleDraweeView background = (SimpleDraweeView)bannerView.findViewById(R.id.assess_bg);
        RecycleViewFlipper flipper = (RecycleViewFlipper)bannerView.findViewById(R.id.assess_entry_people_list);
        if (assessCountTxt != null) {
            assessCountTxt.setText(numFormat(assessCount));
        }
        if (background == null || flipper == null || dataList == null) {
            return;
        }

        flipper.setDataList(dataList);
        // Cached so a later getView can reuse the flipper's list.
        this.mDataList = flipper.getDataList();
        // Backgrounds change only on a visibility change, so repeated calls with the same
        // emptiness leave the image alone.
        if (flipper.getDataList().isEmpty()) {
            if (flipper.getVisibility() == View.VISIBLE) {
                flipper.setVisibility(View.GONE);
                background.setImageURI(mBgBig);
            }
        } else {
            if (flipper.getVisibility() != View.VISIBLE) {
                flipper.setVisibility(View.VISIBLE);
                background.setImageURI(mBgSmall);
            }
        }
        // Called even when the list is empty.
        flipper.startFlipping();
    }

    @Override
    protected void onUpdateEnd() {
        // Runs after an update, so the next public setData starts the temporary list afresh.
        if (mTempDataList != null) {
            mTempDataList.clear();
        }
    }

    /**
     * Negative counts clamp to 0. From 10000 up, the count is shown in units of 10000 with one
     * decimal and a "w" suffix, so 12345 becomes "1.2w"; below that it is shown in full, so 9999
     * stays "9999".
     */
    private String numFormat(int count) {
        if (count < 0) {
            count = 0;
        }
        String result;
        if (count >= 10000) {
            DecimalFormat f = new DecimalFormat(".0");
            result = f.format(count/10000.0) + "w";
        } else {
            result = String.valueOf(count);
        }
        return String.format("%s人参与", result);
    }
}
