/*
 * Writes a string to a file on an AsyncTask background thread; execute it with the text first and
 * the File second.
 */
package common.network.util

import android.os.AsyncTask

import java.io.File

class FileWriterTask: AsyncTask<Any, Any, Any?>() {

    override fun doInBackground(vararg arguments: Any): Any? {
        return writeTextToFile(*arguments)
    }

    // params[0] is the text, params[1] the target file.
    protected fun writeTextToFile(vararg params: Any?): Void? {

        // Wrong argument types and write failures are swallowed.
        try {

            val content = params[0] as String
            val file = params[1] as File
            file.writeText(content)
        } catch (ex: Exception) {}

        return null
    }
}
