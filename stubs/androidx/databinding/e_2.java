// Stand-in for the data binding runtime's DataBindingComponent under its renamed name (not served by any registry).
package androidx.databinding;

/** The binding component type as the renamed binding classes name it; DataBindingComponent extends it. */
public interface e_2 {
}
