/*
 * Binds one coupon entry of a RecyclerView list to its row views and sends taps on the row's
 * button to the adapter's listener. Construction looks up every child view once and applies skin
 * text colors. setData then fills in the amount, title, validity, type label and take state from a
 * LiveCouponItemInfo. It grays the row out through notAvailableUI when the coupon is out of stock,
 * and restores skin colors through updateUI in taken states. setData overwrites only what its
 * branches reach, so a reused holder keeps earlier values in views the current item does not
 * touch.
 */
package com.baidu.searchbox.live.coupon.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The listener may be null; every callback below is skipped in that case.
 */
class LiveCouponItemHolder constructor(val view: View, private val mOnItemClickListener: LiveCouponAdapter.OnItemClickListener?)
    : RecyclerView.ViewHolder(view) {
    /**
     * Root container; notAvailableUI swaps its background for the not-available drawable.
     */
    private lateinit var mRootView: ViewGroup
    private lateinit var mDenomParent: ViewGroup
    /**
     * Shows either a money amount (with mYuan) or a discount number (with mZhe), depending on the
     * coupon type.
     */
    private lateinit var mDenomination: TextView
    private lateinit var mYuan: TextView
    private lateinit var mZhe: TextView
    private lateinit var mTitle: TextView
    private lateinit var mSource: TextView
    private lateinit var mDesc: TextView
    private lateinit var mTermValidity: TextView
    private lateinit var mDivider: View
    private lateinit var mOperation: TextView
    /**
     * Carries the received icon as its image when the coupon is taken, or the used-up drawable as
     * its background when it is out of stock.
     */
    private lateinit var mReceivedSeal: ImageView
    /**
     * Small colored label naming the coupon's scope; its color, background and text are chosen
     * from type and couponType in setData.
     */
    private lateinit var mCouponDesc: TextView
    /**
     * Shop header, shown only when the item has both a shop logo and a shop name.
     */
    private lateinit var mCouponHeadLayout: RelativeLayout
    private lateinit var mCouponShopLogo: SimpleDraweeView
    private lateinit var mCouponShopName: TextView



    /**
     * The views must be bound here, because every lateinit field is read by updateUI and setData.
     */
    init {
        initView()
    }

    /**
     * Looks up all child views of the row and then applies the default skin colors, so a fresh
     * holder starts in the normal, non-grayed state.
     */
    private fun initView() {
        mRootView = view.findViewById<ViewGroup>(R.id.live_coupon_list_item_root_container)
        mDenomParent = view.findViewById(R.id.live_coupon_list_item_denomination_rl)
        mDenomination = view.findViewById(R.id.live_coupon_list_item_denomination)
        mYuan = view.findViewById(R.id.live_coupon_list_item_yuan)
        mZhe = view.findViewById(R.id.live_coupon_list_item_zhe)
        mTitle = view.findViewById(R.id.live_coupon_list_item_title)
        mSource = view.findViewById(R.id.live_coupon_list_item_source)
        mDesc = view.findViewById(R.id.live_coupon_list_item_desc)
        mTermValidity = view.findViewById(R.id.live_coupon_list_item_term_validity)
        mDivider = view.findViewById(R.id.live_coupon_list_item_divider)
        mOperation = view.findViewById(R.id.live_coupon_list_item_operation)
        mReceivedSeal = view.findViewById(R.id.live_coupon_list_item_received_seal)
        mCouponDesc = view.findViewById(R.id.live_coupon_desc)
        mCouponHeadLayout = view.findViewById(R.id.live_coupon_header)
        mCouponShopLogo = view.findViewById(R.id.live_coupon_shop_logo)
        mCouponShopName = view.findViewById(R.id.live_coupon_shop_name)
        updateUI()
    }

    /**
     * Re-applies the skin text colors to six text views. It is called at construction and again in
     * the taken states to undo the gray text set by notAvailableUI on a reused holder. It does not
     * touch mYuan, mOperation, the root background or the divider.
     */
    fun updateUI() {
        SkinUtils.setViewTextColor(mDenomination, R.color.liveshow_alc86)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_gc1)
        SkinUtils.setViewTextColor(mSource, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mDesc, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mTermValidity, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mCouponShopName, R.color.liveshow_alc53)
    }

    /**
     * Grays the row out: it sets a not-available root background and divider, and the
     * not-available text color on the amount, unit, title, source, validity and description. The
     * operation text stays white, or 20% white in night mode.
     */
    private fun notAvailableUI() {
        mRootView.background = view.resources.getDrawable(R.drawable.liveshow_coupon_list_item_bg_not_available)
        if (LiveSdkRuntime.getLiveContext().isNightMode()) {
            mOperation.setTextColor(view.resources.getColor(R.color.liveshow_white_transparent20))
        } else {
            mOperation.setTextColor(view.resources.getColor(R.color.liveshow_white))
        }
        mDenomination.setTextColor(view.resources.getColor(R.color.liveshow_coupon_list_item_not_available_text))
        mTitle.setTextColor(view.resources.getColor(R.color.liveshow_coupon_list_item_not_available_text))
        mYuan.setTextColor(view.resources.getColor(R.color.liveshow_coupon_list_item_not_available_text))
        mSource.setTextColor(view.resources.getColor(R.color.liveshow_coupon_list_item_not_available_text))
        mTermValidity.setTextColor(view.resources.getColor(R.color.liveshow_coupon_list_item_not_available_text))
        mDesc.setTextColor(view.resources.getColor(R.color.liveshow_coupon_list_item_not_available_text))
        mDivider.background = view.resources.getDrawable(R.drawable.liveshow_coupon_list_item_divide_not_available_v_bg)
    }

    /**
     * Fills the row from itemInfo; a null item leaves every view as it was. position is captured
     * by the click handler set below and passed back to the listener.
     */
    fun setData(position: Int, itemInfo: LiveCouponItemInfo?) {
        if (itemInfo != null) {

            mTitle.text = itemInfo?.name
            // Type 1 shows the sale price as a money amount; any other type treats it as a
            // discount in tenths and uses the rule description as the title.
            if (itemInfo?.type == 1) {
                mYuan.visibility = View.VISIBLE
                mZhe.visibility = View.GONE
                mDenomination.text = itemInfo?.couponSalePrice.toString()
            } else {
                mYuan.visibility = View.GONE
                mZhe.visibility = View.VISIBLE
                // Whole discounts drop the decimal: a price of 80 shows "8", while 85 fails this
                // test and shows "8.5" through the %.1f format below, which uses the default
                // locale's decimal separator.
                if (itemInfo.couponSalePrice % 10 == 0) {
                    mDenomination.text = (itemInfo.couponSalePrice / 10).toString()
                } else {
                    val discountResultStrValue = String.format("%.1f",itemInfo.couponSalePrice * 1.0 / 10)
                    mDenomination.text = discountResultStrValue
                }
                mTitle.text = itemInfo?.couponRuleDesc
            }

            // The size follows the digit count of the raw price, not the text shown: 1000 has 4
            // digits and gets 24sp, even though a discount coupon displays it as "100"; 999 gets
            // 29sp.
            if (!TextUtils.isEmpty(itemInfo?.couponSalePrice.toString())
                && itemInfo?.couponSalePrice.toString().length >= 4) {
                mDenomination.setTextSize(24f)
            } else {
                mDenomination.setTextSize(29f)
            }

            mSource.text = itemInfo?.couponFrom

            // Use type 1 is a fixed end date, shown after the "valid until" prefix. Use type 2 is
            // a duration after taking, whose unit 1, 2 or 3 appends hours, days or months to
            // couponTimeVal. Any other unit leaves the previous validity text in place.
            if (itemInfo?.couponUseType == 1) {
                val couponEndTime = itemInfo?.couponEndTime
                mTermValidity.setText("有效期至：" + couponEndTime)
            } else if (itemInfo?.couponUseType == 2) {
                when (itemInfo?.couponTimeUnit) {
                    1 -> mTermValidity.text = view.resources.getString(
                        R.string.liveshow_coupon_list_item_term_validity_text,
                        itemInfo.couponTimeVal.toString() + "小时"
                    )
                    2 -> mTermValidity.text = view.resources.getString(
                        R.string.liveshow_coupon_list_item_term_validity_text,
                        itemInfo.couponTimeVal.toString() + "天"
                    )
                    3 -> mTermValidity.text = view.resources.getString(
                        R.string.liveshow_coupon_list_item_term_validity_text,
                        itemInfo.couponTimeVal.toString() + "月"
                    )
                }
            }
            // Type 2 takes its description from the coupon name and has two label styles. For type
            // 1, couponType 0 hides the label, while 1, 2 and 3 each pick a label, color and rule
            // description. Other couponType values leave the label visible with its previous look.
            if (itemInfo?.type == 2) {
                mDesc.text = itemInfo?.name
                mCouponDesc.visibility = View.VISIBLE
                if (itemInfo?.couponType == 1) {
                    mCouponDesc.setTextColor(Color.parseColor("#FF3355"))
                    mCouponDesc.setBackground(view.resources.getDrawable(R.drawable.liveshow_coupon_desc_bg))
                    mCouponDesc.text = view.resources.getString(R.string.liveshow_coupon_type_platform)
                } else {
                    mCouponDesc.setTextColor(Color.parseColor("#FF9900"))
                    mCouponDesc.setBackground(view.resources.getDrawable(R.drawable.liveshow_coupon_desc_bg_two))
                    mCouponDesc.text = view.resources.getString(R.string.liveshow_coupon_type_good)
                }
            } else if (itemInfo?.type == 1) {
                mCouponDesc.visibility = View.VISIBLE
                if (itemInfo.couponType == 0) {
                    mCouponDesc.visibility = View.GONE
                } else if (itemInfo.couponType == 1) {
                    mCouponDesc.setTextColor(Color.parseColor("#FF6A00"))
                    mCouponDesc.setBackground(view.resources.getDrawable(R.drawable.liveshow_coupon_desc_bg_one))
                    mCouponDesc.text = view.resources.getString(R.string.liveshow_coupon_type_shop)
                    mDesc.text = view.resources.getString(R.string.coupon_type_good_rule)
                } else if (itemInfo.couponType == 2) {
                    mCouponDesc.setTextColor(Color.parseColor("#FF9900"))
                    mCouponDesc.setBackground(view.resources.getDrawable(R.drawable.liveshow_coupon_desc_bg_two))
                    mCouponDesc.text = view.resources.getString(R.string.liveshow_coupon_type_good)
                    mDesc.text = view.resources.getString(R.string.coupon_type_shop_rule)
                } else if (itemInfo.couponType == 3) {
                    mCouponDesc.setTextColor(Color.parseColor("#FF3355"))
                    mCouponDesc.setBackground(view.resources.getDrawable(R.drawable.liveshow_coupon_desc_bg))
                    mCouponDesc.text = view.resources.getString(R.string.liveshow_coupon_type_platform)
                    mDesc.text = view.resources.getString(R.string.coupon_type_platform_rule)
                }
            }

            // Take status 0 means not yet taken and 1 means taken. Other values skip the
            // take-state section, leaving the title from earlier steps and the operation and seal
            // views as they were.
            if (itemInfo?.couponTakeStatus == 0) {
                if (itemInfo?.inStock == 0) {
                    if (itemInfo?.couponTakeStatus == 1) {
                        if (itemInfo?.taskNo == 1) {
                            mTitle.text = view.resources.getString(R.string.coupon_praised_room, itemInfo.taskValue, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 2) {
                            mTitle.text = view.resources.getString(R.string.coupon_shared_room, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 3) {
                            mTitle.text = view.resources.getString(R.string.coupon_watched_time, itemInfo.taskValue, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 4) {
                            mTitle.text = view.resources.getString(R.string.coupon_followed_room, itemInfo.couponFullPrice)
                        }
                        mOperation.visibility = View.GONE
                        mReceivedSeal.visibility = View.VISIBLE
                        SkinUtils.setImageResource(mReceivedSeal, R.drawable.liveshow_coupon_received_seal_icon)
                        updateUI()
                    } else {
                        if (itemInfo?.taskNo == 1) {
                            mTitle.text = view.resources.getString(R.string.coupon_praised_room, itemInfo.taskValue, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 2) {
                            mTitle.text = view.resources.getString(R.string.coupon_shared_room, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 3) {
                            mTitle.text = view.resources.getString(R.string.coupon_watched_time, itemInfo.taskValue, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 4) {
                            mTitle.text = view.resources.getString(R.string.coupon_followed_room, itemInfo.couponFullPrice)
                        }
                        // Out of stock: the title shows the completed-task wording for taskNo 1 to
                        // 4, the row is grayed out, and the operation shows the not-available text
                        // with the used-up drawable set as the seal's background.
                        notAvailableUI()
                        mOperation.text =
                            view.resources.getString(R.string.liveshow_coupon_list_item_operation_not_available_text)
                        mOperation.visibility = View.VISIBLE
                        mReceivedSeal.visibility = View.VISIBLE
                        SkinUtils.setBackgroundResource(mReceivedSeal, R.drawable.liveshow_coupon_use_up)
                    }
                } else {
                    // Maps couponTaskStatus to the number reported through onBindItem. Thumbs-up
                    // gives 1, watch gives 2, share gives 3, follow gives 4 and take gives 5, so
                    // watch and share are swapped relative to the companion constants. Any
                    // unmatched status reports 0.
                    var taskNo = 0
                    val couponTaskStatus = itemInfo?.couponTaskStatus
                    // The four task branches only change the operation text and set the to-do
                    // title. The take branch shows the completed-task title and the normal receive
                    // button.
                    if (couponTaskStatus == LIST_COUPON_TASK_WATCH) {
                        mOperation.text = view.resources.getString(R.string.liveshow_watch_get)
                        taskNo = 2
                        mTitle.text =
                            view.resources.getString(R.string.coupon_watch_time, itemInfo.taskValue, itemInfo.couponFullPrice)
                    } else if (couponTaskStatus == LIST_COUPON_TASK_SHARE) {
                        mOperation.text = view.resources.getString(R.string.liveshow_share_get)
                        taskNo = 3
                        mTitle.text = view.resources.getString(R.string.coupon_share_room, itemInfo.couponFullPrice)
                    } else if (couponTaskStatus == LIST_COUPON_TASK_FOLLOW) {
                        mOperation.text = view.resources.getString(R.string.liveshow_follow_get)
                        taskNo = 4
                        mTitle.text = view.resources.getString(R.string.coupon_follow_host, itemInfo.couponFullPrice)
                    } else if (couponTaskStatus == LIST_COUPON_TASK_THUMBS_UP) {
                        mOperation.text = view.resources.getString(R.string.liveshow_praise_get)
                        taskNo = 1
                        mTitle.text = view.resources.getString(R.string.coupon_praise_room, itemInfo.taskValue, itemInfo.couponFullPrice)
                    } else if (couponTaskStatus == LIST_COUPON_TASK_TAKE) {
                        if (itemInfo?.taskNo == 1) {
                            mTitle.text = view.resources.getString(R.string.coupon_praised_room, itemInfo.taskValue, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 2) {
                            mTitle.text = view.resources.getString(R.string.coupon_shared_room, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 3) {
                            mTitle.text = view.resources.getString(R.string.coupon_watched_time, itemInfo.taskValue, itemInfo.couponFullPrice)
                        } else if (itemInfo?.taskNo == 4) {
                            mTitle.text = view.resources.getString(R.string.coupon_followed_room, itemInfo.couponFullPrice)
                        }
                        taskNo = 5
                        mOperation.text =
                            view.resources.getString(R.string.liveshow_coupon_list_item_operation_text)
                        mOperation.visibility = View.VISIBLE
                        mReceivedSeal.visibility = View.GONE
                        updateUI()
                    }
                    // Called for every in-stock, untaken item each time it is bound, so the
                    // listener may see the same coupon many times while scrolling.
                    mOnItemClickListener?.onBindItem(itemInfo, taskNo)
                }
            } else if (itemInfo?.couponTakeStatus == 1) {
                if (itemInfo?.taskNo == 1) {
                    mTitle.text = view.resources.getString(R.string.coupon_praised_room, itemInfo.taskValue, itemInfo.couponFullPrice)
                } else if (itemInfo?.taskNo == 2) {
                    mTitle.text = view.resources.getString(R.string.coupon_shared_room, itemInfo.couponFullPrice)
                } else if (itemInfo?.taskNo == 3) {
                    mTitle.text = view.resources.getString(R.string.coupon_watched_time, itemInfo.taskValue, itemInfo.couponFullPrice)
                } else if (itemInfo?.taskNo == 4) {
                    mTitle.text = view.resources.getString(R.string.coupon_followed_room, itemInfo.couponFullPrice)
                }
                mOperation.visibility = View.GONE
                mReceivedSeal.visibility = View.VISIBLE
                mReceivedSeal.background = null
                SkinUtils.setImageResource(mReceivedSeal, R.drawable.liveshow_coupon_received_seal_icon)
                updateUI()
            }
            // Replaced on every bind, so the lambda always holds this binding's position and item.
            // Taps do nothing unless the coupon is untaken and inStock is 1.
            mOperation.setOnClickListener { v ->
                if (itemInfo?.couponTakeStatus == 0 && itemInfo?.inStock == 1) {
                    // Statuses outside the range 1 to 4, such as LIST_COUPON_TASK_TAKE (-1), mean
                    // the coupon can be received directly. Statuses 1 to 4 ask the listener to
                    // start that task: for example, status 3 reaches onClickToFinishItem with 3
                    // and the coupon id.
                    if ((LIST_COUPON_TASK_THUMBS_UP > itemInfo.couponTaskStatus || LIST_COUPON_TASK_FOLLOW < itemInfo.couponTaskStatus)) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClickItemReceiveBtn(position, itemInfo)
                        }
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClickToFinishItem(position, itemInfo.couponTaskStatus, itemInfo.couponId)
                        }
                    }
                }
            }

            // When both shop fields are set, the rule description replaces any task or name title
            // chosen above, and the logo is loaded from the shopLogo string through the Fresco
            // view.
            if (!TextUtils.isEmpty(itemInfo?.shopLogo) && !TextUtils.isEmpty(itemInfo?.shopName)) {
                mCouponHeadLayout.setVisibility(View.VISIBLE)
                mCouponShopName.text = itemInfo?.shopName
                mCouponShopLogo.setImageURI(itemInfo?.shopLogo)
                mTitle.text = itemInfo?.couponRuleDesc
            } else {
                mCouponHeadLayout.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Values of couponTaskStatus: 1 to 4 are tasks that must be done before taking, and -1 means
     * the coupon can be taken now. The click handler's range check relies on the tasks being
     * exactly 1 to 4.
     */
    companion object {
        /**
         * "couponTaskStatus": 1, //任务类型：1点赞 2分享 3看多少分钟
         */
        val LIST_COUPON_TASK_TAKE = -1

        /**
         * Thumbs-up, share, watch and follow must stay 1, 2, 3 and 4, in this order, for the range
         * test in the click handler.
         */
        val LIST_COUPON_TASK_THUMBS_UP = 1
        val LIST_COUPON_TASK_SHARE = 2
        val LIST_COUPON_TASK_WATCH = 3
        val LIST_COUPON_TASK_FOLLOW = 4

    }
}
