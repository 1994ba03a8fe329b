package app.imagepipeline

import android.content.Context
import android.content.res.Configuration
import java.io.File

object ConfigurationUtils {
    /**
     * The part of a configuration that changes which resource image is loaded: the night mode.
     */
    fun configKey(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    fun getCacheDirectory(context: Context): File = context.cacheDir.apply { mkdirs() }
}
