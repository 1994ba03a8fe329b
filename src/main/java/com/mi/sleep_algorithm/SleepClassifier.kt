/*
 * Loads a TensorFlow Lite model bundled in the app assets into an Interpreter and releases it
 * again. initialize stores the context and callback, then calls loadModel, which memory-maps the
 * asset through loadModelBuffer and builds an Interpreter that uses four threads. The initialized
 * flag turns repeat loads into no-ops and lets close release the interpreter only once. Exceptions
 * thrown while loading are printed and swallowed, which leaves the classifier uninitialized with a
 * null interpreter. A shared companion executor runs commands on one background handler thread.
 */
package com.mi.sleep_algorithm

import android.content.Context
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

/**
 * describe：睡眠分期算法的kotlin实现
 */
class SleepClassifier {
    private var interpreter: Interpreter? = null

    private var initialized: Boolean = false

    /**
     * Must be set by initialize before loadModel runs; otherwise reading context.assets throws
     * because the lateinit field is still unset.
     */
    private lateinit var context: Context

    private var callback: ClassifierCallback? = null


    interface ClassifierCallback

    fun close() {
        FitnessLog.verbose(TAG, "close: isInitialized = $initialized")
        if (initialized) {
            interpreter?.close()
            interpreter = null
            initialized = false
        }
    }

    fun initialize(context: Context, callback: ClassifierCallback) {
        this.context = context
        this.callback = callback
        try {
            loadModel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun loadModel() {
        if (initialized) {
            FitnessLog.verbose(TAG, "isInitialized")
            return
        }
        val options = Interpreter.Options().apply {
            setNumThreads(4)
        }
        val assetManager: AssetManager = context.assets
        val model: ByteBuffer = loadModelBuffer(assetManager, "mi_stage_model_0_1_1.tflite")
        interpreter = Interpreter(model, options)
        initialized = true
    }

    @Throws(IOException::class)
    fun loadModelBuffer(assetManager: AssetManager, modelPath: String): ByteBuffer {
        val fileDescriptor = assetManager.openFd(modelPath)

        val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
        try {
            val fileChannel = inputStream.channel
            val startOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength
            // The mapping stays usable after the stream and descriptor are closed in the finally
            // block, because a mapped buffer does not depend on the channel staying open.
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        } finally {
            inputStream.close()
            fileDescriptor.close()
        }
    }

    companion object {
        private const val TAG = "MiSleepClassifier"

        /**
         * One HandlerThread starts when the companion object is first loaded. Every command is
         * posted to that thread's looper, so commands posted from one thread run in order on it.
         */
        var executor: Executor = HandlerThread("relayService").apply {
            start()
        }.let { Executor { command -> Handler(it.looper).post(command) } }
    }
}
