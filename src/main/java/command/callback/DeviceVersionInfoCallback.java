/*
 * Receives version-information callbacks from another process over Binder. Each transaction
 * carries a descriptor token and one string. Stub.onTransact verifies the token and passes the
 * string to onVersionUpdate or onVersionInfo, depending on the code. asInterface returns the local
 * Stub for a binder in this process, or else a Proxy2 that wraps the remote binder.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceVersionInfoCallback extends IInterface {
   void onVersionInfo(String info);

   void onVersionUpdate(String info);

   public static abstract class Stub extends Binder implements DeviceVersionInfoCallback {
      public Stub() {
         // The descriptor ends in DeviceVersionInfo rather than the interface name. The
         // constructor, asInterface, enforceInterface and the descriptor reply all use this exact
         // string, and a peer must write the same token or enforceInterface rejects its call.
         this.attachInterface(this, "com.mi.command.callback.DeviceVersionInfo");
      }

      public static DeviceVersionInfoCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.DeviceVersionInfo");
            return localInterface != null && localInterface instanceof DeviceVersionInfoCallback ? (DeviceVersionInfoCallback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // This code only asks for the descriptor, and the stub answers with it in reply.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  return super.onTransact(code, data, reply, flags);
               } else {
                  data.enforceInterface("com.mi.command.callback.DeviceVersionInfo");
                  // Code 2 reaches onVersionInfo and code 1 reaches onVersionUpdate, so senders
                  // must use this numbering. Both read a single string, which may be null if the
                  // sender wrote null.
                  this.onVersionInfo(data.readString());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.DeviceVersionInfo");
               // enforceInterface throws SecurityException before this call if the token does not
               // match.
               this.onVersionUpdate(data.readString());
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.DeviceVersionInfo");
            return true;
         }
      }

      public static class Proxy2 implements DeviceVersionInfoCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onVersionInfo(String info) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onVersionUpdate(String info) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
