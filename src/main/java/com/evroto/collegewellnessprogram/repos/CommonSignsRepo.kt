/*
 * Loads every document of the commonsigns collection once and posts the mapped CommonSign objects
 * into an optional LiveData. fetch starts the read inside a coroutine on Dispatchers.IO and
 * returns that Job. The Job completes once the listeners are registered, not when the data
 * arrives. On failure it logs the error and posts an empty list. When no LiveData is passed, the
 * result is only logged.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.commonsigns.CommonSign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CommonSignsRepo : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun fetch(
        liveCommonSigns: MutableLiveData<List<CommonSign>>? = null,
        appType: String
    ): Job {
        return launch {
            fireStore
                .collection(STORE_COLLECTION)
                .get()
                .addOnSuccessListener { snapshot ->
                    val ls = arrayListOf<CommonSign>()
                    // The list is posted once per document, growing each time, and the last post
                    // is the full list. An empty collection posts the empty list.
                    if (snapshot.isEmpty) liveCommonSigns?.postValue(ls)
                    // The same list instance is posted each time, so observers hold one object
                    // that keeps growing. Because postValue delivers only the latest pending
                    // value, observers may see just the final list. Documents that do not map to
                    // CommonSign are skipped but still trigger a post.
                    snapshot.documents.forEach { doc ->
                        doc.toObject(CommonSign::class.java)?.let { ls.add(it) }
                        Log.d(TAG, "fetchCommonSigns:Success ${ls.size} item(s)")
                        liveCommonSigns?.postValue(ls)
                    }
                }.addOnFailureListener {
                    Log.e(TAG, "fetchCommonSigns:Failed", it)
                    liveCommonSigns?.postValue(emptyList())
                }
        }
    }

    companion object {
        private const val TAG: String = "CommSgnsRepo"
        private const val STORE_COLLECTION: String = "commonsigns"
    }
}
