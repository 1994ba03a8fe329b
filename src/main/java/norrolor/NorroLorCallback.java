/*
 * Binder contract for a callback that receives either a named byte payload (onData, code 1) or a
 * named integer status (onStatus, code 2). The Stub decodes these codes and dispatches them to a
 * subclass. The proxy encodes the same arguments in the same order and sends them to a remote
 * binder. asInterface chooses between a local Stub and a new proxy. The static defaultImpl acts as
 * a fallback target when the remote side leaves a code unhandled.
 */
package norrolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NorroLorCallback extends IInterface {
    void onData(String s, byte[] data);

    void onStatus(String s, int status) throws RemoteException;

    public static abstract class Stub extends Binder implements NorroLorCallback {
        public Stub() {
            attachInterface(this, "com.xiaomi.fit.fitness.sync.export.NorroLorCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.xiaomi.fit.fitness.sync.export.NorroLorCallback");
                return true;
            }
            switch (code) {
                case 1:
                    data.enforceInterface("com.xiaomi.fit.fitness.sync.export.NorroLorCallback");
                    // Reads the string, then the byte array, matching the order the proxy writes
                    // them. Swapping either side would misalign every later read.
                    onData(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.xiaomi.fit.fitness.sync.export.NorroLorCallback");
                    onStatus(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class NorroLorCallbackProxy implements NorroLorCallback {
            /**
             * Null unless assigned. getDefault returns it, and both proxy methods forward to it
             * when transact reports the code as unhandled.
             */
            public static NorroLorCallback defaultImpl;
            public IBinder remote;

            public NorroLorCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public void onData(String action, byte[] data) {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.NorroLorCallback");
                    parcel1.writeString(action);
                    parcel1.writeByteArray(data);
                    // The fallback runs only when transact returns false and a default exists. In
                    // every other case readException surfaces any exception written by the
                    // receiver.
                    if (!this.remote.transact(1, parcel1, parcel2, 0) && NorroLorCallback.Stub.getDefault() != null) {
                        NorroLorCallback.Stub.getDefault().onData(action, data);
                        return;
                    }
                    parcel2.readException();
                    return;
                } catch (RemoteException e) {
                    // The RemoteException is rethrown unchecked because onData declares no
                    // exceptions.
                    throw sneakyThrow(e);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * onStatus declares RemoteException, so unlike onData it has no catch and lets
             * failures from transact or readException reach the caller. The finally block still
             * recycles both parcels.
             */
            @Override
            public void onStatus(String action, int status) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.NorroLorCallback");
                    parcel1.writeString(action);
                    parcel1.writeInt(status);
                    if (!this.remote.transact(2, parcel1, parcel2, 0) && NorroLorCallback.Stub.getDefault() != null) {
                        NorroLorCallback.Stub.getDefault().onStatus(action, status);
                        return;
                    }
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public static NorroLorCallback getDefault() {
            return NorroLorCallback.Stub.NorroLorCallbackProxy.defaultImpl;
        }

        public static NorroLorCallback asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iInterface = obj.queryLocalInterface("com.xiaomi.fit.fitness.sync.export.NorroLorCallback");
            // A null binder gives null. A binder living in this process returns the Stub itself,
            // and any other binder is wrapped in a new proxy.
            return (iInterface != null && iInterface instanceof NorroLorCallback) ? (NorroLorCallback)iInterface : new NorroLorCallback.Stub.NorroLorCallbackProxy(obj);
        }
    }
}
