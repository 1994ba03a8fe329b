/*
 * Maps each activity key to its latest lifecycle state, in first-insertion order. Add and remove
 * are synchronized and ignore empty keys, and getLifeStates returns the live map.
 */
package lifecycle

import android.text.TextUtils

object ActivityLifeStore {
   private val lifeStates: LinkedHashMap<String, String> = LinkedHashMap()

    @Synchronized
    fun addLifeState(s: String, life: String) {
        if (TextUtils.isEmpty(s)) return
        lifeStates.put(s, life)
    }

    @Synchronized
    fun removeLifeState(s: String) {
        if (TextUtils.isEmpty(s)) return
        lifeStates.remove(s)
    }

    fun getLifeStates(): LinkedHashMap<String, String> {
        return lifeStates
    }
}
