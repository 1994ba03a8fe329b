// Stand-in for the companion fitness app com.mi.health: its Binder pool with the account (15), tokens (9), watch (501, 502, 705) and research sync (701).
package companion;

import android.os.IBinder;
import android.os.Parcel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the app's Binder calls in-process: the pool's code 1 reads a request and returns the
 * binder registered under its binder code, or null for an absent request or an unknown code.
 * Binder 9 hands out a generated token pair per sid; a forced refresh or setServiceToken replaces
 * the pair and calls back every listener registered for that sid through code 2. Binder 15 reports
 * the login state and user fields from the volatile fields above, and its code 2 signs out. The
 * other codes answer from the shared Watch, WatchCommands and ResearchFiles objects, and awaitIdle
 * waits for queued callbacks.
 */
public class CompanionApp {
    public static final String PACKAGE = "com.mi.health";
    /** The action the app binds the companion's pool with. */
    public static final String ACTION = "fitness.intent.action.DEVICE";
    static final String POOL = "com.xiaomi.fitness.remote.IBinderPool";
    static final String ACCOUNT = "com.xiaomi.fitness.account.AccountManagerRemote";
    static final String TOKENS = "com.xiaomi.fitness.account.token.TokenManagerRemote";
    static final String TOKEN_LISTENER = "com.xiaomi.fitness.account.token.TokenListenerRemote";

    // The signed-in account; plain values, no real credentials.
    public volatile String userId = "1000000001";
    public volatile String userName = "Research User";
    public volatile String avatarAddress = null;
    public volatile boolean loggedIn = true;

    public final Watch watch = new Watch();
    public final WatchCommands commands = new WatchCommands(watch);
    public final ResearchFiles files = new ResearchFiles(watch);

    /** sid -> {serviceToken, security}; a sid asked for the first time gets a plain generated pair. */
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<IBinder>> tokenListeners = new ConcurrentHashMap<>();
    private int tokenSerial;

    private final Map<Integer, IBinder> binders = new HashMap<>();
    private final HostBinder pool = new HostBinder(POOL) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code == 1) {
                // BinderRequest: presence, clientVersion, binderCode
                int binderCode = -1;
                if (data.readInt() != 0) {
                    data.readInt();
                    binderCode = data.readInt();
                }
                reply.writeNoException();
                reply.writeStrongBinder(binders.get(binderCode));
                return true;
            }
            if (code == 2) {
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            return false;
        }
    };

    public CompanionApp() {
        binders.put(9, new HostBinder(TOKENS) {
            @Override
            boolean answer(int code, Parcel data, Parcel reply) {
                String sid = data.readString();
                if (code == 1) {
                    boolean forceRefresh = data.readInt() != 0;
                    data.readInt(); // loginPolicy
                    String[] token = loggedIn ? (forceRefresh ? refreshToken(sid) : tokenOf(sid)) : null;
                    reply.writeNoException();
                    if (token == null) {
                        reply.writeInt(0);
                    } else {
                        reply.writeInt(1);
                        writeAccessToken(reply, token, forceRefresh);
                    }
                    return true;
                }
                if (code == 2) {
                    IBinder listener = data.readStrongBinder();
                    if (listener != null) tokenListeners.computeIfAbsent(sid, k -> new CopyOnWriteArrayList<>()).add(listener);
                    reply.writeNoException();
                    return true;
                }
                return false;
            }
        });
        binders.put(15, new HostBinder(ACCOUNT) {
            @Override
            boolean answer(int code, Parcel data, Parcel reply) {
                switch (code) {
                    case 1:
                        reply.writeNoException();
                        reply.writeInt(loggedIn ? 1 : 0);
                        return true;
                    case 2:
                        loggedIn = false;
                        reply.writeNoException();
                        return true;
                    case 3:
                        reply.writeNoException();
                        reply.writeInt(loggedIn ? 1 : 0);
                        if (loggedIn) {
                            reply.writeString(userId);
                            reply.writeString(userName);
                            reply.writeString(avatarAddress);
                        }
                        return true;
                    case 4:
                        // The app takes this answer as its user id.
                        reply.writeNoException();
                        reply.writeString(loggedIn ? userId : null);
                        return true;
                    default:
                        return false;
                }
            }
        });
        binders.put(501, watch.deviceInfo);
        binders.put(502, watch.productInfo);
        binders.put(701, files.sync);
        binders.put(705, commands.binder);
    }

    /** The pool the app gets from bindService(ACTION, PACKAGE). */
    public IBinder asBinder() {
        return pool;
    }

    /** Sets the service token of sid and tells the app's listeners of that sid, as the companion does after a refresh. */
    public void setServiceToken(String sid, String serviceToken, String security) {
        tokens.put(sid, new String[]{serviceToken, security});
        notifyToken(sid);
    }

    /** Waits until every callback the companion owes the app has been delivered. */
    public static void awaitIdle() {
        HostBinder.awaitIdle(10_000);
    }

    private synchronized String[] tokenOf(String sid) {
        String[] token = tokens.get(sid);
        return token != null ? token : refreshToken(sid);
    }

    private synchronized String[] refreshToken(String sid) {
        int serial = ++tokenSerial;
        String[] token = {"stand-in-token-" + sid + "-" + serial, "stand-in-security-" + serial};
        boolean refreshed = tokens.put(sid, token) != null;
        if (refreshed) notifyToken(sid);
        return token;
    }

    private void notifyToken(String sid) {
        List<IBinder> listeners = tokenListeners.get(sid);
        if (listeners == null) return;
        String[] token = tokens.get(sid);
        for (IBinder listener : listeners) {
            HostBinder.callback(listener, TOKEN_LISTENER, 1, p -> {
                p.writeString(sid);
                p.writeInt(1);
                writeAccessToken(p, token, true);
            });
        }
    }

    /** AccessToken: userId, cUserId, serviceToken, security, timeDiff, updated. */
    private void writeAccessToken(Parcel p, String[] token, boolean updated) {
        p.writeString(userId);
        p.writeString("c" + userId);
        p.writeString(token[0]);
        p.writeString(token[1]);
        p.writeLong(0);
        p.writeInt(updated ? 1 : 0);
    }
}
