/*
 * Hosts the settings navigation graph and shows each destination's label as the toolbar title.
 * Back and Up go through the navigation controller, so nested settings screens unwind before the
 * activity closes. The activity also serves as the main settings fragment's logout listener. It
 * resets theme colors to the app defaults and relaunches the app from its launch intent in a fresh
 * task. Aesthetic is attached before super.onCreate and is paused and resumed with the activity.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.afollestad.aesthetic.Aesthetic
import com.evroto.collegewellnessprogram.fragments.settings.SettingsMainFragment
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme

class SettingsActivity : AppCompatActivity(), NavController.OnDestinationChangedListener, SettingsMainFragment.SettingsLogoutListener {


    companion object {
        private const val TAG = "SettingsAct"
    }

    /**
     * Resets the theme colors and relaunches the app.
     */
    override fun performRebirth() {
        // Replaces any school colors with the app defaults, and the accent reuses the primary
        // color.
        Aesthetic.get()
            .colorPrimary(res = R.color.colorPrimary)
            .colorPrimaryDark(res = R.color.colorPrimaryDark)
            .colorAccent(res = R.color.colorPrimary)
            .colorStatusBar(res = R.color.colorPrimaryDark)
            .apply()

        val launchIntent = this.baseContext.packageManager.getLaunchIntentForPackage(this.baseContext.packageName)
        // CLEAR_TASK together with NEW_TASK removes the existing activities, so the relaunched app
        // starts in a new task.
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(launchIntent)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Applies the stored school theme, passing it on even when getSchoolTheme returns null.
        setSchoolTheme(this, getSchoolTheme())
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.settings_nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Registering this activity makes onDestinationChanged keep the toolbar title in step with
        // navigation.
        navController.addOnDestinationChangedListener (this)
    }

    override fun onResume() {
        super.onResume()
        Aesthetic.resume(this)
    }

    override fun onPause() {
        super.onPause()
        Aesthetic.pause(this)
    }

    /**
     * @param destination Navigation destination, its label becomes the toolbar title
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.title = destination.label
        Log.d(TAG, "Navigated to ${destination.label}")
    }

    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp")
        // Up is routed to the same stack-unwinding logic as Back.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed")

        try{
            val navController = Navigation.findNavController(this, R.id.settings_nav_host_fragment)
            // Any destination other than the main settings screen goes up one level. A null
            // current destination also compares unequal, so it navigates up too.
            if (navController.currentDestination?.id != R.id.settingsMainFragment) {
                Log.d(TAG, "Back Pressed to unwind stack")
                navController.navigateUp()
            } else {
                Log.d(TAG, "Back Pressed on Main")
                super.onBackPressed()
            }
        }catch (e:Exception){
            Log.e(TAG,"Too fast with the clicks bro",e)
            // If finding the controller or navigating throws, the default back behaviour still
            // runs, so the press is not lost.
            super.onBackPressed()
        }

    }

}
