/*
 * Returns the fully qualified AboutViewModel class name as a fixed string.
 */
package app.about.inject;

public final class AboutViewModelClassName {
    public static String className(){
        return "com.mi.research.about.AboutViewModel";
    }
}
