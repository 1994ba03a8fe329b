/*
 * A project entry whose statusText shows joined for status 1 and ended for every other status.
 */
package healthdata2

import healthres.StringIds
import app.process.getString2
import com.mi.research.health.bean.ProjectItem

data class ProjectData(
    val projId: Int,
    val projName: String,
    val projStatus: Int,
    val projIntroduction: String,
    override val endTime: Int
) : ProjectItem(0) {
    val statusText
        get() = if (projStatus == 1) getString2(StringIds.MINE_JOINED_TEXT) else getString2(StringIds.MINE_END_TEXT)
}
