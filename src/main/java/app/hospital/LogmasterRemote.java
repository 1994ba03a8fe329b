/*
 * Defines a Binder call contract with a single call, flushLogs, which takes no arguments and
 * returns nothing. The Stub is the receiving side: a service subclasses it, and onTransact checks
 * the caller's interface token for code 1 before running flushLogs. The proxy is the sending side:
 * it writes the token, sends code 1 over the stored binder and rethrows any exception the receiver
 * wrote back. asInterface chooses between the two, returning the local object when caller and
 * service share a process.
 */
package app.hospital;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LogmasterRemote extends IInterface {
    void flushLogs();

    public static abstract class LogmasterRemoteStub extends Binder implements LogmasterRemote {
        public LogmasterRemoteStub() {
            // Registers this object under the descriptor, so queryLocalInterface on this binder
            // returns this instance instead of leading to a proxy.
            this.attachInterface(this, "com.mi.hospital.logmaster.LogmasterRemote");
        }

        public static LogmasterRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.mi.hospital.logmaster.LogmasterRemote");
                // A same-process binder yields the Stub itself, so calls run directly without
                // parceling. Any other binder is wrapped in a new proxy on each call to this
                // method.
                return iin != null && iin instanceof LogmasterRemote ? (LogmasterRemote)iin : new LogmasterRemote.LogmasterRemoteStub.LogmasterRemoteProxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every code except this one is dispatched to a method. This one only writes the
            // descriptor into the reply, so a peer can ask which interface the binder implements.
            if (code != 1598968902) {
                switch(code) {
                    case 1:
                        // enforceInterface throws when the token the caller wrote differs from
                        // this descriptor, so a mismatched client never reaches flushLogs.
                        data.enforceInterface("com.mi.hospital.logmaster.LogmasterRemote");
                        this.flushLogs();
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.mi.hospital.logmaster.LogmasterRemote");
                return true;
            }
        }

        public static LogmasterRemote getDefault() {
            return LogmasterRemote.LogmasterRemoteStub.LogmasterRemoteProxy.defaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public static class LogmasterRemoteProxy implements LogmasterRemote {
            public IBinder remote;
            /**
             * Shared by every proxy of this interface and null unless some caller assigns it. When
             * set, flushLogs is rerouted to it whenever the receiver leaves code 1 unhandled.
             */
            public static LogmasterRemote defaultImpl;

            public LogmasterRemoteProxy(IBinder remote) {
                this.remote = remote;
            }

            public void flushLogs() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.mi.hospital.logmaster.LogmasterRemote");
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    // transact returns false when the receiver did not handle the code. Only in
                    // that case, and only with a default set, does the call go to the default.
                    // Otherwise readException rethrows any exception the receiver recorded in the
                    // reply.
                    if (_status || LogmasterRemote.LogmasterRemoteStub.getDefault() == null) {
                        _reply.readException();
                        return;
                    }

                    LogmasterRemote.LogmasterRemoteStub.getDefault().flushLogs();
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public IBinder asBinder() {
                return this.remote;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original RemoteException is thrown
                // unchanged. The RuntimeException return type lets callers write throw
                // sneakyThrow(e) so the compiler sees that path end.
                throw (T) thrown;
            }
        }
    }
}
