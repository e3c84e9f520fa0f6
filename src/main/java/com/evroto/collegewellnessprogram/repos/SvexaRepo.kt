/*
 * Loads the survey setup from the remote API, turns it into a question list and a styled
 * descriptions text, posts a finished survey, and keeps each result in the signed-in user's
 * Firestore document under a date key. It also reads that result history back and works with admin
 * groups and their notifications. Each fetch chain starts with getVersions, because the numbers it
 * returns choose which algorithm and which rating strings are fetched. The three private fetch
 * helpers log a failure and return a default-constructed object, so callers carry on with defaults
 * rather than stopping. Results reach the UI only through MutableLiveData.postValue or a callback,
 * since the work runs off the main thread.
 */
package com.evroto.collegewellnessprogram.repos

import android.text.SpannedString
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.api.SvexaApi
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.admin.AdminNotification
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.svexa.Algorithm
import com.evroto.collegewellnessprogram.models.svexa.QuestionComplete
import com.evroto.collegewellnessprogram.models.svexa.RatingsStrings
import com.evroto.collegewellnessprogram.models.svexa.SurveyResult
import com.evroto.collegewellnessprogram.models.svexa.UserResult
import com.evroto.collegewellnessprogram.models.svexa.VersionsResponse

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

import org.joda.time.DateTime

class SvexaRepo : CoroutineScope {

    /**
     * The context is Dispatchers.IO alone, so every launch in this class runs on the IO pool, and
     * LiveData must be updated with postValue rather than setValue.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO

    /**
     * Built on first use and handed the same IO context as the repository.
     */
    private val api : SvexaApi by lazy { SvexaApi(coroutineContext) }

    //region Survey Info Data (#1)
    fun getData(data: MutableLiveData<List<QuestionComplete>>) = launch {
        // Versions come first because the next two fetches take their version numbers from it.
        val versions : VersionsResponse = getVersions()
        val algorithm : Algorithm = getAlgorithms(versions.algorithm())
        val ratings : RatingsStrings = getRatingStrings(versions.ratingStrings())
        val questionConfiguration = algorithm.questionConfiguration(versions.questions())
        val questionsComplete = ratings.getQuestionsComplete(questionConfiguration)
        val listView = mutableListOf<QuestionComplete>()
        // Pairs each completed question with the algorithm question at the same position. For
        // example, a qc with index 2 takes the severity level of algorithm.questions[2]. A qc
        // whose index has no matching question is left out, and the output keeps the order of
        // questionsComplete.
        for(qc in questionsComplete) {
            for((i, q) in algorithm.questions.withIndex()) {
                if(qc.index == i) {
                    Log.d(TAG, "Setting Color Severity Map: ${qc.tag}")
                    qc.setColorMap(q.severityLevel)
                    listView.add(qc)
                }
            }
        }

        // One post with the whole list, so observers never see a half-built list.
        data.postValue(listView)

    }
    //endregion

    //region Descriptions Data (#2)
    fun getDescriptions(data: MutableLiveData<SpannedString>) = launch {
        Log.d(TAG, "getDescriptions running")

        val versions : VersionsResponse = getVersions()

        val algorithm : Algorithm = getAlgorithms(versions.algorithm())

        val ratings : RatingsStrings = getRatingStrings(versions.ratingStrings())

        // Without the rating strings, as when the server can't be reached, there is nothing to post.
        if (versions.levels() !in ratings.levelTexts.indices) return@launch
        // Level names and full descriptions are read for the same level version, and position i in
        // one matches position i in the other.
        val allLevels = ratings.getAllLevels(versions.levels())

        val descriptions = ratings.getFullDescriptions(versions.levels())

        // mutableMapOf keeps insertion order, so the text follows the order of the levels. If two
        // levels share a name, the later description replaces the earlier one. The loop also
        // expects descriptions to have at least as many entries as allLevels.
        val descriptionsMap = mutableMapOf<String, String>()
        for(i in allLevels.indices) {
            descriptionsMap[allLevels[i]] = descriptions[i]
        }

        val descriptionsSpanner = Spanner()

        // Each level name is drawn bold at 48 px on its own line, followed by its description and
        // a blank line.
        descriptionsMap.forEach { (key, value) ->
            descriptionsSpanner.append(
                "${key}\n", Spans.bold(), Spans.sizePX(48)
            ).append("${value}\n\n")
        }

        // Copies the built spans into an immutable SpannedString for the observer.
        data.postValue(SpannedString(descriptionsSpanner))
    }
    //endregion

    //region Survey POST & Results Workflow (#3)
    fun postSurveyData(answerMap: HashMap<String, Int>, success: MutableLiveData<Boolean>) = launch {
        Log.d(TAG, "postSurveyData() running")

        val versions = getVersions()
        val algorithm = getAlgorithms(versions.algorithm())
        val ratings = getRatingStrings(versions.ratingStrings())

        // it'll either be successful or failed.. data or exception
        var surveyResult = SurveyResult()
        // The key is eight digits, year then month then day, so toInt fits in an Int. It also
        // makes a second survey on the same day replace that day's entry in the svexa map.
        val dateKey = DateTime.now().toString("YYYYMMdd")
        Log.d(TAG, "postSurveyData() current date key: $dateKey")
        // Suspends until the POST returns, while the IO thread stays free.
        when (val r = api.postSurveyAsync(answerMap, dateKey.toInt()).await()) {
            is Result.Success -> {
                Log.d(TAG, "postSurveyData() success")
                // Only the first element of the returned list is used as this survey's result.
                surveyResult = r.get().first()
            }
            is Result.Failure -> {
                Log.e(TAG, "postSurveyData() failed")
                try {
                    val exception = r.error
                    Log.e(TAG, "postSurveyData() Error", exception)
                    val errorData = String(exception.errorData)
                    Log.e(TAG, "postSurveyData() Error Data $errorData" )
                }
                catch (e: Exception) { Log.e(TAG, "Failed to log postSurveyData() Error Data", e) }
                // Without a result nothing is saved, and the failure is reported.
                success.postValue(false)
                return@launch
            }
        }

        // The level version picks both the colour configuration and, on the next line, the text,
        // so the colour and the text describe the same level.
        val levelConfig = algorithm.levelConfigurations[versions.levels()]

        val levelText = ratings.getLevelText(versions.levels(), surveyResult.level)

        // UserResult representing each survey transaction, ie: completed survey
        val userResult = UserResult(
            color               = levelConfig.getColorForIndex(surveyResult.level),
            responses           = answerMap,
            score               = surveyResult.getScoreInt(),
            text                = levelText,
            version             = versions.levels()
        )

        //Add this result to a new entry in the users SVEXA data
        var uid = ""
        // With no signed-in user the document id stays "".
        if (fireAuth.currentUser != null) {
            uid = fireAuth.currentUser!!.uid
        }
        // Read, modify, then write. The whole user document is loaded, the new result is added
        // under dateKey, and the full document is written back with set, which replaces what was
        // stored.
        fireStore
            .collection("users")
            .document(uid)
            .get()
            .addOnSuccessListener {
                // Any earlier results are kept, because userData.svexa holds the history read from
                // the store.
                val userData = UserData.fromDocument(it)
                userData.svexa[dateKey] = userResult

                //Save this back to firestore!
                fireStore
                    .collection("users")
                    .document(uid)
                    .set(userData.toDocument())
                    .addOnSuccessListener {
                        Log.d(TAG, "postSurveyData() userdata is saved")
                        // success is posted from the write listeners, or as false when the initial
                        // get fails.
                        success.postValue(true)
                    }
                    .addOnFailureListener {
                        //Let everyone know we are NOT successful
                        Log.d(TAG, "postSurveyData() failed to save user data")
                        success.postValue(false)
                    }
            }
            .addOnFailureListener { success.postValue(false) }
    }
    //endregion

    //region Get Results History (#4)
    fun getHistory(data: MutableLiveData<HashMap<String, UserResult>>) = launch {
        // Only a successful read posts. When the read fails, data is left unchanged.
        var uid = ""
        if (fireAuth.currentUser != null) {
            uid = fireAuth.currentUser!!.uid
        }
        fireStore
            .collection("users")
            .document(uid)
            .get()
            .addOnSuccessListener {
                val userData = UserData.fromDocument(it)
                data.postValue(userData.svexa)
            }
    }
     //endregion

    //region Get Results History by User (#4)

    fun getHistoryForUser(data : MutableLiveData<HashMap<String, UserResult>>, userId: String) = launch {
        // Unlike getHistory, the document id comes from the caller, so this can read any user's
        // history.
        fireStore
                .collection("users")
                .document(userId)
                .get()
                .addOnSuccessListener {
                    val userData = UserData.fromDocument(it)
                    data.postValue(userData.svexa)
                }
    }
    //endregion

    private suspend fun getVersions() : VersionsResponse {
        Log.d(TAG, "getVersions() running")

        // This default is returned when the request fails.
        var versionsResponse = VersionsResponse()

        when (val r = api.fetchVersionsAsync().await()) {
            is Result.Success -> {
                Log.d(TAG, "getVersions() success")
                versionsResponse = r.get()
            }
            is Result.Failure -> {
                Log.e(TAG, "getVersions() failed")
                // Logging sits in its own try, so an error while turning errorData into text is
                // logged and never escapes the helper.
                try {
                    val e = r.error
                    Log.e(TAG, "getVersions() Error", e)
                    val errorData = String(e.errorData)
                    Log.e(TAG, "getVersions() Error Data $errorData" )
                }
                catch (e: Exception) { Log.e(TAG, "Failed to log getVersions() Error Data", e) }
            }
        }
        return versionsResponse
    }

    private suspend fun getAlgorithms(version: Int) : Algorithm {
        Log.d(TAG, "getAlgorithms() Version: $version")

        // Returned as-is when the fetch for this version fails.
        var algorithm = Algorithm()

        when (val r = api.fetchAlgorithmsAsync(version).await()) {
            is Result.Success -> {
                Log.d(TAG, "getAlgorithms() success")
                algorithm = r.get()
            }
            is Result.Failure -> {
                Log.e(TAG, "getAlgorithms() failed")
                try {
                    val e = r.error
                    Log.e(TAG, "getAlgorithms() Error", e)
                    val errorData = String(e.errorData)
                    Log.e(TAG, "getAlgorithms() Error Data $errorData" )
                }
                catch (e: Exception) { Log.e(TAG, "Failed to log getAlgorithms() Error Data", e) }
            }
        }
        return algorithm
    }

    private suspend fun getRatingStrings(version: Int) : RatingsStrings {
        Log.d(TAG, "getRatingStrings() Version: $version")

        // Returned as-is when the fetch fails. getDescriptions guards against a level index that
        // is not in its levelTexts.
        var ratings = RatingsStrings()

        when (val r = api.fetchRatingStringsAsync(version).await()) {
            is Result.Success -> {
                Log.d(TAG, "getRatingStrings() success")
                ratings = r.get()
            }
            is Result.Failure -> {
                Log.e(TAG, "getRatingStrings() failed")
                try {
                    val e = r.error
                    Log.e(TAG, "getRatingStrings() Error", e)
                    val errorData = String(e.errorData)
                    Log.e(TAG, "getRatingStrings() Error Data $errorData" )
                }
                catch (e: Exception) { Log.e(TAG, "Failed to log getRatingStrings() Error Data", e) }
            }
        }
        return ratings
    }

    companion object {
        private const val TAG: String = "SvexaRepo"

        /**
         * Postings above use the literal "users", which names the same collection as this
         * constant.
         */
        private const val STORE_COLLECTION_RESOURCES_USERS = "users"
        private const val STORE_COLLECTION_RESOURCES = "admin_groups"
        private const val STORE_COLLECTION_RESOURCES_NOTIFICATIONS = "admin_notifications"
    }

    /**
     * The add is not awaited, so this returns before the write finishes, and its outcome is not
     * reported to the caller.
     */
    suspend fun createAdminNotification(groupId: String, messageToSend: String, status: Int) {
        // When no one is signed in, the user id and email fall back to "".
        val currentUser = fireAuth.currentUser

        // With no signed-in user the reference points at document id "", and respondingEmail below
        // is also "".
        val userRef =  fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(currentUser?.uid ?: "")

        val groupRef = fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)

        val data = AdminNotification(
            respondingUserRef = userRef,
            adminGroupRef = groupRef,
            message = messageToSend,
            type = status,
            respondingEmail = currentUser?.email ?: ""
        )

        fireStore
            .collection(STORE_COLLECTION_RESOURCES_NOTIFICATIONS)
            .add(data)
    }

    /**
     * Reads every admin group and passes the callback only those whose membersRef includes a
     * reference with the current user's id. The callback runs only when the read succeeds. It
     * receives an empty list when no group matches.
     */
    suspend fun getListOfGroupsForAthlete(onSuccess: (groups: List<Group>) -> Unit) {
        fireStore
                .collection(STORE_COLLECTION_RESOURCES)
                .get().addOnSuccessListener { value ->
                    val listAdminGroup = mutableListOf<Group>()
                    value?.let {
                        // The loop variable shadows the outer it, so inside the loop it means one
                        // group snapshot.
                        for (it in value) {
                            val group = it.toObject(Group::class.java)
                            val currentUser = fireAuth.currentUser

                            // Only groups that list the current user as a member
                            var membership = group.membersRef?.find { it1 ->
                                it1.id == currentUser?.uid
                            }

                            membership?.let {
                                // Copies seven fields into a fresh Group. Any other field of the
                                // stored group keeps the value a new Group() is built with.
                                val item = Group()
                                item.id = group.id
                                item.adminRef = group.adminRef
                                item.created = group.created
                                item.description = group.description
                                item.imagePath = group.imagePath
                                item.membersRef = group.membersRef
                                item.name = group.name

                                listAdminGroup.add(item)
                            }
                        }
                    }

                    // Called once, after all groups are checked.
                    onSuccess(listAdminGroup)
                }
    }
}
