/*
 * Lets an admin enter a group's name and description, optionally pick a gallery image, and create
 * the group through AdminViewModel. onCreateView builds the view model and the binding before
 * wiring the listeners, so every click handler finds both set. A picked image is loaded into
 * groupImg with Glide, and groupImg itself is what createGroup receives. Creation runs on the IO
 * dispatcher. Its success and error callbacks switch to the main dispatcher, either to show a
 * confirmation dialog that then leaves the screen or to show a snackbar with the error.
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
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.FragmentGroupCreationBinding
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.viewmodels.AdminViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Creates a group from a name, a description and an optional picked image.
 */
class GroupCreationFragment : Fragment() {
    lateinit var binding: FragmentGroupCreationBinding
    lateinit var viewModel: AdminViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so this screen gets its own AdminViewModel instance.
        viewModel = ViewModelProvider(this).get(AdminViewModel::class.java)
        binding = FragmentGroupCreationBinding.inflate(inflater, container, false)
        // LiveData that the layout binds is observed only while the fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Must run after binding is assigned: initListeners reads the lateinit binding and would
        // throw if it were not yet set.
        initListeners()
        return binding.root
    }

    /**
     * An empty tag marks a picked image, so the repo uploads it. Without a pick the tag stays null
     * and the group is created without an image.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                binding.groupImg.setTag("")
                // The tag is set before the load starts, so the pick counts even if the image
                // fails to load. A null intent or URI still reaches Glide as a null source.
                Glide.with(binding.groupImg)
                    .load(intent?.data)
                    .into(binding.groupImg)
            }
        }

    private fun initListeners() {
        binding.uploadGroupIcon.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            // Limits the picker to images. Its answer arrives in startForResult, which accepts
            // only RESULT_OK.
            intent.type = "image/*"
            startForResult.launch(intent)
        }

        binding.cancelBtn.setOnClickListener {
            // Leaves the form the way the back button would; nothing entered is kept.
            requireActivity().onBackPressed()
        }

        binding.createBtn.setOnClickListener {
            val name = binding.groupNameTxt.text.toString()
            val description = binding.groupDescriptionTxt.text.toString()
            // A name rejected by isEmptyOrBlank stops here with a snackbar and nothing is written.
            // The description may be empty.
            if (name.isEmptyOrBlank()) {
                Snackbar.make(requireView(), getString(R.string.group_name_empty_message), Snackbar.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The work runs off the main thread. Both callbacks below relaunch on Dispatchers.Main
            // because the dialog and the snackbar must be shown there.
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.createGroup(binding.groupImg, name, description, {
                    CoroutineScope(Dispatchers.Main).launch {
                        DialogUtil.showInformationDialog(requireContext(), DialogForAction.GROUP_CREATED) {
                            // The dialog can be closed after the fragment has been removed. Going
                            // back only while it is still added keeps requireActivity from
                            // throwing.
                            if (isAdded) {
                                requireActivity().onBackPressed()
                            }
                        }
                    }
                }, { errorMsg ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // The repository's error text is shown as it is.
                        Snackbar.make(requireView(), errorMsg, Snackbar.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }
}
