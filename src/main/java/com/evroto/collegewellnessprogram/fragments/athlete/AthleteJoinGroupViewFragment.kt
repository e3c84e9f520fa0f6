/*
 * Shows a group invitation to an athlete and lets them accept or reject it, with an optional
 * message. onCreateView creates the view model and binding, starts loading the group named by the
 * groupId navigation argument, wires both buttons and applies the school theme. Each group value
 * the view model emits fills in the name, description, logo and admin name. Accept and reject send
 * groupId, invitationId and the typed message to the view model from an IO coroutine, then switch
 * back to Main to leave the screen with navigateUp.
 */
package com.evroto.collegewellnessprogram.fragments.athlete

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewInvitationBinding
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.evroto.collegewellnessprogram.viewmodels.athleteview.AthleteViewInvitationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AthleteJoinGroupViewFragment : Fragment() {
    lateinit var binding: FragmentAthleteViewInvitationBinding
    lateinit var viewModel: AthleteViewInvitationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this)[AthleteViewInvitationViewModel::class.java]
        binding = FragmentAthleteViewInvitationBinding.inflate(inflater, container, false)
        // Ties LiveData bindings in the layout to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.athleteMessageTxt.setHint(R.string.optionally_you_can_write_a_message_that_goes_with_your_decision)
        // These calls must follow inflation, because each one writes to or listens on views in
        // binding.
        fetchGroup()
        initListeners()
        initTheme()
        return binding.root
    }

    private fun initTheme() {
        setSchoolThemeForItem(this,schoolTheme,binding.acceptInvitationButton)
        setSchoolThemeForItem(this,schoolTheme,binding.AthleteViewInvitationTil)
        setSchoolThemeForItem(this,schoolTheme,binding.groupLogo)
    }

    private fun fetchGroup() {
        CoroutineScope(Dispatchers.Main).launch {
            val groupId = AthleteJoinGroupViewFragmentArgs.fromBundle(requireArguments()).groupId
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each
            // emission runs both the view fill and the admin lookup again.
            viewModel.fetchGroup(groupId).observe(viewLifecycleOwner, Observer {
                initView(it)
                initAdminDisplayName(it)
            })
        }
    }

    private fun initAdminDisplayName(group: Group) {
        CoroutineScope(Dispatchers.IO).launch {
            // The first callback receives the admin's display text; the second hides both the
            // label and the value, so no empty admin row is left.
            viewModel.getAdminName(group, {
                binding.adminIsTxt.text = it
            }, {
                binding.adminIsTxt.visibility = View.INVISIBLE
                binding.adminIsLbl.visibility = View.INVISIBLE
            })

        }

    }

    private fun initView(group: Group) {
        binding.groupNameLbl.text = group.name
        binding.groupDescriptionLbl.text = group.description
        try {
            // The storage path is first turned into a download URL. The outer try only covers
            // errors raised while building this request; an asynchronous failure goes to the
            // failure listener, which falls back to admin_icon.
            fireStorage.reference.child(group.imagePath).downloadUrl.addOnSuccessListener {
                Glide.with(binding.groupLogo).load(it).placeholder(R.drawable.admin_icon)
                    .into(binding.groupLogo)
            }.addOnFailureListener {
                try {
                    binding.groupLogo.setImageResource(R.drawable.admin_icon)
                } catch (e: Exception) {
                    Log.i("initView()", "Exception: ${e.message}")

                }
            }
        } catch (e: Exception) {
            Log.i("initView()", "Exception: ${e.message}")

        }
    }

    private fun initListeners() {
        // Both arguments are read once here and captured by both click listeners.
        val groupId = AthleteJoinGroupViewFragmentArgs.fromBundle(requireArguments()).groupId
        val invitationId = AthleteJoinGroupViewFragmentArgs.fromBundle(requireArguments()).invitationId
        binding.acceptInvitationButton.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.finalizeAcceptance(groupId, invitationId,
                    binding.athleteMessageTxt.text.toString(),{
                    CoroutineScope(Dispatchers.Main).launch {
                        // The user may have left this screen while the request ran.
                        if (!isAdded) return@launch
                        // Navigation waits until the dialog's callback runs, and is skipped if the
                        // fragment has detached by then.
                        DialogUtil.showInformationDialog(requireContext(),DialogForAction.SUCCESS_JOINED_GROUP) {
                            if (isAdded) {
                                NavHostFragment.findNavController(this@AthleteJoinGroupViewFragment).navigateUp()
                            }
                        }
                    }
                })
            }
        }

        binding.rejectBtn.setOnClickListener {
            // Reject asks for confirmation first; the "no" handler is empty, so declining leaves
            // the screen as it is.
            DialogUtil.showYesNoDialog(requireContext(),DialogForAction.REJECT_INVITATION,{
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.finalizeReject(groupId, invitationId,
                        binding.athleteMessageTxt.text.toString(),{
                            // Unlike accept, a successful reject shows no dialog and goes straight
                            // back, but only if the fragment is still attached.
                            CoroutineScope(Dispatchers.Main).launch {
                                if (isAdded) {
                                    NavHostFragment.findNavController(this@AthleteJoinGroupViewFragment).navigateUp()
                                }
                            }
                        })
                }
            },{

            })

        }

    }

}
