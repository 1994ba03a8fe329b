package app.util2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.process.getApplication
import java.util.Locale

object DeviceConfig {

    /**
     * The maker in lower case, such as "xiaomi" or "huawei".
     */
    val brand: String
        get() = Build.MANUFACTURER.lowercase(Locale.ROOT)

    fun isLowEndDevice(): Boolean =
        (getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    /**
     * Background location is a permission of its own from Android 10, on devices with location.
     */
    fun isBackgroundLocationSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                getApplication().packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
}
