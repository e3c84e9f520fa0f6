package com.evroto.collegewellnessprogram

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.aesthetic.Aesthetic
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.bindable.MentalHealthResourceCardItem
import com.evroto.collegewellnessprogram.models.MentalHealthResource
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.start
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.MentalHealthResourcesViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class MentalHealthResourcesActivity : AppCompatActivity(), MentalHealthResourceCardItem.MentalHealthResourceCardListener {

    companion object {
        const val TAG = "MntlHlthRsrcAct"
        /**
         * Request code matched in onRequestPermissionsResult to pick out the CALL_PHONE request;
         * it fits within the 16 bits that ActivityCompat request codes may use.
         */
        const val CWP_PERM_REQUEST_CALL_PHONE = 4919
    }

    //Create the view model instance and groupie recyclerview adapter
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)
    private val refresh: SwipeRefreshLayout get() = findViewById(R.id.refresh)
    private lateinit var viewModel: MentalHealthResourcesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Attached before super.onCreate so Aesthetic can theme the views that setContentView
        // inflates below.
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_swipe_refresh)

        //Setup the Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.title = "Mental Health Resources"
            it.setDisplayHomeAsUpEnabled(true)
        }

        //School Colors Setup
        val schoolTheme = getSchoolTheme()
        this.setSchoolTheme(schoolTheme)
        recycler.setSchoolTheme(schoolTheme)

        //View Model Setup
        viewModel = ViewModelProvider(this).get(MentalHealthResourcesViewModel::class.java)

        //Setup swipe to refresh and the recycler view
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = groupAdapter
        refresh.setOnRefreshListener { fetchData() }
    }

    /**
     * Called when the activity gains focus, starts another data call and reactivates aesthetic
     * before being able to make changes to the activity
     */
    override fun onResume() {
        super.onResume()
        Aesthetic.resume(this)
        // Observed here and removed in onPause, so only one observer is active at a time.
        // Re-observing also redelivers the last cached list before the new fetch returns.
        viewModel.mentalHealthResources().observe(this, Observer<List<MentalHealthResource>> { this.populateList(it) })
        fetchData()
    }

    /**
     * Called when the activity loses focus, does not need to specify if activity is finished,
     * cleanup required
     */
    override fun onPause() {
        super.onPause()
        Aesthetic.pause(this)
        // Without this, each resume would register another observer and populateList would run
        // once per stacked observer.
        viewModel.mentalHealthResources().removeObservers(this)
    }

    /**
     * onSupportNavigateUp called for the toolbar to navigate up
     */
    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp")
        // Goes back to whichever screen opened this one instead of a declared parent.
        onBackPressed()
        return true
    }

    /**
     * fetchData(): start the swipe to refresh and fetch the data through the view model
     */
    private fun fetchData() {
        // The spinner is stopped only in populateList, so it keeps spinning until the view model
        // posts a list.
        refresh.start()
        viewModel.fetch()
    }

    /**
     * populateList(mentalHealthResources: List<MentalHealthResource>): add the item header and then
     * broadcast each resource item returned into the list view
     * @param mentalHealthResources: List<MentalHealthResource>: Object to populate the list from
     */
    private fun populateList(mentalHealthResources: List<MentalHealthResource>) {
        //Clear and then add Header of campus health resources
        groupAdapter.clear()
        // The adapter is rebuilt from scratch on every delivery. The header is always the first
        // row, so an empty list still shows the header alone.
        val headerTitle = getString(R.string.mental_health_resources_header_title)
        val headerDescription = getString(R.string.mental_health_resources_header_description)
        groupAdapter.add(IconTitleDescriptionHeaderItem(R.drawable.ic_mental_health_resources_colored, headerTitle, headerDescription))
        for (entry in mentalHealthResources) {
            // This activity is passed as the listener, so card taps come back to onCardClicked and
            // onClickToCallClicked.
            groupAdapter.add(MentalHealthResourceCardItem(this, entry, this))
        }
        //Stop the refreshing icon
        refresh.stop()
    }

    /**
     * onCardClicked( url: String ): callback function for the mentalhealth card views, when clicked
     * by user, opens the url passed in, error shown if url is empty or invalid
     * @param url: String: String url of the campus resource that was clicked
     */
    override fun onCardClicked(url: String) {
        try {
            // Throws ActivityNotFoundException when no app can open the URI, for example for an
            // empty or scheme-less string. The catch turns that into a snackbar instead of a
            // crash.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            Log.i(TAG, "onCardClicked($url): Success")
        } catch (e: Exception) {
            Log.e(TAG, "onCardClicked($url): Failed", e)
            //Show the Error with snackbar
            Snackbar.make(recycler, "Website URL is empty or invalid", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * onClickToCallClicked( phone: String ): callback function for the mental health phone card views, when clicked
     * by user, opens the system default dialer app, error shown if the call fails, will not show error
     * for invalid numbers
     * @param phone: String: String phone number of the mental health resource that was clicked
     */
    override fun onClickToCallClicked(phone: String) {
        // ACTION_DIAL needs no permission, so the dialer opens whether or not CALL_PHONE was
        // granted.
        Log.d(TAG, "Attempting to Call")
        try {
            //If the phone number is valid, strip down ext or pauses in the phone number
            //Additionally will fix numbers that aren't formatted correctly
            val normalNumber = PhoneNumberUtils.normalizeNumber(phone)
            Log.i(TAG, "clickToCall:normalize $normalNumber")
            // ACTION_DIAL only opens the dialer with the number filled in. The user still
            // places the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$normalNumber")))
        } catch (e: Exception) {
            Log.e(TAG, "onClickToCallClicked($phone): Failed", e)
            //Show Snackbar with error message
            Snackbar.make(recycler, "Phone Number Invalid", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * onRequestPermissionsResult( requestCode: Int, permissions: Array<String>, grantResults: IntArray )
     * Callback function, called with the result of the permissions request to phone and call
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CWP_PERM_REQUEST_CALL_PHONE) {
            //Show a message telling the user whether they granted the permission
            when {
                // grantResults is empty when the request is interrupted, and that case is shown as
                // a denial. Only index 0 is checked because a single permission was requested.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> Snackbar.make(this.recycler, "Permissions Granted Try Click to Call Again!", Snackbar.LENGTH_SHORT).show()
                else -> Snackbar.make(this.recycler, "Permission Denied, Click to Call Functionality Will Not Work Correctly", Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
