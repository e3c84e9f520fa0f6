/*
 * Shows the athletes of one group as a list, sorted by display name. Swiping a row left asks for a
 * reason and removes that athlete from the group. Tapping a row opens that athlete's survey
 * history. onViewCreated gets the view model, attaches the swipe helper and the adapter to the
 * same recycler, starts observing the athlete list and sets up the empty-list label. Each time the
 * observed list changes, the recycler and the label are refreshed.
 */
package com.evroto.collegewellnessprogram.fragments.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.Athlete
import com.evroto.collegewellnessprogram.rcv.admin.adapter.AthleteListAdapter
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AthleteListFragment() : Fragment() {
    // The group id travels in the arguments, so the system can recreate this page after a
    // rotation or a process restore.
    constructor(groupId: String) : this() {
        arguments = Bundle().apply { putString("groupId", groupId) }
    }
    /**
     * Read on every access. The non-null assertion throws if there are no arguments, or if they
     * lack a group id.
     */
    private val groupId: String get() = requireArguments().getString("groupId")!!
    lateinit var viewModel: GroupOverViewViewModel
    lateinit var noDataLbl: TextView
    /**
     * Drag flags are 0 and only LEFT is a swipe direction, so rows can be swiped left but never
     * dragged.
     */
    private val itemTouchHelper = ItemTouchHelper(object :
        ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT
        ) {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Returning false refuses any move.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Removal is confirmed with a reason; cancelling restores the swiped row
            DialogUtil.showYesNoDialogWithEditText(requireContext(),
                DialogForAction.REMOVE_ATHLETE,
                { reason ->
                    val adapterPosition = viewHolder.absoluteAdapterPosition
                    val adapter =
                        (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as AthleteListAdapter)
                    // The position is read when the reason is confirmed, not when the swipe
                    // happened. It indexes the adapter's current list.
                    val item = adapter.currentList[adapterPosition]
                    // The removal runs on the IO dispatcher. Nothing here edits the adapter's
                    // list; it only changes when the observer in fetchData submits a new list.
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.removeAthleteFromGroup(groupId, reason, item)
                    }
                },
                {
                    (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as AthleteListAdapter).notifyItemChanged(
                        viewHolder.absoluteAdapterPosition
                    )
                })
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[GroupOverViewViewModel::class.java]
        // The swipe helper and the adapter are both bound to the recycler with id recycler, so the
        // swipe callback finds this adapter.
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.recycler))

        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AthleteListAdapter({ athlete ->
                val ft = requireActivity().supportFragmentManager.beginTransaction()
                val action =
                    GroupOverviewFragmentDirections.actionGroupOverviewToSurveyHistoryFragment(
                        athlete.id
                    )
                // The tapped athlete's id is passed as the navigation argument.
                NavHostFragment.findNavController(this@AthleteListFragment).navigate(action)
                ft.commit()
            })
        }
        fetchData()
        initNoDataLabel()
    }

    private fun fetchData() {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and starts
        // again with a new view.
        viewModel.getListOfAthletes(groupId).observe(viewLifecycleOwner) { list ->
            val athleteCopies = mutableListOf<Athlete>()
            // A null list is treated as empty, which shows the no-data label.
            if (list != null) {
                for (item in list) {
                    // The adapter gets its own copies rather than the objects in the observed
                    // list.
                    athleteCopies.add(item.copy())
                }
            }
            (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as AthleteListAdapter).submitList(
                athleteCopies.sortedByDescending { it.displayName })
            // The label is visible exactly when the copied list is empty.
            noDataLbl.isVisible = athleteCopies.isNotEmpty().not()
        }
    }


    private fun initNoDataLabel() {
        noDataLbl = requireView().findViewById(R.id.noDataLbl)
        noDataLbl.text = getString(R.string.no_members)
        // The label starts visible and stays so until the first non-empty list arrives.
        noDataLbl.isVisible = true
    }
}
