/*
 * Sleep page host that adds nothing to what ConfigHolder already provides.
 */
package app.sleep

import app.health.ConfigHolder

class SleepPageHost : ConfigHolder() {
}
