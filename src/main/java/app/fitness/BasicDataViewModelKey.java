/*
 * Returns the BasicDataViewModel class name as a key, passed through TextUtils2.checkNotNull
 * before it is returned.
 */
package app.fitness;

import checks.TextUtils2;

import providers.Provider2;

public final class BasicDataViewModelKey implements Provider2 {
  public static String getKey() {
    return TextUtils2.checkNotNull(BasicDataViewModelName.getClassName());
  }
}
