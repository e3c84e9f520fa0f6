/*
 * Shows the student's extracurricular activities as a checklist and saves the checked ones. On
 * resume, a MediatorLiveData merges the user's saved activities with the configured activity list,
 * and the list is rebuilt only once both are non-null. Tapping a check item updates choiceMap, and
 * the save menu action sends the checked names to UserViewModel. An update-status observer then
 * shows a snackbar and, on success, refetches. Every observer and merger source is attached in
 * onResume and detached in onPause, so they exist only while the fragment is resumed.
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
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.ConfigValuesViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class SettingsExtracurricularFragment : Fragment(), CoroutineScope {
    companion object {
        const val TAG = "SettingsExtraFragment"
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel
    /**
     * Holds one mutable UserExtracurricularConfigData that each source fills in, field by field.
     */
    private val dataMerger = MediatorLiveData<UserExtracurricularConfigData> ()
    /**
     * Maps each activity name to its checked state, in the order of the configured list.
     * populateList replaces it, item listeners mutate it, and saveExtracurricular reads it.
     */
    private var choiceMap = LinkedHashMap<String, Boolean>()

    private data class UserExtracurricularConfigData (
        var userExtracurricular: List<String>? = null,
        var extracurricularList: List<String>? = null
    ) {
        // Keeps only names from the configured list; for example, list [A, B, C] with user [B, D]
        // gives {A=false, B=true, C=false}. A null list gives an empty map, and a null user list
        // leaves every entry false.
        fun toMap() : LinkedHashMap<String, Boolean> {
            val map = LinkedHashMap<String, Boolean>()
            extracurricularList?.forEach {
                map[it] = userExtracurricular?.contains(it) ?: false
            }
            return map
        }
    }

    /**
     * Coroutines launched by fetchData and logExtracurriculars start on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called and the save action appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment through ViewModelProvider(this).
        this.userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
            setSchoolTheme(getSchoolTheme())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).apply {
            setOnRefreshListener {
                // Pull-to-refresh refetches both sources; populateList stops the spinner once
                // merged data arrives.
                fetchData()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        userViewModel.extracurricularUpdate().observe(this) { status ->
            Log.d(TAG, "ExtracurricularUpdateStatus: $status")
            // A true status reports success and reloads, false reports failure, and a null status
            // matches no branch, so nothing happens.
            when {
                status == true -> {
                    showMessage("Extracurricular Activities Saved!")
                    fetchData()
                }
                status == false -> {
                    showMessage("Extracurricular Activities did not save please try again")
                }
            }
        }

        // Seeds an empty holder so the source callbacks' value?.apply has an object to fill;
        // without it, updates would be dropped. Data kept from before a pause stays in the holder.
        if (dataMerger.value == null)
            dataMerger.value = UserExtracurricularConfigData()

        // Writes only the user's field, then reposts the same object so the observer re-checks
        // both fields.
        dataMerger.addSource(userViewModel.user()) {
            dataMerger.value?.apply {
                userExtracurricular = it.userData.extracurricular
            }
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Extracurricular")
        }

        // Writes only the configured list, leaving the user's field as it was.
        dataMerger.addSource(configValuesViewModel.extracurricular()) {
            dataMerger.value?.apply {
                extracurricularList = it
            }
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding Extracurricular")
        }

        dataMerger.observe(this) {
            //If either is null then keep waiting on the second one, otherwise combine them
            if (it.userExtracurricular == null) {
                Log.d(TAG, "User Extracurricular Is Null Keep Going")
            }
            if (it.extracurricularList == null) {
                Log.d(TAG, "Extracurricular List Is Null Keep Going")
            }
            // Requires both parts, so the list is not drawn from a half-loaded state.
            if (it.userExtracurricular != null && it.extracurricularList != null) {
                Log.d(TAG, "We have both hooray!")
                populateList(it)
            }
        }

        // Called after the sources are attached, so the fetched results reach the merger.
        fetchData()
    }

    /**
     * Undoes everything onResume added, so the next onResume does not stack duplicate observers or
     * sources.
     */
    override fun onPause() {
        super.onPause()
        userViewModel.extracurricularUpdate().removeObservers(this)
        dataMerger.removeSource(userViewModel.user())
        dataMerger.removeSource(configValuesViewModel.extracurricular())
        dataMerger.removeObservers(this)
    }

    /**
     * Runs both fetches in one coroutine, the user fetch first and the config fetch second.
     */
    private fun fetchData() = launch {
        userViewModel.fetch()
        configValuesViewModel.fetchExtracurricular()
    }

    private fun populateList(userExtracurricularConfigData: UserExtracurricularConfigData) {
        // Clearing first keeps repeated merges from appending duplicate rows.
        groupAdapter.clear()
        groupAdapter.add(
            DrawableTextHeaderItem(
                R.drawable.ic_settings_extra_colored,
                "Choose your activities"
            )
        )
        choiceMap = userExtracurricularConfigData.toMap()
        choiceMap.keys.forEach {
            val isSelected : Boolean = choiceMap[it] ?: false
            //Set Up item click listener
            val itemListener = object : MultiSelectCheckItem.ItemSelectListener {
                override fun onItemClicked(name: String, isChecked: Boolean) {
                    choiceMap[name] = isChecked
                    Log.d(TAG, "Map Changed: $choiceMap")
                }
            }
            groupAdapter.add(MultiSelectCheckItem(it, isSelected, itemListener))
        }
        // Ends the refresh spinner started by pull-to-refresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    /**
     * Sends only the checked names, in list order; if nothing is checked, an empty list is sent.
     */
    private fun saveExtracurricular() {
        val selected = LinkedHashMap<String,Boolean>()
        selected.putAll(choiceMap.filter { it.value })
        val keys = selected.keys
        logExtracurriculars(keys)
        Log.d(TAG, "Selected keys: ${keys.toString()}")
        userViewModel.updateExtracurricular(keys.toList())
    }

    /**
     * Needs an attached view, and anchors the snackbar on the view whose id is swipeRefreshLayout.
     */
    private fun showMessage(message : String)
    //Show a message in the snackbar
        = Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.swipeRefreshLayout), message, Snackbar.LENGTH_SHORT).show()


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        // Returning true marks the save action as handled; any other item is left to other
        // handlers.
        return when (item?.itemId) {
            R.id.action_save -> {
                Log.i(TAG, "Action Save Selected")
                saveExtracurricular()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Logs a settings event whose activity names are joined with commas and cut to 100 characters,
     * so a long selection can end mid-name.
     */
    private fun logExtracurriculars(activities: Set<String>) = launch {
        requireContext().apply { Event.log(this, Bundle().apply {
            putString("action", "settings")
            putString("extracurricular", activities.joinToString(",").take(100))
        })}
    }


}
