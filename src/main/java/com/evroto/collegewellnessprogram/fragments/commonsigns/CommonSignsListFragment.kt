/*
 * Lists the common signs from CommonSignsViewModel as cards under a fixed header, sorted by title.
 * The fragment observes the view model's LiveData only between onResume and onPause, and asks for
 * fresh data on each resume and each swipe. Each emission from the LiveData rebuilds the list in
 * populateList. Tapping a card logs an Event and passes the sign to the host activity through
 * CommonSignsListListener, and onAttach refuses any host that does not implement that interface.
 */
package com.evroto.collegewellnessprogram.fragments.commonsigns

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
import com.evroto.collegewellnessprogram.bindable.CommonSignsCard
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.models.commonsigns.CommonSign
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.start
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.CommonSignsViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class CommonSignsListFragment : Fragment() {

    companion object {
        fun newInstance(): CommonSignsListFragment {
            return CommonSignsListFragment()
        }

        const val TAG = "CommonSignsFrag"
    }

    /**
     * The host context must implement this interface, or onAttach throws.
     */
    interface CommonSignsListListener {
        fun launchCommonSignDetail(commonSign: CommonSign)
    }

    private lateinit var commonSignsViewModel: CommonSignsViewModel
    private var listListener: CommonSignsListListener? = null
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val recycler: RecyclerView get() = requireView().findViewById(R.id.recycler)
    private val refresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.refresh)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, and onResume depends on this lateinit field
        // being set here first.
        commonSignsViewModel = ViewModelProvider(this)[CommonSignsViewModel::class.java]

        recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
            setSchoolTheme(this, schoolTheme)
        }
        refresh.setOnRefreshListener {
            fetchData()
        }
    }

    override fun onResume() {
        super.onResume()

        // It is paired with removeObservers in onPause. Without that removal, every resume would
        // add another observer, and populateList would run once per observer on each emission.
        commonSignsViewModel.commonSigns().observe(this, { populateList(it) })
        fetchData()
    }

    override fun onPause() {
        super.onPause()

        commonSignsViewModel.commonSigns().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CommonSignsListListener) {
            listListener = context
        } else {
            throw RuntimeException("$context must implement CommonSignsListListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a late click cannot reach a detached activity, because the call below is
        // null-safe.
        listListener = null
    }

    private fun fetchData() {
        refresh.start()
        // The app type comes from a string resource. The "genedApp" fallback is used only when the
        // fragment has no context.
        commonSignsViewModel.fetch(context?.applicationContext?.getString(R.string.appType) ?: "genedApp")
    }

    private fun populateList(commonSigns: List<CommonSign>) {
        // Each emission replaces the whole list, header included.
        groupAdapter.clear()

        groupAdapter.add(IconTitleDescriptionHeaderItem(
            R.drawable.ic_commonsigns_colored,
            requireContext().getString(R.string.common_signs_header_title),
            requireContext().getString(R.string.common_signs_header_description))
        )

        // Orders the cards by title, whatever order the view model delivered them in.
        val sortedCommonSigns = commonSigns.sortedBy { it.title }
        sortedCommonSigns.forEach { sign ->
            groupAdapter.add(CommonSignsCard(sign.iconId, sign.title, View.OnClickListener {
                // Resolved when the click happens, not when the card is built.
                val context = requireContext()
                val params = Bundle()
                params.putString("action", "common_signs")
                params.putString("common_signs", sign.title)
                // Logs the tap with the action "common_signs" and the sign's title before
                // navigating.
                Event.log(context, params)
                listListener?.launchCommonSignDetail(sign)
            }))
        }

        // Ends the refresh indicator that fetchData started with refresh.start().
        refresh.stop()
    }
}
