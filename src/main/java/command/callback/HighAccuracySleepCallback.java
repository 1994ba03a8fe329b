/*
 * Receives sleep-tracking callbacks from another process over Binder. Stub.onTransact checks the
 * descriptor token on each incoming transaction, unpacks a string id and an int, and calls
 * onSleepData or onSleepAccuracyChanged on the subclass. asInterface returns the local Stub for a
 * binder in this process, and otherwise wraps the binder in a Proxy2.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HighAccuracySleepCallback extends IInterface {
   void onSleepData(String id, int value);

   void onSleepAccuracyChanged(String id, boolean enabled);

   public static abstract class Stub extends Binder implements HighAccuracySleepCallback {
      public Stub() {
         // This descriptor must equal the token that senders write, or enforceInterface rejects
         // their calls.
         this.attachInterface(this, "com.mi.command.callback.HighAccuracySleepCallback");
      }

      public static HighAccuracySleepCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.HighAccuracySleepCallback");
            return localInterface != null && localInterface instanceof HighAccuracySleepCallback ? (HighAccuracySleepCallback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // This code only asks for the descriptor, which goes into reply.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  return super.onTransact(code, data, reply, flags);
               } else {
                  data.enforceInterface("com.mi.command.callback.HighAccuracySleepCallback");
                  // Code 2 reaches onSleepData. The string is read before the int because Java
                  // evaluates arguments left to right, matching the sender's write order.
                  this.onSleepData(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.HighAccuracySleepCallback");
               // Code 1 reaches onSleepAccuracyChanged, with the boolean sent as an int: 0 means
               // false and any nonzero value means true.
               this.onSleepAccuracyChanged(data.readString(), data.readInt() != 0);
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.HighAccuracySleepCallback");
            return true;
         }
      }

      public static class Proxy2 implements HighAccuracySleepCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onSleepData(String id, int value) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onSleepAccuracyChanged(String id, boolean enabled) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
