/*
 * Fills the fragment's name, sex and age fields from a user profile and then reveals layoutTwo; a
 * null profile leaves every view untouched.
 */
package sleep.research

import android.text.TextUtils
import android.view.View
import app.log.AppLogger
import com.health.userinfo.export.entity.UserProfile
import belvavia.StringRes

class UserProfileBinder(
    private val profile : UserProfile?,
    private val fragment: BelvaViaChartsFragment
) {
    fun bind() {
        AppLogger.logInfo("BelvaViaAnalyzeActivity", "queryUserInfoLiveData userinfo $profile")
        if (profile == null) {
            return
        }

        fragment.binding.textOne.text = profile.userName

        // Only a non-null gender other than "male" shows female, so both null and "male" show
        // male.
        val sex = if (profile.gender != null && !TextUtils.equals(profile.gender, "male")) {
            fragment.getString(StringRes.gender_female)
        } else {
            fragment.getString(StringRes.gender_male)
        }
        fragment.binding.textTwo.text = sex

        fragment.binding.textThree.text = profile.getAge().toString()

        fragment.binding.layoutTwo.visibility = View.VISIBLE
    }

}
