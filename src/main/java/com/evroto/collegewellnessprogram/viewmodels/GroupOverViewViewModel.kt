/*
 * Exposes a group's athletes, invitations, notifications and details to the UI, and forwards edits
 * to GroupOverviewRepo. Each get method creates a fresh MutableLiveData, passes it to the repo and
 * returns that same instance, so observers see whatever the repo posts into it. Each call yields
 * its own unshared stream. The write operations hand callbacks straight to the repo, but the
 * removals pass an empty failure callback, so their failures never reach the caller.
 */
package com.evroto.collegewellnessprogram.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.admin.Athlete
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.models.admin.NotificationWrapper
import com.evroto.collegewellnessprogram.repos.GroupOverviewRepo
import com.evroto.collegewellnessprogram.util.getRandomString
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupOverViewViewModel(private val groupOverviewRepo: GroupOverviewRepo = GroupOverviewRepo()) :
    ViewModel() {

    /**
     * Calling this again for the same group creates a second LiveData rather than reusing the
     * first.
     */
    fun getListOfAthletes(groupId: String): MutableLiveData<MutableList<Athlete>> {
        val list: MutableLiveData<MutableList<Athlete>> = MutableLiveData()
        groupOverviewRepo.getListOfAthletes(groupId, list)
        return list
    }

    fun getListOfInvitations(groupId: String): MutableLiveData<MutableList<Invitation>> {
        val list: MutableLiveData<MutableList<Invitation>> = MutableLiveData()
        groupOverviewRepo.getListOfInvitations(groupId, list)
        return list
    }

    fun getListOfNotifications(groupId: String): MutableLiveData<MutableList<NotificationWrapper>> {
        val list = MutableLiveData<MutableList<NotificationWrapper>>()
        groupOverviewRepo.getListOfNotifications(groupId, list)
        return list
    }

    suspend fun removeAthleteFromGroup(groupId: String, message: String, athlete: Athlete) {
        fun onFailure(){}
        groupOverviewRepo.removeAthleteFromGroup(groupId, message, athlete, ::onFailure)
    }

    fun removeNotificationFromGroup(notificationWrapper: NotificationWrapper) {
        val onFailure: () -> Unit = {}
        groupOverviewRepo.removeNotificationFromGroup(
            notificationWrapper.adminNotification,
            onFailure
        )
    }

    fun removeInvitationFromGroup(invitation: Invitation) {
        val onFailure: () -> Unit = {}
        groupOverviewRepo.removeInvitationFromGroup(
            invitation,
            onFailure
        )
    }

    /**
     * Skips the repo call when the notification is already marked shown, so repeated views of it
     * issue no further writes.
     */
    fun setNotificationAsShown(notificationWrapper: NotificationWrapper) {
        if (!notificationWrapper.adminNotification.shown) {
            groupOverviewRepo.setNotificationAsShown(notificationWrapper.adminNotification)
        }
    }

    fun getGroup(groupId: String): MutableLiveData<Group> {
        val group = MutableLiveData<Group>()
        groupOverviewRepo.getGroup(groupId, group)
        return group
    }

    suspend fun updateGroup(group: Group, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        groupOverviewRepo.updateGroup(group, { onSuccess() }, onFailure)
    }

    suspend fun updateGroupIcon(
        img: CircleImageView, imagePath: String, onSuccess: () -> Unit, onFailure: (String) -> Unit
    ) {
        // A non-empty tag string means no upload is needed: onSuccess fires at once and
        // uploadGroupImage is not called.
        if ("${img.tag}".isNotEmpty()){
            onSuccess()
            return
        }
        groupOverviewRepo.uploadGroupImage(img, imagePath, { onSuccess() }, onFailure)
    }

    /**
     * onSuccess receives only a code that the repo's check reported as unused, and each retry
     * draws a new code of the same length.
     */
    suspend fun generateInvitationCode(groupId: String, length: Int, onSuccess: (String) -> Unit) {
        val randomString = getRandomString(length)
        // If the code is already taken, try again with a new one
        groupOverviewRepo.checkIsInvitationCodeExist(groupId, randomString, {
            // The retry runs in a new scope on Dispatchers.IO, apart from the caller's coroutine,
            // so this call can return before a usable code has been found.
            CoroutineScope(Dispatchers.IO).launch {
                generateInvitationCode(groupId, length, onSuccess)
            }
        }, { onSuccess(randomString) })
    }

    suspend fun createInvitation(
        invitation: Invitation,
        groupId: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ){
        groupOverviewRepo.createInvitation(invitation, groupId, onSuccess, onFailure)
    }

    /**
     * onFailure comes before onSuccess here, the same order the repo call takes.
     */
    suspend fun removeGroup(
        groupId: String, message: String, onFailure: (String) -> Unit, onSuccess: () -> Unit) {
        groupOverviewRepo.removeGroup(groupId, message, onFailure, onSuccess)
    }

}
