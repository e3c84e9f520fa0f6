/*
 * Builds the mental health strategies screen data for one app type from three Firestore
 * collections. fetchData runs in an IO coroutine and calls the helpers one after another, and each
 * helper blocks on Tasks.await, so they must stay off the main thread. Each helper catches its own
 * exceptions and returns an empty or default value, so a result is always posted. sortResources
 * then groups the resources under their categories before posting.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHSResourceCategory
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHSResources
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHStrategies
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHStrategiesData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MentalHealthStrategiesRepo : CoroutineScope {
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.IO

	/**
	 * Posts a fresh MHStrategies whose images and texts come from getStrategies and whose sections
	 * come from sortResources; with a null LiveData the result is discarded.
	 */
	fun fetchData(
		liveMHStrategies: MutableLiveData<MHStrategies>?,
		appType: String
	) = launch {
		val mhStrategies = MHStrategies()
		//Get resources
		val resources = getResources(appType)

		//Get categories
		val categories = getCategories()

		//Get image strategies
		val strategies = getStrategies(appType)

		//Sort resources
		val sorted = sortResources(resources, categories)

		mhStrategies.image1 = strategies.image1
		mhStrategies.image2 = strategies.image2
		mhStrategies.text1 = strategies.text1
		mhStrategies.text2 = strategies.text2
		mhStrategies.sections = sorted
		liveMHStrategies?.postValue(mhStrategies)
	}

	private fun getCategories(): ArrayList<MHSResourceCategory> {
		val tempCategories = arrayListOf<MHSResourceCategory>()
		try {
			val task =
				fireStore.collection(STORE_COLLECTION_CATEGORIES).get()
			val catSnapShot = Tasks.await(task)

			if (catSnapShot.isEmpty) {
				Log.e(TAG, "resources:Failed")
			} else {
				for (doc in catSnapShot.documents) {
					val category = doc.toObject(MHSResourceCategory::class.java) ?: continue
					tempCategories.add(category)
				}
			}
		} catch (e: Exception) {
			println("GOT EXCEPTION ON CATS ${e.localizedMessage}")
		}
		return tempCategories
	}
	private fun getResources(appType: String): ArrayList<MHSResources> {
		val tempResources = arrayListOf<MHSResources>()
		try {
			// appType is used as a field name here: only resource documents whose field of that
			// name equals true are returned.
			val resourceTask =
				fireStore.collection(STORE_COLLECTION_RESOURCES).whereEqualTo(
					appType, true
				).get()
			val resourceSnapshot = Tasks.await(resourceTask)

			if (resourceSnapshot.isEmpty) {
				Log.e(TAG, "resources:Failed")
			} else {
				for (doc in resourceSnapshot.documents) {
					val resource = doc.toObject(MHSResources::class.java) ?: continue
					tempResources.add(resource)
				}
			}
		} catch (e: Exception) {
			println("GOT EXCEPTION ON getResources ${e.localizedMessage}")
		}
		return tempResources
	}
	private fun getStrategies(appType: String): MHStrategies {
		val strategies = MHStrategies()
		try {
			// appType is the document id; if the document is missing or fails to convert, the
			// returned object keeps its default fields.
			val stratTask =
				fireStore.collection(STORE_COLLECTION_STRATEGIES)
					.document(appType).get()
			val stratSnapshot = Tasks.await(stratTask)

			if (stratSnapshot.exists()) {
				val temp = stratSnapshot.toObject(MHStrategies::class.java)
				if (temp != null) {
					strategies.image1 = temp.image1
					strategies.image2 = temp.image2
					strategies.text1 = temp.text1
					strategies.text2 = temp.text2
				}
			} else {
				Log.e(TAG, "getStrategiesAsync:Failed")
			}
		} catch (e: Exception) {
			println("GOT EXCEPTION ON Strats ${e.localizedMessage}")
		}
		return strategies
	}

	/**
	 * Groups resources into sections by matching each resource's category to a category name.
	 * Sections appear in the order of their first matching resource, not in category order.
	 * Categories without resources, and resources with unknown categories, are left out. For
	 * example, categories A, B and C with resources in B, A and B give section B with two items,
	 * then section A with one.
	 */
	private fun sortResources(
		resources: ArrayList<MHSResources>,
		categories: ArrayList<MHSResourceCategory>
	): ArrayList<MHStrategiesData> {
		val sections: ArrayList<MHStrategiesData> = arrayListOf()
		val temp = arrayListOf<MHStrategiesData>()
		//Make categories
		for (cats in categories) {
			val stratData = MHStrategiesData(cats.name, cats.description)
			temp.add(stratData)
		}
		for (item in resources) {
			for (sect in temp) {
				if (item.category == sect.categoryName) {
					sect.resorces.add(item)
					if (!sections.contains(sect))
						sections.add(sect)
				}
			}
		}
		return sections
	}

	companion object {
		private const val TAG = "MntlHlthRepo"
		private const val STORE_COLLECTION_STRATEGIES = "mentalhealthstrategies"
		private const val STORE_COLLECTION_RESOURCES = "mhsresources"
		private const val STORE_COLLECTION_CATEGORIES = "mhsresourcecategories"
	}
}
