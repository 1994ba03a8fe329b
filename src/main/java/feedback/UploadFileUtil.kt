/*
 * Zips a log directory on a background thread and uploads the archive by HTTP PUT, then deletes
 * it. Control flows from uploadLogFile to zipLogAndUpload, which schedules zipAndUpload. That
 * method calls FeedbackFileUtil.zipFolder and then uploadFile. A volatile uploading flag, checked
 * and set under a lock in uploadLogFile, makes later calls return while a run is in progress.
 * zipAndUpload clears the flag when it finishes.
 */
package feedback

import app.log.AppLogger
import app.util2.FileUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.Executors

object UploadFileUtil {

    private val logDirName = "log"
    /**
     * Computed once, when the object is first used, under the external "log" directory.
     */
    private val feedbackDirName = FileUtils.getExternalDirPath(logDirName) + File.separator + "feedback"

    fun getFeedbackDirName(): String {
        return feedbackDirName
    }

    /**
     * Volatile so that the reset done on the executor thread is seen by threads calling
     * uploadLogFile.
     */
    @Volatile
    private var uploading = false
    private fun zipAndUpload(filePath: String, zipFilePath: String, extraFile: File?, uploadUrl: String) {
        uploading = true
        var result = false
        var filePathDel = ""
        try {
            result = FeedbackFileUtil.zipFolder(filePath, zipFilePath, extraFile)
            // This runs only if zipFolder did not throw. It deletes the feedback directory
            // regardless of which path was zipped.
            filePathDel = getFeedbackDirName()
            FileUtils.deleteFileByPath(filePathDel)
        } catch (e: java.lang.Exception) {
            AppLogger.logVerbose(
                "UploadFileUtil",
                "zip log file exception $e"
            )
            e.printStackTrace()
        }
        // The archive is deleted after uploadFile returns, whatever the upload outcome, because
        // uploadFile handles its own exceptions.
        if (result) {
            uploadFile(uploadUrl, zipFilePath)
            FileUtils.deleteFile(zipFilePath)
        } else {
            AppLogger.logVerbose("UploadFileUtil", "zip log file error")
        }
        // Clearing the flag lets the next uploadLogFile call start a new run.
        uploading = false
    }

    /**
     * Failures are only printed, so in uploadFile's finally block a failed close of one stream
     * still lets the other be closed.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }
    }

    /**
     * Prints the full trace into a StringWriter. If that fails, it falls back to the exception's
     * message, which may be null.
     */
    fun stackTraceToString(e: Throwable): String? {
        var ret: String?
        try {
            val sw = StringWriter()
            val pw = PrintWriter(sw, true)
            e.printStackTrace(pw)
            pw.flush()
            sw.flush()
            ret = sw.toString()
        } catch (ex: Exception) {
            ret = ex.message
        }
        return ret
    }


    /**
     * result accumulates a report across the send phase and the response phase. It is logged once,
     * in the final finally block.
     */
    private fun uploadFile(uploadUrl: String, uploadFile: String) {

        val result = StringBuilder("start upload file: ")
        result.append("uploadUrl:")
        result.append(uploadUrl)
        result.append("\n")
        result.append("uploadFile:")
        result.append(uploadFile)
        result.append("\n")
        var bos: BufferedOutputStream? = null
        var bis: BufferedInputStream? = null
        var httpUrl: URLConnection? = null
        try {
            val file = File(uploadFile)
            val url = URL(uploadUrl)
            // openConnection does not connect yet. setDoOutput must be set before getOutputStream
            // is called.
            httpUrl = url.openConnection()
            httpUrl.setDoOutput(true)
            httpUrl.setDoInput(true)
            if (httpUrl is HttpURLConnection) {
                httpUrl.setRequestMethod("PUT")
                httpUrl.setRequestProperty(
                    "Content-Type",
                    ""
                )
                httpUrl.connect()
            }
            bos = BufferedOutputStream(httpUrl.getOutputStream())
            bis = BufferedInputStream(FileInputStream(file))
            var len: Int
            val buf = ByteArray(1024)
            // Streams the file body in 1 KB chunks.
            while (bis.read(buf).also { len = it } != -1) {
                bos.write(buf, 0, len)
            }
            bos.flush()
            // Reading the response message after the flush completes the request.
            val responseMessage = (httpUrl as HttpURLConnection).responseMessage
            result.append("response msg:")
            result.append(responseMessage)
            result.append("\n")
        }catch (e: java.lang.Exception) {
            AppLogger.logVerbose("UploadFileUtil", "uploadFile exception $e")
            e.printStackTrace()
        } finally {
            closeQuietly(bis)
            closeQuietly(bos)
        }
        try {
            // Reading the response code is a separate step, so a code or error trace is logged
            // even if sending failed partway. Only IOException is caught here.
            val responseCode = (httpUrl as HttpURLConnection).responseCode
            result.append("response code:")
            result.append(responseCode)
            httpUrl.disconnect()
        } catch (e: IOException) {
            e.printStackTrace()
            result.append(stackTraceToString(e))
        } finally{
            AppLogger.logVerbose("UploadFileUtil", "uploadFile $result")
        }

    }

    /**
     * When isZip is true, logPath is zipped. Otherwise the feedback directory is zipped and
     * logPath is ignored.
     */
    fun uploadLogFile(isZip: Boolean, zipName: String, uploadUrl: String, logPath: String, extraFile: File?) {
        AppLogger.logVerbose(
            "UploadFileUtil",
            "uploadLogFile isZipUpLoading $uploading;isUploadFile $isZip;logPath $logPath;feedBackDestDir ${feedbackDirName}"
        )
        // Checking and setting the flag under one lock means two concurrent callers cannot both
        // start a run.
        synchronized(this) {
            if (uploading)
                return
            uploading = true
        }
        if (isZip) {
            zipLogAndUpload(zipName, uploadUrl, logPath, extraFile)
        } else {
            if (getFeedbackDirName().isNotEmpty()) {
                zipLogAndUpload(zipName, uploadUrl, getFeedbackDirName(), extraFile)
            } else {
                // No work was scheduled, so the flag is released here.
                uploading = false
            }
        }
    }

    fun zipLogAndUpload(zipName: String, uploadUrl: String, path: String, extraFile: File?) {
        // The archive path is built under external storage from zipName.
        val zipFile = FileUtils.getExternalFilePath(zipName)
        AppLogger.logVerbose(
            "UploadFileUtil",
            "zipLogAndUpload logPath $path;zipFilePath $zipFile;extraFile $extraFile"
        )
        // Each call creates its own single-thread executor, so the zip and upload run off the
        // caller's thread and this method returns at once.
        val executors = Executors.newSingleThreadExecutor()
        executors.execute(Runnable {
            zipAndUpload(
                path,
                zipFile,
                extraFile,
                uploadUrl
            )
        })
    }
}
