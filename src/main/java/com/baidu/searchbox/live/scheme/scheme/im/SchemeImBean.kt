/*
 * Stores an IM filter's flags and tests incoming values: filterOpen passes only when enable is 1
 * and the parsed type equals msgType, and filterClose passes only when enable is 0.
 */
package com.baidu.searchbox.live.scheme.scheme.im

class SchemeImBean(enable: Int?, msgType: Int?, serviceType: Int?) {


    var enable: Int? = -1
    var msgType :Int? = -1
    var serviceType:Int? =-1

    init {
        this.enable = enable
        this.msgType = msgType
        this.serviceType = serviceType
    }

    override fun toString(): String {
        return "SchemeImBean(enable=$enable, msgType=$msgType, serviceType=$serviceType)"
    }

    fun filterOpen(type:String?,serviceType:String?):Boolean{

        if (enable==null || enable!=1) return false
        if (type?.toInt() != msgType) return false

        // A serviceType of 0 accepts any incoming service type, while a serviceType of 3 needs the
        // string "3".
        if (this.serviceType==null || this.serviceType!=0){

            //servicetype判断
            var type = serviceType?.toInt()

            if (type!=this.serviceType)return false
        }

        return true
    }

    fun filterClose():Boolean{

        if (enable==null || enable!=0) return false
        else return true
    }

}
