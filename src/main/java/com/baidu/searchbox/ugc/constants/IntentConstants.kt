/*
 * Holds the intent key for a media file's absolute path, reachable only through the companion's
 * getter.
 */
package com.baidu.searchbox.ugc.constants

class IntentConstants {

    companion object {

        /**
         * Media file absolute path intent key
         */
        private var INTENT_MEDIA_ABSOLUTE_PATH = "absolutePath"

        fun getINTENT_MEDIA_ABSOLUTE_PATH(): String {
            return INTENT_MEDIA_ABSOLUTE_PATH
        }

    }

}
