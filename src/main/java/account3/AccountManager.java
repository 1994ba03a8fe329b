/*
 * Declares an account service that can be called across process boundaries through Android Binder:
 * login state, logout, account details and an auth token. Callers get an instance from
 * Stub.asInterface, which returns the local implementation when the binder lives in the same
 * process and otherwise wraps it in Proxy2. Each proxy method writes the interface token, sends a
 * numbered transaction, checks the reply for a remote exception and then unpacks the result. If a
 * transaction reports failure and a default implementation is registered, the call is handed to
 * that implementation instead.
 */
package account3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountManager extends android.os.IInterface {

    public static abstract class Stub extends Binder implements AccountManager {
        /**
         * Returns null for a null binder; otherwise prefers a same-process object so calls skip
         * parceling, falling back to a new proxy around the remote binder.
         */
        public static AccountManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(Proxy2.DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof AccountManager)) {
                return (AccountManager) iInterface;
            }
            return new Proxy2(binder);
        }

        public static class Proxy2 implements AccountManager {
            /**
             * Fallback used by every proxy method when transact returns false; read through
             * Stub.getDefaultImpl.
             */
            public static AccountManager sDefaultImpl;
            public IBinder mRemote;
            /**
             * Written as the interface token on every request so the receiving side can check that
             * the call targets this interface.
             */
            public static final String DESCRIPTOR = "com.xiaomi.fitness.account.AccountManagerRemote";

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }


            @Override
            public boolean isLoggedIn() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean result = false;
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        // Transaction codes 1 to 4 identify isLoggedIn, logout, getAccountInfo and
                        // getToken, and the receiving side must use the same numbers; a false
                        // return with a default implementation present delegates the whole call.
                        if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().isLoggedIn();
                        }
                        reply.readException();
                        // The boolean comes back as an int, where any non-zero value means true.
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    } finally {
                        // Both parcels come from a pool, so they are recycled on every path,
                        // including early returns and exceptions.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void logout() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().logout();
                        } else {
                            // Runs when the transaction succeeded or no default implementation
                            // exists, so a remote failure still surfaces as an exception.
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }

            @Override
            public AccountCoreInfo getAccountInfo() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getAccountInfo();
                        }
                        reply.readException();
                        // A non-zero int flag means a parcelled AccountCoreInfo follows; zero
                        // means the remote side sent null.
                        return reply.readInt() != 0 ? AccountCoreInfo.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }

            @Override
            public String getToken() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getToken();
                        }
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw rethrow(e);
                }
            }

            // Rethrows a checked exception unchanged, since the interface methods declare none.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Reads the proxy's static fallback, which stays null until something assigns
         * sDefaultImpl.
         */
        public static AccountManager getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
    }
    boolean isLoggedIn();
    void logout();
    AccountCoreInfo getAccountInfo();
    String getToken();
}
