/*
 * Zips the external "log" directory into a timestamped archive under the "ResearchLog" download
 * directory.
 */
package logexport

import android.util.Log
import app.util2.FileUtils
import java.io.File

object LogExporter {

    fun exportLog(name: String) {
        val level1 = "log"
        val level2 = "ResearchLog"

        Log.e("Logmaster", "moveLogToDownload: $name")

        val externalDirPath = FileUtils.getExternalDirPath(level1)
        val targetFileName = "$name-${System.currentTimeMillis()}.zip"
        val targetFilePath = getLogDirectory() + File.separator + targetFileName
        // Any failure, including a null external path hitting the !! below, is only printed, and
        // the caller gets no error.
        try {
            val targetFile = File(targetFilePath)
            // Clears any existing file at the target path before zipping.
            FileUtils.deleteDirRecursive(targetFile)
            FileUtils.zipDirectory(externalDirPath!!, targetFile, targetFileName, level2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getLogDirectory(): String {
        return FileUtils.getDownloadDirPath("ResearchLog")
    }
}
