/*
 * Supplies the home list's row bindings and its project data. itemBindings maps each ProjectItem
 * type to a binding variable and layout pair. loadProjects fetches projects through
 * ProjectJoinManager and turns an empty result into an error, so callers handle one failure path.
 * loadMockProjects returns a fixed local list through the same callback shape, so the two sources
 * can be swapped.
 */
package app.home

import res.BindingVariables
import res.ChartTypes
import res.HealthIds
import api.response.ApiException
import app.health.ConfigHolder
import app.model2.ObjectHolder
import app.process.getString2
import binding2.ItemBinder
import binding2.ItemBinding
import com.mi.research.health.bean.ProjectItem
import com.mi.research.project.http.bean.Project
import project.join.ProjectJoinManager

class ProjectProvider : ConfigHolder() {
    val itemBindings = ItemBinding
        .of(
            object : ItemBinder<ProjectItem> {
                override fun bindItem(
                    itemBinding: ItemBinding<ProjectItem>,
                    position: Int,
                    item: ProjectItem
                ) {
                    // Types 0 to 6 each pick their own pair; any other type sets nothing on the
                    // binding.
                    when (item.type) {
                        0 -> {
                            itemBinding.set(BindingVariables.e, HealthIds.e)
                        }
                        1 -> {
                            itemBinding.set(BindingVariables.f, HealthIds.h)
                        }
                        2 -> {
                            itemBinding.set(BindingVariables.b, HealthIds.a)
                        }
                        3 -> {
                            itemBinding.set(BindingVariables.c, HealthIds.b)
                        }
                        4 -> {
                            itemBinding.set(BindingVariables.d, HealthIds.d)
                        }
                        5 -> {
                            itemBinding.set(BindingVariables.h, HealthIds.i)
                        }
                        6 -> {
                            itemBinding.set(BindingVariables.g, HealthIds.g)
                        }
                    }
                }
            })

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var config2: ObjectHolder

    fun loadProjects(
        onSuccess: (List<Project>) -> Unit, onError: (ApiException) -> Unit
    ) {
        // The request passes 1 and 50 as fixed arguments. Transport failures go straight to
        // onError unchanged.
        ProjectJoinManager.getInstanceLazy()
            .fetchProject(
                1, 50,
                {
                    // An empty list is reported as an ApiException rather than as success, so
                    // onSuccess always receives at least one project.
                    if (it.projectList.isNotEmpty()) {
                        onSuccess(it.projectList)
                    } else {
                        onError(ApiException("project list is empty"))
                    }
                },
                { onError(it) }
            )
    }

    /**
     * Always succeeds. onSuccess is called synchronously before the method returns, and onError is
     * never called.
     */
    fun loadMockProjects(
        onSuccess: (List<Project>) -> Unit, onError: (ApiException) -> Unit
    ) {
        // Builds four projects with ids 101 to 104, all with status 0. Only the first title comes
        // from a string resource; the rest are literal text.
        val list: MutableList<Project> = ArrayList()
        list.add(
            Project(
                101,
                getString2(ChartTypes.w),
                introduction = "心律失常快速智能筛查，自主心脏健康管理。当出现心慌，心悸，胸闷，气短，乏力等不适症状时，请立即检测，及时识别风险，早日治疗。",
                status = 0
            )
        )
        list.add(
            Project(
                102,
                "血压健康研究",
                introduction = "通过可穿戴设备，对心率、血氧饱和度和血压采集等多项健康指标进行监测，开展高血压智能筛查与预警、及血压管理研究。",
                status = 0
            )
        )
        list.add(
            Project(
                103,
                "睡眠呼吸暂停研究",
                introduction = "通过可穿戴设备，对呼吸、心率、血氧饱和度和睡眠采集等多项健康指标进行监测，开展睡眠呼吸暂停的筛查与预警研究。",
                status = 0
            )
        )
        list.add(
            Project(
                104,
                "跑步损伤评估",
                introduction = "基于您的跑步习惯、跑步后疼痛及恢复状况和个人身体健康状况等信息全面评估您的跑步损伤风险。",
                status = 0
            )
        )
        onSuccess(list)
    }
}
