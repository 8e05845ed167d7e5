/*
 * Runs the studio screen: a banner carousel loaded from the server plus buttons that open the beat
 * style screens or user search. setupTabs starts the banner request; the reply is parsed into a
 * BannerModel, and an empty or unusable result hides the banner and shows the createDefault image,
 * which also appears on request failure. A banner height saved in SharedDataStore under the
 * companion keys is applied to the banner's layout before the adapter and indicator are set.
 * Clicks are debounced and logged under the "studio" page, and the beat style buttons require
 * login first.
 */
package com.baidu.rap.app.main.home

import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.BeatStyleActivity
import com.baidu.rap.app.feed.banner.BannerImageAdapter
import com.baidu.rap.app.feed.widget.BannerView
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.model.BannerModel
import com.baidu.rap.app.search.SearchUserActivity
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.SimpleDraweeView
import com.youth.banner.indicator.RectangleIndicator
import common.db.SharedDataStore
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.JsonUtils
import org.json.JSONObject

class CreationFragment : BaseLogFragment(), View.OnClickListener {

    private val tag = "MineFragment"


    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // The banner follows this fragment's lifecycle, and logPage tags this screen's logs as
        // "studio".
        view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).addBannerLifecycleObserver(this)
        logPage = "studio"
    }

    /**
     * Hiding the fragment stops the carousel and showing it starts it again, since a hidden
     * fragment gets no pause or resume of its own.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden)
            view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).stop()
        else
            view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).start()
    }

    override fun setupTabs() {
        super.setupTabs()
        loadCreateBanner()
    }

    override fun initSearchButton() {
        super.initSearchButton()
        view!!.findViewById<SimpleDraweeView>(ViewIds.Id.smartStyle).setOnClickListener(this)
        view!!.findViewById<SimpleDraweeView>(ViewIds.Id.freeStyle).setOnClickListener(this)
        view!!.findViewById<SimpleDraweeView>(ViewIds.Id.createDefault).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(ViewIds.Id.searchTv).setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        // Any click that ScreenUtils2.isFastClick reports as too soon under a 700 threshold is
        // dropped before navigation or logging.
        if (ScreenUtils2.isFastClick(700)) return
        val logProvider = LogProvider.create("studio", source = "yinci")
        when (v?.id) {
            R.id.smartStyle -> {
                // The smart and free style buttons differ only in the type string passed on, "2"
                // and "1", and in the logged value.
                startBeatStyle("2")
                AppLog.with(logProvider)
                    .asClick()
                    .value("airap_clk")
                    .send("3100")
            }
            R.id.freeStyle -> {
                startBeatStyle("1")
                AppLog.with(logProvider)
                    .asClick()
                    .value("freerap_clk")
                    .send("3100")
            }
            R.id.searchTv -> {
                val intent = Intent(context, SearchUserActivity::class.java)
                context?.startActivity(intent)
                AppLog.with(LogProvider.create("studio", source = "yinci"))
                    .asClick()
                    .value("searchbar_clk")
                    .send("3100")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_creation


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun loadCreateBanner() {
        val request = buildBannerRequest()
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(response: JSONObject?) {
                // The reply is turned back into text and parsed again in parseBannerResponse.
                parseBannerResponse(response.toString())
            }

            override fun onFailure(e: Exception?) {
                // On failure only the fallback image is made visible; the banner view keeps
                // whatever visibility it had.
                view?.findViewById<SimpleDraweeView>(ViewIds.Id.createDefault)?.visibility =
                    View.VISIBLE

            }

        })
    }

    private fun parseBannerResponse(json: String) {
        // The reply can arrive after the view is gone, and every later step dereferences view with
        // !!, so this check must stay first.
        if (view == null) return
        val root = JSONObject(json)
        val data = root.optString("data")
        val parsed: BannerModel? = JsonUtils.JsonParser.getInstance()
            .parse(data, BannerModel::class.java)
        val bannerList = parsed?.banner
        // Example: a list holding one item whose poster and url are both empty counts as no banner
        // and gets the fallback image.
        if (parsed == null || bannerList == null || bannerList.size <= 0 || isBannerEmpty(parsed)) {
            view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).visibility = View.GONE
            view!!.findViewById<SimpleDraweeView>(ViewIds.Id.createDefault).visibility =
                View.VISIBLE
            return
        }

        // -1 is the default for an unsaved height, so the height block only runs once a positive
        // value has been stored.
        val height = SharedDataStore.get(getBannerHeightKey(), -1) as Int
        val url = SharedDataStore.get(getBannerUrlKey(), "") as String
        if (bannerList.size > 0 && height > 0) {
            // The saved height applies unless the first poster differs from the saved one
            var needUpdate = TextUtils.isEmpty(bannerList?.getOrNull(0)?.poster)
            if (!needUpdate) {
                needUpdate = url == bannerList?.getOrNull(0)?.poster
            }
            // Example: saved url "a" with first poster "a" applies the saved height; first poster
            // "b" leaves the layout height unchanged.
            if (needUpdate) {
                val params = view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).layoutParams
                params.height = height
                view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).layoutParams = params
            }
        }
        view!!.findViewById<SimpleDraweeView>(ViewIds.Id.createDefault).visibility = View.GONE
        // The banner view itself is passed to the adapter together with the parsed list.
        val adapter = BannerImageAdapter(view!!.findViewById(ViewIds.Id.rapBanner), bannerList)
        val indicator = RectangleIndicator(context)
        view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).setAdapter(adapter)
        view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).setIndicator(indicator)
        view!!.findViewById<BannerView>(ViewIds.Id.rapBanner).visibility = View.VISIBLE
    }

    /**
     * True only for exactly one item with both poster and url empty; a single item with just one
     * of them set still counts as a real banner.
     */
    private fun isBannerEmpty(model: BannerModel): Boolean {
        return (model.banner?.size ?: 0) == 1 && TextUtils.isEmpty(model.banner?.getOrNull(0)?.poster) && TextUtils.isEmpty(
            model.banner?.getOrNull(0)?.url
        )
    }


    /**
     * When logged out, the screen opens only after a successful login; cancelling the login does
     * nothing.
     */
    private fun startBeatStyle(type: String) {
        if (SapiLoginHelper.isLoggedIn()) {
            BeatStyleActivity.start(mContext, type, "create")
        } else {
            LoginFlow.startLogin(
                mContext,
                object : LoginCallback2 {
                    override fun onSuccess() {
                        BeatStyleActivity.start(mContext, type, "create")
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * The request names the endpoint and sends no parameters.
     */
    private fun buildBannerRequest(): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                return mutableListOf()
            }

            override fun getApiName(): String {
                return "resource/getcreatebanner"
            }

        }
    }


    /**
     * The accessors return the private SharedDataStore key constants used for the saved banner
     * height and url.
     */
    companion object {
        private const val bannerHeightKey = "banner_height"
        private const val bannerUrlKey = "banner_url"
        fun getBannerHeightKey(): String {
            return CreationFragment.bannerHeightKey
        }

        fun getBannerUrlKey(): String {
            return CreationFragment.bannerUrlKey
        }

    }


}
