/*
 * Lets an athlete type an invitation code and, if it checks out, opens the invitation screen for
 * that code's group. A tap hands the typed code to the view model's validity check. A valid code
 * goes to getInvitationForCode, whose success passes the invitation's group reference and id on to
 * getGroupForInvitation. Each lookup runs in a new coroutine on the IO dispatcher, and each
 * failure shows its own information dialog.
 */
package com.evroto.collegewellnessprogram.fragments.athlete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.firebase.firestore.DocumentReference
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewInvitationCodeBinding
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.SchoolTheme
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.evroto.collegewellnessprogram.viewmodels.athleteview.AthleteViewInvitationCodeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AthleteViewInvitationCodeFragment : Fragment() {
    lateinit var binding: FragmentAthleteViewInvitationCodeBinding
    private lateinit var viewmodel: AthleteViewInvitationCodeViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both viewmodel and binding must be assigned before initListeners and initTheme run,
        // since the listener and theme code read them.
        this.viewmodel = ViewModelProvider(this)[AthleteViewInvitationCodeViewModel::class.java]
        this.binding =
            FragmentAthleteViewInvitationCodeBinding.inflate(inflater, container, false)
        // Ties data-binding observers to the view's lifecycle, so they stop when the view is
        // destroyed, not when the fragment is.
        binding.lifecycleOwner = this.viewLifecycleOwner
        // init listeners
        this.initListeners()
        this.initTheme()
        return binding.root
    }

    private fun initTheme() {
        // The same theme, possibly null, is passed unchanged to both the search button and the
        // code input layout.
        val schoolTheme: SchoolTheme? = getSchoolTheme()
        this.setSchoolThemeForItem(schoolTheme, this.binding.searchInvitationCode)
        this.setSchoolThemeForItem(schoolTheme, this.binding.invitationCodeLayout)
    }

    private fun initListeners() {
        binding.searchInvitationCode.setOnClickListener {
            // The text is read at tap time, so each tap checks whatever the field holds then.
            val code = binding.invitationCodeTxt.text.toString()
            this.viewmodel.isProvidedCodeValid(code, {
                this.getInvitationForCode(it)
            }, {
                DialogUtil.showInformationDialog(
                    this.requireContext(),
                    DialogForAction.INVALID_INVITATION_CODE
                ) {}
            })
        }
    }

    fun getInvitationForCode(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // On success the invitation's adminGroupRef and id are forwarded; on failure the
            // code-not-found dialog is shown.
            this@AthleteViewInvitationCodeFragment.viewmodel.getInvitationForCode(code, {
                this@AthleteViewInvitationCodeFragment.getGroupForInvitation(it.adminGroupRef, it.id)
            }, {
                DialogUtil.showInformationDialog(
                    this@AthleteViewInvitationCodeFragment.requireContext(),
                    DialogForAction.INVITATION_CODE_NOT_EXIST
                ) {

                }
            })
        }
    }

    fun getGroupForInvitation(groupRef: DocumentReference? , invitationId: String) {
        // With a null group reference nothing happens: no dialog and no navigation.
        if (groupRef != null) {
            CoroutineScope(Dispatchers.IO).launch {
                this@AthleteViewInvitationCodeFragment.viewmodel.getGroup(groupRef, {
                    // Membership is found by comparing each member reference's document id with
                    // the signed-in uid. A null membersRef list or no signed-in user both yield
                    // null, which leads to navigation.
                    val userRefInGroup = it.membersRef?.firstOrNull { ref ->
                        ref.id == fireAuth.currentUser?.uid
                    }
                    if (userRefInGroup == null) {
                        // The field is emptied before navigating, and the group id and invitation
                        // id are passed to the invitation screen.
                        binding.invitationCodeTxt.setText("")
                        findNavController().navigate(
                            AthleteViewMainFragmentDirections.actionAthleteViewMainFragmentToAthleteViewInvitationFragment(
                                it.id,
                                invitationId
                            )
                        )
                    } else {
                        DialogUtil.showInformationDialog(
                            this@AthleteViewInvitationCodeFragment.requireContext(),
                            DialogForAction.ATHLETE_ALREADY_IN_THE_GROUP
                        ) {

                        }
                    }
                }, {
                    // Shown when the group lookup for a non-null reference fails.
                    DialogUtil.showInformationDialog(
                        this@AthleteViewInvitationCodeFragment.requireContext(),
                        DialogForAction.GROUP_NOT_EXIST
                    ) {

                    }
                })
            }

        }
    }
}
