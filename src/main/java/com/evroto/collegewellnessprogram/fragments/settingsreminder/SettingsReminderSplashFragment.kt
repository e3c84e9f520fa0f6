/*
 * Shows a fixed intro screen with a header card asking the user to update their settings and a
 * Continue button that opens the sports settings screen. addContent builds both rows when the view
 * is created and again on each pull-to-refresh. Nothing is loaded, so it ends the refresh spinner
 * at once.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.ButtonItem
import com.evroto.collegewellnessprogram.bindable.SettingsHeaderCard
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SettingsReminderSplashFragment : Fragment(), CoroutineScope {

    companion object {
        const val TAG = "SetRmdSplashFrg"
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.swipe_refresh_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
            setSchoolTheme(this, schoolTheme)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).apply {
            // A pull simply rebuilds the same two rows.
            setOnRefreshListener {
                addContent()
            }
        }
        addContent()
    }

    private fun addContent() {
        // Clearing first keeps repeated refreshes from stacking copies of the rows.
        groupAdapter.clear()
        groupAdapter.add(SettingsHeaderCard("", "Please Update Your Settings", "To personalize your experience, we need you to customize your profile. Select your settings and save by clicking the checkmark at top right.", R.drawable.ic_settings_reminder))
        groupAdapter.add(ButtonItem("Continue") {
            // A click that arrives after the view is destroyed does nothing instead of navigating.
            view?.let { Navigation.findNavController(it).navigate(R.id.action_settingsReminderSplashFragment_to_settingsReminderSportsFragment) }
        })
        // There is no background work, so the refresh spinner is stopped as soon as the rows are
        // added.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
    }
}
