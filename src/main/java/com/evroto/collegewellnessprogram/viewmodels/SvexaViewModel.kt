/*
 * Connects survey screens to SvexaRepo. The repo fills lazily created LiveData holders with
 * questions, the save result, past results and descriptions, and the UI observes them.
 * sendNotification asks the repo for the athlete's groups and creates one admin notification per
 * group, marked FILLED_IN and naming the current user.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.enum_.AdminNotificationStatusEnum
import com.evroto.collegewellnessprogram.models.svexa.QuestionComplete
import com.evroto.collegewellnessprogram.models.svexa.UserResult
import com.evroto.collegewellnessprogram.repos.SvexaRepo
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SvexaViewModel(private val repo: SvexaRepo = SvexaRepo()): ViewModel() {

    companion object {
        const val TAG = "SvexaViewModel"
    }

    val questionsComplete: MutableLiveData<List<QuestionComplete>> by lazy {
        MutableLiveData<List<QuestionComplete>>()
    }
    val surveySuccess: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val history: MutableLiveData<HashMap<String, UserResult>> by lazy {
        MutableLiveData<HashMap<String, UserResult>>()
    }
    val descriptions: MutableLiveData<SpannedString> by lazy {
        MutableLiveData<SpannedString>()
    }

    fun fetchQuestionsComplete() {
        repo.getData(questionsComplete)
    }

    fun saveSurvey(answerMap: HashMap<String, Int>){
        repo.postSurveyData(answerMap, surveySuccess)
    }

    fun getHistoryForUser(userId: String) {
        // An id for which isEmptyOrBlank is true falls back to the repo's unfiltered history
        // instead of one user's.
        if (!userId.isEmptyOrBlank()) {
            repo.getHistoryForUser(history, userId)
        } else {
            repo.getHistory(history)
        }
    }

    fun fetchDescriptions() {
        repo.getDescriptions(descriptions)
    }

    suspend fun sendNotification() {
        withContext(Dispatchers.IO) {
            repo.getListOfGroupsForAthlete {
                it.forEach { group ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The message uses the display name, or "Unnamed" when it is null or
                        // empty; a user with no name gives "Unnamed has completed
                        // self-assessment."
                        createAdminNotification(
                                group.id, "${if (fireAuth.currentUser?.displayName.isNullOrEmpty())
                            "Unnamed" else fireAuth.currentUser?.displayName} has completed self-assessment."
                        )
                    }
                }
            }
        }
    }

    private suspend fun createAdminNotification(groupId: String, message: String) {
        repo.createAdminNotification(
                groupId, message, AdminNotificationStatusEnum.FILLED_IN.value
        )
    }

}
