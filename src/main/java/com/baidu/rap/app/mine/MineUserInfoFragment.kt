/*
 * Renders a user's profile header (avatar, background, nickname, medals, fans and follow counts,
 * age, sex, city, bio and live-room badge) and handles taps on it. bindUserInfo is where data
 * comes in: it stores the entity and key, rebuilds the medal strip, and chooses between
 * own-profile and guest controls. It also sets isMine and pageType, which onClick and the click
 * logging read later. onClick handles every registered view by id; the follow path runs through
 * onFollowClick and followAuthor, which update the button and the fans count when FollowManager
 * reports success. Picking a background is a chain: bottom dialog, storage permission (code 2),
 * album picker (code 4), then crop in onActivityResult.
 */
package com.baidu.rap.app.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.baidu.drama.app.mine.data.UserInfoEntity
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.TipKeys
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.dialog.ButtonDialogListener
import com.baidu.rap.app.mine.dialog.NormalButtomDialog
import com.baidu.rap.app.mine.userinfoedit.UserInfoEditActivity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.data.imge.PhoneImage
import com.baidu.rap.infrastructure.image.DraweeImageLoader
import com.pridatec.follow.FollowInfo
import com.pridatec.image.CommentHelper
import com.pridatec.view.FollowView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import common.album.RapAlbumActivity
import common.album.model.RapAlbumSchemeModel
import common.bean.MedalDetailInfo
import common.message.EventData
import common.message.StatusData
import common.utils.DimensionUtils
import common.utils.UriPathUtils

import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener: onActivityCreated registers it on every tappable header view,
 * and onClick tells them apart by view id.
 */
class MineUserInfoFragment : Fragment(), View.OnClickListener {
    /**
     * Last entity passed to bindUserInfo; it is null until then, and onClick's avatar, fans and
     * follows branches check it before acting.
     */
    private var userInfo: UserInfoEntity? = null
    private lateinit var mView: View
    private val TAG = "UserInfoCellFragmentTAG"

    /**
     * Extra keys read by the picture browser opened from a guest avatar tap; position and vid are
     * sent as 0 and "0".
     */
    private var imageUrlKey = "image_url"
    private var imageTypeKey = "image_type"
    private var vidKey = "vid"
    private var posKey = "pos"
    /**
     * Key of the profile shown, sent as "uk" to the fans list, the follows list and chat;
     * bindUserInfo only overwrites it with a non-null value, so passing null keeps the previous
     * key.
     */
    private var userKey: String? = null
    /**
     * Kept in a field so both album launch paths, including the one in onRequestPermissionsResult,
     * can dismiss the picker after permission is granted.
     */
    private var bottomDialog: NormalButtomDialog? = null
    /**
     * Built on the first permanent denial and reused for later ones.
     */
    private var permissionDialog: NormalDialog? = null
    /**
     * Mirrors the follow state for the log value in onFollowClick; bindUserInfo seeds it from
     * followInfo, and it flips after each successful toggle whose button tag still matches.
     */
    private var isFollowing = false

    /**
     * Until bindUserInfo runs, taps on change_info, the avatar or the background behave as on the
     * own profile.
     */
    private var isMine = true// 默认为true，其实是一个默认行为。
    /**
     * Log page name used by onClick: "" before the first bind, then "my" or "my_other".
     */
    private var pageType = ""
    /**
     * Resolved medals from the latest bind, read when a medal is tapped so the wall gets the
     * current list.
     */
    private var medalList: MutableList<MedalDetailInfo>? = null

    /**
     * Both start as "" so the first non-empty URL loads; on later binds an unchanged URL skips
     * reloading the avatar or background.
     */
    private var lastAvatarUrl: String? = ""
    private var lastBgUrl: String? = ""
    /**
     * Preference key of the set of medal ids that reportMedalShown has already reported.
     */
    private val medalIdKey = "medal_id"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept in mView and returned as the fragment view that requireView
        // hands back later.
        mView = inflater.inflate(R.layout.view_my_userinfo, null)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the view from onCreateView; every view registered here reports to onClick, which
        // matches it by id.
        requireView().findViewById<TextView>(ViewIds.Id.change_info).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.Id.img_layout).setOnClickListener(this)
        requireView().findViewById<SimpleDraweeView>(ViewIds.Id.avatar_icon).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.Id.user_name).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.Id.age_layout).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.Id.self_info).setOnClickListener(this)
        requireView().findViewById<FollowView>(ViewIds.Id.follow_btn).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.Id.fans_ll).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.Id.attention_ll).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.Id.chat_btn).setOnClickListener(this)
    }

    /**
     * Renders the entity into the header and must run after the view exists, because every lookup
     * goes through requireView. A null entity only clears the stored entity and leaves the views
     * as they were. A null medalInfo leaves the old medal strip in place.
     */
    @Throws(JSONException::class)
    fun bindUserInfo(userInfo: UserInfoEntity?, userKey: String?) {
        this.userInfo = userInfo
        // Passing null keeps the previous key.
        userKey?.run { this@MineUserInfoFragment.userKey = userKey }
        val medalInfo = userInfo?.medalInfo
        if (medalInfo != null) {
            // Visibility first follows the raw list size; each medal resolved below also sets the
            // strip visible.
            if (medalInfo.size > 0) {
                requireView().findViewById<LinearLayout>(ViewIds.Id.medal_ll).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.Id.medal_ll).visibility = View.GONE
            }
            // Clearing the old icons and replacing medalList keeps a re-bind from duplicating
            // medals.
            requireView().findViewById<LinearLayout>(ViewIds.Id.medal_ll)?.removeAllViews()
            medalList = ArrayList()
            medalInfo.forEach {
              // Ids that getDedalDetail cannot resolve are skipped, so they get no icon, are not
              // on the wall and are not reported.
              val medalDetail =  UserInfoEntity.getDedalDetail(it.id)
                if (medalDetail != null) {
                    medalList?.add(medalDetail)
                    requireView().findViewById<LinearLayout>(ViewIds.Id.medal_ll).visibility = View.VISIBLE
                    val simpleDraweeView = SimpleDraweeView(context)
                    // Each icon is 36dp square with 6dp on each side, so one medal takes 48dp of
                    // width.
                    val param = LinearLayout.LayoutParams(DimensionUtils.dp2px(context, 36F), DimensionUtils.dp2px(context, 36F))
                    param.leftMargin = DimensionUtils.dp2px(context, 6f)
                    param.rightMargin = DimensionUtils.dp2px(context, 6f)
                    simpleDraweeView.layoutParams = param
                    simpleDraweeView.setImageURI(medalDetail.urlLarge)
                    simpleDraweeView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val activity = activity
                            activity?.run {
                                val intent = Intent(activity, MedalWallActivity::class.java)
                                intent.putExtra("FANS_NAME", userInfo?.inviterNickName)
                                // Sends a copy of medalList as it is at tap time, so the wall
                                // shows the list from the most recent bind.
                                intent.putExtra("MEDAL_WALL_LIST", medalList?.let { ArrayList(it) } as Serializable?)
                                this@MineUserInfoFragment.startActivity(intent)
                            }
                        }
                    })
                    requireView().findViewById<LinearLayout>(ViewIds.Id.medal_ll)?.addView(simpleDraweeView)
                    // Only the own profile reports shown medals; reportMedalShown then posts once
                    // per id.
                    if (userInfo?.isMine == true) {
                        reportMedalShown(medalDetail)
                    }
                }
            }
        }

        userInfo?.let { entity ->
            this.isMine = entity.isMine
            if (isMine) {
                pageType = "my"
                requireView().findViewById<TextView>(ViewIds.Id.change_info).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.Id.follow_chat_ll).visibility = View.GONE
            } else {
                pageType = "my_other"
                requireView().findViewById<TextView>(ViewIds.Id.change_info).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.Id.follow_chat_ll).visibility = View.VISIBLE
                requireView().findViewById<FollowView>(ViewIds.Id.follow_btn).setGuestPage(true)
                if (entity.isShowIM) {
                    requireView().findViewById<TextView>(ViewIds.Id.chat_btn).visibility = View.VISIBLE
                }else {
                    requireView().findViewById<TextView>(ViewIds.Id.chat_btn).visibility = View.GONE
                }
                val followInfo = entity.followInfo
                if (followInfo != null) {
                    // Binds the button and seeds isFollowing; without followInfo both keep their
                    // previous values.
                    requireView().findViewById<FollowView>(ViewIds.Id.follow_btn).bind(followInfo)
                    isFollowing = followInfo.isFollow
                }
            }
            // An empty fans count is shown as "0", which also lets followAuthor parse it with
            // toInt; followNum is shown as given.
            requireView().findViewById<TextView>(ViewIds.Id.fans_num_tv).text = if (entity.fansNum == "") "0" else entity.fansNum
            requireView().findViewById<TextView>(ViewIds.Id.attention_num_tv).text = entity.followNum
            if (!TextUtils.isEmpty(entity.bigAvatar)) {
                // Evicts any memory-cached image for this URL on every bind that has a non-empty
                // avatar.
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(entity.bigAvatar))
            }
            // Loads a circular 80dp avatar only when the URL differs from the last one loaded,
            // with a placeholder if loading fails.
            if (entity.bigAvatar != lastAvatarUrl) {
                DraweeImageLoader.create(context)
                        .circle()
                        .setResizeOptionsDp(80, 80)
                        .load(entity.bigAvatar)
                        .setFailureResId(R.drawable.img_avatar_placeholder)
                        .into(requireView().findViewById<SimpleDraweeView>(ViewIds.Id.avatar_icon))
                lastAvatarUrl = entity.bigAvatar
            }

            val roomInfo = entity.room_info
            if (null != roomInfo) {
                // Status "1" shows a looping online animation. Any other status stops a running
                // animation and hides it while keeping its space (INVISIBLE). A null room_info
                // leaves the animation as it was. Avatar taps in onClick check the same status.
                if (roomInfo.status == "1") {
                    requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.visibility = View.VISIBLE
                    requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.loop(true)
                    requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.setAnimation("ani_room_online.json")
                    requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.playAnimation()
                } else {
                    if (requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni) != null && requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)!!.isAnimating) {
                        requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.cancelAnimation()
                    }
                    requireView().findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.visibility = View.INVISIBLE
                }
            }
            // The background reloads only when its URL changed.
            if (entity.commonBg != lastBgUrl) {
                requireView().findViewById<SimpleDraweeView>(ViewIds.Id.back_img).setImageURI(entity.commonBg)
                lastBgUrl = entity.commonBg
            }

            // The label's click listener is set only when the command is non-empty; a null or
            // empty label leaves the view's visibility unchanged.
            if (entity.identityLabel != null && entity.identityLabel != "") {
                requireView().findViewById<SimpleDraweeView>(ViewIds.Id.author_label_iv).visibility = View.VISIBLE
                requireView().findViewById<SimpleDraweeView>(ViewIds.Id.author_label_iv).setImageURI(entity.identityLabel)
                if (!TextUtils.isEmpty(entity.identityLabelCmd)) {
                    requireView().findViewById<SimpleDraweeView>(ViewIds.Id.author_label_iv).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            SchemeLauncher.open(context, entity.identityLabelCmd)
                        }
                    })
                }
            }
            // Sex 2 counts as unset here. With no age, sex 2 and no city, both the age/sex block
            // and the location are hidden. Otherwise age_layout is shown, age/sex is hidden only
            // when age is empty and sex is 2, and the location follows the city.
            if (TextUtils.isEmpty(entity.age) && entity.sex == 2 && TextUtils.isEmpty(entity.cityName)) {
                requireView().findViewById<LinearLayout>(ViewIds.Id.age_and_sex).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.Id.user_location_layout).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(ViewIds.Id.age_layout).visibility = View.VISIBLE
                if (TextUtils.isEmpty(entity.age) && entity.sex == 2) {
                    requireView().findViewById<LinearLayout>(ViewIds.Id.age_and_sex).visibility = View.GONE

                } else {
                    requireView().findViewById<LinearLayout>(ViewIds.Id.age_and_sex).visibility = View.VISIBLE
                    if (TextUtils.isEmpty(entity.age)) {
                        requireView().findViewById<TextView>(ViewIds.Id.user_age).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(ViewIds.Id.user_age).visibility = View.VISIBLE
                    }

                    requireView().findViewById<TextView>(ViewIds.Id.user_age).text = entity.age
                    // 0 shows the female icon, 1 the male icon and 2 hides it; any other value
                    // leaves the icon as a previous bind set it.
                    when (entity.sex) {
                        2 -> {
                            requireView().findViewById<ImageView>(ViewIds.Id.user_sex).visibility = View.GONE
                        }
                        0 -> {
                            requireView().findViewById<ImageView>(ViewIds.Id.user_sex).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(ViewIds.Id.user_sex).setImageResource(R.drawable.icon_sex_female)
                        }
                        1 -> {
                            requireView().findViewById<ImageView>(ViewIds.Id.user_sex).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(ViewIds.Id.user_sex).setImageResource(R.drawable.icon_sex_male)
                        }
                    }
                }

                if (TextUtils.isEmpty(entity.cityName)) {
                    requireView().findViewById<LinearLayout>(ViewIds.Id.user_location_layout).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(ViewIds.Id.user_location_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.Id.address).text = entity.cityName
                }
            }
            requireView().findViewById<TextView>(ViewIds.Id.user_name).text = entity.nick
            // An empty bio hides the text view.
            if (!TextUtils.isEmpty(entity.describe)) {
                requireView().findViewById<TextView>(ViewIds.Id.self_info).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.Id.self_info).text = entity.describe
            } else {
                requireView().findViewById<TextView>(ViewIds.Id.self_info).visibility = View.GONE
            }
        }
    }


    /**
     * Handles a tap by comparing its id with each registered view's id; every branch first drops
     * rapid repeat taps through CommentHelper.isRapidRepeat. Logs use pageType unless a branch
     * builds its own provider.
     */
    override fun onClick(v: View?) {
        val mineHomeLog = LogProvider.create(pageType, source = "yinci")
        val id = v?.id
        when (id) {
            requireView().findViewById<TextView>(ViewIds.Id.change_info).id, requireView().findViewById<SimpleDraweeView>(ViewIds.Id.avatar_icon).id -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                // An avatar tap while the shown user's room status is "1" opens the room command
                // and skips both the editor and the picture browser.
                if (id == requireView().findViewById<SimpleDraweeView>(ViewIds.Id.avatar_icon).id) {
                    if (null != userInfo) {
                        val roomInfo = userInfo!!.room_info
                        if (null != roomInfo && !TextUtils.isEmpty(roomInfo.status) && roomInfo.status == "1") {
                            SchemeBuilder(roomInfo.cmd).dispatch(context)
                            return
                        }
                    }
                }
                // The own profile opens the editor with the logged-in user's uk and the whole
                // entity.
                if (isMine) {
                    val intent = Intent(context, UserInfoEditActivity::class.java)
                    intent.putExtra("uk", UserEntity.get().uk)
                    intent.putExtra("UserInfo", userInfo as Serializable?)
                    startActivity(intent)
                    AppLog.with(LogProvider.create(page = "my", source = "yinci")).asClick().value("myhead_clk").send("3100")
                } else {
                    AppLog.with(LogProvider.create(page = "myother", source = "yinci")).asClick().value("myhead_clk").send("3100")
                    // A guest profile opens the picture browser through an implicit action with
                    // one image, using the big avatar as both original and thumbnail, starting at
                    // position 0.
                    val picturesBrowserBaseDatas = ArrayList<PhoneImage>()
                    val info = PhoneImage()
                    info.orginUrl = userInfo?.bigAvatar
                    info.thumnailUrl = userInfo?.bigAvatar ?: null
                    picturesBrowserBaseDatas.add(info)
                    val intent = Intent()
                    intent.action = "com.pridatec.imagebrowser.MultiplePicturesBrowserActivity"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putParcelableArrayListExtra(imageUrlKey, picturesBrowserBaseDatas)
                    intent.putExtra(imageTypeKey, "0")
                    intent.putExtra(posKey, 0)
                    intent.putExtra(vidKey, "0")
                    intent.putExtra("is_from_mine", true)
                    startActivity(intent)
                    // Both checks rely on the fragment's context being the host activity; a
                    // MineActivity host gets its skipResume flag raised, and the transition
                    // animation is turned off.
                    if (context is MineActivity) {
                        (context as MineActivity).skipResume = true
                    }
                    if (context is Activity) {
                        (context as Activity).overridePendingTransition(0, 0)
                    }
                }
            }
            requireView().findViewById<RelativeLayout>(ViewIds.Id.img_layout).id -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                // Background picking is offered only on the own profile; a guest tap does nothing
                // after the repeat check.
                if (isMine)showPickBgDialog()
            }

            requireView().findViewById<LinearLayout>(ViewIds.Id.fans_ll).id -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                AppLog.with(mineHomeLog).asClick().value("fanslist_clk").send("3100")
                // Needs a bound entity and a non-empty userKey; the click is logged either way.
                if (userInfo != null && !TextUtils.isEmpty(userKey)) {
                    val intent = Intent(context, FansActivity().javaClass)
                    intent.putExtra("uk", userKey)
                    context?.startActivity(intent)
                }
            }
            requireView().findViewById<LinearLayout>(ViewIds.Id.attention_ll).id -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                AppLog.with(mineHomeLog).asClick().value("followlist_clk").send("3100")
                // Opens the follows list through a scheme, passing userKey as "uk" in a bundle;
                // the same entity and key checks as the fans branch apply.
                if (userInfo != null && !TextUtils.isEmpty(userKey)) {
                    val hds = Bundle()
                    hds.putString("uk", userKey)
                    SchemeLauncher.open(context, "bdhiphop://author/follows", hds)
                }
            }
            requireView().findViewById<FollowView>(ViewIds.Id.follow_btn).id -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                // When not logged in, the login flow runs first and onFollowClick is called from
                // its success callback; cancelling does nothing.
                if (SapiLoginHelper.isLoggedIn()) {
                    onFollowClick()
                } else {
                    TipKeys.tipsKey = "bf_skr"
                    LoginFlow.startLogin(context, object : LoginCallback2 {

                        override fun onSuccess() {
                            onFollowClick()
                        }

                        override fun onCancel() {}
                    })
                }
            }
            requireView().findViewById<TextView>(ViewIds.Id.chat_btn).id -> {
                if (CommentHelper.isRapidRepeat()) {
                    return
                }
                // Builds the chat params as JSON holding uk and nick (nick defaults to "") and
                // passes the string in the scheme's params query.
                val obj = JSONObject()
                obj.put("uk", userKey)
                obj.put("nick", userInfo?.nick ?: "")
                SchemeLauncher.open(context, "bdhiphop://chat/detail?params=${obj.toString()}")
                AppLog.with(LogProvider.create("myother", source = "yinci")).asClick().value("private_letter_clk").send("3100")
            }
        }
    }

    /**
     * Logs the click, then toggles the follow through followAuthor for the bound entity's uk and
     * followInfo; without a bound entity nothing happens. It repeats the login check, so a caller
     * outside onClick also goes through the login flow first.
     */
    fun onFollowClick() {
        userInfo?.run {
            // For example, isFollowing false logs "follow_clk" and true logs "unfollow_clk".
            val valueKey = if (isFollowing) "unfollow_clk" else "follow_clk"
            AppLog.with(LogProvider.create("my_other", source = "yinci")).asClick().value(valueKey).send("3100")
            // Inside run, uk and followInfo are read from the bound entity.
            val info = RapAuthorInfo(uk)
            if (SapiLoginHelper.isLoggedIn()) {
                followAuthor(info, this@run.followInfo)
            } else {
                TipKeys.tipsKey = "bf_skr"
                LoginFlow.startLogin(context, object : LoginCallback2 {

                    override fun onSuccess() {
                        followAuthor(info, this@run.followInfo)
                    }

                    override fun onCancel() {}
                })
            }
        }
    }

    /**
     * Tags the follow button with this followInfo, then asks FollowManager to toggle; the wrapper
     * callback passes both outcomes on to the local callback. Only a success changes the button,
     * isFollowing and the fans count; a failure changes nothing.
     */
    private fun followAuthor(info: RapAuthorInfo, followInfo: FollowInfo?) {
        // The tag records which followInfo this request belongs to; a later call retags the
        // button.
        requireView().findViewById<FollowView>(ViewIds.Id.follow_btn).setTag(followInfo)
        val callback = object : FollowManager.FollowCallback {

            override fun onSuccess() {
                followInfo?.run {
                    // Identity check: if another request retagged the button in the meantime, this
                    // older success neither repaints the button nor flips isFollowing.
                    val tag = view?.findViewById<FollowView>(ViewIds.Id.follow_btn)?.getTag()
                    if (tag === this) {
                        requireView().findViewById<FollowView>(ViewIds.Id.follow_btn).applyState(this)
                        isFollowing = !isFollowing
                    }
                }
                // Posted even when the button tag no longer matches, so other screens learn about
                // every successful toggle. With a null followInfo no event is posted.
                followInfo?.run {
                    EventBus.getDefault().post(StatusData(1, info.uk, isFollow))
                }
                try {
                    // Adjusts the shown fans count by one from followInfo.isFollow after the
                    // toggle. For example, "12" becomes "13" on follow and "11" on unfollow, "0"
                    // stays "0" on unfollow, and "9999" becomes "1万" on follow. Text that is not a
                    // plain integer, such as "1万", makes toInt throw; the exception is caught and
                    // the count stays unchanged.
                    val mfansNumStr = requireView().findViewById<TextView>(ViewIds.Id.fans_num_tv).text.toString()
                    var mfansNum: Int = mfansNumStr.toInt()
                    followInfo?.apply {
                        if (!isFollow) {
                            if (mfansNum > 0) {
                                mfansNum--
                                requireView().findViewById<TextView>(ViewIds.Id.fans_num_tv).text = "" + mfansNum
                            }
                        } else {
                            if (mfansNum < 9999) {
                                mfansNum++
                                requireView().findViewById<TextView>(ViewIds.Id.fans_num_tv).text = "" + mfansNum
                            } else if (mfansNum == 9999) {
                                requireView().findViewById<TextView>(ViewIds.Id.fans_num_tv).text = "1万"
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(code: Int, error: String?) {
            }
        }
        // The request carries the currently bound entity's followInfo.
        info.followInfo = userInfo?.followInfo
        FollowManager.toggleFollow(info, object : FollowManager.FollowCallback {

            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onFailure(code: Int, error: String?) {
                callback.onFailure(code, error)
            }
        })
    }

    /**
     * 唤起背景图选择
     */
    private fun showPickBgDialog() {
        // Does nothing without a context. Each call builds a new dialog that replaces
        // bottomDialog; only the photo button and cancel act.
        if (context != null) {
            bottomDialog = NormalButtomDialog(context!!)
            bottomDialog?.let {
                it.setDialogContent(true, resources.getString(R.string.pick_bg_from_photo),
                        resources.getString(R.string.photo),
                        resources.getString(R.string.cancel))
            }
            bottomDialog?.buttonDialogListener = (object : ButtonDialogListener {

                override fun onFirstButtonClick() {
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onSecondButtonClick() {
                    // Without storage permission it requests it with code 2 and leaves the dialog
                    // open, and onRequestPermissionsResult launches the album later. With
                    // permission, the album opens directly with request code 4, which
                    // onActivityResult matches.
                    val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (activity != null
                            && ContextCompat.checkSelfPermission(activity!!,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        this@MineUserInfoFragment.requestPermissions(PERMISSIONS, 2)
                    } else {
                        // Opens the album in single-select mode with at most one picture and from
                        // set to 0.
                        val model = RapAlbumSchemeModel()
                        model.from = 0
                        model.supportSingleSelect = true
                        model.maxSelected = 1
                        val intent = Intent(this@MineUserInfoFragment.activity, RapAlbumActivity::class.java)
                        intent.putExtra("data", model as Serializable)
                        startActivityForResult(intent, 4)
                        bottomDialog?.dismiss()
                    }
                }

                override fun onCancelClick() {
                    bottomDialog?.dismiss()
                }
            })
            bottomDialog?.show()
        }

    }


    /**
     * On code 2 granted, repeats the album launch from showPickBgDialog and dismisses the picker.
     * A denial for any request code, when the system will no longer show a rationale, shows a
     * dialog whose confirm opens the app settings page. A denial that still allows a rationale
     * does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val model = RapAlbumSchemeModel()
            model.from = 0
            model.supportSingleSelect = true
            model.maxSelected = 1
            val intent = Intent(activity, RapAlbumActivity::class.java)
            intent.putExtra("data", model as Serializable)
            startActivityForResult(intent, 4)
            bottomDialog?.dismiss()
        } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Built once and reused; without an activity it stays null and nothing is shown.
                if (permissionDialog == null) {
                    permissionDialog = activity?.run {
                        NormalDialog(this)
                    }
                    permissionDialog?.setListener(object : ConfirmDialogListener {

                        override fun dialogConfirm() {
                            openAppSettings()
                        }

                        override fun dialogCancel() {}
                    })
                    permissionDialog?.setTitle(resources.getString(R.string.should_open_alubm_permission_first))
                }
                val dialog = permissionDialog
                // Keeps the same dialog from being shown again while it is already open after
                // repeated denials.
                if (dialog != null && !dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }


    /**
     * Opens this app's details page in system settings as a new task. API 9 and up use
     * ACTION_APPLICATION_DETAILS_SETTINGS with a package URI; API 8 and below use the older
     * InstalledAppDetails component with the package name as an extra.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity?.packageName, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
            intent.putExtra("com.android.settings.ApplicationPkgName", activity?.packageName)
        }
        startActivity(intent)
    }

    /**
     * Handles only request 4 with result code 5 from the album. The "result" extra is read as a
     * list of path strings, and each path is passed to the crop screen as a Uri; with maxSelected
     * 1 that is one path. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4 &&
                resultCode == 5) {
            var resultList = data?.getSerializableExtra("result")
            for (path in resultList as List<String>) {
                UriPathUtils.startCropActivity(activity, Uri.parse(path))
            }
        }
    }

    /**
     * 每个勋章只发送一次事件
     */
    fun reportMedalShown(medalDetailInfo: MedalDetailInfo?) {
        // Uses the string set stored through PreferenceUtils under medalIdKey as the record of
        // reported ids. A null medal does nothing. A new id is added and saved before the event is
        // posted, so a second bind with the same medal posts nothing.
        medalDetailInfo?.run {
            var objectSet = PreferenceUtils.getStringSet2(medalIdKey, HashSet<String>())
            // Ids are compared as strings; for example, id 7 is stored as "7".
            if (!objectSet.contains(medalDetailInfo.id.toString())) {
                objectSet.add(medalDetailInfo.id.toString())
                PreferenceUtils.putStringSet2(medalIdKey, objectSet)
                // Posts event type 100032 carrying the medal, true and the inviter nickname; the
                // nickname is null when no entity is bound.
                EventBus.getDefault().post(EventData()
                        .setType(100032)
                        .setObject(medalDetailInfo)
                        .setFirstObject(true)
                        .setSecondObject(userInfo?.inviterNickName))
                Logger2.log("medal", "添加nickname参数 ： ${userInfo?.inviterNickName}")
            }
        }

    }


}
