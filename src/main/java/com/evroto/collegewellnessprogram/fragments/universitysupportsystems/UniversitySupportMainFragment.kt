/*
 * Shows the university support menu as a pull-to-refresh list: a header built from the school's
 * logo and two string resources, followed by three buttons. The School given to newInstance
 * travels in the arguments and is read lazily. Each resume or pull-to-refresh clears and rebuilds
 * the list, then stops the refresh indicator. A button tap logs an analytics event and forwards to
 * the hosting context, which must implement UniSupportMainFragmentListener or attaching throws.
 */
package com.evroto.collegewellnessprogram.fragments.universitysupportsystems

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
import com.evroto.collegewellnessprogram.bindable.IcTitleDescriptDynamicHeaderItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.school.School
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class UniversitySupportMainFragment : Fragment() {

    companion object {
        const val TAG = "UniSupMainFrg"
        private const val SCHOOL_DATA = "school_data"

        fun newInstance(schoolData: School): UniversitySupportMainFragment {
            val fragment = UniversitySupportMainFragment()
            val args = Bundle()
            args.putParcelable(SCHOOL_DATA, schoolData)
            fragment.arguments = args
            return fragment
        }
    }

    private var listener: UniSupportMainFragmentListener? = null

    /**
     * Read on first access; falls back to a default School() when there are no arguments or the
     * key is absent.
     */
    private val schoolData: School by lazy {
        arguments?.getParcelable<School>(SCHOOL_DATA) ?: School()
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * the view is rebuilt.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = this.view!!.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = groupAdapter
        recycler.setSchoolTheme(getSchoolTheme())

        // Refresh reuses populateList, so a pull-to-refresh rebuilds the same four items.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { populateList() }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list is rebuilt each time the screen comes back into view.
        populateList()
    }

    private fun populateList() {
        val logo = schoolData.logo

        // Clearing first keeps the count at four items; without it, two resumes would leave eight.
        groupAdapter.clear()

        groupAdapter.add(IcTitleDescriptDynamicHeaderItem(requireContext(), logo, requireContext().getString(R.string.uni_support_header_title), requireContext().getString(R.string.uni_support_header_description)))

        // If the listener has been cleared by onDetach, a tap still logs but navigates nowhere.
        groupAdapter.add(ButtonItem("Support Systems & Contacts", View.OnClickListener {
            logClick("contacts")
            listener?.onAthDeptUniContactsClicked()
        }))

        groupAdapter.add(ButtonItem("Mental Health Crisis Plan", View.OnClickListener {
            logClick("crisis_plan")
            listener?.onMentalHealthCrisisPlanClicked()
        }))

        groupAdapter.add(ButtonItem("Seeking Help FAQ's", View.OnClickListener {
            logClick("seeking_help")
            listener?.onSeekingHelpClicked()
        }))

        // Called on every rebuild, including those from onResume when no refresh is in progress.
        view!!.findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    private fun logClick(param: String) {
        // Every tap logs action "support_systems" plus support_click set to the button's key, for
        // example "crisis_plan".
        Event.log(requireContext(), Bundle().apply {
            putString("action", "support_systems")
            putString("support_click", param)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host context that does not implement the listener makes attach throw a
        // RuntimeException.
        if (context is UniSupportMainFragmentListener)
            listener = context
        else
            throw RuntimeException("$context must implement UniSupportFragmentListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * One callback per button; the host decides what each one opens.
     */
    interface UniSupportMainFragmentListener {
        fun onAthDeptUniContactsClicked()
        fun onMentalHealthCrisisPlanClicked()
        fun onSeekingHelpClicked()
    }
}
