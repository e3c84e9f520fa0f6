/*
 * Builds the Welcome activity and clicks its two buttons in turn. Each started intent is read from
 * the activity's shadow, and nextStartedActivity removes the intent it returns, so each assertion
 * sees only the latest click.
 */
package com.evroto.collegewellnessprogram

import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J1: Welcome's two buttons open account creation and sign-in. */
@RunWith(ManifestProvidersRunner::class)
class WelcomeTest {

    @Test
    fun buttonsOpenCreateAccountAndSignIn() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val shadow = shadowOf(welcome)

        welcome.findViewById<MaterialButton>(R.id.buttonCreateAccount).performClick()
        assertEquals(CreateAccountActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        welcome.findViewById<MaterialButton>(R.id.buttonHasAccount).performClick()
        assertEquals(LoginActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        // Opening either screen must leave Welcome running.
        assertEquals(false, welcome.isFinishing)
    }
}
