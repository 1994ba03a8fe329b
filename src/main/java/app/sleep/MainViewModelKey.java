/*
 * Returns the MainViewModel class name as a key, after a TextUtils2 null check.
 */
package app.sleep;

import checks.TextUtils2;

import providers.Provider2;

public final class MainViewModelKey implements Provider2 {
  public static String getKey() {
    return TextUtils2.checkNotNull(MainViewModelName.getClassName());
  }
}
