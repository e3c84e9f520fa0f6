/*
 * Shows a settings list of extracurricular activities as check rows, with the user's current
 * activities pre-checked, and saves the checked set. On resume, the user LiveData and the
 * activity-list LiveData are added as sources to a MediatorLiveData that fills one shared holder.
 * Once both lists are non-null, the adapter is rebuilt from the holder's map. Check clicks edit
 * choiceMap, and the save menu is shown only while at least one entry is checked. Saving logs the
 * choice, sets the saving flag and sends the list to the view model, and the next update status
 * then opens the complete screen.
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

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.DrawableTextHeaderItem
import com.evroto.collegewellnessprogram.bindable.MultiSelectCheckItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.getSchoolTheme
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

class SettingsReminderExtracurricularFragment : Fragment(), CoroutineScope {

    companion object {
        const val TAG = "SetRmdExtraFrg"
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    private data class UserExtracurricularConfigData(
        var userExtracurricular: List<String>? = null,
        var extracurricularList: List<String>? = null
    ) {
        // Keys follow the order of extracurricularList, and each is true when the user's list
        // contains it. For example, list [A,B,C] with user [B] gives {A=false,B=true,C=false}. A
        // null list gives an empty map, and user entries absent from the list are dropped.
        fun toMap() : LinkedHashMap<String, Boolean> {
            val map = LinkedHashMap<String, Boolean>()
            this.extracurricularList?.forEach {
                map[it] = this.userExtracurricular?.contains(it) ?: false
            }
            return map
        }
    }

    /**
     * Emits a single holder object that both sources change in place, so each emission carries
     * whatever both lists hold so far.
     */
    private val dataMerger = MediatorLiveData<UserExtracurricularConfigData>()

    // Map the available extracurricular to "checked" status
    private var choiceMap = LinkedHashMap<String, Boolean>()
    // Set by a save, so that only its answer moves on, not the status kept from an earlier save.
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setHasOptionsMenu(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = groupAdapter

        // Apply theming to the recyclerview
        recyclerView.setSchoolTheme(getSchoolTheme())

        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        swipeLayout.setOnRefreshListener {
            fetchData()
        }
    }

    override fun onResume() {
        super.onResume()

        // Observe results from viewmodel for updating user data
        userViewModel.extracurricularUpdate().observe(this, { status ->
            Log.d("SettingsExtraFragment", "ExtracurricularUpdateStatus: $status")
            if (!saving) return@observe
            saving = false
            // Move to the complete fragment
            view?.let {
                // Any answer to a save here, whatever its value, moves to the complete screen.
                Navigation.findNavController(it).navigate(R.id.action_settingsReminderExtracurricularFragment_to_settingsReminderCompleteFragment)
            }
        })

        // Merge the LiveData of the user data with the list of all active extracurricular into a
        // UserExtracurricularConfigData object that can then be presented

        if(dataMerger.value == null) {
            // Seeded only once so the source lambdas below, which use ?.apply, have an object to
            // fill. On a later resume the earlier holder, with both lists already set, is kept.
            dataMerger.value = UserExtracurricularConfigData()
        }

        dataMerger.addSource(userViewModel.user()) {
            dataMerger.value?.apply {
                this.userExtracurricular = it.userData.extracurricular
            }
            // Re-posts the same mutated object so the observer sees the combined state after
            // either source changes.
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Extracurricular")
        }

        dataMerger.addSource(configValuesViewModel.extracurricular()) {
            dataMerger.value?.apply {
                this.extracurricularList = it
            }
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding Extracurricular")
        }

        dataMerger.observe(this, { data ->
            if (data.userExtracurricular == null) {
                Log.d(TAG, "User Extracurricular Is Null Keep Going")
            }

            if (data.extracurricularList == null) {
                Log.d(TAG, "Extracurricular List Is Null Keep Going")
            }

            // The list is built only once both halves have arrived; earlier emissions are only
            // logged.
            if (data.userExtracurricular != null && data.extracurricularList != null) {
                Log.d(TAG, "We have both hooray!")
                populateList(data)
            }

        })

        // Every resume requests both data sets again, and the results reach the list through the
        // merger sources above.
        fetchData()

    }

    override fun onPause() {
        super.onPause()
        // Stop observing the user livedata in a lifecycle-aware way
        userViewModel.extracurricularUpdate().removeObservers(this)
        // Both sources are removed because onResume adds them again with new lambdas.
        // MediatorLiveData.addSource throws when a source already registered is added with a
        // different observer.
        dataMerger.removeSource(userViewModel.user())
        dataMerger.removeSource(configValuesViewModel.extracurricular())
        dataMerger.removeObservers(this)
    }

    /**
     * Runs on the main dispatcher; the config fetch starts only after userViewModel.fetch returns.
     */
    private fun fetchData() = launch {
        userViewModel.fetch()
        configValuesViewModel.fetchExtracurricular()
    }

    private fun populateList(userExtracurricularConfigData: UserExtracurricularConfigData) {
        // Clearing first makes a refresh or repeated emission rebuild the rows rather than append
        // to them.
        groupAdapter.clear()
        groupAdapter.apply {
            add(
                DrawableTextHeaderItem(
                    R.drawable.ic_settings_extra_colored,
                    "Choose your activities"
                )
            )

            // Replacing the map drops any unsaved checks whenever data is emitted again, for
            // example after a pull to refresh.
            choiceMap = userExtracurricularConfigData.toMap()

            choiceMap.keys.forEach { categoryKey ->
                add(MultiSelectCheckItem(categoryKey, choiceMap[categoryKey] ?: false, object : MultiSelectCheckItem.ItemSelectListener {
                    override fun onItemClicked(name: String, checked: Boolean) {
                        // Each row writes back under its own name, which is a key already present
                        // in choiceMap.
                        choiceMap[name] = checked
                        Log.d(TAG, "Map Changed: $choiceMap")
                        updateMenuVisibility()
                    }
                }))
            }

            // Sets the initial button state from the loaded data, so a user with no saved
            // activities starts with save hidden.
            updateMenuVisibility()
        }

        // Stop the refresher on the SwipeRefreshLayout
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    /**
     * Should be run anytime a major state in this fragment is changed. Given these changes, should
     * either allow or disallow the saving of data, so this method hides/shows the menu save button.
     */
    private fun updateMenuVisibility() {
        // The save button is only available when the user has selected at least one tag
        val selectedChoices = choiceMap.filter {
            it.value
        }

        // setMenuVisibility shows or hides all of this fragment's menu items at once.
        this.setMenuVisibility(selectedChoices.isNotEmpty())
    }

    private fun saveExtracurricular() {
            // Map.filter keeps the LinkedHashMap order, so the saved list follows the order of the
            // activity list.
            val choices = choiceMap.filter {
                it.value
            }

            val selectedKeys = choices.keys

            logExtracurriculars(selectedKeys)

        Log.d(TAG, "Selected keys: $selectedKeys")

            // Set before the update call so the observer in onResume acts on the status this save
            // produces.
            saving = true
            userViewModel.updateExtracurricular(selectedKeys.toList())
    }

    /**
     * Runs on the main dispatcher, and requireContext throws if the fragment is detached by then.
     * The joined names are cut to 100 characters, so a long selection can end mid-name.
     */
    private fun logExtracurriculars(keys: Set<String>) = launch {
        Event.log(
            requireContext(),
            Bundle().apply {
                putString("action", "settings")
                putString("extracurricular", keys
                    .joinToString(",").take(100))
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        // menu_save supplies action_save, which is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        // The only available menu item is to save
        return when (item.itemId) {
            R.id.action_save -> {
                Log.i(TAG, "Action Save Selected")
                // Saving is reachable only while the menu is visible, which requires at least one
                // checked entry.
                saveExtracurricular()
                // Returning true marks the click as consumed.
                true
            }
            else -> {
                // Returning false leaves unknown items to other handlers.
                false
            }
        }
    }
}
