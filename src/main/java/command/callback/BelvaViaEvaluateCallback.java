/*
 * Receives sleep-evaluation results and progress from another process over Binder. Stub.onTransact
 * checks the descriptor token on each transaction, unpacks a typed list or a string-and-int pair,
 * and calls the matching method that a subclass implements. asInterface returns the local Stub
 * when the binder belongs to this process and otherwise wraps the binder in a Proxy2. Sender and
 * receiver must agree on the descriptor string and the code numbers.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mi.command.data.SleepEvaluateResult;

import java.util.List;

public interface BelvaViaEvaluateCallback extends IInterface {
   void onSleepEvaluated(List<SleepEvaluateResult> results);

   void onEvaluateProgress(String id, int progress);

   public static abstract class Stub extends Binder implements BelvaViaEvaluateCallback {
      public Stub() {
         // Attaching under this descriptor lets asInterface return this object directly for
         // callers in the same process.
         this.attachInterface(this, "com.mi.command.callback.BelvaViaEvaluateCallback");
      }

      public static BelvaViaEvaluateCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.BelvaViaEvaluateCallback");
            return localInterface != null && localInterface instanceof BelvaViaEvaluateCallback ? (BelvaViaEvaluateCallback)localInterface : new Proxy2(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // This code only asks for the descriptor, which is written to reply without touching
         // data.
         if (code != 1598968902) {
            if (code != 1) {
               if (code != 2) {
                  return super.onTransact(code, data, reply, flags);
               } else {
                  data.enforceInterface("com.mi.command.callback.BelvaViaEvaluateCallback");
                  // Code 2 carries a string id and then an int progress, read in that order
                  // because Java evaluates arguments left to right.
                  this.onEvaluateProgress(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.BelvaViaEvaluateCallback");
               // createTypedArrayList reads an element count and then builds each element through
               // SleepEvaluateResult.CREATOR. A count of 0 gives an empty list and a negative
               // count gives null, so onSleepEvaluated must handle a null list.
               this.onSleepEvaluated(data.createTypedArrayList(SleepEvaluateResult.CREATOR));
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.BelvaViaEvaluateCallback");
            return true;
         }
      }

      public static class Proxy2 implements BelvaViaEvaluateCallback {
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onSleepEvaluated(List<SleepEvaluateResult> results) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }

         public void onEvaluateProgress(String id, int progress) {
            // Calls through this proxy are not supported
            throw new UnsupportedOperationException();
         }
      }
   }
}
