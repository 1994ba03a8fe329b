/*
 * Drives the feedback form. A submission first gets an upload slot, optionally writes its object
 * name into the params and posts the feedback; only after a successful post does it upload the log
 * and extra file to that slot. The result is reported through submitResult. The slot is cached in
 * uploadInfo, so later submissions from this view model reuse it. Attachments hold at most three
 * ImageItems, where type 1 is the trailing add item and type 2 is a picked image whose content is
 * copied into the feedback directory.
 */
package com.mi.research.feedback.ui

import android.net.Uri
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import api.response.ApiException
import app.process.getApplication
import com.mi.research.feedback.request.bean.FeedbackParams
import com.mi.research.feedback.request.bean.UploadFileInfo
import com.xiaomi.fitness.baseui.BaseViewModel
import feedback.UploadFileUtil
import app.feedback.ui.DefaultImageItemHolder
import app.feedback.ui.FeedbackDefault
import app.feedback.ui.ImageItem
import app.log.AppLogger
import binding2.ItemBinder
import binding2.ItemBinding
import feedback.FeedbackBindingIds
import feedback.FeedbackLayoutIds
import app.feedback.FeedbackRequest
import java.io.File
import java.io.FileOutputStream

class FeedbackViewModel : BaseViewModel<FeedbackDefault>() {

    private var uploadInfo: UploadFileInfo? = null
    private val uploader = FeedbackRequest()
    val submitResult: MutableLiveData<Boolean> = MutableLiveData()


    fun uploadZip(onSuccess: (UploadFileInfo) -> Unit, onError: (ApiException) -> Unit) {
        // Only the first call requests an upload slot; later calls reuse it and invoke
        // onSuccess with it.
        uploadInfo?.let {
            onSuccess.invoke(it)
            return
        }
        uploader.getUploadUrl("feedback",
                "zip", {
            uploadInfo = it
            AppLogger.logVerbose(tag, "Result it is $it")
            onSuccess.invoke(it)
        }, onError)
    }

    fun submitFeedback(isUploadFile: Boolean, feedBackModel: FeedbackParams, logPath: String?) {
        // With a null log path, no slot is requested and submitResult is left unchanged.
        if (logPath == null) return
        AppLogger.logVerbose(tag, "will uploadInfo isUploadFile is $isUploadFile logPath is $logPath feedBackModel $feedBackModel")
        uploadAndSubmit(isUploadFile, feedBackModel, logPath, null)
    }

    fun uploadAndSubmit(isUploadFile: Boolean, feedbackParams: FeedbackParams, logPath: String, extraFile: File?) {
        AppLogger.logVerbose(tag, "logPath=$logPath, extraFile=$extraFile, isUploadFile=$isUploadFile")
        // 获取上传的
        uploadZip({
            // logFile is set only when isUploadFile is true; otherwise the params keep whatever
            // logFile they already carried.
            if (isUploadFile && uploadInfo != null) {
                feedbackParams.logFile = uploadInfo!!.objName
            }
            AppLogger.logVerbose(tag, "feedbackParams is $feedbackParams")

            uploader.feedback(feedbackParams, { info ->
                submitResult.value = true
                AppLogger.logVerbose(tag, "uploadInfo success $uploadInfo")
                uploadInfo?.let {
                    // Files are uploaded only to a slot that reports itself valid.
                    if (it.isValid()) UploadFileUtil.uploadLogFile(isUploadFile, it.objName, it.url, logPath, extraFile)
                }
            }, { error ->
                AppLogger.logVerbose(tag, "uploadInfo error $error")
                submitResult.value = false
            })
        }, { err ->
            // 出错
            AppLogger.logInfo(tag, "getUploadFileInfo error $err")
            submitResult.value = false
        })
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // Restoring state re-adds the trailing add item if the list needs one.
        ensureDefaultAttachment()
    }

    /* 附件相关操作 */
    val fileHelper = DefaultImageItemHolder()
    val attachments = ObservableArrayList<ImageItem>()
    val attachmentItemBinding: ItemBinding<ImageItem> = ItemBinding.of(ItemBinder { binding, _, _ ->
        binding.set(FeedbackBindingIds.imageInfo, FeedbackLayoutIds.FEEDBACK_ITEM_IMG)
    })

    fun ensureDefaultAttachment() {
        // Example: with two images, the size is 2 and the last type is 2, so an add item is
        // appended. With three images nothing is appended, which caps the list at three.
        if (attachments.isEmpty() || (attachments.size < 3 && attachments.last().type != 1)) {
            // 最后一个不是添加项时，在末尾追加一个添加项
            attachments.add(ImageItem(type = 1, uri = fileHelper.getDefaultImageUri()))
        }
    }


    /* 增加一个 */
    fun addAttachment(uri: Uri) {
        // 添加一个，
        attachments.add(0, ImageItem(uri = uri, type = 2))
        // Example: inserting at 0 into [img, img, add] gives four entries, and the trailing add
        // item is removed, leaving three images.
        if (attachments.size > 3) {
            // 先删掉最后一个添加项
            attachments.removeLast()
        }

        // The copy runs even when the list was trimmed, and its boolean result is ignored here.
        saveAttachment(uri)
    }

    /* 保存附件到本地日志路径 */
    fun saveAttachment(uri: Uri) {
        val destPath = buildFilePath(uri)
        copyUriToFile(destPath, uri)
    }

    /**
     * 将 [Uri] 指向的内容拷贝到特定路径
     */
    fun copyUriToFile(destPath: String, dataUri: Uri): Boolean {
        // Returns true only after the whole stream is copied. Any exception, including a null
        // stream reaching the !! below, is logged and yields false.
        return try {
            getApplication().contentResolver.openInputStream(dataUri).use { inputStream ->
                val destFile = File(destPath)
                // Make sure the destination directory exists
                if (!destFile.parentFile.exists()) {
                    destFile.parentFile.mkdirs()
                }

                FileOutputStream(destFile).use { fos ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // Reads 1024-byte chunks until read returns -1, writing only the len bytes
                    // actually read.
                    while (inputStream!!.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                    }
                    fos.flush()
                }
            }
            true
        } catch (e: Exception) {
            AppLogger.logErrorDefault(tag, e)
            false
        }
    }


    /* 删除一个 */
    fun removeAttachment(position: Int) {
        // An out-of-range position throws. After a removal, the add item is restored if the list
        // lacks one.
        attachments.removeAt(position)
        // 确保追加一个添加项
        ensureDefaultAttachment()
    }

    /* 构建保存路径 */
    fun buildFilePath(uri: Uri): String {
        // Example: a segment of 12345 becomes 12345.jpg, while photo.png is kept as it is. Two
        // uris with the same last segment map to the same file.
        val mediaId = uri.lastPathSegment!!
        var name = mediaId.substring(mediaId.lastIndexOf(File.separator) + 1)
        if (!name.contains("."))
            name = "$name.jpg"

        return "${UploadFileUtil.getFeedbackDirName()}${File.separator}$name"
    }
}
