/*
 * Receiving half of a Binder contract with four calls: subscribing a callback to an action,
 * transforming a byte array, handing over a file descriptor with a callback, and registering a
 * report callback. onTransact checks the token, reads each call's arguments from the parcel in a
 * fixed order, runs the subclass's method and writes a no-exception marker to the reply. Callback
 * binders in the parcel are turned into NorroLorCallback or ResearchHomeDataCallback objects
 * through their asInterface, so each may arrive as a local object, a proxy or null.
 */
package norrolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface DataHandlerForResearchRemote extends IInterface {
    byte[] processData(String s, boolean flag, byte[] data);

    void sendFile(String s, ParcelFileDescriptor fD, NorroLorCallback norroLorCallback)
            throws RemoteException;

    void subscribe(String action, NorroLorCallback callback);

    void registerCallback(ResearchHomeDataCallback callback);

    public abstract class Stub extends Binder implements DataHandlerForResearchRemote {
        public Stub() {
            attachInterface(this, "com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote");
                return true;
            }
            switch (code) {
                case 1:
                    data.enforceInterface("com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote");
                    // The arguments are read as a string, then a binder. A sender must write them
                    // in that same order, or the binder read would misalign.
                    subscribe(data.readString(), NorroLorCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote");
                    // The arguments are read as a string, an int flag and a byte array. Any
                    // nonzero int means true: 1 gives true and 0 gives false. The result array
                    // follows the no-exception marker, so a client must call readException before
                    // createByteArray.
                    byte[] result = processData(data.readString(), (data.readInt() != 0), data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                case 3:
                    data.enforceInterface("com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote");
                    // A leading int of 0 means no descriptor follows, and sendFile receives null.
                    // Any other value means a ParcelFileDescriptor comes next and is rebuilt from
                    // the parcel before the callback binder is read.
                    sendFile(data.readString(), (data.readInt() != 0) ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null, NorroLorCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote");
                    registerCallback(ResearchHomeDataCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            // Codes other than 1 to 4 fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
