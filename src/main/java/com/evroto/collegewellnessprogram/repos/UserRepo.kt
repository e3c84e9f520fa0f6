/*
 * Manages the signed-in user's Firebase Auth account and that user's profile document in the
 * Firestore "users" collection, where each document ID is the auth uid. Most methods launch a
 * coroutine that only starts a Firebase Task and returns; the outcome arrives later in Task
 * listeners, which post to the caller's MutableLiveData or invoke a callback. Sign-up and login
 * pair the FirebaseUser with the decoded profile into a User. The update methods change one field
 * of the current user's document and post true or false. Passing null LiveData leaves only the log
 * lines as evidence of the outcome.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.LoginData
import com.evroto.collegewellnessprogram.models.User
import com.evroto.collegewellnessprogram.models.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The class is its own CoroutineScope, so every `launch` below uses the context defined here.
 */
class UserRepo: CoroutineScope {

    companion object {
        private const val TAG = "UserRepo"
        private const val STORE_COLLECTION = "users"
    }

    /**
     * The context is only Dispatchers.IO, with no Job. Launched coroutines therefore have no
     * parent and cannot be cancelled as a group, and a failure in one does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The auth account must exist before the profile write, because its uid names the document. If
     * the auth result carries no user, neither LiveData receives a value.
     */
    fun create(userData: UserData, liveUser: MutableLiveData<User>?, liveError: MutableLiveData<String>?) = launch {
        fireAuth.createUserWithEmailAndPassword(userData.email, userData.password).addOnSuccessListener {
            it?.user?.let { user ->
                fireStore.collection(STORE_COLLECTION).document(user.uid).set(userData.toDocument())
                    .addOnSuccessListener { Log.i(TAG, "create:success"); liveUser?.postValue(User(user, userData)) }
                    // Roll back the auth account if the profile document could not be written
                    .addOnFailureListener { user.delete(); liveError?.postValue("Sign Up failed please try again") }
            }
        }.addOnFailureListener{ Log.e(TAG, "createUserWithEmailAndPassword(${userData.email}) failed", it); liveError?.postValue("Sign Up failed please try again") }
    }

    /**
     * Login succeeds only when both the sign-in and the profile read succeed. Either failure posts
     * the same message, so the caller cannot tell a wrong password from a failed profile read.
     */
    fun login(loginData: LoginData, liveUser: MutableLiveData<User>?, liveError: MutableLiveData<String>?) = launch {
        fireAuth.signInWithEmailAndPassword(loginData.email, loginData.password).addOnSuccessListener {
            it?.user?.let { user -> fireStore.collection(STORE_COLLECTION).document(user.uid).get()
                .addOnSuccessListener { snapshot -> liveUser?.postValue(User(user, UserData.fromDocument(snapshot))) }
                .addOnFailureListener { Log.e(TAG, "login(${loginData.email}) failed", it);
                    liveError?.postValue("Login failed, check email and password")
                }
            }
        }.addOnFailureListener { Log.e(TAG, "login(${loginData.email}) failed", it); liveError?.postValue("Login failed, check email and password") }
    }

    /**
     * `signOut` clears the current user, so the `currentUser`-based methods below then report
     * failure or stay silent.
     */
    fun logout() = launch { fireAuth.signOut() }

    /**
     * The user is re-authenticated with the old password first, because Firebase Auth rejects
     * password changes when the last sign-in is not recent. The password is changed only after
     * re-authentication succeeds.
     */
    fun updatePassword(oldPassword: String, newPassword: String, liveUser: MutableLiveData<User>?, liveError: MutableLiveData<String>?) = launch {
        // `let` returns the listener Task, which is non-null, so the elvis branch runs only when
        // there is no current user.
        fireAuth.currentUser?.let { user ->
            val credential = EmailAuthProvider.getCredential(user.email ?: "", oldPassword)
            user.reauthenticate(credential).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    user.updatePassword(newPassword).addOnCompleteListener{ newTask ->
                        if (newTask.isSuccessful) {
                            Log.d(TAG, "Password update success attempting to login")
                            // Signing in again with the new password reuses `login` to reload the
                            // profile, so liveUser receives a fresh User after the change.
                            login(LoginData(user.email ?: "", newPassword), liveUser, liveError)
                        } else {
                            Log.e(TAG, "Password update failed", newTask.exception)
                            liveError?.postValue("Password reset failed: ${newTask.exception?.message ?: "unknown cause"}")
                        }
                    }
                } else {
                    liveError?.postValue("Password reset failed make sure your old password is correct")
                }
            }
        } ?: liveError?.postValue("Unable to find user make sure you have connectivity")
    }

    /**
     * The profile is decoded twice, once for the log and once for the posted User. A missing user
     * and a failed read post the same message.
     */
    fun fetch(liveUser: MutableLiveData<User>?, liveError: MutableLiveData<String>?) = launch {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION).document(user.uid).get()
                .addOnSuccessListener { doc -> Log.d(TAG, "fetchCurrentUser Success: ${UserData.fromDocument(doc).gender}");liveUser?.postValue(User(user, UserData.fromDocument(doc))) }
                .addOnFailureListener { Log.e(TAG, "fetchCurrentUser failed", it); liveError?.postValue("User not found please login") }

        } ?: liveError?.postValue("User not found please login")
    }

    /**
     * Firestore `update` fails when the document does not exist, so a user without a profile
     * document gets false here. A missing current user also gets false.
     */
    fun updateGender(gender: String, genderUpdate: MutableLiveData<Boolean>?) = launch {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .update("gender", gender)
                .addOnSuccessListener { Log.d(TAG, "updateGender:Success"); genderUpdate?.postValue(true) }
                .addOnFailureListener { Log.e(TAG, "updateGender:Failed", it); genderUpdate?.postValue(false) }
        } ?: genderUpdate?.postValue(false)
    }

    /**
     * `set` replaces the whole document with `userData`, not just the notification fields. No
     * result is reported, and nothing happens when no user is signed in.
     */
    fun updateUserNotificationSettings(userData: UserData) = launch {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .set(userData.toDocument())
                .addOnSuccessListener { Log.d(TAG, "SaveNotification Data Success!") }
                .addOnFailureListener { Log.d(TAG, "SaveNotification Data failed! ${it.message}") }
        }
    }

    /**
     * Same single-field update pattern as `updateGender`, targeting "year".
     */
    fun updateYear(year: String, yearUpdate: MutableLiveData<Boolean>?) = launch {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .update("year", year)
                .addOnSuccessListener { Log.d(TAG, "updateYear:Success"); yearUpdate?.postValue(true) }
                .addOnFailureListener { Log.e(TAG, "updateYear:Failed", it); yearUpdate?.postValue(false) }
        } ?: yearUpdate?.postValue(false)
    }

    /**
     * The list replaces the stored "sports" array as a whole. It is not merged, so an empty list
     * clears it.
     */
    fun updateSports(sports: List<String>, sportsUpdate: MutableLiveData<Boolean>?) = launch {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .update("sports", sports)
                .addOnSuccessListener { Log.d(TAG, "updateSports:Success"); sportsUpdate?.postValue(true) }
                .addOnFailureListener { Log.e(TAG, "updateSports:Failed", it); sportsUpdate?.postValue(false) }
        } ?: sportsUpdate?.postValue(false)
    }

    /**
     * Replaces the whole "extracurricular" array, with the same true/false reporting as the other
     * updates.
     */
    fun updateExtracurricular(extracurricular: List<String>, extracurricularUpdate: MutableLiveData<Boolean>?) = launch {
        fireAuth.currentUser?.let { user ->
        fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .update("extracurricular", extracurricular)
                .addOnSuccessListener { Log.d(TAG, "updateExtracurricular:Success"); extracurricularUpdate?.postValue(true) }
                .addOnFailureListener { Log.e(TAG, "updateExtracurricular:Failed", it); extracurricularUpdate?.postValue(false) }
        } ?: extracurricularUpdate?.postValue(false)
    }

    /**
     * The parameter is stored under the field name "userType", not "type".
     */
    fun updateType(type: List<String>, typeUpdate: MutableLiveData<Boolean>?) = launch {
        fireAuth.currentUser?.let { user ->
        fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .update("userType", type)
                .addOnSuccessListener { Log.d(TAG, "updateType:Success"); typeUpdate?.postValue(true) }
                .addOnFailureListener { Log.e(TAG, "updateType:Failed", it); typeUpdate?.postValue(false) }
        } ?: typeUpdate?.postValue(false)
    }

    /**
     * Writes the value to the "code" field. Failures are logged without the exception.
     */
    fun updateInviteCode(inviteCode: String, inviteUpdate: MutableLiveData<Boolean>?) = launch {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .update("code", inviteCode)
                .addOnSuccessListener {
                    Log.d(TAG, "updateInviteCode Success")
                    inviteUpdate?.postValue(true)
                }
                .addOnFailureListener {
                    Log.d(TAG, "updateInviteCode Failed")
                    inviteUpdate?.postValue(false)
                }
        } ?: inviteUpdate?.postValue(false)
    }

    /**
     * `onSuccess` runs only after the write succeeds and after roleUpdate has been posted true. On
     * failure, or with no user, only false is posted.
     */
    fun updateUserRole(role: String, roleUpdate: MutableLiveData<Boolean>?, onSuccess: () -> Unit) = launch {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .update("role", role)
                .addOnSuccessListener { Log.d(TAG, "updateRoleCode Success"); roleUpdate?.postValue(true); onSuccess() }
                .addOnFailureListener { Log.d(TAG, "updateRoleCode Failed"); roleUpdate?.postValue(false) }
        } ?: roleUpdate?.postValue(false)
    }

    /**
     * Unlike the methods above, this one is not launched in a coroutine. It starts the read on the
     * caller's thread. With no signed-in user, `onResult` is never called, so callers should not
     * wait on it.
     */
    fun isUserAlreadyAdmin(onResult: (Boolean) -> Unit) {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .get().addOnSuccessListener { doc ->
                    onResult(user.isUserRoleAdmin(doc))
                }.addOnFailureListener {
                    onResult(false)
                }
        }
    }

    /**
     * The comparison is exact and case-sensitive, so a role of "superadmin" does not count as
     * "admin" here.
     */
    private fun FirebaseUser.isUserRoleAdmin(doc: DocumentSnapshot) : Boolean{
        return User(this, UserData.fromDocument(doc)).userData.role == "admin"
    }

    /**
     * Same pattern as `isUserAlreadyAdmin`: a failed read yields false, and no signed-in user
     * yields no callback.
     */
    fun isUserAlreadySuperadmin(onResult: (Boolean) -> Unit) {
        fireAuth.currentUser?.let { user ->
            fireStore.collection(STORE_COLLECTION)
                .document(user.uid)
                .get().addOnSuccessListener { doc ->
                    onResult(user.isUserRoleSuperadmin(doc))
                }.addOnFailureListener {
                    onResult(false)
                }
        }
    }

    /**
     * True only when the stored role is exactly "superadmin".
     */
    private fun FirebaseUser.isUserRoleSuperadmin(doc: DocumentSnapshot) : Boolean{
        return User(this, UserData.fromDocument(doc)).userData.role == "superadmin"
    }

    /**
     * `getIdToken(true)` forces a token refresh instead of using a cached token, so it needs the
     * network. A failure passes null, and no signed-in user means `onResult` is never called.
     */
    fun getIdToken(onResult: (String?) -> Unit){
        fireAuth.currentUser?.let { user ->
            user.getIdToken(true).addOnSuccessListener { adminToken ->
                onResult(adminToken.token)
            }.addOnFailureListener {
                onResult(null)
            }
        }
    }
}
