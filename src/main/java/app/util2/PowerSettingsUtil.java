/*
 * Opens system and vendor settings screens for app details, auto-start, power usage, hidden apps
 * and battery optimization. The brand entry points switch on the brand from DeviceConfig and send
 * huawei, xiaomi, oppo and vivo to dedicated methods; any other brand does nothing. Vendor methods
 * build an explicit-component intent and query the PackageManager first. They start it through
 * startActivitySafely only when something resolves, so an absent screen is usually a silent no-op.
 * startActivitySafely turns a launch exception into a jump to this app's details screen.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import java.util.List;

public class PowerSettingsUtil {
    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the launch work when the caller passes a non-Activity
        // context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package:<this app's package> URI makes the details screen open for this app.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivitySafely(context, intent);
    }

    public static void openAutoStartSettings(Context context) {
        // A String switch throws NullPointerException on null, so getBrand must not return null.
        // Matching is case-sensitive, so "Huawei" falls to the default and nothing opens.
        String brand = DeviceConfig.INSTANCE.getBrand();
        switch (brand) {
            case "huawei":
                openHuaweiStartupSettings(context);
                break;
            case "xiaomi":
                openXiaomiAutoStart(context);
                break;
            case "oppo":
                // oppo has no dedicated auto-start screen here and goes straight to the app
                // details page.
                openFallbackSettings(context);
                break;
            case "vivo":
                openVivoBackgroundSettings(context);
                break;
            default:
                break;
        }
    }

    public static void openFallbackSettings(Context context) {
        openAppDetailsSettings(context);
    }

    public static void openHuaweiStartupSettings(Context context) {
        // The package name serves as the intent action here; the explicit component set below
        // names the target activity.
        Intent intent = new Intent(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        intent.setComponent(componentName);
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY; an empty result means this device has no
        // such screen.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        } else {
            // Only this vendor path falls back to app details when nothing resolves; the other
            // vendor methods just return.
            openAppDetailsSettings(context);
        }
    }

    public static void openVivoBackgroundSettings(Context context) {
        Intent intent = new Intent(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // unflattenFromString expands the leading dot with the package, giving
        // com.vivo.permissionmanager.activity.BgStartUpManagerActivity.
        ComponentName componentName = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity");
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openXiaomiAutoStart(Context context) {
        Intent intent = new Intent(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setAction replaces the package-name action passed to the constructor.
        intent.setAction("miui.intent.action.OP_AUTO_START");
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openHighPowerSettings(Context context) {
        String brand = DeviceConfig.INSTANCE.getBrand();
        switch (brand) {
            case "huawei":
                openHuaweiHighPower(context);
                break;
            case "xiaomi":
                openXiaomiHighPower(context);
                break;
            case "oppo":
                openOppoPowerUsage(context);
                break;
            case "vivo":
                openVivoExcessivePower(context);
                break;
            default:
                break;
        }
    }

    /**
     * componentString uses the package/class form that ComponentName.unflattenFromString accepts,
     * where a leading dot in the class is expanded with the package. The intent is a MAIN launcher
     * intent aimed at that component.
     */
    public static void openComponent(Context context, String componentString) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.LAUNCHER");
        ComponentName componentName = ComponentName.unflattenFromString(componentString);
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openHuaweiHighPower(Context context) {
        openComponent(context, "com.android.settings/.Settings$HighPowerApplicationsActivity");
    }

    /**
     * huawei and xiaomi open the same stock Settings high-power activity.
     */
    public static void openXiaomiHighPower(Context context) {
        openComponent(context, "com.android.settings/.Settings$HighPowerApplicationsActivity");
    }

    public static void openOppoPowerUsage(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openVivoExcessivePower(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.LAUNCHER");
        ComponentName componentName = new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openPowerSettings(Context context) {
        // At API 26 or lower, only the general Settings screen opens, whatever the brand.
        if (Build.VERSION.SDK_INT <= 26) {
            openGeneralSettings(context);
            return;
        }
        String brand = DeviceConfig.INSTANCE.getBrand();
        switch (brand) {
            case "huawei":
                openHuaweiPowerManager(context);
                break;
            case "xiaomi":
                openXiaomiPowerCenter(context);
                break;
            case "oppo":
                openOppoPowerConsumption(context);
                break;
            case "vivo":
                openVivoPowerSaving(context);
                break;
            default:
                break;
        }
    }

    public static void openHuaweiPowerManager(Context context) {
        openComponent(context, "com.huawei.systemmanager/.power.ui.HwPowerManagerActivity");
    }

    public static void openOppoPowerConsumption(Context context) {
        Intent intent = new Intent(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.coloros.action.powermanager");
        // The full class name follows the slash here, so no dot expansion applies.
        ComponentName componentName = ComponentName.unflattenFromString("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openVivoPowerSaving(Context context) {
        Intent intent = new Intent(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName = ComponentName.unflattenFromString("com.iqoo.powersaving/.PowerSavingManagerActivity");
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openXiaomiPowerCenter(Context context) {
        Intent intent = new Intent(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("miui.intent.action.POWER_MANAGER");
        ComponentName componentName = ComponentName.unflattenFromString("com.miui.securitycenter/com.miui.powercenter.PowerMainActivity");
        intent.setComponent(componentName);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openHiddenAppsSettings(Context context) {
        String brand = DeviceConfig.INSTANCE.getBrand();
        switch (brand) {
            case "huawei":
                openHuaweiFallback(context);
                break;
            case "xiaomi":
                openXiaomiHiddenApps(context);
                break;
            case "oppo":
                openOppoFallback(context);
                break;
            case "vivo":
                openVivoFallback(context);
                break;
            default:
                break;
        }
    }

    public static void openXiaomiHiddenApps(Context context) {
        Intent intent = new Intent(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY");
        ComponentName componentName = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        intent.setComponent(componentName);
        // Adds this app's package name as the package_name extra.
        intent.putExtra("package_name", context.getPackageName());
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        if (activities.size() > 0) {
            startActivitySafely(context, intent);
        }
    }

    public static void openGeneralSettings(Context context) {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This path starts the activity directly, without the query or startActivitySafely, so a
        // launch failure propagates to the caller.
        context.startActivity(intent);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        // "power" is Context.POWER_SERVICE; when the manager is null, the app is reported as not
        // ignoring optimizations.
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        if (powerManager != null) {
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return false;
    }

    // Falls back to the app details screen when the target activity can't be started
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The exception is printed and not rethrown, so callers of the vendor paths never see
            // a launch failure.
            e.printStackTrace();
            openAppDetailsSettings(context);
        }
    }

    public static void requestIgnoreBatteryOptimizations(Context context) {
        Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        // setFlags replaces all flags rather than adding one. The package: data URI names the app
        // to exempt, and a launch failure propagates because startActivity is called directly.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * huawei, oppo and vivo have no dedicated hidden-apps screen here; each opens the app details
     * page instead.
     */
    public static void openHuaweiFallback(Context context) {
        openAppDetailsSettings(context);
    }

    public static void openOppoFallback(Context context) {
        openAppDetailsSettings(context);
    }

    public static void openVivoFallback(Context context) {
        openAppDetailsSettings(context);
    }
}
