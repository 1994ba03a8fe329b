package com.mi.healthresearch;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The APK's dex under Robolectric: there is no dex file, so the classes of the router's table
 * package on the class path are what the app's APK would list (ARouter finds its tables this way).
 */
@Implements(className = "dalvik.system.DexFile", isInAndroidSdk = false)
public class ShadowDexFile {
  private static final String TABLES = "com/alibaba/android/arouter/routes";

  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() throws IOException {
    Vector<String> names = new Vector<>();
    for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(TABLES))) {
      if (url.getProtocol().equals("jar")) {
        JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
        for (var entry : Collections.list(jar.entries())) add(names, entry.getName());
      } else {
        String[] files = new File(url.getPath()).list();
        for (String file : files == null ? new String[0] : files) add(names, TABLES + "/" + file);
      }
    }
    return names.elements();
  }

  @Implementation
  protected void close() {}

  private static void add(Vector<String> names, String path) {
    if (path.startsWith(TABLES + "/") && path.endsWith(".class")) {
      names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }
  }
}
