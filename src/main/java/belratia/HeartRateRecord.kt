package belratia

/**
 * One heart rate reading in the sleep record list: the rate, its rhythm status (0-1 normal,
 * 2-3 suspected atrial fibrillation, other values irregular) and the time in milliseconds.
 */
data class HeartRateRecord(val heartRate: Int, val status: Int, val time: Long)
