/*
 * Loads a TensorFlow Lite model from the app's assets into an interpreter and releases it again on
 * close. initialize stores the context and callback, then calls loadModel, which maps the asset
 * with mapModelFile and builds a four-thread Interpreter. The initialized flag makes repeat loads
 * return early until close clears it. Any exception while loading is caught and printed in
 * initialize, so a failed load leaves initialized false and interpreter null. The companion
 * executor runs submitted commands one at a time on a single background HandlerThread.
 */
package com.mi.algorithm

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.os.Handler
import android.os.HandlerThread
import app.log.FitnessLog
import org.tensorflow.lite.Interpreter
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.Executor

class SleepClassifier {

    private var initialized = false
    private var interpreter: Interpreter? = null
    private lateinit var context: Context
    private var callback: ClassifierCallback? = null


    fun initialize(context: Context, onMiClassifierCallBack: ClassifierCallback) {
        this.context = context
        this.callback = onMiClassifierCallBack
        // Any Exception is caught here, not only IOException, so a missing asset or a rejected
        // model never reaches the caller.
        try {
            loadModel()
        } catch (ioException: Exception) {
            ioException.printStackTrace()
        }

    }


    /**
     * Requires initialize to have set context first, since a lateinit read before assignment
     * throws.
     */
    fun loadModel() {
        if (initialized) {
            FitnessLog.verbose("MiSleepClassifier", "isInitialized")
            return
        }
        // The model is mapped straight from the asset, so openFd only works if the asset is stored
        // uncompressed in the APK.
        val assetManager = context.assets
        val modelFile = mapModelFile(assetManager, "mi_stage_model_0_1_1.tflite")
        val options = Interpreter.Options().setNumThreads(4)
        val interpreter = Interpreter(modelFile, options)
        this.interpreter = interpreter
        initialized = true
    }

    @Throws(IOException::class)
    fun mapModelFile(
        assetManager: AssetManager,
        filename: String
    ): ByteBuffer {
        val fileDescriptor: AssetFileDescriptor = assetManager.openFd(filename)
        fileDescriptor.use {
            val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
            inputStream.use {
                val fileChannel: FileChannel = inputStream.channel
                // The descriptor points into the whole APK, so the model bytes start at
                // startOffset and run for declaredLength bytes, not from byte zero.
                val startOffset: Long = fileDescriptor.startOffset
                val declaredLength: Long = fileDescriptor.declaredLength
                // The mapping stays valid after the stream and descriptor are closed by use, which
                // is why returning from inside both blocks is fine.
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    }

    interface ClassifierCallback

    fun close() {
        FitnessLog.verbose("MiSleepClassifier", "close: isInitialized = $initialized")
        // Repeated calls only log once the interpreter has been released.
        if (initialized) {
            interpreter?.close()
            interpreter = null
            initialized = false
        }
        return
    }


    companion object {
        val executor: Executor = run {
            val mMsgHandlerThread = HandlerThread("relayService").also {
                it.start()
            }

            // Every command gets a new Handler on the same looper, so commands still run in the
            // order they were posted.
            Executor { command ->
                Handler(mMsgHandlerThread.looper).post(
                    command
                )
            }
        }
    }
}
