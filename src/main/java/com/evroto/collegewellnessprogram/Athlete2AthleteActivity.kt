/*
 * Shows the athlete-to-athlete list fragment and swaps in a detail fragment when the list asks for
 * one, keeping the toolbar title in step through stateStack. Each launch pushes a title before
 * replacing the content fragment, and each back press pops one before the default handling pops
 * the fragment back stack, so titles and screens move together. The list fragment is never put on
 * the back stack, so backing out of it finishes the activity. launchBrowser opens resource links
 * for the fragments and reports failures in a snackbar.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.aesthetic.Aesthetic
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.fragments.athlete2athlete.Athlete2AthleteDetailFragment
import com.evroto.collegewellnessprogram.fragments.athlete2athlete.Athlete2AthleteMainFragment
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteData
import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.util.educationalPopUp
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import java.util.Stack

/**
 * Lists the athlete-to-athlete resources and shows the details of a chosen one.
 */
class Athlete2AthleteActivity :
    AppCompatActivity(),
    Athlete2AthleteDetailFragment.Ath2AthDetailFragmentListener,
    Athlete2AthleteMainFragment.Athlete2AthleteListListener {

    companion object {
        const val TAG = "Ath2AthAct"
    }

    /**
     * Holds one toolbar title per shown screen, and the top is the current title. A title is
     * pushed on every fragment launch and popped on every back press. It is saved with the
     * fragments, so a recreated activity gets it back.
     */
    private val stateStack = Stack<String>()

    /**
     * Title of the root list screen; onCreate sets it from the app type before launchA2AMainFrag
     * pushes it.
     */
    private var toolbarTitle = "2 Athletes - 4 Athletes"

    override fun onCreate(savedInstanceState: Bundle?) {
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        // GenEd apps get the student wording, and every other app type keeps the athlete wording.
        toolbarTitle = when (MyApp.appType) {
            AppType.GenEd -> "2 Students - 4 Students"
            else -> "2 Athletes - 4 Athletes"
        }
        supportActionBar?.title = toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setSchoolTheme(this, getSchoolTheme())

        // Titles are restored before the fragment check, so after recreation the fragment manager
        // already holds the restored fragments, the list is not launched again and no duplicate
        // title is pushed.
        savedInstanceState?.getStringArrayList("titles")?.let { stateStack.addAll(it); updateToolbarTitle() }
        if (supportFragmentManager.fragments.isEmpty()) {
            launchA2AMainFrag()
        }
    }

    override fun onResume() {
        super.onResume()
        Aesthetic.resume(this)
        educationalPopUp(this)
    }

    override fun onPause() {
        super.onPause()
        Aesthetic.pause(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("titles", ArrayList(stateStack))
    }

    /**
     * onBackPressed, title pop included, has already run when false is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return false
    }

    /**
     * Example: the list pushes its title (size 1) and opening a detail pushes the header title
     * (size 2); back pops to 1 and shows the list title again, and a second back pops to 0,
     * leaving the title as is while the activity finishes.
     */
    override fun onBackPressed() {
        stateStack.pop() // Drop the current title from the stack
        updateToolbarTitle()
        super.onBackPressed()
    }

    /**
     * An empty stack leaves the current title unchanged.
     */
    private fun updateToolbarTitle() {
        if (stateStack.isNotEmpty()) {
            supportActionBar?.title = stateStack.peek()
        }
    }

    private fun launchA2AMainFrag() {
        stateStack.push(toolbarTitle)
        supportFragmentManager.beginTransaction().apply {
            replace(
                findViewById<FrameLayout>(R.id.content).id,
                Athlete2AthleteMainFragment.newInstance(),
                "A2AMainFragment"
            )
            commit()
        }
    }

    override fun launchA2ADetailFragment(a2AResource: Athlete2AthleteData, title: String) {
        Log.d(TAG, "Launch Detail Frag for ${a2AResource.headerResource?.title}")
        // The header's title is pushed, or the title parameter when the resource has no header.
        stateStack.push(a2AResource.headerResource?.title ?: title)
        updateToolbarTitle()
        supportFragmentManager.beginTransaction().apply {
            replace(
                findViewById<FrameLayout>(R.id.content).id,
                Athlete2AthleteDetailFragment.newInstance(a2AResource),
                "A2ADetailFrag"
            )
            addToBackStack("A2ADetailFrag")
            commit()
        }
    }

    /**
     * Any failure to start the viewer, such as no app handling the URI, is logged and shown as a
     * snackbar on the recycler view instead of being thrown.
     */
    override fun launchBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            Log.i(TAG, "onAthCardClicked($url): Success")
        } catch (e: Exception) {
            Log.e(TAG, "onAthCardClicked($url): Failed", e)
            Snackbar.make(
                findViewById<RecyclerView>(R.id.recycler),
                "Website URL is empty or invalid",
                Snackbar.LENGTH_SHORT
            ).show()
        }

    }

}
