/*
 * Defines the contract for parsers that turn FitnessBinaryData into a BelvaViaReport2, plus the
 * value and layout types the parsers share. Subclasses implement the suspend parse and may use the
 * Gson instance, which is created on first access. FourDimenDataParser uses FourDimenType as a map
 * key, FourDimenDataValid as per-part flags and DataItemLen to describe where each part's bits
 * lie.
 */
package health.parser

import com.google.gson.Gson
import sleep.research.report.FitnessBinaryData
import sleep.research.report.BelvaViaReport2

abstract class BaseDataParser {
    private val tag = "FitnessDataBaseParser"
    protected val gson by lazy {
        Gson()
    }


    abstract suspend fun parse(binaryData: FitnessBinaryData): BelvaViaReport2?

    data class DataValue(
        val type: Int,
        val valid: Boolean,
        val value: Number,
        /**
         * value 是否是四舍五入后的值，只对浮点数有效
         */
        val isFloat: Boolean = false,

        val bytes: ByteArray? = null
    ) {
        // Leaves out bytes, so two values that differ only in their raw bytes print alike.
        override fun toString(): String {
            return "type = $type, valid = $valid, value = $value, isFloat = $isFloat"
        }
    }

    data class RecordDataValue(
        val dataValid: Map<Int, Boolean>,
        val recordList: List<Map<Int, DataValue>>,
    )

    data class DataTypeInfo(
        val type: Int,
        val byteCount: Int,
        val supportVersion: Int,
        val isFloat: Boolean = false,

        val dependData:DependData? = null
    ) {
        override fun toString(): String {
            return "type = $type, byteCount = $byteCount, supportVersion = $supportVersion, isFloat = $isFloat"
        }
    }



    data class FourDimenDataInfo(
        val dataType:FourDimenType?,
        val byteSize:Int,
        val high:DataItemLen?,
        val middle:DataItemLen?,
        val low:DataItemLen?,
        val supportVersion: Int,
        val dynamicDataType: DynamicDataType? = null

    )

    class DynamicDataType

    data class FourDimenDataValid(
        val exist: Boolean,
        val high: Boolean,
        val middle: Boolean,
        val low: Boolean
    )

    data class FourDimenType(
        val high: Int,
        val middle: Int? = null,
        val low: Int? = null
    )

    class DependData

    data class DataItemLen(

        val byteSize:Int,
        val startBitIndex:Int,
        val bitSize:Int
    ){
        /**
         * Sets byteSize to 0, which never equals a field size of 1, 2 or 4 in
         * FourDimenDataParser.extractValue, so such a part is always bit-masked.
         */
        constructor(startBitIndex:Int,bitSize:Int) : this(0,startBitIndex,bitSize)

        /**
         * Sets start and width to 0; a part whose byteSize equals the field size is taken as the
         * whole value.
         */
        constructor(byteSize:Int) : this(byteSize,0,0)
    }


}
