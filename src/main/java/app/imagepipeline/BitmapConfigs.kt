package app.imagepipeline

import android.graphics.Bitmap
import android.os.Build

object BitmapConfigs {
    /**
     * A config the output can be drawn with: a missing or hardware config becomes ARGB_8888.
     */
    fun getConfig(bitmap: Bitmap): Bitmap.Config {
        val config = bitmap.config
        return if (config == null ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE)
        ) Bitmap.Config.ARGB_8888 else config
    }
}
