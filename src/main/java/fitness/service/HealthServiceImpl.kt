/*
 * Connects through ServiceConnector. If the target package is installed, an activity context
 * launches a jump activity and any other context binds through its application context. A default
 * binding for the caller's own package follows in every case, and unbind releases the connector.
 */
package fitness.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.log.AppLogger
import app.remote.ServiceConnector
import app.util2.AppUtil

class HealthServiceImpl : HealthService {

    override fun init(context: Context) {
        AppLogger.logVerboseDefault("init and bind service")
        if (AppUtil.isPackageInstalled(context, "com.mi.health")) {
            if (context is FragmentActivity) {
                ServiceConnector.getInstance().launchJumpActivity(
                    context,
                    "fitness.intent.action.DEVICE",
                    "com.mi.health"
                )
            } else {
                ServiceConnector.getInstance().bindService(
                    context.applicationContext,
                    "fitness.intent.action.DEVICE",
                    "com.mi.health"
                )
            }
        }
        ServiceConnector.getInstance().bindDefault(context, context.packageName, 20)
    }

    override fun unbind(context: Context) {
        ServiceConnector.getInstance().release()
    }
}
