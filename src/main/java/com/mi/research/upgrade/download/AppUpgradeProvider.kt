/*
 * Subclasses FileProvider with no added members, so it keeps all of FileProvider's behavior
 * unchanged.
 */
package com.mi.research.upgrade.download

import androidx.core.content.FileProvider

class AppUpgradeProvider : FileProvider() {
}
