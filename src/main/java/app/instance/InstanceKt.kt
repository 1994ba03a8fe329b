/*
 * Resolves UserProfileSource through the Hilt entry point on first use, then returns that same
 * cached instance.
 */
package app.instance

import app.process.getApplication
import app.userprofile2.UserProfileSource
import di.EntryPoints

val instanceLazy = lazy { EntryPoints.getFromContext(getApplication(), InstanceProvider::class.java).userProfileSource }

fun UserProfileSource.Companion.getInstance(): UserProfileSource {
  return instanceLazy.value
}
