// Renamed coroutines class: stands for kotlinx.coroutines.Job.
package fn

typealias Job = kotlinx.coroutines.Job
