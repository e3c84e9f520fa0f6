/*
 * Shows a pull-to-refresh list of two display items built from one TestUser passed as a parcelable
 * argument. onViewCreated connects the RecyclerView to a single GroupAdapter. showList runs only
 * from the refresh gesture and rebuilds the adapter's contents, so the list is empty until the
 * first pull. Tapping either item shows a short Snackbar on this fragment's view.
 */
package com.evroto.collegewellnessprogram.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.TestUserDisplayItem
import com.evroto.collegewellnessprogram.models.TestUser
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class TestFrag : Fragment() {
    /**
     * Uses a default-constructed TestUser when the arguments or key are missing, so the items
     * always have a user to bind.
     */
    private val testUser: TestUser by lazy { arguments?.getParcelable<TestUser>(TEST_USER) ?: TestUser() }
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setOnRefreshListener { showList() }
    }

    private fun showList() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing)
            // Flipping isRefreshing off stops the spinner the pull gesture started; the check
            // means it is flipped only while it is on.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).apply { isRefreshing = !isRefreshing }
        // Clearing first keeps the list at exactly two items however many times the user
        // refreshes.
        groupAdapter.clear()
        groupAdapter.add(TestUserDisplayItem(testUser) { Snackbar.make(requireView(), "poop1", Snackbar.LENGTH_SHORT).show() })
        groupAdapter.add(TestUserDisplayItem(testUser) { Snackbar.make(requireView(), "poop2", Snackbar.LENGTH_SHORT).show() })
    }

    companion object {
        const val TAG = "TestFrg"
        private const val TEST_USER = "test_user"
        fun newInstance(testUser: TestUser) = TestFrag().also {
            it.arguments = bundleOf(TEST_USER to testUser)
        }
    }
}
