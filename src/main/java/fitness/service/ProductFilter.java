/*
 * Declares the per-product filter callback together with its Binder plumbing. Stub runs in the
 * process that implements filter: it unpacks the JSON string from transaction 1, calls filter, and
 * writes the answer back. Proxy runs in the calling process and does the matching packing and
 * unpacking. asInterface picks one of the two, so callers use ProductFilter the same way whether
 * the implementation is local or remote. Both sides must agree on the descriptor token and on the
 * order of writes: a string goes in, and an exception header followed by an int comes out.
 */
package fitness.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback the host calls once per product (transaction code 1) to ask whether the product,
 * given as JSON, is kept.
 */
public interface ProductFilter extends IInterface {
    boolean filter(String json) throws RemoteException;

    public static abstract class Stub extends Binder implements ProductFilter {
        /**
         * Interface token that Proxy writes first and onTransact checks with enforceInterface; a
         * peer built with a different value fails that check on every call.
         */
        public static final String DESCRIPTOR = "com.xiaomi.fitness.service.ProductFilter";

        public Stub() {
            // Registers this object as the local implementation for DESCRIPTOR, which is what lets
            // queryLocalInterface in asInterface return it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ProductFilter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder living in this process yields the object itself, so there is no parcel
            // marshalling; any other binder is remote and gets wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ProductFilter) {
                return (ProductFilter) iin;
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
                    // Throws SecurityException before reading the string when the caller's token
                    // differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.filter(data.readString());
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false; Proxy.filter
                    // treats any non-zero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ProductFilter {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean filter(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    this.mRemote.transact(1, data, reply, 0);
                    // Reads the exception header that Stub writes with writeNoException and
                    // rethrows any remote exception; it must come before readInt so reads follow
                    // the order of writes.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
