/*
 * Reports network connectivity using the application context from getApplication.
 */
package app.process

import app.util2.NetworkUtils

fun isNetworkConnected() = NetworkUtils.isNetworkConnected(getApplication())
