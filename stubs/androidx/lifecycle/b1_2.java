// Renamed lifecycle class: stands for androidx.lifecycle.ViewModelProvider (b_2 its Factory).
package androidx.lifecycle;

public final class b1_2 {
    private b1_2() {
    }

    /** Stands for ViewModelProvider.Factory. */
    public interface b_2 extends ViewModelProvider.Factory {
    }
}
