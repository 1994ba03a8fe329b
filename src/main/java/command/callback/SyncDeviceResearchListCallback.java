/*
 * Receives research-device list sync callbacks from another process over Binder. Stub.onTransact
 * checks the descriptor token on each transaction. For code 2 it reads a string id and a progress
 * int and calls onSyncProgress; for code 1 it reads an id and a typed device list and calls
 * onDeviceListSynced. asInterface returns the local Stub when the binder is in this process and
 * otherwise wraps the binder in a Proxy2.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mi.command.data.ResearchDevice;

import java.util.List;

public interface SyncDeviceResearchListCallback extends IInterface {
   void onSyncProgress(String id, int progress);

   void onDeviceListSynced(String id, List<ResearchDevice> devices);

   public static abstract class Stub extends Binder implements SyncDeviceResearchListCallback {
      public Stub() {
         // Attaching under this descriptor lets asInterface return this object directly to
         // same-process callers.
         this.attachInterface(this, "com.mi.command.callback.SyncDeviceResearchListCallback");
      }

      public static SyncDeviceResearchListCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.SyncDeviceResearchListCallback");
            return localInterface != null && localInterface instanceof SyncDeviceResearchListCallback ? (SyncDeviceResearchListCallback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // This code only asks for the descriptor, which the stub writes into reply.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  return super.onTransact(code, data, reply, flags);
               } else {
                  data.enforceInterface("com.mi.command.callback.SyncDeviceResearchListCallback");
                  // The progress int is read after the id string, in the order the sender wrote
                  // them.
                  this.onSyncProgress(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.SyncDeviceResearchListCallback");
               // The id is read first and the list after it. createTypedArrayList reads a count
               // and then builds each element through ResearchDevice.CREATOR. A count of 0 gives
               // an empty list and a negative count gives null, so onDeviceListSynced must handle
               // both.
               this.onDeviceListSynced(data.readString(), data.createTypedArrayList(ResearchDevice.CREATOR));
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.SyncDeviceResearchListCallback");
            return true;
         }
      }

      public static class Proxy2 implements SyncDeviceResearchListCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onSyncProgress(String id, int progress) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onDeviceListSynced(String id, List<ResearchDevice> devices) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
