package startup

import account.AccountService
import account2.getAccountService
import android.app.Application
import app.log.AppLogger
import coil.Coil
import coil.ImageLoader
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import lifecycle.AppManager
import com.tencent.mmkv.MMKVLogLevel
import okhttp3.OkHttpClient
import prefs.PersonalizationPrefs

/**
 * Application initializer for managing app startup configuration
 */
class AppInitializer {

    /**
     * Initialize router functionality
     */
    fun initRouter(app: Application) {
        ARouter.openDebug()
        ARouter.init(app)
        addRouteTables()
        AppLogger.logVerboseDefault("ARouter initialization completed")
    }

    /**
     * ARouter finds the route roots (com.alibaba.android.arouter.routes) by scanning the APK's dex
     * files; the app's roots are loaded here by name as well, so paths resolve where no dex is
     * scanned. A root that is not in the build is skipped.
     */
    private fun addRouteTables() {
        for (root in ROUTE_ROOTS) {
            val groups = HashMap<String, Class<out IRouteGroup>>()
            try {
                (Class.forName(root).getConstructor().newInstance() as IRouteRoot).loadInto(groups)
            } catch (e: ClassNotFoundException) {
                AppLogger.logWarn("AppInitializer", "no route root $root")
            }
            groups.values.forEach { ARouter.getInstance().addRouteGroup(it.getConstructor().newInstance()) }
        }
    }

    /**
     * Build the configured shared instance from the application and install it globally
     */
    fun initHttpClient(app: Application) {
        Coil.setImageLoader(ImageLoader.Builder(app).callFactory(OkHttpClient()).build())
    }

    /**
     * Configure the account service and the app manager for this app
     */
    fun initMiotHealth(app: Application) {
        val accountService = AccountService.Companion
        // Fixed userId for this app; UserAgentInterceptor hashes it into every User-Agent.
        accountService.getAccountService().userId = "miothealth"
        AppManager.getInstance().init(app, "com.mi.research.main.MainActivity")
    }

    /**
     * Initialize storage and preferences
     */
    fun initStorage(app: Application) {
        // Storage is set up first, logging at LevelError, and PersonalizationPrefs is initialized
        // after it.
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        PersonalizationPrefs.init(app)
        // Enable debug logging
        AppLogger.setDebugEnabled(true)
    }

    private companion object {
        val ROUTE_ROOTS = arrayOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$mine",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$about"
        )
    }
}
