/*
 * Declares startResearch with an empty default body, so implementers that don't override it ignore
 * the call and never invoke callback.
 */
package app.command.ipc

import com.mi.command.data.ResearchApp
import com.mi.fitness.data.export.data.item.DynamicBloodPressureSchedule
import command.callback.ResearchCommandCallback

interface ResearchStarter {
    /**
     * 主动触发，调研
     * @param did 设备id
     * @param researchApp 代码包参数
     */
    fun startResearch(did: String, researchApp: ResearchApp, sessionInfo: DynamicBloodPressureSchedule?, callback: ResearchCommandCallback?) {

    }
}
