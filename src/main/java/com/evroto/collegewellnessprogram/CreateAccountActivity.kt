/*
 * Runs account sign-up in one content container. On a fresh start it shows CreateAccountFragment.
 * That fragment reports the new email through onSignUpComplete, which swaps in
 * CreateAccountSuccessFragment. Its continue callback opens the dashboard as a new task, so
 * account creation cannot be reached with Back.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat

import com.evroto.collegewellnessprogram.fragments.CreateAccountFragment
import com.evroto.collegewellnessprogram.fragments.CreateAccountSuccessFragment

/**
 * Lets the user create their account and, once that succeeds,
 * takes them to the dashboard activity
 */
class CreateAccountActivity : AppCompatActivity(),
        CreateAccountFragment.CreateAccountListener,
        CreateAccountSuccessFragment.CreateAccountSuccessListener {

    companion object {
        const val TAG = "CreateAccountAct"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.title = "Account Creation"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // When the activity first loads we set the Toolbar background
        // to the primary color of the WellnessApp (note we are not using aesthetic
        // to theme this specific activity)
        findViewById<View>(R.id.toolbar).setBackgroundColor(
                ResourcesCompat.getColor(resources, R.color.colorPrimary, null))

        // After recreation, such as a rotation, the fragment manager restores the fragment it
        // already held. Adding one only when the list is empty keeps two fragments from stacking
        // in the container.
        if (supportFragmentManager.fragments.isEmpty()) {
            launchCreateAccountFrag()
        }
    }

    /**
     * The tag "CreateActFrg" lets the fragment be found later. The replace is not added to the
     * back stack.
     */
    private fun launchCreateAccountFrag() {
        supportFragmentManager
                .beginTransaction()
                .replace(
                        findViewById<FrameLayout>(R.id.content).id,
                        CreateAccountFragment.newInstance(),
                        "CreateActFrg")
                .commit()
        Log.d("launchCreateAccountFrag", "Replacing Fragment failure---")
    }

    /**
     * The toolbar is set as the action bar again before the title changes to "Success". The email
     * goes into the success fragment's arguments through newInstance.
     */
    override fun onSignUpComplete(email: String) {
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.title = "Success"

        // This replace is not put on the back stack either, so Back cannot return to the sign-up
        // form from here.
        supportFragmentManager
                .beginTransaction()
                .replace(
                        findViewById<FrameLayout>(R.id.content).id,
                        CreateAccountSuccessFragment.newInstance(email),
                        "CreateActSuccessFrg")
                .commit()
    }

    override fun onAccountSuccessContinue() {
        Log.i(TAG, "onAccountSuccessContinue()")
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops this activity and everything below it, which
        // leaves the dashboard as the root of a new task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
