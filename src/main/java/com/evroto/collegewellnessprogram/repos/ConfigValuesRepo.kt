/*
 * Reads one Firestore document, configs/values, and delivers either the whole Config or one of its
 * lists to a caller-supplied MutableLiveData. Each public method launches a coroutine on the IO
 * dispatcher that only starts the Firestore read. The result arrives later in a Task completion
 * listener, which posts it with postValue. Every failure path posts a default Config or an empty
 * list rather than leaving the LiveData unset. Calls share no state and do no caching, so each
 * call issues its own read.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.DocumentSnapshot
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.config.Config
import com.evroto.collegewellnessprogram.models.config.Icon

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The scope's context is Dispatchers.IO alone, so a launched coroutine has no parent job and ends
 * as soon as the Firestore request is started.
 */
class ConfigValuesRepo: CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The returned Job completes once the listener is attached, not when data arrives. A
     * successful read of a missing document makes toObject return null, which also falls back to a
     * default Config. A null LiveData still triggers the read, but nothing is posted.
     */
    fun getConfig(config: MutableLiveData<Config>?) = launch {
        fireStore.collection(STORE_COLLECTION)
            .document(DOCUMENT_KEY)
            .get()
            .addOnCompleteListener {
                if(it.isSuccessful) {
                    val cfg = it.result?.toObject(Config::class.java)
                    config?.postValue(cfg ?: Config())
                } else {
                    config?.postValue(Config())
                }
            }
    }



    /**
     * This is the shared read behind the list fetches; each caller supplies its own listener and
     * receives the raw Task, unlike getConfig, which repeats the query inline.
     */
    private fun fetchConfig(onCompleteListener: OnCompleteListener<DocumentSnapshot>) {
        fireStore.collection(STORE_COLLECTION)
            .document(DOCUMENT_KEY)
            .get()
            .addOnCompleteListener(onCompleteListener)
    }

    /**
     * A failed read, a missing document and an absent genders field all post emptyList. An
     * observer therefore sees the same value for each of these cases, and only the log tells them
     * apart.
     */
    fun fetchGenders(genders: MutableLiveData<List<String>>?) = launch {
        fetchConfig { task ->
            if(task.isSuccessful) {
                val config = task.result?.toObject(Config::class.java)
                Log.d(TAG, "Genders Fetch Success: ${config?.genders?.toString()}")
                genders?.postValue(config?.genders ?: emptyList())
            } else {
                Log.e(TAG, "Genders Fetch Failed", task.exception)
                genders?.postValue(emptyList())
            }
        }
    }

    fun fetchIcons(icons: MutableLiveData<List<Icon>>?) = launch {
        fetchConfig { task ->
            if(task.isSuccessful) {
                val config = task.result?.toObject(Config::class.java)
                // Only the icon count is logged, not the icon objects.
                Log.d(TAG, "Icons Fetch Success: ${config?.icons?.size}")
                icons?.postValue(config?.icons ?: emptyList())
            } else {
                Log.e(TAG, "Icons Fetch Failed", task.exception)
                icons?.postValue(emptyList())
            }
        }
    }

    fun fetchSchoolYears(schoolYears: MutableLiveData<List<String>>?) = launch {
        fetchConfig { task ->
            if(task.isSuccessful) {
                val config = task.result?.toObject(Config::class.java)
                Log.d(TAG, "School Years Fetch Success: ${config?.schoolyears}")
                schoolYears?.postValue(config?.schoolyears ?: emptyList())
            } else {
                Log.e(TAG, "School Years Fetch Failed", task.exception)
                schoolYears?.postValue(emptyList())
            }
        }
    }

    fun fetchSports(sports: MutableLiveData<List<String>>?) = launch {
        fetchConfig { task ->
            if(task.isSuccessful) {
                val config = task.result?.toObject(Config::class.java)
                Log.d(TAG, "Sports Fetch Success: ${config?.sports}")
                sports?.postValue(config?.sports ?: emptyList())
            } else {
                Log.e(TAG, "Sports Fetch Failed", task.exception)
                sports?.postValue(emptyList())
            }
        }
    }

    fun fetchExtracurricular(extracurricular: MutableLiveData<List<String>>?) = launch {
        fetchConfig { task ->
            if(task.isSuccessful) {
                val config = task.result?.toObject(Config::class.java)
                Log.d(TAG, "Etracurricular Fetch Success: ${config?.extracurricular}")
                extracurricular?.postValue(config?.extracurricular ?: emptyList())
            } else {
                Log.e(TAG, "Etracurricular Fetch Failed", task.exception)
                extracurricular?.postValue(emptyList())
            }
        }
    }

    /**
     * Follows the same empty-list fallback as the other list fetches, but posts before logging.
     */
    fun fetchUserTypes(userTypes: MutableLiveData<List<String>>?) = launch {
        fetchConfig{ task ->
            if(task.isSuccessful) {
                val config = task.result?.toObject(Config::class.java)
                userTypes?.postValue(config?.usertypes ?: emptyList())
                Log.d(TAG, "UserTypes Fetch Success And Posted Live: ${config?.usertypes}")
            } else {
                Log.e(TAG, "UserTypes Fetch Failed", task.exception)
                userTypes?.postValue(emptyList())
            }
        }
    }

    companion object {
        /**
         * Together these constants form the single document path that every method reads.
         */
        private const val STORE_COLLECTION = "configs"
        private const val DOCUMENT_KEY = "values"

        private const val TAG = "CfgValsRepo"
    }
}
