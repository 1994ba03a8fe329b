/*
 * Receives report-calibration callbacks from another process over Binder. Stub.onTransact verifies
 * the descriptor token and dispatches three codes. Code 1 passes a message string to
 * onReportCalibrationMessage, code 2 passes an id and a progress int to
 * onReportCalibrationProgress, and code 3 passes an optional CalibrationResponse to
 * onReportCalibrationResult. asInterface returns the local Stub for a binder in this process and
 * otherwise wraps the binder in a Proxy2.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mi.command.data.CalibrationResponse;

public interface ResearchReportCalibrationCallback extends IInterface {
   void onReportCalibrationProgress(String id, int progress);

   void onReportCalibrationMessage(String message);

   void onReportCalibrationResult(CalibrationResponse response);

   public static abstract class Stub extends Binder implements ResearchReportCalibrationCallback {
      public Stub() {
         // A sender's token must equal this descriptor, or enforceInterface rejects the
         // transaction.
         this.attachInterface(this, "com.mi.command.callback.ResearchReportCalibrationCallback");
      }

      public static ResearchReportCalibrationCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.ResearchReportCalibrationCallback");
            return localInterface != null && localInterface instanceof ResearchReportCalibrationCallback ? (ResearchReportCalibrationCallback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // For this code the stub only answers with its descriptor string.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  if (code != 3) {
                     // Codes outside 1 to 3 go to Binder's default handling.
                     return super.onTransact(code, data, reply, flags);
                  } else {
                     data.enforceInterface("com.mi.command.callback.ResearchReportCalibrationCallback");
                     CalibrationResponse response = null;
                     // A leading int marks whether a CalibrationResponse follows: 0 leaves
                     // response null and no object bytes follow; nonzero makes CREATOR read the
                     // object from the rest of the parcel. The flag has to be consumed first, so
                     // the object read starts at the right position.
                     if (data.readInt() != 0) {
                        response = CalibrationResponse.CREATOR.createFromParcel(data);
                     }

                     // The subclass must accept a null response, which arrives when the sender
                     // wrote a 0 flag.
                     this.onReportCalibrationResult(response);
                     reply.writeNoException();
                     return true;
                  }
               } else {
                  data.enforceInterface("com.mi.command.callback.ResearchReportCalibrationCallback");
                  // The id string is read before the progress int, matching the sender's write
                  // order because Java evaluates arguments left to right.
                  this.onReportCalibrationProgress(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.ResearchReportCalibrationCallback");
               // Code 1 carries a single string, which may be null if the sender wrote null.
               this.onReportCalibrationMessage(data.readString());
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.ResearchReportCalibrationCallback");
            return true;
         }
      }

      public static class Proxy2 implements ResearchReportCalibrationCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onReportCalibrationProgress(String id, int progress) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onReportCalibrationMessage(String message) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onReportCalibrationResult(CalibrationResponse response) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
