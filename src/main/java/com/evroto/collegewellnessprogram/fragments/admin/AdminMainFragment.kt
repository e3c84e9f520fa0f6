/*
 * Shows the admin's groups in a list and handles adding, opening, removing and logging out. Groups
 * load on an IO coroutine, and the observable result is then watched on the main thread to refresh
 * the adapter and the "no data" label. Swiping a row left asks for confirmation plus a message
 * before the view model removes that group. Logout shows a blocking dialog, registers this
 * fragment as a Firebase auth listener and signs out. Once no user remains, it deletes the school
 * theme and asks the host activity, which must implement AdminLogoutListener, to restart.
 */
package com.evroto.collegewellnessprogram.fragments.admin

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.models.admin.GroupWrapper
import com.evroto.collegewellnessprogram.rcv.admin.adapter.AdminMainViewAdapter
import com.evroto.collegewellnessprogram.util.DialogForAction
import com.evroto.collegewellnessprogram.util.DialogUtil
import com.evroto.collegewellnessprogram.util.deleteSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.AdminViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class AdminMainFragment : Fragment(), CoroutineScope,
    FirebaseAuth.AuthStateListener {
    internal lateinit var viewModel: AdminViewModel
    internal var listener: AdminLogoutListener? = null
    lateinit var noDataLbl: TextView

    /**
     * Because the scope is the main dispatcher, the launch in onAuthStateChanged runs its body on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Lazy, so requireContext is only called when the dialog is first used, by which point the
     * fragment is attached. It is not cancelable, so the user cannot dismiss it while sign-out is
     * pending.
     */
    internal val logoutDialog by lazy {
        MaterialDialog.Builder(requireContext())
            .title("Logging Out")
            .progress(true, 0)
            .progressIndeterminateStyle(true)
            .cancelable(false)
            .build()
    }

    /**
     * The drag flags are 0, so rows can only be swiped left and never dragged.
     */
    private val itemTouchHelper =
        ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Returning false means a move is never accepted, so the list order cannot
                    // change here.
                    return false
                }

                // The swiped row has already slid away at this point. A confirmed removal reads
                // the holder's position only when the user answers. A declined removal calls
                // notifyItemChanged on that position so the row is redrawn back in place.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    DialogUtil.showYesNoDialogWithEditText(
                        requireContext(),
                        DialogForAction.REMOVE_GROUP,
                        onPositive = { message ->
                            val position = viewHolder.absoluteAdapterPosition
                            val adapter =
                                view!!.findViewById<RecyclerView>(R.id.recycler).adapter as AdminMainViewAdapter
                            val groupInfo = adapter.currentList[position]
                            viewModel.removeGroup(groupInfo, message) { errorMsg ->
                                Snackbar.make(requireView(), errorMsg, Snackbar.LENGTH_SHORT).show()
                            }
                        },
                        onNegative = {
                            val adapter =
                                view!!.findViewById<RecyclerView>(R.id.recycler).adapter as AdminMainViewAdapter
                            adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
                        })
                }
            })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout must contain both R.id.recycler and R.id.noDataLbl, because both are
        // looked up by id later.
        return inflater.inflate(R.layout.list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu is never called and the add action never appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before fetchData and before any swipe can happen, because both use viewModel.
        viewModel = ViewModelProvider(this).get(AdminViewModel::class.java)
        this.view!!.findViewById<RecyclerView>(R.id.recycler).let {
            itemTouchHelper.attachToRecyclerView(it)
            it.layoutManager = LinearLayoutManager(requireContext())
            // Tapping a row navigates to the group overview, passing that group's id as the
            // argument.
            it.adapter = AdminMainViewAdapter(onClick = { group ->
                val action =
                    AdminMainFragmentDirections.actionAdminMainFragmentToGroupOverview(group.id)
                NavHostFragment.findNavController(this).navigate(action)
            })
        }
        // fetchData only launches work. Its observer is registered through a main-thread dispatch,
        // which cannot run until this method returns. So initNoDataLabel below always sets
        // noDataLbl before the observer can touch it.
        fetchData()
        initNoDataLabel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        inflater.inflate(R.menu.menu_add_new, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        // Returns true only for the add action, marking it as handled. Other items fall through
        // with false.
        return when (item.itemId) {
            R.id.action_add_new -> {
                // If the view is already gone, the tap is consumed without navigating.
                view?.let {
                    Navigation.findNavController(it)
                        .navigate(R.id.action_adminMainFragment_to_groupCreationFragment)
                }
                true
            }
            else -> false
        }
    }

    companion object {

        const val TAG = "AdminMainFragment"

    }

    private fun fetchData() {
        // Taken while the view exists: once it is destroyed, observing with it does nothing.
        val owner = viewLifecycleOwner
        CoroutineScope(Dispatchers.IO).launch {
            val listOfGroups = viewModel.getListOfGroups()
            withContext(Dispatchers.Main) {
                // Bound to the view's lifecycle owner, so the observer is dropped when the view is
                // destroyed. It must be registered on the main thread, hence the switch from IO.
                listOfGroups.observe(owner, { list ->
                    val dataToSubmit = mutableListOf<GroupWrapper>()
                    // A null list produces an empty submission, which hides no rows and shows the
                    // label. Each wrapper is copied before it is submitted.
                    list?.forEach { wrapper ->
                        wrapper.copy().let { model ->
                            dataToSubmit.add(model)
                        }
                    }
                    val adapter =
                        view!!.findViewById<RecyclerView>(R.id.recycler).adapter as AdminMainViewAdapter
                    // toList hands the adapter a read-only list, separate from the mutable
                    // builder.
                    adapter.submitList(dataToSubmit.toList())
                    CoroutineScope(Dispatchers.Main).launch {
                        // For example, 3 groups set the label to GONE, while 0 groups set it to
                        // VISIBLE.
                        noDataLbl.visibility = if (dataToSubmit.isNotEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                })
            }
        }
    }

    /**
     * Only acts when no user is signed in. It blocks for 500 ms, then deletes the school theme,
     * and only then dismisses the dialog and notifies the host.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        launch {
            Log.d("SettingsMainFragment", "AuthStateChanged Thank You!")
            if (auth.currentUser == null) {
                runBlocking {
                    delay(500)
                    deleteSchoolTheme()
                }
                logoutDialog.dismiss()
                listener?.performRebirth()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement AdminLogoutListener. Attaching to any other context
        // throws a RuntimeException.
        if (context is AdminLogoutListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement AdminLogoutListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        listener = null
    }

    private fun logout() {
        logoutDialog.show()
        // The listener is added before signOut so that the signed-out state reaches
        // onAuthStateChanged.
        fireAuth.addAuthStateListener(this@AdminMainFragment)
        fireAuth.signOut()
    }

    /**
     * Implemented by the host activity; called once the user has been signed out.
     */
    interface AdminLogoutListener {

        /**
         * Called from onAuthStateChanged after the theme has been deleted and the logout dialog
         * dismissed.
         */
        fun performRebirth()

    }

    private fun initNoDataLabel() {
        // Uses requireView, so this must run while the view exists, as it does from onViewCreated.
        // The label starts visible until the first list arrives.
        noDataLbl = requireView().findViewById(R.id.noDataLbl)
        noDataLbl.text = getString(R.string.no_groups_at_the_moment)
        noDataLbl.visibility = View.VISIBLE
    }

}
