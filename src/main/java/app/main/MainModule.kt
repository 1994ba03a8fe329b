/*
 * Declares the main module as a ConfigHolder that adds no members.
 */
package app.main

import app.health.ConfigHolder

class MainModule : ConfigHolder()
