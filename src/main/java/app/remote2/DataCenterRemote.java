/*
 * Binder interface for saving sport record keys and daily record items under an id. Its Stub's
 * asInterface returns the local object when the binder's interface is found in this process, and
 * otherwise wraps the binder in Proxy2. Each proxy call writes the interface token and arguments
 * into a Parcel, calls transact with a fixed transaction code, then reads any exception and a
 * boolean from the reply. If transact returns false and a default implementation is set, the call
 * is handed to that implementation instead.
 */
package app.remote2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface DataCenterRemote extends IInterface {
    boolean saveRecords(String sid,List<SportRecordKey> sportRecordKeys);

    boolean saveRecordsWithTime(String sid, String type, long timeStamp, List<DailyRecordItemModel> list);

    public abstract static class Stub extends Binder implements DataCenterRemote {
        /**
         * Both sides must use the same descriptor: the proxy writes it as the interface token, and
         * asInterface queries by it.
         */
        private static final String DESCRIPTOR = "com.mi.fitness.ProjectDataCenterRemote";

        public static DataCenterRemote asInterface(IBinder binder) {
            if (binder == null)
                return null;

            // queryLocalInterface returns non-null only when an implementation is attached to this
            // binder in the same process, which lets calls skip parceling.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof DataCenterRemote))
                return (DataCenterRemote) iInterface;
            return new Proxy2(binder);
        }

        public static DataCenterRemote getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static class Proxy2 implements DataCenterRemote {
            /**
             * Static and null unless assigned. It is used only when transact reports that the call
             * was not handled.
             */
            public static DataCenterRemote defaultImpl;

            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public boolean saveRecords(String projectId, List<SportRecordKey> sportRecordKeys) {
                try {
                    boolean b;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DataCenterRemote.Stub.DESCRIPTOR);
                        data.writeString(projectId);
                        // The argument order must match what the receiving side reads: token, id
                        // string, then the typed list.
                        data.writeTypedList(sportRecordKeys);

                        // Transaction code 5 is used here and 4 by saveRecordsWithTime, so the
                        // receiving side must dispatch by the same numbers.
                        if (!remote.transact(5, data, reply, 0)
                                && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().saveRecords(projectId, sportRecordKeys);
                        }

                        // Rethrows any exception the remote side wrote before the boolean is read;
                        // a nonzero int reads as true.
                        reply.readException();
                        b = reply.readInt() != 0;
                    } finally {
                        // Both parcels are recycled even when the call returns early through the
                        // default implementation.
                        reply.recycle();
                        data.recycle();
                    }

                    return b;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public boolean saveRecordsWithTime(String projectId, String projectType, long timeStamp, List<DailyRecordItemModel> localData) {
                try {
                    boolean b;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DataCenterRemote.Stub.DESCRIPTOR);
                        data.writeString(projectId);
                        data.writeString(projectType);
                        data.writeLong(timeStamp);
                        data.writeTypedList(localData);

                        if (!remote.transact(4, data, reply, 0)
                                && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().saveRecordsWithTime(projectId, projectType, timeStamp, localData);
                        }
                        reply.readException();
                        b = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return b;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            // Rethrows a checked exception unchanged, since the interface methods declare none.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

    }

}
