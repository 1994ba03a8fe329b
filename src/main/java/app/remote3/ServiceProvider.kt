/*
 * Entry-point interface that the DI lookup uses to obtain the RemoteService.
 */
package app.remote3

interface ServiceProvider {
    fun getService2(): RemoteService;
}
