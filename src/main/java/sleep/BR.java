/*
 * Holds the binding variable id viewModel, fixed at 6, which resource.ViewModelIds reads.
 */
package sleep;

public class BR {
    public static final int viewModel = 6;
}
