/*
 * Fixed binding variable ids; in data binding, _all (0) refreshes every variable.
 */
package app.res;

public class BR {
    public static final int _all = 0;
    public static final int sportDataModel = 3;
}
