/*
 * Exposes dashboard data to observers and loads it through the repository; the holder is made on
 * first access, and fetch passes the field as it stands.
 */
package com.evroto.collegewellnessprogram.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.DashboardData
import com.evroto.collegewellnessprogram.repos.DashboardRepo

class DashboardViewModel(private val repo: DashboardRepo = DashboardRepo()):
    ViewModel() {
    private var dashboardData: MutableLiveData<DashboardData>? = null

    fun dashboardData(): LiveData<DashboardData> {
        if (dashboardData == null) {
            dashboardData = MutableLiveData()
        }
        return dashboardData as LiveData<DashboardData>
    }

    /**
     * There is no exception handling here, so errors from the repository reach the caller.
     */
    fun fetch(){
        repo.fetch(dashboardData)
    }
}
