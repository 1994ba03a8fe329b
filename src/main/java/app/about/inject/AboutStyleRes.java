/*
 * Exposes the DesignSwitchSettingItem style resource id as one int constant.
 */
package app.about.inject;

public final class AboutStyleRes {
    public static final int styleId= R.style.DesignSwitchSettingItem;

}
