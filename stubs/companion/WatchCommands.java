// Stand-in for the research commands the companion app relays to the watch (binder 705, the app's ICommand) and their callbacks.
package companion;

import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WatchCommands {
    static final String COMMAND = "com.mi.command.ICommand";
    static final String CB = "com.mi.command.callback.";
    static final int ERROR_NOT_CONNECTED = -1;

    private final Watch watch;

    // What the watch holds, as the app last sent it.
    /** Research apps: {researchId, type, enable, timestamp, timeZone}. */
    public final List<int[]> researchApps = new CopyOnWriteArrayList<>();
    /** {researchId, did, morning h, m, s, ms, afternoon h, m, s, ms, reminderFrequence}. */
    public volatile int[] bpSetting;
    /** {height, sex, birth}, weight separately. */
    public volatile int[] userProfile;
    public volatile float userWeight;
    /** {researchId, then h, m, s, ms per reminder time}. */
    public volatile int[] sleepReminder;
    public volatile boolean cloudSync;
    public volatile boolean highAccuracySleep;
    public volatile boolean allDaySpo2;
    /** HBPM calibration: successful times and the time (s) of the last one. */
    public volatile int hbpmCalibrationTimes;
    public volatile int hbpmCalibrationTime;
    /**
     * The watch's calibration/measure state, answered to a calibration start (5) and query (15): 3 ready (the app then
     * syncs), 1 or 5 and 4 and 6 the watch's prompts to the user.
     */
    public volatile int calibrationState = 3;
    /** Sleep evaluations the watch reports: {researchId, timestamp (s), evaluate, spirit}. */
    public final List<long[]> sleepEvaluations = new CopyOnWriteArrayList<>();

    WatchCommands(Watch watch) {
        this.watch = watch;
    }

    private static int[] ints(Parcel data, int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = data.readInt();
        return values;
    }

    private void storeApp(int[] app) {
        researchApps.removeIf(a -> a[0] == app[0] && a[1] == app[1]);
        researchApps.add(app);
    }

    /** Callbacks answer success on code 1 with payload and failure on code 2 with (did, code). */
    private static void fail(IBinder cb, String name, String did) {
        HostBinder.callback(cb, CB + name, 2, p -> {
            p.writeString(did);
            p.writeInt(ERROR_NOT_CONNECTED);
        });
    }

    private static void done(IBinder cb, String did) {
        HostBinder.callback(cb, CB + "ResearchCommandCallback", 1, p -> p.writeString(did));
    }

    /** CalibrationResponse: researchId, code (0 done). */
    private static void response(IBinder cb, String name, int code, int researchId, int state) {
        HostBinder.callback(cb, CB + name, code, p -> {
            p.writeInt(1);
            p.writeInt(researchId);
            p.writeInt(state);
        });
    }

    final HostBinder binder = new HostBinder(COMMAND) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code == 12) {
                reply.writeNoException();
                reply.writeInt(watch.present && watch.connected ? 1 : 0);
                return true;
            }
            if (code == 10) {
                IBinder cb = data.readStrongBinder();
                reply.writeNoException();
                String version = watch.present ? watch.firmwareVersion : null;
                HostBinder.callback(cb, CB + "DeviceVersionInfo", 1, p -> p.writeString(version));
                return true;
            }
            if (code == 8 || code == 9) {
                IBinder cb = data.readStrongBinder();
                reply.writeNoException();
                if (!watch.present || !watch.connected) {
                    HostBinder.callback(cb, CB + "SyncWebStatusCallback", 2, p -> p.writeInt(ERROR_NOT_CONNECTED));
                    return true;
                }
                // 8 turns cloud sync on (the user agreed), 9 asks for its state.
                if (code == 8) cloudSync = true;
                boolean on = cloudSync;
                HostBinder.callback(cb, CB + "SyncWebStatusCallback", 1, p -> p.writeInt(on ? 1 : 0));
                return true;
            }
            if (code < 1 || code > 17) return false;
            String did = data.readString();
            boolean ready = watch.ready(did);
            switch (code) {
                case 1: {
                    int[] profile = null;
                    float weight = 0;
                    if (data.readInt() != 0) {
                        data.readString();
                        profile = ints(data, 3);
                        weight = data.readFloat();
                    }
                    IBinder cb = data.readStrongBinder();
                    if (ready && profile != null) {
                        userProfile = profile;
                        userWeight = weight;
                        done(cb, did);
                    } else {
                        fail(cb, "ResearchCommandCallback", did);
                    }
                    break;
                }
                case 2: {
                    int n = data.readInt();
                    List<int[]> apps = new ArrayList<>();
                    for (int i = 0; i < n; i++) {
                        if (data.readInt() != 0) apps.add(ints(data, 5));
                    }
                    data.readInt();
                    IBinder cb = data.readStrongBinder();
                    if (ready) {
                        apps.forEach(WatchCommands.this::storeApp);
                        done(cb, did);
                    } else {
                        fail(cb, "ResearchCommandCallback", did);
                    }
                    break;
                }
                case 3: {
                    // A mask of research types (1 heart, 2 cuffless BP, 4 ambulatory BP, 8 apnea, 32 sleep)
                    int types = data.readInt();
                    IBinder cb = data.readStrongBinder();
                    if (!ready) {
                        fail(cb, "SyncDeviceResearchListCallback", did);
                        break;
                    }
                    List<int[]> list = new ArrayList<>();
                    for (int[] app : researchApps) if ((app[1] & types) != 0) list.add(app);
                    // List<ResearchDevice>: type, enable
                    HostBinder.callback(cb, CB + "SyncDeviceResearchListCallback", 1, p -> {
                        p.writeString(did);
                        p.writeInt(list.size());
                        for (int[] app : list) {
                            p.writeInt(1);
                            p.writeInt(app[1]);
                            p.writeInt(app[2]);
                        }
                    });
                    break;
                }
                case 4:
                case 6:
                case 16: {
                    int[] values = null;
                    if (data.readInt() != 0) {
                        if (code == 4) {
                            values = ints(data, 5);
                        } else if (code == 6) {
                            values = ints(data, 11);
                        } else {
                            int researchId = data.readInt();
                            int size = data.readInt();
                            values = new int[1 + 4 * size];
                            values[0] = researchId;
                            System.arraycopy(ints(data, 4 * size), 0, values, 1, 4 * size);
                        }
                    }
                    IBinder cb = data.readStrongBinder();
                    if (!ready || values == null) {
                        fail(cb, "ResearchCommandCallback", did);
                        break;
                    }
                    if (code == 4) storeApp(values);
                    else if (code == 6) bpSetting = values;
                    else sleepReminder = values;
                    done(cb, did);
                    break;
                }
                case 5:
                case 13:
                case 15: {
                    int[] request = data.readInt() != 0 ? ints(data, code == 13 ? 6 : 2) : null;
                    IBinder cb = data.readStrongBinder();
                    String name = code == 5 ? "ResearchCalibrationCallback" : "ResearchReportCalibrationCallback";
                    if (!ready || request == null) {
                        fail(cb, name, did);
                        break;
                    }
                    if (code == 13) {
                        hbpmCalibrationTimes = request[3] + 1;
                        hbpmCalibrationTime = (int) (System.currentTimeMillis() / 1000);
                    }
                    HostBinder.callback(cb, CB + name, 1, p -> p.writeString(did));
                    // 5: onCalibrationResponse (4); 13, 15: onReportCalibrationResult (3)
                    response(cb, name, code == 5 ? 4 : 3, request[0], code == 13 ? 0 : calibrationState);
                    break;
                }
                case 7:
                case 11:
                case 14:
                case 17: {
                    IBinder cb = data.readStrongBinder();
                    String name = code == 7 ? "HighAccuracySleepCallback" : code == 11 ? "AllDaySpo2Callback"
                            : code == 14 ? "HBPMCalibrationStatusCallback" : "BelvaViaEvaluateCallback";
                    if (!ready) {
                        fail(cb, name, did);
                        break;
                    }
                    if (code == 7 || code == 11) {
                        boolean on = code == 7 ? highAccuracySleep : allDaySpo2;
                        HostBinder.callback(cb, CB + name, 1, p -> {
                            p.writeString(did);
                            p.writeInt(on ? 1 : 0);
                        });
                    } else if (code == 14) {
                        int times = hbpmCalibrationTimes;
                        int time = hbpmCalibrationTime;
                        HostBinder.callback(cb, CB + name, 1, p -> {
                            p.writeString(did);
                            p.writeInt(times);
                            p.writeInt(time);
                        });
                    } else {
                        // List<SleepEvaluateResult>: researchId, timestamp, evaluate, spirit
                        List<long[]> results = new ArrayList<>(sleepEvaluations);
                        HostBinder.callback(cb, CB + name, 1, p -> {
                            p.writeInt(results.size());
                            for (long[] r : results) {
                                p.writeInt(1);
                                p.writeInt((int) r[0]);
                                p.writeLong(r[1]);
                                p.writeInt((int) r[2]);
                                p.writeInt((int) r[3]);
                            }
                        });
                    }
                    break;
                }
                default:
                    return false;
            }
            reply.writeNoException();
            return true;
        }
    };
}
