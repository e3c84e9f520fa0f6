/*
 * Looks up schools and their contacts in Firestore and hands the results to optional LiveData
 * holders. userSchool posts the school matched by an invite code, or null if there is none.
 * schoolContacts posts a school's contacts filtered on the boolean field named by appType.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.school.School
import com.evroto.collegewellnessprogram.models.school.SchoolContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SchoolRepo : CoroutineScope {
    companion object {
        private const val TAG = "SchoolRepo"
        private const val STORE_COLLECTION = "schools"
        private const val CONTACTS_COLLECTION = "contacts"
    }

    /**
     * Coroutines started here run on the IO dispatcher, so the blocking Tasks.await in the lookup
     * stays off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun userSchool(inviteCode: String, liveSchool: MutableLiveData<School>?) = launch {
        Log.i(TAG, "invite Code: $inviteCode")
        val school = getSchoolByInviteCodeAsync(inviteCode = inviteCode).await()
        // postValue is needed because this runs on an IO thread; observers get null for an empty
        // code, no match or a failed query.
        liveSchool?.postValue(school)
    }

    private fun getSchoolByInviteCodeAsync(inviteCode: String): Deferred<School?> = async {
        if (inviteCode.isEmpty()) {
            return@async null
        }

        try {
            // Matches documents whose codes map has the invite code as a key set to true, e.g.
            // code AB12 needs codes.AB12 == true. Tasks.await rethrows query failures into the
            // catch.
            val docs = Tasks.await(
                fireStore.collection(STORE_COLLECTION)
                    .whereEqualTo("codes.$inviteCode", true)
                    .limit(1)
                    .get()
            )

            if (docs.isEmpty) return@async null

            return@async docs.firstOrNull()?.toObject(School::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "getSchoolByInviteCode Failed", e)
            return@async null
        }
    }

    fun schoolContacts(
        schoolId: String,
        appType: String,
        liveSchoolContacts: MutableLiveData<List<SchoolContact>>?,
    ) = launch {
        fireStore.collection(STORE_COLLECTION)
            .document(schoolId)
            .collection(CONTACTS_COLLECTION)
            .whereEqualTo(appType, true)
            .get()
            .addOnSuccessListener {
                val contacts = it.documents
                    .mapNotNull { doc ->
                        doc.toObject(SchoolContact::class.java)
                    }
                Log.d(TAG, "School Contacts: $schoolId Success ${contacts.size} item(s)")
                liveSchoolContacts?.postValue(contacts)
            }
            .addOnFailureListener {
                Log.e(TAG, "fetch School Contacts Failed", it)
                // Failure posts an empty list, the same value a school with no matching contacts
                // gets.
                liveSchoolContacts?.postValue(emptyList())
            }
    }
}
