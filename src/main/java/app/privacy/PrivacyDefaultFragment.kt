/*
 * Declares an empty fragment type that inherits everything from ConfigHolder.
 */
package app.privacy

import app.health.ConfigHolder

class PrivacyDefaultFragment : ConfigHolder() {
}
