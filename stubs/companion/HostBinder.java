// Stand-in for the companion app's Binder plumbing: a served interface (token check, codes) and calls into the app's callbacks.
package companion;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

abstract class HostBinder extends Binder {
    static final String TAG = "CompanionStandIn";
    /** Callbacks into the app run here, one after another, like the companion's binder thread. */
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "companion-binder");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger PENDING = new AtomicInteger();

    private final String descriptor;

    HostBinder(String descriptor) {
        this.descriptor = descriptor;
    }

    /** Reads the arguments of code and writes the reply (after writeNoException); false for an unknown code. */
    abstract boolean answer(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        data.enforceInterface(descriptor);
        return answer(code, data, reply) || super.onTransact(code, data, reply, flags);
    }

    interface Args {
        void write(Parcel p);
    }

    static void post(Runnable r) {
        PENDING.incrementAndGet();
        THREAD.execute(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                Log.w(TAG, "callback failed", e);
            } finally {
                PENDING.decrementAndGet();
            }
        });
    }

    /** Waits until every posted callback has run (a test's way to let the companion catch up). */
    static void awaitIdle(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (PENDING.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A two-way call on a binder of the app, on the calling thread; the reply is handed to read (may be null). */
    static void call(IBinder target, String descriptor, int code, Args args, Args read) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            args.write(data);
            target.transact(code, data, reply, 0);
            reply.readException();
            if (read != null) read.write(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** A callback into the app, later, on the companion thread. */
    static void callback(IBinder target, String descriptor, int code, Args args) {
        if (target == null) return;
        post(() -> {
            try {
                call(target, descriptor, code, args, null);
            } catch (RemoteException e) {
                Log.w(TAG, "callback " + descriptor + "#" + code + " failed", e);
            }
        });
    }
}
