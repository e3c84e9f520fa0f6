/*
 * Shows a menu of support-structure buttons and, on a tap, asks the host activity to open the
 * detail screen for the matching Athlete2AthleteData entry. Data flows from
 * Athlete2AthletesViewModel's LiveData into the cached list, then into a Groupie adapter as a
 * header, a title and buttons. Observation is added in onResume and removed in onPause. A fetch
 * runs on a resume with no cached list, or on swipe-to-refresh. The refresh indicator is started
 * by fetchData and stopped only when populateItems runs on emitted data. The header and button set
 * depend on whether MyApp.appType is GenEd.
 */
package com.evroto.collegewellnessprogram.fragments.athlete2athlete

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evroto.collegewellnessprogram.MyApp
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.ButtonItem
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.bindable.TitleTextItem
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteData
import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.start
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.Athlete2AthletesViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class Athlete2AthleteMainFragment : Fragment() {

    interface Athlete2AthleteListListener {
        fun launchA2ADetailFragment(a2AResource: Athlete2AthleteData, title: String)
    }

    private var listListener: Athlete2AthleteListListener? = null
    /**
     * Null until the view model first emits. onResume checks this to decide whether a fetch is
     * still needed. The value survives pause and resume, so coming back to the screen does not
     * fetch again.
     */
    private var list: List<Athlete2AthleteData>? = null
    private lateinit var viewModel: Athlete2AthletesViewModel
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * This default holds only until onViewCreated replaces it with the R.string.appType resource,
     * which is the value passed to viewModel.fetch.
     */
    private var appType = "genedApp"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? =
        inflater.inflate(R.layout.swipe_refresh_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appType = context?.applicationContext?.resources!!.getString(R.string.appType)
        viewModel = ViewModelProvider(this).get(Athlete2AthletesViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
            setSchoolTheme(this, getSchoolTheme())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { fetchData() }
    }

    override fun onResume() {
        super.onResume()
        // Because observation is added here and removed in onPause, emissions while paused are not
        // applied. On re-observe, LiveData delivers its latest value, which refills the list.
        viewModel.athlete2Athletes().observe(this, Observer { list ->
            this.list = list
            populateItems(list)
        })
        // if the list hasn't been loaded yet, fetch it
        if (list == null) fetchData()
    }

    override fun onPause() {
        super.onPause()
        viewModel.athlete2Athletes().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Athlete2AthleteListListener) listListener = context
        else throw RuntimeException("$context must implement CommonSignsListListener")
    }

    override fun onDetach() {
        super.onDetach()
        listListener = null
    }

    private fun fetchData() {
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // The indicator is stopped only at the end of populateItems, so it stays visible until the
        // view model emits a list.
        layout.start()
        viewModel.fetch(appType)
    }

    private fun populateItems(list: List<Athlete2AthleteData>) {
        groupAdapter.clear()
        // The branch tests MyApp.appType, not the appType string field that is sent to fetch.
        if (MyApp.appType == AppType.GenEd) {
            val ath2athTitle = getString(R.string.ath2ath_header_title)
            val ath2athDesc = getString(R.string.ath2ath_header_description)
            groupAdapter.add(IconTitleDescriptionHeaderItem(R.drawable.student2student_gened, ath2athTitle, ath2athDesc))

            groupAdapter.add(TitleTextItem("Student Support Structures"))
            // Each button label is also the lookup key. launchA2ADetail compares it with
            // headerResource.title, so these strings must match the titles in the fetched data
            // exactly.
            groupAdapter.add(ButtonItem("ALL Students") { launchA2ADetail("ALL Students", list) })
            groupAdapter.add(ButtonItem("Collegiate Students") { launchA2ADetail("Collegiate Students", list) })
            groupAdapter.add(ButtonItem("High School Students") { launchA2ADetail("High School Students", list) })
        }
        else {
            groupAdapter.add(
                IconTitleDescriptionHeaderItem(
                    R.drawable.ic_athlete2athlete_colored,
                    "For Athletes by Athletes",
                    " Below you will find Level specific support structures that are designed to offer you support based on your athletic level."
                )
            )

            groupAdapter.add(TitleTextItem("Athlete Support Structures"))
            // As in the GenEd branch, each label must equal a fetched header title for its button
            // to open anything.
            groupAdapter.add(ButtonItem("ALL Athletes") { launchA2ADetail("ALL Athletes", list) })
            groupAdapter.add(ButtonItem("Professional Athletes") { launchA2ADetail("Professional Athletes", list) })
            groupAdapter.add(ButtonItem("Collegiate Athletes") { launchA2ADetail("Collegiate Athletes", list) })
            groupAdapter.add(ButtonItem("High School Athletes") { launchA2ADetail("High School Athletes", list) })
        }
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        layout.stop()
    }

    private fun launchA2ADetail(title: String, list: List<Athlete2AthleteData>) {
        // Every entry whose header title equals the label calls the listener. No match does
        // nothing, and two matches call it twice. A null header or title compares false through
        // Kotlin's String?.equals.
        for (a2aData in list) {
            if (a2aData.headerResource?.title.equals(title)) {
                listListener?.launchA2ADetailFragment(a2aData, title)
            }
        }
    }

    companion object {
        const val TAG = "A2AMainFragment"

        fun newInstance() =
            Athlete2AthleteMainFragment()
    }
}
