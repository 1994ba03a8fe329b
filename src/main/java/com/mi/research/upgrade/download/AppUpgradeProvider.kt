package com.mi.research.upgrade.download

import d0.b_2

/**
 * Declares no members of its own; all behaviour is inherited from the superclass.
 */
class AppUpgradeProvider : b_2() {
}
