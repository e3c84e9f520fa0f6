/*
 * Supplies the athlete's main screen with their groups through a LiveData that the repository
 * fills.
 */
package com.evroto.collegewellnessprogram.viewmodels.athleteview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.repos.AthleteRepo

class AthleteViewMainViewModel(private val athleteRepo: AthleteRepo= AthleteRepo()) : ViewModel(){
    suspend fun fetchData() : MutableLiveData<List<Group>>{
        // A new LiveData is made on each call, so callers must observe the one returned to them.
        val data = MutableLiveData<List<Group>>()
        athleteRepo.getListOfGroupsForAthlete(data)
        return data
    }
}
