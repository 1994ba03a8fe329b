/*
 * Decides whether the connected device's firmware supports a given research type.
 * queryResearchSupport suspends the caller, registers a SupportCheckCallback, and resumes with the
 * answer when that callback's onVersionUpdate delivers the firmware version. The callback walks
 * the projects in ProjectCache. For the project tied to the requested research type, it asks
 * isSupportedByModule whether a module entry matching the device model has a minimum version no
 * higher than the firmware version. That check uses compareVersions to compare the versions
 * numerically, part by part. The four support flags are Ref.BooleanRef objects created fresh for
 * each query, and the result is true when any of them was set.
 */
package app.firmware.version

import app.command.ipc.HealthDeviceApi
import app.command.ipc.getInstance
import app.log.AppLogger
import app.provider.ProviderContract
import com.mi.research.project.http.bean.Project
import command.callback.DeviceVersionInfoCallback
import device.research.DeviceInfoAccessor
import device.research.instance
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

object CommandVersionControl {

    /**
     * Accepts exactly three dot-separated digit groups, such as 1.2.3; strings like 1.2 or
     * 1.2.3-beta do not match.
     */
    private val VERSION_PATTERN = "^(\\d+)\\.(\\d+)\\.(\\d+)$"
    private const val TAG = "CommandVersionControl"

    /**
     * One instance is created per query; it holds that query's flags and the continuation that
     * onVersionUpdate resumes.
     */
    private class SupportCheckCallback(
        private val afSupport: Ref.BooleanRef,
        private val bpSupport: Ref.BooleanRef,
        private val osaSupport: Ref.BooleanRef,
        private val belvaViaSupport: Ref.BooleanRef,
        private val continuation: Continuation<Boolean>,
        private val researchType: Int,
        private val currentDeviceModel: ProviderContract?,
    ) : DeviceVersionInfoCallback.Stub() {

        override fun onVersionUpdate(version: String?) {
            // 按项目 ID 匹配对应的研究类型
            ProjectCache.projects.forEach {
                // Only projects with IDs 101, 102, 103 and 105 are examined, and each only for its
                // research type: 1, then 2 or 4, then 8, then 32. Types 2 and 4 both check project
                // 102 and set bpSupport. With an empty cache no flag changes, and the query
                // resumes with false.
                when (it.projectId) {
                    101 -> {
                        if (researchType == 1) {
                            afSupport.element =
                                isSupportedByModule(it, version, currentDeviceModel, 1)
                        }
                    }
                    102 -> {
                        if (researchType == 2 ||
                            researchType == 4) {
                            bpSupport.element =
                                isSupportedByModule(it, version, currentDeviceModel, 2)

                        }
                    }
                    103 -> {
                        if (researchType == 8) {
                            osaSupport.element =
                                isSupportedByModule(it, version, currentDeviceModel, 8)
                        }
                    }
                    105 -> {
                        if (researchType == 32) {
                            belvaViaSupport.element =
                                isSupportedByModule(it, version, currentDeviceModel, 32)
                        }
                    }
                }
            }
            AppLogger.logVerbose(
                TAG,
                "afSupport:${afSupport.element} , bpSupport:${bpSupport.element} , osaSupport:${osaSupport.element} , belvaViaSupport:${belvaViaSupport.element}"
            )
            // True when at least one flag is set; all flags start false, so the result stays false
            // unless a matching module passed. A second onVersionUpdate on the same callback would
            // resume the continuation again, which suspendCoroutine rejects with
            // IllegalStateException.
            continuation.resume(
                !(!afSupport.element
                        && !bpSupport.element
                        && !osaSupport.element
                        && !belvaViaSupport.element)
            )
        }

        /**
         * Does not resume the continuation, so only onVersionUpdate ends a pending query.
         */
        override fun onVersionInfo(version: String?) {

        }
    }

    /**
     * Returns 1 when latestVersion is newer, -1 when it is older and 0 when they are equal. It
     * also returns 0 when either argument is null or fails the pattern, so unparseable versions
     * count as equal. Parts compare as integers: latest 1.2.10 against current 1.10.0 ties on 1,
     * then 2 < 10 gives -1.
     */
    private fun compareVersions(latestVersion: String?, currentVersion: String?): Int {
        AppLogger.logVerbose(
            TAG,
            "compareFirmwareVersion2() called with: latestVersion = $latestVersion, currentVersion = $currentVersion"
        )

        if (latestVersion != null && currentVersion != null) {
            val pattern: Pattern = Pattern.compile(VERSION_PATTERN)
            val latestMatcher: Matcher = pattern.matcher(latestVersion)
            val curMatcher: Matcher = pattern.matcher(currentVersion)
            if (latestMatcher.matches() && curMatcher.matches()) {
                AppLogger.logVerbose(TAG, "compareFirmwareVersion2() called matched")
                for (i in 1..3) {
                    // A digit group too large for Int makes toInt throw NumberFormatException,
                    // which is not caught here.
                    val latestGroup: Int = latestMatcher.group(i).toInt()
                    val curGroup = curMatcher.group(i).toInt()
                    AppLogger.logVerbose(TAG, "compareFirmwareVersion2: latest:$latestGroup, current:$curGroup")
                    if (latestGroup > curGroup) {
                        return 1
                    }
                    if (latestGroup < curGroup) {
                        return -1
                    }
                }
                return 0
            } else {
                AppLogger.logVerbose(TAG, "firmware version not matched")
            }
        }
        return 0
    }

    /**
     *
     * @param currentDeviceModel 当前设备型号
     */
    private fun isSupportedByModule(
        projectInfo: Project, version: String?, currentDeviceModel: ProviderContract?,
        researchType: Int,
    ): Boolean {
        // Returns true for the first module whose moduleInfo equals the device model and whose
        // minVersion is not newer than the firmware; for example, minVersion 2.0.5 with firmware
        // 2.1.0 compares to -1 and passes. No matching module, a null version or null device info
        // gives false; researchType is only logged.
        for (it in projectInfo.deviceModulesList) {
            if (it.minVersion != null && version != null && currentDeviceModel?.getDeviceInfo()?.model?.equals(it.moduleInfo) == true) {
                val result = compareVersions(it.minVersion, version)
                if (result != 1) {
                    AppLogger.logVerbose(
                        TAG,
                        "minVersion:${it.minVersion} , version:$version , " +
                                "result:$result ," +
                                "curModel:${currentDeviceModel?.getDeviceInfo()?.model} , " +
                                "it.moduleInfo:${it.moduleInfo} , researchType:$researchType"
                    )
                    return true
                }
            }
        }
        return false
    }


    /**
     *
     * 查询并更新结果
     */
    suspend fun queryResearchSupport(
        researchType: Int
    ): Boolean {
        // Read once before suspending, so the callback compares against the device model current
        // at query time.
        val currentDeviceModel: ProviderContract? =
            DeviceInfoAccessor.instance.deviceInfo
        val afSupport: Ref.BooleanRef = Ref.BooleanRef()
        val bpSupport: Ref.BooleanRef = Ref.BooleanRef()
        val osaSupport: Ref.BooleanRef = Ref.BooleanRef()
        val belvaViaSupport: Ref.BooleanRef = Ref.BooleanRef()
        // The caller stays suspended until the registered callback's onVersionUpdate runs; nothing
        // here times out.
        return suspendCoroutine { continuation ->
            HealthDeviceApi.getInstance()
                .setResultCallback(
                    SupportCheckCallback(
                        afSupport, bpSupport, osaSupport, belvaViaSupport,
                        continuation, researchType, currentDeviceModel
                    )
                )
        }
    }
}
