/*
 * Holds a ServiceProvider assigned after construction; reading it earlier throws.
 */
package app.health

import app.service.ServiceProvider

open class ConfigHolder {
    lateinit var config: ServiceProvider
}
