/*
 * Receives sync web-status callbacks from another process over Binder. Each transaction carries
 * the descriptor token and one int. Stub.onTransact verifies the token and passes the int to
 * onWebStatus for code 2, or turns it into a boolean for onWebStatusChanged for code 1.
 * asInterface returns the local Stub for a binder in this process and otherwise a Proxy2 that
 * wraps it.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncWebStatusCallback extends IInterface {
   void onWebStatusChanged(boolean status);

   void onWebStatus(int status);

   public static abstract class Stub extends Binder implements SyncWebStatusCallback {
      public Stub() {
         // A sender's token must match this string exactly, or enforceInterface throws before any
         // argument is read.
         this.attachInterface(this, "com.mi.command.callback.SyncWebStatusCallback");
      }

      public static SyncWebStatusCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.SyncWebStatusCallback");
            return localInterface != null && localInterface instanceof SyncWebStatusCallback ? (SyncWebStatusCallback)localInterface : new Proxy2(binder);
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
                  data.enforceInterface("com.mi.command.callback.SyncWebStatusCallback");
                  // Code 2 passes the raw int straight through, unlike code 1, which reduces it to
                  // a boolean.
                  this.onWebStatus(data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.SyncWebStatusCallback");
               boolean status;
               // Any nonzero int becomes true and only 0 becomes false. For example, 2 arrives as
               // true, and 0 arrives as false.
               if (data.readInt() != 0) {
                  status = true;
               } else {
                  status = false;
               }

               this.onWebStatusChanged(status);
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.SyncWebStatusCallback");
            return true;
         }
      }

      public static class Proxy2 implements SyncWebStatusCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onWebStatusChanged(boolean status) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onWebStatus(int status) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
