package com.evroto.collegewellnessprogram

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity: AppCompatActivity() {
    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.splash_screen)

        // Runs on the main thread after a 500 ms pause. The job is tied to this activity, so it is
        // cancelled if the splash is left early.
        lifecycleScope.launch(Dispatchers.Main) {
            delay (500L)
            checkUser()
        }
    }

    private fun checkUser() {
        val user = FirebaseAuth.getInstance().currentUser
        // With no signed-in Firebase user, the app shows the welcome flow. Any signed-in user goes
        // straight to the dashboard.
        if (user == null) {
            launchWelcome()
        } else {
            launchDashboard()
        }
    }

    private fun launchDashboard() {
        startActivity (Intent(this, DashboardActivity::class.java))
        // Finishing removes the splash from the back stack.
        finishAfterTransition()
    }

    private fun launchWelcome() {
        startActivity (Intent(this, WelcomeActivity::class.java))
        finishAfterTransition()
    }
}
