/*
 * Shows a settings list of gender options as single-select check rows, with the user's stored
 * gender pre-checked, and saves the choice from a menu action. On each resume a MediatorLiveData
 * merges the user record and the configured gender list, and the list is rebuilt only once both
 * have arrived. Swipe-to-refresh, each resume and each successful save call fetchData, which asks
 * both view models to load again. onPause removes the sources and observers that onResume adds, so
 * the next resume can attach them afresh.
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SettingsGenderFragment : Fragment(), CoroutineScope {

    /**
     * Coroutines started by fetchData run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    companion object {
        const val TAG = "SettingsGenderFragment"
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel

    /**
     * Merges the two LiveData streams into one UserGenderConfigData that is changed in place and
     * then re-posted.
     */
    private val dataMerger = MediatorLiveData<UserGenderConfigData>()

    private data class UserGenderConfigData(
        var userGender: String? = null,
        var genderList: List<String>? = null
    )

    /**
     * Gender that saveGender sends; an empty string means no row is selected.
     */
    var selectedGender = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup the view model
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)

        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)

        recycler.layoutManager = LinearLayoutManager(requireContext())

        recycler.adapter = groupAdapter

        recycler.setSchoolTheme(getSchoolTheme())


        val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshListener {
            fetchData()
        }

    }

    override fun onResume() {
        super.onResume()

        // on gender update we get a status back
        userViewModel.genderUpdate().observe(this, Observer {
            Log.d(TAG, "Gender Update Status: $it")

            if (it == true) {
                showMessage("Gender Saved!")
                fetchData()
            } else if (it == false) {
                showMessage("Gender did not save please try again")
            }
        })

        // Seeds the merged value so the source callbacks below have an object to update; otherwise
        // the safe calls would drop updates. The value is a fragment field, so it keeps its
        // contents across pause and resume.
        if (dataMerger.value == null) {
            dataMerger.value = UserGenderConfigData()
        }

        dataMerger.addSource(userViewModel.user()) {
            dataMerger.value?.userGender = it.userData.gender

            // Posts the same mutated instance again, which is what triggers the observer below.
            dataMerger.postValue(dataMerger.value)

            Log.d(TAG, "Adding User Gender ${dataMerger.value?.userGender}")
        }

        dataMerger.addSource(configValuesViewModel.genders()) {
            dataMerger.value?.genderList = it

            dataMerger.postValue(dataMerger.value)

            Log.d(TAG, "Adding Gender List")
        }

        dataMerger.observe(this, Observer {data ->

            if (data.userGender == null){
                Log.d(TAG, "User Gender is null keep going")
            }

            if (data.genderList == null){
                Log.d(TAG, "Gender List is null keep going")
            }

            // The list is rebuilt only when both the user's gender and the options are known.
            // Either alone just logs.
            if (data.userGender != null && data.genderList != null){

                Log.d(TAG, "We have both hooray! ${data.userGender}")

                populateList(data)
            }

        })

        // Reloads on every resume, so returning to the screen refreshes both values.
        fetchData()
    }

    override fun onPause() {
        super.onPause()

        // remove observers
        userViewModel.genderUpdate().removeObservers(this)

        // Removing the sources here lets onResume add them again on the next resume.
        dataMerger.removeSource(userViewModel.user())

        dataMerger.removeSource(configValuesViewModel.genders())

        dataMerger.removeObservers(this)
    }

    /**
     * Starts one coroutine that calls fetch on the user view model and then fetchGenders; results
     * come back through the LiveData sources added in onResume.
     */
    private fun fetchData(): Job = launch {

        userViewModel.fetch()

        configValuesViewModel.fetchGenders()

    }

    /**
     * Replaces the adapter contents with a header row plus one check row per gender, then stops
     * the refresh spinner.
     */
    private fun populateList(userGenderConfigData: UserGenderConfigData) {

        val list = ArrayList<SingleSelectCheckItem>()

        // Keeps the rows single-select: a tap records the chosen name and unchecks every other
        // row.
        val itemSelectListener = object : SingleSelectCheckItem.SingleItemSelectListener {
            override fun onItemClicked(name: String, checked: Boolean, position: Int) {

                list.forEachIndexed { index, checkItem ->

                    Log.d(TAG, "Index: $index Position: $position")

                    // The header sits at adapter position 0, so a row's index in list is its
                    // position minus one. Tapping position 3, for example, selects list index 2
                    // and unchecks indices 0, 1 and 3 onward.
                    when (index == position - 1) {
                        true -> selectedGender = name
                        false -> {
                            checkItem.mChecked = false
                            // Any exception from the redraw is printed and the loop moves on to
                            // the next row.
                            try {
                                checkItem.notifyChanged()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                }

                Log.d(TAG, "onItemClicked() selectedGender = $selectedGender")

            }

            // Unchecking the selected row leaves nothing selected, so a save would then send an
            // empty string.
            override fun onItemUnSelected(name: String) {
                selectedGender = ""
                Log.d(TAG, "onItemUnSelected() selectedGender = $selectedGender")
            }

        }

        // The stored gender's row starts checked, so it is also what a save sends until a row is tapped.
        selectedGender = userGenderConfigData.userGender ?: ""

        // A row starts checked only when its text equals the stored gender exactly. A null list
        // yields just the header.
        userGenderConfigData.genderList?.forEach {

            println("CHECK??: ${userGenderConfigData.userGender}")
            list.add(SingleSelectCheckItem(it, userGenderConfigData.userGender == it, itemSelectListener))
        }

        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        groupAdapter.clear()
        groupAdapter.add(DrawableTextHeaderItem(R.drawable.ic_settings_gender, "Choose Your Gender"))
        groupAdapter.addAll(list)

        val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        refresh.stop()

    }

    /**
     * Logs an analytics event with the choice, then requests the update. The outcome arrives
     * through the genderUpdate observer set up in onResume.
     */
    private fun saveGender() {

        Log.d(TAG, "Saving Gender: $selectedGender")

        //logging
        Event.log(requireContext(), Bundle().apply {
            putString("action", "settings")
            putString("gender", selectedGender)
        })

        userViewModel.updateGender(selectedGender)

    }

    private fun showMessage(message: String) {
        // The snackbar is attached to the view with id swipeRefreshLayout in the inflated layout.
        val snackbarContainer = requireView().findViewById<ConstraintLayout>(R.id.swipeRefreshLayout)
        Snackbar.make(snackbarContainer, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        // Adds the save action, whose id is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")

        if (item.itemId == R.id.action_save) {
            Log.i(TAG, "Action Save Selected")
            saveGender()
            return true
        }

        // Any other menu item is reported as not handled here.
        return false
    }

}
