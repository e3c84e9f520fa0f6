/*
 * Shows an athlete's past survey results as a swipe-to-refresh list, with a menu item that opens
 * an info dialog. onViewCreated reads the athlete id from the navigation arguments, sets up the
 * list and the refresh gesture, and asks SvexaViewModel for the history and the descriptions. Both
 * results come back through LiveData that is observed only between onResume and onPause. Each
 * history emission rebuilds the whole list through populateList. Each descriptions emission only
 * replaces the text that the info dialog shows later.
 */
package com.evroto.collegewellnessprogram.fragments.svexa

import android.os.Bundle
import android.text.SpannedString
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.SurveyHistoryItem
import com.evroto.collegewellnessprogram.models.svexa.UserResult
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.SvexaViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SurveyHistoryFragment : Fragment() {
    /**
     * Rows are replaced in full on every history update, so the adapter never keeps rows from an
     * earlier fetch.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var svexaViewModel: SvexaViewModel
    /**
     * Filled by the descriptions observer and shown as the body of the info dialog; empty until
     * they arrive.
     */
    private var descriptions = SpannedString("")

    companion object {
        const val TAG = "SurveyHistFrg"

        fun newInstance(): SurveyHistoryFragment {
            return SurveyHistoryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called, so the info item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var athleteId = ""

        // The id stays empty when no arguments bundle was given, and a null id in the arguments
        // falls back to it too, so fetchData always gets a non-null String.
        if (arguments != null)
            athleteId = SurveyHistoryFragmentArgs.fromBundle(requireArguments()).athleteId ?: ""

        // Scoped to this fragment, so the history and descriptions state belongs to this fragment
        // instance.
        svexaViewModel = ViewModelProvider(this).get(SvexaViewModel::class.java)

        val recyclerView: RecyclerView = this.view!!.findViewById(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = groupAdapter
        recyclerView.setSchoolTheme(getSchoolTheme())
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // A refresh repeats the initial fetch; the spinner is only switched off in populateList,
        // so it keeps spinning until a history update arrives.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            fetchData(athleteId)
        }

        fetchData(athleteId)

        svexaViewModel.fetchDescriptions()
    }

    override fun onResume() {
        super.onResume()
        // The fragment is the owner and the observer is removed in onPause, so updates reach the
        // UI only while resumed; LiveData gives a new observer the latest value on each resume, so
        // a fetch that finished while paused still shows.
        svexaViewModel.history.observe(this, Observer {
            populateList(it)
        })
        svexaViewModel.descriptions.observe(this, Observer {
            descriptions = it
        })
    }

    override fun onPause() {
        super.onPause()
        svexaViewModel.history.removeObservers(this)
        svexaViewModel.descriptions.removeObservers(this)
    }

    /**
     * The elvis return skips the view-model call only when given null.
     */
    private fun fetchData(athleteId: String? = "") {
        svexaViewModel.getHistoryForUser(athleteId ?: return)
    }

    /**
     * Each call clears the list and refills it, adding one row per map entry in HashMap iteration
     * order, which is not sorted by key; a map with 3 entries gives 3 rows, each built from a key
     * and its UserResult.
     */
    private fun populateList(data: HashMap<String, UserResult>) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false

        groupAdapter.clear()
        for ((key, value) in data)
            groupAdapter.add(
                SurveyHistoryItem(
                    requireContext(),
                    key,
                    value
                )
            )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i("SettingsExtraFragment", "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_info, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i("SettingsExtraFragment", "onOptionsItemSelected()")
        // The dialog shows whatever text the descriptions observer last stored, or empty text if
        // nothing has arrived yet.
        if (item.itemId == R.id.action_info) {
            MaterialDialog.Builder(requireContext())
                .content(descriptions)
                .positiveText("OK")
                .build().show()
            return true
        }

        // Returning false leaves items this fragment does not handle to other handlers.
        return false
    }

}
