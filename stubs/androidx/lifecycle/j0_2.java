// Renamed lifecycle class: stands for androidx.lifecycle.MutableLiveData.
package androidx.lifecycle;

public class j0_2<T> extends MutableLiveData<T> {
    public j0_2() {
    }
}
