/*
 * Exposes the user profile to observers by returning the LiveData held by the injected
 * UserProfileSource; restoring saved state adds nothing beyond the base class.
 */
package com.mi.research.mine

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.health.userinfo.export.entity.UserProfile
import com.xiaomi.fitness.baseui.AbsViewModel
import app.userprofile2.UserProfileSource

class MineViewModel(private val userInfoManager: UserProfileSource) : AbsViewModel(){
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
    }

    fun getUserProfile(): LiveData<UserProfile?>{
        return userInfoManager.observeUserProfile()
    }

}
