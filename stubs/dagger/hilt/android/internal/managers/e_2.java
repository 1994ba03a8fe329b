// Renamed Hilt class: stands for dagger.hilt.android.internal.managers.ComponentSupplier.
package dagger.hilt.android.internal.managers;

public interface e_2 extends ComponentSupplier {
}
