package com.xiaomi.fitness.baseui.common

import com.xiaomi.fitness.baseui.BaseViewModel
import app.health.ConfigHolder

/**
 * 通用的 ViewModel
 *
 */
class CommonBaseViewModel : BaseViewModel<ConfigHolder>()
