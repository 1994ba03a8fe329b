/*
 * Binder plumbing for the host's product query. Proxy packs the caller's ProductFilter as a strong
 * binder and sends transaction 1. On the serving side, Stub turns that binder back into a
 * ProductFilter through ProductFilter.Stub.asInterface before calling queryProducts. Because the
 * filter crosses as a binder and not as data, the host's per-product filter calls reach back into
 * the caller's process through ProductFilter's own transaction. The reply holds an exception
 * header followed by the JSON string.
 */
package fitness.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the host's product list (pool code 502), one call as transaction code 1.
 */
public interface ProductInfoService extends IInterface {
    /**
     * The products that pass the filter, as a JSON array; a null filter keeps every product. The
     * host calls the filter once per product, with that product as JSON.
     */
    String queryProducts(ProductFilter filter) throws RemoteException;

    public static abstract class Stub extends Binder implements ProductInfoService {
        /**
         * Token written by Proxy and enforced by onTransact; both ends must use the same value or
         * every call is rejected.
         */
        public static final String DESCRIPTOR = "com.xiaomi.fitness.service.ProductInfoService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ProductInfoService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ProductInfoService) {
                return (ProductInfoService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder in the parcel becomes a null filter here, because asInterface
                    // returns null for null. A binder from this process comes back as the local
                    // object; any other binder comes back as a ProductFilter.Proxy.
                    String result = this.queryProducts(ProductFilter.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // writeString accepts null, so a null result from queryProducts reaches the
                    // caller as null through readString.
                    reply.writeString(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ProductInfoService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String queryProducts(ProductFilter filter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends a null binder when no filter is given; Stub maps that back to a null
                    // filter.
                    data.writeStrongBinder(filter != null ? filter.asBinder() : null);
                    // Flags 0 make this a blocking two-way call, so this thread waits until the
                    // host has finished, including its filter callbacks.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
