/*
 * Stands in for MMKV's native key-value core in tests by giving each store id its own HashMap. A
 * handle is the id's position in the list plus one, so the first id opened gets handle 1. The
 * encode and decode natives write and read that map directly, and a null string, byte array or
 * string set removes the key instead. The resetter empties both lists between tests, so a handle
 * kept from an earlier test no longer reaches a store.
 */
package com.mi.healthresearch;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for MMKV, a served library whose key-value core is an Android-only native
 * library: its native methods keep each store in memory, keyed by the store's id, so MMKV's own
 * Java code (SharedPreferences, encode/decode) runs unchanged. Registered in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
  /**
   * ids and stores are parallel lists: the map for ids.get(i) is stores.get(i). Entries are only
   * appended, and only reset() removes them.
   */
  private static final List<String> ids = new ArrayList<>();
  private static final List<Map<String, Object>> stores = new ArrayList<>();
  @RealObject private MMKV mmkv;

  @Resetter
  public static void reset() {
    ids.clear();
    stores.clear();
  }

  /**
   * Maps a handle back to its store by subtracting one. Handle 0, or any handle above the number
   * of ids opened since the last reset, makes ArrayList.get throw IndexOutOfBoundsException.
   */
  private static Map<String, Object> store(long handle) {
    return stores.get((int) handle - 1);
  }

  @Implementation
  protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel level, boolean wantLogRedirecting) {
    // Only records the root directory in MMKV's static rootDir field and returns it. The loader,
    // log level and redirect flag are not used, and no native library is loaded.
    ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
    return rootDir;
  }

  @Implementation
  protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
    // Reopening a known id returns its earlier handle and store. For example, opening "a", then
    // "b", then "a" again yields 1, 2 and then 1. The mode, crypt key, root path and capacity are
    // ignored.
    int i = ids.indexOf(id);
    if (i < 0) {
      ids.add(id);
      stores.add(new HashMap<>());
      i = ids.size() - 1;
    }
    return i + 1;
  }

  @Implementation
  protected static boolean checkProcessMode(long handle) {
    // Every handle passes the process-mode check.
    return true;
  }

  private static boolean put(long handle, String key, Object value) {
    store(handle).put(key, value);
    return true;
  }

  @SuppressWarnings("unchecked")
  private static <T> T get(long handle, String key, T defaultValue) {
    // A missing key gives the caller's default. A stored value is cast unchecked to the caller's
    // type, so reading a key under another type (encodeInt, then decodeBool) ends in a
    // ClassCastException at the unboxing call site.
    Object v = store(handle).get(key);
    return v == null ? defaultValue : (T) v;
  }

  @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
  @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, d); }
  @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
  @Implementation protected int decodeInt(long h, String k, int d) { return get(h, k, d); }
  @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
  @Implementation protected long decodeLong(long h, String k, long d) { return get(h, k, d); }
  @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
  @Implementation protected float decodeFloat(long h, String k, float d) { return get(h, k, d); }
  @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
  @Implementation protected double decodeDouble(long h, String k, double d) { return get(h, k, d); }
  @Implementation protected boolean encodeString(long h, String k, String v) { return v == null ? remove(h, k) : put(h, k, v); }
  @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, d); }
  /**
   * Byte arrays and string sets are cloned when written, but decodeBytes and decodeStringSet hand
   * back the stored array itself.
   */
  @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { return v == null ? remove(h, k) : put(h, k, v.clone()); }
  @Implementation protected byte[] decodeBytes(long h, String k) { return get(h, k, null); }
  @Implementation protected boolean encodeSet(long h, String k, String[] v) { return v == null ? remove(h, k) : put(h, k, v.clone()); }
  @Implementation protected String[] decodeStringSet(long h, String k) { return get(h, k, null); }
  @Implementation protected boolean containsKey(long h, String k) { return store(h).containsKey(k); }
  /**
   * filterExpire is ignored here and in count, because no entry ever expires.
   */
  @Implementation protected String[] allKeys(long h, boolean filterExpire) { return store(h).keySet().toArray(new String[0]); }
  @Implementation protected long count(long h, boolean filterExpire) { return store(h).size(); }
  @Implementation protected void removeValueForKey(long h, String k) { remove(h, k); }

  @Implementation
  protected void clearAll() {
    // clearAll gets no handle argument, so the instance's own handle is read from MMKV's
    // nativeHandle field.
    store(ReflectionHelpers.<Long>getField(mmkv, "nativeHandle")).clear();
  }

  private static boolean remove(long h, String k) {
    store(h).remove(k);
    return true;
  }
}
