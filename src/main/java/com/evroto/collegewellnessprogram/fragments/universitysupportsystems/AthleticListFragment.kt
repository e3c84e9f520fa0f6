package com.evroto.collegewellnessprogram.fragments.universitysupportsystems

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.ContactCardItem
import com.evroto.collegewellnessprogram.bindable.ContactCardItem.ContactCardListener
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.bindable.PlainTextItem
import com.evroto.collegewellnessprogram.models.school.SchoolContact
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.SchoolViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Shows the school's athletic support contacts between a fixed header and a disclaimer. Coroutines
 * launched here run on the main thread.
 */
class AthleticListFragment : Fragment(), CoroutineScope {

    private lateinit var userViewModel: UserViewModel
    private lateinit var schoolViewModel:SchoolViewModel
    private var listener: ContactCardListener? = null
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    companion object {
        fun newInstance(): AthleticListFragment = AthleticListFragment()
        const val TAG = "AthleticListFragment"
    }

    /**
     * Returns a new view with the Swipe Refresh Layout containing
     * the recycler view.
     *
     * @param inflater Used to inflate the XML views
     * @param container Used for finding the parent view
     * @param savedInstanceState Used for restoring a view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.swipe_refresh_list, container, false)


    /**
     * The inflated view was created.
     * @param savedInstanceState Used for restoring state.
     *
     * Loads up the recycler view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes both view models to this fragment, so they are not shared
        // with the host activity.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        schoolViewModel = ViewModelProvider(this).get(SchoolViewModel::class.java)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = groupAdapter
        recycler.setSchoolTheme(schoolTheme)
        // A swipe only refetches the user. The observer chain from onResume does the rest.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { fetchData() }
    }

    /**
     * Observes the user, the user's school and its contacts, then fetches the data.
     */
    override fun onResume() {
        super.onResume()
        // The observers form a chain: the user triggers the school fetch, the school triggers the
        // contacts fetch, and the contacts rebuild the list. Observers are added on every resume,
        // so onPause must remove them or each resume would add another copy.
        userViewModel.user().observe(this, {
            schoolViewModel.fetchUserSchool(it.userData.code)
        })
        schoolViewModel.school().observe(this, {
            // A null school does not skip this step; contacts are still requested.
            schoolViewModel.fetchContacts(it?.uuid ?: "", requireContext().getString(R.string.appType))
        })
        schoolViewModel.contacts().observe(this, {
            populateList(it)
        })
        // Starts the chain only after every observer is in place, so the first emission is
        // handled.
        fetchData()
    }

    /**
     * Remove observers from the user and school view models.
     *
     */
    override fun onPause() {
        super.onPause()
        userViewModel.user().removeObservers(this)
        schoolViewModel.school().removeObservers(this)
        schoolViewModel.contacts().removeObservers(this)
    }

    /**
     * Attaching to the fragment.
     * @param context Used for attaching the listener.
     *
     * Loads up the listener ensuring it implements the ContactCardListener interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host does not implement ContactCardListener, because every card
        // receives this listener.
        if (context !is ContactCardListener) {
            throw java.lang.RuntimeException("$context must implement ContactCardListener")
        }
        listener = context
    }

    /**
     * Clearing the listener from the contact fragment.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun populateList(contacts: List<SchoolContact>) {
        // Each contacts emission rebuilds the whole list, with the header first and the disclaimer
        // last.
        groupAdapter.clear()
        groupAdapter.add(
            IconTitleDescriptionHeaderItem(
                R.drawable.ic_handshake, getString(
                    R.string.contact_card_title
                ),  getString(R.string.contact_card_description)
            )
        )
        // sortedBy is stable, so contacts with equal order keep their received order. An empty
        // list leaves only the header and the disclaimer.
        contacts.sortedBy { it.order }.forEach {
            groupAdapter.add(ContactCardItem(requireContext(), it, listener))
        }
        groupAdapter.add(PlainTextItem(getString(R.string.athletic_support_disclamer)))
        // The refresh indicator is stopped only here, after a list has been built.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    private fun fetchData(): Job = launch {
        userViewModel.fetch()
    }

}
