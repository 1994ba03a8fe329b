/*
 * Drives a list of research-project cards: it loads projects through mModel, turns each project
 * into one card item in projectItems, and routes card clicks either to a join activity or to
 * listener. queryProjectList loads the projects, then bindProjectCards registers a data-service
 * listener whose onReport rebuilds projectItems from the captured project list and the latest
 * daily report; syncDeviceData and updateDeviceModules run right after that registration. For the
 * blood-pressure project the report decides between an ambulatory and a dynamic card, and
 * joinDynamicBp passes that choice to buildAndSyncApps, which sends a ResearchApp list to the
 * device through syncResearchList. queryBasicModeProjectList is a lighter path that fills only
 * ProjectData placeholders. projectItems and emptyState are the state the view observes,
 * isBasicMode, isDetailMode and listener are set by callers, and the click handler exists only
 * after onRestoreState has run.
 */
package com.mi.research.health

import account.AccountService
import account2.getAccountService
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.command.ipc.HealthDeviceApi
import app.command.ipc.getHospitalInstance
import app.command.ipc.getInstance
import app.device.DeviceModelInformation
import app.device.ReportFeature
import app.device.provideReportFeature
import app.firmware.version.ProjectCache
import app.process.getApplication
import healthdata2.AmbulatoryBloodPressureData
import healthdata2.DailySleepData
import healthdata2.DynamicBloodPressureData
import healthdata2.HeartRateData
import healthdata2.ProjectData
import healthdata2.BelvaViaHomeData
import healthdata2.SportData
import app.home.HealthCardAdapter
import app.home.HealthCardAdapter.BloodPressureCardViewHolder
import app.home.HealthCardAdapter.BloodPressureSummaryViewHolder
import app.home.HealthCardAdapter.HeartHealthCardViewHolder
import app.home.HealthCardAdapter.OnGoPageClickListener
import app.home.HealthCardAdapter.RunningInjuryCardViewHolder
import app.home.HealthCardAdapter.SleepCardViewHolder
import app.home.HealthCardAdapter.SleepHealthCardViewHolder
import app.home.HealthCardAdapter.StatusBadgeViewHolder
import app.home.ProjectProvider
import app.process.launchOnDefault
import app.log.AppLogger
import app.recycler.holder.LifecycleViewHolder
import app.remote3.RemoteService
import app.remote3.ServiceCallback
import app.remote3.remoteService
import app.service.remote.DataService
import app.service.remote.dataService
import app.track.api.OneTrackApi
import app.track.api.OneTrackStatBean
import app.track.api.getOneTrack
import app.util2.AppUtil
import app.util2.ToastUtil
import binding2.ItemBinding
import com.mi.command.data.ResearchApp
import com.mi.fitness.data.export.data.item.DynamicScheduleItem
import com.mi.research.health.bean.ProjectItem
import com.mi.research.project.http.bean.Project
import com.xiaomi.fit.fitness.sync.export.data.DailyBasicReportResponse
import com.xiaomi.fit.fitness.sync.export.data.LastSportInjuriesItem
import com.xiaomi.fit.fitness.sync.export.data.LatestAmbulatoryBPItem
import com.xiaomi.fit.fitness.sync.export.data.LatestDynamicBPItem
import com.xiaomi.fit.fitness.sync.export.data.LatestSleepItem
import com.xiaomi.fitness.baseui.BaseViewModel
import command.callback.ResearchCommandCallback
import device.research.DeviceInfoAccessor
import device.research.instance
import project.join.ProjectJoinManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import norrolor.ResearchHomeDataCallback
import resources.HealthIds
import resources.R

class HealthViewModel : BaseViewModel<ProjectProvider>() {

    /**
     * Returns the fixed tag used by every log call in this class; buildAndSyncApps copies it once
     * into a local before its loop.
     */
    private fun logTag(): String {
        return "HealthViewModel"
    }

    /**
     * 默认未加入
     */
    var isBasicMode: Boolean = false
    /**
     * Works together with isBasicMode as the click gate. isBasicMode false sets joinPrompt.
     * isBasicMode true with isDetailMode false sets extraPrompt. Only when both are true does a
     * click reach the expiry check and the per-project routing. Nothing in this class assigns
     * either flag, so callers must set them before clicks matter.
     */
    var isDetailMode: Boolean = false

    /**
     * Created on first access. Its child click handler is attached only in onRestoreState, so card
     * clicks do nothing until that method has run.
     */
    val adapter by lazy { HealthCardAdapter() }

    /**
     * Delegates to the model's item bindings on first read, so mModel is touched only when the
     * view asks for the binding.
     */
    val projectSource: ItemBinding<ProjectItem> by lazy { mModel.itemBindings }

    /**
     * 加入引导提示
     */
    val joinPrompt = MutableLiveData<Boolean>(false)

    /**
     * 额外引导提示
     */
    val extraPrompt: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The card list the view observes. addBasicData and each onReport clear it and refill it in
     * project-list order. Project ids 101 to 105 add exactly one item each, and any other id adds
     * nothing, so the list can be shorter than the project list.
     */
    val projectItems: ObservableArrayList<ProjectItem> = ObservableArrayList<ProjectItem>()

    /**
     * True when projectItems is empty at the moment updateEmptyState runs: after a basic or full
     * load finishes, or when a load fails. It starts as false, so the empty view stays hidden
     * until the first result.
     */
    val emptyState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * Maps a card view type to its holder. Each card holder receives the value of listener at the
     * moment it is created, so a listener set later is not seen by holders that already exist. Any
     * unknown view type falls back to StatusBadgeViewHolder, which gets no listener. A null view
     * throws at the !! for every type.
     */
    val viewHolderFactory: (View?, Int) -> LifecycleViewHolder<ProjectItem> = { view, viewType ->
        when (viewType) {

            HealthIds.bloodPressureCard -> {
                BloodPressureCardViewHolder(view!!, listener)
            }

            HealthIds.bloodPressureSummary -> {
                BloodPressureSummaryViewHolder(view!!, listener)
            }

            HealthIds.heartHealthCard -> {
                HeartHealthCardViewHolder(view!!, listener)
            }

            HealthIds.sleepHealthCard -> {
                SleepHealthCardViewHolder(view!!, listener)
            }

            HealthIds.sleepCard -> {
                SleepCardViewHolder(view!!, listener)
            }

            HealthIds.runningInjuryCard -> {
                RunningInjuryCardViewHolder(view!!, listener)
            }

            else -> {
                StatusBadgeViewHolder(view!!)
            }
        }
    }

    /**
     * Receives onGoPageClick(null, projId, null) when the user taps a project they have already
     * joined, meaning projStatus is 1. While it is null, those taps are silently dropped.
     */
    var listener: OnGoPageClickListener? = null

    /**
     * Calls super first so base state is restored, then installs the card click handler on the
     * adapter.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)

        // Only ProjectData cards react; data cards such as HeartRateData fall through. The
        // order matters: both mode gates run before the expiry check, so an unjoined or basic-only
        // user sees a prompt even for a finished project.
        adapter.setChildClickListener { data, _, _ ->
            if (data is ProjectData) {
                AppLogger.logVerboseDefault("点击了项目  ${data.projName} $isBasicMode")
                if (isBasicMode) { //初次加入引导提示
                    if (!isDetailMode) {
                        extraPrompt.value = true
                        return@setChildClickListener
                    }
                } else {
                    joinPrompt.value = true
                    return@setChildClickListener
                }

                // endTime is compared in seconds because the current millisecond time is divided
                // by 1000. For example, with projStatus 0, endTime 1,700,000,000 and a current
                // time of 1,700,000,500,000 ms, the project counts as over: the toast shows and
                // routing stops.
                if ((data.projStatus == 0) && (data.endTime < System.currentTimeMillis() / 1000)) {
                    ToastUtil.showShortMessage(getApplication().getString(R.string.text_oil_research_project_over))
                    return@setChildClickListener
                }

                // Routes by project id. projStatus 1 is treated as joined and goes to listener.
                // Any other status opens that project's join screen by explicit class name inside
                // this app's package. Ids other than 101 to 105 do nothing.
                when (data.projId) {
                    101 -> { //心脏研究

                        if (data.projStatus != 1) {
                            // Records the join-button click before the join screen opens.
                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.43979"
                                ),
                                "name",
                                "heart_health_card",
                                "btn_name",
                                "join_button"
                            )

                            val tagName =
                                "com.mi.zenvetor.heart.activity.JoinHeartResearchActivity"
                            if (TextUtils.isEmpty(tagName)) {
                                return@setChildClickListener
                            }
                            val intent = Intent()
                            val name = ComponentName(
                                getApplication(),
                                tagName
                            )
                            intent.component = name
                            // The activity is started from the application Context rather than
                            // from an Activity. Android requires FLAG_ACTIVITY_NEW_TASK in that
                            // case, and without it startActivity throws.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // If no activity with this class name is registered in the app,
                            // startActivity throws ActivityNotFoundException, and nothing here
                            // catches it.
                            getApplication().startActivity(intent)

                        } else {
                            listener?.onGoPageClick(null, data.projId, null)
                        }

                    }

                    // The snoring card sends two events for a join tap, one with the button label
                    // and one with the shared card name. It also sends one event with btn_id 1
                    // before opening the joined page.
                    103 -> { //打鼾

                        if (data.projStatus != 1) {


                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.40536"
                                ),
                                "name",
                                "立即加入",
                                "btn_id",
                                "0"
                            )
                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.43979"
                                ),
                                "name",
                                "sleep_card",
                                "btn_name",
                                "join_button"
                            )


                            val tagName =
                                "com.mi.zenvetor.sleep.JoinBelvaViaActivity"
                            if (TextUtils.isEmpty(tagName)) {
                                return@setChildClickListener
                            }
                            val intent = Intent()
                            val name = ComponentName(
                                getApplication(),
                                tagName
                            )
                            intent.component = name
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            getApplication().startActivity(intent)

                        } else {


                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.40536"
                                ),
                                "name",
                                "立即查看",
                                "btn_id",
                                "1"
                            )

                            listener?.onGoPageClick(null, data.projId, null)
                        }

                    }

                    102 -> { //血压

                        // Unlike the other cards, the blood-pressure card opens its join screen
                        // before it sends the two tracking events.
                        if (data.projStatus != 1) {
                            openBpResearchPage(tag = "")

                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.40532"
                                ),
                                "name",
                                "立即加入",
                                "btn_id",
                                "0"
                            )

                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.43979"
                                ),
                                "name",
                                "blood_pressure_card",
                                "btn_name",
                                "join_button"
                            )

                        } else {
                            // Opens the joined page first, then records a view event with btn_id
                            // 1.
                            listener?.onGoPageClick(null, data.projId, null)

                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.40532"
                                ),
                                "name",
                                "立即查看",
                                "btn_id",
                                "1"
                            )
                        }

                    }

                    // The running card sends only the shared join event and has no event for the
                    // joined case.
                    104 -> { //跑步运动

                        if (data.projStatus != 1) {

                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.43979"
                                ),
                                "name",
                                "running_injury_card",
                                "btn_name",
                                "join_button"
                            )

                            val tagName =
                                "com.mi.zenvetor.sport.activity.JoinSportResearchActivity"
                            if (TextUtils.isEmpty(tagName)) {
                                return@setChildClickListener
                            }
                            val intent = Intent()
                            val name = ComponentName(
                                getApplication(),
                                tagName
                            )
                            intent.component = name
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            getApplication().startActivity(intent)

                        } else {
                            listener?.onGoPageClick(null, data.projId, null)
                        }

                    }

                    // The insomnia card follows the running-card pattern with its own join
                    // activity.
                    105 -> { //失眠研究

                        if (data.projStatus != 1) {

                            OneTrackApi.getOneTrack().trackStat(
                                OneTrackStatBean(
                                    "click_V3",
                                    "1548.1.0.1.43979"
                                ),
                                "name",
                                "sleep_health_card",
                                "btn_name",
                                "join_button"
                            )

                            val tagName =
                                "com.mi.sleep_research.activity.JoinBelvaViaActivity"
                            if (TextUtils.isEmpty(tagName)) {
                                return@setChildClickListener
                            }
                            val intent = Intent()
                            val name = ComponentName(
                                getApplication(),
                                tagName
                            )
                            intent.component = name
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            getApplication().startActivity(intent)

                        } else {
                            listener?.onGoPageClick(null, data.projId, null)
                        }

                    }
                }
            }
        }
    }

    /**
     * Does the same explicit-component launch as the inline branches for the blood-pressure join
     * screen. It uses the application Context with FLAG_ACTIVITY_NEW_TASK.
     */
    private fun openBpResearchPage(tag: String) {
        val tagName = "com.mi.zenvetor.bloodpressure.activity.JoinBpResearchActivity"
        if (TextUtils.isEmpty(tagName)) {
            return
        }
        val intent = Intent()
        val name = ComponentName(getApplication(), tagName)
        intent.component = name
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        getApplication().startActivity(intent)
    }

    /**
     * Builds the ResearchApp list sent to the device. The first entry is acb, the blood-pressure
     * entry from joinDynamicBp. It is followed by one entry for each project with id 101, 103 or
     * 105. Each entry's enabled flag is status == 1, and its time is joinTime cut to Int. The
     * second constructor argument is 1, 8 or 32 for those ids, and the last argument is always 32.
     * Ids 102 and 104 add no entry of their own.
     */
    private fun buildAndSyncApps(
        projectList: List<Project>,
        data: DailyBasicReportResponse?,
        acb: ResearchApp
    ) {
        val projects = ArrayList<ResearchApp>()

        var tag: String = logTag()
        // Falls back to an empty string when no device info is available. The list is still sent
        // with that empty id.
        val did =
            DeviceInfoAccessor.instance.deviceInfo?.did
                ?: ""

        DeviceInfoAccessor.instance.deviceInfo?.deviceInfo?.device?.detail?.encryptKey

        for (item in projectList) {
            val projectId: Int = item.projectId
            val joinTime: Long = item.joinTime
            val startTime: Int = item.startTime
            val endTime: Int = item.endTime
            // These values, down to isJoinAbpm, are read only to be written into the log line
            // below. They are read again on every iteration.
            val projectJoinSleepTime: Long = ProjectJoinManager.getInstance().getProjectJoinSleepTime()
            val projectJoinBloodPressureTime: Long = ProjectJoinManager.getInstance().getProjectJoinBloodPressureTime()
            val ABPMStartTime: Long? = data?.dynamicBPItem?.startTime
            val endTime1 = data?.dynamicBPItem?.endTime
            val isJoinAbpm = ProjectJoinManager.getInstance().isJoinAbpm()

            AppLogger.logVerbose(
                tag, "projectId:" + projectId + " , joinTime:" + joinTime +
                        " , startTime:" + startTime + " , endTime:" + endTime + " , did:" + did + " , osa:" +
                        projectJoinSleepTime + " , HBPM:" + projectJoinBloodPressureTime + " , ABPM:" + ABPMStartTime
                        + " , ABPM_END:" + endTime1 + " , IS_ABPM:" + isJoinAbpm
            )

            // acb is added on the first iteration only, because contains compares by equals. If
            // projectList is empty, the loop never runs and syncResearchList receives an empty
            // list, so acb is not sent at all.
            if (!projects.contains(acb)) projects.add(acb); //加入研究项目

            // Joined sends true and anything else sends false, so a project that left the study
            // still sends an entry that switches it off. The Long joinTime is narrowed with toInt,
            // which keeps only its low 32 bits.
            if (item.projectId == (101)) { //心脏健康

                if (item.status == 1) {
                    AppLogger.logVerbose(tag, "open heart")
                    projects.add(
                        ResearchApp(
                            ProjectJoinManager.getInstance().getProjectId(item.projectId),
                            1, true, item.joinTime.toInt(), 32
                        )
                    )
                } else {
                    AppLogger.logVerbose(tag, "exit heart")
                    projects.add(
                        ResearchApp(
                            ProjectJoinManager.getInstance().getProjectId(item.projectId),
                            1, false, item.joinTime.toInt(), 32
                        )
                    )
                }

            }
            // Same pattern as the heart project, with the second argument 8.
            if (item.projectId == (103)) {
                if (item.status == 1) {
                    AppLogger.logVerbose(tag, "open osa")
                    projects.add(
                        ResearchApp(
                            ProjectJoinManager.getInstance().getProjectId(item.projectId),
                            8, true, item.joinTime.toInt(), 32
                        )
                    )
                } else {
                    AppLogger.logVerbose(tag, "exit osa")
                    projects.add(
                        ResearchApp(
                            ProjectJoinManager.getInstance().getProjectId(item.projectId),
                            8, false, item.joinTime.toInt(), 32
                        )
                    )
                }
            }

            // Same pattern again, with the second argument 32.
            if (item.projectId == (105)) { //失眠研究
                if (item.status == 1) {
                    AppLogger.logVerbose(tag, "open sleep research")
                    projects.add(
                        ResearchApp(
                            ProjectJoinManager.getInstance().getProjectId(item.projectId),
                            32, true, item.joinTime.toInt(), 32
                        )
                    )
                } else {
                    AppLogger.logVerbose(tag, "exit sleep research")
                    projects.add(
                        ResearchApp(
                            ProjectJoinManager.getInstance().getProjectId(item.projectId),
                            32, false, item.joinTime.toInt(), 32
                        )
                    )
                }

            }
        }
        // Called once, after the whole loop, so the device receives the full list in a single
        // command.
        syncResearchList(did, projects)
    }

    /**
     * Sends the list through the hospital instance of HealthDeviceApi. The callback only logs:
     * onCommandResult is logged as a failure and onCommandMessage as a success. No state changes
     * and there is no retry.
     */
    private fun syncResearchList(did: String, projectList: List<ResearchApp>) {
        AppLogger.logVerbose(logTag(), "projectList:" + projectList)

        HealthDeviceApi.getHospitalInstance().setResearchApps(
            did,
            projectList,
            object : ResearchCommandCallback.Stub() {

                override fun onCommandResult(did: String, code: Int) {
                    AppLogger.logVerbose(logTag(), "syncAppResearchList , fail , did:" + did)
                }

                override fun onCommandMessage(did: String) {
                    AppLogger.logVerbose(logTag(), "syncAppResearchList , onsuccess , did:" + did)
                }
            })
    }

    /**
     * Registers a result callback with the remote service for the current device. It does nothing
     * when there is no device id or the device is not connected. It runs after every successful
     * queryProjectList, so each successful load registers one more callback.
     */
    private fun syncDeviceData() {
        val deviceManager =
            DeviceInfoAccessor.instance

        val did = deviceManager.deviceInfo?.did ?: ""

        AppLogger.logVerbose(logTag(), "syncData " + did + " >>>>> " + deviceManager.isConnected())
        if (TextUtils.isEmpty(did) || !deviceManager.isConnected()) {
            AppLogger.logVerbose(
                logTag(),
                "did:" + did + " , isConnect:" + deviceManager.isConnected() + " , skip syncData"
            )
            return
        }
        RemoteService.remoteService.registerCallback(did,
            object : ServiceCallback {
                // onResult is treated as failure and shows the sync-failed toast. errorInfo is
                // only logged.
                override fun onResult(did: String, i: Int, errorInfo: String?) {
                    ToastUtil.showShortMessage(AppUtil.getApplication().getString(R.string.text_state_sync_fail))//同步失败
                    AppLogger.logVerbose(
                        logTag(),
                        "syncWithDevice onError , did:" + did + " , errorInfo:" + errorInfo
                    )
                }

                // onStatus is treated as success regardless of code.
                override fun onStatus(did: String, code: Int) {
                    ToastUtil.showShortMessage(AppUtil.getApplication().getString(R.string.text_state_sync_success)) //同步成功
                    AppLogger.logVerbose(logTag(), "syncWithDevice success")
                }

            })
    }

    /**
     * Sends one ResearchApp for the snoring project, with id 103 as a literal, through the plain
     * HealthDeviceApi instance. The callback argument becomes the enabled flag. bindProjectCards
     * calls it on every report, with true when the project is joined and false otherwise.
     */
    private fun testUpdateResearch(callback: Boolean) {
        val device = DeviceInfoAccessor.instance.deviceInfo

        AppLogger.logVerbose(logTag(), "testUpdataResearch , device : " + device?.isConnected()?.toString())

        val model = device?.deviceInfo?.model

        // Returns early unless there is device info with a model whose name contains the given
        // model string. Because contains is a substring match, longer model names that include it
        // also pass.
        if ((device == null) || (model == null) || !model.contains("miwear.watch.n66")) {
            return
        }

        // A known but disconnected device is skipped without logging.
        if (!device.isConnected()) {
            return
        }
        val researchApp =
            ResearchApp(
                103,
                8,
                callback,
                ProjectJoinManager.getInstance().getProjectJoinSleepTime().toInt(),
                32
            )

        AppLogger.logVerbose(logTag(), "researchApp:" + researchApp + " , did:" + device.did)

        HealthDeviceApi.getInstance().startResearch(
            device.did, researchApp, null,
            object :
                ResearchCommandCallback.Stub() {

                override fun onCommandResult(did: String?, code: Int) {
                    AppLogger.logVerbose(
                        logTag(),
                        "testUpdataResearch , onFailure , did:" + did + " , code:" + code
                    )
                }

                override fun onCommandMessage(did: String?) {
                    AppLogger.logVerbose(logTag(), "testUpdataResearch , onSuccess , did:" + did)
                }
            }
        )
    }

    /**
     * Publishes the project list to the shared ProjectCache.projects, then reads it back from the
     * cache to log each project's device modules. Other code reading ProjectCache sees this latest
     * list.
     */
    private fun updateDeviceModules(data: List<Project>) {
        ProjectCache.projects = data

        for (project in ProjectCache.projects) {
            AppLogger.logVerbose(
                logTag(),
                "project:" + project.deviceModulesList
            )

        }
    }

    /**
     * Loads mock projects in a coroutine on the default dispatcher. On success, addBasicData shows
     * a ProjectData card for every project, with no report data. On error, only the empty state is
     * refreshed, so the previous items stay in place.
     */
    fun queryBasicModeProjectList() {
        launchOnDefault {
            mModel.loadMockProjects(onSuccess = {
                // 将数据转换为UI所需的实体
                addBasicData(it)
            }, onError = {
                updateEmptyState()
            })
        }
    }

    /**
     * On success the steps run in this order: a success toast, then bindProjectCards registers for
     * reports, then the device sync callback is registered, then the device-module cache is
     * updated. Cards appear only when the data service delivers a report, not at this point.
     */
    fun queryProjectList() {
        launchOnDefault {
            mModel.loadProjects(onSuccess = { projectList ->
                ToastUtil.showShortToastById(R.string.text_data_success)

                bindProjectCards(projectList)

                syncDeviceData()

                updateDeviceModules(projectList)
            }, onError = { e ->
                updateEmptyState()
                AppLogger.logVerbose(
                    logTag(), "getProjectList error, e:" + e
                )
                if (AccountService.getAccountService().isLoggedIn) {
                    ToastUtil.showShortMessage(AppUtil.getApplication().getString(R.string.text_data_fail))
                }
            })
        }
    }

    /**
     * Called from worker threads too, so the value is posted to the main thread.
     */
    private fun updateEmptyState() {
        emptyState.postValue(projectItems.isEmpty())
    }

    /**
     * Returns the launched Job. It clears and refills projectItems on Dispatchers.IO with one
     * ProjectData for each project, unlike bindProjectCards, which filters by id. The empty state
     * is updated once, after the loop.
     */
    private fun addBasicData(data: List<Project>) = viewModelScope.launch(Dispatchers.IO) {
        projectItems.clear()
        for (project in data) {
            projectItems.add(
                ProjectData(
                    project.projectId, project.name,
                    project.status, project.introduction, project.endTime
                )
            )
        }
        updateEmptyState()
    }

    /**
     * Chooses the blood-pressure ResearchApp and then calls buildAndSyncApps. It does nothing
     * unless the user is logged in, so a logged-out user sends no research list to the device at
     * all. It is called only from the 102 branch of onReport, so a project list without id 102
     * never syncs.
     */
    private fun joinDynamicBp(
        loadDynamicData: Boolean?,
        project: Project,
        hDynamicScheduleItem: LatestDynamicBPItem?,
        projectList: List<Project>,
        dailyBasicReportResp: DailyBasicReportResponse?
    ) {
        if (AccountService.getAccountService().isLoggedIn) {
            val aca: ResearchApp
            // Null means the project is not joined, for example when status is 0. It sends second
            // argument 2, disabled, with time 0.
            if (loadDynamicData == null) { //未参加 pb
                AppLogger.logVerbose(logTag(), "not join pb")
                val projectId = ProjectJoinManager.getInstance().getProjectId(project.projectId)
                aca = ResearchApp(projectId, 2, false, 0, 32)
            } else if (loadDynamicData) {
                // A running dynamic schedule, status 0, sends second argument 4, enabled, with the
                // schedule's startTime. The null check just above is what allows the !!.
                if ((hDynamicScheduleItem != null) &&
                    (hDynamicScheduleItem.status == 0)
                ) { //参加 abpm
                    AppLogger.logVerbose(logTag(), "loadDynamicData == true , join abpm")
                    aca = ResearchApp(
                        ProjectJoinManager.getInstance().getProjectId(project.projectId),
                        4, true, hDynamicScheduleItem?.startTime!!.toInt(), 32
                    )
                } else { //参加 hbpm
                    // Dynamic data was chosen but no running schedule exists, for example when the
                    // ambulatory reading came before the schedule. It sends second argument 2,
                    // enabled, with time 0.
                    AppLogger.logVerbose(logTag(), "loadDynamicData == true , join hbpm")
                    aca = ResearchApp(
                        ProjectJoinManager.getInstance().getProjectId(project.projectId),
                        2, true, 0, 32
                    )
                }
            } else { //参加 hbpm
                // Ambulatory data was chosen, or the project is joined without readings. It sends
                // second argument 2, enabled, with the stored blood-pressure join time narrowed to
                // Int.
                AppLogger.logVerbose(logTag(), "join hbpm")
                aca = ResearchApp(
                    ProjectJoinManager.getInstance().getProjectId(project.projectId),
                    2, true, ProjectJoinManager.getInstance().getProjectJoinBloodPressureTime().toInt(), 32
                )
            }
            buildAndSyncApps(projectList, dailyBasicReportResp, aca) //发送新命令
        }
    }

    /**
     * Runs on Dispatchers.Default each time a blood-pressure card is bound, which replaces the
     * reports with one DeviceModelInformation per device module of this project.
     */
    private fun configPressure28(project: Project) {
        viewModelScope.launch(Dispatchers.Default) {
            val deviceModelInfoList = ArrayList<DeviceModelInformation>()

            for (d in project.deviceModulesList) {
                deviceModelInfoList.add(
                    DeviceModelInformation(
                        d.moduleInfo, d.minVersion,
                        d.intro, d.supportPressureType
                    )
                )
            }
            ReportFeature.provideReportFeature.setReports(deviceModelInfoList)
        }
    }

    /**
     * Registers a report listener that holds on to this projectList. Each onReport rebuilds
     * projectItems from that list and the report, in list order. A known id adds a data card only
     * when status is 1 and the report has that project's item; otherwise it adds a ProjectData
     * card. A null report always gives ProjectData cards. Every call registers another listener.
     */
    private fun bindProjectCards(projectList: List<Project>) {
        DataService.dataService.registerListener(object : ResearchHomeDataCallback.Stub() {
                override fun onReport(data: DailyBasicReportResponse?) {
                    projectItems.clear()

                    for (project in projectList) {
                        // These are the values of the exposure event sent for this project; the
                        // else branch blanks all three.
                        var projName = ""
                        var hasJoined = "joined"
                        var hasData = "no_results"

                        // 根据 projId 绑定不同卡片
                        when (project.projectId) {

                            //[projId:101 心脏研究]
                            101 -> {
                                projName = "heart_health_card"
                                // 心脏卡片
                                if (data?.heartItem != null && project.status == 1) {
                                    val heartItem = data?.heartItem
                                    AppLogger.logVerbose(
                                        logTag(),
                                        "心脏首页数据:" + heartItem!!.heartRateStatus
                                    )
                                    projectItems.add(
                                        HeartRateData(
                                            heartItem.heartRateStatus,
                                            heartItem.hr,
                                            heartItem.measureTime,
                                            heartItem.measureSource
                                        )
                                    )
                                    hasData = "has_results"
                                } else {
                                    // The fallback also records whether the user has joined, so
                                    // tracking can tell "joined but no data" apart from "not
                                    // joined".
                                    hasJoined = if (project.status == 1) "joined" else "not_joined"
                                    // 显示项目基本信息（非空）
                                    projectItems.add(
                                        ProjectData(
                                            project.projectId, project.name,
                                            project.status, project.introduction, project.endTime
                                        )
                                    )
                                }
                            }


                            //[projId:102 血压研究]
                            102 -> {
                                // The blood-pressure project runs configPressure28 on every
                                // report, before the card is chosen.
                                projName = "blood_pressure_card"
                                // 配置28项参数
                                configPressure28(project)

                                // 血压卡片
                                val ambulatoryBPItem: LatestAmbulatoryBPItem? = data?.ambulatoryBPItem
                                val hDynamicScheduleItem: LatestDynamicBPItem? = data?.dynamicBPItem

                                var loadDynamicData: Boolean? = null
                                // loadDynamicData true picks the dynamic card and false picks the
                                // ambulatory card. A running schedule (status 0 with both
                                // pressures non-zero) wins outright. With both items present, the
                                // times decide: ambulatory time 100 with schedule start 200 gives
                                // true, while time 300 with schedule end 250 gives false. With
                                // only one item present, that item's card is used. True is reached
                                // only when the dynamic item is non-null, and false only when the
                                // ambulatory item is non-null, which the !! below rely on.
                                if ((project.status == 1) && ((ambulatoryBPItem != null) || (hDynamicScheduleItem != null))) {
                                    if ((hDynamicScheduleItem != null) && (hDynamicScheduleItem.status == 0)
                                        && (hDynamicScheduleItem.lowBP != 0) && (hDynamicScheduleItem.highBP != 0)
                                    ) {//abpm
                                        loadDynamicData = true
                                        AppLogger.logVerbose(logTag(), "open abpm , hDynamicScheduleStatus.RUNNING")
                                    } else if ((ambulatoryBPItem != null) && (hDynamicScheduleItem != null)) {

                                        AppLogger.logVerbose(
                                            logTag(), "ambulatoryBPItem:" + ambulatoryBPItem.time
                                                    + " , dynamicBPItem:" + hDynamicScheduleItem.startTime
                                        )

                                        // A reading inside the schedule window, between startTime
                                        // and endTime, also ends in false.
                                        if (ambulatoryBPItem.time < hDynamicScheduleItem.startTime) {
                                            AppLogger.logVerbose(
                                                logTag(), "open abpm " +
                                                        ",ambulatoryBPItem.time < dynamicBPItem.startTime"
                                            )
                                            loadDynamicData = true
                                        } else if (ambulatoryBPItem.time > hDynamicScheduleItem.endTime) {//hbpm
                                            AppLogger.logVerbose(
                                                logTag(), "open hbpm "
                                                        + ",ambulatoryBPItem.time > dynamicBPItem.endTime"
                                            )
                                            loadDynamicData = false
                                        } else { //hbpm
                                            AppLogger.logVerbose(logTag(), "open hbpm , else")
                                            loadDynamicData = false
                                        }
                                    } else {
                                        if (ambulatoryBPItem == null) { //abpm
                                            AppLogger.logVerbose(logTag(), "open abpm , olay abpm")
                                            loadDynamicData = true
                                        } else { //hbpm
                                            AppLogger.logVerbose(logTag(), "open hbpm , olay hbpm")
                                            loadDynamicData = false
                                        }
                                    }


                                    AppLogger.logVerbose(
                                        logTag(), "loadDynamicData : "
                                                + loadDynamicData
                                    )

                                    if (!loadDynamicData!!) {
                                        projectItems.add(
                                            AmbulatoryBloodPressureData(
                                                ambulatoryBPItem?.highBPCounts!!,
                                                ambulatoryBPItem?.time!!
                                            )
                                        )
                                    } else {
                                        var scheduleItem: DynamicScheduleItem? = null
                                        // Schedule values are attached only when both pressures
                                        // are non-zero. For example, a highBP of 0 leaves
                                        // scheduleItem null, and the dynamic card is built without
                                        // it.
                                        if ((hDynamicScheduleItem?.highBP != 0) && (hDynamicScheduleItem?.lowBP != 0)) {
                                            scheduleItem = DynamicScheduleItem(
                                                0,
                                                hDynamicScheduleItem?.highBP!!,
                                                hDynamicScheduleItem?.lowBP!!
                                            )
                                        }
                                        projectItems.add(
                                            DynamicBloodPressureData(
                                                hDynamicScheduleItem?.startTime!!,
                                                hDynamicScheduleItem.endTime,
                                                hDynamicScheduleItem.status, scheduleItem
                                            )
                                        )
                                    }
                                    hasData = "has_results"
                                } else {
                                    // A joined project without readings sets false, so
                                    // joinDynamicBp sends the enabled entry with the stored join
                                    // time. A project that is not joined keeps null.
                                    if (project.status == 1) {
                                        loadDynamicData = false
                                        hasJoined = "joined"
                                    } else {
                                        hasJoined = "not_joined"
                                    }
                                    // 显示项目基本信息（非空）
                                    projectItems.add(
                                        ProjectData(
                                            project.projectId, project.name,
                                            project.status, project.introduction, project.endTime
                                        )
                                    )
                                }
                                // This runs for both branches on every report, so each report may
                                // send a fresh research list to the device.
                                joinDynamicBp(
                                    loadDynamicData,
                                    project,
                                    hDynamicScheduleItem,
                                    projectList,
                                    data
                                ) //发送新命令
                            }


                            //[projId:103 打鼾研究]
                            103 -> {
                                // The device command goes out on every report, before the card is
                                // chosen, and it follows only the project status.
                                projName = "sleep_card"
                                // 睡眠卡片
                                if (project.status == 1) {
                                    hasJoined = "joined"
                                    testUpdateResearch(true)
                                } else {
                                    hasJoined = "not_joined"
                                    testUpdateResearch(false)
                                }
                                // Each sleep field is force-unwrapped, so a report whose sleep
                                // item has a null field throws here.
                                if (data?.sleepItem != null && project.status == 1) {
                                    hasData = "has_results"
                                    var hSleepItem: LatestSleepItem? = data?.sleepItem
                                    projectItems.add(
                                        DailySleepData(
                                            hSleepItem?.breathPauseStatus!!,
                                            hSleepItem?.hr!!, hSleepItem?.spo2!!,
                                            hSleepItem?.bedTime!!, hSleepItem?.wakeTime!!
                                        )
                                    )
                                } else {
                                    hasJoined = if (project.status == 1) "joined" else "not_joined"
                                    // 显示项目基本信息（非空）
                                    projectItems.add(
                                        ProjectData(
                                            project.projectId, project.name,
                                            project.status, project.introduction, project.endTime
                                        )
                                    )
                                }
                            }


                            //[projId:104 跑步运动研究]
                            104 -> {
                                projName = "running_injury_card"
                                // 跑步运动卡片
                                if (data?.sportsInjuriesItem != null && project.status == 1) {
                                    hasData = "has_results"
                                    var latestSportInjuryItem: LastSportInjuriesItem? = data?.sportsInjuriesItem
                                    projectItems.add(
                                        SportData(
                                            latestSportInjuryItem?.riskLeve!!,
                                            latestSportInjuryItem?.time!!
                                        )
                                    )
                                } else {
                                    hasJoined = if (project.status == 1) "joined" else "not_joined"
                                    // 显示项目基本信息（非空）
                                    projectItems.add(
                                        ProjectData(
                                            project.projectId, project.name,
                                            project.status, project.introduction, project.endTime
                                        )
                                    )
                                }
                            }


                            //[projId:105 失眠研究]
                            105 -> {
                                // 失眠卡片
                                projName = "sleep_health_card"
                                // Unlike the other cards, missing fields default to 0, and the
                                // Long times are narrowed to Int.
                                if (data?.sleepInsomniaItem != null && project.status == 1) {
                                    hasData = "has_results"
                                    val sleepInsomniaItem = data?.sleepInsomniaItem
                                    projectItems.add(
                                        BelvaViaHomeData(
                                            sleepInsomniaItem?.riskLeve ?: 0,
                                            sleepInsomniaItem?.problem ?: 0,
                                            sleepInsomniaItem?.startTime?.toInt() ?: 0,
                                            sleepInsomniaItem?.endTime?.toInt() ?: 0
                                        )
                                    )
                                } else {
                                    hasJoined = if (project.status == 1) "joined" else "not_joined"
                                    // 显示项目基本信息（非空）
                                    projectItems.add(
                                        ProjectData(
                                            project.projectId, project.name,
                                            project.status, project.introduction, project.endTime
                                        )
                                    )
                                }
                            }

                            else -> {
                                // Unknown ids add no card. They still send an exposure event with
                                // an empty name and blank statuses.
                                hasData = ""
                                hasJoined = ""
                            }
                        }

                        // One exposure event is sent for each project in the captured list,
                        // including unknown ids, on every report.
                        OneTrackApi.getOneTrack().trackStat(
                            OneTrackStatBean(
                                "expose_v3",
                                "1548.1.0.1.43978"
                            ),
                            "name",
                            projName,
                            "join_status",
                            hasJoined,
                            "status",
                            hasData
                        )

                    }
                    // Runs once after the loop, so emptyState becomes true when projectList is
                    // empty or holds only unknown ids.
                    updateEmptyState()
                }

            })
    }
}
