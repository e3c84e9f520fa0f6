/*
 * Sits between UI screens and UserRepo, exposing the signed-in user, per-field update results and
 * error messages as LiveData, and checking entered admin and superadmin codes. Each LiveData
 * holder is created by its getter on first call, and that same field is handed to the repo, which
 * fills it. Calling an action before the matching getter passes null instead. Sign-up, login and
 * fetch catch exceptions, log them and post a fixed message to the error holder, while admin,
 * superadmin and token checks answer through callbacks.
 */
package com.evroto.collegewellnessprogram.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.LoginData
import com.evroto.collegewellnessprogram.models.User
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.repos.UserRepo
import kotlinx.coroutines.Job
import java.util.Locale

class UserViewModel(
    private val userRepo: UserRepo = UserRepo()
) : ViewModel() {

    companion object {
        private const val TAG = "UserVM"
    }

    /**
     * Entries are upper case, and isUserAdmin upper-cases its input with Locale.ROOT before
     * comparing, so "admin_code_1" matches but " ADMIN_CODE_1" with a leading space does not.
     */
    private val adminCodes = listOf(
        "ADMIN_CODE_1", "ADMIN_CODE_2", "ADMIN_CODE_3",
        "ADMIN_CODE_4", "ADMIN_CODE_5", "ADMIN_CODE_6",
        "ADMIN_CODE_7", "ADMIN_CODE_8", "ADMIN_CODE_9",
        "ADMIN_CODE_10"
    )

    private val superadminCodes = listOf(
        "SUPERADMIN_CODE_1", "SUPERADMIN_CODE_2", "SUPERADMIN_CODE_3",
        "SUPERADMIN_CODE_4", "SUPERADMIN_CODE_5", "SUPERADMIN_CODE_6",
        "SUPERADMIN_CODE_7", "SUPERADMIN_CODE_8", "SUPERADMIN_CODE_9", "SUPERADMIN_CODE_10"
    )

    /**
     * Each holder stays null until its getter runs. After that the getter keeps returning the same
     * instance, so observers and the repo share one object.
     */
    private var user: MutableLiveData<User>? = null
    private var genderUpdate: MutableLiveData<Boolean>? = null
    private var yearUpdate: MutableLiveData<Boolean>? = null
    private var sportsUpdate: MutableLiveData<Boolean>? = null
    private var extracurricularUpdate: MutableLiveData<Boolean>? = null
    private var typeUpdate: MutableLiveData<Boolean>? = null
    private var inviteCodeUpdate: MutableLiveData<Boolean>? = null
    private var roleUpdate: MutableLiveData<Boolean>? = null
    private var error: MutableLiveData<String>? = null

    fun user(): LiveData<User> {
        if (user == null) user = MutableLiveData()
        return user!!
    }

    fun genderUpdate(): LiveData<Boolean> {
        if (genderUpdate == null) genderUpdate = MutableLiveData()
        return genderUpdate!!
    }

    fun yearUpdate(): LiveData<Boolean> {
        if (yearUpdate == null) yearUpdate = MutableLiveData()
        return yearUpdate!!
    }

    fun sportsUpdate(): LiveData<Boolean> {
        if (sportsUpdate == null) sportsUpdate = MutableLiveData()
        return sportsUpdate!!
    }

    fun extracurricularUpdate(): LiveData<Boolean> {
        if (extracurricularUpdate == null) extracurricularUpdate = MutableLiveData()
        return extracurricularUpdate!!
    }

    fun typeUpdate(): LiveData<Boolean> {
        if (typeUpdate == null) typeUpdate = MutableLiveData()
        return typeUpdate!!
    }

    fun inviteCodeUpdate(): LiveData<Boolean> {
        if (inviteCodeUpdate == null) inviteCodeUpdate = MutableLiveData()
        return inviteCodeUpdate!!
    }

    fun roleUpdate(): LiveData<Boolean> {
        if (roleUpdate == null) roleUpdate = MutableLiveData()
        return roleUpdate!!
    }

    fun error(): LiveData<String> {
        if (error == null) error = MutableLiveData()
        return error!!
    }

    /**
     * The repo posts the created user or an error into the shared holders. Only exceptions thrown
     * synchronously by the repo call are caught here, and the fallback message is posted only if
     * error() was called beforehand.
     */
    fun create(userData: UserData) {
        try {
            userRepo.create(userData, user, error)
        } catch (e: Exception) {
            Log.e(TAG, "create() failed", e)
            error?.postValue("Sign Up Failed!")
        }
    }

    fun login(loginData: LoginData) {
        try {
            userRepo.login(loginData, user, error)
        } catch (e: Exception) {
            Log.e(TAG, "login() failed", e)
            error?.postValue("Login Failed!")
        }
    }

    /**
     * Unlike create, login and fetch, there is no catch here, so exceptions thrown by the repo
     * reach the caller.
     */
    fun updatePassword(oldPassword: String, newPassword: String) {
        userRepo.updatePassword(oldPassword, newPassword, user, error)
    }

    fun fetch() {
        try {
            userRepo.fetch(user, error)
        } catch (e: Exception) {
            Log.e(TAG, "fetch() failed", e)
            error?.postValue("No User Available")
        }
    }

    /**
     * Field updates report their outcome only through their own Boolean holder, never through
     * error.
     */
    fun updateGender(gender: String) {
        userRepo.updateGender(gender, genderUpdate)
    }

    fun updateYear(year: String) {
        userRepo.updateYear(year, yearUpdate)
    }

    fun updateSports(sports: List<String>) {
        userRepo.updateSports(sports, sportsUpdate)
    }

    fun updateExtracurricular(extracurricular: List<String>) {
        userRepo.updateExtracurricular(extracurricular, extracurricularUpdate)
    }

    fun updateType(type: List<String>) {
        userRepo.updateType(type, typeUpdate)
    }

    fun updateInviteCode(inviteCode: String) {
        userRepo.updateInviteCode(inviteCode, inviteCodeUpdate)
    }

    /**
     * Returns the repo's Job so the caller can track or cancel the role change. onSuccess runs
     * from inside the repo's completion callback.
     */
    fun updateRole(
        role: String,
        onSuccess: () -> Unit
    ): Job {
        return userRepo.updateUserRole(role, roleUpdate) {
            onSuccess()
        }
    }

    fun updateNotificationData(userData: UserData) {
        userRepo.updateUserNotificationSettings(userData)
    }

    /**
     * Returns true at the first equal entry and false when nothing in the list matches.
     */
    fun isUserAdmin(code: String): Boolean {
        adminCodes.forEach {
            if (it == code.uppercase(Locale.ROOT)) {
                return true
            }
        }
        return false
    }

    fun isUserSuperadmin(code: String): Boolean {
        superadminCodes.forEach {
            if (it == code.uppercase(Locale.ROOT)) {
                return true
            }
        }
        return false
    }

    /**
     * The repo determines admin status, and this method maps its Boolean onto exactly one of the
     * two callbacks.
     */
    fun isUserAlreadyAdmin(
        onAlreadyAdmin: () -> Unit,
        onNotAdmin: () -> Unit
    ) {
        userRepo.isUserAlreadyAdmin { alreadyAdmin ->
            if (alreadyAdmin) onAlreadyAdmin() else onNotAdmin()
        }
    }

    fun isUserAlreadySuperadmin(
        onAlreadySuperadmin: () -> Unit,
        onNotSuperadmin: () -> Unit
    ) {
        userRepo.isUserAlreadySuperadmin { alreadySuperadmin ->
            if (alreadySuperadmin) onAlreadySuperadmin() else onNotSuperadmin()
        }
    }

    /**
     * A null token from the repo selects onNoIdToken, and any non-null string goes to onIdToken.
     */
    fun getIdToken(
        onIdToken: (String) -> Unit,
        onNoIdToken: () -> Unit
    ) {
        userRepo.getIdToken { token ->
            if (token != null) onIdToken(token) else onNoIdToken()
        }
    }
}
