// Stand-in for the data binding runtime's OnRebindCallback (not served by any registry).
package androidx.databinding;

/** Told before and after a binding runs its pending bindings; onPreBind may cancel the run. */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Returns false to cancel this run; the bindings stay pending and onCanceled follows. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
