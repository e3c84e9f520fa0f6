/*
 * Shows a closing screen as a one-column list with a header card and a "Finished" button; tapping
 * the button calls onComplete on the hosting context. The host must implement
 * ReminderCompleteListener: onAttach stores it and onDetach clears it. Both the first view setup
 * and each swipe-to-refresh rebuild the list through addContent.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.ButtonItem
import com.evroto.collegewellnessprogram.bindable.SettingsHeaderCard
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SettingsReminderCompleteFragment: Fragment(), CoroutineScope {

    /**
     * Null from onDetach until the next onAttach; the button's call goes through ?. so a tap with
     * no host does nothing.
     */
    private var listener: ReminderCompleteListener? = null
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            //Link adapter to recyclerview
            val recyclerView = findViewById<RecyclerView>(R.id.recycler).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = groupAdapter
            }
            // Applies the theme returned by getSchoolTheme to the list before any items are added.
            setSchoolTheme(recyclerView,getSchoolTheme())
            //Set refresh listener on swipe refresh layout
            findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
                addContent()
            }
            //Add list items
            addContent()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the listener fails at once with a
        // RuntimeException.
        if (context is ReminderCompleteListener) {
            listener = context
        } else
            throw RuntimeException("$context must implement ReminderCompleteListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface ReminderCompleteListener {
        fun onComplete()
    }

    private fun addContent(){
        // Clearing first makes each refresh replace the two items instead of appending another
        // header and button.
        groupAdapter.clear()
        groupAdapter.add(SettingsHeaderCard("", "You’re all set!",
            "Thank you. You’ve completed your profile, which can be updated anytime",R.drawable.ic_settings_reminder_completed))
        groupAdapter.add(ButtonItem("Finished") {
            listener?.onComplete()
        })
        // Stops the refresh spinner; requireView throws if the fragment has no view, so this only
        // works from onViewCreated onward.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
    }

    companion object {
        const val TAG = "SetRmdCompleteFrg"
    }
}
