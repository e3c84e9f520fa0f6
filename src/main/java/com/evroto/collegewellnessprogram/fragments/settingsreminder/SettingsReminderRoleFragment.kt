/*
 * Shows the user's stored types as a checklist grouped by primary role, and saves the chosen types
 * before moving on to the next settings screen. In onResume the user stream and the type-list
 * stream both become sources of one MediatorLiveData, which holds a single shared
 * UserTypeConfigData. Once both halves are non-null, its observer splits each "Primary -
 * Secondary" entry into typeMap and rebuilds the list. Item clicks edit selectedTypes and show or
 * hide the save menu. Saving logs an event, sets saving and calls updateType, and the status
 * observer then navigates onward. onPause undoes what onResume adds.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.SingleSelectCheckItem
import com.evroto.collegewellnessprogram.bindable.TitleTextItem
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

class SettingsReminderRoleFragment : Fragment(), CoroutineScope {

    companion object {
        const val TAG = ""
    }

    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Stays null until populateList sees a user type; it is seeded from the stored types, edited
     * by the item listener, and is what saveType logs and sends.
     */
    private var selectedTypes: MutableList<String>? = null
    // Set by a save, so that only its answer moves on, not the status kept from an earlier save.
    private var saving = false
    /**
     * Both sources change the same UserTypeConfigData in place and post it again, so each emission
     * carries whichever halves have arrived so far.
     */
    private val dataMerger = MediatorLiveData<UserTypeConfigData>()

    /**
     * typeMap keeps primary roles in first-seen order, each with a set of secondary roles; the set
     * drops repeats, which matters because every emission adds into the same map again.
     */
    private data class UserTypeConfigData(
        var typeMap: LinkedHashMap<String, HashSet<String>> = LinkedHashMap(),
        var userType: List<String>? = null,
        var typeList: List<String>? = null
    )

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.swipe_refresh_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)
        requireView().apply {
            findViewById<RecyclerView>(R.id.recycler).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = groupAdapter
                setSchoolTheme(this, schoolTheme)
            }

            findViewById<SwipeRefreshLayout>(R.id.refresh).apply {
                // A pull re-runs both fetches, and their results reach populateList again through
                // dataMerger.
                setOnRefreshListener {
                    fetchData()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        userViewModel.typeUpdate().observe(this, Observer { status ->
            Log.d(TAG, "User Type Update Status: $status")
            if (!saving) return@Observer
            saving = false
            // The view may already be gone when the answer arrives; in that case the fragment does
            // not navigate.
            view?.let { Navigation.findNavController(it).navigate(R.id.action_settingsReminderRoleFragment_to_settingsReminderExtracurricularFragment) }
        })

        // An existing value is kept across pause and resume, so halves fetched earlier survive and
        // one later emission is enough to redraw.
        if (dataMerger.value == null) {
            dataMerger.value = UserTypeConfigData()
        }

        dataMerger.addSource(userViewModel.user()) {
            dataMerger.value?.userType = it.userData.userType
            // postValue hands the value to the main thread later, and several posts made before
            // that delivery collapse into one.
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Type")
        }

        dataMerger.addSource(configValuesViewModel.userTypes()) {
            dataMerger.value?.typeList = it
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Type List")
        }

        dataMerger.observe(this, Observer { data ->
            if (data.userType == null) {
                Log.d(TAG, "User Type is null keep going")
            }
            if (data.typeList == null) {
                Log.d(TAG, "User Type List is null keep going")
            }
            // Example: ["Student - Athlete", "Staff-Coach", "Alumni"] gives {"Student":
            // {"Athlete"}, "Staff": {"Coach"}}. "Alumni" splits into one part and "A-B-C" into
            // three, so both are skipped.
            if (data.userType != null && data.typeList != null) {
                Log.d(TAG, "We have both lets do this!")
                data.typeList?.forEach {
                    val subTypes = it.split("-")
                    if (subTypes.size == 2) {
                        val primary = subTypes.first().trim()
                        val secondary = subTypes.last().trim()
                        val list = data.typeMap[primary] ?: hashSetOf()
                        list.add(secondary)
                        data.typeMap[primary] = list
                    }
                }
                populateList(data)
            }
        })
        // The fetch runs on every resume, so the list reflects the latest server state each time
        // the screen returns.
        fetchData()
    }

    override fun onPause() {
        super.onPause()
        // onResume adds these observers and sources again with new lambdas, and MediatorLiveData
        // rejects a source added again with another observer, so they are removed here first.
        userViewModel.typeUpdate().removeObservers(this)
        dataMerger.removeSource(userViewModel.user())
        dataMerger.removeSource(configValuesViewModel.userTypes())
        dataMerger.removeObservers(this)
    }

    /**
     * Both fetches run in order inside one coroutine on the main dispatcher.
     */
    private fun fetchData(): Job = launch {
        userViewModel.fetch()
        configValuesViewModel.fetchUserTypes()
    }

    private fun populateList(userTypeConfigData: UserTypeConfigData) {
        // The save action starts visible only when the user already has at least one stored type.
        setMenuVisibility(!userTypeConfigData.userType.isNullOrEmpty())
        val items = arrayListOf<SingleSelectCheckItem>()
        val listener = object : SingleSelectCheckItem.SingleItemSelectListener {
            override fun onItemClicked(name: String, checked: Boolean, position: Int) {
                // A name is added only if it is absent, so selectedTypes holds no repeats; while
                // selectedTypes is null, clicks are not recorded.
                if (selectedTypes?.find { it == name } == null) {
                    setMenuVisibility(true)
                    selectedTypes?.add(name)
                }
            }

            override fun onItemUnSelected(name: String) {
                selectedTypes?.remove(name)
                // Removing the last selection hides the save action, so an empty set is never
                // offered for saving.
                if (selectedTypes.isNullOrEmpty()) {
                    setMenuVisibility(false)
                } else {
                    setMenuVisibility(true)
                }
                Log.d(TAG, "onItemUnSelected() selected type = $name")
            }

        }
        // The adapter is cleared first because every dataMerger emission rebuilds the whole list.
        groupAdapter.clear()
        userTypeConfigData.typeMap.forEach { (mainRole, subArray) ->
            groupAdapter.add(TitleTextItem(mainRole))
            subArray.forEach { subRole ->
                val checked = userTypeConfigData.userType?.find { it == subRole } != null
                val item = SingleSelectCheckItem(subRole, checked, listener).apply {
                    // selectedTypes is replaced by a fresh copy of the stored types for each item
                    // built, so unsaved picks are lost whenever the list redraws.
                    userTypeConfigData.userType?.let { selectedTypes = it.toMutableList() }
                }
                items.add(item)
                groupAdapter.add(item)
            }
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    private fun saveType() {
        requireContext().apply {
            val params = bundleOf(
                "action" to "settings"
            )
            // Example: ["Athlete", "Coach"] is logged as classification "Athlete,Coach".
            selectedTypes?.let { params.putString("classification", it.joinToString(",")) }
            Event.log(this, params)
            // This is set before updateType so the status observer treats the coming answer as
            // this save's result.
            saving = true
            selectedTypes?.let { userViewModel.updateType(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        return when (item.itemId) {
            // Returning true marks the save action as handled; other items return false so other
            // handlers can take them.
            R.id.action_save -> {
                Log.i(TAG, "Action Save Selected")
                saveType()
                true
            }
            else -> false
        }
    }

}
