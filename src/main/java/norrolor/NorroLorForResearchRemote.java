/*
 * Sending half of a Binder contract with five calls: subscribe and unsubscribe a NorroLorCallback
 * for an action, upload a byte payload with either a NorroLorCallback or a NorroLorDataCallback
 * for the outcome, and submit raw bytes. Stub supplies asInterface and getDefault, and its nested
 * proxy does the work. Each proxy method writes the interface token and its arguments and sends a
 * fixed code: unsubscribe 1, subscribe 2, uploadDataAsync 3, uploadData 4, submitData 5. It then
 * either rethrows the receiver's exception or, when the code went unhandled, repeats the call on
 * the static defaultImpl.
 */
package norrolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NorroLorForResearchRemote extends IInterface {
    void subscribe(String action, NorroLorCallback callback);
    void unsubscribe(String action, NorroLorCallback callback);
    void submitData(byte[] data) throws RemoteException;
    void uploadData(String action, byte[] data, NorroLorCallback callback);
    void uploadDataAsync(String action, byte[] data, NorroLorDataCallback norroLorDataCallback);

    public abstract class Stub extends Binder implements NorroLorForResearchRemote {
        public static NorroLorForResearchRemote getDefault() {
            return NorroLorForResearchRemoteProxy.defaultImpl;
        }

        public static NorroLorForResearchRemote asInterface(IBinder obj) {
            if (obj == null)
                return null;
            // Finds the local implementation when the binder was created in this process, which
            // avoids parceling altogether.
            IInterface iInterface = obj.queryLocalInterface("com.xiaomi.fit.fitness.sync.export.INorroLorForResearchRemote");
            if (iInterface != null && iInterface instanceof NorroLorForResearchRemote)
                return (NorroLorForResearchRemote)iInterface;
            // Any other non-null binder gets a fresh proxy, so two calls with the same binder
            // return two distinct proxy objects sharing that binder.
            return new NorroLorForResearchRemote.Stub.NorroLorForResearchRemoteProxy(obj);
        }

        public static class NorroLorForResearchRemoteProxy implements NorroLorForResearchRemote {
            /**
             * Null unless assigned. When set, every proxy method forwards its original arguments
             * here if transact returns false.
             */
            public static NorroLorForResearchRemote defaultImpl;

            public IBinder remote;

            public NorroLorForResearchRemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            public void subscribe(String action, NorroLorCallback callback) {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.INorroLorForResearchRemote");
                    parcel1.writeString(action);
                    // A null callback is sent as a null binder. A non-null one is sent as its
                    // asBinder, which for a proxy is the original remote binder, so the receiver
                    // can recognise the same callback on a later unsubscribe.
                    parcel1.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // The fallback applies only when the receiver left code 2 unhandled and a
                    // default is set. Otherwise readException rethrows anything the receiver
                    // recorded.
                    if (!this.remote.transact(2, parcel1, parcel2, 0) && NorroLorForResearchRemote.Stub.getDefault() != null) {
                        NorroLorForResearchRemote.Stub.getDefault().subscribe(action, callback);
                        return;
                    }
                    parcel2.readException();
                    return;
                } catch (RemoteException e) {
                    // RemoteException is rethrown unchecked because subscribe declares no
                    // exceptions.
                    throw sneakyThrow(e);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public void unsubscribe(String action, NorroLorCallback callback) {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.INorroLorForResearchRemote");
                    parcel1.writeString(action);
                    parcel1.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // unsubscribe uses code 1 and subscribe uses code 2. The receiver's table must
                    // use the same mapping, or the call reaches a different method.
                    if (!this.remote.transact(1, parcel1, parcel2,  0) && NorroLorForResearchRemote.Stub.getDefault() != null) {
                        NorroLorForResearchRemote.Stub.getDefault().unsubscribe(action, callback);
                        return;
                    }
                    parcel2.readException();
                    return;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public void uploadDataAsync(String action, byte[] data, NorroLorDataCallback norroLorDataCallback) {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.INorroLorForResearchRemote");
                    parcel1.writeString(action);
                    parcel1.writeByteArray(data);
                    // The payload is written before the callback binder. The receiver must read
                    // the string, the array and the binder in this order.
                    parcel1.writeStrongBinder((norroLorDataCallback != null) ? norroLorDataCallback.asBinder() : null);
                    if (!this.remote.transact(3, parcel1, parcel2, 0) && NorroLorForResearchRemote.Stub.getDefault() != null) {
                        // The default receives the same array and callback objects as the caller
                        // passed, not copies read back from the parcel.
                        NorroLorForResearchRemote.Stub.getDefault().uploadDataAsync(action, data, norroLorDataCallback);
                        return;
                    }
                    parcel2.readException();
                    return;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public void uploadData(String action, byte[] data, NorroLorCallback norroLorCallback) {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.INorroLorForResearchRemote");
                    parcel1.writeString(action);
                    parcel1.writeByteArray(data);
                    parcel1.writeStrongBinder((norroLorCallback != null) ? norroLorCallback.asBinder() : null);
                    // Same layout as uploadDataAsync, but with code 4 and a NorroLorCallback
                    // binder, so the receiver can tell the two upload paths apart only by the
                    // code.
                    if (!this.remote.transact(4, parcel1, parcel2,  0) && NorroLorForResearchRemote.Stub.getDefault() != null) {
                        NorroLorForResearchRemote.Stub.getDefault().uploadData(action, data, norroLorCallback);
                        return;
                    }
                    parcel2.readException();
                    return;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Declares RemoteException, so it has no catch block. Failures from transact or
             * readException reach the caller directly, while finally still recycles both parcels.
             */
            public void submitData(byte[] bytes) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.INorroLorForResearchRemote");
                    parcel1.writeByteArray(bytes);
                    if (!this.remote.transact(5, parcel1, parcel2, 0) && NorroLorForResearchRemote.Stub.getDefault() != null) {
                        NorroLorForResearchRemote.Stub.getDefault().submitData(bytes);
                        return;
                    }
                    parcel2.readException();
                    return;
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
                // The erased cast throws the caught exception unchanged. The declared return type
                // exists only so call sites can write throw.
                throw (T) thrown;
            }
        }
    }
}
