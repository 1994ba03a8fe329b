/*
 * Holds one heart rate reading with its status and time; toString prints all three.
 */
package app.heart.record

open class DataRecordItem(val heartRate: Int, val status:Int, val time: Long){

    override fun toString(): String {
        return "DataRecordItem(heartRate=$heartRate, status=$status, time='$time')"
    }
}
