/*
 * Lists the athlete's notifications newest first, marks a notification as shown when it is opened,
 * and removes one after a left swipe and a yes/no confirmation. onViewCreated gets the view model,
 * attaches the swipe helper, sets the adapter, prepares the empty label and then starts observing
 * data. The view model must be assigned before any click or swipe callback runs, and the label
 * must exist before the observer writes to it.
 */
package com.evroto.collegewellnessprogram.fragments.athlete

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
import com.evroto.collegewellnessprogram.rcv.athlete.adapter.AthleteNotificationsAdapter
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.viewmodels.athleteview.AthleteViewNotificationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AthleteViewNotificationsFragment : Fragment() {
    /**
     * Stays visible whenever the observed list is empty.
     */
    lateinit var noDataLbl: TextView
    lateinit var viewModel: AthleteViewNotificationsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recycler_list, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the adapter and swipe callbacks all share this one instance.
        viewModel = ViewModelProvider(this)[AthleteViewNotificationsViewModel::class.java]
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.recycler))
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager= LinearLayoutManager(requireContext())
            // Opening a notification marks it as shown
            adapter= AthleteNotificationsAdapter { notification ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Runs on the IO dispatcher so the view model call stays off the main thread.
                    viewModel.setNotificationAsShown(notification)
                }
            }
        }
        // Must come before fetchData, because the observer sets this label's visibility and would
        // fail on an unset lateinit.
        initNoDataLabel()
        fetchData()
    }

    private fun fetchData(){
        // Registers the observer from the main thread; each emission re-sorts by created,
        // descending, before submitting.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.fetchData().observe(viewLifecycleOwner){
                (requireView().findViewById<RecyclerView>(R.id.recycler).adapter as AthleteNotificationsAdapter).submitList(it.sortedByDescending {n-> n.created })

                // For example, an empty list shows the label, while three notifications hide it.
                noDataLbl.visibility= if(it?.isNotEmpty()==true) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The zero drag flags turn off dragging, and only left swipes are reported.
     */
    private val itemTouchHelper =
        ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Rows are never reordered, so no move is accepted.
                return false
            }

            // Asks before removing; on "no" the swiped row is restored
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
                // The row position is read only when the user confirms, and that index picks the
                // notification from the adapter's current list.
                DialogUtil.showYesNoDialog(requireContext(), DialogForAction.REMOVE_NOTIFICATION,
                    onPositive = {
                        val index=viewHolder.absoluteAdapterPosition
                        val adapter= requireView().findViewById<RecyclerView>(R.id.recycler).adapter as AthleteNotificationsAdapter
                        val notification=adapter.currentList[index]
                        CoroutineScope(Dispatchers.IO).launch {
                            viewModel.removeNotification(notification)
                        }
                    },
                    onNegative = {
                        val adapter= requireView().findViewById<RecyclerView>(R.id.recycler).adapter as AthleteNotificationsAdapter
                        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                    }
                )
            }


        })


    private fun initNoDataLabel(){
        noDataLbl = requireView().findViewById(R.id.noDataLbl)
        noDataLbl.text=resources.getString(R.string.no_notifications)
        // Shown until the first data arrives.
        noDataLbl.visibility= View.VISIBLE
    }

}
