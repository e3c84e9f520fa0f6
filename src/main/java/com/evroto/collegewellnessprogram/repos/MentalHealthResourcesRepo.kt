/*
 * Loads the mental health resource list from Firestore, ordered by its "order" field, and hands it
 * to an optional LiveData. The query starts in an IO coroutine, and its success or failure
 * listener posts the result, so callers watch the LiveData instead of using a return value.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.MentalHealthResource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MentalHealthResourcesRepo : CoroutineScope {
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.IO

	/**
	 * A null LiveData still runs the query but discards the result. Documents that fail to convert
	 * are skipped, and a failed query posts an empty list.
	 */
	fun fetch(liveMentalHealthResources: MutableLiveData<List<MentalHealthResource>>?) = launch {
		fireStore.collection(STORE_COLLECTION).orderBy("order").get()
				.addOnSuccessListener {
					val mentalHealthResources = mutableListOf<MentalHealthResource>()
					for (doc in it.documents) {
						val mentalHealthResource =
								doc.toObject(MentalHealthResource::class.java)
								?: continue
						mentalHealthResources.add(mentalHealthResource)
					}
					Log.d(TAG, "fetch:Success ${mentalHealthResources.size} item(s)")
					liveMentalHealthResources?.postValue(mentalHealthResources)
				}
				.addOnFailureListener {
					Log.e(TAG, "fetch:Failed", it)
					liveMentalHealthResources?.postValue(listOf())
				}
	}

	companion object {
		private const val TAG = "MntlHlthRepo"
		private const val STORE_COLLECTION = "mentalhealthresources"
	}
}
