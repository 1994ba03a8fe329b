/*
 * VALUE is assigned in a static block, so it is not a compile-time constant and is not inlined
 * into other classes.
 */
package app.sleep;

public class DefaultConfig {
  public static final int VALUE;

  static {
    VALUE = 1;
  }
}
