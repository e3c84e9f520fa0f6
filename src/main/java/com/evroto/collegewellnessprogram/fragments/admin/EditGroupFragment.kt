/*
 * Lets an admin edit a group's name, description and icon. onCreateView reads the group id from
 * the navigation arguments, themes the views, observes the group through GroupOverViewViewModel
 * and fills the form, keeping the group in currentGroup. The edit button validates the name, shows
 * a blocking progress dialog, and passes the groupImg view to updateGroupIcon. Only after that
 * call succeeds does it save a copy of the group with the new fields. Picking an image replaces
 * the picture shown in groupImg.
 */
package com.evroto.collegewellnessprogram.fragments.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.FragmentEditGroupBinding
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.getImageFileName
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditGroupFragment : Fragment() {
    lateinit var binding: FragmentEditGroupBinding
    /**
     * Stays null until the observer delivers a non-null group; until then the edit button does
     * nothing past name validation.
     */
    var currentGroup: Group? = null
    lateinit var viewModel: GroupOverViewViewModel
    /**
     * Built lazily so requireContext runs only on first show, after the fragment is attached;
     * non-cancelable so the user cannot dismiss it while the update runs.
     */
    private val dialog: MaterialDialog by lazy {
        MaterialDialog.Builder(requireContext())
            .title(getString(R.string.updating_group))
            .progress(true, 0).progressIndeterminateStyle(true)
            .cancelable(false).build()
    }





    /**
     * Dismissing here and in onPause keeps the progress dialog from outliving the visible screen;
     * the coroutines started by the edit button are not tied to the lifecycle and keep running.
     */
    override fun onStop() {
        super.onStop()
        dialog.dismiss()
    }

    override fun onPause() {
        super.onPause()
        dialog.dismiss()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws if the fragment was opened without arguments, so a group id must
        // always be supplied.
        val args = EditGroupFragmentArgs.fromBundle(requireArguments())
        viewModel = ViewModelProvider(this).get(GroupOverViewViewModel::class.java)
        binding = FragmentEditGroupBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Theming and listeners need binding, so these calls must stay after inflate.
        initTheme()
        fetchData(args.groupId)
        initListeners()
        return binding.root
    }



    fun fetchData(groupId: String) {
        // Tied to the view lifecycle so emissions stop once the view is destroyed; every non-null
        // emission calls initView again, replacing whatever the user has typed.
        viewModel.getGroup(groupId).observe(viewLifecycleOwner){group->
            if(group!=null){
                initView(group)
                currentGroup=group
            }

        }
    }
    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the result
     * API requires; a cancelled pick leaves the current image untouched.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                binding.groupImg.setTag("")
                Glide.with(binding.groupImg)
                    .load(intent?.data)
                    .into(binding.groupImg)
            }
        }
    /**
     * When getSchoolTheme returns null, every view keeps its layout styling.
     */
    private fun initTheme(){
        val theme = getSchoolTheme()
        if (theme != null) {
            setSchoolThemeForItem(
                this,
                theme,
                binding.groupImg
            )
            setSchoolThemeForItem(
                this,
                theme,
                binding.uploadGroupIcon
            )
            setSchoolThemeForItem(
                this,
                theme,
                binding.editBtn
            )
            setSchoolThemeForItem(
                this,
                theme,
                binding.groupDescriptionLbl
            )
            setSchoolThemeForItem(
                this,
                theme,
                binding.groupNameLbl
            )
        }
    }
    private fun initView(group: Group) {
        binding.groupNameTxt.setText(group.name)
        binding.groupDescriptionTxt.setText(group.description)

        // An empty path skips the download, leaving the layout's default image; a failed URL
        // lookup falls back to admin_icon.
        if (group.imagePath.isNotEmpty()) {
            fireStorage.reference.child(group.imagePath).downloadUrl
                .addOnSuccessListener { groupUri ->
                    Glide.with(binding.groupImg)
                        .load(groupUri)
                        .placeholder(R.drawable.admin_icon)
                        .into(binding.groupImg)
                }
                .addOnFailureListener {
                    binding.groupImg.setImageResource(R.drawable.admin_icon)
                }
        }
    }
    private fun initListeners() {
        binding.uploadGroupIcon.setOnClickListener {
            uploadGroupImage()
        }

        binding.cancelBtn.setOnClickListener {
            // Cancel reuses back navigation, discarding edits without saving.
            requireActivity().onBackPressed()
        }

        binding.editBtn.setOnClickListener {
            // The name is read at click time; blank names stop here with a message.
            validateGroupName(binding.groupNameTxt.text.toString()) {
                currentGroup?.let { group ->
                    dialog.show()
                    // A group with a blank imagePath gets a fresh path such as "admin_groups/"
                    // plus the generated file name. A group that already has a path reuses it, so
                    // the upload and the saved group refer to the same location.
                    val imgString = if (group.imagePath.isEmptyOrBlank()) "admin_groups/${getImageFileName()}" else group.imagePath

                    // Create the updated group object
                    val updatedGroup = group.copy(
                        name = binding.groupNameTxt.text.toString(),
                        description = binding.groupDescriptionTxt.text.toString(),
                        imagePath = imgString  // Save the image path string
                    )
                    // The upload runs first and updateGroup is called only from its onSuccess, so
                    // a failed upload leaves the stored group unchanged.
                    CoroutineScope(Dispatchers.IO).launch {
                        // upload the image -  with the image path string
                        viewModel.updateGroupIcon(
                            binding.groupImg,
                            imagePath = imgString, // Use the same image path for the upload
                            onSuccess = {
                                // After image upload is successful, update group with image path
                                CoroutineScope(Dispatchers.IO).launch {
                                    // updatedGroup was built before the upload, so later typing
                                    // does not change what is saved.
                                    viewModel.updateGroup(
                                        updatedGroup,
                                        onSuccess = {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                dialog.dismiss()
                                                DialogUtil.showInformationDialog(
                                                    requireContext(),
                                                    DialogForAction.GROUP_EDIT_SUCCESS) {
                                                    // The fragment may have been detached while the
                                                    // information dialog was open; navigating back then
                                                    // would throw.
                                                    if (isAdded) {
                                                        requireActivity().onBackPressed()
                                                    }
                                                }
                                            }
                                        },
                                        onFailure = { errorMsg ->
                                            dialog.dismiss()
                                            Snackbar.make(requireView(), errorMsg, Snackbar.LENGTH_SHORT).show()
                                        }
                                    )
                                }
                            },
                            onFailure = { errorMsg ->
                                dialog.dismiss()
                                Snackbar.make(requireView(), errorMsg, Snackbar.LENGTH_SHORT).show()
                            }
                        )
                    }
                }
            }
        }
    }
    private fun uploadGroupImage() {
        // ACTION_PICK with an image MIME type lets a gallery app return the chosen item's Uri in
        // the result data.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startForResult.launch(intent)
    }
    /**
     * Calls onSuccess only for a name that is neither empty nor blank; otherwise it shows a
     * snackbar and returns.
     */
    private fun validateGroupName(groupName: String, onSuccess: () -> Unit) {
        if (groupName.isEmptyOrBlank()) {
            Snackbar.make(requireView(), getString(R.string.group_name_empty_message), Snackbar.LENGTH_SHORT).show()
            return
        }
        onSuccess()
    }
}
