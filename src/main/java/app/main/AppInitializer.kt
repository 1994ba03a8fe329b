/*
 * Holds the init entry point that MainComponent calls with the Application on its startup event.
 */
package app.main

import android.app.Application

class AppInitializer {

    fun init(context: Application) {
    }
}
