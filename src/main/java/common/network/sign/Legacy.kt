/*
 * Reads the signing library's file name and MD5 from default shared preferences and, as an
 * Observable, tells observers whether a library load succeeded.
 */
package common.network.sign

import android.content.Context
import android.preference.PreferenceManager

import com.baidu.haokan.soloader.SoInfo

import java.util.Observable

class Legacy(private val context: Context): Observable() {

    fun loadStoredInfo(): SoInfo? {

        val preferences = PreferenceManager.getDefaultSharedPreferences(this.context)

        val file : String? = preferences.getString("dynamic_token_android_file", "");
        val md5 : String? = preferences.getString("dynamic_token_android_md5", "");
        // Both stored values must be non-empty, or null is returned.
        if(!file.isNullOrEmpty() && !md5.isNullOrEmpty()) {
            val info = SoInfo(file)
            info.mFileMd5 = md5
            return info
        }

        return null
    }

    fun notifyChange(success: Boolean) {
        // notifyObservers only reaches observers once setChanged has marked the object changed.
        setChanged()
        notifyObservers(success)
    }
}
