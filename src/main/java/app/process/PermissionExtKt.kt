package app.process

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.log.AppLogger
import app.util2.SystemPropertyUtil
import androidx.core.content.ContextCompat
import permission.PermissionRequest
import com.permissionx.guolindev.PermissionX

/**
 * True when no permission is missing, so an empty argument list gives true.
 */
fun Context.hasAllPermissions(vararg permissions: String) =
    permissions.find {
        ContextCompat.checkSelfPermission(this, it) !=
                PackageManager.PERMISSION_GRANTED
    } == null

fun FragmentActivity.requestPermission(
    permission: String, description: String?,
    extension: StringCallbacksBuilder.() -> Unit
) {
    val builder = StringCallbacksBuilder()
    // The builder lambda runs before the request, so the callbacks are captured from the start.
    extension.invoke(builder)
    val granted: (String) -> Unit = builder.granted
    val denied: (String) -> Unit = builder.denied
    // The MIUI dialog is used only when it is supported and a non-empty description is given;
    // otherwise the PermissionX path is used.
    if (shouldUseMiuiPermission() && !description.isNullOrEmpty())
        PermissionRequest(this)
            .setPermission(permission, description)
            .request(MiuiSinglePermissionListener(granted, permission, denied))
    else PermissionX.init(this)
        .permissions(permission).request(
            SinglePermissionListener(granted, permission, denied)
        )
}

fun FragmentActivity.requestPermissions(
    permissions: Array<String>,
    descriptions: Array<String>?,
    extension: PermissionCallbacksBuilder.() -> Unit
) {
    val builder = PermissionCallbacksBuilder()
    extension.invoke(builder)
    val permission = permissions.copyOf()
    val allGranted = builder.onAllGranted
    val deniedList = builder.onDenied
    // Descriptions are paired with permissions by index, so the MIUI path needs one description
    // per permission. Any other case falls back to PermissionX.
    if (shouldUseMiuiPermission()
        && descriptions != null && permission.size == descriptions.size
    ) PermissionRequest(this)
        .setPermissions(permission.toList(), descriptions.toList())
        .request(MiuiPermissionListener(allGranted, deniedList))
    else PermissionX.init(this)
        .permissions(*permission.copyOf())
        .request(DefaultPermissionListener(allGranted, deniedList))
}

// The MIUI permission dialog is only used by the health app on a non-global MIUI 12+ ROM running Android Q or later
fun shouldUseMiuiPermission(): Boolean {
    val isHealthApp = getApplication().packageName.run {
        TextUtils.equals(this, "com.mi.health")
    }
    val miRom = SystemPropertyUtil.isMiui
    val globalMiuiRom = SystemPropertyUtil.isGlobalRom
    val buildVersion = Build.VERSION.SDK_INT
    val preBuildGreater29 = buildVersion >= Build.VERSION_CODES.Q
    val miuiRomVersion: Int = SystemPropertyUtil.miuiRomVersion
    val supportMiuiPermissionEnable =
        isHealthApp && miRom && !globalMiuiRom && preBuildGreater29 &&
                miuiRomVersion >= 12
    // The check runs again on every call and logs each input.
    AppLogger.logVerbose(
        "PermissionExt",
        "supportMiuiPermissionEnable:$supportMiuiPermissionEnable , package name:${getApplication().packageName} " +
                ",miRom:$miRom ,globalMiuiRom:$globalMiuiRom ,buildVersion:$buildVersion ,miuiRomVersion:$miuiRomVersion"
    )
    return supportMiuiPermissionEnable
}
