/*
 * Keeps the resume state of one download, its piece list, file length, start time and run count,
 * in memory and in a JSON file beside the target. load fills it from that file only when name and
 * url match the request, and save writes it back; piece flags change only in memory until save
 * runs.
 */
package common.network.download.resume

import android.text.TextUtils
import common.network.download.DownloadRequest
import java.io.File
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ResumeConfig (private val task: DownloadRequest, file: File) {
    companion object {
        @JvmStatic
        fun getConfigFile(targetFile: File): File {
            // For /data/a.apk the config lives at /data/a.apk.json.
            return File(targetFile.absolutePath + ".json")
        }
    }

    private val configFile: File = getConfigFile(file)

    var procCount = 0
        private set
    var startTime: Long = 0

    private var fileLength = 0

    var pieces: Array<Piece> = emptyArray()
        private set

    fun hasPieces(): Boolean {
        return pieces.isNotEmpty()
    }

    fun initPieces(fileLength: Int, pieces: Array<Piece>) {
        this.fileLength = fileLength
        this.pieces = pieces
    }

    fun markPieceCompleted(piece: Piece) {
        piece.isCompleted = true
    }

    fun markPieceDownloading(piece: Piece) {
        piece.isDownloading = true
    }

    fun load(): Boolean {
        try {
            // A missing or malformed file throws here and is caught, so load just returns false.
            val obj = JSONObject(configFile.readText())

            val url = obj.getString("url")
            if(!(TextUtils.equals(obj.getString("name"), task.name) && TextUtils.equals(url, task.url))) {
                return false;
            }

            fileLength = obj.getInt("fileLength")
            startTime = obj.getLong("startTime")
            // Each successful load counts one more run, so a saved 2 becomes 3.
            procCount = obj.getInt("procCount") + 1;

            val array = obj.getJSONArray("pieces")
            val size = array.length()

            val pieces = Array(size) {
                Piece.fromJson(array.getJSONObject(it))
            }
            // Pieces are swapped in only after every entry parses, but fileLength and startTime
            // are already set by then if parsing fails.
            this.pieces = pieces
        }catch (e: Exception) {
            return false
        }
        return true;
    }

    @Throws(IOException::class)
    fun save() {
        // With no pieces nothing is written and an existing file stays as it is.
        if (!hasPieces()) {
            return
        }

        try {
            val obj = JSONObject()
            obj.put("name", task.name)
            obj.put("url", task.url)
            obj.put("startTime", startTime)
            obj.put("procCount", procCount)
            obj.put("fileLength", fileLength)

            val array = JSONArray()
            pieces.forEachIndexed { index, piece ->
                array.put(index, piece.toJson())
            }

            obj.put("pieces", array)
            configFile.writeText(obj.toString())
        } catch (e: JSONException) {
            throw IOException(e)
        }
    }

    fun delete() {
        configFile.delete()
    }
}
