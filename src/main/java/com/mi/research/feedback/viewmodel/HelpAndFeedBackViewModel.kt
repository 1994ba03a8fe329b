/*
 * Declares a view model with no members of its own, so all of its behaviour comes from
 * AbsViewModel.
 */
package com.mi.research.feedback.viewmodel

import com.xiaomi.fitness.baseui.AbsViewModel

class HelpAndFeedBackViewModel : AbsViewModel() {

}
