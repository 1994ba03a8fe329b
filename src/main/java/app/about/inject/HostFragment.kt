/*
 * Declares HostFragment as a ConfigHolder that adds no members.
 */
package app.about.inject

import app.health.ConfigHolder

class HostFragment : ConfigHolder()
