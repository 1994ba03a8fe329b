/*
 * Maps a device id and a FitnessDataId to files under fitness/d<did>/ in the app's external cache
 * or internal files directory. It reads, deletes and rewrites those files whole. Cache files carry
 * the data id's version in their name, and internal files do not.
 */
package app.util2

import android.content.Context
import app.log.FitnessLog
import fitness.data.FitnessDataId
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

object FitnessFileUtils {

    @JvmStatic
    fun getExternalCacheFile(context: Context, did: String, dataId: FitnessDataId): File {
        val dataPath = DataIdNaming.buildCachePath(dataId)
        val fullPath = buildFitnessPath(did, dataPath)
        return File(context.externalCacheDir, fullPath)
    }

    @JvmStatic
    fun getInternalFile(context: Context, did: String, dataId: FitnessDataId): File {
        val dataPath = DataIdNaming.buildFilesPath(dataId)
        val fullPath = buildFitnessPath(did, dataPath)
        return File(context.filesDir, fullPath)
    }

    @JvmStatic
    fun getNamedFile(context: Context, dir: String, name: String): File {
        val fullPath = buildFitnessPath(dir, name)
        return File(context.filesDir, fullPath)
    }

    fun deleteFile(file: File): Boolean {
        // A missing file counts as deleted.
        return if (file.exists()) file.delete() else true
    }

    fun readFileBytes(file: File): ByteArray? {
        if (!file.exists()) {
            FitnessLog.fatal(TAG, "file not exist")
            return null
        }
        try {
            RandomAccessFile(file, "r").use { raf ->
                val ba = ByteArray(raf.length().toInt())
                raf.readFully(ba)
                return ba
            }
        } catch (e: IOException) {
            FitnessLog.warn(TAG, "readFitnessFile", e)
            return null
        }
    }

    fun saveFile(file: File, data: ByteArray): Boolean {
        // The old file is removed first and the result of that delete is ignored, so the return
        // value comes only from the write.
        deleteFile(file)
        val saved = FileUtils.writeFileFromStream(file, ByteArrayInputStream(data))
        FitnessLog.verbose(TAG, "saveAsFile: $saved")
        return saved
    }

    fun buildFitnessPath(did: String, subPath: String): String {
        // Example: did "42" and subPath "a/b" give "fitness/d42/a/b".
        return "fitness/d$did/$subPath"
    }

    private const val TAG = "FitnessFileUtils"
}
