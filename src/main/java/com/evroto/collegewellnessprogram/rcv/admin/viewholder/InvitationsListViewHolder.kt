/*
 * Binds one invitation row, with a layout chosen by the invitation's status value. A pending row
 * offers a Resend button. An accepted row shows the responder's name, fetched from the Firestore
 * users collection, and the response date. A rejected row colours the email red and shows the
 * rejection date. For accepted or rejected invitations that carry a message, the action button
 * turns into a message icon that calls onReadMessage with that status value. getUserName delivers
 * the name asynchronously, and currentInvitation keeps a stale result from landing in a recycled
 * row.
 */
package com.evroto.collegewellnessprogram.rcv.admin.viewholder

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.DocumentSnapshot
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.enum_.InvitationStatusEnum
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.util.SchoolTheme
import com.evroto.collegewellnessprogram.util.epochToDisplayDate
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem

/**
 * onResend gets the pending invitation. onReadMessage gets the invitation plus the ACCEPTED or
 * REJECTED status value that was matched.
 */
class InvitationsListViewHolder(
    itemView: View,
    val onResend: (Invitation) -> Unit,
    val onReadMessage: (Invitation, Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    /** The invitation bound last, so a user lookup of an earlier bind does not write into this row. */
    private var currentInvitation: Invitation? = null

    fun bind(pendingInvitation: Invitation) {
        currentInvitation = pendingInvitation
        // Views are looked up by id on every bind rather than held in fields.
        val sentToLbl = itemView.findViewById<TextView>(R.id.pendingInvitationSentToLbl)
        val sentToTxt = itemView.findViewById<TextView>(R.id.pendingInvitationSentToTxt)
        val wasSentAtTxt = itemView.findViewById<TextView>(R.id.pendingInvitationWasSentAtTxt)
        val additionalFieldLbl = itemView.findViewById<TextView>(R.id.additionalFieldLbl)
        val additionalValueTxt = itemView.findViewById<TextView>(R.id.additionalFieldTxt)
        val additionalDateFieldLbl = itemView.findViewById<TextView>(R.id.additionalDateFieldLbl)
        val additionalDateFieldTxt = itemView.findViewById<TextView>(R.id.additionalDateFieldTxt)

        // Typed as View, but every branch casts it to MaterialButton, so the layout's actionButton
        // must be one or the cast throws ClassCastException.
        val actionButton = itemView.findViewById<View>(R.id.actionButton)
        val status = pendingInvitation.status
        // Status is compared with each enum's value in order, so at most one branch runs.
        when {
            status == InvitationStatusEnum.PENDING.value -> { // pending
                val button: MaterialButton = actionButton as MaterialButton
                button.text = "Resend"
                // Clears any message icon that an accepted or rejected bind left on this recycled
                // button.
                button.setIcon(null)
                button.visibility = View.VISIBLE
                // The listener is replaced on each bind, so it captures this bind's invitation.
                button.setOnClickListener {
                    onResend(pendingInvitation)
                }
                val schoolTheme: SchoolTheme? = schoolTheme
                if (schoolTheme != null) {
                    setSchoolThemeForItem(schoolTheme, schoolTheme, actionButton)
                }
                sentToLbl.text = "Invited:"
                sentToTxt.text = pendingInvitation.email
                sentToTxt.setTextColor(Color.BLACK)
                // The timestamp's epoch seconds are formatted as a dd/MM/yyyy date. Sub-second
                // precision is dropped.
                wasSentAtTxt.text = pendingInvitation.created.seconds.epochToDisplayDate()
                // All four extra views are hidden with GONE, so they take no layout space for a
                // pending invitation.
                additionalFieldLbl.visibility = View.GONE
                additionalValueTxt.visibility = View.GONE
                additionalDateFieldLbl.visibility = View.GONE
                additionalDateFieldTxt.visibility = View.GONE

                sentToTxt.setTextColor(Color.BLACK)
            }
            status == InvitationStatusEnum.ACCEPTED.value -> { // accepted
                // Each branch sets its own email colour (black, green or red), so a recycled row
                // never keeps the previous status's colour.
                sentToTxt.setTextColor(Color.GREEN)
                // All four extra views are made visible again, because a pending or rejected bind
                // may have hidden them.
                additionalFieldLbl.visibility = View.VISIBLE
                additionalValueTxt.visibility = View.VISIBLE
                additionalDateFieldLbl.visibility = View.VISIBLE
                additionalDateFieldTxt.visibility = View.VISIBLE

                sentToLbl.text = "Invitation:"
                sentToTxt.text = pendingInvitation.email
                additionalFieldLbl.text = "Accepted by:"
                // The name arrives asynchronously, so the field is empty until a callback runs. A
                // callback for an invitation this holder no longer shows is dropped.
                additionalValueTxt.text = ""
                getUserName(pendingInvitation, { name ->
                    if (currentInvitation === pendingInvitation) additionalValueTxt.text = name
                }, {
                    if (currentInvitation === pendingInvitation) additionalValueTxt.text = "Unnamed"
                })
                wasSentAtTxt.text = pendingInvitation.created.seconds.epochToDisplayDate()
                additionalDateFieldLbl.text = "on:"
                // respondedAt is formatted the same way as created, as epoch seconds rendered as a
                // date.
                additionalDateFieldTxt.text = pendingInvitation.respondedAt.seconds.epochToDisplayDate()
                if (pendingInvitation.message.isNotEmpty()) {
                    val button: MaterialButton = actionButton as MaterialButton
                    // The text and background are removed so only the icon shows. iconPadding 17
                    // and iconSize 150 are pixel values.
                    button.text = ""
                    (button as View).setBackground(null)
                    button.icon = ContextCompat.getDrawable(button.context, R.drawable.icon_message)
                    button.iconPadding = 17
                    button.iconSize = 150
                    button.visibility = View.VISIBLE
                    button.setOnClickListener {
                        onReadMessage(pendingInvitation, InvitationStatusEnum.ACCEPTED.value)
                    }
                } else {
                    val button: MaterialButton = actionButton as MaterialButton
                    // Without a message, there is nothing to read, so the button is taken out of
                    // the layout.
                    button.visibility = View.GONE
                }
            }
            // A rejection keeps only the date pair, under the label "was rejected on:". The
            // "Accepted by" pair is hidden.
            status == InvitationStatusEnum.REJECTED.value -> { // rejected
                additionalDateFieldLbl.visibility = View.VISIBLE
                additionalDateFieldTxt.visibility = View.VISIBLE
                additionalFieldLbl.visibility = View.GONE
                additionalValueTxt.visibility = View.GONE
                additionalDateFieldLbl.text = "was rejected on:"
                additionalDateFieldTxt.text = pendingInvitation.respondedAt.seconds.epochToDisplayDate()
                sentToLbl.text = "Invitation:"
                sentToTxt.text = pendingInvitation.email
                wasSentAtTxt.text = pendingInvitation.created.seconds.epochToDisplayDate()
                sentToTxt.setTextColor(Color.RED)
                if (pendingInvitation.message.isNotEmpty()){
                    val button: MaterialButton = actionButton as MaterialButton
                    button.text = ""
                    (button as View).setBackground(null)
                    button.icon = ContextCompat.getDrawable(button.context, R.drawable.icon_message)
                    button.iconPadding = 17
                    button.iconSize = 150
                    button.visibility = View.VISIBLE
                    button.setOnClickListener {
                        // Passes REJECTED so the caller knows which kind of response the message
                        // belongs to.
                        onReadMessage(pendingInvitation, InvitationStatusEnum.REJECTED.value)
                    }
                }else {
                    val button: MaterialButton = actionButton as MaterialButton
                    button.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads users/<id> for the invitation's acceptedByUserRef and hands the display name to
     * onSuccess, with a blank name sent as "Unnamed". A missing user document, a failed fetch or
     * an exception goes to onFailure. A null snapshot calls neither callback.
     */
    private fun getUserName(
        pendingInvitation: Invitation,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit,
    ) {
        // This catches exceptions thrown while building the request, such as an empty user id. They
        // and a failed fetch are reported through onFailure.
        try {
            val task: Task<DocumentSnapshot?> =
                fireStore.collection("users").document(pendingInvitation.acceptedByUserRef?.id ?: "").get()
            task.addOnSuccessListener {
                it?.let {
                    // A missing document gives null here, and is reported through onFailure.
                    val userData = it.toObject(UserData::class.java)
                    if (userData != null) {
                        // For example, a displayName of "  " is reported as "Unnamed".
                        if (userData.displayName.isEmptyOrBlank()){
                            onSuccess("Unnamed")
                        }else{
                            onSuccess(userData.displayName)
                        }
                    } else onFailure()
                }
            }
            task.addOnFailureListener {
                // Network or permission failures end here, and bind then shows "Unnamed".
                onFailure()
            }
        }catch (e: Exception){
            Log.i("getUserName()", "Exception: ${e.message}")
            // After logging at info level, onFailure is called so the row shows "Unnamed" instead
            // of staying empty.
            onFailure()
        }
    }
}
