/*
 * An empty view model extending AbsViewModel, with no state or behavior.
 */
package com.mi.research.valdaTro

import com.xiaomi.fitness.baseui.AbsViewModel

class AuthViewModel : AbsViewModel() {
}
