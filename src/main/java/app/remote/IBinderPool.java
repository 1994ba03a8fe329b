/*
 * Lets a client ask a pool for a service binder, and for its version, through one IBinder.
 * Stub.asInterface returns the local Stub when caller and pool share a process, and otherwise
 * wraps the binder in a Proxy. Proxy writes the interface token and the arguments into a pooled
 * Parcel and transacts. Stub.onTransact checks the token, reads the arguments in the same order,
 * calls the implementation and writes a no-exception status before the result, which Proxy reads
 * back in that order.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of a binder pool. getBinder travels as transaction code 1 and getVersion as 2;
 * the request is written as a presence int followed by the parcelable.
 */
public interface IBinderPool extends IInterface {
    IBinder getBinder(BinderRequest request) throws RemoteException;

    int getVersion() throws RemoteException;

    public static abstract class Stub extends Binder implements IBinderPool {
        public static final String DESCRIPTOR = "com.xiaomi.fitness.remote.IBinderPool";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it and asInterface skips the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBinderPool asInterface(IBinder obj) {
            // A null binder yields null, not a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IBinderPool) {
                return (IBinderPool) iin;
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
                    // Answers the framework's descriptor query without checking a token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // Throws SecurityException when the parcel's token is not DESCRIPTOR, so a
                    // parcel meant for another interface is rejected before any read.
                    data.enforceInterface(DESCRIPTOR);
                    BinderRequest request = data.readInt() != 0 ? BinderRequest.CREATOR.createFromParcel(data) : null;
                    IBinder result = this.getBinder(request);
                    // The status goes first because Proxy calls readException before
                    // readStrongBinder or readInt.
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getVersion();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default:
                    // Other codes fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IBinderPool {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public IBinder getBinder(BinderRequest request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote in place of the status, before
                    // any result is read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
