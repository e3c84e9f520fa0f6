/*
 * Shows a checklist of sports for the user to pick from and saves the ones they check. The
 * checklist is built from the user's saved sports and the configured sports list. onViewCreated
 * sets up the list and starts both fetches, and onResume joins the two LiveData sources through a
 * MediatorLiveData, drawing the list only once both have arrived. onPause removes those hooks
 * again. Checkbox clicks update choiceMap, which decides whether the save menu shows; a save sends
 * the checked names and, once the update status comes back, navigates to the gender screen.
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
import com.evroto.collegewellnessprogram.bindable.MultiSelectCheckItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.ConfigValuesViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SettingsReminderSportsFragment: Fragment(), CoroutineScope
{
    // Coroutines started with launch in this fragment run on the main dispatcher.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private lateinit var userViewModel: UserViewModel
    private lateinit var configValuesViewModel: ConfigValuesViewModel
    private val groupAdapter =  GroupAdapter<GroupieViewHolder>()
    // Holds a single UserSportsConfigData that both sources fill in place, so each one keeps the
    // other's last value.
    private val dataMerger = MediatorLiveData<UserSportsConfigData>()
    // Maps a sport name to whether it is checked. Its order follows sportsList, so the rows appear
    // in config order.
    private var choiceMap: LinkedHashMap<String,Boolean> = linkedMapOf()
    // Set by a save, so that only its answer moves on, not the status kept from an earlier save.
    private var saving = false

    companion object {
        const val TAG = "SetRmdSplashSport"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        super.onViewCreated(view,savedInstanceState)
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        configValuesViewModel = ViewModelProvider(this).get(ConfigValuesViewModel::class.java)
        val recycler: RecyclerView = requireView().findViewById(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = groupAdapter
        setSchoolTheme(recycler,getSchoolTheme())
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            fetchData()
        }
        // The save item stays hidden until updateMenuVisibility finds at least one checked sport.
        setMenuVisibility(false)
        fetchData()
    }

    override fun onResume() {
        super.onResume()
        val sportsUpdated = userViewModel.sportsUpdate()
        // Any answer to a save here moves on to the gender screen. The status itself is only
        // logged.
        sportsUpdated.observe(this, Observer {
            sportsUpdateStatus->
            Log.d(TAG,"SportsUpdateStatus: $sportsUpdateStatus")
            if (!saving) return@Observer
            saving = false
            view?.let{
                Navigation.findNavController(it).navigate(R.id.action_settingsReminderSportsFragment_to_settingsReminderGenderFragment)
            }

        })
            // A value is seeded because the source callbacks only fill an existing object through
            // ?.also; with a null value, neither list would ever be stored.
            if(dataMerger.value == null)
            {
                dataMerger.value = UserSportsConfigData()

            }
            // Writes the user's sports into the shared object and posts that same object again, so
            // observers see the change.
            dataMerger.addSource(userViewModel.user()) { user->
                dataMerger.value?.also{
                    it.userSports = user.userData.sports
                }
                dataMerger.postValue(dataMerger.value)
                Log.d(TAG,"Adding User Sports")
            }
            dataMerger.addSource(configValuesViewModel.sports()) { sportsList->
                dataMerger.value?.also {
                    it.sportsList = sportsList
                }
                dataMerger.postValue(dataMerger.value)
                Log.d(TAG,"Adding Sports")
            }
            // Draws the list only when both lists are set. If the user arrives first, sportsList
            // is still null, so nothing is drawn until the sports source fires.
            dataMerger.observe(this,Observer{
                    data: UserSportsConfigData->
                if(data.userSports == null)
                    Log.d(TAG,"User Sports Is Null Keep Going")
                if(data.sportsList == null)
                    Log.d(TAG,"Sports List Is Null Keep Going")
                if(data.userSports!= null && data.sportsList!= null)
                {
                    Log.d(TAG,"We have both hooray!")
                    populateList(data)
                }
            })
        // Refetches on every resume, so returning to the screen shows current data.
        fetchData()
    }

    // Undoes each registration from onResume, so the next resume does not add a second observer or
    // source.
    override fun onPause() {
        super.onPause()
        val sportsUpdated = userViewModel.sportsUpdate()
            sportsUpdated.removeObservers(this)
            dataMerger.removeSource(userViewModel.user())
            dataMerger.removeSource(configValuesViewModel.sports())
            dataMerger.removeObservers(this)
    }

    // Runs both fetches one after the other in one coroutine. Their results arrive through the
    // LiveData observed in onResume, not as return values.
    private fun fetchData() = launch{
        userViewModel.fetch()
        configValuesViewModel.fetchSports()
    }

    // Rebuilds the whole adapter on each call, so repeated emissions replace the rows instead of
    // appending to them.
    private fun populateList(userSportConfigData: UserSportsConfigData) {
            groupAdapter.clear()
            groupAdapter.add(DrawableTextHeaderItem(R.drawable.ic_sports_colored,"Choose your sports"))
            // Replaces choiceMap, so any earlier unsaved checks are dropped in favour of the
            // fetched state.
            choiceMap = userSportConfigData.toMap()
            for (choiceItem in choiceMap.keys) {
                var choiceValue =  choiceMap.get(choiceItem)
                if(choiceValue == null)choiceValue = false
                // Writes each click back into choiceMap, which is the state saveSports reads.
                val itemChange = object : MultiSelectCheckItem.ItemSelectListener {
                    override fun onItemClicked(name: String, checked: Boolean) {
                        choiceMap[name] = checked
                        Log.d(TAG, "Map Changed: $choiceMap")
                        updateMenuVisibility()
                    }
                }
                groupAdapter.add(
                    MultiSelectCheckItem( choiceItem, choiceValue,itemChange)
                )
            }
                updateMenuVisibility()
            // Stops the pull-to-refresh spinner once the rows are in place.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false


    }

    // Shows the menu exactly when some value is true. For example, {Soccer=false, Tennis=true}
    // shows it and {Soccer=false} hides it.
    private fun updateMenuVisibility() {
        val selectedChoices = mutableMapOf<String,Boolean>()
        for(pair in choiceMap){
            if(pair.value)
                selectedChoices[pair.key] = pair.value
        }
        setMenuVisibility(selectedChoices.isNotEmpty())
    }

    private fun saveSports() {
        // Keeps only the checked names. For example, {Soccer=true, Tennis=false} gives {Soccer}.
        val choiceSet =  choiceMap.toMap().filterValues { it }.keys
        logSports(choiceSet)

        Log.d(TAG, "Selected keys: $choiceSet")
        // Set before the update call so that the sportsUpdate observer acts on this save's answer.
        saving = true
        userViewModel.updateSports(choiceSet.toList())
    }

    // Joins the names with commas and keeps only the first 100 characters.
    private fun logSports(choiceSet: Set<String>) = launch {
        Event.log(
            requireContext(),
            bundleOf("action" to "settings", "sports" to choiceSet.joinToString(",").take(100))
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        return when (item.itemId) {
            R.id.action_save -> {
                Log.i(TAG, "Saving sports")
                saveSports()
                true
            }
            else -> false
        }
    }

    // Collects the two fetched lists. Either one stays null until its source has delivered.
    private data class UserSportsConfigData(
        var userSports: List<String>? = null,
        var sportsList: List<String>? = null,
    )
    {
        /**
         * Makes one entry per configured sport, set to true if the user's list contains it. With
         * sportsList [Soccer, Tennis] and userSports [Tennis], it gives {Soccer=false,
         * Tennis=true}. A null sportsList gives an empty map, and a null userSports marks every
         * sport false.
         */
        fun toMap(): LinkedHashMap<String, Boolean> {
            val choiceMap: LinkedHashMap<String, Boolean> = linkedMapOf()
            val sportsList = sportsList
            return if(sportsList == null)
                choiceMap
            else{
                for(sport:String in sportsList){
                    val userSportsList = userSports
                    if(userSportsList == null){
                        choiceMap[sport] = false
                    }else {
                        choiceMap[sport] = userSportsList.contains(sport)
                    }
                }
                return choiceMap
            }
        }
    }
}
