/*
 * Looks up a single BPSettingEntity that matches both researchId and did.
 */
package fitness.persist.dao

import app.research.model.BPSettingEntity
import app.db.BaseDao

interface ResearchDeviceDao : BaseDao<BPSettingEntity> {
    fun findByResearchIdAndDid(researchId: Int, did: String): BPSettingEntity
}
