/*
 * Shows a settings screen where the user picks roles from a configured list and saves them.
 * onResume wires a MediatorLiveData that merges the user's current types with the configured type
 * list into one shared UserTypeConfigData. Once both are present, entries shaped like "title-id"
 * are grouped by title, and populateList rebuilds the recycler with a header, one title row per
 * group and one check item per id. Check item callbacks edit selectedTypes, which the save menu
 * action logs and passes to UserViewModel.updateType; a successful update triggers a fresh fetch.
 * onPause detaches every source and observer that onResume attaches, so each resume starts with a
 * single set of them.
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
import com.evroto.collegewellnessprogram.bindable.SingleSelectCheckItem
import com.evroto.collegewellnessprogram.bindable.TitleTextItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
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

class SettingsUserTypeFragment : Fragment(), CoroutineScope {

    companion object {
        const val TAG = "SettingsUserTypeFrg"
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Stays null until populateList runs with a non-null userType. While it is null, check clicks
     * are ignored and saving only logs the event.
     */
    private var selectedTypes: MutableList<String>? = null

    /**
     * A single instance is mutated in place by both LiveData sources. typeMap maps a group title
     * to its set of ids.
     */
    private data class UserTypeConfigData(
        var typeMap : LinkedHashMap<String, HashSet<String>> = LinkedHashMap(),
        var userType : List<String>? = null,
        var typeList : List<String>? = null
        )

    private val dataMerger = MediatorLiveData<UserTypeConfigData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = groupAdapter

        // Get the school theme and set the theme related colors for aspects of the UI affected by the school theme
        val schoolTheme = getSchoolTheme()
        recyclerView.setSchoolTheme(schoolTheme)

        val mSwipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        mSwipeRefreshLayout.setOnRefreshListener {
            fetchData()
        }
    }

    override fun onResume() {
        super.onResume()

        // On true the list is refetched so it reflects the saved roles; on false only a retry
        // message is shown.
        userViewModel.typeUpdate().observe(this) {
            Log.d(TAG, "User Type Update Status: $it")
            when (it) {
                true -> {
                    showMessage("Role Saved!")
                    fetchData()
                }
                false -> showMessage("Role did not save please try again")
            }
        }

        // Seeds the shared object the source callbacks mutate. Without it, data?.let would skip
        // the assignment and postValue would post null.
        if (dataMerger.value == null) {
            dataMerger.value = UserTypeConfigData()
        }

        // Each source writes its field into the same instance and then reposts it, so the observer
        // below runs again with both fields visible.
        dataMerger.addSource(userViewModel.user()){ user ->
            val data = dataMerger.value
            data?.let {
                data.userType = user.userData.userType
            }
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Type")
        }

        dataMerger.addSource(configValuesViewModel.userTypes()) { list ->
            val data = dataMerger.value
            data?.let {
                data.typeList = list
            }
            dataMerger.postValue(dataMerger.value)
            Log.d(TAG, "Adding User Type List")
        }

        dataMerger.observe(this) {
            if (it.userType == null){
                Log.d(TAG, "User Type is null keep going")
            }
            if (it.typeList == null) {
                Log.d(TAG, "User Type List is null keep going")
            }

            // The list is built only when both the user's types and the configured list have
            // arrived, whichever arrives last.
            if (it.userType != null && it.typeList != null) {
                Log.d(TAG, "We have both lets do this!")

                it.typeList?.forEach { item ->
                    // Split the string on the hyphen
                    val split = item.split("-")
                    if (split.size == 2) {
                        val title = split.first().trim()
                        val id = split.last().trim()
                        // typeMap is a LinkedHashMap, so titles keep their first-seen order. The
                        // ids in each group are a HashSet, so a repeated id is stored once and ids
                        // appear in no fixed order.
                        val tempSet = it.typeMap[title]?:HashSet()
                        tempSet.add(id)
                        it.typeMap[title] = tempSet
                    }
                }
                populateList(it)
            }
        }

        // Fetches again on every resume, so returning to the screen reloads both sources.
        fetchData()
    }

    override fun onPause() {
        super.onPause()
        userViewModel.typeUpdate().removeObservers(this)
        dataMerger.removeSource(userViewModel.user())
        dataMerger.removeSource(configValuesViewModel.userTypes())
        dataMerger.removeObservers(this)
    }

    /**
     * Both fetches run one after the other in one main-dispatcher coroutine. Their results reach
     * the screen through the LiveData sources observed in onResume.
     */
    private fun fetchData() = launch {

        userViewModel.fetch()
        configValuesViewModel.fetchUserTypes()

    }

    private fun populateList(userTypeConfigData: UserTypeConfigData) {

        val singleSelectedItemList = ArrayList<SingleSelectCheckItem>()

        val listener = object : SingleSelectCheckItem.SingleItemSelectListener {
            override fun onItemClicked(name: String, selected: Boolean, position: Int) {
                // Adds the name only if it is absent, so repeated clicks never duplicate an entry.
                selectedTypes?.let { list ->
                    if (list.find { it == name } == null) {
                        list.add(name)
                    }
                }
            }

            override fun onItemUnSelected(name: String) {
                selectedTypes?.remove(name)
                Log.d(TAG, "onItemUnSelected() selected type = $name")
            }

        }

        // Clearing first keeps repeated emissions from appending a second copy of the list.
        groupAdapter.clear()

        groupAdapter.add(DrawableTextHeaderItem(R.drawable.ic_user_role, "Choose Your Role"))

        userTypeConfigData.typeMap.forEach { (title, ids) ->
            groupAdapter.add(TitleTextItem(title))

            ids.forEach ids@{ id ->
                val isSelected = userTypeConfigData.userType?.contains(id)?:false

                val singleSelectCheckItem = SingleSelectCheckItem(id, isSelected, listener)

                // Resets the working selection from the saved types each time the list is rebuilt,
                // which drops picks that were not saved.
                userTypeConfigData.userType?.let {
                    selectedTypes = it.toMutableList()
                }

                // Get the school theme and set the theme related colors for aspects of the UI affected by the school theme
                groupAdapter.setSchoolThemeForItem(getSchoolTheme(), singleSelectCheckItem)

                singleSelectedItemList.add(singleSelectCheckItem)
                groupAdapter.add(singleSelectCheckItem)
            }
        }

        val mSwipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // Ends the refresh indicator here because a rebuilt list marks the end of both a
        // pull-to-refresh and a resume fetch.
        mSwipeRefreshLayout.stop()

    }

    /**
     * Joins the selection into the logged classification, so ["12","34"] becomes "12,34". The
     * update is sent only when selectedTypes is non-null.
     */
    private fun saveType() {
        Event.log(
                requireContext(),
                Bundle().apply {
                    putString("action", "settings")
                    selectedTypes?.let {
                        putString("classification", it.joinToString(","))
                    }
                }
        )

        selectedTypes?.let {
            userViewModel.updateType(it)
        }
    }

    private fun showMessage(message: String){
        // The Snackbar is anchored to the root layout found by this id in the inflated
        // swipe_refresh_list layout.
        val root = requireView().findViewById<ConstraintLayout>(R.id.swipeRefreshLayout)
        Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true only for the save action, so every other item is left to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        // Handle presses on the action bar items
        when (item.itemId) {
            R.id.action_save -> {
                Log.i(TAG, "Action Save Selected")
                saveType()
                return true
            }
        }
        return false
    }
}
