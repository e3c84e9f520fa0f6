/*
 * Builds and shows modal dialogs from custom layouts, taking the title, body and button labels
 * from a DialogForAction value. Each public method makes a new dialog, inflates a layout and finds
 * its views by id. It fills their text through the four private lookup functions, then attaches
 * click listeners that run the caller's callback and dismiss the dialog. The object keeps no state
 * between calls, so each call stands alone. The lookups return an empty string for actions they do
 * not list, except the positive-label lookup, which has a branch for every action.
 */
package com.evroto.collegewellnessprogram.util

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evroto.collegewellnessprogram.R

object DialogUtil {

    /**
     * Shows a two-button dialog with a text field. On the positive button, the field's raw text is
     * passed to onPositive without trimming or checks, so it may be an empty string.
     */
    fun showYesNoDialogWithEditText(
        context: Context,
        action: DialogForAction,
        onPositive: (input: String) -> Unit,
        onNegative: () -> Unit
    ) {
        // create() is called before any content is set; the title, body and buttons all come from
        // the inflated layout attached with setView below, not from the builder.
        val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog).create()
        val vi = LayoutInflater.from(context)
        // No parent is passed because the dialog takes the view through setView; the layout root's
        // own layout params therefore have no parent to apply to.
        val promptsView = vi.inflate(R.layout.dialog_with_textedit, null)

        val dialogHeader = promptsView.findViewById<TextView>(R.id.dialogTitle)
        val dialogBody = promptsView.findViewById<TextView>(R.id.dialogBody)
        val positiveBtn = promptsView.findViewById<Button>(R.id.positiveBtn)
        val negativeBtn = promptsView.findViewById<Button>(R.id.negativeBtn)
        val editText = promptsView.findViewById<TextInputEditText>(R.id.messageTxt)

        dialogHeader.text = initTitle(action, context)
        dialogBody.text = initBody(action, context)
        positiveBtn.text = initPositiveButtonText(action, context)
        // For actions with no negative label, such as GROUP_CREATED, this sets an empty string,
        // but the button stays visible and clickable.
        negativeBtn.text = initNegativeButtonText(action, context)

        dialog.setView(promptsView)
        // The callback runs before dismiss, so if onPositive throws, the dialog is not dismissed.
        positiveBtn.setOnClickListener {
            onPositive(editText.text.toString())
            dialog.dismiss()
        }
        negativeBtn.setOnClickListener {
            onNegative()
            dialog.dismiss()
        }
        // With outside touches ignored, the dialog closes through the buttons or the back key. The
        // dialog stays cancelable by default, and cancelling with back runs neither callback.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Works like showYesNoDialogWithEditText on the same layout, but sets the field up for an
     * email address and appends extra text to the body. For example, body "Invite" with
     * additionalMessage "Team A" shows "Invite Team A". An empty additionalMessage still leaves a
     * trailing space.
     */
    fun inviteAthleteDialog(
        context: Context,
        action: DialogForAction,
        additionalMessage: String,
        onPositive: (input: String) -> Unit,
        onNegative: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog).create()
        val vi = LayoutInflater.from(context)
        val promptsView = vi.inflate(R.layout.dialog_with_textedit, null)

        val dialogHeader = promptsView.findViewById<TextView>(R.id.dialogTitle)
        val dialogBody = promptsView.findViewById<TextView>(R.id.dialogBody)
        val positiveBtn = promptsView.findViewById<Button>(R.id.positiveBtn)
        val negativeBtn = promptsView.findViewById<Button>(R.id.negativeBtn)
        val editText = promptsView.findViewById<TextInputEditText>(R.id.messageTxt)
        // The hint is set on the TextInputLayout wrapper, which owns the floating label, rather
        // than on the inner edit text.
        val textInputLayout = promptsView.findViewById<TextInputLayout>(R.id.messageTI)

        dialogHeader.text = initTitle(action, context)
        dialogBody.text = initBody(action, context) + " " + additionalMessage
        positiveBtn.text = initPositiveButtonText(action, context)
        negativeBtn.text = initNegativeButtonText(action, context)
        textInputLayout.hint = context.getString(R.string.email_adress_hint)
        // The class and variation flags are combined with a bitwise or. This only chooses the
        // keyboard and does not check the text, so onPositive may still receive a malformed
        // address.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        dialog.setView(promptsView)
        positiveBtn.setOnClickListener {
            onPositive(editText.text.toString())
            dialog.dismiss()
        }
        negativeBtn.setOnClickListener {
            onNegative()
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Confirmation dialog built from the dialog_action layout, which has no text field, so both
     * callbacks take no arguments.
     */
    fun showYesNoDialog(
        context: Context,
        action: DialogForAction,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog).create()
        val vi = LayoutInflater.from(context)
        val promptsView = vi.inflate(R.layout.dialog_action, null)

        val dialogHeader = promptsView.findViewById<TextView>(R.id.dialogTitle)
        val dialogBody = promptsView.findViewById<TextView>(R.id.dialogBody)
        val positiveBtn = promptsView.findViewById<Button>(R.id.positiveBtn)
        val negativeBtn = promptsView.findViewById<Button>(R.id.negativeBtn)

        dialogHeader.text = initTitle(action, context)
        dialogBody.text = initBody(action, context)
        positiveBtn.text = initPositiveButtonText(action, context)
        negativeBtn.text = initNegativeButtonText(action, context)

        dialog.setView(promptsView)
        // As in the other builders, the callback runs first and the dialog is dismissed
        // afterwards.
        positiveBtn.setOnClickListener {
            onPositive()
            dialog.dismiss()
        }
        negativeBtn.setOnClickListener {
            onNegative()
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Single-button notice built from the dialog_information layout. Only title, body and positive
     * label are looked up; the negative-label lookup is never used here.
     */
    fun showInformationDialog(
        context: Context,
        action: DialogForAction,
        onPositive: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog).create()
        val vi = LayoutInflater.from(context)
        val promptsView = vi.inflate(R.layout.dialog_information, null)

        val dialogHeader = promptsView.findViewById<TextView>(R.id.dialogTitle)
        val dialogBody = promptsView.findViewById<TextView>(R.id.dialogBody)
        val positiveBtn = promptsView.findViewById<Button>(R.id.positiveBtn)

        dialogHeader.text = initTitle(action, context)
        dialogBody.text = initBody(action, context)
        // For READ_MESSAGE the title and body lookups return empty strings, so only this button
        // label has text.
        positiveBtn.text = initPositiveButtonText(action, context)

        dialog.setView(promptsView)
        positiveBtn.setOnClickListener {
            onPositive()
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Same single-button dialog, but title and body come straight from the caller. The action only
     * chooses the button label.
     */
    fun showInformationDialogWithTitleAndBody(
        context: Context,
        title: String,
        body: String,
        action: DialogForAction,
        onPositive: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog).create()
        val vi = LayoutInflater.from(context)
        val promptsView = vi.inflate(R.layout.dialog_information, null)

        val dialogHeader = promptsView.findViewById<TextView>(R.id.dialogTitle)
        val dialogBody = promptsView.findViewById<TextView>(R.id.dialogBody)
        val positiveBtn = promptsView.findViewById<Button>(R.id.positiveBtn)

        dialogHeader.text = title
        dialogBody.text = body
        positiveBtn.text = initPositiveButtonText(action, context)

        dialog.setView(promptsView)
        positiveBtn.setOnClickListener {
            onPositive()
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Maps each action to a title group: confirmation for removals, LEAVE_GROUP and
     * REJECT_INVITATION; the error title for failed checks; the success title for completed
     * actions; a separate title for SEND_INVITATION.
     */
    private fun initTitle(dialogFor: DialogForAction, context: Context): String {
        return when (dialogFor) {
            DialogForAction.REMOVE_ATHLETE -> context.resources.getString(R.string.dialog_title_confirmation)
            DialogForAction.REMOVE_GROUP -> context.resources.getString(R.string.dialog_title_confirmation)
            DialogForAction.REMOVE_INVITATION -> context.resources.getString(R.string.dialog_title_confirmation)
            DialogForAction.REMOVE_NOTIFICATION -> context.resources.getString(R.string.dialog_title_confirmation)
            DialogForAction.VALIDATE_ATHLETE_EMAIL -> context.resources.getString(R.string.something_went_wrong)
            DialogForAction.INVALID_INVITATION_CODE -> context.resources.getString(R.string.something_went_wrong)
            DialogForAction.INVITATION_CODE_NOT_EXIST -> context.resources.getString(R.string.something_went_wrong)
            DialogForAction.ATHLETE_ALREADY_IN_THE_GROUP -> context.resources.getString(R.string.something_went_wrong)
            DialogForAction.GROUP_NOT_EXIST -> context.resources.getString(R.string.something_went_wrong)
            DialogForAction.SEND_INVITATION -> context.resources.getString(R.string.new_invitation)
            DialogForAction.GROUP_EDIT_SUCCESS -> context.resources.getString(R.string.success_title)
            DialogForAction.LEAVE_GROUP -> context.resources.getString(R.string.dialog_title_confirmation)
            DialogForAction.GROUP_CREATED -> context.resources.getString(R.string.success_title)
            DialogForAction.SUCCESS_JOINED_GROUP -> context.resources.getString(R.string.success_title)
            DialogForAction.SUCCESS_LEAVE_GROUP -> context.resources.getString(R.string.success_title)
            DialogForAction.REJECT_INVITATION -> context.resources.getString(R.string.dialog_title_confirmation)
            else -> ""
        }
    }

    /**
     * Each listed action has its own body text. Mixing context.getString and
     * context.resources.getString makes no difference, since Context.getString reads from the same
     * resources.
     */
    private fun initBody(dialogFor: DialogForAction, context: Context): String {
        return when (dialogFor) {
            DialogForAction.REMOVE_ATHLETE -> context.resources.getString(R.string.dialog_remove_athlete_body)
            DialogForAction.REMOVE_GROUP -> context.resources.getString(R.string.dialog_remove_group_body)
            DialogForAction.REMOVE_INVITATION -> context.resources.getString(R.string.dialog_remove_invitation_body)
            DialogForAction.REMOVE_NOTIFICATION -> context.resources.getString(R.string.dialog_remove_notification_body)
            DialogForAction.VALIDATE_ATHLETE_EMAIL -> context.resources.getString(R.string.athlete_email_validation)
            DialogForAction.INVALID_INVITATION_CODE -> context.getString(R.string.invalid_invitation_code)
            DialogForAction.INVITATION_CODE_NOT_EXIST -> context.getString(R.string.invitation_code_not_exist)
            DialogForAction.ATHLETE_ALREADY_IN_THE_GROUP -> context.getString(R.string.athlete_already_in_group)
            DialogForAction.GROUP_NOT_EXIST -> context.getString(R.string.group_not_exist)
            DialogForAction.SEND_INVITATION -> context.resources.getString(R.string.new_invitation_body)
            DialogForAction.GROUP_EDIT_SUCCESS -> context.resources.getString(R.string.success_group_edited)
            DialogForAction.LEAVE_GROUP -> context.getString(R.string.leave_group_confirm_body)
            DialogForAction.GROUP_CREATED -> context.getString(R.string.group_was_created)
            DialogForAction.SUCCESS_JOINED_GROUP -> context.getString(R.string.success_join_group)
            DialogForAction.SUCCESS_LEAVE_GROUP -> context.getString(R.string.success_leave_group)
            DialogForAction.REJECT_INVITATION -> context.getString(R.string.reject_invitation_confirm)
            else -> ""
        }
    }

    /**
     * This when has no else branch and is used as the String result, so it compiles only while it
     * covers every DialogForAction value. Adding a value to DialogForAction means adding a branch
     * here.
     */
    private fun initPositiveButtonText(dialogFor: DialogForAction, context: Context): String {
        return when (dialogFor) {
            DialogForAction.REMOVE_ATHLETE -> context.resources.getString(R.string.dialog_positive_action)
            DialogForAction.REMOVE_GROUP -> context.resources.getString(R.string.dialog_positive_action)
            DialogForAction.REMOVE_INVITATION -> context.resources.getString(R.string.dialog_positive_action)
            DialogForAction.REMOVE_NOTIFICATION -> context.resources.getString(R.string.dialog_positive_action)
            DialogForAction.VALIDATE_ATHLETE_EMAIL -> context.resources.getString(R.string.ok)
            DialogForAction.INVALID_INVITATION_CODE -> context.resources.getString(R.string.ok)
            DialogForAction.INVITATION_CODE_NOT_EXIST -> context.resources.getString(R.string.ok)
            DialogForAction.ATHLETE_ALREADY_IN_THE_GROUP -> context.resources.getString(R.string.ok)
            DialogForAction.GROUP_NOT_EXIST -> context.resources.getString(R.string.ok)
            // SEND_INVITATION is the only action with a send label; removals and LEAVE_GROUP use
            // the shared positive-action text.
            DialogForAction.SEND_INVITATION -> context.resources.getString(R.string.send_ok_btn)
            DialogForAction.GROUP_EDIT_SUCCESS -> context.resources.getString(R.string.ok)
            DialogForAction.LEAVE_GROUP -> context.resources.getString(R.string.dialog_positive_action)
            DialogForAction.GROUP_CREATED -> context.resources.getString(R.string.ok)
            DialogForAction.SUCCESS_JOINED_GROUP -> context.resources.getString(R.string.ok)
            DialogForAction.SUCCESS_LEAVE_GROUP -> context.resources.getString(R.string.ok)
            // REJECT_INVITATION pairs a reject label with the cancel label from the negative
            // lookup.
            DialogForAction.REJECT_INVITATION -> context.getString(R.string.reject)
            DialogForAction.READ_MESSAGE -> context.resources.getString(R.string.ok)
        }
    }

    /**
     * Only seven actions get a negative label, all of them ones that ask the user to confirm or to
     * enter input. Every other action falls to the else branch, so a two-button dialog opened for
     * them shows an unlabeled negative button.
     */
    private fun initNegativeButtonText(dialogFor: DialogForAction, context: Context): String {
        return when (dialogFor) {
            DialogForAction.REMOVE_ATHLETE -> context.resources.getString(R.string.dialog_negative_action)
            DialogForAction.REMOVE_GROUP -> context.resources.getString(R.string.dialog_negative_action)
            DialogForAction.REMOVE_INVITATION -> context.resources.getString(R.string.dialog_negative_action)
            DialogForAction.REMOVE_NOTIFICATION -> context.resources.getString(R.string.dialog_negative_action)
            // SEND_INVITATION, LEAVE_GROUP and REJECT_INVITATION use a plain cancel label rather
            // than the shared negative-action text used for removals.
            DialogForAction.SEND_INVITATION -> context.resources.getString(R.string.cancel)
            DialogForAction.LEAVE_GROUP -> context.resources.getString(R.string.cancel)
            DialogForAction.REJECT_INVITATION -> context.resources.getString(R.string.cancel)
            else -> ""
        }
    }

}
