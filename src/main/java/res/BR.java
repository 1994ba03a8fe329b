/*
 * Data-binding variable ids, where _all, 0, stands for every bindable property.
 */
package res;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 20;
    public static final int heartViewModel = 22;
}
