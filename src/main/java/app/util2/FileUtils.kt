/*
 * File-system helpers for app storage and shared Downloads: building paths, deleting, creating
 * directories, copying streams and zipping. Path helpers prefer external app storage and fall back
 * to internal files storage when it is unavailable. writeStreamToFile and copyStream prepare the
 * target before writing, by creating the parent directory or removing an old file, and close their
 * own output streams. zipDirectory opens the destination, which is a MediaStore Downloads entry
 * from Android Q on when possible and a plain file otherwise. It then walks the source through
 * zipFileRecursive, which builds entry names from the folder chain.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.log.AppLogger.logErrorDefault
import app.log.AppLogger.logInfo
import app.process.closeQuietly
import app.process.getApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {

    const val wearablePackageName = "com.xiaomi.wearable"

    @JvmStatic
    fun getDatabasesDir(context: Context): File {
        // Context.dataDir exists only from API 24; before that, the parent of filesDir is used as
        // the app data directory.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File(context.dataDir, "databases")
        } else {
            File(context.filesDir.parentFile, "databases")
        }
    }

    @JvmStatic
    fun fileExists(filePath: String?): Boolean {
        return !filePath.isNullOrEmpty() && File(filePath).exists()
    }

    fun getFilesDirPath(path: String): String {
        return getApplication().filesDir.absolutePath + File.separator + path
    }

    fun getExternalFilePath(name: String): String {
        // getExternalFilesDir returns null when external storage is unavailable, and then the path
        // falls back to internal files storage.
        val externalFilesDir = getApplication().getExternalFilesDir(null)
        return if (externalFilesDir != null) {
            externalFilesDir.absolutePath + File.separator + name
        } else {
            getFilesDirPath(name)
        }
    }

    /**
     * Adds a row to the Downloads collection under Environment.DIRECTORY_DOWNLOADS/dirName.
     * RELATIVE_PATH and MediaStore.Downloads need API 29, so callers check for Q first, as
     * zipDirectory does. Returns null if the resolver rejects the insert.
     */
    fun insertDownloadUri(fileName: String?, dirName: String): Uri? {
        val contentValues = ContentValues().apply {
            put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
            put(
                MediaStore.Files.FileColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DOWNLOADS + File.separator + dirName
            )
        }
        return AppUtil.getApplication().contentResolver
            .insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
    }

    /**
     * Deletes only existing plain files; directories, empty paths and missing files return false.
     */
    fun deleteFile(filePath: String?): Boolean {
        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath!!)
            if (!file.isDirectory && file.exists()) {
                return file.delete()
            }
        }
        return false
    }

    fun deleteFileByPath(path: String?) {
        deleteFileOrDir(File(path))
    }

    /**
     * Keeps everything before the last separator: "/a/b/c.txt" gives "/a/b", while "c.txt" and
     * "/c.txt" both give "". A null or empty path comes back unchanged.
     */
    fun getParentPath(path: String?): String? {
        if (path.isNullOrEmpty()) return path
        val index = path.lastIndexOf(File.separator)
        return if (index == -1) {
            ""
        } else {
            path.substring(0, index)
        }
    }

    /**
     * A null or missing file counts as already deleted and returns true. For a directory, the
     * children go through deleteDirRecursive, and only the final delete of the directory decides
     * the result.
     */
    fun deleteFileOrDir(file: File?): Boolean {
        return if (file == null || !file.exists()) {
            true
        } else if (file.isDirectory) {
            file.listFiles().forEach {
                deleteDirRecursive(it)
            }
            file.delete()
        } else {
            file.delete()
        }
    }

    /**
     * Children are removed before dir itself because File.delete fails on a non-empty directory; a
     * path that does not exist returns false.
     */
    fun deleteDirRecursive(dir: File): Boolean {
        if (!dir.exists()) return false
        if (!dir.isFile && dir.length() != 0L) {
            val files = dir.listFiles()
            files?.forEach {
                deleteDirRecursive(it)
            }
            return dir.delete()
        }
        return dir.delete()
    }

    /**
     * Returns true if the parent directory already exists or mkdirs creates it. A bare name such
     * as "log.txt" has the empty parent "", so it returns false.
     */
    fun ensureParentDir(path: String?): Boolean {
        val parentPath = getParentPath(path)
        if (parentPath.isNullOrEmpty()) return false

        val parentFile = File(parentPath)
        return (parentFile.exists() && parentFile.isDirectory) || parentFile.mkdirs()
    }

    /**
     * A regular file at path is deleted so that a directory can take its place. The results of
     * mkdirs are ignored, and path is returned unchanged.
     */
    fun ensureDir(path: String?): String? {
        val dir = File(path)
        if (dir.exists()) {
            if (!dir.isDirectory) {
                dir.delete()
                dir.mkdirs()
            }
        } else {
            dir.mkdirs()
        }
        return path
    }

    /**
     * Makes sure the public Downloads directory exists, then appends dirName without creating that
     * subdirectory.
     */
    fun getDownloadDirPath(dirName: String): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .absolutePath
            .let { ensureDir(it) } + File.separator + dirName
    }

    fun writeFileFromStream(file: File?, inputStream: InputStream?): Boolean {
        return writeStreamToFile(file, inputStream, false)
    }

    /**
     * Copies in 1 KB chunks after creating the parent directory; when append is true, existing
     * bytes are kept. The finally block closes both streams, including the caller's input stream.
     * An IOException is logged and reported as false.
     */
    @JvmStatic
    fun writeStreamToFile(
        file: File?,
        inputStream: InputStream?,
        append: Boolean
    ): Boolean {
        if (file == null || inputStream == null) return false

        var outputStream: FileOutputStream? = null
        try {
            ensureParentDir(file.absolutePath)
            outputStream = FileOutputStream(file, append)
            val buf = ByteArray(1024)
            var len: Int = inputStream!!.read(buf)
            while (len != -1) {
                outputStream.write(buf, 0, len)
                len = inputStream.read(buf)
            }
            outputStream.flush()
            return true
        } catch (e: IOException) {
            logErrorDefault("", e)
            return false
        } finally {
            closeQuietly(outputStream, inputStream)
        }
    }

    /**
     * use closes the input stream, and the return inside it leaves copyFile directly with
     * copyStream's result.
     */
    fun copyFile(source: File?, target: File?): Boolean {
        return if (source == null || target == null) {
            false
        } else {
            try {
                FileInputStream(source).use { inputStream ->
                    return copyStream(inputStream, target)
                }
            } catch (e: IOException) {
                logInfo("FileUtils", "Failed to copy file $e")
                return false
            }
        }
    }

    /**
     * An existing target is deleted first, and if that delete fails the copy stops with false. The
     * inner finally flushes and fsyncs even when the copy loop throws; a sync failure is only
     * logged. After an IOException the partial target is removed. The input stream stays open for
     * the caller to close.
     */
    fun copyStream(inputStream: InputStream?, target: File?): Boolean {
        if (inputStream == null || target == null) return false

        var outputStream: FileOutputStream? = null
        try {
            if (target.exists() && !target.delete()) {
                return false
            }
            outputStream = FileOutputStream(target)
            try {
                val buffer = ByteArray(4096)
                while (true) {
                    val readCount = inputStream.read(buffer)
                    if (readCount < 0) break
                    outputStream.write(buffer, 0, readCount)
                }
            } finally {
                outputStream.flush()
                try {
                    outputStream.fd.sync()
                } catch (e: IOException) {
                    logInfo("FileUtils", "Error occurred while copy file $e")
                }
            }
            return true
        } catch (e: IOException) {
            logInfo("FileUtils", "Failed to copy file $e")
            if (target.exists())
                target.delete()
            return false
        } finally {
            closeQuietly(outputStream)
        }
    }

    fun getExternalDirPath(path: String?): String? {
        // Falls back to the internal files path when external storage is unavailable, or returns
        // null if path is null.
        val externalFilesDir = getApplication()
            .getExternalFilesDir(path)
        return if (externalFilesDir != null) {
            externalFilesDir.absolutePath
        } else path?.let { getFilesDirPath(it) }
    }

    /**
     * Entry names carry the folder chain in zipDirPath: with an empty prefix, file b.txt in folder
     * a becomes "a/b.txt". Directories add no entry of their own, so empty folders do not appear
     * in the archive. An IOException is only printed, so the caller's loop goes on with the next
     * sibling.
     */
    fun zipFileRecursive(zipOutputStream: ZipOutputStream, file: File, zipDirPath: String) {
        var fileInputStream: FileInputStream? = null
        try {
            // Earlier archives are not packed again
            if (file.getName() == "files.zip" || file.getName() == "log.zip") {
                return
            }
            if (file.isDirectory) {
                for (subFile in file.listFiles()) {
                    zipFileRecursive(zipOutputStream, subFile, zipDirPath + file.getName() + "/")
                }
                return
            }

            val buffer = ByteArray(1024)
            fileInputStream = FileInputStream(file)
            zipOutputStream.putNextEntry(ZipEntry(zipDirPath + file.getName()))
            while (true) {
                val readCount = fileInputStream.read(buffer)
                if (readCount == -1) {
                    break
                }
                zipOutputStream.write(buffer, 0, readCount)
            }
            zipOutputStream.closeEntry()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            closeQuietly(fileInputStream)
        }
    }

    /**
     * A single source file becomes one top-level entry, while a directory adds its children with
     * no root folder prefix. A missing source or an empty directory produces no archive at all.
     * Errors are printed rather than thrown, so the caller gets no failure signal.
     */
    fun zipDirectory(path: String, file: File, fileName: String?, dirName: String) {
        var zipOutputStream: ZipOutputStream? = null
        try {
            val sourceFile = File(path)
            if (!sourceFile.exists()) {
                return
            }
            if (sourceFile.isDirectory) {
                val files = sourceFile.listFiles()
                if (files == null || files.isEmpty()) {
                    return
                }
            }
            // From Android Q on the archive goes to the shared Downloads collection when possible
            val outputStream = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // If the MediaStore insert returns null, the archive goes to file instead; before
                // Q, file is the only destination.
                insertDownloadUri(fileName, dirName)?.let {
                    AppUtil.getApplication().contentResolver.openOutputStream(it)!!
                } ?: FileOutputStream(file)
            } else {
                FileOutputStream(file)
            }
            zipOutputStream = ZipOutputStream(outputStream)
            if (sourceFile.isFile) {
                zipFileRecursive(zipOutputStream, sourceFile, "")
            } else {
                val files = sourceFile.listFiles()
                if (files != null) {
                    for (subFile in files) {
                        zipFileRecursive(zipOutputStream, subFile, "")
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing the zip stream writes the archive's central directory and also closes the
            // underlying output stream.
            closeQuietly(zipOutputStream)
        }
    }
}
