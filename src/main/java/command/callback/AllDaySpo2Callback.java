/*
 * Receives two SpO2 callbacks from another process over Binder. A peer sends a transaction that
 * carries the descriptor token and the arguments. Stub.onTransact checks the token, reads the
 * arguments in the order the sender wrote them, and calls the subclass's onSpo2Status or
 * onSpo2Result. asInterface turns any IBinder into this interface. It returns the same-process
 * Stub when one is attached under this descriptor, and otherwise wraps the binder in a Proxy2.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AllDaySpo2Callback extends IInterface {
   void onSpo2Result(String id, int value);

   void onSpo2Status(String id, boolean enabled);

   public static abstract class Stub extends Binder implements AllDaySpo2Callback {
      public Stub() {
         // Attaching under this descriptor lets asInterface on this binder find the object itself
         // instead of building a Proxy2.
         this.attachInterface(this, "com.mi.command.callback.AllDaySpo2Callback");
      }

      public static AllDaySpo2Callback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.AllDaySpo2Callback");
            // A null check is not needed before instanceof, because instanceof is already false
            // for null.
            return localInterface != null && localInterface instanceof AllDaySpo2Callback ? (AllDaySpo2Callback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // For this code the stub only writes its descriptor into reply and returns true, without
         // reading data or calling a method.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  // Codes other than 1 and 2 go to Binder's default handling.
                  return super.onTransact(code, data, reply, flags);
               } else {
                  data.enforceInterface("com.mi.command.callback.AllDaySpo2Callback");
                  // Codes do not follow declaration order: 2 reaches onSpo2Result and 1 reaches
                  // onSpo2Status, so a sender must use the same numbering. Java evaluates
                  // arguments left to right, so the string is read before the int, as it was
                  // written.
                  this.onSpo2Result(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.AllDaySpo2Callback");
               // The boolean travels as an int: 0 gives false, and any other value, such as 1 or
               // -1, gives true.
               this.onSpo2Status(data.readString(), data.readInt() != 0);
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.AllDaySpo2Callback");
            return true;
         }
      }

      public static class Proxy2 implements AllDaySpo2Callback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onSpo2Result(String id, int value) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onSpo2Status(String id, boolean enabled) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
