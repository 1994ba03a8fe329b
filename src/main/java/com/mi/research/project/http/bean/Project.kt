/*
 * Holds one research project parsed by Gson from snake_case JSON keys. Every property has a
 * default: -1 for ids, zero for times and status, and empty strings or an empty list otherwise.
 */
package com.mi.research.project.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The class and several of its properties are open, so a subclass may override the times, status
 * and module list; name, icon and introduction have no SerializedName, so they map from JSON keys
 * of the same name.
 */
open class Project(
    @SerializedName(value = "project_id")
    val projectId: Int = -1,

    val name: String = "",

    val icon: String = "",

    @SerializedName(value = "start_time")
    open val startTime: Int = 0,

    @SerializedName(value = "end_time")
    open val endTime: Int = 0,

    val introduction: String = "",

    @SerializedName(value = "tenant_id")
    val tenantId: Int = -1,

    @SerializedName(value = "uk_id")
    val ukId: Int = -1,

    open var status: Int = 0,

    @SerializedName(value = "join_time")
    var joinTime: Long = 0,

    @SerializedName(value = "latest_support_module")
    open var latestSupportModule: String = "",

    @SerializedName(value = "support_modules")
    open var deviceModulesList: MutableList<DeviceModelInfo> = ArrayList()
) {
    /**
     * Prints every constructor property, and the nested module list shows each DeviceModelInfo
     * through its data-class toString.
     */
    override fun toString(): String {
        return "Project(projectId=$projectId, name='$name', icon='$icon', startTime=$startTime, endTime=$endTime, introduction='$introduction', tenantId=$tenantId, ukId=$ukId, status=$status, joinTime=$joinTime, latestSupportModule='$latestSupportModule', deviceModulesList=$deviceModulesList)"
    }
}
