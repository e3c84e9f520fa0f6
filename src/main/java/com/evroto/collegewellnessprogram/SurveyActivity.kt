/*
 * Shows the wellness survey's screens one at a time in a single container and keeps a stack of
 * toolbar titles next to the fragment back stack. The welcome fragment is the root and has no
 * back-stack entry. Opening the survey or the history replaces it and adds an entry, and back pops
 * one title and one fragment. Finishing a survey removes the question screen and shows the history
 * in its place. A "start_survey" extra opens the questions right away on a fresh start.
 */
package com.evroto.collegewellnessprogram

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.afollestad.aesthetic.Aesthetic
import com.evroto.collegewellnessprogram.fragments.svexa.SurveyHistoryFragment
import com.evroto.collegewellnessprogram.fragments.svexa.SurveyQuestionFragment
import com.evroto.collegewellnessprogram.fragments.svexa.SurveyWelcomeFragment
import com.evroto.collegewellnessprogram.util.educationalPopUp
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import java.util.Stack

class SurveyActivity : AppCompatActivity(),
    SurveyWelcomeFragment.SurveyWelcomeListener,
    SurveyQuestionFragment.SurveyQuestionFragmentListener {

    /**
     * The top entry is the current toolbar title. Each push in onStartSurvey or onStartHistory
     * matches one fragment back-stack entry, so back pops both to the same depth.
     */
    private var stateStack: Stack<String> = Stack ()
    private var toolbarTitle = "Wellness Survey"

    override fun onCreate (savedInstanceState: Bundle?) {
        Aesthetic.attach (this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_toolbar)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.title = toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setSchoolTheme(this, schoolTheme)

        // A missing extras bundle and a missing key both give false.
        val startSurvey = intent.extras?.getBoolean("start_survey") ?: false

        // Runs only on first creation; after recreation the fragment manager restores its own
        // fragments, and they are kept as they were.
        if (supportFragmentManager.fragments.isEmpty()) {
            launchMain()
            if (startSurvey) {
                // Committed after launchMain's transaction, so the welcome fragment stays beneath
                // the question screen and back returns to it.
                onStartSurvey()
            }
        }
    }

    override fun onResume () {
        super.onResume()
        Aesthetic.resume (this)
        educationalPopUp (this)
    }

    override fun onPause () {
        super.onPause ()
        Aesthetic.pause (this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed ()
        return false
    }

    /**
     * Example: with welcome then history shown, the stack holds two titles. Back pops "History",
     * shows "Athlete Self-Assessment", and super pops the fragment back to welcome. On the root
     * screen the last title is popped and super finishes the activity.
     */
    override fun onBackPressed() {
        // The stack is empty when the activity was recreated with its fragments restored
        if (stateStack.isNotEmpty())
            stateStack.pop ()
        updateToolbarTitle ()
        super.onBackPressed()
    }

    private fun launchMain () {
        // This transaction adds no back-stack entry, so the welcome fragment is the bottom of both
        // stacks.
        stateStack.push ("Athlete Self-Assessment")
        updateToolbarTitle ()
        val transaction = supportFragmentManager.beginTransaction ()
        transaction.replace (
            findViewById<FrameLayout>(R.id.content).id,
            SurveyWelcomeFragment.newInstance(),
            "SurveyWelcomeFrg"
        )
        transaction.commit ()
    }

    private fun updateToolbarTitle () {
        // The guard is needed because peek on an empty Stack throws EmptyStackException; with no
        // titles, the toolbar keeps its current text.
        if (stateStack.isNotEmpty())
            supportActionBar?.title = stateStack.peek()
    }

    override fun onStartSurvey() {
        stateStack.push ("Athlete Self-Assessment")
        updateToolbarTitle ()
        val transaction = supportFragmentManager.beginTransaction ()
        transaction.replace (
            findViewById<FrameLayout>(R.id.content).id,
            SurveyQuestionFragment.newInstance(),
            "SurveyQuestFrg"
        )
        transaction.addToBackStack ("SurveyQuestFrg")
        transaction.commit ()
    }

    override fun onStartHistory() {
        stateStack.push ("History")
        updateToolbarTitle ()
        val transaction = supportFragmentManager.beginTransaction ()
        transaction.replace (
            findViewById<FrameLayout>(R.id.content).id,
            SurveyHistoryFragment.newInstance(),
            "SurveyHistFrg"
        )
        transaction.addToBackStack ("SurveyHistFrg")
        transaction.commit ()
    }

    override fun onSurveyComplete() {
        // The question fragment is popped synchronously, so the history transaction below replaces
        // the welcome fragment. Back from history then returns to welcome, not to the finished
        // survey.
        supportFragmentManager.popBackStackImmediate()
        if (stateStack.isNotEmpty())
            stateStack.pop ()
        // Example: [Self-Assessment, Self-Assessment] becomes [Self-Assessment] after the pop,
        // then [Self-Assessment, History] after this push, matching welcome with history above it.
        stateStack.push ("History")
        updateToolbarTitle ()
        val transaction = supportFragmentManager.beginTransaction ()
        transaction.replace (
            findViewById<FrameLayout>(R.id.content).id,
            SurveyHistoryFragment.newInstance(),
            "SurveyHistFrg"
        )
        transaction.addToBackStack ("SurveyHistFrg")
        transaction.commit ()
    }

    companion object {
        const val TAG: String = "SurveyAct"
    }
}
