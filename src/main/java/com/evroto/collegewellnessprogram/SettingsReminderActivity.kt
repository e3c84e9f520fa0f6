/*
 * Hosts the reminder-settings navigation graph under a toolbar and keeps the toolbar title in step
 * with the current navigation destination. When the completion fragment reports that it is done,
 * the whole task is replaced by the dashboard. Aesthetic is attached before super.onCreate and is
 * then resumed and paused along with the activity lifecycle.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.aesthetic.Aesthetic
import com.evroto.collegewellnessprogram.fragments.settingsreminder.SettingsReminderCompleteFragment
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme

class SettingsReminderActivity : AppCompatActivity(), SettingsReminderCompleteFragment.ReminderCompleteListener, NavController.OnDestinationChangedListener {

    override fun onCreate (savedInstanceState: Bundle?) {
        Aesthetic.attach (this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_reminder_activity)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setSchoolTheme(this, schoolTheme)
        // The nav host is looked up in the layout just set, and the cast throws if that id holds
        // no NavHostFragment. Registering this activity makes onDestinationChanged run for the
        // current destination and for every later navigation.
        val fragment = supportFragmentManager.findFragmentById(R.id.settings_nav_host_fragment) as NavHostFragment
        fragment.navController.addOnDestinationChangedListener(this)
    }

    override fun onResume () {
        super.onResume()
        Aesthetic.resume (this)
    }

    override fun onPause () {
        super.onPause ()
        Aesthetic.pause (this)
    }



    override fun onDestinationChanged (
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // A destination without a label gives an empty title rather than leaving the previous
        // screen's title in place.
        supportActionBar?.title = destination.label ?: ""
        Log.d (TAG, "Nav to ${destination.label}")
    }

    companion object {
        private const val TAG: String = "SettingsRemindAct"
    }

    override fun onComplete() {
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so
        // pressing back on the dashboard cannot return to these settings screens.
        val intent = Intent (this, DashboardActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity (intent)
    }
}
