/*
 * Loads the dashboard's user, school and config from Firebase Auth and Firestore. fetch runs these
 * steps in order, because the user document's code decides which school to look up. It then posts
 * the assembled DashboardData to the LiveData, if one is given. Each step returns a Deferred
 * started in this scope, and a failed step is logged and leaves its field null.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.DashboardData
import com.evroto.collegewellnessprogram.models.User
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.config.Config
import com.evroto.collegewellnessprogram.models.school.School
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DashboardRepo : CoroutineScope {

    companion object {

        private const val TAG = "DashboardRepo"

        private const val USERS = "users"
        private const val SCHOOLS = "schools"
        private const val CONFIG = "configs"

        private const val VALUES = "values"

    }

    /**
     * Every launch and async here runs on Dispatchers.IO, so the blocking Tasks.await calls stay
     * off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun fetch(liveDashboardData: MutableLiveData<DashboardData>?): Job = launch {
        val data = DashboardData()

        data.user = try { getUser().await() } catch (ex: Exception) { Log.e(TAG, "getUser Failed", ex); null }
        // A missing user or code becomes "", which the school lookup treats as no school.
        val userCode = data.user?.userData?.code ?: ""
        data.school = getSchoolAsync(userCode).await()
        data.config = try { getConfig().await() } catch (ex: Exception) { Log.e(TAG, "getConfig Failed", ex); null }

        // postValue is used because this runs on a background thread; a null LiveData discards the
        // result.
        liveDashboardData?.postValue(data)
    }

    fun getUser(): Deferred<User?> = async {
        // With no signed-in user this returns null without reading Firestore.
        val fireUser = fireAuth.currentUser ?: return@async null

        val userSnapshot = Tasks.await(fireStore.collection(USERS)
            .document(fireUser.uid)
            .get())

        when (fireUser) {
            null -> null
            else -> {
                // A single string userType is rewritten as a list, then the document is reloaded
                if(userSnapshot.data?.get("userType") is String) {
                    val lst = ArrayList<String>()
                    lst.add(userSnapshot.get("userType") as String)

                    fireAuth.currentUser?.apply {
                        fireStore.collection(USERS).document(uid).update("userType", lst)
                    }

                    val dataSnapshot = Tasks.await(fireStore.collection(USERS)
                            .document(fireUser.uid)
                            .get())

                    User(fireUser, UserData.fromDocument(dataSnapshot))

                } else {
                    User(fireUser, UserData.fromDocument(userSnapshot))
                }
            }
        }
    }

    /**
     * Only awaits the private lookup, so callers get its null-on-failure result.
     */
    fun getSchoolAsync(inviteCode: String): Deferred<School?> = async {
        getSchoolByInviteCodeAsync(inviteCode).await()
    }

    private fun getSchoolByInviteCodeAsync(inviteCode: String): Deferred<School?> = async {
        var s: School? = null
        if (inviteCode.isNotEmpty()) {
            try {
                // A school matches when its "codes" map holds the invite code set to true; for
                // example, code "ABC" needs codes.ABC == true. limit(1) keeps just the first
                // match.
                val res = Tasks.await(fireStore.collection(SCHOOLS)
                    .whereEqualTo("codes.$inviteCode", true)
                    .limit(1)
                    .get())

                if (!res.isEmpty)
                    s = res.firstOrNull()?.toObject(School::class.java)
            } catch (ex: Exception) {
                Log.e(TAG, "getSchoolByInviteCode Failed", ex)
            }
        }
        s
    }

    /**
     * The config is the single "values" document in "configs". toObject yields null if that
     * document does not exist.
     */
    fun getConfig(): Deferred<Config?> = async { Tasks.await(fireStore.collection(CONFIG).document(VALUES)
        .get()).toObject(Config::class.java) }


}
