/*
 * Settings screen where the user ticks the sports they play and saves them. On resume, user data
 * and the configured sports list are fed into one MediatorLiveData, and the checklist is built
 * only once both have arrived. Checkbox clicks edit choiceMap, and the Save menu action sends the
 * checked names to the user view model. The save result comes back through sportsUpdate, which
 * shows a snackbar and, on success, fetches both sources again. Observers and sources are attached
 * in onResume and removed again in onPause, so each resume starts from a single set of them.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.DrawableTextHeaderItem
import com.evroto.collegewellnessprogram.bindable.MultiSelectCheckItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.ConfigValuesViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsSportsFragment : Fragment(), CoroutineScope {

    companion object {
        const val TAG = "SettingsSportsFragment"
    }

    /**
     * Coroutines launched from this fragment run on the main thread; the context holds only a
     * dispatcher and no Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel
    /**
     * Emits one shared UserSportsConfigData instance that both sources change in place.
     */
    private val dataMerger = MediatorLiveData<UserSportsConfigData>()
    /**
     * Maps each sport name to whether it is checked. populateList rebuilds it, clicks edit it and
     * saveSports reads it.
     */
    private var choiceMap = mutableMapOf<String, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)

        // Set Up Sports List
        val activitiesList = requireView().findViewById<RecyclerView>(R.id.recycler)
        activitiesList.layoutManager = LinearLayoutManager(requireContext())
        activitiesList.adapter = groupAdapter

        // Apply school theme to list
        requireView().findViewById<RecyclerView>(R.id.recycler).setSchoolTheme(schoolTheme)

        // Setup Refresh Layout
        val refreshView = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // Pull to refresh fetches both sources again; populateList stops the spinner once the list
        // is rebuilt.
        refreshView.setOnRefreshListener {
            fetchData()
        }

    }

    override fun onResume() {
        super.onResume()

        userViewModel.sportsUpdate().observe(this,
                { success ->
                    Log.d(TAG, "SportsUpdateStatus: $success")
                    // success is nullable, and null produces no message.
                    if (success == true) {
                        // Show Success Message
                        showMessage("Sports Saved!")
                        // Fetching again after a save redraws the list from the updated user data.
                        fetchData()
                    } else if (success == false) {
                        // Show Failure Message
                        showMessage("Sports did not save please try again")
                    }

                })

        // The holder is kept across resumes, so a half that arrived earlier is still there when
        // the other half comes in.
        if (dataMerger.value == null) dataMerger.value = UserSportsConfigData()

        dataMerger.addSource(userViewModel.user()) {
            dataMerger.value?.userSports = it.userData.sports
            // Posting the same mutated object is what makes the observer run again; the holder
            // itself is never replaced.
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Sports")
        }

        dataMerger.addSource(configValuesViewModel.sports()) {
            dataMerger.value?.sportsList = it
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding Sports")
        }

        dataMerger.observe(this, {
            if (it.userSports == null) Log.d(TAG, "User Sports Is Null Keep Going")
            if (it.sportsList == null) Log.d(TAG, "Sports List Is Null Keep Going")
            // The list is drawn only when both halves are present. If just the sports list has
            // arrived, nothing is drawn yet.
            if (it.userSports != null && it.sportsList != null) {
                Log.d(TAG, "We have both hooray!")
                populateList(it)
            }
        })

        fetchData()
    }

    /**
     * These removals pair with the registrations in onResume, so the next resume does not add a
     * second set.
     */
    override fun onPause() {
        super.onPause()
        userViewModel.sportsUpdate().removeObservers(this)
        dataMerger.removeSource(userViewModel.user())
        dataMerger.removeSource(configValuesViewModel.sports())
        dataMerger.removeObservers(this)
    }

    private fun fetchData(): Job {
        return launch {
            userViewModel.fetch()
            configValuesViewModel.fetchSports()
        }
    }

    private fun populateList(userSportsConfigData: UserSportsConfigData) {

        // The adapter is cleared first because every emission rebuilds the list, and rows would
        // otherwise be duplicated.
        groupAdapter.clear()

        // Add Item Header
        groupAdapter.add(DrawableTextHeaderItem(R.drawable.ic_sports_colored, "Choose your sports"))

        // Example: sportsList [Soccer, Tennis] with userSports [Tennis] gives {Soccer=false,
        // Tennis=true}. Any unsaved clicks are lost when new data arrives.
        choiceMap = userSportsConfigData.toMap()

        val itemSelectListener = object : MultiSelectCheckItem.ItemSelectListener {
            override fun onItemClicked(name: String, isChecked: Boolean) {
                // This only updates the map; nothing is sent until the Save action is chosen.
                choiceMap[name] = isChecked
                Log.d(TAG, "Map Changed: $choiceMap")
            }
        }

        // mutableMapOf keeps insertion order, so rows follow the sportsList order, and a repeated
        // name becomes a single row.
        choiceMap.keys.forEach { key ->
            val isChecked = choiceMap[key] ?: false
            groupAdapter.add(MultiSelectCheckItem(key, isChecked, itemSelectListener))
        }

        // Signal that refresh is complete
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()

    }

    private fun saveSports() {
        val selectedActivities = mutableMapOf<String, Boolean>()
        choiceMap.forEach {
            // Only checked entries are kept, so {Soccer=false, Tennis=true} sends [Tennis]. If
            // nothing is checked, an empty list is sent.
            if (it.value) selectedActivities[it.key] = it.value
        }
        val activitiesList = selectedActivities.keys

        logSports(activitiesList)

        Log.d(TAG, "Selected keys: $activitiesList")
        userViewModel.updateSports(activitiesList.toList())
    }

    private fun showMessage(message: String) {
        Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.swipeRefreshLayout), message, Snackbar.LENGTH_SHORT).show()
    }

    private fun logSports(activitiesList: MutableSet<String>): Job {
        return launch {

            Event.log(requireContext(), Bundle().apply {
                putString("action", "settings")
                // The comma-joined names are cut to their first 100 characters.
                putString("sports", activitiesList.joinToString(separator = ",").take(100))
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_save, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        // Returning true marks the save item as handled; any other item returns false.
        return when(item.itemId) {
            R.id.action_save -> {
                Log.i(TAG, "Action Save Selected")
                saveSports()
                true
            }
            else -> false
        }
    }

    /**
     * Holds the two halves merged by dataMerger; each stays null until its source delivers.
     */
    private data class UserSportsConfigData(var userSports: List<String>? = null, var sportsList: List<String>? = null) {
        fun toMap(): MutableMap<String, Boolean> {
            val choiceMap = mutableMapOf<String, Boolean>()
            sportsList?.forEach {
                // If userSports is null, every sport starts unchecked. A user sport that is
                // missing from sportsList never becomes a key, so it is not sent on save.
                val isChecked = userSports?.contains(it) ?: false
                choiceMap[it] = isChecked
            }
            return choiceMap
        }
    }
}
