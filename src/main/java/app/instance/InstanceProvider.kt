/*
 * Hilt entry point installed in the singleton component, read by InstanceKt to obtain
 * UserProfileSource.
 */
package app.instance

import app.userprofile2.UserProfileSource
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InstanceProvider {
  val userProfileSource: UserProfileSource
}
