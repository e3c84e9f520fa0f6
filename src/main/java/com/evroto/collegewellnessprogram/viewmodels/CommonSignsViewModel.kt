/*
 * Exposes a list of common signs to observers and loads it through the repository for a given app
 * type, with the holder created on first access.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.commonsigns.CommonSign
import com.evroto.collegewellnessprogram.repos.CommonSignsRepo

class CommonSignsViewModel(private val commonSignsRepo:CommonSignsRepo = CommonSignsRepo()):ViewModel() {
    private var commonSigns: MutableLiveData<List<CommonSign>>? = null

    fun commonSigns(): LiveData<List<CommonSign>> {
        if (commonSigns == null) {
            commonSigns = MutableLiveData()
        }
        return commonSigns as LiveData<List<CommonSign>>
    }

    /**
     * If the repository throws, observers get an empty list instead, but only if the accessor has
     * already created the holder.
     */
    fun fetch(appType: String){
        try {
            commonSignsRepo.fetch(commonSigns, appType)
        } catch (e: Exception) {
            Log.e("CommSgnVM", "fetch() failed", e)
            commonSigns?.postValue(emptyList())
        }
    }
}
