/*
 * Process-wide registry that keeps one ConnectorCore per pool type and routes binder codes to
 * them; the type is the code divided by 1000. The companion exposes a lazily created singleton and
 * forwards getBinder to it. Binding starts through bindService or bindDefault, or after a launched
 * activity returns. Lookups and listeners then go through the connector chosen from the code.
 */
package app.remote

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import app.log.AppLogger
import app.util2.AppUtil
import com.xiaomi.fitness.service.JumpActivity
import java.util.concurrent.ConcurrentHashMap

class ServiceConnector {
    private val connectors = ConcurrentHashMap<Int, ConnectorCore>(16)
    companion object {

        private val instanceLazy: Lazy<ServiceConnector> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceConnector()
        }

        val instance: ServiceConnector
            @JvmName("instance") get() = instanceLazy.value

        fun getInstance(): ServiceConnector = instance

        private var inSameProcess: Boolean = false

        fun isSameProcess(): Boolean = inSameProcess

        fun getBinder(binderCode: Int, block: (IBinder?) -> Unit) {
            instance.getBinder(binderCode, block)
        }
    }

    fun bindService(context: Context, action: String, packageName: String? = null, type: Int = 0): Boolean {
        // A null or empty package falls back to the context's own package.
        val pkg = if (packageName.isNullOrEmpty()) context.packageName else packageName
        val connector = getConnectorCore(type)
        // An already connected connector returns true without running init or binding again.
        return if (connector.isConnected())
            true
        else {
            connector.init(context, action, pkg, type)
            connector.bindPoolService()
        }
    }

    fun getConnector(code: Int): ConnectorCore {
        return getConnectorCore(getPoolType(code))
    }

    fun bindDefault(context: Context, packageName: String, type: Int) {
        bindService(context, "mi.intent.action.DEFAULT", packageName, type)
    }

    /**
     * Synchronized so that the check-then-put creates at most one ConnectorCore per type, even
     * when two threads ask at once.
     */
    @Synchronized
    fun getConnectorCore(type: Int): ConnectorCore {
        var connector = connectors[type]
        return if (connector == null) {
            AppLogger.logVerbose("ServiceConnector", "Cannot find ConnectorCore with type($type), construct it")
            ConnectorCore().also { connectors[type] = it }
        } else
            connector
    }

    fun release(vararg types: Int) {

        // Removed connectors drop their listeners and unbind; a later lookup of the same type
        // creates a fresh connector that needs init again.
        types.forEach { type ->
            connectors.remove(type)?.apply {
                release()
            }
        }
    }

    fun launchJumpActivity(activity: FragmentActivity, action: String, pkg: String? = null, type: Int = 0) {
        @Suppress("NAME_SHADOWING") var pkg = pkg
        if (pkg.isNullOrEmpty()) {
            pkg = activity.packageName
        }
        // If the hard-coded package's version code is below 331000, the application's own package
        // is used instead.
        val versionCode = AppUtil.getPackageVersionCode("com.mi.health")
        if (versionCode < 331000) {
            pkg = AppUtil.getApplication().packageName
        }
        val intent = Intent()
        intent.setComponent(ComponentName(pkg!!, JumpActivity::class.java.getName()))

        (activity as? IntentResultLauncher)?.launch(intent) { _, _ ->
            AppLogger.logVerbose("ServiceConnector", "bind server after launch activity")
            // Binding starts only after the launched activity reports back, and only if the
            // activity implements IntentResultLauncher.
            bindService(activity.applicationContext, action, pkg, type) }
    }

    fun getPoolType(code: Int): Int {
        // Example: code 2005 gives type 2, code 999 gives type 0, and a code of 100000 or more
        // throws ArithmeticException.
        if (code >= 100000)
            throw ArithmeticException("Code cannot exceed 100000")
        return code / 1000
    }

    fun isConnected(type: Int = 0): Boolean {
        return getConnectorCore(type).isConnected()
    }

    fun addConnection(listener: ServiceConnection, binderCode: Int = 0) {
        getConnector(binderCode).addConnection(listener)
    }

    fun removeConnection(connection: ServiceConnection, binderCode: Int = 0) {
        getConnector(binderCode).removeConnection(connection)
    }

    fun getBinder(binderCode: Int, block: (IBinder?) -> Unit) {
        getConnector(binderCode).getBinder(binderCode, block)
    }

}
