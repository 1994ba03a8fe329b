/*
 * Holds one int constant, viewModel, set to 10 when the class loads.
 */
package app.main;

public class ConstantValues {
    public static final int viewModel;

    static {
        viewModel = 10;
    }
}
