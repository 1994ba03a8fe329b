/*
 * Moves fitness data records to and from remote object storage as AES-encrypted Base64 text.
 * uploadToFds and downloadFromFds first derive an object key from the sid and FitnessDataId. They
 * ask the lazily created ProjectFDSRequest for an entry stored under that key's suffixedName, then
 * pass the entry to uploadData or download. The entry's objectKey is the AES key in both
 * directions. Upload failures come back as a DataResult, and download failures come back as null.
 */
package app.fds

import android.text.TextUtils
import android.util.Base64
import app.fitness.persist.AesCoder
import app.fitness.persist.HashCoder
import app.log.AppLogger
import app.project.sync.FDSItem
import app.project.sync.FDSResultValue
import com.google.gson.Gson
import com.mi.fitness.data.export.data.DataResult
import fitness.data.FitnessDataId
import fitness.persist.server.ProjectFDSRequest
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class FdsTransfer {
    val tag = "FitnessFDSUploader"
    /**
     * URL-safe, unpadded, unwrapped Base64 is used for every object key part, so no '+', '/', '='
     * or line breaks appear.
     */
    val base64Flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    /**
     * Throws when the entry has no objectKey, the fetch yields no text, or decryption returns
     * null; on success the decrypted bytes are returned.
     */
    @Throws(Exception::class)
    fun download(value: FDSResultValue): ByteArray {
        if (TextUtils.isEmpty(value.objectKey)) {
            AppLogger.logVerbose(tag, "download objectKey is null")
            throw Exception("download objectKey is null")
        }
        val response = downloadFromUrl(value.url)
        if (response == null || TextUtils.isEmpty(response)) {
            AppLogger.logVerbose(tag, "blockingDownloadOnline: failed")
            throw Exception("blockingDownloadOnline: failed")
        }
        val data = AesCoder(value.objectKey!!).decryptBase64(response)
        if (data == null) {
            AppLogger.logWarn(tag, "download: aes decrypt failed")
            throw Exception("download: aes decrypt failed")
        }
        AppLogger.logDebug(tag, value.objectName + " download data size: " + data.size)
        return data
    }

    /**
     * A missing entry and any exception, including those thrown by download, both end as null, so
     * callers see only data or null.
     */
    suspend fun downloadFromFds(sid: String, dataId: FitnessDataId): ByteArray? {
        return try {
            val objectKey = buildObjectKey(sid, dataId)
            val result = getRepo().getDownloadFdsUrl(sid, dataId.researchId, arrayOf(objectKey))
            // Entries are looked up by the item's suffixedName.
            val value = result[objectKey.suffixedName]
            if (value == null) {
                AppLogger.logVerbose(
                    tag,
                    "getFDSDownloadUrl: failed, no value of ${objectKey.suffixedName}"
                )
                return null
            }
            AppLogger.logVerbose(tag, "getFDSDownloadUrl success")
            download(value)
        } catch (e: Exception) {
            AppLogger.logErrorWithTrace(tag, "downloadFromFDS", e)
            null
        }
    }

    /**
     * Blocking GET that returns the body text, or null when there is no body or an IOException
     * occurs; the status code is only logged.
     */
    fun downloadFromUrl(url: String): String? {
        val call = newCall(url)
        try {
            val resp = call.execute()
            AppLogger.logVerbose(tag, "download code = ${resp.code}, msg = ${resp.message}")
            resp.body?.let { responseBody ->
                return responseBody.string()
            }
        } catch (e: IOException) {
            AppLogger.logError(tag, "download failed", e)
        }
        return null
    }

    /**
     * Packs 6 little-endian bytes: low 32 bits of timeStamp, low 8 bits of timeZone, then
     * packTypes(), which must fit the last byte or ByteBuffer throws BufferOverflowException.
     */
    fun encodeDataId(dataId: FitnessDataId): ByteArray {
        val buffer = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(dataId.timeStamp.toInt())
        buffer.put(dataId.timeZone.toByte())
        buffer.put(dataId.packTypes())
        return buffer.array()
    }

    /**
     * Joins the Base64 of the data id, the hashed sid and the research id with underscores.
     */
    fun buildObjectKey(sid: String, dataId: FitnessDataId): FDSItem {
        val dataIdString = encodeDataId(dataId).let { Base64.encodeToString(it, base64Flags) }
        val userIdString = HashCoder.hashToBase64(sid, base64Flags)
        // Only the first of 4 bytes is written and the rest stay zero; researchId keeps its low 8
        // bits, e.g. 300 becomes 44.
        val buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(dataId.researchId.toInt().toByte())
        val researchIdString = buffer.array().let { Base64.encodeToString(it, base64Flags) }
        val objectKey = "${dataIdString}_${userIdString}_${researchIdString}"
        return FDSItem(dataId.timeStamp, dataId.researchId, objectKey)
    }

    /**
     * Each call builds a fresh OkHttpClient.
     */
    fun newCall(url: String): Call = OkHttpClient().newCall(Request.Builder().url(url).get().build())

    @Throws(IOException::class)
    fun uploadData(value: FDSResultValue, data: ByteArray): DataResult {
        AppLogger.logVerbose(tag, "${value.objectName} upload raw data size: ${data.size}")
        val objectKey = value.objectKey
        if (objectKey == null) {
            AppLogger.logWarn(tag, "upload, objectKey should not be null")
            return DataResult(false, 1, "upload, objectKey should not be null")
        }
        val encryptedData = AesCoder(objectKey).encryptToBase64(data)
        if (encryptedData == null) {
            AppLogger.logWarn(tag, "upload, aes code failed")
            return DataResult(false, 1, "upload, aes code failed")
        }
        val call = sendRequest(value.url, value.method, encryptedData)
        try {
            // use closes the response; success means a 2xx status.
            call.execute().use { resp ->
                AppLogger.logVerbose(tag, "upload code: ${resp.code}, msg: ${resp.message}")
                return DataResult(resp.isSuccessful)
            }
        } catch (e: IOException) {
            AppLogger.logErrorWithTrace(tag, "upload failed", e)
            throw e
        }
    }

    /**
     * Gson wraps the Base64 text as a quoted JSON string literal, sent with no media type.
     */
    fun sendRequest(url: String, method: String, content: String): Call {
        val client = OkHttpClient()
        val json = Gson().toJson(content)
        val body = json.toRequestBody(null)
        val request = Request.Builder().url(url).method(method, body).build()
        return client.newCall(request)
    }

    /**
     * @param data 数据体内容
     * @param dataId 数据id
     */
    suspend fun uploadToFds(sid: String, dataId: FitnessDataId, data: ByteArray): DataResult {
        // Every exception, including an IOException rethrown by uploadData, becomes
        // DataResult(false, 1, message).
        return try {
            val objectKey = buildObjectKey(sid, dataId)
            val result = getRepo().getUploadFdsUrl(sid, dataId.researchId, arrayOf(objectKey))
            val value = result[objectKey.suffixedName]
            if (value == null) {
                val msg = "getFDSUploadUrl: failed, no value of ${objectKey.suffixedName}"
                AppLogger.logVerbose(tag, msg)
                return DataResult(false, 1, msg)
            }
            AppLogger.logVerbose(tag, "getFDSUploadUrl success")
            uploadData(value, data)
        } catch (e: Exception) {
            AppLogger.logErrorWithTrace(tag, "uploadToFDS($dataId)", e)
            DataResult(false, 1, e.toString())
        }
    }

    /**
     * Created on the first getRepo() call; Kotlin's default lazy mode is synchronized, so
     * concurrent callers get one object.
     */
    val clientLazy: Lazy<ProjectFDSRequest> = lazy {
        ProjectFDSRequest()
    }

    fun getRepo(): ProjectFDSRequest = clientLazy.value

    companion object {
        /**
         * Shared instance; the constructor is public, so other instances, each with its own repo,
         * can exist.
         */
        val instance: FdsTransfer = FdsTransfer()
    }
}
