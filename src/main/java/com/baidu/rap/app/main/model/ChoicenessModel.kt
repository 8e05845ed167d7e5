/*
 * Loads a paged feed from the choice/feedlist endpoint and keeps it in one list, with an optional
 * banner at the top and a load-more footer at the end. refreshData starts refreshMessage. For
 * refresh types 2 and 3 it resets paging and may start a separate banner request, then it requests
 * the current page. The feed response either rebuilds the list (every type except 4) or appends to
 * it. It gives each item a template name based on its feed type and hands the items to
 * concatDataList, which keeps the footer last. Both network callbacks write the shared list and
 * paging fields and report through the same LoadCallback.
 */
package com.baidu.rap.app.main.model

import android.content.Context
import android.text.TextUtils
import android.util.Pair

import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.BaseModel
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.LoadMoreEntity
import com.baidu.rap.app.news.data2.LoadCallback

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.LogUtils2
import common.utils.ResourceHelper

import org.json.JSONObject

const val TAG = "ChoicenessModel"

class ChoicenessModel : BaseModel() {
    /**
     * Returns the live backing list, not a copy, so callers see every later insert, clear and
     * footer change.
     */
    override fun getDataList(): List<BaseEntity> = mDataList
    /**
     * The last parsed banner, kept so that a feed rebuild that clears the list can put it back at
     * index 0.
     */
    private var mBannerModel: BannerModel ?= null

    private val mDataList = arrayListOf<BaseEntity>()

    /**
     * Does nothing when either argument is null, so the callback is never called in that case.
     */
    override fun refreshData(context: Context?, callback: LoadCallback?, refreshType: Int) {
        if (context == null || callback == null) {
            return
        }
        refreshMessage(context, callback, refreshType)

    }

    private fun refreshMessage(context: Context, callback: LoadCallback, refreshType: Int) {
        // Set before any request is sent and cleared on every response and failure path, so
        // isRefreshing reports an in-flight feed call.
        mIsRefreshing = true
        // Types 2 and 3 restart from page 1 and clear mHasMore until a response supplies has_more.
        // The banner request runs alongside the feed request, not before it.
        if (refreshType == 2 ||
                refreshType == 3) {
            mHasMore = false
            mCurrentPage = 1
            bannerShow(callback)
        }

        MVideoClient.getInstance().call(request(mCurrentPage), object : MVideoCallback {

            override fun onResponse(response: JSONObject) {
                val list = arrayListOf<BaseEntity>()
                try {
                    // 类型 4 之外先清空列表，再插入 banner
                    if (refreshType != 4) {
                        synchronized(this) {
                            mDataList.clear()
                            // Re-inserting the stored banner keeps it on top even when the banner
                            // response arrived before this clear. If it arrives later,
                            // getBannerData replaces or inserts it at index 0 instead.
                            mBannerModel?.let {
                                mDataList.add(0, it)
                            }
                        }
                    }
                    val data = response.optJSONObject("data")
                    // Setting tpl_name before parsing steers BaseEntity.parseToObject. Only a
                    // DoubleFeedVideoEntity result is used; any other result adds no items.
                    data?.let { jsonObject ->
                        jsonObject.put("tpl_name", "double_feed_video_tpl")

                        val entity = BaseEntity.parseToObject(jsonObject)
                        if (entity is DoubleFeedVideoEntity) {
                            // A has_more of 1 turns paging on and any other number turns it off. A
                            // missing value keeps the previous flag.
                            entity.has_more?.let {
                                mHasMore = it == 1
                            }
                            entity.list?.let {
                                for (entity in it) {
                                    // Each item's tpl_name is overwritten from feed_type.
                                    // Recommended users and rooms get their own templates, and
                                    // every other feed_type, including null, falls back to the
                                    // video template.
                                    when {
                                        TextUtils.equals(entity.feed_type,
                                                FeedType.RECOMMEND_USER.type) -> {
                                            entity.tpl_name = "double_feed_recommend_user_tpl"
                                            LogUtils2.log(TAG, "解析size1：" + entity.tpl_name)
                                        }
                                        TextUtils.equals(entity.feed_type, FeedType.ROOM.type) -> {
                                            entity.tpl_name = "double_feed_room_tpl"
                                            LogUtils2.log(TAG, "解析size2：" + entity.tpl_name)
                                        }
                                        else -> {
                                            entity.tpl_name = "double_feed_video_tpl"
                                            LogUtils2.log(TAG, "解析size3：" + entity.tpl_name)
                                        }
                                    }
                                }
                                list.addAll(it)
                                LogUtils2.log(TAG, "解析size：" +  it.size)
                            }
                        }
                    }
                    // Items are merged before the callback, so the listener already sees the new
                    // list. The page counter advances only after a response parsed without an
                    // exception.
                    concatDataList(list, refreshType)
                    mIsRefreshing = false

                    callback.success(refreshType)

                    mCurrentPage += 1
                } catch (e: Exception) {
                    LogUtils2.log(TAG, "解析异常：" + e)
                    mIsRefreshing = false
                    mHasMore = false
                    callback.fail("获取失败",
                            3, "")
                }
            }

            // Unlike the response path, this path leaves the page counter and the list untouched.
            override fun onFailure(e: Exception?) {
                LogUtils2.log(TAG, "onFailure：" + e)
                mHasMore = false
                mIsRefreshing = false
                callback.fail("获取失败",
                        3, "")
            }
        })
    }


    /**
     * Keeps the load-more footer as the last element and updates it with the current mHasMore.
     * Example: [banner, a, b, footer] plus [c, d] gives [banner, a, b, c, d, footer]. An empty
     * list plus an empty page stays empty with no footer.
     */
    @Synchronized
    private fun concatDataList(needConcat: List<BaseEntity>, refreshType: Int) {
        if (mDataList.isEmpty()) {
            if (needConcat.isEmpty()) {
                return
            }
            mDataList.addAll(needConcat)
            mLoadMoreEntity.hasMore = mHasMore
            mDataList.add(mLoadMoreEntity)
        } else {
            val lastEntity = mDataList[mDataList.size - 1]
            // Moves the existing footer behind the new items instead of adding a second one.
            if (lastEntity != null && "loadmore" == lastEntity.tpl_name) {
                (lastEntity as LoadMoreEntity).hasMore = mHasMore
                mDataList.removeAt(mDataList.size - 1)
                mDataList.addAll(needConcat)
                mDataList.add(lastEntity)
            } else {
                mDataList.addAll(needConcat)
                mLoadMoreEntity.hasMore = mHasMore
                mDataList.add(mLoadMoreEntity)
            }
        }
    }

    /**
     * Sends the page number under pn and a fixed 10 under rn.
     */
    private fun request(currentPage: Int): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String>> {
                val body = ArrayList<Pair<String, String>>()
                body.add(Pair("pn", currentPage.toString()))
                body.add(Pair("rn", 10.toString()))
                return body
            }

            override fun getApiName(): String {
                return "choice/feedlist"
            }
        }
    }

    private var mIsRefreshing = false
    private var mHasMore = false
    /**
     * Starts at 1, is reset to 1 by types 2 and 3, and grows by one per successfully parsed
     * response.
     */
    private var mCurrentPage = 1

    override fun isRefreshing() = mIsRefreshing

    override fun getHasMore() = mHasMore

    /**
     * One shared footer instance is reused across refreshes, and concatDataList changes its
     * hasMore flag in place.
     */
    private val mLoadMoreEntity: LoadMoreEntity by lazy {
        LoadMoreEntity(
                "loadmore", ResourceHelper.getString(R.string.text_end_bro_all_content))
    }

    /**
     * With no stored dynamic_banner value the banner is always fetched; with a stored value, only
     * when its selection field equals 1.
     */
    private fun bannerShow(callback: LoadCallback) {
        val string = PreferenceUtils.getString("dynamic_banner")
        LogUtils2.log(TAG, "bannerShow：" + string)
        if (!TextUtils.isEmpty(string)) {
            val jsonObject = JSONObject(string)
            if (jsonObject.optInt("selection") == 1) {
                getBannerData(callback)
            }
        } else {
            getBannerData(callback)
        }
    }

    private fun getBannerData(callback: LoadCallback) {
        val request = makeBannerRequest()
        MVideoClient.getInstance().call(request, object : MVideoCallback {

            // Only errno 0 is handled. Other errors and a null body are dropped without calling
            // back.
            override fun onResponse(json: JSONObject?) {
                json?.let { response ->
                    if (response.optInt("errno") == 0) {
                        val data = response.optJSONObject("data")
                        data?.put("tpl_name", "banner_tpl")
                        val parseToObject = BaseEntity.parseToObject(data) ?: return@let

                        // The list slot takes whatever parseToObject returns, but mBannerModel
                        // changes only for a BannerModel, so a later feed rebuild re-inserts the
                        // previously stored banner.
                        if (parseToObject is BannerModel) {
                            mBannerModel = parseToObject
                        }

                        // 如果首页数据中有banner需要替换
                        if (firstIsBannerData()) {
                            mDataList[0] = parseToObject
                        } else {
                            mDataList.add(0, parseToObject)
                        }
                        // Signals the banner change with refresh type 6, separate from the feed
                        // request's own success call.
                        callback.success(6)
                    }
                }
            }

            // A failed banner call only logs; the feed list and its callback are unaffected.
            override fun onFailure(exception: Exception?) {
                // ignore
                LogUtils2.log(TAG, "banner请求异常:" + exception)
            }
        })
    }

    private fun firstIsBannerData(): Boolean {
       return mDataList.size > 0 && TextUtils.equals("banner_tpl", mDataList[0].tpl_name)
    }

    /**
     * The banner request carries no parameters.
     */
    private fun makeBannerRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String>> {
                val body = ArrayList<Pair<String, String>>()
                return body
            }

            override fun getApiName(): String {
                return "resource/getcreatebanner"
            }
        }
    }
}
