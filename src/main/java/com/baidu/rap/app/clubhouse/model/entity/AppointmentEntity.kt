/*
 * Plain holder for one appointment that BaseEntity.parseToObject builds from "appointment_party"
 * items; every property is nullable and mutable.
 */
package com.baidu.rap.app.clubhouse.model.entity

import java.util.ArrayList

data class AppointmentEntity(
    var room_id: String?, var room_name: String?, var description: String?,
    var date_string: String?, var time_string: String?, var is_reserved: Int?,
    var is_mine: Int?, var appointment_number: Int?, var host_list: ArrayList<RoomUserEntity>?
) : BaseEntity()
