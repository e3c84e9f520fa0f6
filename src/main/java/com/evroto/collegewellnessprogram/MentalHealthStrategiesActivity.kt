package com.evroto.collegewellnessprogram

import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import com.evroto.collegewellnessprogram.bindable.IconDescriptionHeaderItem
import com.evroto.collegewellnessprogram.bindable.MentalHealthStrategiesCardItem
import com.evroto.collegewellnessprogram.bindable.TitleDescriptionTextItem
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHStrategies
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.showCrisisPopUp
import com.evroto.collegewellnessprogram.util.start
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.MentalHealthStrategiesViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class MentalHealthStrategiesActivity : AppCompatActivity(), MentalHealthStrategiesCardItem.MentalHealthStrategiesCardListener {

    companion object {
        const val TAG = "MHStrategyActivity"
    }

    private val groupAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)
    private val refresh: SwipeRefreshLayout get() = findViewById(R.id.refresh)
    private lateinit var viewModel: MentalHealthStrategiesViewModel
    // Replaced in onCreate by R.string.appType, and sent with every strategies fetch.
    private var appType = "genedApp"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the inflated views pick up the Aesthetic theme.
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_swipe_refresh)

        //Setup the Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            title = "Mental Health Strategies"
            setDisplayHomeAsUpEnabled(true)
        }

        //Setup the appType field
        appType = applicationContext.resources.getString(R.string.appType)

        //Setup School Colors
        val schoolTheme = getSchoolTheme()
        this.setSchoolTheme(schoolTheme)
        recycler.setSchoolTheme(schoolTheme)

        //View Model Setup
        viewModel = ViewModelProvider(this).get(MentalHealthStrategiesViewModel::class.java)

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = groupAdapter
        refresh.setOnRefreshListener { fetchData() }
    }

    /**
     * Called when the activity gains focus, starts another data call and reactivates aesthetic
     * before being able to make changes to the activity
     */
    override fun onResume() {
        Aesthetic.resume(this)
        super.onResume()
        // As in the resources screen, this is paired with removal in onPause so observers do not
        // pile up across resumes.
        viewModel.mhsResourceData().observe(this, Observer<MHStrategies> {
            when (it) {
                // A null value is ignored, leaving the current rows and the spinner as they are
                // until real data arrives.
                null -> return@Observer
                else -> populateList(it)
            }
        })
        fetchData()
        // Called on every resume. MyApp calls resetCrisisPopUp whenever the whole app leaves the
        // foreground.
        showCrisisPopUp(this)
    }

    /**
     * Called when the activity loses focus, does not need to specify if activity is finished,
     * cleanup required
     */
    override fun onPause() {
        super.onPause()
        Aesthetic.pause(this)
        viewModel.mhsResourceData().removeObservers(this)
    }

    /**
     * onSupportNavigateUp called for the toolbar to navigate up
     */
    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp")
        onBackPressed()
        return true
    }

    /**
     * fetchData(): start the swipe to refresh and fetch the strategies through the view model
     */
    private fun fetchData() {
        refresh.start()
        viewModel.fetchStrategies(appType)
    }

    /**
     * populateList(data: MHStrategies): add the item header and then
     * broadcast each resource item returned into the list view
     * @param data: MHStrategies: Object to populate the list from
     */
    private fun populateList(data: MHStrategies) {
        val sections = data.sections
        groupAdapter.apply {
            clear()
            // The rows are ordered as the two header items (image1/text1, then image2/text2), then
            // each section's title row followed by its cards.
            add(IconDescriptionHeaderItem(this@MentalHealthStrategiesActivity, data.image1, data.text1))
            add(IconDescriptionHeaderItem(this@MentalHealthStrategiesActivity, data.image2, data.text2))
            sections.forEach { mhSection ->
                add(TitleDescriptionTextItem(mhSection.categoryName ?: "", mhSection.categoryDescription ?: ""))
                mhSection.resorces.forEach { resource ->
                    add(MentalHealthStrategiesCardItem(this@MentalHealthStrategiesActivity, resource, this@MentalHealthStrategiesActivity))
                }
            }
        }
        refresh.stop()
    }

    /**
     * onLinkToResourceClicked( url: String ): callback function for the mentalhealth card views, when clicked
     * by user, opens the url passed in, error shown if url is empty or invalid
     * @param url: String: String url of the campus resource that was clicked
     */
    override fun onLinkToResourceClicked(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            Log.i(TAG, "onCardClicked($url): Success")
        } catch (e: Exception) {
            Log.e(TAG, "onCardClicked($url): Failed", e)
            //Show the Error with snackbar
            Snackbar.make(recycler, "Website URL is empty or invalid", Snackbar.LENGTH_SHORT).show()
        }
    }
}
