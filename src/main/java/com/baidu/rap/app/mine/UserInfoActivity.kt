/*
 * Loads a user's profile through a MineDataLoader and fills the edit-info rows with it.
 * onApplyData creates the loader once, registers this activity as its listener and starts it. Of
 * the listener callbacks, only onItemLoaded does anything: it parses the JSON into UserInfoEntity
 * and binds avatar, title, nick, name, sex, birthday and signature to views found through an id
 * cache.
 */
package com.baidu.rap.app.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.baidu.drama.app.mine.data.UserInfoEntity
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.feed.framework.FeedLayoutConfig
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.mine.data.MineDataLoader
import com.baidu.rap.app.mine.data.MineDataloaderManager
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity
import com.baidu.rap.infrastructure.widget.EditInfoItemView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class UserInfoActivity : BaseSwipeActivity(), FeedLoader.DataLoaderListener {

    private var userKey: String? = null

    private var userInfo: UserInfoEntity? = null

    private var dataLoader: MineDataLoader? = null

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)

    }

    /**
     * The loader is created only on the first call, but each call sets this activity as its
     * listener again and runs initialize again.
     */
    override fun onApplyData() {
        super.onApplyData()


        val intent = intent
        if (intent != null) {
            intent.getStringExtra("user_edit_info")
        }

        if (dataLoader == null) {
            // The second argument is passed as true to the manager's factory.
            dataLoader = MineDataloaderManager.createDataLoader(userKey, true)
        }
        dataLoader?.setDataLoaderListener(this)
        dataLoader?.initialize()
    }

    override fun onNeedLogin(code: Int, msg: String) {

    }

    override fun onLoadStart(type: Int) {

    }

    override fun onItemLoaded(position: Int, obj: JSONObject?) {
        // A null payload clears userInfo, and bindUserInfo then leaves the views unchanged.
        userInfo = if (obj != null) parseUserInfo(obj) else null
        bindUserInfo()
    }

    private fun bindUserInfo() {
        if (userInfo != null) {
            (findCachedView(ViewIds.id.user_pic) as SimpleDraweeView).setImageURI(userInfo!!.avatar)
            (findCachedView(ViewIds.id.title_view) as TextView).text = "更多"

            (findCachedView(ViewIds.id.siv_user_nick) as EditInfoItemView).setRightHint(userInfo!!.nick)
            (findCachedView(ViewIds.id.siv_user_name) as EditInfoItemView).setRightHint(userInfo!!.passName)
            // Sex codes map 0 to female, 1 to male and 2 to not set; any other value leaves the
            // row's hint as it was.
            when (userInfo!!.sex) {
                0  -> {
                    (findCachedView(ViewIds.id.user_sex) as EditInfoItemView).setRightHint("女")
                }
                1  -> {
                    (findCachedView(ViewIds.id.user_sex) as EditInfoItemView).setRightHint("男")
                }
                2  -> {
                    (findCachedView(ViewIds.id.user_sex) as EditInfoItemView).setRightHint("未设置")
                }
            }
            (findCachedView(ViewIds.id.user_birth) as EditInfoItemView).setRightHint(userInfo!!.birthday)
            (findCachedView(ViewIds.id.user_sign) as EditInfoItemView).setRightHint(userInfo!!.describe)
        }
    }

    override fun onItemLoadedAt(position: Int, index: Int, obj: JSONObject?) {

    }

    override fun onLoadEnd(type: Int, isSuccess: Boolean, obj: JSONObject?) {

    }

    /**
     * UserInfoEntity is used without a constructor call, so loadFromJSON fills that same object
     * and the object itself is returned.
     */
    private fun parseUserInfo(obj: JSONObject): UserInfoEntity {
        val entity = UserInfoEntity
        entity.loadFromJSON(obj)
        return entity
    }

    override fun onLayoutLoaded(config: FeedLayoutConfig?) {

    }

    override fun onEmpty(type: Int, msg: String, loadType: Int) {

    }

    override fun onError(type: Int, msg: String) {

    }

    /**
     * Views are found through the activity's own findViewById and cached per id; a null result is
     * stored but looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var cacheView = viewCache!![id]
        if (cacheView == null) {
            cacheView = findViewById(id)
            viewCache!!.put(id, cacheView)
        }
        return cacheView
    }


}
