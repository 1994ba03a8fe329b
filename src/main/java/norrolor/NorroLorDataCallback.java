/*
 * Binder contract for a callback that reports an outcome in three ways: completion for a name, a
 * file delivered as a descriptor, or an integer error. The Stub maps code 1 to onComplete, 2 to
 * onFile and 3 to onError. The proxy writes matching parcels and sends them over the stored
 * binder. This proxy has no default fallback: it sends each call and then reads the reply for an
 * exception, whatever transact returns.
 */
package norrolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface NorroLorDataCallback extends IInterface {
    void onFile(String s, ParcelFileDescriptor parcelFileDescriptor) throws RemoteException;

    void onError(String s, int error);

    void onComplete(String s);

    public static abstract class Stub extends Binder implements NorroLorDataCallback {

        public Stub() {
            // Attaching the descriptor lets asInterface recognise this object when caller and
            // receiver share a process.
            this.attachInterface(this, "com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
        }

        public static NorroLorDataCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                // A null binder yields null. A local Stub is returned as is, and a remote binder
                // is wrapped in a new proxy.
                return iin != null && iin instanceof NorroLorDataCallback ? (NorroLorDataCallback)iin : new NorroLorDataCallback.Stub.NorroLorDataCallbackProxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only this one code skips dispatch and answers with the descriptor string.
            if (code != 1598968902) {
                switch(code) {
                    case 1:
                        data.enforceInterface("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                        this.onComplete(data.readString());
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                        // A nonzero int means a ParcelFileDescriptor follows; 0 means onFile
                        // receives null. This matches the 1-or-0 flag the proxy writes before the
                        // descriptor.
                        this.onFile(data.readString(), data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                        this.onError(data.readString(), data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Holds the binder given at construction and returns it from asBinder. Passing this proxy
         * into another parcel therefore sends the original remote binder, not a new one.
         */
        public static class NorroLorDataCallbackProxy implements NorroLorDataCallback {
            public IBinder remote;

            public NorroLorDataCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onFile(String s, ParcelFileDescriptor parcelFileDescriptor) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                    parcel1.writeString(s);
                    // Writes 1 followed by the descriptor, or 0 alone for null. This is the layout
                    // Stub case 2 reads before it either rebuilds the descriptor or passes null.
                    if (parcelFileDescriptor != null) {
                        parcel1.writeInt(1);
                        parcelFileDescriptor.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    // The boolean from transact is not examined. The call relies on readException
                    // to raise any exception the receiver recorded.
                    this.remote.transact(2, parcel1, parcel2, 0);
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public void onError(String s, int error) {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                    parcel1.writeString(s);
                    parcel1.writeInt(error);
                    this.remote.transact(3, parcel1, parcel2, 0);
                    parcel2.readException();
                } catch (RemoteException e) {
                    // RemoteException is rethrown unchecked because onError declares no
                    // exceptions. The finally block still returns both parcels to the pool.
                    throw sneakyThrow(e);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public void onComplete(String s) {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback");
                    parcel1.writeString(s);
                    // Code 1 is the one the Stub maps to onComplete. The codes here and in
                    // onTransact must stay paired.
                    this.remote.transact(1, parcel1, parcel2, 0);
                    parcel2.readException();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
