/*
 * Binder interface with a Stub, which runs in the process that implements the listener, and a
 * Proxy, which marshals calls from the other side. Both sides use the same layout: the descriptor
 * token, the sid string, a 1 or 0 presence flag, then the parceled token when the flag is 1. Stub
 * and Proxy must change together, or the reads fall out of step with the writes.
 */
package app.login;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import account.token.AccessToken;

/**
 * Binder callback the host calls when the token of a sid changes, as transaction code 1.
 */
public interface TokenListenerRemote extends IInterface {
    void onTokenUpdated(String sid, AccessToken accessToken) throws RemoteException;

    public static abstract class Stub extends Binder implements TokenListenerRemote {
        public static final String DESCRIPTOR = "com.xiaomi.fitness.account.token.TokenListenerRemote";

        public Stub() {
            // Registering here lets queryLocalInterface return this object to callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static TokenListenerRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the real object is returned and called directly; otherwise a
            // Proxy wraps the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof TokenListenerRemote) {
                return (TokenListenerRemote) iin;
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
                    // Answers the framework's descriptor query.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // Throws SecurityException when the caller's interface token does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String sid = data.readString();
                    // A 0 flag means no token follows and the listener receives null.
                    AccessToken accessToken = data.readInt() != 0 ? AccessToken.CREATOR.createFromParcel(data) : null;
                    this.onTokenUpdated(sid, accessToken);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements TokenListenerRemote {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onTokenUpdated(String sid, AccessToken accessToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sid);
                    if (accessToken != null) {
                        data.writeInt(1);
                        accessToken.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes a blocking two-way call; readException then rethrows any
                    // exception the remote side wrote.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Runs even when transact throws, so both pooled parcels are always returned.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
