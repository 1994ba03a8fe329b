/*
 * Adds nothing to AbsViewModel: no state, no methods and an empty companion object.
 */
package com.mi.sleep_research.rhythm.view

import com.xiaomi.fitness.baseui.AbsViewModel

class OblaVioDetailViewModel : AbsViewModel() {


    companion object

}
