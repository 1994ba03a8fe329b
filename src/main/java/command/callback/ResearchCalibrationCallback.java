/*
 * Receives research calibration callbacks from another process over Binder. Stub.onTransact
 * verifies the descriptor token and dispatches four codes: 1 carries a message string, 2 carries
 * an id and a progress int, and 3 and 4 carry an optional CalibrationResponse. The codes map to
 * onCalibrationMessage, onCalibrationProgress, onCalibrationFinished and onCalibrationResponse
 * respectively, so the numbering differs from the declaration order. asInterface returns the local
 * Stub when the binder is in this process and otherwise wraps it in a Proxy2.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mi.command.data.CalibrationResponse;

public interface ResearchCalibrationCallback extends IInterface {
   void onCalibrationProgress(String id, int progress);

   void onCalibrationMessage(String message);

   void onCalibrationResponse(CalibrationResponse response);

   void onCalibrationFinished(CalibrationResponse response);

   public static abstract class Stub extends Binder implements ResearchCalibrationCallback {
      public Stub() {
         // Attaching under this descriptor lets asInterface hand back this object itself for
         // same-process callers.
         this.attachInterface(this, "com.mi.command.callback.ResearchCalibrationCallback");
      }

      public static ResearchCalibrationCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.ResearchCalibrationCallback");
            return localInterface != null && localInterface instanceof ResearchCalibrationCallback ? (ResearchCalibrationCallback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // This code only asks for the descriptor, and the stub writes it into reply.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  // One variable serves both the code 3 and code 4 branches. It stays null unless
                  // the sender marked a response as present.
                  CalibrationResponse response = null;
                  if (code != 3) {
                     if (code != 4) {
                        return super.onTransact(code, data, reply, flags);
                     } else {
                        data.enforceInterface("com.mi.command.callback.ResearchCalibrationCallback");
                        // A leading int says whether a CalibrationResponse follows. 0 means the
                        // sender wrote null and no object bytes follow; any other value means
                        // CREATOR must read the object from the same parcel. Skipping this int
                        // would misalign every later read.
                        if (data.readInt() != 0) {
                           response = CalibrationResponse.CREATOR.createFromParcel(data);
                        }

                        // Code 4 reaches onCalibrationResponse, which must accept a null response.
                        this.onCalibrationResponse(response);
                        reply.writeNoException();
                        return true;
                     }
                  } else {
                     data.enforceInterface("com.mi.command.callback.ResearchCalibrationCallback");
                     // The same presence flag as in the code 4 branch, read before the object.
                     if (data.readInt() != 0) {
                        response = CalibrationResponse.CREATOR.createFromParcel(data);
                     }

                     this.onCalibrationFinished(response);
                     reply.writeNoException();
                     return true;
                  }
               } else {
                  data.enforceInterface("com.mi.command.callback.ResearchCalibrationCallback");
                  // Code 2 reads the id string and then the progress int, in the sender's write
                  // order.
                  this.onCalibrationProgress(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.ResearchCalibrationCallback");
               // Code 1 carries only the message string.
               this.onCalibrationMessage(data.readString());
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.ResearchCalibrationCallback");
            return true;
         }
      }

      public static class Proxy2 implements ResearchCalibrationCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onCalibrationProgress(String id, int progress) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onCalibrationMessage(String message) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onCalibrationResponse(CalibrationResponse response) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onCalibrationFinished(CalibrationResponse response) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
