/*
 * Empty view model that extends AbsViewModel and adds no state or behaviour of its own.
 */
package com.mi.research.splash

import com.xiaomi.fitness.baseui.AbsViewModel

class SplashViewModel : AbsViewModel() {
}
