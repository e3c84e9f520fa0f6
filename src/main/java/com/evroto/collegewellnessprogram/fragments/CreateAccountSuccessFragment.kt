/*
 * Shows a confirmation screen for a newly created account, displaying the email from newInstance
 * and passing the continue tap to the host activity. The host must implement
 * CreateAccountSuccessListener, which onAttach checks; the listener is held only between onAttach
 * and onDetach. onCreateView must set up the data binding before onViewCreated writes the email
 * into it.
 */
package com.evroto.collegewellnessprogram.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.CreateAccountSuccessBinding
import com.evroto.collegewellnessprogram.util.educationalPopUp

class CreateAccountSuccessFragment : Fragment() {
    /**
     * Read from arguments on first use; a missing bundle or key gives an empty string rather than
     * null.
     */
    private val email: String by lazy { arguments?.getString(EMAIL) ?: "" }

    private var listener: CreateAccountSuccessListener? = null
    private lateinit var createAccountSuccessBinding: CreateAccountSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        createAccountSuccessBinding = DataBindingUtil.inflate(inflater, R.layout.create_account_success, container, false)
        return createAccountSuccessBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createAccountSuccessBinding.setEmail(email)
        requireView().findViewById<MaterialButton>(R.id.buttonContinue).apply {
            setOnClickListener {
                listener?.onAccountSuccessContinue()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first display, so coming back to this screen triggers
        // it again.
        educationalPopUp(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here means a host without the callback crashes when attached, instead of the
        // button quietly doing nothing.
        if (context is CreateAccountSuccessListener) listener = context else throw RuntimeException("$context must implement Listener")
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, a click is a no-op through the safe call on the listener.
        listener = null
    }

    interface CreateAccountSuccessListener {
        fun onAccountSuccessContinue()
    }

    companion object {
        private const val EMAIL = "email"
        const val TAG = "CreateActSuccessFrg"
        fun newInstance(email: String) = CreateAccountSuccessFragment().also { it.arguments = bundleOf(EMAIL to email) }
    }
}
