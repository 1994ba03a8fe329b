/*
 * Adds no members; all its behavior is inherited from BasicDataViewModel.
 */
package com.mi.zenvetor.bloodpressure.viewmodel

import com.zenvetor.fitness.BasicDataViewModel

class InformedConsentViewModel : BasicDataViewModel() {


}
