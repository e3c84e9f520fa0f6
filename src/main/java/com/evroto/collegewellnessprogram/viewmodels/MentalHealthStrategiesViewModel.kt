/*
 * Holds mental health strategies for one app type and asks MentalHealthStrategiesRepo to load them
 * into a lazily created LiveData. mhsResourceData() must be called before fetchStrategies(), or
 * the repo receives null.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHStrategies
import com.evroto.collegewellnessprogram.repos.MentalHealthStrategiesRepo

class MentalHealthStrategiesViewModel(private val mentalHealthStrategiesRepo: MentalHealthStrategiesRepo = MentalHealthStrategiesRepo()) : ViewModel(){

    private var mhsResourceData: MutableLiveData<MHStrategies>? = null
    fun mhsResourceData(): LiveData<MHStrategies>{
        if (mhsResourceData == null){
            mhsResourceData = MutableLiveData()
        }
        return mhsResourceData!!
    }

    fun fetchStrategies(appType: String){
        try {
            mentalHealthStrategiesRepo.fetchData(mhsResourceData, appType)
        } catch (e: Exception) {
            Log.e("MHSResourceVM", "fetch() failed", e)
            // Posts null rather than an empty value, so observers must handle a null MHStrategies
            // after a failed fetch.
            mhsResourceData?.postValue(null)
        }
    }
}
