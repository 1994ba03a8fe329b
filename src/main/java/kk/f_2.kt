/*
 * Copies a collection into an Object array the way Collection.toArray does: a returns a new array,
 * and b reuses the caller's array when it fits. Both follow the iterator rather than the reported
 * size, growing the array when more elements arrive and trimming it when fewer do.
 */
package kk

public object f_2 {
    private val a = arrayOf<Any?>()

    @JvmStatic
    public fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size != 0) {
            val it = collection.iterator()
            if (it.hasNext()) {
                var r = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    r[i++] = it.next()
                    if (i >= r.size) {
                        if (!it.hasNext()) return r
                        // Grows by about half, e.g. size 4 gives 13 >>> 1 = 6; if 32-bit wrapping
                        // leaves the result no larger, the size is capped at Int.MAX_VALUE - 2.
                        var rs = (r.size * 3 + 1).ushr(1)
                        if (rs <= r.size) {
                            if (r.size >= (Int.MAX_VALUE - 2))
                                throw OutOfMemoryError()
                            rs = Int.MAX_VALUE - 2
                        }
                        r = r.copyOf(rs)
                    } else if (!it.hasNext()) {
                        // The iterator ended early, so trim to the i elements actually read.
                        return r.copyOf(i)
                    }
                }
            }
        }

        return a
    }

    @JvmStatic
    public fun b(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
        var r = a
        val size = collection.size
        if (size == 0) {
            if (r.size > 0) r[0] = null
            return r
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (r.size > 0) r[0] = null
            return r
        }

        // Otherwise allocates an array of the caller's component type, sized to the collection.
        var rx = if (size <= r.size) r else java.lang.reflect.Array.newInstance(r.javaClass.getComponentType()!!, size) as Array<Any?>

        var i = 0
        while (true) {
            rx[i++] = it.next()
            if (i >= rx.size) {
                if (!it.hasNext()) {
                    r = rx
                    return r
                }
                var newSize = (rx.size * 3 + 1).ushr(1)
                if (newSize <= rx.size) {
                    if (rx.size >= (Int.MAX_VALUE - 2))
                        throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                rx = rx.copyOf(newSize)
            } else if (!it.hasNext()) {
                // When the caller's array was used and has spare room, the slot after the last
                // element is set to null.
                if (rx === r) {
                    r[i] = null
                } else {
                    r = rx.copyOf(i)
                }
                return r
            }
        }
    }
}
