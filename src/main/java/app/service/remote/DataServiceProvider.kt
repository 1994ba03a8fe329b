/*
 * Functional interface that supplies the DataService that ServiceExt looks up through EntryPoints.
 */
package app.service.remote

fun interface DataServiceProvider {
    fun getDataService(): DataService
}
