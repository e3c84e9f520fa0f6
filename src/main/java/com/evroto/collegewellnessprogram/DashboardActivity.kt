/*
 * Shows the main dashboard. It also keeps the signed-in user's Firestore record up to date with
 * the device's messaging token. On create it reads optional notification extras and requests the
 * FCM token. Once the token arrives, the user document is loaded on the IO dispatcher, a single
 * "userType" string is changed into a list, the token is stored and the whole document is written
 * back. On resume the crisis pop-up runs first, and then the pending notification dialog is shown
 * at most once. Callbacks from the main fragment set the toolbar greeting, apply school colours
 * through Aesthetic and open banner links.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.afollestad.aesthetic.Aesthetic
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.fragments.DashboardMainFragment
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.util.SchoolTheme
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.showCrisisPopUpIfNeeded

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import kotlin.coroutines.CoroutineContext

class DashboardActivity : AppCompatActivity(), DashboardMainFragment.DashMainListener, CoroutineScope {
    /**
     * Every launch and async in this class runs on the IO dispatcher, which is why fetchUser can
     * block on Tasks.await.
     */
    override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO

    /**
     * These are filled from intent extras in onCreate. Any missing extra falls back to false or
     * "".
     */
    private var showNotification: Boolean = false
    private var notificationTitle: String = ""
    private var notificationMessage: String = ""

    companion object {
        const val TAG = "DashBoardAct"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attach is called before super.onCreate and is paired with Aesthetic.resume and
        // Aesthetic.pause in onResume and onPause.
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard_activity)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.title = "Hello User!"

        val extras = intent.extras
        showNotification = extras?.getBoolean("show_notification") ?: false
        notificationTitle = extras?.getString("notification_title") ?: ""
        notificationMessage = extras?.getString("notification_message") ?: ""

        // The success listener only receives the token string; fetchToken then moves the Firestore
        // work off the main thread.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { fetchToken(it) }
    }

    /**
     * If fetchUser throws, or nobody is signed in, data is null and nothing is written. Otherwise
     * the token is put on the loaded user and the document is saved.
     */
    private fun fetchToken(token: String) = launch {
        val data = try { fetchUser().await() } catch (ex: Exception) { Log.e(TAG, "fetchUser Failed", ex); null }
        if (data != null) {
            Log.d(TAG, "NEW TOKEN: $token")
            data.fcmToken = token
            saveUser(data)
        }
    }

    /**
     * The result is a Deferred that fetchToken awaits. In both branches the returned UserData
     * comes from UserData.fromDocument, and the toObject result is only logged.
     */
    private fun fetchUser(): Deferred<UserData?> = async {
        // Nobody signed in gives null, before any document path is built from the uid.
        val fireUser = fireAuth.currentUser ?: return@async null
        val documentSnapshot = Tasks.await(
                fireStore.collection("users").document(fireUser.uid).get())

        when {
            // If the stored value is a single string such as "student", it is written back as
            // ["student"] and the document is read again.
            documentSnapshot.data?.get("userType") is String -> {
                // A single userType string is migrated to a list before the user is re-read
                val userType = documentSnapshot["userType"] as String
                val userTypeList = arrayListOf(userType)
                fireAuth.currentUser?.let {
                    fireStore.collection("users").document(it.uid).update("userType", userTypeList)
                }

                val userDocument = Tasks.await(
                        fireStore.collection("users").document(fireUser.uid).get())

                val obj = userDocument?.toObject(UserData::class.java)
                obj?.let {
                    Log.i(TAG, "fetchUser: $it")
                }

                val userData = UserData.fromDocument(userDocument)
                Log.d(TAG, "Email: ${userData.email}")
                userData
            }
            else -> {
                val obj = documentSnapshot?.toObject(UserData::class.java)
                obj?.let {
                    Log.i(TAG, "fetchUser: $it")
                }

                val userData = UserData.fromDocument(documentSnapshot)
                Log.d(TAG, "Email: ${userData.email}")
                userData
            }
        }
    }

    private fun saveUser(userData: UserData) {
        // This builds the current UTC time as HHmm, so 14:05 UTC becomes "1405" and then 1405L.
        // The value is only logged.
        val utcTime = DateTime.now().withZone(DateTimeZone.UTC).toString("HHmm").toLong()
        Log.d(TAG, "UTC time: $utcTime")
        fireAuth.currentUser?.let {
            fireStore.collection("users").document(it.uid).set(userData.toDocument())
        }
    }

    override fun onResume() {
        super.onResume()
        Aesthetic.resume(this)
        // The notification check runs as the callback passed to the crisis pop-up helper.
        this.showCrisisPopUpIfNeeded {
            showNotificationIfNecessary()
        }
    }

    private fun showNotificationIfNecessary() {
        if (showNotification) {
            // The flag is cleared before the dialog appears, so a later onResume does not show the
            // same notification again. Because cancelable is false, the dialog can only be closed
            // with OK.
            showNotification = false
            MaterialDialog.Builder(this)
                    .title(notificationTitle)
                    .content(notificationMessage)
                    .positiveText("OK")
                    .cancelable(false)
                    .show()
        }
    }

    override fun onPause() {
        super.onPause()
        Aesthetic.pause(this)
    }

    override fun onUserNameFound(name: String) {
        updateToolbarTitle(name)
    }

    override fun onThemeChanged(schoolTheme: SchoolTheme) {
        val aesthetic = Aesthetic.get()
        // Any theme colour that is null is skipped. If a setter throws, the error is logged and
        // apply still runs with the colours set so far.
        try {
            schoolTheme.textColor?.let {
                aesthetic.toolbarTitleColor(it)
                aesthetic.toolbarIconColor(it)
            }
            schoolTheme.primary?.let {
                (findViewById<View>(R.id.toolbar) as Toolbar).setBackgroundColor(it)
                aesthetic.colorPrimary(it)
                supportActionBar?.setBackgroundDrawable(ColorDrawable(it))
            }
            schoolTheme.primaryDark?.let {
                aesthetic.colorPrimaryDark(it)
                aesthetic.colorStatusBar(it)
            }
        } catch (exception: Exception) {
            Log.e("Theme", "failed setting aesthetic theme", exception)
        }
        aesthetic.apply()
    }

    /**
     * A null URL is ignored. A failure to start the view intent, for example when no app can
     * handle the URI, is logged rather than thrown.
     */
    override fun onBannerClicked(url: String?) {
        url?.let {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: Exception) {
                Log.e(TAG, "launchWebPage($this) failed", e)
            }
        }
    }

    private fun updateToolbarTitle(displayName: String) {
        // A blank or empty name leaves the current title, "Hello User!" from onCreate, unchanged.
        if (!displayName.isEmptyOrBlank()) {
            supportActionBar?.title = "Hello $displayName!"
        }
    }
}
