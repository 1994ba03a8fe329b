/*
 * Runs a bundled TensorFlow Lite model that scores each row of a feature sequence against
 * NUM_CALSSES classes. initialize stores the context and callback, then calls loadModel, which
 * maps the model asset through mapModelFile and builds the interpreter once. classify queues each
 * inference job on a single background thread that every instance shares, so jobs run in
 * submission order and the callback fires on that thread. close frees the interpreter so that a
 * later loadModel can build it again.
 */
package com.xiaomi.fit.fitness.sleep.algo.stage

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.HandlerThread
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.Executor
import log2.FitnessLog
import org.tensorflow.lite.Interpreter

class SleepStageClassifier {

    private lateinit var context: Context
    private var interpreter: Interpreter? = null
    private lateinit var callback: ClassifierCallback
    /**
     * Stops loadModel from building a second interpreter and stops close from closing when nothing
     * is loaded; close resets it to false.
     */
    private var initialized = false


    fun close() {
        FitnessLog.logWarn(TAG, "close: isInitialized = $initialized")

        if (initialized) {
            interpreter?.close()
            interpreter = null
            initialized = false
        }
    }

    fun initialize(context: Context, onMiClassifierCallBack: ClassifierCallback) {
        this.context = context
        callback = onMiClassifierCallBack
        // A failed load is only printed, which leaves initialized false and interpreter null.
        try {
            loadModel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun loadModel() {
        if (initialized) {
            FitnessLog.logWarn(TAG, "isInitialized")
            return
        }
        // context is lateinit, so calling loadModel before initialize throws.
        val assetManager = context.assets
        val byteBuffer =
            mapModelFile(
                assetManager,
                "mi_stage_model_0_1_1.tflite"
            )
        // The options are built but not handed to the interpreter
        Interpreter.Options().setNumThreads(4)
        interpreter = Interpreter(byteBuffer)
        initialized = true
    }

    @Throws(IOException::class)
    fun mapModelFile(assetManager: AssetManager, filename: String): ByteBuffer {
        val fileDescriptor = assetManager.openFd(filename)
        val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
        val fileChannel: FileChannel = inputStream.channel
        val startOffset = fileDescriptor.startOffset
        val declaredLength = fileDescriptor.declaredLength
        // The descriptor and the stream are both closed once the mapping exists, and a mapping
        // stays valid after its channel closes. Only the asset's own offset and length inside the
        // package are mapped.
        return fileDescriptor.use {
            inputStream.use {
                fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    }

    fun classify(data: Array<FloatArray>) {
        executor.execute {
            // The model takes a batch of one, so features is [1][rows][width of the first row] and
            // output is [1][rows][NUM_CALSSES]. For example, 3 rows of 5 values give a 1x3x5 input
            // and a 1x3x4 output. The input needs at least one row, and no row may be longer than
            // the first.
            val output = Array(1) { Array(data.size) { FloatArray(NUM_CALSSES) } }
            val features = Array(1) { Array(data.size) { FloatArray(data[0].size) } }
            for (i in data.indices) {
                for (j in data[i].indices)
                    features[0][i][j] = data[i][j]
            }

            // If no interpreter was loaded, this throws on the worker thread.
            interpreter!!.run(features, output)

            val finalOutput = Array(data.size) { FloatArray(NUM_CALSSES) }

            for (i in output[0].indices) {
                for( j in output[0][0].indices) {
                    finalOutput[i][j] = output[0][i][j]
                }
            }
            // The callback runs on the relayService thread and gets one row of NUM_CALSSES scores
            // for each input row.
            callback.onResult(finalOutput)
        }
    }

    fun interface ClassifierCallback {
        fun onResult(result: Array<FloatArray>)
    }

    companion object {
        private fun postToThread(
            relay: HandlerThread,
            r: Runnable
        ) {
            Handler(relay.looper).post(r)
        }

        private val executor: Executor

        const val TAG = "MiSleepClassifier"
        private const val NUM_CALSSES = 4
        /**
         * The thread starts once, when the companion is first used, and executor posts each
         * command to that thread's looper.
         */
        init {
            val handlerThread: HandlerThread = HandlerThread("relayService")
            handlerThread.start()
            executor = Executor { command ->
                postToThread(
                    handlerThread, command
                )
            }
        }
    }
}
