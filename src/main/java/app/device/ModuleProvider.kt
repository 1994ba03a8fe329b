/*
 * Entry point that hands out one object per device feature; ModuleRegistry looks it up lazily
 * through EntryPoints.
 */
package app.device

interface ModuleProvider {
    fun reportFeature(): ReportFeature
    fun sleepTracker(): SleepTracker
    fun heartFeature(): HeartFeature
    fun stepsFeature(): StepsFeature
    fun pressureFeature(): PressureFeature
}
