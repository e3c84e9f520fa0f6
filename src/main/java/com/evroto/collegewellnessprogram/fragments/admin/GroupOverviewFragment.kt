/*
 * Shows the admin overview of one group: a header with the name, member count, creation date and
 * logo, and three swipeable tabs for the group's notifications, members and invitations, all keyed
 * by the groupId from the navigation arguments. onCreateView creates the view model and the
 * binding, then fills the tabs, the theme and the header, each of which needs the binding. The
 * options menu leads to editing the group, deleting it after a confirmation, or inviting an
 * athlete. An invitation runs as a chain: the email is checked against EMAIL_ADDRESS_PATTERN, the
 * view model makes a code of length INVITATION_CODE_LENGTH, the Invitation is stored, and only on
 * success does the fragment show a snackbar and open an email chooser. Slow work is launched on IO
 * coroutines, and UI changes move back to the main thread.
 */
package com.evroto.collegewellnessprogram.fragments.admin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.FragmentGroupOverviewBinding
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.epochToDisplayDate
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passed as the length argument to the view model's generateInvitationCode for every invitation
 * this screen creates.
 */
const val INVITATION_CODE_LENGTH = 8

//word characters, dashes, apostrophes and dots before the @, then a domain
val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
    "[\\w-']+(\\.[\\w-']+)*@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,10}"

)

class GroupOverviewFragment : Fragment() {
    private lateinit var binding: FragmentGroupOverviewBinding
    internal lateinit var viewModel: GroupOverViewViewModel
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, so the edit, delete and invite actions would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Scoped to this fragment. The notifications page creates its own instance on itself, so
        // the two do not share one view model.
        viewModel = ViewModelProvider(this).get(GroupOverViewViewModel::class.java)
        binding = FragmentGroupOverviewBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // All three reach into binding, so they must run after it is inflated. initView also uses
        // viewLifecycleOwner, which ties the pages to this view's lifecycle.
        initView()
        initTheme()
        initGroupHeader()
        return binding.root
    }

    private fun initTheme() {
        val schoolTheme = getSchoolTheme()
        setSchoolThemeForItem(this, schoolTheme, binding.tabLayout)
        setSchoolThemeForItem(this, schoolTheme, binding.groupLogo)
        setSchoolThemeForItem(this, schoolTheme, binding.groupLogo)
    }

    private fun initGroupHeader() {
        val groupId = GroupOverviewFragmentArgs.fromBundle(requireArguments()).groupId
        // A null group leaves the header unchanged. A missing membersRef list shows 0 members
        // instead of a count.
        viewModel.getGroup(groupId).observe(viewLifecycleOwner) { group ->
            group?.apply {
                binding.groupName.text = group.name
                binding.membersInGroupTxt.text = if(group.membersRef != null)
                    group.membersRef?.size.toString() else "0"
                // created.seconds is passed as epoch seconds and shown as a dd/MM/yyyy date.
                binding.sinceTxt.text = group.created.seconds.epochToDisplayDate()
                try {
                    // downloadUrl resolves asynchronously. On success Glide loads the image with
                    // the admin icon as a placeholder; on failure the admin icon is set directly.
                    // The outer try covers only building the request.
                    fireStorage.reference.child(group.imagePath).downloadUrl
                        .addOnSuccessListener { uri ->
                            Glide.with(binding.groupLogo)
                                .load(uri)
                                .placeholder(R.drawable.admin_icon)
                                .into(binding.groupLogo)
                        }.addOnFailureListener {
                            // Errors from setting the fallback image are logged and go no further.
                            try {
                                binding.groupLogo.setImageResource(R.drawable.admin_icon)
                            }catch (e: Exception){
                                Log.i("initGroupHeader():", "Exception: ${e.message}")
                            }
                        }
                } catch (e:Exception){
                    Log.i("initGroupHeader():", "Exception: ${e.message}")
                }
            }
        }
    }

    private fun initView() {
        val groupId = GroupOverviewFragmentArgs.fromBundle(requireArguments()).groupId
        // The pages are this fragment's children and follow its view's lifecycle, so they do not
        // outlive the view and are restored with this fragment.
        viewPagerAdapter = ViewPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        // The order of the addFragment calls fixes the tab positions: 0 is Notifications, 1 is
        // Members and 2 is Invitations. Each page receives the group id through its constructor.
        viewPagerAdapter.addFragment(
            GroupNotificationsListFragment(groupId),
            "Notifications"
        )
        viewPagerAdapter.addFragment(
            AthleteListFragment(groupId),
            "Members"
        )
        viewPagerAdapter.addFragment(
            InvitationsFragment(groupId),
            "Invitations"
        )
        binding.apply {
            viewPager.adapter = viewPagerAdapter
            // A limit of 1 keeps one page on each side of the current one created, so with Members
            // selected both of the other pages stay alive.
            viewPager.offscreenPageLimit = 1
        }
        // Titles are looked up in listOfTitles by position. They line up with the fragments only
        // because addFragment appends to both lists together.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewPagerAdapter.listOfTitles[position]
        }.attach()
        // This loop runs after attach because the tabs exist only once the mediator has attached
        // and created them from the adapter.
        for(i in 0 until binding.tabLayout.tabCount) {
            val tv = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null) as TextView
            binding.tabLayout.getTabAt(i)?.customView = tv
        }
        // Launching on Dispatchers.Main queues the change on the main thread instead of running it
        // inside onCreateView, so the screen opens on the Members tab once setup is done.
        CoroutineScope(Dispatchers.Main).launch {
            binding.viewPager.currentItem = 1
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i("AdminMainFragment", "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_group_overview, menu)
        // Each menu title is replaced with a span that colours the whole text black, from index 0
        // to its length.
        for(i in 0 until menu.size()) {
            val mi: MenuItem = menu.getItem(i)
            val spanString = SpannableString(menu.getItem(i).title.toString())
            spanString.setSpan(ForegroundColorSpan(Color.BLACK), 0, spanString.length, 0)
            mi.title = spanString
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val groupId = GroupOverviewFragmentArgs.fromBundle(requireArguments()).groupId
        when(item.itemId) {
            R.id.editGroupBtn -> {
                // Opens the edit screen for the same group id through the generated navigation
                // action.
                GroupOverviewFragmentDirections.actionGroupOverviewToEditGroupFragment(
                    groupId
                ).also { action ->
                    NavHostFragment.findNavController(this).navigate(action)
                }
            }
            R.id.deleteGroupBtn -> {
                // On confirm, the deletion starts from an IO coroutine. Cancelling does nothing.
                DialogUtil.showYesNoDialogWithEditText(
                    requireContext(),
                    DialogForAction.REMOVE_GROUP,
                    { message ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // Shows the error text in a snackbar on this fragment's view.
                            // requireView throws if the view is gone by the time this runs.
                            fun onFailure(error: String){
                                Snackbar.make(requireView(),
                                    error, Snackbar.LENGTH_SHORT).show()
                            }
                            fun onSuccess() {
                                // Navigation runs on the main thread and only while the fragment
                                // is still added, so a reply that arrives after the admin has left
                                // the screen does nothing.
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (isAdded){
                                        Navigation.findNavController(requireView()).navigateUp()
                                    }
                                }
                            }
                            // The message typed into the dialog is handed to removeGroup together
                            // with both callbacks.
                            viewModel.removeGroup(groupId, message, ::onFailure, ::onSuccess)
                        }
                    },
                    {
                        // Do nothing on Cancel clicked
                    }
                )
            }
            R.id.inviteAthleteBtn -> {
                // The group name shown in the dialog comes from the header text, so it is whatever
                // initGroupHeader last wrote there.
                DialogUtil.inviteAthleteDialog(
                    requireContext(),
                    DialogForAction.SEND_INVITATION,
                    binding.groupName.text.toString(),
                    { email -> // Send invitation
                        sendInvitation(email)
                    },
                    { // Cancel sending invitation
                    }
                )
                return true
            }
        }
        return false
    }

    // Valid addresses go on to code generation. Invalid ones get an information dialog, and no
    // code is requested.
    private fun sendInvitation(email: String) {
        fun onValid(email: String) {
            generateInvitationCode(INVITATION_CODE_LENGTH, email)
        }
        fun onInvalid() {
            DialogUtil.showInformationDialog(
                requireContext(),
                DialogForAction.VALIDATE_ATHLETE_EMAIL,
                { /*Do nothing*/ })
        }
        validateEmailAddress(email, ::onValid, ::onInvalid)
    }

    // The work runs in two nested IO coroutines. The outer one asks the view model for a code. The
    // inner one, started from the code callback, pairs that code with the email in an Invitation
    // and stores it under the group id. A failed store shows nothing and sends no email.
    private fun generateInvitationCode(length: Int, email: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val groupId = GroupOverviewFragmentArgs.fromBundle(requireArguments()).groupId
            viewModel.generateInvitationCode(
                groupId,
                length,
                { invitationCode ->
                    CoroutineScope(Dispatchers.IO).launch {
                        val invitation = Invitation(code = invitationCode, email = email)
                        fun onFailure(message: String) {
                            // Failure is ignored.
                        }
                        fun onSuccess() {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The user may have left this screen while the invitation was stored.
                                if (view == null) return@launch
                                Snackbar.make(
                                    requireContext(),
                                    requireView(),
                                    getString(R.string.invitation_was_sent_successfully),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                                // The email is offered only after the store has reported success,
                                // and it carries the same code that was saved.
                                sendEmail(invitation.code, email)
                            }
                        }
                        viewModel.createInvitation(invitation, groupId, ::onSuccess, ::onFailure)
                    }
                }
            )
        }
    }

    private fun validateEmailAddress(
        email: String,
        onValid: (email: String) -> Unit,
        onInvalid: () -> Unit
    ) {
        val emailValid = EMAIL_ADDRESS_PATTERN.matcher(email).matches()
        if (emailValid) {
            onValid(email)
        } else if (!emailValid) {
            onInvalid()
        }
    }

    internal fun sendEmail(code: String, email: String) {
        // A chooser lets the user pick the sending app. The address goes into EXTRA_EMAIL as a
        // one-element array, and the body is the email_body string, a blank line, then a sentence
        // that carries the code.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
        emailIntent.putExtra(Intent.EXTRA_TEXT, "${getString(R.string.email_body)}\n\n" +
                "Use this invitation code: $code to join group")
        try {
            startActivity(Intent.createChooser(
                emailIntent, getString(R.string.send_email)))
        }
        // If user's device does not have email client
        catch (e: ActivityNotFoundException) {
            // No app could take the intent, so only a short toast is shown and nothing is sent.
            Toast.makeText(requireContext(),
                getString(R.string.no_email_client),
                Toast.LENGTH_SHORT).show()
        }
    }

    // Adapter holding the fragments of the viewpager together with their tab titles.
    class ViewPagerAdapter(fragmentManager: FragmentManager,
        lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {
        /*To contain the fragments shown in the viewpager.*/
        var listOfFragments = mutableListOf<Fragment>()
        /*To contain the title of each fragment which will be at the top of the viewpager.*/
        var listOfTitles = mutableListOf<String>()

        /**
         * Appends the page and its title at the same index. The two lists stay aligned only while
         * they grow through this method alone.
         */
        fun addFragment(
            fragment: Fragment,
            title: String){
            listOfFragments.add(fragment)
            listOfTitles.add(title)
        }
        override fun getItemCount(): Int {
            return listOfFragments.size
        }
        /**
         * Returns the instance stored at that position rather than building a new fragment on each
         * call.
         */
        override fun createFragment(position: Int): Fragment {
            return listOfFragments[position]
        }
    }
}
