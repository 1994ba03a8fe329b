/*
 * Gson-mapped list of projects, plus the has_more flag from the same response body.
 */
package com.mi.research.project.http.bean

import com.google.gson.annotations.SerializedName

data class ProjectResult(
    @SerializedName(value = "has_more")
    val hasMore: Boolean,

    @SerializedName(value = "project_list")
    val projectList: List<Project>
)
