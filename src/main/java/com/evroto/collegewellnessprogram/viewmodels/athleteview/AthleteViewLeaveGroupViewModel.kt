/*
 * Handles an athlete leaving a group. It removes the athlete through the repository, then records
 * an admin notification with LEFT status and the athlete's message, then calls onFinalize.
 */
package com.evroto.collegewellnessprogram.viewmodels.athleteview

import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.enum_.AdminNotificationStatusEnum
import com.evroto.collegewellnessprogram.repos.AthleteRepo

class AthleteViewLeaveGroupViewModel(
    private val athleteRepo: AthleteRepo = AthleteRepo()
) : ViewModel() {

    suspend fun finalizeGroupLeaving(
        groupId: String,
        message: String,
        onFinalize: () -> Unit
    ) {
        // Leaving runs first; if it throws, no admin notification is created and onFinalize is not
        // called.
        leaveGroup(groupId)
        createAdminNotification(groupId, message)
        onFinalize()
    }

    private suspend fun leaveGroup(groupId: String) {
        athleteRepo.leaveGroup(groupId)
    }

    private suspend fun createAdminNotification(groupId: String, message: String) {
        athleteRepo.createAdminNotification(
            groupId,
            message,
            AdminNotificationStatusEnum.LEFT.value
        )
    }
}
