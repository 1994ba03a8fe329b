// Stand-in for the research data files the companion app collects from the watch: research sync (701) and the push to the app's data handler.
package companion;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResearchFiles {
    static final String SYNC = "com.xiaomi.fit.fitness.sync.export.INorroLorForResearchRemote";
    static final String CALLBACK = "com.xiaomi.fit.fitness.sync.export.NorroLorCallback";
    static final String DATA_CALLBACK = "com.xiaomi.fit.fitness.sync.export.NorroLorDataCallback";
    static final String APP_HANDLER = "com.xiaomi.fit.fitness.sync.export.IDataHandlerForResearchRemote";
    /** The app's own pool and the code of its research data handler there. */
    public static final String APP_PACKAGE = "com.mi.healthresearch";
    public static final String APP_ACTION = "mi.intent.action.DEFAULT";
    static final int APP_HANDLER_CODE = 20703;
    /** A file starts with its 11-byte data id: timestamp (s, LE), time zone, version, types, research id. */
    static final int ID_LENGTH = 11;
    static final int ERROR_NO_WATCH = -1;

    private final Watch watch;
    /** Files of the watch not yet deleted by the app. */
    public final List<byte[]> files = new CopyOnWriteArrayList<>();
    /** Ids (hex) the app has confirmed as stored. */
    public final Set<String> confirmed = ConcurrentHashMap.newKeySet();
    private volatile IBinder appHandler;

    ResearchFiles(Watch watch) {
        this.watch = watch;
    }

    /** Adds a file the watch has produced: the 11-byte id and the payload. */
    public byte[] add(byte[] file) {
        files.add(file);
        return file;
    }

    /** Builds a file with the given id fields and payload. */
    public static byte[] file(long timestampSeconds, int timeZone, int version, int fileType, int dailyType, int researchId, byte[] payload) {
        return ByteBuffer.allocate(ID_LENGTH + payload.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt((int) timestampSeconds).put((byte) timeZone).put((byte) version)
                .put((byte) (fileType + (dailyType << 2))).putInt(researchId).put(payload).array();
    }

    static String hex(byte[] id) {
        StringBuilder sb = new StringBuilder();
        for (byte b : id) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static byte[] idOf(byte[] file) {
        return Arrays.copyOf(file, ID_LENGTH);
    }

    private byte[] find(byte[] id) {
        for (byte[] file : files) {
            if (Arrays.equals(idOf(file), id)) return file;
        }
        return null;
    }

    private static boolean isToday(byte[] file) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        long time = ByteBuffer.wrap(file, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
        return time >= today.getTimeInMillis() / 1000;
    }

    private byte[] ids(boolean todayOnly) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] file : files) {
            if (!todayOnly || isToday(file)) out.write(file, 0, ID_LENGTH);
        }
        return out.toByteArray();
    }

    private static ParcelFileDescriptor open(byte[] file) {
        try {
            File tmp = File.createTempFile("research", ".bin");
            tmp.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(file);
            }
            return ParcelFileDescriptor.open(tmp, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void status(IBinder callback, String did, int code) {
        HostBinder.callback(callback, CALLBACK, 2, p -> {
            p.writeString(did);
            p.writeInt(code);
        });
    }

    private static void data(IBinder callback, String did, byte[] bytes) {
        HostBinder.callback(callback, CALLBACK, 1, p -> {
            p.writeString(did);
            p.writeByteArray(bytes);
        });
    }

    /**
     * 1 (did, callback): ids of all files; 2 (did, callback): ids of today's files; 3 (did, ids, data callback): each
     * file, then complete; 4 (did, id, callback): the app confirms an id; 5 (ids): delete those files.
     */
    final HostBinder sync = new HostBinder(SYNC) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code == 5) {
                byte[] ids = data.createByteArray();
                for (int i = 0; ids != null && i + ID_LENGTH <= ids.length; i += ID_LENGTH) {
                    files.remove(find(Arrays.copyOfRange(ids, i, i + ID_LENGTH)));
                }
                reply.writeNoException();
                return true;
            }
            if (code < 1 || code > 4) return false;
            String did = data.readString();
            byte[] ids = code >= 3 ? data.createByteArray() : null;
            IBinder callback = data.readStrongBinder();
            reply.writeNoException();
            boolean ready = watch.present && watch.did.equals(did);
            switch (code) {
                case 1:
                case 2:
                    if (ready) data(callback, did, ids(code == 2));
                    else status(callback, did, ERROR_NO_WATCH);
                    break;
                case 3:
                    if (!ready) {
                        HostBinder.callback(callback, DATA_CALLBACK, 3, p -> {
                            p.writeString(did);
                            p.writeInt(ERROR_NO_WATCH);
                        });
                        break;
                    }
                    for (int i = 0; ids != null && i + ID_LENGTH <= ids.length; i += ID_LENGTH) {
                        byte[] file = find(Arrays.copyOfRange(ids, i, i + ID_LENGTH));
                        if (file == null) continue;
                        HostBinder.callback(callback, DATA_CALLBACK, 2, p -> {
                            p.writeString(did);
                            p.writeInt(1);
                            open(file).writeToParcel(p, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        });
                    }
                    HostBinder.callback(callback, DATA_CALLBACK, 1, p -> p.writeString(did));
                    break;
                default:
                    if (ready && ids != null && find(ids) != null) {
                        confirmed.add(hex(ids));
                        data(callback, did, ids);
                    } else {
                        status(callback, did, ERROR_NO_WATCH);
                    }
            }
            return true;
        }
    };

    /** The app tells the companion which pushed file it has stored: 1 onData(did, id), 2 onStatus(did, code). */
    private final HostBinder pushCallback = new HostBinder(CALLBACK) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            String did = data.readString();
            if (code == 1) {
                byte[] id = data.createByteArray();
                if (id != null) confirmed.add(hex(id));
            } else if (code == 2) {
                Log.w(TAG, "app could not take a research file of " + did + ": " + data.readInt());
            } else {
                return false;
            }
            reply.writeNoException();
            return true;
        }
    };

    /**
     * Pushes every unconfirmed file to the app, as the companion does after a watch sync: binds the app's pool
     * (APP_ACTION in APP_PACKAGE), takes its research data handler (on the main thread, where the binding is
     * delivered) and, from the companion thread, asks the app whether it wants each file's id (code 2) and sends
     * each wanted file (code 3: did, descriptor, callback).
     */
    public void pushToApp(Context context) {
        if (appHandler != null) {
            HostBinder.post(this::sendAll);
            return;
        }
        context.bindService(new Intent(APP_ACTION).setPackage(APP_PACKAGE), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                appHandler = service == null ? null : handlerOf(service);
                if (appHandler != null) HostBinder.post(ResearchFiles.this::sendAll);
                else Log.w(HostBinder.TAG, "the app's pool gave no research data handler");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                appHandler = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private static IBinder handlerOf(IBinder pool) {
        IBinder[] handler = new IBinder[1];
        try {
            HostBinder.call(pool, CompanionApp.POOL, 1, p -> {
                p.writeInt(1);
                p.writeInt(0);
                p.writeInt(APP_HANDLER_CODE);
            }, r -> handler[0] = r.readStrongBinder());
        } catch (RemoteException e) {
            Log.w(HostBinder.TAG, "the app's pool failed", e);
        }
        return handler[0];
    }

    /** 2 processData(did, today, ids): the ids the app still wants; the app keeps each as a waiting sync record. */
    private boolean wanted(byte[] file) throws RemoteException {
        byte[][] answer = new byte[1][];
        HostBinder.call(appHandler, APP_HANDLER, 2, p -> {
            p.writeString(watch.did);
            p.writeInt(isToday(file) ? 1 : 0);
            p.writeByteArray(idOf(file));
        }, r -> answer[0] = r.createByteArray());
        return Arrays.equals(answer[0], idOf(file));
    }

    private void sendAll() {
        try {
            for (byte[] file : new ArrayList<>(files)) {
                if (confirmed.contains(hex(idOf(file))) || !wanted(file)) continue;
                HostBinder.call(appHandler, APP_HANDLER, 3, p -> {
                    p.writeString(watch.did);
                    p.writeInt(1);
                    open(file).writeToParcel(p, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    p.writeStrongBinder(pushCallback);
                }, null);
            }
        } catch (RemoteException e) {
            Log.w(HostBinder.TAG, "push to the app failed", e);
        }
    }
}
