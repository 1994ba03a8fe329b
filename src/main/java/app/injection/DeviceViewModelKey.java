/*
 * Supplies the DeviceViewModel class name as a string key; Dagger's checkNotNullFromProvides
 * throws if that name is null.
 */
package app.injection;

import dagger.internal.Preconditions;

import vj.a_2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DeviceViewModelKey implements a_2 {

  public static String getKey() {
      return Preconditions.checkNotNullFromProvides(DeviceViewModelName.getClassName());
  }
}
