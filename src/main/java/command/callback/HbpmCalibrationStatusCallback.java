/*
 * Receives blood-pressure calibration status callbacks from another process over Binder.
 * Stub.onTransact verifies the descriptor token and reads a string id followed by one or two ints.
 * It then calls onCalibrationStatus or onCalibrationStatusDetail, which a subclass implements.
 * asInterface returns the local Stub when the binder is in this process and otherwise wraps it in
 * a Proxy2.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HbpmCalibrationStatusCallback extends IInterface {
   void onCalibrationStatusDetail(String id, int status, int detail);

   void onCalibrationStatus(String id, int status);

   public static abstract class Stub extends Binder implements HbpmCalibrationStatusCallback {
      public Stub() {
         // The descriptor spells HBPM in capitals, unlike the interface name. Every use in this
         // file and the sending side must match it character for character.
         this.attachInterface(this, "com.mi.command.callback.HBPMCalibrationStatusCallback");
      }

      public static HbpmCalibrationStatusCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.HBPMCalibrationStatusCallback");
            return localInterface != null && localInterface instanceof HbpmCalibrationStatusCallback ? (HbpmCalibrationStatusCallback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // For this code the stub replies with its descriptor string and returns true.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  return super.onTransact(code, data, reply, flags);
               } else {
                  data.enforceInterface("com.mi.command.callback.HBPMCalibrationStatusCallback");
                  // Code 2 carries two values: the id string and then one status int.
                  this.onCalibrationStatus(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.HBPMCalibrationStatusCallback");
               // Code 1 reads three values in write order: id, then status, then detail, because
               // Java evaluates arguments left to right. For example, a sender writing "a", 3, 7
               // produces status 3 and detail 7; swapping the two ints on either side would
               // silently exchange them.
               this.onCalibrationStatusDetail(data.readString(), data.readInt(), data.readInt());
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.HBPMCalibrationStatusCallback");
            return true;
         }
      }

      public static class Proxy2 implements HbpmCalibrationStatusCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onCalibrationStatusDetail(String id, int status, int detail) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onCalibrationStatus(String id, int status) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
