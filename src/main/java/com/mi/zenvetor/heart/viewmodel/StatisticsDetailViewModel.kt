/*
 * Declares a view model that adds nothing to BasicDataViewModel.
 */
package com.mi.zenvetor.heart.viewmodel

import com.zenvetor.fitness.BasicDataViewModel

class StatisticsDetailViewModel : BasicDataViewModel() {

}
