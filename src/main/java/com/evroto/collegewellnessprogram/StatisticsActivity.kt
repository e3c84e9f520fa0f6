/*
 * Shows a header followed by statistic cards, loaded through StatisticsViewModel for the app type
 * read from resources. Each resume observes the view model's statistics LiveData and requests a
 * fetch, and pull-to-refresh requests another. Every emission rebuilds the adapter from nothing:
 * the header first, then one ColumnGroup holding a card per statistic. The refresh spinner is
 * started in fetchStats and stopped only in populateList, so it stays visible until data arrives.
 */
package com.evroto.collegewellnessprogram

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.aesthetic.Aesthetic
import com.evroto.collegewellnessprogram.bindable.ColumnGroup
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.bindable.StatisticCardItem
import com.evroto.collegewellnessprogram.models.Statistic
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.start
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.StatisticsViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class StatisticsActivity : AppCompatActivity () {

    private lateinit var statisticsViewModel: StatisticsViewModel
    /**
     * The grid takes its column count from this value, and each item's span size from the
     * adapter's spanSizeLookup is measured against these 12 columns.
     */
    private val groupAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter<GroupieViewHolder> ().apply {
        spanCount = 12
    }

    /**
     * Default used only until onCreate replaces it with the appType string resource.
     */
    private var appType = "genedApp"

    override fun onCreate (savedInstanceState: Bundle?) {
        Aesthetic.attach (this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.toolbar_swipe_refresh)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Statistics"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Read here, before onResume triggers the first fetch, because fetchStats passes this
        // value to the view model.
        appType = applicationContext.resources.getString(R.string.appType)
        statisticsViewModel = ViewModelProvider(this).get(StatisticsViewModel::class.java)

        setSchoolTheme(this, schoolTheme)

        val recycler = findViewById<RecyclerView> (R.id.recycler)
        recycler.setSchoolTheme(schoolTheme)
        // The layout manager and the adapter share one span count, so the sizes the lookup reports
        // fit the grid's rows.
        recycler.layoutManager = GridLayoutManager(
            this,
            groupAdapter.spanCount
        ).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }
        recycler.adapter = groupAdapter

        val refresh = findViewById<SwipeRefreshLayout> (R.id.refresh)
        // A swipe runs the same fetch as onResume; the spinner it starts is stopped when
        // populateList receives the result.
        refresh.setOnRefreshListener { fetchStats() }
    }

    override fun onResume() {
        super.onResume()
        Aesthetic.resume (this)

        // Bound to this activity's lifecycle, so populateList runs for each statistics emission
        // while the activity is started.
        statisticsViewModel.statistics().observe(this, Observer {
            populateList(it)
        })

        fetchStats()
    }

    /**
     * The Up arrow behaves like the back key and closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        Log.d (TAG, "onSupportNavigateUp")
        onBackPressed ()
        return true
    }

    override fun onPause () {
        super.onPause ()

        Aesthetic.pause (this)
    }

    private fun fetchStats () {
        findViewById<SwipeRefreshLayout>(R.id.refresh).start()
        statisticsViewModel.fetch (appType)
    }

    private fun populateList (stats: List<Statistic>) {
        // Clearing first makes each emission replace the list instead of appending to it; an empty
        // stats list still leaves the header and an empty ColumnGroup.
        groupAdapter.clear()

        val title = getString(R.string.stats_header_title)
        val description = getString(R.string.stats_header_description)
        groupAdapter.add(
            IconTitleDescriptionHeaderItem(
                R.drawable.ic_stats_header_color,
                title,
                description
            )
        )

        // One card per Statistic, in the order the list gives.
        val cards = stats.map {
            StatisticCardItem(
                it
            )
        }

        groupAdapter.add(
            ColumnGroup(
                cards
            )
        )

        findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    companion object {
        const val TAG: String = "StatsAct"
    }
}
