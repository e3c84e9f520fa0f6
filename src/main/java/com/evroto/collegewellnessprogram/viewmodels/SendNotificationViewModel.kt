/*
 * Sends a notification through SendNotificationRepo in a coroutine and publishes the returned
 * response code through responseCodeLiveData. All launches share viewModelJob, so onCleared
 * cancels any that are still running.
 */
package com.evroto.collegewellnessprogram.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.repos.SendNotificationRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SendNotificationViewModel: ViewModel() {

    private val sendNotificationRepo = SendNotificationRepo()
    private var viewModelJob = Job() // Declaring a job to track all coroutines the app launches
    /**
     * With no dispatcher given, coroutines in this scope run on Dispatchers.Default, which is why
     * the code is published with postValue rather than set.
     */
    private val uiScope = CoroutineScope(viewModelJob)

    val responseCodeLiveData = MutableLiveData<Int>()

    // View Model functions
    fun sendNotification(idToken: String, title: String, message: String, codes: Array<String>) : Job {
        return uiScope.launch {
            val code = sendNotificationRepo.sendNotification(idToken, title, message, codes)
            responseCodeLiveData.postValue(code)
        }
    }

    // Cancels the Job
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
