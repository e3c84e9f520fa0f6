/*
 * Handles an athlete's answer to a group invitation. It loads the group into a LiveData for
 * display. On accept or reject, it runs a fixed sequence of suspending repository calls and then
 * invokes the caller's callback. Each call is awaited in turn, so if one throws, the later steps
 * and onFinalize are skipped.
 */
package com.evroto.collegewellnessprogram.viewmodels.athleteview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.enum_.AdminNotificationStatusEnum
import com.evroto.collegewellnessprogram.enum_.AthleteNotificationTypeEnum
import com.evroto.collegewellnessprogram.enum_.InvitationStatusEnum
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.repos.AthleteRepo

class AthleteViewInvitationViewModel(private val athleteRepo: AthleteRepo = AthleteRepo()) :
    ViewModel() {
    /**
     * One shared holder that the repository fills; fetchGroup hands back this same instance, so
     * observers attached once keep receiving later loads.
     */
    val group: MutableLiveData<Group> = MutableLiveData()

    /**
     * Returns the same group field rather than a new LiveData, so repeated calls reuse one
     * observable.
     */
    suspend fun fetchGroup(groupId: String): MutableLiveData<Group> {
        athleteRepo.getGroupById(groupId, group)
        return group
    }

    /**
     * Acceptance in this order: add the athlete to the group, mark the invitation accepted with
     * the message, notify the admin, then record a joined notification for the athlete.
     */
    suspend fun finalizeAcceptance(
        groupId: String,
        invitationId: String,
        message: String,
        onFinalize: () -> Unit
    ) {
        addAthleteToGroup(groupId)
        updateInvitation(invitationId, message)
        createAdminNotification(groupId, message)
        createAthleteNotification(groupId)
        // Runs only after all four repository calls have returned without throwing.
        onFinalize()
    }

    private suspend fun addAthleteToGroup(groupId: String) {
        athleteRepo.addAthleteToGroup(groupId)
    }

    private suspend fun updateInvitation(invitationId: String, message: String) {
        athleteRepo.updateInvitation(invitationId, message, InvitationStatusEnum.ACCEPTED.value)
    }

    private suspend fun createAdminNotification(groupId: String, message: String) {
        athleteRepo.createAdminNotification(
            groupId,
            message,
            AdminNotificationStatusEnum.ACCEPTED.value
        )
    }

    private suspend fun createAthleteNotification(groupId: String) {
        athleteRepo.createAthleteNotification(groupId, AthleteNotificationTypeEnum.JOINED.value)

    }

    /**
     * Rejection touches only the invitation status and the admin notification; group membership
     * and the athlete notification are left alone.
     */
    suspend fun finalizeReject(
        groupId: String,
        invitationId: String,
        message: String,
        onFinalize: () -> Unit
    ) {
        updateRejectedInvitation(invitationId, message)
        createRejectedAdminNotification(groupId, message)
        onFinalize()
    }

    private suspend fun updateRejectedInvitation(invitationId: String, message: String) {
        athleteRepo.updateInvitation(invitationId, message, InvitationStatusEnum.REJECTED.value)
    }

    private suspend fun createRejectedAdminNotification(groupId: String, message: String) {
        athleteRepo.createAdminNotification(
            groupId,
            message,
            AdminNotificationStatusEnum.REJECTED.value
        )
    }

    /**
     * The name arrives through the callbacks rather than a return value.
     */
    suspend fun getAdminName(group: Group, onSuccess: (name: String) -> Unit, onFailure: () -> Unit) {
        athleteRepo.getUserName(group, onSuccess, onFailure)
    }
}
