/*
 * Maps a data id's dailyType to the length of the valid part of its header, with -1 marking a type
 * that is not supported.
 */
package fitness.data

object DataValidator {
    //返回-1:不支持的文件id，否则返回header中有效数据的长度
    fun getDataValidLen(dataId: FitnessDataId): Int {
        var dataValidLen = -1
        val id = dataId.version
        val dailyType = dataId.dailyType
        // dailyType values 0 through 5 all give 0, and any other value keeps -1.
        if (dailyType == 0 || dailyType == 1 || dailyType == 2 || dailyType == 3 || dailyType == 4 || dailyType == 5) {
            dataValidLen = 0
        }
        return dataValidLen
    }

    fun getValidLenOf(dataId: FitnessDataId): Int {
        dataId.dailyType
        return getDataValidLen(dataId)
    }

    fun isValidLen(dataValidLen: Int): Boolean {
        return dataValidLen != -1
    }
}
