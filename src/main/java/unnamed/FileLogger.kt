/*
 * Appends timestamped log entries to a text file under a folder in external storage, doing the
 * writing on its own background thread. The constructor creates the folder, the file, the writer
 * chain and the thread; write queues each entry onto that thread, and close closes the writer and
 * stops the thread.
 */
package unnamed

import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

class FileLogger(fileName: String) {
    private var logFile: File
    private var fileWriter: FileWriter? = null
    private var bufferedWriter: BufferedWriter? = null
    private var printWriter: PrintWriter? = null
    private val directoryName = "thor"

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    init {
        val dir = File(Environment.getExternalStorageDirectory(), directoryName)
        if (!dir.exists()) {
            dir.mkdirs() // 如果文件夹不存在，则创建它
        }
        // The name becomes <fileName>_<time with hyphens>_log.txt, so each instance writes its own
        // file.
        logFile = File(dir, "${fileName}_${SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(Date())}_log.txt")
        try {
            // Opens in append mode; if opening fails the writers stay null and later writes
            // silently do nothing.
            fileWriter = FileWriter(logFile, true)
            bufferedWriter = BufferedWriter(fileWriter!!)
            printWriter = PrintWriter(bufferedWriter!!)
        } catch (e: Exception) {
        }
        handlerThread = HandlerThread("ThorRtcManager_Log_Thread")
        handlerThread?.start()
        handler = Handler(handlerThread?.looper!!)
    }

    fun getPrintWriter(): PrintWriter? {
        return printWriter
    }

    fun write(value: String) {
        // Once close has quit the thread, new entries are dropped here.
        if (handlerThread?.isAlive != true) return
        handler?.post {
            try {
                getPrintWriter()?.print("${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())}".trimIndent())
                // The timestamp is printed with no separator before the value, and the extra
                // newline leaves a blank line between entries.
                getPrintWriter()?.println("${value}\n")
            } catch (e: Exception) {
            }
        }
    }

    fun close() {
        try {
            printWriter?.close()
        } catch (e: Exception) {
        }
        // Entries still queued and not yet run are discarded rather than written.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quit()
    }
}
