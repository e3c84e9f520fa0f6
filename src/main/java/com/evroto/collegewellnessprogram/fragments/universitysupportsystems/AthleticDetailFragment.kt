/*
 * Shows the details of one support contact that arrives as a Parcelable argument. The list holds a
 * title card, the description, Call, Email and link buttons only for fields that are not blank,
 * and a disclaimer. It is rebuilt from scratch on every onResume and every swipe to refresh,
 * inside coroutines the fragment launches on Dispatchers.Main as its own CoroutineScope. Taps hand
 * off to the dialer, an email chooser or a URL viewer, and Call and Email also log an event.
 * Failures are logged, and a failed call also shows a Snackbar.
 */
package com.evroto.collegewellnessprogram.fragments.universitysupportsystems

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.bindable.ButtonItem
import com.evroto.collegewellnessprogram.bindable.ContactTitleCardItem
import com.evroto.collegewellnessprogram.bindable.PlainTextItem
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.school.SchoolContact
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AthleticDetailFragment : Fragment(), CoroutineScope {

    /**
     * The context is just Dispatchers.Main, so every launch runs on the main thread and can touch
     * views and the adapter directly.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main

    /**
     * One adapter for the fragment's lifetime, attached to the RecyclerView in onViewCreated and
     * emptied and refilled by populateDetail.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Read on first access and cached. If the arguments or the key are missing, it falls back to
     * an empty SchoolContact() instead of failing.
     */
    private val schoolContact: SchoolContact by lazy {
        arguments?.getParcelable<SchoolContact>(SCHOOL_CONTACT) ?: SchoolContact()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.swipe_refresh_list, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@AthleticDetailFragment.context)
            adapter = groupAdapter
            setSchoolTheme(getSchoolTheme())
        }

        // A pull runs the same rebuild as onResume.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            populateDetail()
        }

    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here refreshes the list again after returning from the dialer, the email app
        // or the browser.
        populateDetail()
    }

    /**
     * Clearing first keeps repeated calls from duplicating rows. The add order is the display
     * order: a contact with a phone and a link but a blank email shows five rows: title,
     * description, Call, Link to Resource, disclaimer.
     */
    private fun populateDetail(): Job = launch {
        groupAdapter.clear()

        schoolContact.let { contact ->

            //Add header
            groupAdapter.add(ContactTitleCardItem(requireContext(), contact))

            // The description row is added without a blank check, unlike the buttons.
            groupAdapter.add(PlainTextItem(contact.description))

            if(!contact.phone.isEmptyOrBlank()) {
                groupAdapter.add(ButtonItem("Call", View.OnClickListener {
                    logAction("support_contact_call", contact.name)
                    makeCall(contact.phone)
                }))
            }

            if(!contact.email.isEmptyOrBlank()) {
                groupAdapter.add(ButtonItem("Email", View.OnClickListener {
                    logAction("support_contact_email", contact.name)
                    sendEmail(contact.email)
                }))
            }

            // Unlike Call and Email, this button logs no event.
            if(!contact.appointment_link.isEmptyOrBlank()) {
                groupAdapter.add(ButtonItem("Link to Resource", View.OnClickListener {
                    launchUrl(contact.appointment_link)
                }))
            }

            groupAdapter.add(PlainTextItem(getString(R.string.athletic_support_disclamer)))
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    /**
     * Each log bundle has action=support_contacts plus one extra key named by the action, holding
     * the contact name; for example, support_contact_call maps to the name.
     */
    private fun logAction(action: String, info: String): Job = launch {
        Event.log(requireContext(), Bundle().apply {
            putString("action", "support_contacts")
            putString(action, info)
        })
    }

    private fun makeCall(phone: String) {

        // The dialer needs no permission, so it opens whether or not CALL_PHONE is granted.
        Log.d(TAG, "Attempting Call")

        try {

            // normalizeNumber removes formatting characters, so "(555) 123-4567" becomes
            // "5551234567".
            val number = PhoneNumberUtils.normalizeNumber(phone)
            Log.i(TAG, "clickToCall:normalize $number")
            // If no app handles ACTION_DIAL, the exception is caught below and the user sees
            // "Phone Number Invalid".
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

        } catch (e: Exception) {
            Log.e(TAG, "onClickToCallClicked($phone): Failed", e)
            Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recycler), "Phone Number Invalid", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Message view that will be displayed upon request permissions result call
     *
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // Other request codes are ignored. An empty grantResults array, as when the request is
        // cancelled, counts as denied.
        if(requestCode == CWP_PERM_REQUEST_CALL_PHONE) {
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recycler), "Permissions Granted Try Click to Call Again!", Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(requireView().findViewById<RecyclerView>(R.id.recycler), "Permission Denied, Click to Call Functionality Will Not Work Correctly", Snackbar.LENGTH_SHORT).show()
            }
        }

    }


    private fun sendEmail(addr: String) {
        try {
            // Builds a send intent with type message/rfc822 and shows it through a chooser.
            // Failures are only logged, and the user sees nothing.
            ShareCompat.IntentBuilder.from(requireActivity())
                    .setType("message/rfc822")
                    .addEmailTo(addr)
                    .setChooserTitle("Send Email With")
                    .startChooser()
        } catch (e: Exception) {
            Log.e(TAG, "sendEmail:$addr  failed", e)
        }
    }


    private fun launchUrl(url: String) {
        try {
            // Uri.parse accepts any string, so a link no app can open fails here with an exception
            // that is logged and swallowed.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Log.e(TAG, "LaunchUrl: $url failed", e)
        }
    }


    companion object {
        const val TAG = "AthleticDetailFragment"

        private const val SCHOOL_CONTACT = "school_contact"
        /**
         * The request code that onRequestPermissionsResult matches.
         */
        private const val CWP_PERM_REQUEST_CALL_PHONE = 4919

        /**
         * Bundle(1) is sized for the single entry, stored under the same key the lazy
         * schoolContact reads.
         */
        fun newInstance(contact: SchoolContact): AthleticDetailFragment = AthleticDetailFragment().apply {
            arguments = Bundle(1).also {
                it.putParcelable(SCHOOL_CONTACT, contact)
            }
        }
    }


}
