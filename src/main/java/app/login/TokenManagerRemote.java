/*
 * Binder contract for fetching a sid's token and registering a listener for that sid's token
 * changes. The Stub side unpacks each call and runs the implementation, then writes the
 * no-exception header and any result. The Proxy side writes the arguments in the same order the
 * Stub reads them, and reads the reply in the order the Stub writes it. Listeners cross as binders
 * and are rebuilt through TokenListenerRemote.Stub.asInterface, so callbacks go back over binder
 * when the listener lives in another process.
 */
package app.login;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import account.token.AccessToken;

/**
 * Binder contract of the host's token manager. getServiceToken travels as transaction code 1 and
 * registerTokenListener as 2.
 */
public interface TokenManagerRemote extends IInterface {
    /**
     * May return null; that travels as a 0 flag with no token.
     */
    AccessToken getServiceToken(String sid, boolean forceRefresh, int loginPolicy) throws RemoteException;

    void registerTokenListener(String sid, TokenListenerRemote listener) throws RemoteException;

    public static abstract class Stub extends Binder implements TokenManagerRemote {
        public static final String DESCRIPTOR = "com.xiaomi.fitness.account.token.TokenManagerRemote";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static TokenManagerRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder yields the implementation itself, skipping parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof TokenManagerRemote) {
                return (TokenManagerRemote) iin;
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
                    String sid = data.readString();
                    // Booleans travel as ints; any non-zero value reads as true.
                    boolean forceRefresh = data.readInt() != 0;
                    int loginPolicy = data.readInt();
                    AccessToken result = this.getServiceToken(sid, forceRefresh, loginPolicy);
                    // The exception header must come before the flag and token, because the proxy
                    // reads the header first.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    String sid = data.readString();
                    // A null binder gives a null listener; a binder from another process becomes a
                    // TokenListenerRemote Proxy.
                    TokenListenerRemote listener = TokenListenerRemote.Stub.asInterface(data.readStrongBinder());
                    this.registerTokenListener(sid, listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements TokenManagerRemote {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public AccessToken getServiceToken(String sid, boolean forceRefresh, int loginPolicy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sid);
                    // Written as 1 or 0 to match the stub's readInt() != 0.
                    data.writeInt(forceRefresh ? 1 : 0);
                    data.writeInt(loginPolicy);
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    // A flag of 1 means a token follows in the reply; 0 returns null.
                    return reply.readInt() != 0 ? AccessToken.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerTokenListener(String sid, TokenListenerRemote listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(sid);
                    // A null listener is sent as a null binder, which the stub turns back into
                    // null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
