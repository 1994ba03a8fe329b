// Renamed collection class: stands for androidx.collection.SimpleArrayMap (l keyAt, p valueAt).
package q;

import androidx.collection.SimpleArrayMap;

public class g_2<K, V> extends SimpleArrayMap<K, V> {
    public g_2() {
    }

    public g_2(int capacity) {
        super(capacity);
    }

    public K l(int index) {
        return keyAt(index);
    }

    public V p(int index) {
        return valueAt(index);
    }
}
