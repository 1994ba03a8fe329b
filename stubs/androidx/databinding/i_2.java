// Stand-in for the data binding runtime's ObservableList under its renamed name (not served by any registry).
package androidx.databinding;

/** The observable list type as the renamed binding classes name it; ObservableArrayList implements it. */
public interface i_2<T> extends ObservableList<T> {
}
