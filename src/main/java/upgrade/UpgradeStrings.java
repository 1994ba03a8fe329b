/*
 * String resource ids for the upgrade check: the no-network and no-new-version messages, the
 * new-version title, and the upgrade, exit and later buttons.
 */
package upgrade;

import com.mi.healthresearch.R;

public final class UpgradeStrings {
    public static final int networkUnavailable = R.string.upgrade_network_unavailable;
    public static final int noNewVersion = R.string.upgrade_no_new_version;
    public static final int titleNewVersion = R.string.upgrade_title_new_version;
    public static final int buttonUpgrade = R.string.upgrade_button_upgrade;
    public static final int buttonExit = R.string.upgrade_button_exit;
    public static final int buttonLater = R.string.upgrade_button_later;
}
