/*
 * Shows a school's crisis plan as a list: a header with the plan's HTML turned into plain text,
 * then two buttons that log an event and open the dialer or a web link. In onResume a chain
 * starts: fetchData refreshes the user, the user observer fetches that user's school by code, and
 * the school observer rebuilds the list. The observers are added in onResume and removed in
 * onPause, so they only react while the fragment is resumed. The host context must implement
 * MentalCrisisPlanFragmentListener, or attaching fails.
 */
package com.evroto.collegewellnessprogram.fragments.universitysupportsystems

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.ButtonItem
import com.evroto.collegewellnessprogram.bindable.IconTitleDescriptionHeaderItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.school.School
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.SchoolViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class MentalCrisisPlanFragment : Fragment() {

    private lateinit var userViewModel: UserViewModel
    private lateinit var schoolViewModel:SchoolViewModel


    /**
     * Set only between onAttach and onDetach; the interface declares no methods, so it only acts
     * as a check on the host.
     */
    private var listener:MentalCrisisPlanFragmentListener? = null
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    companion object {
        // Matched in onRequestPermissionsResult to pick out the CALL_PHONE result from other
        // permission requests.
        private const val CWP_PERM_REQUEST_CALL_PHONE = 4919
        fun newInstance(): MentalCrisisPlanFragment = MentalCrisisPlanFragment()
        const val TAG = "MntlCrssPlnFrg"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.swipe_refresh_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment, and a pull-to-refresh reruns fetchData,
        // which restarts the whole user-to-school chain.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        schoolViewModel = ViewModelProvider(this).get(SchoolViewModel::class.java)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = groupAdapter
        recycler.setSchoolTheme(schoolTheme)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener { fetchData() }
    }

    override fun onResume() {
        super.onResume()
        userViewModel.user().observe(this, {
            // A null user or userData is skipped, so no school fetch runs until a user with data
            // arrives.
            it?.userData?.let { data ->
                schoolViewModel.fetchUserSchool(data.code)
            }
        })
        schoolViewModel.school().observe(this, {
            it?.let {
                populateList(it)
            }
        })
        // Runs after the observers are registered, so the refreshed user reaches them and drives
        // the school fetch.
        fetchData()
    }

    /**
     * Remove observers from the user and school view models.
     *
     */
    override fun onPause() {
        super.onPause()
        // Each onResume adds new lambdas, so without this removal every resume would stack more
        // observers and repeat the fetches and rebuilds.
        userViewModel.user().removeObservers(this)
        schoolViewModel.school().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement the interface.
        if (context !is MentalCrisisPlanFragmentListener) {
            throw java.lang.RuntimeException("$context must implement Listener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun fetchData() {
        userViewModel.fetch()
    }

    private fun populateList(school: School) {
        // Clearing first makes each school emission replace the list instead of appending, leaving
        // exactly three items.
        groupAdapter.clear()
        groupAdapter.add(
            IconTitleDescriptionHeaderItem(
                R.drawable.ic_crisisplan,
                "Crisis Plan",
                HtmlCompat.fromHtml(
                    school.crisis_plan, HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toString()
            )
        )
        groupAdapter.add(
            ButtonItem("Emergency Number") {
                logClick("support_crisis_plan_call", school.name)
                makeCall(school.emergency_number)
            }
        )
        groupAdapter.add(
            ButtonItem("Emergency Link") {
                logClick("support_crisis_plan_click", school.name)
                launchUrl(school.emergency_link)
            }
        )
        // Reached only after the list is rebuilt, so a pull-to-refresh is stopped once new school
        // data has arrived.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    private fun logClick(key: String, param: String?) {
        Event.log(requireContext(), Bundle().apply {
            // The action is fixed, and the key names which button was pressed, with the school
            // name as its value (which may be null).
            putString("action", "mh_resources")
            putString(key, param)
        })
    }

    private fun makeCall(phone: String?) {
        // The dialer needs no permission, so the number is dialed whether or not CALL_PHONE is
        // granted.
        Log.d(TAG, "Attempting Call")
        try {
            // normalizeNumber drops formatting characters, so for example "(555) 123-4567" becomes
            // "5551234567"; any exception here, such as from bad input, falls to the catch below.
            val number = PhoneNumberUtils.normalizeNumber(phone)
            Log.i(TAG, "clickToCall:normalize $number")
            // ACTION_DIAL only fills in the number; the user still has to press call in the
            // dialer.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number}")))

        } catch (e: Exception) {
            Log.e(TAG, "onClickToCallClicked($phone): Failed", e)
            Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recycler), "Phone Number Invalid", Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == CWP_PERM_REQUEST_CALL_PHONE) {
            // An empty grantResults, such as from a cancelled request, counts as denied.
            if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recycler), "Permissions Granted Try Click to Call Again!", Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recycler), "Permission Denied, Click to Call Functionality Will Not Work Correctly", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun launchUrl(url: String) {
        try {
            // Uri.parse does not validate the link; if no app can open it, the exception is only
            // logged and the user sees nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Log.e(TAG, "LaunchUrl: $url failed", e)
        }
    }

    /**
     * Has no members; it is only used for the type check in onAttach.
     */
    interface MentalCrisisPlanFragmentListener
}
