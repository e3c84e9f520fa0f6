/*
 * Shows a single-choice list of genders, marks the user's current gender, and saves a new choice
 * from a menu action. In onResume a MediatorLiveData merges the user record and the configured
 * gender list into one holder, and the list is rebuilt only once both have arrived. onPause
 * detaches those sources and observers so the next resume attaches them again without duplicates.
 * Swipe-to-refresh and every resume call fetchData, which asks both view models to load again.
 * Picking an item stores its name in selectedGender and shows the save item; saving raises a flag,
 * sends the update, and the update's answer moves on to the role screen.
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

class SettingsReminderGenderFragment : Fragment(), CoroutineScope {
    /**
     * Coroutines started with launch in this fragment run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    companion object {
        const val TAG = "SetRmdGenderFrg"
    }

    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Emits the shared holder each time either source fills in its half.
     */
    private val dataMerger = MediatorLiveData<UserGenderConfigData>()

    /**
     * Name sent on save: empty when nothing is picked, and filled from the current gender whenever
     * the list is built.
     */
    var selectedGender = ""
    // Set by a save, so that only its answer moves on, not the status kept from an earlier save.
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu runs and the save item is added.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment, not to its activity.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = groupAdapter
        recyclerView.setSchoolTheme(getSchoolTheme())


        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // A pull reloads both sources; the spinner is stopped only in populateList, after the list
        // is rebuilt.
        refreshLayout.setOnRefreshListener { fetchData() }
    }

    override fun onResume() {
        super.onResume()

        // Any answer to a save here moves on to the role screen, whatever the status value.
        // Nothing happens if the view is already gone.
        userViewModel.genderUpdate().observe(this, Observer({
            Log.d(TAG, "Gender Update Status: $it")
            if (!saving) return@Observer
            saving = false
            this.view?.let { view ->
                Navigation.findNavController(view).navigate(R.id.action_settingsReminderGenderFragment_to_settingsReminderRoleFragment)
            }
        }))

        // The holder is created once and kept across pauses, so data that arrived earlier is not
        // lost when the sources are attached again.
        if (dataMerger.value == null)
            dataMerger.value = UserGenderConfigData()

        dataMerger.addSource(userViewModel.user()) {
            dataMerger.value?.apply {
                userGender = it.userData.gender
            }
            // The holder is changed in place, so the same object is posted again to make the
            // observer run.
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Gender ${dataMerger.value?.userGender}")
        }
        dataMerger.addSource(configValuesViewModel.genders()) {
            dataMerger.value?.apply {
                genderList = it
            }
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding Gender List")
        }

        dataMerger.observe(this, Observer {
            if (it.userGender == null)
                Log.d(TAG, "User Gender is null keep going")

            if (it.genderList == null)
                Log.d(TAG, "Gender List is null keep going")

            // The list is built only when both halves are present; until then each emission just
            // logs.
            if (it.userGender != null && it.genderList != null) {
                Log.d(TAG, "We have both hooray! ${it.userGender}")
                populateList(it)
            }
        })

        fetchData()
    }

    override fun onPause() {
        super.onPause()
        userViewModel.genderUpdate().removeObservers(this)
        dataMerger.removeSource(userViewModel.user())
        dataMerger.removeSource(configValuesViewModel.genders())
        dataMerger.removeObservers(this)
    }

    /**
     * Runs the two loads one after the other; results reach the screen through the LiveData
     * sources, and the returned job is not used.
     */
    private fun fetchData() = launch {
        userViewModel.fetch()
        configValuesViewModel.fetchGenders()
    }

    private fun populateList(userGenderData: UserGenderConfigData) {

        // If user gender is null or blank, hide menu item.
        if (userGenderData.userGender.isNullOrBlank())
            setMenuVisibility(false)

        var list = ArrayList<SingleSelectCheckItem>()

        // One listener is shared by every item and keeps the list single-select.
        var listener = object: SingleSelectCheckItem.SingleItemSelectListener {
            override fun onItemClicked(name: String, checked: Boolean, position: Int) {
                for ((index,value) in list.withIndex()) {
                    Log.d(TAG, "Index: $index Position: $position")
                    // The header sits at adapter position 0, so list index is position - 1; for
                    // example, tapping the third gender at position 3 matches index 2, and every
                    // other item is unchecked and redrawn.
                    if (index == (position - 1)) {
                        selectedGender = name
                        setMenuVisibility(true)
                    } else {
                        value.mChecked = false
                        try {
                            value.notifyChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                Log.d(TAG, "onItemClicked() selectedGender = $selectedGender")

            }

            override fun onItemUnSelected(name: String) {
                selectedGender = ""
                setMenuVisibility(false)
                Log.d(TAG, "onItemUnSelected() selectedGender = $selectedGender")

            }
        }

        userGenderData.genderList?.forEach {
            println("CHECK??: ${userGenderData.userGender}")
            // An item starts checked only when it equals the user's current gender; an empty
            // gender list leaves just the header.
            list.add(SingleSelectCheckItem(it, userGenderData.userGender == it,listener))
            if (userGenderData.userGender!=null)
                // Sets the same value on every pass, so a save with no new tap resends the current
                // gender.
                selectedGender = userGenderData.userGender!!
        }

        // Clearing first keeps repeated emissions from stacking duplicate rows under a second
        // header.
        groupAdapter.clear()
        groupAdapter.add(DrawableTextHeaderItem(R.drawable.ic_settings_gender,"Choose Your Gender"))
        groupAdapter.addAll(list)

        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // Ends the refresh spinner started by a pull.
        refreshLayout.stop()
    }

    private fun saveGender() {
        Log.d(TAG,"Saving Gender: $selectedGender")
        Event.log(requireContext(), bundleOf(
            "action" to "settings",
            "gender" to selectedGender)
        )
        // The flag is raised before the update is sent, so the answer to this save is the one the
        // genderUpdate observer acts on.
        saving = true
        userViewModel.updateGender(selectedGender)
    }

    /**
     * Mutable holder whose two fields are filled in place by the separate sources.
     */
    private data class UserGenderConfigData(
        var userGender: String? = null,
        var genderList: List<String>? = null
    )

    // Menu
    // Save
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_save, menu)
        /**
         * The menu is inflated before the superclass call so the save item is present.
         */
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        when(item.itemId) {
            R.id.action_save -> {
                Log.i(TAG, "Action Save Selected")
                saveGender()
                return true
            }
        }

        // Items other than save are not consumed here.
        return false
    }
}
