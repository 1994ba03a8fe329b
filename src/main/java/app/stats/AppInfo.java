/*
 * Keeps the app context and package metadata in static fields for the whole process. init fills
 * them once under the class lock. getSafeContext hands back that context, or a ContextUtils
 * substitute that is built when first needed and then cached. The getters just read fields, so
 * before init they return null or 0.
 */
package app.stats;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import util.ContextUtils;

public class AppInfo {
    public static Context appContext;
    public static volatile Context appContextCache;
    public static String versionName;
    public static int versionCode;
    public static long lastUpdateTime;
    public static String packageName;

    /**
     * Double-checked: once the volatile cache is set, callers skip the lock, and the second null
     * test inside stops two threads from each creating a context.
     */
    public static Context getSafeContext() {
        if (ContextUtils.needsSafeContext(appContext)) {
            if (appContextCache != null) {
                return appContextCache;
            }

            synchronized (AppInfo.class) {
                if (appContextCache == null) {
                    appContextCache = ContextUtils.createSafeContext(appContext);
                }
            }
            return appContextCache;
        } else {
            return appContext;
        }
    }

    public static volatile boolean initialized = false;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        synchronized (AppInfo.class) {
            if (initialized) {
                return;
            }
            AppInfo.appContext = context;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(AppInfo.appContext.getPackageName(), 0);
                versionCode = info.versionCode;
                versionName = info.versionName;
                lastUpdateTime = info.lastUpdateTime;
                packageName = AppInfo.appContext.getPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // This is set even when the package lookup failed, so versionName, versionCode,
            // lastUpdateTime and packageName then stay null or 0, and later init calls never
            // retry.
            initialized = true;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
