package command.research

import app.log.AppLogger
import app.process.launchOnDefault
import app.research.model.AppResearchEntity
import app.research.model.BPSettingEntity
import app.research.model.DeviceResearchEntity
import com.mi.command.data.BPSetting
import com.mi.command.data.ResearchApp
import com.mi.command.db.CommandDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Maps each research entity to a ResearchApp, copying id, type, enable flag and timestamp and
 * passing 0 as the fifth argument, then appends it to the caller's list; the list is never
 * cleared, so existing entries stay.
 */
internal fun ResearchCommandApi.syncResearchList(
    researchList: List<AppResearchEntity>,
    needSyncResearchList: MutableList<ResearchApp>
) {
    // An empty researchList leaves needSyncResearchList unchanged, and duplicate entities are
    // appended as separate items.
    researchList.forEach { research ->
        val researchApp = ResearchApp(
            researchId = research.researchId,
            type = research.type,
            enable = research.enable,
            timestamp = research.timestamp,
            0
        )
        needSyncResearchList.add(researchApp)
    }
}

// Returns true when no settings are stored for this device or the stored ones differ from bpSetting.
internal suspend fun ResearchCommandApi.checkBPSettings(bpSetting: BPSetting, did: String): Boolean {
    // The lookup runs on the IO dispatcher while this function suspends, so callers must be inside
    // a coroutine.
    val bpSettingsEntity = withContext(Dispatchers.IO) {
        CommandDatabase.instance.commandRecordDao.findByResearchIdAndDid(bpSetting.researchId, did)
    }
    // A stored record counts only if its dids list contains this did; a missing record, null dids
    // or an absent did goes to the run branch, whose return exits the whole function.
    bpSettingsEntity?.takeIf { it.dids?.contains(did) == true }?.run {
        AppLogger.logVerbose("Research_Command_Client", "did contains,did:$did")
        // Compares all nine time and frequency fields; a single difference, such as a stored
        // morning hour of 8 against an incoming 9, yields true.
        return this.caliMorningHour != bpSetting.caliMorning.hour
                || this.caliMorningMinuter != bpSetting.caliMorning.minuter
                || this.caliMorningSecond != bpSetting.caliMorning.second
                || this.caliMorningMillisecond != bpSetting.caliMorning.millisecond
                || this.caliAfternoonHour != bpSetting.caliAfternoon.hour
                || this.caliAfternoonMinuter != bpSetting.caliAfternoon.minuter
                || this.caliAfternoonSecond != bpSetting.caliAfternoon.second
                || this.caliAfternoonMillisecond != bpSetting.caliAfternoon.millisecond
                || this.reminderFrequence != bpSetting.reminderFrequence
    } ?: run {
        AppLogger.logVerbose("Research_Command_Client", "did no contains,did:$did")
        return true
    }
}

/**
 * The entity is built right away, but the lookup and write run later in a GlobalScope coroutine,
 * so this returns before anything is stored.
 */
internal fun ResearchCommandApi.insertBPSettings(bpSetting: BPSetting, did: String) {
    val newEntity = BPSettingEntity(
        researchId = bpSetting.researchId,
        did = bpSetting.did,
        caliMorningHour = bpSetting.caliMorning.hour,
        caliMorningMinuter = bpSetting.caliMorning.minuter,
        caliMorningSecond = bpSetting.caliMorning.second,
        caliMorningMillisecond = bpSetting.caliMorning.millisecond,
        caliAfternoonHour = bpSetting.caliAfternoon.hour,
        caliAfternoonMinuter = bpSetting.caliAfternoon.minuter,
        caliAfternoonSecond = bpSetting.caliAfternoon.second,
        caliAfternoonMillisecond = bpSetting.caliAfternoon.millisecond,
        reminderFrequence = bpSetting.reminderFrequence
    )

    GlobalScope.launch(Dispatchers.IO) {
        val currentEntity = async {
            CommandDatabase.instance.commandRecordDao.findByResearchIdAndDid(bpSetting.researchId, did)
        }

        // Merges the given did into the stored list: stored ["a"] plus "b" gives ["a", "b"], while
        // adding "a" again gives ["a", "a"], which distinct reduces to ["a"].
        val dids = currentEntity.await()?.dids ?: mutableListOf()
        dids.add(did)
        newEntity.dids = dids.distinct() as MutableList<String>
        // The new entity carries the merged dids, so later checkBPSettings calls for any of these
        // devices find a matching record.
        CommandDatabase.instance.commandRecordDao.insertAll(newEntity)
    }
}

/**
 * The stored researchId comes from the parameter, not from researchApp.
 */
internal fun ResearchCommandApi.insertAppResearchTable(researchId: Int, deviceKey: String, researchApp: ResearchApp) {
    launchOnDefault {
        CommandDatabase.instance.commandDao.insert(
            AppResearchEntity(
                researchId = researchId,
                type = researchApp.type,
                timestamp = researchApp.timestamp,
                enable = researchApp.enable,
                deviceKey = deviceKey
            )
        )
    }
}

/**
 * joinTime and exitTime both take researchApp.timestamp, and hasSyncToDevice records the caller's
 * success flag.
 */
internal fun ResearchCommandApi.insertDeviceResearchTable(deviceKey: String, researchApp: ResearchApp, success: Boolean) {
    launchOnDefault {
        CommandDatabase.instance.commandStateDao.insert(
            DeviceResearchEntity(
                deviceKey = deviceKey,
                researchId = researchApp.researchId,
                type = researchApp.type,
                joinTime = researchApp.timestamp,
                exitTime = researchApp.timestamp,
                enable = researchApp.enable,
                hasSyncToDevice = success
            )
        )
    }
}
