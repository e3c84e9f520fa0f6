/*
 * Shows the welcome screen: a toolbar titled "Welcome" and two buttons, one starting account
 * creation and one starting login. Each button starts a new activity on top without finishing this
 * one, so back returns here.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.button.MaterialButton
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme

class WelcomeActivity : AppCompatActivity() {

    companion object {
        const val TAG = "WelcomeAct"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.title = "Welcome"
        // The toolbar gets colorPrimary first, and the school theme is applied afterwards.
        findViewById<View>(R.id.toolbar).setBackgroundColor(resources.getColor(R.color.colorPrimary))

        setSchoolTheme(this, getSchoolTheme())

        // Both buttons are looked up directly and given click listeners that start the matching
        // activity.
        findViewById<MaterialButton>(R.id.buttonCreateAccount).apply {
            setOnClickListener {
                launchCreateAccount()
            }
        }
        findViewById<MaterialButton>(R.id.buttonHasAccount).apply {
            setOnClickListener {
                launchLogin()
            }
        }

    }

    private fun launchCreateAccount() {
        Log.i(TAG, "launchCreateAccount()")
        // Starts an activity without finishing this one, so back from account creation returns to
        // this screen.
        startActivity(Intent(this, CreateAccountActivity::class.java))
    }

    private fun launchLogin() {
        Log.i(TAG, "launchLogin()")
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
