/*
 * Binds the live room's cached coupon list to a coupon on the server and handles the result.
 * bindCoupon reads the list JSON kept in LiveSession's tag name and deserializes it with Gson. It
 * then passes the joined coupon ids, the first shown coupon id and converted request data to the
 * registry helper's requestCouponBind. A successful reply clears that cache. A failed or
 * unsuccessful reply opens a dialog: cancel clears the cache, and confirm calls bindCoupon again.
 * So retries continue until the user cancels, a bind succeeds or the activity finishes.
 */
package com.baidu.live.master.bjhlive.model;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.util.ScreenUtils2;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.sdk.res.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class LiveCouponBindHelper {

    public static void bindCoupon(String couponId, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The session tag name holds the coupon list. An empty value means there is nothing to
        // bind, which is also the state after a success or a cancel clears it.
        String couponListData = LiveSession.getInstance().getTagName();
        if (TextUtils.isEmpty(couponListData)) {
            return;
        }
        LiveCouponListResponse response = new Gson().fromJson(couponListData, LiveCouponListResponse.class);
        // A null result or an empty list ends the call without sending any request.
        if (response == null || response.getCouponList() == null || response.getCouponList().size() == 0) {
            return;
        }
        LiveCouponBindRequestData requestData = new LiveCouponBindRequestData();
        requestData.convert(response.getCouponList());
        // The casts rely on Gson filling a List field with an ArrayList, which is its default.
        ServiceRegistry.getInstance().getHelper().requestCouponBind(ServiceRegistry.getInstance().getAccountId(), joinCouponIds((ArrayList<LiveCouponData>) response.getCouponList()),
                "live",
                "bd_live_c",
                "bjhcms",
                couponId,
                findShownCouponId((ArrayList<LiveCouponData>) response.getCouponList()),
                "5.1.5.0",
                requestData,
                new ResultCallback<LiveBaseResponse>() {
                    @Override
                    public void onSuccess(LiveBaseResponse response) {
                        // A null response is treated like an unsuccessful one, so the user is
                        // offered a retry.
                        if (response != null && response.isSuccess()) {
                            // 优惠劵绑定任务成功，直接清空缓存
                            LiveSession.getInstance().setTagName("");
                        } else {
                            LiveCouponBindHelper.showUnbindDialog(couponId, activity);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveBaseResponse response, String errorMsg) {
                        ToastUtils2.showToastWithFallback(activity, errorMsg);
                        LiveCouponBindHelper.showUnbindDialog(couponId, activity);
                    }
                });
    }

    /**
     * Joins coupon ids in list order with commas and no trailing comma. For example, ids a, b and
     * c give "a,b,c". A null or empty list gives an empty string.
     */
    private static String joinCouponIds(ArrayList<LiveCouponData> mList) {
        StringBuilder sb = new StringBuilder();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == mList.size() - 1) {
                    sb.append(mList.get(i).getCouponId());
                } else {
                    sb.append(mList.get(i).getCouponId());
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the id of the first coupon whose isShow is true. Returns null when no coupon is
     * shown or the list is null or empty.
     */
    private static String findShownCouponId(ArrayList<LiveCouponData> mList) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isShow()) {
                    return mList.get(i).getCouponId();
                }
            }
        }
        return null;
    }

    /**
     * Exceptions while building or sizing the dialog are printed and swallowed, so the bind
     * callbacks do not throw from here.
     */
    private static void showUnbindDialog(String couponId, final Activity activity) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            final BaiJiaHaoDialog dialog = new BaiJiaHaoDialog(activity);
            dialog.setButtonMode(1);
            dialog.setTitleText(activity.getResources().getString(R.string.hint_title));
            dialog.setMessage(activity.getResources().getString(R.string.live_goods_coupon_bind_error));
            dialog.setLeftButton(activity.getString(R.string.live_bjh_coupon_tips_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveSession.getInstance().setTagName(""); // 取消操作，直接清空缓存
                    dialog.dismiss();
                }
            });
            dialog.setRightButtonStyled(activity.getString(R.string.live_coupon_delete_sure), activity.getResources().getColor(R.color.live_coupon_copy_url),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm retries the whole bind with the same coupon id, re-reading
                            // the session cache that was left in place.
                            bindCoupon(couponId, activity);
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            // The width is set after show(). In landscape the base is the screen height, otherwise
            // the screen width, minus a 32dp margin on each side. For example, a 1080-pixel base
            // with 32dp at 96 pixels gives 1080 - 2 × 96 = 888.
            int width;
            if (UtilHelper.getRealScreenOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
                width = ScreenUtils2.getScreenHeight(activity) - ScreenUtils2.dpToPx(activity, 32.0F) * 2;
            } else {
                width = ScreenUtils2.getScreenWidth(activity) - ScreenUtils2.dpToPx(activity, 32.0F) * 2;
            }
            dialog.setRootWidth(width);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
