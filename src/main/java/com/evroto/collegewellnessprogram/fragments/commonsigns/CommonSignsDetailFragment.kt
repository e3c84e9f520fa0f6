/*
 * Shows the details of one CommonSign, which newInstance passes in through the fragment arguments.
 * Each resume and each swipe-to-refresh rebuilds the list from that same argument, so a refresh
 * never loads anything new. The list is a header row followed by one row per section, with every
 * row sharing the sign's icon. When the sign's title is "Depression", a crisis pop-up opens each
 * time the view is created.
 */
package com.evroto.collegewellnessprogram.fragments.commonsigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.CommonSignSectionListItem
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.models.commonsigns.CommonSign
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.showCrisisPopUp
import com.evroto.collegewellnessprogram.util.stop
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class CommonSignsDetailFragment : Fragment() {

    companion object {
        private const val COMMON_SIGN = "common_sign"

        /**
         * Puts the sign into the arguments bundle under COMMON_SIGN, where the lazy commonSign
         * property reads it back.
         */
        fun newInstance(commonSign: CommonSign): CommonSignsDetailFragment {
            val fragment = CommonSignsDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(COMMON_SIGN, commonSign)
            fragment.arguments = arguments
            return fragment
        }

        const val TAG = "ComSgnsDtlFrg"
    }

    /**
     * Falls back to an empty CommonSign() when there are no arguments or no parcelable under the
     * key.
     */
    private val commonSign by lazy { arguments?.getParcelable<CommonSign>(COMMON_SIGN) ?: CommonSign() }
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Looks the view up on every access, and requireView throws outside the view's lifetime.
     */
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

        recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
            setSchoolTheme(this, schoolTheme)
        }
        refresh.setOnRefreshListener {
            populateList()
        }
        // The match is exact, so it must equal "Depression" character for character.
        if (commonSign.title == "Depression") {
            showCrisisPopUp(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()

        populateList()
    }

    private fun populateList() {
        // Clearing first means that when onResume and a swipe both run, the rows are replaced
        // rather than duplicated.
        groupAdapter.clear()

        with(commonSign) {
            groupAdapter.add(IconTitleDescriptionHeaderItem(iconId, title, description))

            sections.forEach {
                groupAdapter.add(CommonSignSectionListItem(iconId, it))
            }
        }

        // Runs after the rows are rebuilt, ending the refresh that a swipe began.
        refresh.stop()
    }
}
