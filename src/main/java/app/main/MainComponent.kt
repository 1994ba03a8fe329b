package app.main

import android.app.Application
import app.component.ComponentBase

class MainComponent : ComponentBase<AppInitializer>() {

    override fun createComponent(): AppInitializer = AppInitializer()

    /**
     * Only code 2 is handled, and context must then be an Application. Any other code throws.
     */
    override fun onAction(context: Any, code: Int) {
        if (code == 2) {
            componentRef.init(context as Application)
        } else {
            throw IllegalArgumentException("MainComponent:$code")
        }
    }

    /**
     * No named methods are supported; every call throws.
     */
    override fun invoke(context: Any, methodName: String, params: Any?): Any {
        throw IllegalArgumentException("MainComponent:$methodName")
    }
}
