/*
 * Shows the common signs list and replaces it with a detail fragment when the list reports a
 * chosen sign, keeping the toolbar title in step through stateStack. Every launch pushes a title
 * before its fragment transaction, and every back press pops one before the default back handling,
 * so the title matches the fragment shown. Only detail fragments go on the back stack, so backing
 * out of the list finishes the activity.
 */
package com.evroto.collegewellnessprogram

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.afollestad.aesthetic.Aesthetic
import com.evroto.collegewellnessprogram.fragments.commonsigns.CommonSignsDetailFragment
import com.evroto.collegewellnessprogram.fragments.commonsigns.CommonSignsListFragment
import com.evroto.collegewellnessprogram.models.commonsigns.CommonSign
import com.evroto.collegewellnessprogram.util.educationalPopUp
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import java.util.Stack

/**
 * Shows the list of common signs and the details of a chosen sign.
 */
class CommonSignsActivity : AppCompatActivity(), CommonSignsListFragment.CommonSignsListListener {

    companion object {
        const val TAG = "CommonSignAct"
    }

    /**
     * Holds one toolbar title per screen, with the current one on top. Launches push a title and
     * back presses pop one. It is saved with the fragments, so a recreated activity gets it back.
     */
    private val stateStack = Stack<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attached before super.onCreate, ahead of the layout inflation in setContentView, and
        // paired with the resume and pause calls below.
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        supportActionBar?.title = "Common Signs"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setSchoolTheme(this, getSchoolTheme())

        // Restoring titles first and launching only when there are no fragments means a recreated
        // activity keeps its restored fragments and pushes no second root title.
        savedInstanceState?.getStringArrayList("titles")?.let { stateStack.addAll(it); updateToolbarTitle() }
        if (supportFragmentManager.fragments.isEmpty()) {
            // Always start the activity on the highest level list view fragment
            launchCommonSignsFrag()
        }
    }

    override fun onResume() {
        super.onResume()
        Aesthetic.resume(this)
        // Called on every resume, not only the first.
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

    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp()")
        onBackPressed()
        // The back handling, title pop included, has already run when false is returned.
        return false
    }

    override fun onBackPressed() {
        stateStack.pop() // Drop the current title from the stack
        updateToolbarTitle()
        super.onBackPressed()
    }

    /**
     * An empty stack leaves the current title as is.
     */
    private fun updateToolbarTitle() {
        if (stateStack.isNotEmpty()) {
            supportActionBar?.title = stateStack.peek()
        }
    }

    private fun launchCommonSignsFrag() {
        stateStack.push("Common Signs")
        supportFragmentManager.beginTransaction().apply {
            replace(
                findViewById<FrameLayout>(R.id.content).id,
                CommonSignsListFragment.newInstance(),
                "CommonSignsFrag"
            )
            commit()
        }.also {
            Log.d("launchCommonSignsFrag", "Replacing Fragment failure---")
        }
    }

    override fun launchCommonSignDetail(commonSign: CommonSign) {
        Log.d(TAG, "Launch Detail Frag for ${commonSign.title}")
        // For a sign titled Stress the pushed title is Signs of Stress; the Common Signs title
        // stays underneath and returns on back.
        stateStack.push("Signs of ${commonSign.title}")
        updateToolbarTitle()
        supportFragmentManager.beginTransaction().apply {
            replace(
                findViewById<FrameLayout>(R.id.content).id,
                CommonSignsDetailFragment.newInstance(commonSign), "ComSgnsDtlFrg"
            )
            // The named back stack entry lets back remove this detail and restore the list
            // fragment.
            addToBackStack("ComSgnsDtlFrg")
            commit()
        }
    }

}
