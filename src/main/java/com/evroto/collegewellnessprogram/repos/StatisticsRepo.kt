/*
 * Fetches statistics documents whose field named by appType is true. It posts them to an optional
 * LiveData list, and posts an empty list if the query fails.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.Statistic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class StatisticsRepo : CoroutineScope {
    companion object {
        private const val TAG = "StatsRepo"
        private const val STORE_COLLECTION = "statistics"
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun fetch(liveStats: MutableLiveData<List<Statistic>>?, appType: String) = launch {
        // launch returns as soon as the query starts; the result arrives later in a listener.
        fireStore.collection(STORE_COLLECTION)
            .whereEqualTo(appType, true)
            .get()
            .addOnSuccessListener {
                // Any document for which toObject returns null is dropped by mapNotNull, so the
                // posted size can be smaller than the query's.
                val stats = it.documents
                    .mapNotNull { doc ->
                        doc.toObject(Statistic::class.java)
                    }

                Log.d(TAG, "fetchStats:Success ${stats.size} item(s)")
                liveStats?.postValue(stats)
            }
            .addOnFailureListener { err ->
                Log.e(TAG, "fetchStats:Failed", err)
                // A successful query with no matches also posts an empty list, so observers can't
                // tell the two apart.
                liveStats?.postValue(emptyList())
            }
    }
}
