package startup

import android.app.Application
import component.ComponentBase

class AppBootComponent : ComponentBase<AppInitializer>() {
    // Runs the startup step selected by its method id
    override fun dispatch(appContext: Any, methodId: Int) {
        // Ids 2 to 5 each run one AppInitializer step; any other id throws. appContext must be an
        // Application, or the cast throws ClassCastException.
        when (methodId) {
            4 -> component().initHttpClient(appContext as Application)
            3 -> component().initMiotHealth(appContext as Application)
            2 -> component().initStorage(appContext as Application)
            5 -> component().initRouter(appContext as Application)
            else -> throw IllegalArgumentException("AppBootComponent:$methodId")
        }
    }

    // No methods are exposed by name
    override fun callMethod(appContext: Any, methodName: String, inputData: Any?): Any? {
        throw IllegalArgumentException("AppBootComponent:$methodName")
    }

    override fun createComponent(): AppInitializer {
        return AppInitializer()
    }
}
