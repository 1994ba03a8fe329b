package checks;

public final class TextUtils2 {
  private TextUtils2() {
  }

  /**
   * Returns value, failing when a provider method returned null.
   */
  public static <T> T checkNotNull(T value) {
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }
}
