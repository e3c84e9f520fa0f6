/*
 * Starts SplashActivity with the package's launcher intent and checks which screen it hands over
 * to when signed out and when signed in. launch() lets the main looper run, asserts that the
 * splash finished itself, and returns the class name of the next activity it started.
 */
package com.evroto.collegewellnessprogram

import com.evroto.collegewellnessprogram.api.fireAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J0: the launcher (the splash) hands over to Welcome when signed out and to the Dashboard when signed in. */
@RunWith(ManifestProvidersRunner::class)
class LaunchTest {

    private fun launch(): String {
        val app = RuntimeEnvironment.getApplication()
        // Uses the package's own launch intent, the same one a tap on the launcher icon sends.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idleMain(600)
        assertEquals(true, splash.isFinishing)
        // Consumes the intent the splash started and gives back its target class.
        return org.robolectric.Shadows.shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun signedOutGoesToWelcome() {
        fireAuth.signOut()
        assertEquals(WelcomeActivity::class.java.name, launch())
    }

    @Test
    fun signedInGoesToDashboard() {
        signedInUser()
        assertEquals(DashboardActivity::class.java.name, launch())
    }
}
