/*
 * Builds a zip archive from a file or directory tree. Before a file is streamed into the archive,
 * it is first copied (test builds) or encrypted to a temporary sibling path, and that temporary
 * file is deleted afterwards. zipFolder opens the output stream and adds an optional extra file
 * first, then the source. It passes one entry-name list through every recursive addToZip call so
 * that clashing names get distinct entries. Directories are walked recursively, and an empty
 * directory becomes a bare directory entry.
 */
package feedback

import android.text.TextUtils
import app.crypto.AesFileEncryptor
import app.log.AppLogger
import app.util2.AppUtil
import app.util2.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FeedbackFileUtil {

    private val tag = "FeedbackFileUtil"
    private val logDirName = "log"
    private val dumpDirName = "dump"


    fun getLogDirName(): String {
        return logDirName
    }

    fun readFile(filePath: String?): String? {
        try {
            if (filePath.isNullOrEmpty()) {
                return null
            }
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            AppLogger.logDebug(tag, "commons to read file to string")
            return null

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 压缩指定文件夹
     * @param basePath 输入一级目录
     * @param name 二级目录名, 或者文件名
     * @param zipStream zip 输出流
     * @param destPath 文件复制或加密后的临时路径, 为空时自动生成
     */
    @Throws(IOException::class)
    private fun addToZip(basePath: String, name: String, zipStream: ZipOutputStream?, destPath: String?, entryNames: MutableList<String>? = null) {
        if (zipStream == null) {
            return
        }
        // A top-level call without a list gets a fresh one. Recursive calls pass the same list on,
        // so clash detection covers the whole archive.
        val entryNames0: MutableList<String> = entryNames ?: ArrayList()
        // basePath is concatenated directly with name, so it must already end with a separator.
        // Callers pass parent plus separator.
        val file = File(basePath + name)
        // 如果路径为文件
        if (file.isFile) {
            val entry: ZipEntry
            var  currEntryName = name
            // Entries are flat, because name is only the file name at each level of recursion.
            // Same-named files in different subdirectories therefore clash. For example, a second
            // "a.log" becomes "a.log.bak", and a third becomes "a.log.bak.bak".
            if (entryNames0.contains(name)) {
                currEntryName += ".bak"
                while (entryNames0.contains(currEntryName)) {
                    currEntryName += ".bak"
                }
                entry = ZipEntry(currEntryName)
            } else {
                entry = ZipEntry(name)
            }
            val srcFilePath = file.absolutePath
            val srcZipDir = file.parent
            var dstFilePath = destPath ?: ""
            if (TextUtils.isEmpty(dstFilePath)) {
                // dotPos is the last dot only if it falls after the last separator; otherwise it
                // is the path length. For example, "/d/app.log" gives the temp path
                // "/d/app_ect.log", while "/d/v1.0/run" gives "/d/v1.0/run_ect".
                val dotPos = srcFilePath.lastIndexOf(".").let { if (it <= srcFilePath.lastIndexOf(File.separator)) srcFilePath.length else it }
                readFile(srcFilePath)
                val start = srcFilePath.substring(0, dotPos)
                val end = srcFilePath.substring(dotPos)
                dstFilePath = start + "_ect" + end
                // Clears any leftover file at the temp path before the copy or encryption writes
                // there.
                FileUtils.deleteFile(dstFilePath)
            }

            // The result is true only when the temp file was produced. If it is false, nothing is
            // added to the archive for this file.
            val encryptResult = if (AppUtil.isTestBuild) {
                AppLogger.logDebug(tag, "FeedbackFile copyFile")
                FileUtils.copyFile(File(srcFilePath), File(dstFilePath))
            } else {
                AppLogger.logDebug(tag, "FeedbackFile encryptFile")
                AesFileEncryptor.encryptFile(
                    srcFilePath, dstFilePath, System.currentTimeMillis().toString() + "abc"
                )
            }
            val dstZipFile = File(dstFilePath)

            if (encryptResult) {
                // The name is recorded only when the entry is actually written. The use block
                // closes the input stream even if writing fails.
                FileInputStream(dstZipFile).use { input ->
                    entryNames0.add(entry.name)
                    zipStream.putNextEntry(entry)
                    val buf = ByteArray(4096)
                    var len: Int
                    while (-1 != input.read(buf).also { len = it }) {
                        zipStream.write(buf, 0, len)
                    }
                    zipStream.closeEntry()
                }
            }
            // The temp file is removed whether or not it was added to the archive.
            FileUtils.deleteDirRecursive(dstZipFile)
        } else { //dir
            // 如果是个文件夹的话
            val fileList = file.list()
            // 如果文件夹为空，则只需要在目的地zip文件中写入一个目录进入点
            if (fileList == null || fileList.isEmpty()) {
                // The trailing separator marks the entry as a directory in the zip.
                val entry = ZipEntry("$name${File.separator}")
                entryNames0.add(entry.name)
                AppLogger.logVerbose(tag, "extra zipEntry ${entry.name}")
                zipStream.putNextEntry(entry)
                zipStream.closeEntry()
            } else {// 如果文件列表不为空，则递归处理子文件
                for (fileName in fileList) {
                    // Each child gets null as destPath, so it derives its own "_ect" temp path
                    // next to the source file.
                    addToZip(
                        "$basePath$name${File.separator}",
                        fileName,
                        zipStream,
                        null,
                        entryNames0
                    )
                }
            }
        }
    }

    /**
     * 压缩指定文件夹
     * @param srcFileString 要压缩的文件夹
     * @param zipFileString 压缩完成的Zip路径
     * @return 压缩结果
     */
    @Throws(IOException::class)
    fun zipFolder(srcFileString: String?, zipFileString: String, extraFile: File?): Boolean {
        // srcFileString must be non-null, because File(null) throws NullPointerException. Any
        // IOException from stream setup or copying propagates to the caller.
        AppLogger.logVerbose(tag, "zipFolder srcFileString:$srcFileString;zipFileString:$zipFileString;extraFile:$extraFile")
        // 创建ZIP
        val entryNames: MutableList<String> = ArrayList()
        ZipOutputStream(FileOutputStream(zipFileString)).use { outZip ->

        if (extraFile != null) {
            // A file gets its temp copy at its own path plus ".bak". A directory gets "", which
            // addToZip treats like null and so auto-generates temp paths.
            val extraFileName = if (extraFile.isFile) extraFile.absolutePath + ".bak" else ""
            val filePath: String = extraFile.parent + File.separator
            val fileString: String = extraFile.name

            // Added before the source folder, sharing the folder's name list.
            addToZip(filePath, fileString, outZip, extraFileName, entryNames)
        }

        // 创建文件
        val file = File(srcFileString)
        // 压缩
        val filePath: String = file.parent + File.separator
        val fileString: String = file.name

        // The source is added after the extra file, so on a name clash the source's file is the
        // one that receives the ".bak" suffix.
        addToZip(filePath, fileString, outZip, null, entryNames)

        // 完成和关闭
        outZip.finish()
        outZip.close()
        }

        // Returns true whenever no exception escaped, even if some files were skipped because
        // their copy or encryption returned false.
        return true
    }
}
