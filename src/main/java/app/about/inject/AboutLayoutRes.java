/*
 * Holds the fragment_about layout resource id as a compile-time int constant.
 */
package app.about.inject;

public final class AboutLayoutRes {
    public static final  int layoutId= R.layout.fragment_about;
}
