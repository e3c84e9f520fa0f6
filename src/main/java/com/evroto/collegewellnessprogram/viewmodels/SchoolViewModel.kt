/*
 * Holds one school and its contact list as LiveData and fills them through SchoolRepo. Each fetch
 * hands the current holder to the repo, and a holder is null until school() or contacts() has
 * created it, so call the getter first. If the repo call throws, the error is logged and a
 * fallback is posted.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.school.School
import com.evroto.collegewellnessprogram.models.school.SchoolContact
import com.evroto.collegewellnessprogram.repos.SchoolRepo

class SchoolViewModel (
        private val schoolRepo: SchoolRepo = SchoolRepo()
) : ViewModel() {

    companion object {
        private const val TAG = "SchoolVM"
    }

    private var school: MutableLiveData<School>? = null
    fun school(): LiveData<School> {
        if (school == null) {
            school = MutableLiveData()
        }
        return school!!
    }

    private var contacts: MutableLiveData<List<SchoolContact>>? = null
    fun contacts(): LiveData<List<SchoolContact>> {
        if (contacts == null) {
            contacts = MutableLiveData()
        }
        return contacts!!
    }

    fun fetchUserSchool(inviteCode: String) {
        try {
            schoolRepo.userSchool(inviteCode, school)
        } catch (e: Exception) {
            Log.e(TAG, "fetchUserSchool($inviteCode):failed", e)
            // Posts null in place of a school so observers still get a value after a failure;
            // nothing is posted when no holder exists yet.
            school?.postValue(null)
        }
    }

    fun fetchContacts(schoolId: String, appType: String) {
        try {
            schoolRepo.schoolContacts(schoolId, appType, contacts)
        } catch (e: Exception) {
            Log.e(TAG, "fetchContacts($schoolId):failed", e)
            contacts?.postValue(listOf())
        }
    }
}
