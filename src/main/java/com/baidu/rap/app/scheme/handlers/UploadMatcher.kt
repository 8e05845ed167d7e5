/*
 * Handles the upload scheme by starting RapAlbumActivity for a single-item selection. It passes a
 * RapAlbumSchemeModel as "data" and a TransmissionModel as "extraInfo", built from the
 * description, topic_id and topic_name extras.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import android.content.Intent
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.meta.annotation.RouteTarget
import com.baidu.searchbox.ugc.model.TransmissionModel
import common.album.RapAlbumActivity
import common.album.model.RapAlbumSchemeModel

@RouteTarget(module = "/upload", page = "album")
class UploadMatcher : BaseSchemeHandler() {

    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        val bundle = builder.extras
        // type defaults to 1 when absent. A value of 1 maps to from = 1, and any other value, such
        // as 0 or 2, maps to from = 0.
        val type = bundle.getInt("type", 1)


        val model = RapAlbumSchemeModel()
        if (type == 1) {
            model.from = 1
        } else {
            model.from = 0
        }
        model.supportSingleSelect = true //支持单选
        // Together with supportSingleSelect, maxSelected of 1 limits the album to one item, and
        // groupVideos is always enabled.
        model.maxSelected = 1
        model.groupVideos = true
        val intent = Intent(context, RapAlbumActivity::class.java)
        intent.putExtra("data", model)

        val extraInfoModel = TransmissionModel()
        // Missing extras leave these fields null, and the activity still starts.
        extraInfoModel.activityDesc = bundle.getString("description")
        extraInfoModel.activityId = bundle.getString("topic_id")
        extraInfoModel.activityTitle = bundle.getString("topic_name")
        intent.putExtra("extraInfo", extraInfoModel)

        context.startActivity(intent)
        return true
    }

}
