/*
 * Forwards numbered startup events to the AppInitializer that createInstance builds, passing the
 * context on as an Application. Ids 2 to 5 each run one init step, and any other id throws. Calls
 * by method name are not supported.
 */
package startup

import android.app.Application
import component.ComponentBase

class AppBootComponent : ComponentBase<AppInitializer>() {
    // Runs the startup step selected by its method id
    override fun onEvent(appContext: Any, methodId: Int) {
        when (methodId) {
            // The cast throws ClassCastException when appContext is not an Application, before
            // that init step runs.
            4 -> instance.initHttpClient(appContext as Application)
            3 -> instance.initMiotHealth(appContext as Application)
            2 -> instance.initStorage(appContext as Application)
            5 -> instance.initRouter(appContext as Application)
            else -> throw IllegalArgumentException("AppBootComponent:$methodId")
        }
    }

    // No methods are exposed by name
    override fun onCall(appContext: Any, methodName: String, inputData: Any?): Any? {
        throw IllegalArgumentException("AppBootComponent:$methodName")
    }

    override fun createInstance(): AppInitializer {
        return AppInitializer()
    }
}
