package app.research.model

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Converts device id lists to and from a ", "-separated string.
 */
class DeviceIdListConverter {
  fun joinDids(dids: MutableList<String>?): String {
    return if (dids == null) {
      ""
    } else CopyOnWriteArrayList<String>(dids).joinToString()
  }

  fun splitDids(dids: String?): MutableList<String> {
    return if (dids.isNullOrEmpty()) {
      arrayListOf()
    } else dids.split(", ").toMutableList()
  }
}
