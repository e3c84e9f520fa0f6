/*
 * Shows a group's name, description, logo and admin name, and lets an athlete confirm leaving that
 * group with an optional message. onCreateView creates the view model and binding, applies the
 * school theme, starts loading the group, then wires the leave button. Both the load and the leave
 * read the group id from this fragment's navigation arguments. The group arrives as LiveData
 * observed with the view lifecycle, and each emission fills the views and asks the view model for
 * the admin name.
 */
package com.evroto.collegewellnessprogram.fragments.athlete

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewGroupsBinding
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.evroto.collegewellnessprogram.viewmodels.athleteview.AthleteViewGroupViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AthleteLeaveGroupViewFragment : Fragment() {

    /**
     * Assigned first in onCreateView, before any helper here reads it, so the lateinit accesses in
     * the other methods find it set.
     */
    lateinit var viewModel: AthleteViewGroupViewModel
    lateinit var binding: FragmentAthleteViewGroupsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(AthleteViewGroupViewModel::class.java)
        // Setting lifecycleOwner to the view lifecycle keeps bound data from updating after the
        // view is destroyed.
        binding = FragmentAthleteViewGroupsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            reasonOfLeavingTxt.hint = getString(R.string.optionally_you_can_write_a_message_that_goes_with_your_decision)
        }
        // These calls must come after the binding is created, because each reads fields of
        // binding.
        initTheme()
        fetchGroup()
        initListeners()
        return binding.root
    }

    private fun initTheme() {
        val theme = schoolTheme
        setSchoolThemeForItem(this, theme, binding.leaveGroupBtn)
        setSchoolThemeForItem(this, theme, binding.groupLogo)
        setSchoolThemeForItem(this, theme, binding.reasonOfLeavingTI)
    }

    private fun initListeners() {
        binding.apply {
            leaveGroupBtn.setOnClickListener {
                // The first lambda performs the leave; the second only navigates back without
                // leaving the group.
                DialogUtil.showYesNoDialog(requireContext(),
                DialogForAction.LEAVE_GROUP, {
                    CoroutineScope(Dispatchers.IO).launch {
                        val groupID = AthleteLeaveGroupViewFragmentArgs.fromBundle(requireArguments()).groupId
                        // The text is read when the user confirms, so an untouched field is sent
                        // as is and the message stays optional.
                        val reason = reasonOfLeavingTxt.text.toString()
                        viewModel.finalizeGroupLeaving(groupID, reason) {
                            // Hops back to Main before showing the success dialog and navigating,
                            // since views and navigation must be touched there.
                            // Nothing is shown when the user has left this screen meanwhile.
                            CoroutineScope(Dispatchers.Main).launch { if (isAdded) DialogUtil.showInformationDialog(requireContext(), DialogForAction.SUCCESS_LEAVE_GROUP) {
                                NavHostFragment.findNavController(this@AthleteLeaveGroupViewFragment).navigateUp()
                            } }
                        }
                    }
                },{ NavHostFragment.findNavController(this@AthleteLeaveGroupViewFragment).navigateUp()})
            }
        }
    }

    private fun fetchGroup() {
        val groupID = AthleteLeaveGroupViewFragmentArgs
            .fromBundle(requireArguments()).groupId

        CoroutineScope(Dispatchers.Main).launch {
            val group = viewModel.fetchGroup(groupID)
            (group as MutableLiveData<Group?>).observe(viewLifecycleOwner) {
                initView(it!!)
                initAdminDisplayName(it)
            }
        }
    }

    private fun initAdminDisplayName(group: Group) {
        CoroutineScope(Dispatchers.IO).launch {
            // The first callback receives the admin name. The second hides both the label and the
            // text with INVISIBLE, which keeps their layout space.
            viewModel.getAdminName(group, {name -> binding.adminIsTxt.text = name}, {
                binding.adminIsLbl.visibility = View.INVISIBLE
                binding.adminIsTxt.visibility = View.INVISIBLE
            })
        }
    }

    private fun initView(group: Group) {
        binding.groupNameLbl.text = group.name
        binding.groupDescriptionLbl.text = group.description
        // Exceptions thrown while building the reference are only logged, leaving the logo
        // unchanged. A failed URL lookup instead falls back to admin_icon.
        try {
            fireStorage.reference.child(group.imagePath).downloadUrl.addOnSuccessListener {
                // Glide is tied to the logo view, so the load follows that view's lifecycle, and
                // admin_icon shows until the image arrives.
                Glide.with(binding.groupLogo)
                    .load(it)
                    .placeholder(R.drawable.admin_icon)
                    .into(binding.groupLogo)
            }.addOnFailureListener {
                binding.groupLogo.setImageResource(R.drawable.admin_icon)
            }
        } catch (e: Exception) {
            Log.i("initView()", "Exception: ${e.message}")
        }
    }


}
