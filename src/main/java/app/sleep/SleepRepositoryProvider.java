package app.sleep;

import providers.Provider2;

public final class SleepRepositoryProvider implements Provider2 {
  public static SleepPageHost provide() {
    // Returns a new instance on every call; nothing is cached.
    return new SleepPageHost();
  }
}
