/*
 * Resolves each device feature on first use. Each lazy below fetches ModuleProvider from the
 * application through EntryPoints, calls that feature's getter once and keeps the result. The
 * companion extension properties at the bottom only read those lazies, so callers write, for
 * example, SleepTracker.provideSleepTracker and get the same cached object on every read.
 */
package app.device

import app.process.getApplication
import di.EntryPoints

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads share a single lookup, and the
 * application must be reachable through getApplication when that first read happens.
 */
val reportFeatureLazy = lazy {
    EntryPoints.getFromContext(getApplication(), ModuleProvider::class.java).reportFeature()
}

val sleepTrackerLazy = lazy {
    EntryPoints.getFromContext(
        getApplication(),
        ModuleProvider::class.java
    ).sleepTracker()
}

val pressureFeatureLazy = lazy {
    EntryPoints.getFromContext(getApplication(), ModuleProvider::class.java).pressureFeature()
}

val stepsFeatureLazy = lazy {
    EntryPoints.getFromContext(getApplication(), ModuleProvider::class.java).stepsFeature()
}

val heartFeatureLazy = lazy {
    EntryPoints.getFromContext(getApplication(), ModuleProvider::class.java).heartFeature()
}

/**
 * Reading this property triggers the lookup on first access and returns the held instance
 * afterwards.
 */
val ReportFeature.Companion.provideReportFeature get() = reportFeatureLazy.value

val PressureFeature.Companion.providePressureFeature get() = pressureFeatureLazy.value

val SleepTracker.Companion.provideSleepTracker get() = sleepTrackerLazy.value

val HeartFeature.Companion.provideHeartFeature get() = heartFeatureLazy.value

val StepsFeature.Companion.provideStepsFeature get() = stepsFeatureLazy.value
