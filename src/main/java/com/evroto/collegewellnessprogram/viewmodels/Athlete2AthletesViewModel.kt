/*
 * Holds athlete-to-athlete list data for observers and asks the repository to load it for an app
 * type. The accessor creates the holder lazily, and fetch hands the repository whatever the field
 * holds at that moment.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteData
import com.evroto.collegewellnessprogram.repos.Athlete2AthletesRepo

class Athlete2AthletesViewModel(private val athlete2AthletesRepo:Athlete2AthletesRepo = Athlete2AthletesRepo()) :
    ViewModel() {

    private var athlete2AthletesData: MutableLiveData<List<Athlete2AthleteData>>? = null

    fun athlete2Athletes(): LiveData<List<Athlete2AthleteData>> {
        if (athlete2AthletesData == null) {
            athlete2AthletesData = MutableLiveData()
        }
        return athlete2AthletesData as LiveData<List<Athlete2AthleteData>>
    }

    /**
     * Call the accessor first, since until then the field is null; if the repository throws while
     * the field is null, nothing is posted.
     */
    fun fetch(appType: String){
        try {
            athlete2AthletesRepo.fetchData(athlete2AthletesData, appType)
        } catch (e: Exception){
            Log.e("Ath2AthVM", "fetch() failed", e)
            athlete2AthletesData?.postValue(emptyList())
        }
    }
}
