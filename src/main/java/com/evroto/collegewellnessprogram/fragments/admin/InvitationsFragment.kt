/*
 * Shows an admin the invitations of one group as a list grouped under status headers, with actions
 * to send an invitation again, read replies and remove invitations. onViewCreated gets the view
 * model and wires the swipe helper, layout manager and adapter to the recycler. It then applies
 * the theme, starts observing the data and sets up the empty label. Each emission of the group's
 * invitations is rebuilt into header and invitation rows, submitted to the adapter, and used to
 * show or hide the empty label. A left swipe asks for confirmation and passes the chosen
 * invitation to the view model for removal.
 */
package com.evroto.collegewellnessprogram.fragments.admin

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.enum_.InvitationStatusEnum
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.rcv.admin.InvitationSeparator
import com.evroto.collegewellnessprogram.rcv.admin.adapter.PendingInvitationsListAdapter
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel

class InvitationsFragment() : Fragment() {
    // The group id travels in the arguments, so the system can recreate this page after a
    // rotation or a process restore.
    constructor(groupId: String) : this() {
        arguments = Bundle().apply { putString("groupId", groupId) }
    }
    /**
     * Reads the id from the arguments on each access; the !! throws if the arguments carry no
     * group id.
     */
    private val groupId: String get() = requireArguments().getString("groupId")!!
    /**
     * Assigned in onViewCreated; the swipe and list callbacks use it, so they must not run before
     * that.
     */
    lateinit var viewModel: GroupOverViewViewModel
    /**
     * Assigned in initNoDataLabel and toggled by the list observer each time data arrives.
     */
    lateinit var noDataLbl: TextView
    /**
     * No drag directions and only left swipes are enabled, so rows are never reordered and onMove
     * can return false.
     */
    private val itemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            // Section header rows are no invitations, so they cannot be swiped away.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                if (viewHolder.itemViewType == R.layout.separator) 0 else super.getSwipeDirs(recyclerView, viewHolder)

            // Confirm before removing the swiped invitation; otherwise redraw the row to undo the swipe.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                DialogUtil.showYesNoDialog(requireContext(), DialogForAction.REMOVE_INVITATION,
                    {
                        // The position is read when the user confirms and is looked up in the
                        // adapter's current list; header rows cannot be swiped, so the row is cast
                        // as an invitation.
                        val position = viewHolder.absoluteAdapterPosition
                        val list: MutableList<InvitationSeparator> =
                            view?.findViewById<RecyclerView>(R.id.recycler)?.adapter?.let {
                                (it as PendingInvitationsListAdapter).currentList
                            }!!
                        val invitation = list[position] as InvitationSeparator.InvitationContent
                        viewModel.removeInvitationFromGroup(invitation.content)
                    },
                    {
                        // ItemTouchHelper leaves a swiped row moved aside until the adapter
                        // rebinds it, so redrawing the row puts it back.
                        val rcv = view?.findViewById<RecyclerView>(R.id.recycler)
                        val adapter = rcv?.adapter as PendingInvitationsListAdapter
                        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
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
        viewModel = ViewModelProvider(this)[GroupOverViewViewModel::class.java]
        // The adapter is set here, before fetchData, because the observer casts the recycler's
        // adapter to PendingInvitationsListAdapter.
        itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.recycler))
        view.findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.recycler).adapter =
            PendingInvitationsListAdapter({
                sendEmail(it.code, it.email)
            })
            { invitation: Invitation, invitationStatusEnum: Int -> showMessage(invitation, invitationStatusEnum) }
        initTheme()
        fetchData()
        initNoDataLabel()
    }

    private fun initTheme() {
        getSchoolTheme().apply {
            setSchoolTheme(requireView().findViewById(R.id.recycler), this)
        }
    }

    private fun fetchData() {
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Sorting by status before grouping keeps groups in ascending order: statuses 2, 0, 2, 1
        // become header 0 with one invitation, header 1 with one, header 2 with two. An empty list
        // yields no rows and shows the empty label.
        viewModel.getListOfInvitations(groupId).observe(viewLifecycleOwner) { list ->
            val listOfInvitations: MutableList<InvitationSeparator> = ArrayList()
            list.sortedWith(compareBy { it.status }).groupBy {
                it.status
            }.forEach { group ->
                listOfInvitations.add(InvitationSeparator.SeparatorContent(group.key))
                group.value.forEach {
                    listOfInvitations.add(InvitationSeparator.InvitationContent(it))
                }
            }
            (view?.findViewById<RecyclerView>(R.id.recycler)?.adapter as PendingInvitationsListAdapter).apply {
                submitList(listOfInvitations)
            }
            noDataLbl.visibility = if (listOfInvitations.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }

    @SuppressLint("IntentReset")
    private fun sendEmail(code: String, email:String) {
        // The chooser lets the user pick an email app, and the recipient goes in as an array
        // because EXTRA_EMAIL takes a string array. If no activity can handle it, a short toast is
        // shown instead.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
            intent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.email_body) + "\n\nUse this invitation code: $code to join group")
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.no_email_client), Toast.LENGTH_SHORT).show()
        }
    }
    private fun showMessage(invitation: Invitation,invitationStatusEnum: Int){
        // Accepted and rejected statuses pick a title, and any other value gives an empty title.
        // The body is always the invitation's message.
        val message=when(invitationStatusEnum){
            InvitationStatusEnum.ACCEPTED.value -> {
                getString(R.string.user_accept_invitation)
            }
            InvitationStatusEnum.REJECTED.value -> {
                getString(R.string.user_reject_invitation)
            }
            else -> ""
        }
        DialogUtil.showInformationDialogWithTitleAndBody(requireContext(), message, invitation.message,
        DialogForAction.READ_MESSAGE) {}
    }
    private fun initNoDataLabel() {
        // Starts visible with the no-invitations text until the observer reports rows.
        noDataLbl = requireView().findViewById(R.id.noDataLbl)
        noDataLbl.text = getString(R.string.no_invitations)
        noDataLbl.visibility = View.VISIBLE
    }
}
