/*
 * Defines a command interface that crosses process boundaries over Android Binder, with a
 * client-side proxy that packs each call into a Parcel and a server-side stub that unpacks it and
 * runs its own implementation. A caller gets an ICommand from Stub.asInterface. That returns the
 * local object when the binder is a Stub in the same process, and a Proxy2 wrapping the binder
 * otherwise. Each proxy method writes the interface token, its arguments and a callback binder in
 * a fixed order, then calls transact with a fixed code. Stub.onTransact switches on that code,
 * reads the same fields in the same order, calls the matching method and writes a no-exception
 * header. getStatus is the only method that returns data in the reply; every other method is void
 * and sends a callback binder the receiving side can call into.
 */
package app.command.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.mi.command.data.BPSetting;
import com.mi.command.data.CalibrationRequest;
import com.mi.command.data.HBPMCalibrationRequest;
import com.mi.command.data.ResearchApp;
import com.mi.command.data.SleepEvaluateReminder;
import com.mi.command.data.UserProfile;

import command.callback.AllDaySpo2Callback;
import command.callback.DeviceVersionInfoCallback;
import command.callback.HbpmCalibrationStatusCallback;
import command.callback.HighAccuracySleepCallback;
import command.callback.ResearchCalibrationCallback;
import command.callback.ResearchCommandCallback;
import command.callback.ResearchReportCalibrationCallback;
import command.callback.BelvaViaEvaluateCallback;
import command.callback.SyncDeviceResearchListCallback;
import command.callback.SyncWebStatusCallback;

import java.util.List;

public interface ICommand extends IInterface {
    /**
     * Sent as transaction code 1: the string, then a 1/0 presence flag followed by the profile's
     * fields when non-null, then the callback's binder. It is the only declaration here that lists
     * RemoteException, so callers must catch it; the other proxy methods let it escape unchecked.
     */
    void setUserProfile(String str, UserProfile userProfile, ResearchCommandCallback researchCommandCallback) throws RemoteException;

    /**
     * Sent as code 16, with the same layout as setUserProfile; the reminder is the optional
     * parcelable behind the presence flag.
     */
    void scheduleSleepReminder(String str, SleepEvaluateReminder sleepEvaluateReminder, ResearchCommandCallback researchCommandCallback);

    /**
     * Sent as code 3; the int is written raw after the string, with no presence flag because a
     * primitive cannot be null.
     */
    void queryByType(String str, int i, SyncDeviceResearchListCallback syncDeviceResearchListCallback);

    /**
     * Sent as code 4; one optional ResearchApp behind a 1/0 presence flag.
     */
    void uploadResearchApp(String str, ResearchApp researchApp, ResearchCommandCallback researchCommandCallback);

    /**
     * Sent as code 2. The list travels as a typed list and is rebuilt on the receiving side with
     * createTypedArrayList, so the implementation gets a new list rather than the caller's
     * instance; the int follows the list.
     */
    void uploadResearchApps(String str, List<ResearchApp> list, int i, ResearchCommandCallback researchCommandCallback);

    /**
     * Sent as code 6; the setting is optional behind a presence flag.
     */
    void setBloodPressureSetting(String str, BPSetting bpSetting, ResearchCommandCallback researchCommandCallback);

    /**
     * Sent as code 5; it shares the CalibrationRequest layout with startCalibrationWithResult but
     * takes a different callback type.
     */
    void startCalibration(String str, CalibrationRequest calibrationRequest, ResearchCalibrationCallback researchCalibrationCallback);

    /**
     * Sent as code 15; same parcel layout as startCalibration, differing only in the code and
     * callback interface.
     */
    void startCalibrationWithResult(String str, CalibrationRequest calibrationRequest, ResearchReportCalibrationCallback researchReportCalibrationCallback);

    /**
     * Sent as code 7; only a string and the callback binder.
     */
    void requestData(String str, HighAccuracySleepCallback highAccuracySleepCallback);

    /**
     * Sent as code 8 and carries no string, only the callback binder. A Binder object keeps its
     * identity across processes, so passing the same callback here and to unregisterListener gives
     * the receiving side the same IBinder both times.
     */
    void registerListener(SyncWebStatusCallback syncWebStatusCallback);

    /**
     * Sent as code 9 with the same layout as registerListener.
     */
    void unregisterListener(SyncWebStatusCallback syncWebStatusCallback);

    /**
     * Sent as code 10; only the callback binder.
     */
    void setStateCallback(DeviceVersionInfoCallback deviceVersionInfoCallback);

    /**
     * Sent as code 11; a string and the callback binder.
     */
    void observeEvents(String str, AllDaySpo2Callback allDaySpo2Callback);

    /**
     * Sent as code 12 with no arguments after the token; the reply holds the exception header
     * followed by one int.
     */
    int getStatus();

    /**
     * Sent as code 13; the HBPMCalibrationRequest is optional behind a presence flag.
     */
    void startHbpmCalibration(String str, HBPMCalibrationRequest hbpmCalibrationRequest, ResearchReportCalibrationCallback researchReportCalibrationCallback);

    /**
     * Sent as code 14; a string and the callback binder.
     */
    void setReadCallback(String str, HbpmCalibrationStatusCallback hbpmCalibrationStatusCallback);

    /**
     * Sent as code 17; a string and the callback binder.
     */
    void subscribe(String str, BelvaViaEvaluateCallback belvaViaEvaluateCallback);

    /**
     * Base for the in-process implementation. A subclass supplies the ICommand methods, and Binder
     * routes incoming transactions to them through onTransact.
     */
    public static abstract class Stub extends Binder implements ICommand {

        /**
         * Returns the shared fallback that proxies use when transact reports a code was not
         * handled. It is null unless something assigns Proxy2.sDefaultImpl.
         */
        public static ICommand getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static ICommand asInterface(IBinder iBinder) {
            // A null binder gives a null interface, so callers must check the result before using
            // it.
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns the object registered by attachInterface in the Stub
            // constructor only when this binder is that local Stub. This lets same-process callers
            // skip parceling entirely.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.mi.command.ICommand");
            // Any other binder, including one from another process, is wrapped in a fresh Proxy2
            // on every call, so two calls for the same binder give two distinct proxy objects that
            // forward to the same target.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ICommand)) ? new Proxy2(iBinder) : (ICommand) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            // A Stub is itself the Binder, so it hands back itself.
            return this;
        }

        /**
         * Client-side implementation that serialises each call into a Parcel and sends it to
         * mRemote with the transaction code the stub's switch expects for that method.
         */
        public static class Proxy2 implements ICommand {
            /**
             * Shared by all proxies and consulted only when mRemote.transact returns false; while
             * null, an unhandled call is treated like a handled one and the reply is read anyway.
             */
            public static ICommand sDefaultImpl;
            /**
             * The remote binder every transaction is sent to, fixed at construction.
             */
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than the proxy, so writing this proxy into
                // another parcel forwards the original target and not a new object.
                return this.mRemote;
            }

            @Override
            public void setUserProfile(String str, UserProfile userProfile, ResearchCommandCallback researchCommandCallback) throws RemoteException {
                IBinder binder;
                // Parcels come from a pool, so both must be recycled in the finally block even
                // when transact or readException throws; otherwise the pooled objects leak.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because the stub's enforceInterface checks it before
                    // reading any argument.
                    data.writeInterfaceToken("com.mi.command.ICommand");
                    data.writeString(str);
                    // Presence flag: 1 followed by the profile's fields, or 0 alone. The stub
                    // reads this int and calls the CREATOR only when it is nonzero, so a null
                    // profile arrives as null.
                    if (userProfile != null) {
                        data.writeInt(1);
                        userProfile.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null callback is written as a null binder; on the other side asInterface
                    // turns that back into null.
                    if (researchCommandCallback != null) {
                        binder = researchCommandCallback.asBinder();
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    // Trace of the condition. If the code is handled, the reply is read. If it is
                    // not handled and no default is set, the reply is still read. Only when it is
                    // not handled and a default exists does the call go to that default.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows any exception the remote side recorded in the reply header; if
                        // it wrote the no-exception marker, this returns normally.
                        reply.readException();
                    } else {
                        // The fallback gets the original Java arguments, not the parcel, so it
                        // runs without any unparceling.
                        Stub.getDefaultImpl().setUserProfile(str, userProfile, researchCommandCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void scheduleSleepReminder(String str, SleepEvaluateReminder sleepEvaluateReminder, ResearchCommandCallback researchCommandCallback) {
                // The outer try exists because this interface method declares no checked
                // exception; any RemoteException from transact or readException is rethrown
                // unchanged through sneakyThrow.
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // Same 1/0 presence-flag convention as setUserProfile; the stub's case 16
                        // mirrors this read order.
                        if (sleepEvaluateReminder != null) {
                            data.writeInt(1);
                            sleepEvaluateReminder.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (researchCommandCallback != null) {
                            binder = researchCommandCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 16 must match case 16 in onTransact; changing either side alone
                        // would send the call to a different method or to the default branch.
                        if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().scheduleSleepReminder(str, sleepEvaluateReminder, researchCommandCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    // sneakyThrow never returns; writing throw in front of it tells the compiler
                    // this path ends, so no return or further code is required.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void queryByType(String str, int i, SyncDeviceResearchListCallback syncDeviceResearchListCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // Written raw after the string; the stub reads string then int in the same
                        // order.
                        data.writeInt(i);
                        if (syncDeviceResearchListCallback != null) {
                            binder = syncDeviceResearchListCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 3 matches case 3, which reads string, int and binder.
                        if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().queryByType(str, i, syncDeviceResearchListCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void unregisterListener(SyncWebStatusCallback syncWebStatusCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        // Only the callback binder follows the token, with no string; the stub's
                        // case 9 reads exactly one binder.
                        if (syncWebStatusCallback != null) {
                            binder = syncWebStatusCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 9 matches case 9 in onTransact.
                        if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().unregisterListener(syncWebStatusCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void uploadResearchApps(String str, List<ResearchApp> list, int i, ResearchCommandCallback researchCommandCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // writeTypedList writes the element count and then each element with its
                        // own presence flag; a null list is written as a count of -1, and
                        // createTypedArrayList then yields null.
                        data.writeTypedList(list);
                        // The int comes after the list; the stub's case 2 reads them in this order
                        // because Java evaluates call arguments left to right.
                        data.writeInt(i);
                        if (researchCommandCallback != null) {
                            binder = researchCommandCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 2 matches case 2 in onTransact.
                        if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().uploadResearchApps(str, list, i, researchCommandCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void setBloodPressureSetting(String str, BPSetting bpSetting, ResearchCommandCallback researchCommandCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // The setting is optional; a 0 flag makes the stub pass null for it.
                        if (bpSetting != null) {
                            data.writeInt(1);
                            bpSetting.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (researchCommandCallback != null) {
                            binder = researchCommandCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 6 matches case 6 in onTransact.
                        if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().setBloodPressureSetting(str, bpSetting, researchCommandCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void startCalibration(String str, CalibrationRequest calibrationRequest, ResearchCalibrationCallback researchCalibrationCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // The request is optional behind the same 1/0 flag; its fields must be
                        // written in full before the binder so the stub's readStrongBinder lands
                        // on the right bytes.
                        if (calibrationRequest != null) {
                            data.writeInt(1);
                            calibrationRequest.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (researchCalibrationCallback != null) {
                            binder = researchCalibrationCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 5 matches case 5 in onTransact.
                        if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().startCalibration(str, calibrationRequest, researchCalibrationCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void startCalibrationWithResult(String str, CalibrationRequest calibrationRequest, ResearchReportCalibrationCallback researchReportCalibrationCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // The parcel layout is identical to startCalibration, so only the
                        // transaction code tells the two calls apart on the receiving side.
                        if (calibrationRequest != null) {
                            data.writeInt(1);
                            calibrationRequest.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (researchReportCalibrationCallback != null) {
                            binder = researchReportCalibrationCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 15 matches case 15, which calls startCalibrationWithResult.
                        if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().startCalibrationWithResult(str, calibrationRequest, researchReportCalibrationCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void requestData(String str, HighAccuracySleepCallback highAccuracySleepCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // Only a string and the callback binder; there is no optional parcelable
                        // in this call.
                        if (highAccuracySleepCallback != null) {
                            binder = highAccuracySleepCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 7 matches case 7 in onTransact.
                        if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().requestData(str, highAccuracySleepCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void registerListener(SyncWebStatusCallback syncWebStatusCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        // The callback is the only argument; passing null sends a null binder and
                        // the stub hands null to registerListener.
                        if (syncWebStatusCallback != null) {
                            binder = syncWebStatusCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 8 matches case 8 in onTransact.
                        if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().registerListener(syncWebStatusCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void setStateCallback(DeviceVersionInfoCallback deviceVersionInfoCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        // The callback is the only argument after the token.
                        if (deviceVersionInfoCallback != null) {
                            binder = deviceVersionInfoCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 10 matches case 10 in onTransact.
                        if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().setStateCallback(deviceVersionInfoCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void observeEvents(String str, AllDaySpo2Callback allDaySpo2Callback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        // The string precedes the binder, matching case 11's read order.
                        data.writeString(str);
                        if (allDaySpo2Callback != null) {
                            binder = allDaySpo2Callback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 11 matches case 11 in onTransact.
                        if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().observeEvents(str, allDaySpo2Callback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public int getStatus() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Only the token is sent; the call has no arguments.
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        int i;
                        // readException must come before readInt because the stub writes the
                        // exception header first. Reading the int first would return the header's
                        // marker as the status.
                        if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                            i = reply.readInt();
                        } else {
                            // When transact is unhandled and a default is set, the status comes
                            // straight from that object and nothing is read from the reply.
                            i = Stub.getDefaultImpl().getStatus();
                        }
                        return i;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void startHbpmCalibration(String str, HBPMCalibrationRequest hbpmCalibrationRequest, ResearchReportCalibrationCallback researchReportCalibrationCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // The request is optional behind a 1/0 flag; case 13 uses the
                        // HBPMCalibrationRequest CREATOR to read it back.
                        if (hbpmCalibrationRequest != null) {
                            data.writeInt(1);
                            hbpmCalibrationRequest.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (researchReportCalibrationCallback != null) {
                            binder = researchReportCalibrationCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 13 matches case 13 in onTransact.
                        if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().startHbpmCalibration(str, hbpmCalibrationRequest, researchReportCalibrationCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void setReadCallback(String str, HbpmCalibrationStatusCallback hbpmCalibrationStatusCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // Only a string and the callback binder follow the token.
                        if (hbpmCalibrationStatusCallback != null) {
                            binder = hbpmCalibrationStatusCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 14 matches case 14 in onTransact.
                        if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().setReadCallback(str, hbpmCalibrationStatusCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void uploadResearchApp(String str, ResearchApp researchApp, ResearchCommandCallback researchCommandCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // A single app uses the presence flag, unlike uploadResearchApps, which
                        // writes a typed list.
                        if (researchApp != null) {
                            data.writeInt(1);
                            researchApp.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        if (researchCommandCallback != null) {
                            binder = researchCommandCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 4 matches case 4 in onTransact.
                        if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().uploadResearchApp(str, researchApp, researchCommandCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void subscribe(String str, BelvaViaEvaluateCallback belvaViaEvaluateCallback) {
                try {
                    IBinder binder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.mi.command.ICommand");
                        data.writeString(str);
                        // A string and the callback binder; no optional parcelable.
                        if (belvaViaEvaluateCallback != null) {
                            binder = belvaViaEvaluateCallback.asBinder();
                        } else {
                            binder = null;
                        }
                        data.writeStrongBinder(binder);
                        // Code 17 matches case 17 in onTransact.
                        if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                            reply.readException();
                        } else {
                            Stub.getDefaultImpl().subscribe(str, belvaViaEvaluateCallback);
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            // Rethrows a checked exception from methods that do not declare it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                // At each call site T is inferred as RuntimeException, so the compiler sees no
                // checked exception. Generic casts are erased at runtime, so the original
                // RemoteException is thrown as-is.
                throw (T) throwable;
            }
        }

        public Stub() {
            // Registers this object under the token so that asInterface, through
            // queryLocalInterface, returns it directly to callers in the same process.
            attachInterface(this, "com.mi.command.ICommand");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each optional-parcelable holder starts as null, so when a presence flag reads 0 the
            // method receives null for that argument.
            SleepEvaluateReminder sleepEvaluateReminder = null;
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                BPSetting bpSetting = null;
                UserProfile userProfile = null;
                CalibrationRequest calibrationRequest = null;
                HBPMCalibrationRequest hbpmCalibrationRequest = null;
                ResearchApp researchApp = null;
                // Each case reads the arguments in exactly the order the matching proxy method
                // wrote them; any mismatch would misread every following field.
                switch (code) {
                    case 1: {
                        // enforceInterface throws a SecurityException if the token at the front of
                        // the parcel is not this interface's descriptor, so no argument is read
                        // from a foreign parcel.
                        data.enforceInterface("com.mi.command.ICommand");
                        String str = data.readString();
                        if (data.readInt() != 0) {
                            // createFromParcel consumes exactly the fields writeToParcel wrote,
                            // which leaves the position on the callback binder read next.
                            userProfile = UserProfile.CREATOR.createFromParcel(data);
                        }
                        // The callback binder is read last, after the optional profile, mirroring
                        // the proxy's write order.
                        setUserProfile(str, userProfile, ResearchCommandCallback.Stub.asInterface(data.readStrongBinder()));
                        // The no-exception header is written only after the implementation
                        // returns; if it throws, this line is skipped.
                        reply.writeNoException();
                        return true;
                    }
                    case 2:
                        data.enforceInterface("com.mi.command.ICommand");
                        // Java evaluates arguments left to right, so the reads happen as string,
                        // list, int, binder, the order the proxy wrote them.
                        uploadResearchApps(data.readString(), data.createTypedArrayList(ResearchApp.CREATOR), data.readInt(), ResearchCommandCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.mi.command.ICommand");
                        // Reads string, int and binder in the proxy's order, again through
                        // left-to-right argument evaluation.
                        queryByType(data.readString(), data.readInt(), SyncDeviceResearchListCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 4: {
                        data.enforceInterface("com.mi.command.ICommand");
                        String str = data.readString();
                        if (data.readInt() != 0) {
                            // A 0 flag leaves researchApp null and no bytes are consumed for it.
                            researchApp = ResearchApp.CREATOR.createFromParcel(data);
                        }
                        uploadResearchApp(str, researchApp, ResearchCommandCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 5: {
                        data.enforceInterface("com.mi.command.ICommand");
                        String str = data.readString();
                        if (data.readInt() != 0) {
                            // The same CalibrationRequest reader serves case 15; only the method
                            // called afterwards differs.
                            calibrationRequest = CalibrationRequest.CREATOR.createFromParcel(data);
                        }
                        startCalibration(str, calibrationRequest, ResearchCalibrationCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 6: {
                        data.enforceInterface("com.mi.command.ICommand");
                        String str = data.readString();
                        if (data.readInt() != 0) {
                            // BPSetting's CREATOR reads back the fields the proxy wrote with
                            // writeToParcel.
                            bpSetting = BPSetting.CREATOR.createFromParcel(data);
                        }
                        setBloodPressureSetting(str, bpSetting, ResearchCommandCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 7:
                        data.enforceInterface("com.mi.command.ICommand");
                        // Only a string and a binder are read; there is no presence flag in this
                        // layout.
                        requestData(data.readString(), HighAccuracySleepCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface("com.mi.command.ICommand");
                        // The callback is read through asInterface, which gives a local object if
                        // the binder lives in this process and a proxy otherwise.
                        registerListener(SyncWebStatusCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.mi.command.ICommand");
                        // The same conversion as in case 8, so a callback passed to both calls
                        // resolves from the same IBinder.
                        unregisterListener(SyncWebStatusCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface("com.mi.command.ICommand");
                        // Only a binder is read after the token.
                        setStateCallback(DeviceVersionInfoCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface("com.mi.command.ICommand");
                        // Reads the string, then the binder.
                        observeEvents(data.readString(), AllDaySpo2Callback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface("com.mi.command.ICommand");
                        // The status is computed before any header is written, so if getStatus
                        // throws, no partial reply is produced by this case.
                        int status = getStatus();
                        reply.writeNoException();
                        // The int follows the header, matching the proxy's readException then
                        // readInt.
                        reply.writeInt(status);
                        return true;
                    case 13: {
                        data.enforceInterface("com.mi.command.ICommand");
                        String str = data.readString();
                        if (data.readInt() != 0) {
                            // The HBPM request is rebuilt only when its presence flag is nonzero.
                            hbpmCalibrationRequest = HBPMCalibrationRequest.CREATOR.createFromParcel(data);
                        }
                        startHbpmCalibration(str, hbpmCalibrationRequest, ResearchReportCalibrationCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 14:
                        data.enforceInterface("com.mi.command.ICommand");
                        // Reads the string, then the binder.
                        setReadCallback(data.readString(), HbpmCalibrationStatusCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 15: {
                        data.enforceInterface("com.mi.command.ICommand");
                        String str = data.readString();
                        if (data.readInt() != 0) {
                            // Reuses the CalibrationRequest holder declared above; cases are
                            // exclusive, so sharing it is harmless.
                            calibrationRequest = CalibrationRequest.CREATOR.createFromParcel(data);
                        }
                        startCalibrationWithResult(str, calibrationRequest, ResearchReportCalibrationCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 16: {
                        data.enforceInterface("com.mi.command.ICommand");
                        String str = data.readString();
                        if (data.readInt() != 0) {
                            // The reminder is rebuilt only when its presence flag is nonzero; it
                            // is otherwise passed as null.
                            sleepEvaluateReminder = SleepEvaluateReminder.CREATOR.createFromParcel(data);
                        }
                        scheduleSleepReminder(str, sleepEvaluateReminder, ResearchCommandCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 17:
                        data.enforceInterface("com.mi.command.ICommand");
                        // Reads the string, then the binder.
                        subscribe(data.readString(), BelvaViaEvaluateCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1–17 go to Binder.onTransact, which handles the
                        // framework's own codes and returns false for the rest; that false makes
                        // the proxy's transact return false and brings in its default fallback.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers a descriptor query with the token string, without any enforceInterface
                // check.
                reply.writeString("com.mi.command.ICommand");
                return true;
            }
        }
    }
}
