/*
 * Hosts the athlete navigation graph, titling the toolbar from each destination's label and
 * tinting both system bars from the school theme. Back and up share onBackPressed, which walks up
 * the graph until the athlete main destination and then lets the activity close. The activity also
 * serves as the admin logout listener, whose performRebirth resets the colors and restarts the
 * app.
 */
package com.evroto.collegewellnessprogram

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.aesthetic.Aesthetic
import com.evroto.collegewellnessprogram.fragments.admin.AdminMainFragment
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import android.content.Intent

/**
 * Primary landing page of the athlete view, hosting the athlete navigation graph
 */
class AthleteViewActivity : AppCompatActivity(),
    NavController.OnDestinationChangedListener,
    AdminMainFragment.AdminLogoutListener {

    companion object {
        private const val TAG = "AthleteMainViewActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_athlete_view)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The cast needs athlete_nav_host_fragment in the layout to be a NavHostFragment, and the
        // listener registered on its controller drives the toolbar title.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.athlete_nav_host_fragment) as NavHostFragment
        navHostFragment.navController
            .addOnDestinationChangedListener(this)
        setSchoolTheme(this, getSchoolTheme())
        // Status bar colors
        getSchoolTheme()?.let {
            val color = it.primaryDark
                ?: ContextCompat.getColor(this, R.color.colorPrimaryDark)
            window.statusBarColor = color
            window.navigationBarColor = color
        }

    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        supportActionBar?.title = destination.label
        Log.d(TAG, "Navigated to ${destination.label}")
    }

    /**
     * Resets the theme colors to the defaults and relaunches the app.
     */
    override fun performRebirth() {
        // Revert back to defaults when logging back out, eh?
        Aesthetic.get().apply {
            colorPrimary(res = R.color.colorPrimary)
            colorPrimaryDark(res = R.color.colorPrimaryDark)
            colorAccent(res = R.color.colorPrimary)
            colorStatusBar(res = R.color.colorPrimaryDark)
            apply()
        }
        val launchIntent = baseContext.packageManager.getLaunchIntentForPackage(
            baseContext.packageName
        )
        // CLEAR_TASK together with NEW_TASK empties the current task before the launcher activity
        // starts, so no screen from before the reset stays reachable by back.
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(launchIntent)
    }

    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp")
        onBackPressed()
        // True reports the up press as handled.
        return true
    }

    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed")
        try {
            val navController =
                Navigation.findNavController(this, R.id.athlete_nav_host_fragment)
            // Only the athlete main destination finishes the activity through the default
            // handling; any other destination, or none, goes up one level in the graph.
            when (navController.currentDestination?.id) {
                R.id.athleteViewMainFragment -> {
                    Log.d(TAG, "Back Pressed on Main")
                    // Quit the app
                    super.onBackPressed()
                }
                else -> {
                    Log.d(TAG, "Back Pressed to unwind stack")
                    navController.navigateUp()
                }
            }
        } catch (e: Exception) {
            // Exceptions from the nav controller lookup or navigation fall back to the default
            // back handling.
            Log.e(TAG, "Too fast with the clicks bro", e)
            super.onBackPressed()
        }
    }
}
