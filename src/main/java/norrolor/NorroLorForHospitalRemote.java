/*
 * Receiving half of a Binder contract with two calls. fetchData takes a name and a
 * NorroLorDataCallback binder for results, and submitData takes a byte array. onTransact verifies
 * the caller's token, decodes the arguments in the order they were written and invokes the
 * subclass's method, answering one special code with the descriptor string instead.
 */
package norrolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NorroLorForHospitalRemote extends IInterface {
    void fetchData(String s, NorroLorDataCallback norroLorDataCallback);

    void submitData(byte[] bytes) throws RemoteException;

    public static abstract class Stub extends Binder implements NorroLorForHospitalRemote {
        public Stub() {
            this.attachInterface(this, "com.xiaomi.fit.fitness.sync.export.INorroLorForHospitalRemote");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1598968902) {
                switch(code) {
                    case 1:
                        data.enforceInterface("com.xiaomi.fit.fitness.sync.export.INorroLorForHospitalRemote");
                        // The callback binder goes through NorroLorDataCallback.Stub.asInterface,
                        // so a null binder reaches fetchData as a null callback, and a remote one
                        // as a proxy.
                        this.fetchData(data.readString(), NorroLorDataCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.xiaomi.fit.fitness.sync.export.INorroLorForHospitalRemote");
                        // createByteArray returns the bytes exactly as the sender wrote them, or
                        // null when the sender wrote a null array.
                        this.submitData(data.createByteArray());
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes other than 1 and 2 are passed to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.xiaomi.fit.fitness.sync.export.INorroLorForHospitalRemote");
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
