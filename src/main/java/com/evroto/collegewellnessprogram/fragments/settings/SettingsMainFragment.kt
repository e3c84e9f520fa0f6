/*
 * Shows the settings menu as a list of cards and sends each card to a navigation destination or a
 * dialog. Each time the fragment resumes, it fetches the user. The user update starts a school
 * fetch by the user's code, and the school update rebuilds the list and stops the refresh spinner.
 * Both observers are added in onResume and removed in onPause. Logout deletes the school theme,
 * shows a progress dialog and signs out while this fragment listens for auth changes. Once no user
 * remains, the host activity's performRebirth is called, and onAttach requires the host to
 * implement SettingsLogoutListener.
 */
package com.evroto.collegewellnessprogram.fragments.settings

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.evroto.collegewellnessprogram.MyApp
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.bindable.SettingsHeaderCard
import com.evroto.collegewellnessprogram.bindable.SettingsMainButtonCard
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.deleteSchoolTheme
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.SchoolViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsMainFragment : Fragment(), CoroutineScope, FirebaseAuth.AuthStateListener {

    companion object {
        const val TAG = "SettingsMainFragment"
    }

    /**
     * There is only the Main dispatcher here, so every launch in this class runs on the main
     * thread, and dialogs and views can be touched inside those coroutines without switching
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Set from the host in onAttach and cleared in onDetach, so the safe call in
     * onAuthStateChanged simply skips the restart if the fragment has already been detached.
     */
    var listener: SettingsLogoutListener? = null

    lateinit var userViewModel: UserViewModel

    /**
     * Registered only in logout, just before signOut, so the sign-out it starts arrives here.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        launch {
            Log.d(TAG, "AuthStateChanged Thank You!")
            // A change that still has a signed-in user is ignored, so only a completed sign-out
            // dismisses the progress dialog and restarts the host.
            if (auth.currentUser == null) {
                // The theme is deleted again after a 500 ms pause, which suspends rather than
                // blocks the main thread. Only then is the progress dialog dismissed and the host
                // asked to restart.
                delay(500)
                deleteSchoolTheme()
                logoutDialog.dismiss()
                listener?.performRebirth()
            }
        }
    }

    private lateinit var schoolViewModel: SchoolViewModel
    private val groupAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    /**
     * Lazy, so requireContext is called only when logout first shows the dialog. It cannot be
     * cancelled, so the user cannot leave it while sign-out is still under way. Only
     * onAuthStateChanged dismisses it.
     */
    private val logoutDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(requireContext())
            .title("Logging Out")
            .progress(true, 0)
            .progressIndeterminateStyle(true)
            .cancelable(false)
            .build()
    }

    /**
     * The latest values from the two observers are held here until the next rebuild, because the
     * header card needs both. Each starts empty until its LiveData emits.
     */
    private var displayName = ""
    private var schoolName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.swipe_refresh_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Assign View Model
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        schoolViewModel = ViewModelProvider(this).get(SchoolViewModel::class.java)
        //Assign RecyclerView
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SettingsMainFragment.context)
            adapter = groupAdapter
        }
        // Applies whatever school theme is currently stored to the list. logout deletes that theme
        // again.
        setSchoolTheme(recyclerView, schoolTheme)
        //Assign SwipeRefresh
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            fetchData()
        }
    }

    override fun onResume() {
        super.onResume()
        // This is the first link of the chain: a user emission stores the display name and asks
        // for that user's school by its code. The school observer below then rebuilds the list.
        userViewModel.user().observe(this, Observer {
            displayName = it.userData.displayName
            schoolViewModel.fetchUserSchool(it.userData.code)
        })
        schoolViewModel.school().observe(this, Observer {
            // A null school still rebuilds the list with an empty school name, so the refresh
            // spinner stops either way.
            schoolName = it?.name ?: ""
            populateList()
        })
        // Starts the user fetch on every resume, which leads through both observers to a fresh
        // list.
        fetchData()
    }

    override fun onPause() {
        super.onPause()
        // Both observers are removed here and added again in onResume, so repeated resumes never
        // stack duplicate observers.
        userViewModel.user().removeObservers(this)
        schoolViewModel.school().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the fragment is attached, because logout later depends on the host's
        // performRebirth.
        if (context !is SettingsLogoutListener) {
            throw RuntimeException("$context must implement SettingsLogoutListener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun fetchData() {
        userViewModel.fetch()
    }

    /**
     * The adapter is cleared first, so each school emission replaces the cards instead of
     * appending to them. That gives eight items: the header, six buttons and logout. The Athlete
     * app type inserts two more before logout, for ten.
     */
    private fun populateList() {
        groupAdapter.clear()
        groupAdapter.add(SettingsHeaderCard("", displayName, schoolName))
        groupAdapter.add(createSportsButton())
        groupAdapter.add(createGenderButton())
        groupAdapter.add(createRoleButton())
        groupAdapter.add(createExtracurricularButton())
        groupAdapter.add(createPasswordButton())
        groupAdapter.add(createAssociationCodeButton())
        if (MyApp.appType == AppType.Athlete) {
            groupAdapter.add(createAdminCodeButton())
            groupAdapter.add(createNotificationsButton())
        }
        groupAdapter.add(createLogoutButton())
        // Stops the spinner that a swipe started, since this is the end of the fetch chain.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).stop()
    }

    private fun createSportsButton() = SettingsMainButtonCard(
        "Sports",
        R.drawable.ic_settingssports
    ) {
        logClick("Sports")
        // No navigation happens if the view is already gone.
        view?.let {
            Navigation.findNavController(it).navigate(R.id.settingsSportsFragment)
        }
    }

    private fun createGenderButton() = SettingsMainButtonCard(
        "Gender",
        R.drawable.ic_settingsgender
    ) {
        logClick("Gender")
        view?.let {
            Navigation.findNavController(it).navigate(R.id.settingsGenderFragment)
        }
    }

    private fun createRoleButton() = SettingsMainButtonCard(
        "Role",
        R.drawable.ic_settingsrole
    ) {
        logClick("Role")
        view?.let {
            Navigation.findNavController(it).navigate(R.id.settingsUserTypeFragment)
        }
    }

    private fun createExtracurricularButton() = SettingsMainButtonCard(
        "Extracurricular",
        R.drawable.ic_settingsextra
    ) {
        logClick("Extracurricular")
        view?.let {
            Navigation.findNavController(it).navigate(R.id.settingsExtracurricularFragment)
        }
    }

    private fun createPasswordButton() = SettingsMainButtonCard(
        "Password",
        R.drawable.ic_settingspassword
    ) {
        logClick("Password")
        view?.let {
            Navigation.findNavController(it).navigate(R.id.settingsPasswordFragment)
        }
    }

    private fun createAssociationCodeButton() = SettingsMainButtonCard(
        "Association Code",
        R.drawable.ic_invite_code
    ) {
        logClick("Association Code")
        onUpdateInviteCodeClicked()
    }

    private fun onUpdateInviteCodeClicked() {
        // Reads the signed-in user's document from the users collection. Its stored code becomes
        // the hint of the input field, not prefilled text.
        fireStore.collection("users").document(fireAuth.currentUser?.uid ?: "")
            .get().also {
                // Tasks.await blocks this IO thread until the user document is read. The dialog is
                // then built back on Main. If the read fails, or the document is missing or cannot
                // be mapped, no dialog appears.
                CoroutineScope(Dispatchers.IO).launch {
                    val data = runCatching { Tasks.await(it) }.getOrNull()?.toObject(UserData::class.java)
                    if (data != null) {
                        withContext(Dispatchers.Main) {
                            // Because autoDismiss is off, an invalid entry keeps the dialog open
                            // with an error on the field. The 4 to 16 range colours the counter
                            // red outside those bounds. Empty input is not allowed.
                            MaterialDialog.Builder(requireContext())
                                .title("Association Code")
                                .autoDismiss(false)
                                .inputRangeRes(4, 16, R.color.standardRed)
                                .inputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                                .input(
                                    data.code, "",
                                    false
                                ) { dialog, input ->
                                    if (checkAlphaNumeric(input.toString())) {
                                        Log.d(TAG, "Its GOOD!")
                                        // Locale.ROOT keeps uppercasing the same on every device
                                        // locale, so the Turkish dotted i, for example, still maps
                                        // to I.
                                        updateInviteCode(input.toString().uppercase(Locale.ROOT))
                                        dialog.dismiss()
                                    } else {
                                        dialog.inputEditText?.error =
                                            "Must be 4 to 16 characters with only letters and numbers"
                                    }
                                }
                                .negativeColorRes(R.color.standardRed)
                                .negativeText("CANCEL")
                                .onNegative { dialog, _ -> dialog.dismiss() }
                                .positiveText("OK")
                                .onPositive { _, which ->
                                    Log.d(
                                        TAG,
                                        "Which Name: ${which.name}"
                                    )
                                }
                                .show()
                        }
                    }
                }
            }
    }

    private fun createAdminCodeButton() = SettingsMainButtonCard(
        "Admin Code",
        R.drawable.ic_invite_code
    ) {
        logClick("Admin Code")
        onUpdateAdminCodeClicked()
    }

    private fun onUpdateAdminCodeClicked() {
        // The admin_code string is passed as the hint of the input field. A valid entry goes to
        // updateUserRole uppercased, and an invalid one keeps the dialog open with an error.
        MaterialDialog.Builder(requireContext())
            .title(getString(R.string.admin_code))
            .content(getString(R.string.become_admin))
            .autoDismiss(false)
            .inputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
            .input(
                getString(R.string.admin_code), "",
                false
            ) { dialog, input ->
                if (checkAlphaNumeric(input.toString())) {
                    updateUserRole(input.toString().uppercase(Locale.ROOT))
                    dialog.dismiss()
                } else {
                    dialog.inputEditText?.error = "Code invalid!"
                }
            }
            .negativeColorRes(R.color.standardRed)
            .negativeText("CANCEL")
            .onNegative { dialog, _ -> dialog.dismiss() }
            .positiveText("OK")
            .onPositive { _, which ->
                Log.d(
                    TAG,
                    "Which Name: ${which.name}"
                )
            }
            .show()
    }

    /**
     * Every character must be a letter or digit, so the count of wanted characters equals the full
     * length. For example, "ab12" gives 0 unwanted and a size of 4, so it returns true. "ab-12"
     * has 1 unwanted, so it returns false. A 17-letter code has size 17, so it returns false.
     */
    internal fun checkAlphaNumeric(code: String): Boolean {
        val alphaNum = code.uppercase(Locale.ROOT)
        val unwantedChars = alphaNum.filterNot {
            it.isLetterOrDigit()
        }.count()
        val size = alphaNum.filter {
            it.isLetterOrDigit()
        }.count()
        // The size test is inclusive of 4 and of 16, matching the 4 to 16 range on the invite
        // dialog.
        return unwantedChars == 0 && size >= 4 && size < 17
    }

    private fun createNotificationsButton() = SettingsMainButtonCard(
        "Notifications",
        R.drawable.ic_baseline_notifications_active
    ) {
        // Unlike the other cards, this one logs no click event before navigating.
        view?.let {
            Navigation.findNavController(it).navigate(R.id.settingsNotificationFragment)
        }
    }

    private fun createLogoutButton() = SettingsMainButtonCard(
        "Logout",
        R.drawable.ic_setingslogout
    ) {
        logClick("Logout")
        view?.let {
            // Navigates up first, then asks for confirmation, so cancelling the dialog leaves the
            // user on the previous screen.
            Navigation.findNavController(it).navigateUp()
            onLogoutClicked()
        }
    }

    private fun onLogoutClicked() {
        MaterialDialog.Builder(requireContext())
            .title("Logout")
            .content(getString(R.string.log_out_message))
            .negativeColorRes(R.color.standardRed)
            .negativeText("CANCEL")
            .positiveText("OK")
            .onPositive { _, _ ->
                Log.d("WelcomeAct", "Logged out")
                Event.log(
                    requireContext(), Bundle().apply {
                        putString("action", "logout")
                        putString("logout_click", "logged_out")
                    }
                )
                logout()
            }.show()
    }

    /**
     * The order matters: the listener is registered before signOut, so the sign-out reaches
     * onAuthStateChanged, which then dismisses logoutDialog and restarts the host.
     */
    private fun logout() {
        deleteSchoolTheme()
        logoutDialog.show()
        fireAuth.addAuthStateListener(this)
        fireAuth.signOut()
    }

    /**
     * Logs the card label under the settings_click key. The returned Job is not kept.
     */
    private fun logClick(param: String) = launch {
        Event.log(
            requireContext(), Bundle().apply {
                putString("action", "settings")
                putString("settings_click", param)
            }
        )
    }

    internal fun updateInviteCode(inviteCode: String) {
        // The observer is attached before the update is requested so its result is caught. It
        // removes itself after the first result, so one submission shows one Snackbar. true shows
        // "Updated Code!" and false shows that no school matches the code.
        userViewModel.inviteCodeUpdate().observe(this, Observer {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.swipeRefreshLayout),
                when (it) {
                    true -> "Updated Code!"
                    false -> "No School With Code Provided!"
                },
                Snackbar.LENGTH_SHORT
            ).show()
            userViewModel.inviteCodeUpdate().removeObservers(this)
        })
        userViewModel.updateInviteCode(inviteCode)
    }

    private fun updateUserRole(code: String) {
        // Passed to updateUserRoleAndShowDialog. On its first emission it clears the
        // inviteCodeUpdate observers.
        val observer: Observer<Boolean> = Observer {
            userViewModel.inviteCodeUpdate().removeObservers(this)
        }
        // The checks run in this order. If the first callback of isUserAlreadySuperadmin fires,
        // the already-admin dialog is shown. Otherwise a superadmin code grants superadmin. If
        // not, isUserAlreadyAdmin either shows the same already-admin dialog or goes on to test
        // the code as an admin code. A code matching neither shows the invalid-code dialog.
        userViewModel.isUserAlreadySuperadmin({
            showUserIsAlreadyAdminDialog()
        }, {
            if (userViewModel.isUserSuperadmin(code)) {
                updateUserRoleAndShowDialog(observer, "superadmin")
            } else {
                userViewModel.isUserAlreadyAdmin({
                    showUserIsAlreadyAdminDialog()
                }, {
                    if (userViewModel.isUserAdmin(code)) {
                        updateUserRoleAndShowDialog(observer, "admin")
                    } else {
                        showInvalidCodeDialog()
                    }
                })
            }
        })
    }

    internal fun showUserIsAlreadyAdminDialog() {
        MaterialDialog.Builder(this.requireContext())
            .title("Information")
            .content("You already have admin privileges")
            .positiveText("OK")
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }.build().show()
    }

    internal fun updateUserRoleAndShowDialog(
        observer: Observer<Boolean>,
        role: String
    ) {
        // The observer is attached before updateRole runs. The lambda given to updateRole shows
        // the now-admin dialog.
        userViewModel.roleUpdate().observe(this, observer)
        userViewModel.updateRole(role) {
            showUserIsNowAdminDialog()
        }
    }

    private fun showUserIsNowAdminDialog() {
        MaterialDialog.Builder(this.requireContext())
            .title("Information")
            .content("Your account now has admin privileges")
            .positiveText("OK")
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }.build().show()
    }

    internal fun showInvalidCodeDialog() {
        MaterialDialog.Builder(this.requireContext())
            .title("Information")
            .content("Invalid code, please enter correct code")
            .positiveText("OK")
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }.build().show()
    }

    /**
     * Implemented by the host activity, as onAttach enforces. performRebirth is called only after
     * sign-out, once auth reports no current user.
     */
    interface SettingsLogoutListener {
        fun performRebirth()
    }
}
