/*
 * Exchanges research command callbacks over Binder. Stub.onTransact receives a transaction, checks
 * its descriptor token, and calls onCommandMessage for code 1 or onCommandResult for code 2.
 * Proxy2 does the reverse: it writes the token and arguments into a parcel and sends them with the
 * same code numbers. When the remote side does not handle a transaction, Proxy2 hands the call to
 * a static default instance if one is set. asInterface picks the local Stub or a new Proxy2 for a
 * given binder.
 */
package command.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResearchCommandCallback extends IInterface {
   void onCommandResult(String id, int result);

   void onCommandMessage(String message);

   public static abstract class Stub extends Binder implements ResearchCommandCallback {
      public Stub() {
         this.attachInterface(this, "com.mi.command.callback.ResearchCommandCallback");
      }

      public static ResearchCommandCallback asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mi.command.callback.ResearchCommandCallback");
            // Callers in the same process get this Stub directly, so their calls skip parceling;
            // other binders get a Proxy2 that sends each call as a transaction.
            return localInterface != null && localInterface instanceof ResearchCommandCallback ? (ResearchCommandCallback)localInterface : new Proxy2(binder);
         }
      }

      public static ResearchCommandCallback getInstance() {
         // Returns Proxy2's static field. It is null until some code stores an implementation
         // there.
         return Proxy2.instance;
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
                  data.enforceInterface("com.mi.command.callback.ResearchCommandCallback");
                  // Code 2 reads the id and then the result int; Proxy2.onCommandResult writes
                  // them in that same order.
                  this.onCommandResult(data.readString(), data.readInt());
                  reply.writeNoException();
                  return true;
               }
            } else {
               data.enforceInterface("com.mi.command.callback.ResearchCommandCallback");
               this.onCommandMessage(data.readString());
               reply.writeNoException();
               return true;
            }
         } else {
            reply.writeString("com.mi.command.callback.ResearchCommandCallback");
            return true;
         }
      }

      public static class Proxy2 implements ResearchCommandCallback {
         /**
          * The default implementation that Proxy2 calls when transact reports an unhandled code.
          * It is shared by all Proxy2 objects and may be null.
          */
         public static ResearchCommandCallback instance;
         public IBinder remote;

         public Proxy2(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         public void onCommandMessage(String message) {
            // Both parcels come from a shared pool and are returned in the finally block,
            // including after the early return and after an exception.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               // The token must come first, because the receiving onTransact checks it with
               // enforceInterface before reading anything else.
               data.writeInterfaceToken("com.mi.command.callback.ResearchCommandCallback");
               data.writeString(message);
               // Code 1 matches the onTransact branch for onCommandMessage. If transact returns
               // false and a default instance exists, the message goes to that instance and reply
               // is not read; if no default exists, execution falls through to readException.
               if (!this.remote.transact(1, data, reply, 0) && Stub.getInstance() != null) {
                  Stub.getInstance().onCommandMessage(message);
                  return;
               }

               // readException rethrows any exception the remote side recorded in reply; a reply
               // written with writeNoException passes through silently.
               reply.readException();
            } catch (RemoteException e) {
               // The interface methods declare no checked exceptions, so the RemoteException is
               // rethrown unchanged without being wrapped. The throw keyword here only tells Java
               // that this branch does not continue.
               throw sneakyThrow(e);
            } finally {
               // Reply is released before data. Neither parcel may be used once recycled.
               reply.recycle();
               data.recycle();
            }

         }

         public void onCommandResult(String id, int result) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.mi.command.callback.ResearchCommandCallback");
               data.writeString(id);
               data.writeInt(result);
               // Code 2 matches the onTransact branch for onCommandResult, and id and result are
               // written in the order the receiver reads them.
               if (!this.remote.transact(2, data, reply, 0) && Stub.getInstance() != null) {
                  Stub.getInstance().onCommandResult(id, result);
                  return;
               }

               reply.readException();
            } catch (RemoteException e) {
               throw sneakyThrow(e);
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         // Rethrows a checked exception without declaring it
         @SuppressWarnings("unchecked")
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T has no runtime effect, so the original Throwable, even a checked one,
            // is thrown as it is.
            throw (T) thrown;
         }
      }
   }
}
