/*
 * ID is assigned in a static block, so it is not a compile-time constant and is not inlined
 * elsewhere.
 */
package app.sleep;

public final class ResourceIds {
  public static final int ID;

  static {
    ID = 2131689475;
  }
}
