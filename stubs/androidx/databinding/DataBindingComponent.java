// Stand-in for the data binding runtime's DataBindingComponent (not served by any registry).
package androidx.databinding;

/** Holder of binding adapter instances; the app's layouts use static adapters only, so it has no members. */
public interface DataBindingComponent {
}
