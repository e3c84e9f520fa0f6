/*
 * Hosts the admin navigation graph under a toolbar whose title follows each destination the nav
 * controller reaches. Back and up both go through onBackPressed, which unwinds the graph until the
 * admin main destination, where the activity itself closes. performRebirth, reached through the
 * admin logout listener, restores the default colors and restarts the app in a fresh task.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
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

class AdminMainViewActivity : AppCompatActivity(),
    NavController.OnDestinationChangedListener,
    AdminMainFragment.AdminLogoutListener {

    companion object {
        private const val TAG = "AdminMainViewActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_main_view)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The cast needs admin_nav_host_fragment in the layout to be a NavHostFragment, and the
        // listener registered on its controller drives every toolbar title change.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.admin_nav_host_fragment) as NavHostFragment
        navHostFragment.navController
            .addOnDestinationChangedListener(this)
        setSchoolTheme(this, getSchoolTheme())
        // Status bar color
        getSchoolTheme()?.let {
            window.statusBarColor = it.primaryDark
                ?: ContextCompat.getColor(this, R.color.colorPrimaryDark)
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

    override fun performRebirth() {
        // Revert back to defaults when logging back out, eh?
        Aesthetic.get().apply {
            colorPrimary(res = R.color.colorPrimary)
            colorPrimaryDark(res = R.color.colorPrimaryDark)
            colorAccent(res = R.color.colorPrimary)
            colorStatusBar(res = R.color.colorPrimaryDark)
            apply()
        }
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so the app starts
        // again at its launcher activity with the reset colors.
        val launchIntent = baseContext.packageManager.getLaunchIntentForPackage(
            baseContext.packageName
        )
        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(launchIntent)
    }

    /**
     * Returns true because the up press is fully handled by the back logic.
     */
    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp")
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed")
        try {
            val navController =
                Navigation.findNavController(this, R.id.admin_nav_host_fragment)
            // Only the admin main destination uses the default handling, which finishes the
            // activity; any other destination, or a null one, goes up one graph level.
            when (navController.currentDestination?.id) {
                R.id.adminMainFragment -> {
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
            // Any exception from finding or using the nav controller falls back to the default
            // back handling instead of crashing.
            Log.e(TAG, "Too fast with the clicks bro", e)
            super.onBackPressed()
        }
    }
}
