/*
 * Passes an edited sports-injury item and its time to SportsInjuriesDao for update; the DAO
 * service is resolved lazily on the first save.
 */
package com.mi.zenvetor.sport.viewmodel

import com.zenvetor.fitness.BasicDataViewModel
import com.mi.fitness.data.export.data.item.SportsInjuriesItem
import healthdata.query.SportsInjuriesDao

class QuestionWebViewModel : BasicDataViewModel() {

    val repository by lazy { getService(SportsInjuriesDao::class.java) }

    fun saveItem(item: SportsInjuriesItem, time: Long) {
        repository.updateInjury(item, time)
    }

}
