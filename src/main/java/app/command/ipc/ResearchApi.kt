package app.command.ipc

import com.mi.command.data.ResearchApp
import com.mi.command.data.UpdataResearchBuilder
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule

/**
 * The default body is empty. Implementations that do not override updateAppResearch ignore the call
 * and never run extension.
 */
interface ResearchApi {
    /**
     * 安排df 过程中，手环的调研
     * @param did 设备id
     * @param researchApp 代码包参数
     * @param expireAt 有效时间
     */
    fun updateAppResearch(
        did: String,
        researchApp: ResearchApp,
        expireAt: Long,
        sessionInfo: DynamicBloodPressureSchedule?,
        extension: UpdataResearchBuilder.() -> Unit
    ) {
    }
}
