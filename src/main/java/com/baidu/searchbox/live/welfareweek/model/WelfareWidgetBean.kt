/*
 * Holds a live-room pendant configuration parsed from JSON and decides whether it can be
 * displayed. The companion parse fills each field from the top-level object and hands the nested
 * data_pendant object to DataWidget.parse, which turns its content array into title/value items.
 * needShow then combines the pendant type constants, the image URL and that item list: a data
 * pendant needs items and an image, while a cover pendant needs only an image.
 */
package com.baidu.searchbox.live.welfareweek.model

import android.text.TextUtils

import org.json.JSONObject

class WelfareWidgetBean {


    var mBusinessUrl: String? = null
    var mCustomUrl: String? = null
    var mImageUrl: String? = null
    /**
     * Defaults to -1, but parse stores the result of optInt, which is 0 when pendant_type is
     * missing, and 0 matches neither TYPE_COVER nor TYPE_DATA.
     */
    var mPenDantType: Int = -1
    var mDataWidget: DataWidget? = null
    var skipType: Int = 0
    var screen = 0
    var title: String? = null

    data class WidgetItem(val title: String, val value: String){
        /**
         * Requires both strings to be non-empty; needShow does not consult it.
         */
        fun canShow(): Boolean {
            return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(value)
        }
    }

    class CoverWidget(val imgUrl: String)

    class DataWidget {
        var mContentList: MutableList<WidgetItem> = mutableListOf()
        companion object{
            @JvmStatic
            fun parse(data: JSONObject?): DataWidget? {
                // Returns null only for null input. A missing content array gives an empty list,
                // entries that are not objects are skipped, and missing title or value keys become
                // empty strings.
                if(data != null){
                    val dataWidget = DataWidget()
                    data.optJSONArray("content")?.let {
                        for(i in 0 until it.length()){
                            it.optJSONObject(i)?.let { dataJson ->
                                val title = dataJson.optString("title")
                                val value = dataJson.optString("value")
                                val widgetItem = WidgetItem(title, value)
                                dataWidget.mContentList.add(widgetItem)
                            }
                        }
                    }

                    return dataWidget
                }

                return null
            }
        }
    }

    fun needShow(): Boolean {
        mDataWidget?.let {
            val list = it.mContentList
            // A data pendant with an empty list falls through to the cover check below and is
            // rejected, because its type is not TYPE_COVER.
            if(list.size > 0 && isDataPendant() && !TextUtils.isEmpty(mImageUrl)){
                return true
            }
        }


        if(TextUtils.isEmpty(mImageUrl) || !isCoverPendant()){
            return false
        }

        return true
    }

    fun isDataPendant():Boolean{
        return mPenDantType == TYPE_DATA
    }

    fun isCoverPendant():Boolean{
        return mPenDantType == TYPE_COVER
    }


    companion object{
        private const val TYPE_COVER = 1
        private const val TYPE_DATA = 2
        @JvmStatic
        fun parse(data: JSONObject?): WelfareWidgetBean? {
            if(data != null){

                val welfareWidgetBean = WelfareWidgetBean()
                welfareWidgetBean.mPenDantType = data.optInt("pendant_type")
                welfareWidgetBean.mBusinessUrl = data.optString("business_h5_url")
                welfareWidgetBean.mCustomUrl = data.optString("customer_h5_url")
                welfareWidgetBean.mImageUrl = data.optString("img_url") ?: ""
                welfareWidgetBean.mDataWidget = DataWidget.parse(data.optJSONObject("data_pendant"))
                welfareWidgetBean.skipType = data.optInt("skip_type")
                welfareWidgetBean.screen = data.optInt("screen")
                welfareWidgetBean.title = data.optString("title")



                return welfareWidgetBean
            }

            return null
        }
    }
}
