/*
 * Turns a user profile, which may be null, into a gender, age and BMI map and sends it as a
 * tracking event; MainActivity observes the profile with this object.
 */
package com.mi.research.main

import com.health.userinfo.export.entity.UserProfile
import app.log.AppLogger
import app.track.api.OneTrackApi
import app.track.api.getOneTrack
import java.util.Locale

internal object ProfileBmiMapper : (UserProfile?) -> Unit {
    override fun invoke(profile: UserProfile?) {
        publishProfileInfo(profile)
    }

    private fun publishProfileInfo(profile: UserProfile?) {
        AppLogger.logVerbose(
            "NotificationPermission",
            "获取到用户基本信息 $profile"
        )
        var bmi = 0.0f
        // BMI is computed only when height and weight are both present and positive, so a missing
        // or zero height never reaches the division; weight 70 and height 175 give 70 / 3.0625 ≈
        // 22.857.
        if (profile?.height != null && profile.weight != null &&
            profile.height!! > 0.0f && profile.weight!! > 0.0f
        ) {
            // height is in centimetres
            bmi = profile.weight!! / (profile.height!! / 100 * profile.height!! / 100)
        }
        val map = mapOf(
            "gender" to (profile?.gender ?: ""),
            "age" to (profile?.getAge() ?: "").toString(),
            "BMI" to if (bmi > 0.0f) {
                // The root locale keeps a dot as the decimal separator on any device language, so
                // 22.857 becomes "22.9".
                String.format(Locale.ROOT, "%.1f", bmi)
            } else {
                0.0f
            }
        )
        OneTrackApi.getOneTrack().trackEvent(map)
    }

}
