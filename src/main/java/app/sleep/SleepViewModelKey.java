/*
 * Returns the SleepViewModel class name as a key, after a TextUtils2 null check.
 */
package app.sleep;

import checks.TextUtils2;

import providers.Provider2;

public final class SleepViewModelKey implements Provider2 {
  public static String getKey() {
    return TextUtils2.checkNotNull(SleepViewModelName.getClassName());
  }
}
