/*
 * Exposes athlete notifications to a screen by passing fetching, marking as shown and removal to
 * an AthleteRepo, through suspend functions that callers must run from a coroutine.
 */
package com.evroto.collegewellnessprogram.viewmodels.athleteview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.athlete.AthleteNotification
import com.evroto.collegewellnessprogram.repos.AthleteRepo

class AthleteViewNotificationsViewModel(private val athleteRepo: AthleteRepo = AthleteRepo()): ViewModel() {

    private val notifications = MutableLiveData<List<AthleteNotification>>()

    /**
     * Passes the single private LiveData to the repo and returns that same instance on every call,
     * so observers stay attached across refetches.
     */
    suspend fun fetchData(): MutableLiveData<List<AthleteNotification>> {
        athleteRepo.getListOfAthleteNotifications(notifications)
        return notifications
    }

    suspend fun setNotificationAsShown(notification: AthleteNotification){
        athleteRepo.setAthleteNotificationAsShown(notification)
    }
    suspend fun removeNotification(notification: AthleteNotification){
        athleteRepo.removeNotification(notification)
    }

}
