/*
 * Lists one group's admin notifications newest first and lets the admin remove one by swiping it
 * left and confirming in a dialog. onViewCreated creates a view model, attaches the swipe helper
 * and an adapter whose item click marks a notification as shown, then fetchData observes the
 * group's notifications and initNoDataLabel sets up the empty-state label. Each emitted list is
 * sorted and submitted to the adapter, and whether it is empty decides if that label shows. The
 * swipe handlers and the observer look the recycler up from the view each time instead of keeping
 * a reference to it.
 */
package com.evroto.collegewellnessprogram.fragments.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.admin.NotificationWrapper
import com.evroto.collegewellnessprogram.rcv.admin.adapter.NotificationListAdapter
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel

class GroupNotificationsListFragment() : Fragment() {
    // The group id travels in the arguments, so the system can recreate this page after a
    // rotation or a process restore.
    constructor(groupId: String) : this() {
        arguments = Bundle().apply { putString("groupId", groupId) }
    }
    /**
     * Read on every access. requireArguments throws when the fragment has no arguments, and the !!
     * throws when the arguments lack a group id, as happens if the no-argument constructor is used
     * on its own.
     */
    private val groupId: String get() = requireArguments().getString("groupId")!!

    lateinit var viewModel: GroupOverViewViewModel
    lateinit var noDataLbl: TextView
    /**
     * Drag directions are 0 and the only swipe direction is LEFT, so rows can be swiped away but
     * not reordered, and onMove refuses any move by returning false.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            // The first lambda runs when the admin confirms and the second when they cancel. The
            // adapter position is read when the button is pressed, not when the swipe ends.
            DialogUtil.showYesNoDialog(requireContext(), DialogForAction.REMOVE_NOTIFICATION, {
                val position = viewHolder.absoluteAdapterPosition
                val recycler = view!!.findViewById<RecyclerView>(R.id.recycler)
                val notification = (recycler.adapter as NotificationListAdapter).currentList[position]
                // The row is not taken out of the adapter here; it disappears only when the
                // observer in fetchData submits a list without it.
                viewModel.removeNotificationFromGroup(notification)
            }, {
                // A swiped row stays slid off to the side. Telling the adapter the item changed
                // makes the row draw back in place when removal is cancelled.
                val recycler = view!!.findViewById<RecyclerView>(R.id.recycler)
                (recycler.adapter as NotificationListAdapter).notifyItemChanged(viewHolder.absoluteAdapterPosition)
            })

        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.list, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this page, so it is a separate instance
        // from the one the parent overview fragment creates on itself.
        viewModel = ViewModelProvider(this)[GroupOverViewViewModel::class.java]
        //this observes only this group

        itemTouchHelper.attachToRecyclerView(this.view!!.findViewById(R.id.recycler))

        val recyclerView: RecyclerView = this.view!!.findViewById(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = NotificationListAdapter { notification: NotificationWrapper ->
            viewModel.setNotificationAsShown(notification)
        }
        // fetchData registers the observer before initNoDataLabel assigns noDataLbl. The observer
        // callback reads that field, so it must not run before this method has finished.
        fetchData()
        initNoDataLabel()
    }

    private fun fetchData() {

        // Each emission is copied into a new list sorted by created in descending order, so a
        // later timestamp sits higher. An empty list shows the no-data label, and any entry hides
        // it.
        viewModel.getListOfNotifications(groupId).observe(viewLifecycleOwner) {
            val recycler = view!!.findViewById<RecyclerView>(R.id.recycler)
            (recycler.adapter as NotificationListAdapter).submitList(it.sortedByDescending { wrapper-> wrapper.adminNotification.created })
            noDataLbl.visibility = if (it.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * The label starts out visible with the no-notifications text and stays that way until the
     * observer receives a non-empty list.
     */
    private fun initNoDataLabel() {
        noDataLbl = requireView().findViewById(R.id.noDataLbl)
        noDataLbl.text = getString(R.string.no_notifications)
        noDataLbl.visibility = View.VISIBLE
    }
}
