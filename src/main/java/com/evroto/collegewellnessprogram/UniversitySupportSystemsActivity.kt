/*
 * Hosts the university support screens in one content frame and swaps fragments in as the user
 * picks options on the main fragment or taps contact cards. Each launch pushes a toolbar title
 * onto stateStack and replaces the fragment; only the main fragment is left off the fragment back
 * stack. Back and Up both pop a title before the fragment manager pops its entry, which keeps the
 * two stacks in step so the toolbar always shows the current screen's title.
 */
package com.evroto.collegewellnessprogram

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.afollestad.aesthetic.Aesthetic
import com.evroto.collegewellnessprogram.bindable.ContactCardItem
import com.evroto.collegewellnessprogram.fragments.universitysupportsystems.AthleticDetailFragment
import com.evroto.collegewellnessprogram.fragments.universitysupportsystems.AthleticListFragment
import com.evroto.collegewellnessprogram.fragments.universitysupportsystems.MentalCrisisPlanFragment
import com.evroto.collegewellnessprogram.fragments.universitysupportsystems.SeekingHelpFragment
import com.evroto.collegewellnessprogram.fragments.universitysupportsystems.UniversitySupportMainFragment
import com.evroto.collegewellnessprogram.models.school.SchoolContact
import com.evroto.collegewellnessprogram.util.showCrisisPopUpIfNeeded
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme

import java.util.Stack

class UniversitySupportSystemsActivity : AppCompatActivity(), UniversitySupportMainFragment.UniSupportMainFragmentListener,
    MentalCrisisPlanFragment.MentalCrisisPlanFragmentListener, ContactCardItem.ContactCardListener {

    companion object {
        private const val TAG = "UniSuptSysAct"
    }

    /**
     * Built on first use from the intent extras; an empty bundle is used when the intent carries
     * none.
     */
    private val args: UniversitySupportSystemsActivityArgs by lazy {
        val bundle: Bundle = intent.extras ?: Bundle.EMPTY
        UniversitySupportSystemsActivityArgs.fromBundle(bundle)
    }

    /**
     * Holds the toolbar titles, with the current one on top: one push per launch and one pop per
     * back press. For example main, then list, then detail holds three titles, and one back press
     * leaves "Support Systems & Contacts" showing.
     */
    private val stateStack: Stack<String> = Stack()
    private var appType = "genedApp"

    override fun onCreate(savedInstanceState: Bundle?) {
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        appType = this.applicationContext.resources.getString(R.string.appType)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //gets state of theme and sets theme depending on value
        setSchoolTheme(this, getSchoolTheme())

        // After recreation the fragment manager restores its fragments, so the main fragment is
        // only created on first start and no second copy is stacked over the restored one.
        if (supportFragmentManager.fragments.isEmpty()) {
            launchMain()
        }
    }

    override fun onResume() {
        super.onResume()
        Aesthetic.resume(this)
        this.showCrisisPopUpIfNeeded()
        Log.i(TAG, "StateStack $stateStack")
    }

    override fun onPause() {
        super.onPause()
        Aesthetic.pause(this)
    }

    private fun launchMain() {
        stateStack.push(applicationContext.getString(R.string.uni_support_header_title))
        updateToolbarTitle()

        val transaction =
            supportFragmentManager.beginTransaction()

        // The main fragment is the root and is not added to the back stack, so a back press from
        // here finishes the activity.
        transaction.replace(
            findViewById<FrameLayout>(R.id.content).id,
            UniversitySupportMainFragment.newInstance(args.schoolData), "UniSupMainFrg"
        )

        transaction.commit()
    }

    private fun launchList() {
        stateStack.push("Support Systems & Contacts")
        updateToolbarTitle()

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(
            findViewById<FrameLayout>(R.id.content).id,
            AthleticListFragment.newInstance(), "AthleticListFragment"
        )
        // Added to the back stack so that back returns to the main fragment, matching the title
        // popped in onBackPressed.
        transaction.addToBackStack("AthleticListFragment")

        transaction.commit()
    }

    /**
     * Called from a contact card; the contact's title becomes the toolbar title for the detail
     * screen.
     */
    override fun onContactCardClicked(schoolContact: SchoolContact) {
        Log.d(TAG, "Launch Detail Frag for ${schoolContact.title}")
        stateStack.push(schoolContact.title)
        updateToolbarTitle()

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(
            findViewById<FrameLayout>(R.id.content).id,
            AthleticDetailFragment.newInstance(schoolContact), "AthleticDetailFragment"
        )
        // Each detail opened adds its own back stack entry, matching one pushed title.
        transaction.addToBackStack("AthleticDetailFragment")
        transaction.commit()
    }

    private fun launchMentalCrisis() {
        stateStack.push("Mental Health Crisis Plan")
        updateToolbarTitle()

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(
            findViewById<FrameLayout>(R.id.content).id,
            MentalCrisisPlanFragment.newInstance(), "MntlCrssPlnFrg"
        )
        transaction.addToBackStack("MntlCrssPlnFrg")

        transaction.commit()
    }

    private fun launchSeekingHelp() {
        stateStack.push("Seeking Help")
        updateToolbarTitle()

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(
            findViewById<FrameLayout>(R.id.content).id,
            SeekingHelpFragment.newInstance(), "SeekingHelpFrag"
        )
        transaction.addToBackStack("SeekingHelpFrag")

        transaction.commit()
    }

    override fun onAthDeptUniContactsClicked() {
        Log.i(TAG, "onAthDeptUniContactsClicked()")
        launchList()
    }

    override fun onMentalHealthCrisisPlanClicked() {
        Log.i(TAG, "onMentalHealthCrisisPlanClicked()")
        launchMentalCrisis()
    }

    override fun onSeekingHelpClicked() {
        Log.i(TAG, "onSeekingHelpClicked()")
        launchSeekingHelp()
    }

    private fun updateToolbarTitle() {
        // Peek on an empty Stack throws EmptyStackException, so the title is left unchanged when
        // nothing is stacked.
        if (!stateStack.isEmpty()) {
            this.supportActionBar?.title = stateStack.peek()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp()")
        // Up goes through onBackPressed so the title stack is popped exactly as for the system
        // back button.
        onBackPressed()
        return false
    }

    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed()")
        // the stack is empty after recreation, since launchMain() is skipped then
        if (!stateStack.isEmpty()) {
            // The pop comes before super.onBackPressed so the toolbar already shows the title of
            // the screen being returned to.
            stateStack.pop()
        }
        updateToolbarTitle()

        super.onBackPressed()
    }
}
