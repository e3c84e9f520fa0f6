/*
 * Lets an admin invite an athlete to a group by email. A click on the invite button checks the
 * typed address against EMAIL_ADDRESS_PATTERN. A valid address leads to a chain of callbacks: the
 * view model generates a code for the group named in the navigation arguments, then stores an
 * Invitation with that code and the address. When that succeeds, the fragment hops to the main
 * thread, opens an email chooser carrying the code and leaves the screen. binding and viewModel
 * are set in onCreateView, before any listener can fire.
 */
package com.evroto.collegewellnessprogram.fragments.admin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.FragmentInviteAthelteBinding
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel
import java.util.regex.Matcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InviteAthleteFragment : Fragment() {
    lateinit var binding: FragmentInviteAthelteBinding
    lateinit var viewModel: GroupOverViewViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to this fragment rather than to its
        // activity.
        viewModel = ViewModelProvider(this)[GroupOverViewViewModel::class.java]
        binding = FragmentInviteAthelteBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        initListeners()
        return binding.root
    }

    private fun initListeners() {
        binding.inviteBtn.setOnClickListener { sendInvitation() }
        binding.cancelBtn.setOnClickListener {
            // The isAdded check keeps requireActivity() from throwing if the fragment is already
            // detached.
            if (isAdded) requireActivity().onBackPressed()
        }
    }

    private fun sendInvitation() {

        // The address is read once, at click time. If it is invalid, an information dialog for
        // VALIDATE_ATHLETE_EMAIL is shown with an empty dismiss action.
        validateEmailAddress(binding.emailTxt.text.toString(),
            { email: String ->
                generateInvitationCode(INVITATION_CODE_LENGTH, email)
            },
            {
                DialogUtil.showInformationDialog(
                    requireContext(),
                    DialogForAction.VALIDATE_ATHLETE_EMAIL
                ) {}
            })
    }

    private fun validateEmailAddress(
        email: String,
        onValid: ((email: String) -> Unit),
        onInvalid: (() -> Unit)
    ) {
        // matches() needs the whole string to fit the pattern, so a valid address with extra text
        // around it is rejected.
        val matcher: Matcher = EMAIL_ADDRESS_PATTERN.matcher(email)
        val isEmailAddressValid: Boolean = matcher.matches()
        // Exactly one of the two callbacks runs for each call.
        if (isEmailAddressValid) {
            onValid.invoke(email)
        } else if (!isEmailAddressValid) {
            onInvalid.invoke()
        }

    }

    private fun generateInvitationCode(length: Int, email: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // requireArguments() throws if the fragment was opened without arguments, so
            // navigation must always supply groupId.
            val groupId = InviteAthleteFragmentArgs.fromBundle(requireArguments()).groupId
            // The callback receives the generated code as it. The invitation is created only after
            // the code exists, so the stored code and the emailed code are the same value.
            viewModel.generateInvitationCode(groupId, length, {
                CoroutineScope(Dispatchers.IO).launch {
                    val invitation = Invitation(code = it, email = email)
                    viewModel.createInvitation(invitation , groupId , {
                        // The last steps run on Main because starting an activity and closing the
                        // screen touch the UI.
                        CoroutineScope(Dispatchers.Main).launch {
                            // The fragment may have been detached while the calls ran, and
                            // getString, startActivity and requireActivity() throw once it is no
                            // longer added.
                            if (!isAdded) return@launch
                            sendEmail(invitation.code, email)
                            requireActivity().onBackPressed()
                        }
                    } , {}

                    )


                }
            })
        }


    }
    /**
     * Fills in the recipient, subject and a body that ends with the invitation code. The user then
     * picks a mail app from a chooser.
     */
    fun sendEmail(code: String?, email: String) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.email_body) + "\n\n" + "Use this invitation code: $code to join group"
        )
        // If no app can handle the intent, a short toast is shown instead of crashing.
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.no_email_client), Toast.LENGTH_SHORT)
                .show()
        }
    }

}
