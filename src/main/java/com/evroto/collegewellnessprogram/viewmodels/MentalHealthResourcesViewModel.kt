/*
 * Holds the list of mental health resources for the UI and asks MentalHealthResourcesRepo to fill
 * it. mentalHealthResources() creates the LiveData lazily, so it must be called before fetch(), or
 * the repo receives null.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.MentalHealthResource
import com.evroto.collegewellnessprogram.repos.MentalHealthResourcesRepo

class MentalHealthResourcesViewModel(
    private val mentalHealthRepo: MentalHealthResourcesRepo =
        MentalHealthResourcesRepo()
) : ViewModel() {

    private var mentalHealthResources: MutableLiveData<List<MentalHealthResource>>? = null

    fun mentalHealthResources(): LiveData<List<MentalHealthResource>> {
        if (mentalHealthResources == null) {
            mentalHealthResources = MutableLiveData()
        }
        return mentalHealthResources!!
    }

    fun fetch() {
        try {
            mentalHealthRepo.fetch(mentalHealthResources)
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by the repo call land here, and nothing is
            // posted if the LiveData was never created.
            Log.e("MentalHealthVM", "fetch() failed", e)
            // Emit an empty list when fetching fails
            mentalHealthResources?.postValue(emptyList())
        }
    }


}
