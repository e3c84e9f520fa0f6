/*
 * Shows and edits a user's notification settings: a master on/off switch, a reminder time and one
 * switch per weekday, then saves them through UserViewModel. Each time the fragment resumes it
 * observes the view model's user and calls fetch. On every emission it stores the user and wires
 * all widgets from it, and onPause removes that observer again. Widget listeners write straight
 * into user.userData, so edits stay in memory until the save button passes userData to
 * updateNotificationData. Turning the master switch on replaces the days map with all seven days
 * set to true, while turning it off sets the map to null, hiding the time and day rows.
 */
package com.evroto.collegewellnessprogram.fragments.settings

import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.models.User
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel

class SettingsNotificationFragment: Fragment() {


    /**
     * Created in onViewCreated and scoped to this fragment, which runs before onResume first uses
     * it.
     */
    private lateinit var userViewModel: UserViewModel

    /**
     * Assigned only by the observer in onResume, and every setUp and handler method reads it, so
     * none of them may run before the first user arrives or the lateinit access throws.
     */
    private lateinit var user: User

    /**
     * The day strings are the keys of notificationDays. LAST_HOUR is the highest hour on a 24-hour
     * clock and lets rounding wrap past 23:45 to midnight.
     */
    companion object {
        const val TAG = "SetNoteFrg"
        const val DAY_MON = "monday"
        const val DAY_TUE = "tuesday"
        const val DAY_WED = "wednesday"
        const val DAY_THU = "thursday"
        const val DAY_FRI = "friday"
        const val DAY_SAT = "saturday"
        const val DAY_SUN = "sunday"
        const val LAST_HOUR = 23
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        initTheme()
    }

    private fun initTheme() {
        // Does nothing when schoolTheme is null, leaving the layout's own colours. A theme with no
        // primary colour falls back to R.color.colorPrimary.
        schoolTheme?.let { theme ->
            val colorPrimary = theme.primary?: ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            val colorState = ColorStateList.valueOf(colorPrimary)

            requireView().findViewById<TextView>(R.id.textHeaderTitle).setTextColor(colorPrimary)
            requireView().findViewById<MaterialButton>(R.id.buttonSave).backgroundTintList = colorState
            requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotifications).backgroundTintList = colorState
            requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotifications).highlightColor = colorPrimary
        }
    }

    override fun onResume() {
        super.onResume()

        // The fragment is the lifecycle owner and onPause removes the observer, so each resume
        // adds one observer. Every emission replaces user with the delivered object and rewires
        // all widgets from it, so edits on the previous object that were not saved stop being
        // shown.
        userViewModel.user().observe(this, { user ->
            this.user = user
            setUpComponents()
        })

        // Called after observe so the fetched user reaches the observer registered just above.
        userViewModel.fetch()
    }

    /**
     * The master switch is wired first because the time and day rows take their visibility from
     * notificationEnabled.
     */
    private fun setUpComponents() {
        setUpSwitchEnableNotifications()
        setUpTimeLayout()
        setUpDaysLayout()
        setUpSaveButton()
    }

    private fun setUpSwitchEnableNotifications() {
        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotifications).apply {
            // The stored value is applied with no listener attached, so loading it does not
            // rebuild the days map.
            setOnCheckedChangeListener(null)
            isChecked = user.userData.notificationEnabled
            setOnCheckedChangeListener { _, isChecked ->
                user.userData.notificationEnabled = isChecked
                handleSwitchEnableNotificationOnCheckedChange()
            }
        }
    }

    /**
     * The map is reassigned first so that the visibility and day-switch updates that follow read
     * the new state. Setting the day switches fires their listeners, which only write back the
     * values just read, and do nothing while the map is null.
     */
    private fun handleSwitchEnableNotificationOnCheckedChange() {
        assignUserNotificationDaysMap()
        setUpTimeLayoutVisibility()
        setUpDaysLayoutVisibility()
        setUpDaysSwitchesValues()
    }

    /**
     * Enabling always starts from all seven days on, even if the user earlier chose fewer.
     * Disabling drops the stored day choices entirely.
     */
    private fun assignUserNotificationDaysMap() {
        user.userData.notificationDays =
            if (user.userData.notificationEnabled) createNotificationDaysMap()
            else null
    }

    private fun createNotificationDaysMap(): MutableMap<String, Boolean> =
        mutableMapOf(
            DAY_MON to true,
            DAY_TUE to true,
            DAY_WED to true,
            DAY_THU to true,
            DAY_FRI to true,
            DAY_SAT to true,
            DAY_SUN to true
        )

    private fun setUpTimeLayout() {
        setUpTimeLayoutVisibility()
        requireView().findViewById<TextView>(R.id.textTimeValue).text = user.userData.timeDisplay()

        requireView().findViewById<ConstraintLayout>(R.id.timeLayout).setOnClickListener {
            createAndShowTimePickerDialog()
        }
    }

    private fun setUpTimeLayoutVisibility() {
        requireView().findViewById<ConstraintLayout>(R.id.timeLayout).visibility =
            if (user.userData.notificationEnabled) View.VISIBLE
            else View.GONE
    }

    /**
     * The dialog opens at the stored hour and minute, and false selects the 12-hour picker.
     */
    private fun createAndShowTimePickerDialog() {
        TimePickerDialog(
            requireContext(),
            { _, hour, minute ->
                roundSaveAndDisplayHoursAndMinutes(hour, minute)
            },
            user.userData.timeHours(),
            user.userData.timeMinutes(),
            false
        ).show()
    }

    /**
     * Example: a pick of 14:50 is stored as 15:00, 9:20 as 9:30, 9:10 as 9:00, and 23:47 as 0:00.
     * The label is then refreshed from userData rather than from the picked values.
     */
    private fun roundSaveAndDisplayHoursAndMinutes(hour: Int, minute: Int) {
        val roundedHoursAndMinutes = roundHoursAndMinutes(hour, minute)
        saveRoundedHoursAndMinutes(roundedHoursAndMinutes)
        requireView().findViewById<TextView>(R.id.textTimeValue).text = user.userData.timeDisplay()
    }

    private fun saveRoundedHoursAndMinutes(roundedHoursAndMinutes: Pair<Int, Int>) {
        user.userData.setFromPicker(
            roundedHoursAndMinutes.first,
            roundedHoursAndMinutes.second
        )
    }

    // Snaps the picked time to the full hour, the half hour or the next full hour
    private fun roundHoursAndMinutes(hour: Int, minute: Int): Pair<Int, Int> {
        // Minutes 45 to 59 go to the next hour, 16 to 44 to half past, and 0 to 15 to the full
        // hour. The else branch is reached only for minutes outside 0..59.
        return when (minute) {
            in 45..59 -> returnNextRoundedHourAndMinutes(hour)
            in 16..44 -> Pair(hour, 30)
            in 0..15 -> Pair(hour, 0)
            else -> Pair(hour, 0)
        }
    }

    /**
     * Hour 23 wraps to 0 instead of becoming 24, so the result stays a valid hour of the day.
     */
    private fun returnNextRoundedHourAndMinutes(hour: Int): Pair<Int, Int> =
        if (hour == LAST_HOUR) Pair(0, 0)
        else Pair(hour + 1, 0)


    /**
     * Values are set before the listeners on the first pass, so loading the stored days does not
     * run the listeners.
     */
    private fun setUpDaysLayout() {
        setUpDaysLayoutVisibility()
        setUpDaysSwitchesValues()
        setUpDaysSwitchesListeners()
    }

    private fun setUpDaysLayoutVisibility() {
        requireView().findViewById<LinearLayout>(R.id.daysLayout).visibility =
            if (user.userData.notificationEnabled) View.VISIBLE
            else View.GONE
    }

    /**
     * Each switch mirrors its map entry. When notifications are off the map is null, so every
     * switch reads false.
     */
    private fun setUpDaysSwitchesValues() {
        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsMon).isChecked =
            getUserDataNotificationDayValue(DAY_MON)

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsTue).isChecked =
            getUserDataNotificationDayValue(DAY_TUE)

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsWed).isChecked =
            getUserDataNotificationDayValue(DAY_WED)

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsThu).isChecked =
            getUserDataNotificationDayValue(DAY_THU)

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsFri).isChecked =
            getUserDataNotificationDayValue(DAY_FRI)

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsSat).isChecked =
            getUserDataNotificationDayValue(DAY_SAT)

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsSun).isChecked =
            getUserDataNotificationDayValue(DAY_SUN)
    }

    /**
     * Returns false both when the map is null and when the day key is missing.
     */
    private fun getUserDataNotificationDayValue(day: String) =
        user.userData.notificationDays?.get(day)?: false

    /**
     * Each listener writes only its own day key. Toggles made while the map is null are not
     * recorded.
     */
    private fun setUpDaysSwitchesListeners() {
        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsMon).setOnCheckedChangeListener { _, isChecked ->
            setNotificationDayToValue(
                DAY_MON,
                isChecked
            )
        }

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsTue).setOnCheckedChangeListener { _, isChecked ->
            setNotificationDayToValue(
                DAY_TUE,
                isChecked
            )
        }

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsWed).setOnCheckedChangeListener { _, isChecked ->
            setNotificationDayToValue(
                DAY_WED,
                isChecked
            )
        }

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsThu).setOnCheckedChangeListener { _, isChecked ->
            setNotificationDayToValue(
                DAY_THU,
                isChecked
            )
        }

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsFri).setOnCheckedChangeListener { _, isChecked ->
            setNotificationDayToValue(
                DAY_FRI,
                isChecked
            )
        }

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsSat).setOnCheckedChangeListener { _, isChecked ->
            setNotificationDayToValue(
                DAY_SAT,
                isChecked
            )
        }

        requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsSun).setOnCheckedChangeListener { _, isChecked ->
            setNotificationDayToValue(
                DAY_SUN,
                isChecked
            )
        }
    }

    /**
     * A day key missing from an existing map is added. A null map leaves the call without effect.
     */
    private fun setNotificationDayToValue(day: String, value: Boolean) {
        user.userData.notificationDays?.put(day, value)
    }

    private fun setUpSaveButton() {
        requireView().findViewById<MaterialButton>(R.id.buttonSave).setOnClickListener {
            // Warns only when notifications are on and all seven day switches are off. Any other
            // state saves at once.
            if (notificationsEnabledAndAllSwitchesUnchecked())
                showNoDaysSelectedWarningDialog()
            else updateNotificationDataAndShowSettingsSavedSnackbar()
        }
    }

    /**
     * Reads the switch widgets rather than the map, so it reflects what the user currently sees.
     */
    private fun notificationsEnabledAndAllSwitchesUnchecked() =
        user.userData.notificationEnabled &&
                !requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsMon).isChecked &&
                !requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsTue).isChecked &&
                !requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsWed).isChecked &&
                !requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsThu).isChecked &&
                !requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsFri).isChecked &&
                !requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsSat).isChecked &&
                !requireView().findViewById<SwitchMaterial>(R.id.switchEnableNotificationsSun).isChecked

    /**
     * Cancel just dismisses the dialog. Only Ok goes on to save the settings unchanged.
     */
    private fun showNoDaysSelectedWarningDialog() =
        MaterialDialog.Builder(requireContext())
            .title("Warning")
            .content("Notifications are enabled, however all days are disabled, causing notifications to not being send. Do you want to continue?")
            .negativeText("Cancel")
            .negativeColor(ContextCompat.getColor(requireContext(), R.color.standardRed))
            .positiveText("Ok")
            .onPositive{ _, _ -> updateNotificationDataAndShowSettingsSavedSnackbar()}
            .show()

    /**
     * Sends the whole userData, time and days included. The snackbar follows the call directly,
     * with nothing here waiting on a result.
     */
    private fun updateNotificationDataAndShowSettingsSavedSnackbar() {
        userViewModel.updateNotificationData(user.userData)
        showNotificationSettingsSavedSnackbar()
    }

    private fun showNotificationSettingsSavedSnackbar() =
        Snackbar.make(requireView().findViewById<ImageView>(R.id.imageNotificationSettings), "Notification settings saved!", Snackbar.LENGTH_SHORT).show()

    override fun onPause() {
        super.onPause()
        // Pairs with the observe in onResume, so observers do not pile up across pause and resume
        // cycles.
        userViewModel.user().removeObservers(this)
    }

}
