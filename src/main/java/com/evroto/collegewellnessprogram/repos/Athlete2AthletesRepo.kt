/*
 * Loads athlete-to-athlete resources and categories from two Firestore collections on the IO
 * dispatcher, then posts them to a LiveData grouped by category. fetchData starts a coroutine that
 * blocks first on the resource query, then on the category query filtered by appType. It then
 * pairs each category with the resources whose category field equals that entry's header title.
 * Query failures and empty results give empty lists instead of errors.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteCategory
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteData
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Athlete2AthletesRepo : CoroutineScope {
    /**
     * The context has no Job, so launched coroutines have no parent to cancel them together; the
     * blocking Tasks.await calls run on IO threads.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The returned Job lets the caller cancel or join the load; postValue is used because the
     * coroutine runs off the main thread.
     */
    fun fetchData(liveAthlete2AthleteData: MutableLiveData<List<Athlete2AthleteData>>?, appType: String): Job =
        launch {
            // Only query Firestore when there is a LiveData to post the result to
            liveAthlete2AthleteData?.postValue(sortResources(getResources(), getCategories(appType)))
    }

    private fun getResources(): ArrayList<Athlete2AthleteResource>{
        var resourcesList = ArrayList<Athlete2AthleteResource>()
        try {
            val a2aResources = fireStore.collection(STORE_COLLECTION_RESOURCES)
                .get()
            // Tasks.await blocks this thread until the query finishes and throws on failure, which
            // the catch below handles.
            val query = Tasks.await(a2aResources)
            if(query.isEmpty){
                Log.e(TAG,"A2A resources:Failed")
            }else{
                for(documentSnapshot in query.documents){
                    val tempResource = documentSnapshot.toObject(Athlete2AthleteResource::class.java)
                    // Documents whose toObject result is null are skipped.
                    tempResource?.let { resourcesList.add(it) }
                }
                Log.d(TAG,"getResources A2A:Success ${resourcesList.size} item(s)")
            }
        }catch (e: Exception){
            // Any exception leaves the list as filled so far, usually empty.
            println("GOT EXCEPTION ON CATS ${e.localizedMessage}")
        }

        return resourcesList
    }

    private fun getCategories(appType: String): ArrayList<Athlete2AthleteCategory>{
        var categories = ArrayList<Athlete2AthleteCategory>()
        try {
            val catQuery =fireStore.collection(STORE_COLLECTION_CATEGORIES)
                .whereEqualTo(appType,true)
                .get()
            val r = Tasks.await(catQuery)
            if(r.isEmpty){
                Log.e(TAG,"getCategories for a2a:Failed")
            }else{
                for(documentSnapshot in r.documents){
                    val category = documentSnapshot.toObject(Athlete2AthleteCategory::class.java)
                    category?.let { categories.add(it) }
                }
                Log.d(TAG,"getCategories A2A:Success ${categories.size} item(s)")
            }
        }catch (e: Exception){
            println("GOT EXCEPTION ON CATS ${e.localizedMessage}")
        }

        return categories
    }

    private fun sortResources(resources: ArrayList<Athlete2AthleteResource>,
                      categories: ArrayList<Athlete2AthleteCategory>): ArrayList<Athlete2AthleteData>{
        val sorted = ArrayList<Athlete2AthleteData>()
        // Each category gets exactly one output entry in query order, even if no resource matches
        // it.
        categories.forEach {
            sorted.add(Athlete2AthleteData(it))
        }
        sorted.forEach { data->
            resources.forEach {res ->
                if(data.headerResource?.title == res.category){
                    data.resourcesList.add(res)
                }
            }
        }
        return sorted
    }

    companion object{
        private const val TAG = "Ath2AthRepo"
        private const val STORE_COLLECTION_RESOURCES = "athlete2athletes"
        private const val STORE_COLLECTION_CATEGORIES = "athlete2athletescategories"
    }
}
