/*
 * Binder contract for a single callback, onReport, which carries one DailyBasicReportResponse or
 * null. The proxy flattens the response behind a presence flag and sends code 1. The Stub reads
 * the flag, rebuilds the response through its CREATOR and hands it to the subclass. asInterface
 * returns the local Stub for a same-process binder and a new proxy otherwise. The static
 * defaultImpl takes the call if the receiver leaves code 1 unhandled.
 */
package norrolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.fit.fitness.sync.export.data.DailyBasicReportResponse;

public interface ResearchHomeDataCallback extends IInterface {
    void onReport(DailyBasicReportResponse response) ;

    public static abstract class Stub extends Binder implements ResearchHomeDataCallback {
        public static ResearchHomeDataCallback getDefault() {
            return ResearchHomeDataCallbackProxy.defaultImpl;
        }

        public static ResearchHomeDataCallback asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iInterface = obj.queryLocalInterface("com.xiaomi.fit.fitness.sync.export.ResearchHomeDataCallback");
            // A binder from this process that was attached under the descriptor is returned
            // directly, skipping parceling.
            if (iInterface != null && iInterface instanceof ResearchHomeDataCallback)
                return (ResearchHomeDataCallback)iInterface;
            return new ResearchHomeDataCallback.Stub.ResearchHomeDataCallbackProxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Attaching the descriptor is what lets asInterface above find this object locally.
            this.attachInterface(this, "com.xiaomi.fit.fitness.sync.export.ResearchHomeDataCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every code except the descriptor query goes through dispatch. That query only writes
            // the descriptor string.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch(code) {
                    case 1:
                        data.enforceInterface("com.xiaomi.fit.fitness.sync.export.ResearchHomeDataCallback");
                        // A 0 flag delivers null to onReport. Any nonzero flag means the
                        // response's fields follow and are rebuilt by its CREATOR.
                        this.onReport(data.readInt() != 0 ? DailyBasicReportResponse.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.xiaomi.fit.fitness.sync.export.ResearchHomeDataCallback");
            return true;
        }

        public static class ResearchHomeDataCallbackProxy implements ResearchHomeDataCallback {
            /**
             * Null unless assigned. onReport forwards the original response object to it when
             * transact returns false.
             */
            public static ResearchHomeDataCallback defaultImpl;

            public IBinder remote;

            public ResearchHomeDataCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public void onReport(DailyBasicReportResponse response) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fit.fitness.sync.export.ResearchHomeDataCallback");
                    // The 1-or-0 marker precedes the response's fields. This is the layout Stub
                    // case 1 reads back.
                    if (response != null) {
                        data.writeInt(1);
                        response.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The default is used only when the receiver did not handle code 1 and a
                    // default exists. Otherwise readException rethrows the receiver's recorded
                    // exception.
                    if (!this.remote.transact(1, data, reply, 0) && ResearchHomeDataCallback.Stub.getDefault() != null) {
                        ResearchHomeDataCallback.Stub.getDefault().onReport(response);
                        return;
                    }
                    reply.readException();
                    return;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    // The parcels are recycled in finally, so they return to the pool on the
                    // normal path, the fallback path and the exception path alike.
                    reply.recycle();
                    data.recycle();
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
