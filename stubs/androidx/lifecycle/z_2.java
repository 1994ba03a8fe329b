// Renamed lifecycle class: stands for androidx.lifecycle.LifecycleOwner.
package androidx.lifecycle;

public interface z_2 extends LifecycleOwner {
}
