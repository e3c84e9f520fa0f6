/*
 * Shows a single-select list of school years and saves the one the user picks. On resume it asks
 * two view models to fetch the user and the year list, merges both LiveData results into one
 * mutable holder, and builds the rows only once both halves are present. Tapping a row sets
 * selectedSchoolYear and unchecks the other rows; the save menu action sends that value to the
 * user view model, whose yearUpdate result shows a snackbar and, on success, refetches. Observers
 * and merge sources are added in onResume and removed in onPause, so each resume starts from a
 * clean set.
 */
package com.evroto.collegewellnessprogram.fragments.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.DrawableTextHeaderItem
import com.evroto.collegewellnessprogram.bindable.SingleSelectCheckItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.ConfigValuesViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class SettingsYearFragment : Fragment(), CoroutineScope {

    companion object {
        const val TAG = "SettingsYearFragment"
    }

    /**
     * Coroutines started by fetchData run on the main thread; the context holds only a dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * The holder object is created once and mutated in place, so values from an earlier resume
     * stay until fresh ones overwrite them.
     */
    private val dataMerger = MediatorLiveData<UserSchoolYearConfigData>()

    /**
     * Value sent on save; an empty string means no row is checked.
     */
    var selectedSchoolYear: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the save action appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes both view models to this fragment.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@SettingsYearFragment.context)
            adapter = groupAdapter
            setSchoolTheme(getSchoolTheme())
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { fetchData() }
    }

    override fun onResume() {
        super.onResume()
        // True shows success and refetches so the list reflects the stored year; false shows a
        // failure; null is ignored.
        userViewModel.yearUpdate().observe(this, Observer {
            Log.d(TAG, "Year Update Status: $it")
            if (it == true) {
                showMessage("School Year Saved!")
                fetchData()
            } else if (it == false) {
                showMessage("School Year did not save please try again")
            }
        })

        if (dataMerger.value == null) dataMerger.value = UserSchoolYearConfigData()

        // Each source writes its field into the shared holder and posts the same object back, so
        // the observer always sees the latest value of both fields.
        dataMerger.addSource(userViewModel.user()) {
            dataMerger.value?.userSchoolYear = it.userData.year
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User School Year")
        }

        dataMerger.addSource(configValuesViewModel.schoolYears()) {
            dataMerger.value?.schoolYearList = it
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding School Year List")
        }

        dataMerger.observe(this, Observer {
            if (it.userSchoolYear == null) {
                Log.d(TAG, "User School Year null keep going")
            }

            if (it.schoolYearList == null) {
                Log.d(TAG, "School Year List null keep going")
            }

            // Each later emission of either source rebuilds the whole list.
            if (it.userSchoolYear != null && it.schoolYearList != null) {
                Log.d(TAG, "We have both hooray!")
                populateList(it)
            }
        })
        // Called after the sources are attached so the fetched results reach the merger.
        fetchData()
    }

    override fun onPause() {
        super.onPause()
        userViewModel.yearUpdate().removeObservers(this)
        // MediatorLiveData rejects adding a source that is already attached with a different
        // observer, so each source must be removed here before onResume adds it again.
        dataMerger.removeSource(userViewModel.user())
        dataMerger.removeSource(configValuesViewModel.schoolYears())
        dataMerger.removeObservers(this)
    }

    /**
     * Both fetches run one after the other inside one main-thread coroutine; pull-to-refresh and a
     * successful save also call this.
     */
    private fun fetchData() = launch {
        userViewModel.fetch()
        configValuesViewModel.fetchSchoolYears()
    }

    private fun populateList(userSchoolYearConfigData: UserSchoolYearConfigData) {
        val items = mutableListOf<SingleSelectCheckItem>()

        val listener = object : SingleSelectCheckItem.SingleItemSelectListener {
            override fun onItemClicked(name: String, checked: Boolean, position: Int) {
                // Rows sit after the header, so row index equals adapter position minus one;
                // clicking position 3 keeps index 2 checked and clears every other row.
                items.forEachIndexed { index, singleSelectCheckItem ->
                    Log.d(TAG, "Index: $index Position: $position")
                    // adapter position is offset by the header item
                    if (index == position - 1) {
                        selectedSchoolYear = name
                    } else {
                        singleSelectCheckItem.mChecked = false
                        singleSelectCheckItem.notifyChanged()
                    }
                }
                Log.d(TAG, "onItemClicked selected School Year = $selectedSchoolYear")
            }

            // After unselecting, a save would send an empty string.
            override fun onItemUnSelected(name: String) {
                selectedSchoolYear = ""
                Log.d(TAG, "onItemUnSelected() selectedSchoolYear = $selectedSchoolYear")
            }
        }

        // The stored year starts checked, so it is also what a save sends until a year is clicked.
        selectedSchoolYear = userSchoolYearConfigData.userSchoolYear ?: ""
        // Both fields are non-null here because the observer only calls this when both are set.
        userSchoolYearConfigData.schoolYearList?.forEach {
            // The item matching the user's stored year starts checked.
            val item = SingleSelectCheckItem(it, (userSchoolYearConfigData.userSchoolYear == it), listener)
            items.add(item)
        }

        // Clearing first makes a rebuild replace the old rows instead of appending to them.
        groupAdapter.apply {
            clear()
            add(DrawableTextHeaderItem(R.drawable.ic_school_year_colored, "What year are you?"))
            addAll(items)
        }

        // Ends the refresh spinner once the rows are shown.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    private fun saveSchoolYear() {
        Log.d(TAG, "Saving School Year: $selectedSchoolYear")
        // Logs the analytics event before the update request is made.
        Event.log(requireContext(), Bundle().apply {
            putString("action", "settings")
            putString("year", selectedSchoolYear)
        })
        // The outcome arrives through yearUpdate, observed in onResume.
        userViewModel.updateYear(selectedSchoolYear)
    }

    private fun showMessage(message: String) {
        Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.swipeRefreshLayout), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")

        // Other menu items return false so they are handled elsewhere.
        if (item.itemId == R.id.action_save) {
            Log.i(TAG, "Action Save Selected")
            saveSchoolYear()
            return true
        }
        return false
    }

    /**
     * Both fields are nullable so the observer can tell which half has not arrived yet.
     */
    internal data class UserSchoolYearConfigData(var userSchoolYear: String? = null,
                                                 var schoolYearList: List<String>? = null)
}
