/*
 * Shows a vertical list of groups that opens a group's overview when one is tapped. onViewCreated
 * sets up the list and its click handler, applies the school theme, prepares the empty-state label
 * and then observes the view model's data. Each observed list goes to the adapter and also decides
 * whether the empty-state label shows.
 */
package com.evroto.collegewellnessprogram.fragments.athlete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.rcv.athlete.adapter.AthleteGroupAdapter
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.athleteview.AthleteViewMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AthleteGroupListFragment : Fragment() {

    private lateinit var viewModel: AthleteViewMainViewModel

    /**
     * Set in initNoDataLabel; the observer in fetchData reads it, so that call has to run first.
     */
    lateinit var noDataLbl: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recycler_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[AthleteViewMainViewModel::class.java]
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The lambda receives the tapped item and passes its id as the navigation argument for
            // the overview screen.
            adapter = AthleteGroupAdapter {

                NavHostFragment.findNavController(this@AthleteGroupListFragment).navigate(
                    AthleteViewMainFragmentDirections
                        .actionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment(
                            it.id
                        )
                )

            }
        }
        initTheme()
        // Runs before fetchData so the label is bound before the first result can arrive.
        initNoDataLabel()
        fetchData()
    }

    private fun initTheme() {
        setSchoolTheme(
            requireView().findViewById(R.id.recycler),
            getSchoolTheme()
        )
    }

    private fun fetchData() {
        CoroutineScope(Dispatchers.Main).launch {
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; each
            // emission replaces the whole list.
            viewModel.fetchData().observe(viewLifecycleOwner) {
                requireView().findViewById<RecyclerView>(R.id.recycler)
                    .apply {
                        (adapter as AthleteGroupAdapter).submitList(it)
                        noDataLbl.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                    }
            }
        }
    }

    private fun initNoDataLabel() {
        noDataLbl = requireView().findViewById(R.id.noDataLbl)
        noDataLbl.text = getString(R.string.no_groups_in_athletes_at_the_moment)
        noDataLbl.visibility = View.VISIBLE
    }
}
