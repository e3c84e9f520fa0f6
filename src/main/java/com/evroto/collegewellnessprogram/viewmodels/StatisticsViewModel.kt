/*
 * Exposes a statistics list for one app type as LiveData loaded through StatisticsRepo. The holder
 * exists only after statistics() has been called, and fetch passes the field as it stands. When
 * the repo call throws, fetch logs the error and posts an empty list.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.Statistic
import com.evroto.collegewellnessprogram.repos.StatisticsRepo

class StatisticsViewModel(
        private val statisticsRepo: StatisticsRepo = StatisticsRepo()
) : ViewModel() {

    private var statistics: MutableLiveData<List<Statistic>>? = null
    fun statistics(): LiveData<List<Statistic>> {
        if (statistics == null) {
            statistics = MutableLiveData()
        }
        return statistics!!
    }

    fun fetch(appType: String) {
        try {
            statisticsRepo.fetch(statistics, appType)
        } catch (e: Exception) {
            Log.e("StatsVM", "fetch() failed", e)
            statistics?.postValue(listOf())
        }
    }
}
