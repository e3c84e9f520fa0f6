/*
 * Shows one Athlete2AthleteData entry as a recycler list: a header item first, then one card per
 * resource, all held in a Groupie adapter. The data comes from the fragment arguments written by
 * newInstance, is read lazily once, and the list is rebuilt on every resume. A card click logs an
 * analytics event named by the header's log tag, then hands the URL to the host activity. The host
 * activity must implement Ath2AthDetailFragmentListener.
 */
package com.evroto.collegewellnessprogram.fragments.athlete2athlete

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.Ath2AthCardItem
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteData
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class Athlete2AthleteDetailFragment : Fragment() {

    // interface for main activity to implement
    interface Ath2AthDetailFragmentListener {
        fun launchBrowser(url : String)
    }

    private var detailListener: Ath2AthDetailFragmentListener? = null
    /**
     * Read once, on first access. If there are no arguments or no parcelable under the A2A key, it
     * falls back to a default Athlete2AthleteData, so the list shows whatever that default holds.
     */
    private val a2aData by lazy { arguments?.getParcelable<Athlete2AthleteData>(A2A) ?: Athlete2AthleteData() }
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? =
        inflater.inflate(R.layout.recycler_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = groupAdapter
        setSchoolTheme(recyclerView, getSchoolTheme())
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume()")
        populateList(a2aData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time, not later on a card
        // click.
        if (context is Ath2AthDetailFragmentListener) detailListener = context
        else throw RuntimeException("$context must implement CommonSignsListListener")
    }

    override fun onDetach() {
        super.onDetach()
        detailListener = null
    }

    private fun populateList(data: Athlete2AthleteData) {
        // Clearing first stops repeated resumes from stacking a second copy of the header and
        // cards.
        groupAdapter.clear()

        // add the header from the a2aData, then the individual resource cards
        data.headerResource?.let {
            groupAdapter.add(IconTitleDescriptionHeaderItem(it.iconId, it.title, it.description))
        }

        // get the log tag
        val tag = data.headerResource?.logTag ?: "error"

        for (resource in data.resourcesList) {
            groupAdapter.add(Ath2AthCardItem(requireContext(), resource, object : Ath2AthCardItem.Ath2AthCardListener {
                override fun onAthCardClicked(url: String) {
                    if (tag != "error") {
                        // With tag "peer" and resource name "Team Talk", the bundle holds
                        // action=peer and peer=Team Talk, so the tag serves as both the action
                        // value and the key for the resource name.
                        Event.log(requireContext(), Bundle().apply {
                            putString("action", tag)
                            putString(tag, resource.name)
                        })
                    }
                    detailListener?.launchBrowser(url)
                }
            }))
        }
    }

    companion object {
        const val TAG = "A2ADetailFrag"

        private const val A2A = "athlete2athlete"

        /**
         * The key written here must be the same one the lazy a2aData read uses, or the detail
         * screen falls back to default data.
         */
        fun newInstance(a2aData: Athlete2AthleteData) =
            Athlete2AthleteDetailFragment()
                .apply { arguments = Bundle().apply { putParcelable(A2A, a2aData) } }
    }
}
