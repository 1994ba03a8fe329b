/*
 * Exposes the injected source's user profile as LiveData; each read of the getter calls
 * observeUserProfile again.
 */
package com.mi.zenvetor.heart.viewmodel

import androidx.lifecycle.LiveData
import com.health.userinfo.export.entity.UserProfile
import com.xiaomi.fitness.baseui.AbsViewModel
import app.userprofile2.UserProfileSource

class HeartRhythmAnalyzeViewModel(private val userInfoManager: UserProfileSource) : AbsViewModel() {
    val userProfile: LiveData<UserProfile?>
        get() = userInfoManager.observeUserProfile()
}
