/*
 * Owns one binding to a pool service and passes its connection events on to registered
 * ServiceConnection listeners. init must supply the context, action and package before
 * bindPoolService or unbindService run, because those fields are lateinit. On connection, the
 * IBinderPool is stored, marked connected and linked to death. On death, listeners hear a
 * disconnect, the pool is dropped, and the service is unbound and bound again. Binder lookups go
 * through queryBinder on the stored pool, or straight to the local pool when running in the same
 * process.
 */
package app.remote

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import app.log.AppLogger
import java.util.concurrent.CopyOnWriteArrayList

class ConnectorCore {
    private var binderPool: IBinderPool? = null

    @Volatile
    private var connected: Boolean = false

    private var componentName: ComponentName? = null

    private lateinit var mContext: Context
    private lateinit var mAction: String
    private lateinit var mPackageName: String

    /**
     * In the same process there is no binding, so connected starts true and
     * ServiceConnector.bindService skips binding for this connector.
     */
    init {
        if (ServiceConnector.isSameProcess()) {
            connected = true
        }
    }

    private val connections = CopyOnWriteArrayList<ServiceConnection>()

    private val deathRecipient: Lazy<IBinder.DeathRecipient> = lazy {
        object : IBinder.DeathRecipient {
            override fun binderDied() {
                AppLogger.logVerboseDefault("binder died")
                binderPool?.asBinder()?.unlinkToDeath(this, 1)
                // Listeners are told before componentName is cleared, so they still receive the
                // dead service's name.
                connections.forEach { connection ->
                    connection.onServiceDisconnected(componentName)
                }
                binderPool = null
                componentName = null

                // Unbinds, then rebinds using the stored init values, with from_died as the logged
                // reason.
                unbindService()
                bindPoolService("from_died")
            }
        }
    }

    private val serviceConnection: Lazy<ServiceConnection> = lazy {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

                AppLogger.logVerboseDefault("device service has been connected.")
                binderPool = IBinderPool.Stub.asInterface(service)
                connected = true
                componentName = name

                try {
                    // If the pool has already died, this throws RemoteException, which is logged;
                    // the listeners below are still notified.
                    binderPool!!.asBinder().linkToDeath(deathRecipient.value, 1)
                } catch (e: RemoteException) {
                    AppLogger.logVerboseDefault("link to death error $e")
                    e.printStackTrace()
                }

                connections.forEach { connection ->
                    connection.onServiceConnected(name, service)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                AppLogger.logVerboseDefault("device service has been disconnected")
                // binderPool is kept here, so queryBinder may still call it and fall into its
                // RemoteException path.
                connected = false

                connections.forEach { connection ->
                    connection.onServiceDisconnected(name)
                }
            }
        }
    }

    fun getServiceConnectionInstance(): ServiceConnection {
        return serviceConnection.value
    }

    fun getDeathRecipientInstance(): IBinder.DeathRecipient {
        return deathRecipient.value
    }

    fun isConnected(): Boolean {
        return connected
    }

    fun addConnection(listener: ServiceConnection) {
        // A listener added while connected is called at once, and because it stays in the list it
        // is called again on each later reconnect.
        if (connected) {
            listener.onServiceConnected(componentName, binderPool?.asBinder())
        }
        connections.add(listener)
    }

    fun removeConnection(connection: ServiceConnection) {
        connections.remove(connection)
    }

    fun init(context: Context, action: String, pn: String, type: Int) {
        this.mContext = context
        this.mAction = action
        this.mPackageName = pn

    }

    fun bindPoolService(bindReason: String = "from_start"): Boolean {
        val intent = Intent()
        intent.setPackage(mPackageName)
        intent.setAction(mAction)
        intent.putExtra("version", 0)
        val flag = Context.BIND_AUTO_CREATE or
                Context.BIND_IMPORTANT
        // BIND_AUTO_CREATE starts the service if needed; the returned boolean is bindService's
        // result, not proof that the connection exists yet.
        return mContext.bindService(
            intent, getServiceConnectionInstance(), flag
        ).apply {
            AppLogger.logVerbose("ConnectorCore", "bindPoolService: ${bindReason}, action: ${mAction}, bind service ${this}")
        }
    }

    fun unbindService() {
        mContext.unbindService(getServiceConnectionInstance())
    }

    fun release() {
        connections.clear()
        unbindService()
    }

    fun queryBinder(binderRequest: BinderRequest): IBinder? {
        // Returns null when no pool is held or when the remote call throws RemoteException.
        var binder: IBinder? = null
        return try {
            if (binderPool == null) {
                AppLogger.logInfoDefault("mBinderPool is null")
                return null
            }
            binder = binderPool!!.getBinder(binderRequest)
            binder
        } catch (ex: RemoteException) {
            AppLogger.logErrorDefault("get binder exception", ex)
            binder
        }
    }

    fun getBinderAsync(request: BinderRequest, block: (IBinder?) -> Unit) {
        if (ServiceConnector.isSameProcess()) {
            val localPool = LocalBinderPool.localPool

            AppLogger.logVerboseDefault("create instance(${request.getBinderCode()}) in same process")
            block(localPool.getBinder(request))

        } else {
            // This listener is never removed, so block runs on the current connection and again
            // after every reconnect.
            addConnection(object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    AppLogger.logVerboseDefault("create instance(${request.getBinderCode()}) on service connected")
                    block(queryBinder(request))
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    AppLogger.logVerboseDefault("service disconnected")
                }

            })
        }
    }

    fun getBinder(binderCode:Int, block: (IBinder?) -> Unit) {
        getBinderAsync(BinderRequest(0,binderCode),block)
    }

}
