/*
 * Both ends of the binder call. Stub runs in the serving process: it checks the interface token,
 * turns each transaction code into a call on the implementation, and writes the no-exception
 * marker and then the result to the reply. Proxy runs in the caller: it writes the token and
 * arguments, sends the matching code and reads the reply in the same order. asInterface returns
 * the local object within the same process and a Proxy otherwise. A nullable parcelable travels as
 * an int flag, 1 or 0, followed by its data.
 */
package fitness.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.fitness.device.manager.bean.Device;
import com.xiaomi.fitness.device.manager.bean.DeviceInfo;

/**
 * Binder contract of the host's device info service (pool code 501). Transactions 1 to 4 follow
 * the declaration order: getRemoteDevice, isConnected, queryDeviceModel, isBoundDevice.
 */
public interface DeviceInfoService extends IInterface {
    /** The current device, or null when none is bound. */
    DeviceInfo<Device> getRemoteDevice() throws RemoteException;

    boolean isConnected() throws RemoteException;

    /** The model details of a device as JSON, or null when unknown. */
    String queryDeviceModel(String did) throws RemoteException;

    boolean isBoundDevice(String did) throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceInfoService {
        /**
         * The interface token: Proxy writes it first in every request and Stub's enforceInterface
         * rejects requests carrying another, so both sides must use the same string.
         */
        public static final String DESCRIPTOR = "com.xiaomi.fitness.service.DeviceInfoService";

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it and
            // in-process callers skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DeviceInfoService asInterface(IBinder obj) {
            // A null binder gives null, not a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DeviceInfoService) {
                return (DeviceInfoService) iin;
            }
            // queryLocalInterface found no DeviceInfoService here, so calls go through Proxy and
            // the binder.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the system's interface query with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // Throws SecurityException when the request's token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    DeviceInfo<Device> result = this.getRemoteDevice();
                    // Written before the result so Proxy's readException finds the no-exception
                    // marker first.
                    reply.writeNoException();
                    if (result != null) {
                        // Flag 1 means a DeviceInfo follows; 0 stands for null, which Proxy turns
                        // back into null.
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isConnected();
                    reply.writeNoException();
                    // Booleans travel as ints: true is 1, false is 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads did, the only argument, from the place Proxy wrote it, right after the
                    // token.
                    String result = this.queryDeviceModel(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isBoundDevice(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Other codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements DeviceInfoService {
            /**
             * Binder of the service the calls are sent to.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public DeviceInfo<Device> getRemoteDevice() throws RemoteException {
                // Both parcels come from the pool and go back in finally, also when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking call that waits for the reply.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows an exception the service wrote in place of the no-exception marker.
                    reply.readException();
                    // Reads the presence flag before deciding whether to unparcel a DeviceInfo.
                    return reply.readInt() != 0 ? DeviceInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isConnected() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String queryDeviceModel(String did) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The did argument follows the token, where Stub reads it.
                    data.writeString(did);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    // May be null, as the service may write a null string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBoundDevice(String did) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(did);
                    this.mRemote.transact(4, data, reply, 0);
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
