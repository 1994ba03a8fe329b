/*
 * Handles component events: code 2 casts the context to Application and passes it to
 * AppInitializer.init, any other code throws IllegalArgumentException naming the code, and every
 * method call throws naming the method.
 */
package app.main

import android.app.Application
import component.ComponentBase

class MainComponent : ComponentBase<AppInitializer>() {

    override fun createInstance(): AppInitializer = AppInitializer()

    override fun onEvent(context: Any, code: Int) {
        if (code == 2) {
            instance.init(context as Application)
        } else {
            throw IllegalArgumentException("MainComponent:$code")
        }
    }

    override fun onCall(context: Any, methodName: String, params: Any?): Any {
        throw IllegalArgumentException("MainComponent:$methodName")
    }
}
